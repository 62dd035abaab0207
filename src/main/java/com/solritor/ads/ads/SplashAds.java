/*
 * Drives a splash ad inside a SplashActivity and decides when to leave it. The constructor builds
 * request parameters and creates the VivoSplashAd through load(null), but the request only starts
 * when show() calls loadAd(). isJumped records that the user left the ad, by clicking it or by the
 * activity pausing. While it is set, dismissal does not navigate, and onResume() performs the jump
 * once the ad has been presented.
 */
package com.solritor.ads.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.solritor.ads.view.SplashActivity;
import com.solritor.vivodemo.util.FileUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashAds extends BaseAds {
    public VivoSplashAd vivoSplashAd;
    private SplashAdParams.Builder builder;
    private SplashActivity splashActivity;
    public boolean isJumped = false;
    public int loadTime = 0;

    /**
     * The Activity must be a SplashActivity or the cast throws ClassCastException. fetchSplashAd
     * must run before load(), because load() builds its params from builder.
     */
    public SplashAds(Activity mContext) {
        super(mContext);
        splashActivity = (SplashActivity) mContext;
        fetchSplashAd();
        load(null);
    }

    /**
     * Fills the shared builder with a 5000 ms fetch timeout, portrait orientation and the
     * application label as the title.
     */
    private void fetchSplashAd() {
        builder = new SplashAdParams.Builder(FileUtil.from().getSplashId());
        builder.setFetchTimeout(5000);
        builder.setAppTitle(getAppName(splashActivity));
        builder.setAppDesc("");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public BaseAds load(final AdsListen listen) {
        // Counts every splash ad object created by load().
        loadTime++;
        vivoSplashAd = new VivoSplashAd(splashActivity, new SplashAdListener() {
            @Override
            public void onADDismissed() {
                isReady = true;
                Log.e("", "SplashAds : onADDismissed");
                jumpToMain();
                if (vivoSplashAd != null) {
                    vivoSplashAd.close();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                loadState = 2;
                if (vivoSplashAd != null) {
                    vivoSplashAd.close();
                }
                // On failure the activity finishes through its no-ad path instead of through
                // jumpToMain.
                splashActivity.finishSplashWithNoAds();
                Log.e("", "SplashAds : 广告加载失败" + adError.getErrorMsg() + "  code: " + adError.getErrorCode());
            }

            @Override
            public void onADPresent() {
                Log.e("SplashAds", "onADPresent");
                // loadState becomes 1 only once the ad is on screen, so onResume ignores pauses
                // that happen before that.
                loadState = 1;
            }

            @Override
            public void onADClicked() {
                Log.e("SplashAds", "onADClicked");
                isJumped = true;
            }
        }, builder.build());
        return this;
    }

    /**
     * Synchronized because both the dismiss callback and onResume call it. It navigates only while
     * isJumped is false.
     */
    private synchronized void jumpToMain() {
        Log.e("SplashAds", "jumpToMain" + isJumped);
        if (!isJumped) {
            splashActivity.removeSplashView();
            splashActivity.finishSplashAds();
        }

    }

    public void onPause() {
        Log.e("SplashAds", "onPause" + isJumped);
        isJumped = true;
    }

    public void onResume() {
        Log.e("SplashAds", "onResume" + isJumped);
        if (loadState != 1) {
            return;
        }
        if (isJumped) {
            // Cleared before jumping, so a later dismiss callback does not take this path again
            // while isJumped stays false.
            isJumped = false;
            jumpToMain();
        }
    }

    @Override
    public void show(AdsShowListen listen) {
        vivoSplashAd.loadAd();
    }

    //获取应用名字
    public static String getAppName(Activity context) {
        // Returns null for a null activity, otherwise the application label converted to a String.
        if (context == null) {
            return null;
        }
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
