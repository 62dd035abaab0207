package com.ads;

import android.app.Activity;

/**
 * State shared by one ad. load() returns the same object so that show() can be chained, and
 * subclasses update isReady and loadState from SDK callbacks.
 */
public abstract class BaseAds {
    /**
     * 加载完成状态
     */
    public boolean isReady = false;
    /**
     * 加载状态
     * 0 准备加载
     * 1 加载成功
     * 2 加载失败
     */
    public int loadState = 0;
    /**
     * 上下文环境
     */
    public Activity context;

    /**
     * Must be an Activity. SDK calls and toasts use it.
     */
    public BaseAds(Activity context) {
        this.context=context;
    }

    /**
     * 加载广告
     *
     * @param adsListen 回调广告加载的回调
     */
    public abstract BaseAds load(AdsListen adsListen);

    /**
     * 显示广告
     *  @param adsShowListen 显示结果的回调
     */
    public abstract void show(AdsShowListen adsShowListen);

}
