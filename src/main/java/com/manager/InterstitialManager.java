/*
 * Keeps a per-activity singleton list of interstitial ads. load() appends a newly loading
 * InterstitialAds, and showAd() takes one through AdsLoadListUtil and shows it. hasAd() and
 * removeFailAd() check and prune the same list.
 */
package com.manager;

import android.app.Activity;

import com.ads.AdsListen;
import com.ads.AdsShowListen;
import com.ads.BaseAds;
import com.ads.InterstitialAds;
import com.utils.AdsLoadListUtil;

import java.util.ArrayList;
import java.util.List;

public class InterstitialManager implements BaseManager {
    private Activity context;
    private List<BaseAds> adsList = new ArrayList<>();
    private static InterstitialManager interstitialManager;

    private InterstitialManager(Activity context) {
        this.context = context;
    }

    @Override
    public void load(AdsListen adsListen) {
        InterstitialAds interstitialAds = new InterstitialAds(context);
        // The instance is stored after its load request has been issued, so callbacks that fire
        // during load run before it is in the list.
        adsList.add(interstitialAds.load(adsListen));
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
     * A new manager with an empty list is created only when none exists or its activity is
     * destroyed. A different live activity passed here is ignored.
     */
    public static InterstitialManager getInstance(Activity context) {
        if (interstitialManager == null || interstitialManager.context.isDestroyed()) {
            interstitialManager = new InterstitialManager(context);
        }
        return interstitialManager;
    }
}
