/*
 * Base for ad wrappers. It holds the activity and the load status that subclasses update from SDK
 * callbacks. load returns the wrapper itself.
 */
package com.solritor.ads.ads;

import android.app.Activity;

public abstract class BaseAds {
    public Activity context;
    public boolean isReady = false;
    public int loadState = 0; // 0未加载 1加载完成 2 加载失败
    public BaseAds(Activity context) {
        this.context = context;
    }

    public abstract BaseAds load(AdsListen listen);

    public abstract void show(AdsShowListen listen);
}
