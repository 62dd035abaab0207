/*
 * Common contract of the ad managers: queue a load, check readiness, show one ready ad and prune
 * failed loads.
 */
package com.solritor.ads.manager;

import com.solritor.ads.ads.AdsListen;
import com.solritor.ads.ads.AdsShowListen;

public interface BaseManager {

    /**
     * 加载广告
     */
    void load(AdsListen listen);

    /**
     * 展示广告
     */
    void showAd(AdsShowListen listen);

    /**
     * 判断是否有广告
     */
    boolean hasAd();

    /**
     * 移除加载失败的广告
     */
    void removeFailAd();
}
