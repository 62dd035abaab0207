package com.vivo.mobilead.model;

/** 替身：vivo 广告 SDK 的返回链接信息 */
public class BackUrlInfo {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
