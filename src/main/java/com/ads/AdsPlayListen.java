package com.ads;

/**
 * Play result. On failure, error.isNeedPlayNext() tells whether to try another ad.
 */
public interface AdsPlayListen {
    /**
     * 广告播放成功
     */
    void success();

    /**
     * 广告播放失败
     * @param error 错误信息
     */
    void fail( AdsError error);
}
