package com.ads;

/**
 * Results of BaseAds.load. The ads here always pass an empty string as adId.
 */
public interface AdsListen {
    /**
     * 广告加载成功，准备播放
     */
    void onAdReady();

    /**
     * 广告加载失败
     *  @param message String 错误信息
     * @param code int 错误代码
     * @param adId String 广告ID
     */
    void onAdFail(String message, int code, String adId);
}
