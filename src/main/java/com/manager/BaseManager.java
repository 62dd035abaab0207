/*
 * Common contract for ad managers: load, show, readiness check and pruning of failed ads.
 */
package com.manager;

import com.ads.AdsListen;
import com.ads.AdsShowListen;

/**
 * 广告管理器的接口
 */

public interface BaseManager {
    void load(AdsListen adsListen);

    void showAd(AdsShowListen adsShowListen);

    boolean hasAd();

    void removeFailAd();
}
