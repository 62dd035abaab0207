package com.vivo.ad.banner;

import com.vivo.ad.model.AdError;

/**
 *
 * 广告加载监听类
 */
public interface BannerAdListener {
    /**
     * 广告加载失败，参数：失败信息
     * @param adError 失败信息
     */
    void onAdFailed(AdError adError);

    /**
     * 广告曝光
     */
    void onAdExpose();

    /**
     * 广告关闭
     */
    void onAdClose();

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告展示
     */
    void onAdShow();
}
