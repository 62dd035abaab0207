package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

/** 替身：vivo 开屏广告回调 */
public interface SplashAdListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();
}
