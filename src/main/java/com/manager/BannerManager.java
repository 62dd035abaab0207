/*
 * Keeps a per-activity singleton list of banner ads. load() appends a newly loading BannerAds, and
 * showAd() takes one ad from the list through AdsLoadListUtil and shows it. hasAd() and
 * removeFailAd() check and prune that same list.
 */
package com.manager;

import android.app.Activity;

import com.ads.AdsListen;
import com.ads.AdsShowListen;
import com.ads.BannerAds;
import com.ads.BaseAds;
import com.utils.AdsLoadListUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerManager implements BaseManager {
    private Activity context;
    private List<BaseAds> adsList = new ArrayList<>();
    private static BannerManager bannerManager;
    private BannerAds bannerAd;

    private BannerManager(Activity context) {
        this.context = context;
    }

    @Override
    public void load(AdsListen adsListen) {
        BannerAds bannerAds = new BannerAds(context);
        // What gets stored is the instance returned by load, added only after the load request has
        // been issued.
        adsList.add(bannerAds.load(adsListen));
    }

    @Override
    public void showAd(AdsShowListen adsShowListen) {
        AdsLoadListUtil.popAds(adsList).show(adsShowListen);
    }

    @Override
    public boolean hasAd() {
        return AdsLoadListUtil.containsReady(adsList);
    }

    @Override
    public void removeFailAd() {
        AdsLoadListUtil.removeFailAds(adsList);
    }

    /**
     * A new manager with an empty list replaces the old one only when none exists or its activity
     * is destroyed. Otherwise the passed activity is ignored and the existing manager is returned.
     */
    public static BannerManager getInstance(Activity context) {
        if (bannerManager == null || bannerManager.context.isDestroyed()) {
            bannerManager = new BannerManager(context);
        }
        return bannerManager;
    }
}
