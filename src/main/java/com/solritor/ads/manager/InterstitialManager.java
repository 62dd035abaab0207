/*
 * Keeps a queue of interstitial ads for one Activity. Each load appends a new ad, showAd takes the
 * first ready ad out of the queue and shows it, and removeFailAd drops entries whose load failed.
 * getInstance shares one instance, rebuilt when its Activity is destroyed.
 */
package com.solritor.ads.manager;

import android.app.Activity;

import com.solritor.ads.ads.AdsListen;
import com.solritor.ads.ads.AdsShowListen;
import com.solritor.ads.ads.BaseAds;
import com.solritor.ads.ads.InterstitialAds;
import com.solritor.ads.util.AdsLoadListUtil;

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
    public void load(AdsListen listen) {
        // The ad is queued at once, before it is ready, so hasAd stays false until its load
        // succeeds.
        adsList.add(new InterstitialAds(context).load(listen));
    }

    @Override
    public void showAd(AdsShowListen listen) {
        // popAds returns null when nothing is ready, so callers check hasAd first.
        AdsLoadListUtil.popAds(adsList).show(listen);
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
     * The Activity is kept until it is destroyed; the next caller's Activity then replaces it.
     */
    public static InterstitialManager getInstance(Activity context) {
        if (interstitialManager == null || interstitialManager.context.isDestroyed()) {
            interstitialManager = new InterstitialManager(context);
        }
        return interstitialManager;
    }
}
