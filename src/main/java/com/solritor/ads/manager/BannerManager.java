/*
 * Shows one banner ad pinned to the bottom of an Activity's window, full screen width and
 * one-fourteenth of the screen height tall. load drops any current banner, creates a new one and
 * attaches its view hidden; showAd reveals it once the ad reports ready; closeBottomAd detaches
 * and destroys it. getInstance shares one instance and rebuilds it when its Activity is destroyed.
 */
package com.solritor.ads.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.solritor.ads.ads.AdsListen;
import com.solritor.ads.ads.AdsShowListen;
import com.solritor.ads.ads.BannerAds;
import com.solritor.ads.ads.BaseAds;
import com.solritor.ads.util.AdsLoadListUtil;
import com.solritor.ads.util.ScreenInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部横幅广告
 */

public class BannerManager implements BaseManager {

    private Activity context;

    private List<BaseAds> adsList = new ArrayList<>();

    private static BannerManager bannerManager;

    private FrameLayout frameLayout;

    private FrameLayout.LayoutParams layoutParams;

    private BannerManager(Activity context) {
        this.context = context;
        // The banner is added straight onto the window's decor view, above the Activity's content.
        frameLayout = (FrameLayout) context.getWindow().getDecorView();
        // Integer division sets the height: on a 2340 px tall screen the banner is 2340 / 14 = 167
        // px.
        layoutParams = new FrameLayout.LayoutParams(
                ScreenInfoUtils.getRealWidth(context),
                ScreenInfoUtils.getRealHeight(context) / 14
        );
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    private BannerAds bannerAd;

    @Override
    public void load(AdsListen listen) {
        // Clearing first stops repeated load calls from stacking several banners in the decor
        // view.
        closeBottomAd();
        bannerAd = new BannerAds(context);
        bannerAd.load(listen);
        // 获取广告条
        frameLayout.addView(bannerAd.mVivoBannerAd.getAdView(), layoutParams);
        bannerAd.mVivoBannerAd.getAdView().setVisibility(View.GONE); // 这里需要注意如果不立即展示请隐藏

    }

    @Override
    public void showAd(AdsShowListen listen) {
        // load must have run first; while the ad is not ready nothing happens, and listen is never
        // used.
        if (bannerAd.isReady) {
            bannerAd.mVivoBannerAd.getAdView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hasAd() {
        return bannerAd != null ? bannerAd.isReady : false;
    }

    @Override
    public void removeFailAd() {
        AdsLoadListUtil.removeFailAds(adsList);
    }

    public void closeBottomAd() {
        if (bannerAd != null) {
            frameLayout.removeView(bannerAd.mVivoBannerAd.getAdView());
            // The view leaves the layout before the ad is destroyed; nulling the field then makes
            // hasAd return false.
            bannerAd.mVivoBannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * The Activity is kept until it is destroyed; the next caller's Activity then replaces it.
     */
    public static BannerManager getInstance(Activity context) {
        if (bannerManager == null || bannerManager.context.isDestroyed()) {
            bannerManager = new BannerManager(context);
        }
        return bannerManager;
    }

}
