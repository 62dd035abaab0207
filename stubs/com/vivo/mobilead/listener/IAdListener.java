package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/** 替身：vivo 广告 SDK 的横幅、插屏回调 */
public interface IAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdClick();

    void onAdShow();

    void onAdClosed();
}
