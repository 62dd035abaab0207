package com.ads;

/**
 * Show result callback, passed to BaseAds.show and kept by the ad.
 */
public interface AdsShowListen {
    /**
     * 播放成功回调
     */
    void success();

    /**
     * 播放错误
     * @param error 错误信息
     */
    void fail(AdsError error);
}
