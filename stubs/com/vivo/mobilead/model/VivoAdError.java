package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

/** 替身：vivo 广告 SDK 的错误（横幅、插屏） */
public class VivoAdError extends AdError {
    public VivoAdError(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
