/*
 * Wraps a vivo interstitial ad: load builds and loads a new VivoInterstitialAd, and show displays
 * it once it is ready. A single IAdListener serves both steps. Load results go to the AdsListen
 * passed to load, and show results go to the AdsShowListen kept by the latest show call.
 */
package com.solritor.ads.ads;

import android.app.Activity;
import android.util.Log;

import com.solritor.ads.manager.InterstitialManager;
import com.solritor.vivodemo.util.FileUtil;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;

public class InterstitialAds extends BaseAds {
    public VivoInterstitialAd mVivoInterstitialAd;
    public InterstitialAdParams.Builder builder = new InterstitialAdParams
            .Builder(FileUtil.from().getInterstitialId());
/**
 * Set by show and read from the SDK callbacks. It is null until show is first called, so load
 * failures before then reach only the load listener.
 */
private AdsShowListen mAdsShowListen;
    public InterstitialAds(Activity context) {
        super(context);

        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        this.builder.setBackUrlInfo(backUrlInfo);

    }

    @Override
    public BaseAds load(AdsListen listen) {
        mVivoInterstitialAd = new VivoInterstitialAd(context, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                isReady = true;
                loadState = 1;
                Log.e("", "InterstitialAds : 广告加载成功");
                if (listen != null) listen.onAdReady();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("", "InterstitialAds : " + vivoAdError.getErrorMsg());
                loadState = 2;
                InterstitialManager.getInstance(context).removeFailAd();
                if (listen != null) listen.onAdFail(vivoAdError.getErrorMsg(), vivoAdError.getErrorCode(), "");
                // A load failure also reaches the show listener kept by the last show call, if
                // there is one.
                if (mAdsShowListen != null) mAdsShowListen.fail();
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {
                // Show success is reported from the SDK's onAdShow callback, not when showAd is
                // called.
                if (mAdsShowListen != null) mAdsShowListen.success();
            }

            @Override
            public void onAdClosed() {

            }
        });
        // The listener is attached when the ad object is built, so load is called only after that
        // object exists.
        mVivoInterstitialAd.load();
        return this;
    }

    @Override
    public void show(AdsShowListen listen) {
        mAdsShowListen = listen;
        // isReady is false before onAdReady, so the listener fails at once. Nothing in this class
        // sets it back to false.
        if (isReady) mVivoInterstitialAd.showAd();
        else if (listen != null) listen.fail();
    }
}
