/*
 * Carries an error code and message for ad playback. isNeedPlayNext returns false only for the
 * PlayCancel code, so every other code, including PlayError and SDK codes, asks for the next ad.
 */
package com.ads;

public class AdsError {
    public int code;
    public String errMsg;
    public static int PlayError = 88881;
    public static int PlayCancel = 88882;

    public AdsError(int code, String errMsg) {
        this.code = code;
        this.errMsg=errMsg;
    }

    @Override
    public String toString() {
        return "AdsError{" +
                "errMsg='" + errMsg + '\'' +
                ", mErrorCode=" + code +
                "'}";
    }

    /**
     * 是否需要播放下一个广告（取消播放时不需要）
     */
    public boolean isNeedPlayNext(){
        if(code==PlayCancel)
            return false;
        return true;
    }
}
