/*
 * Shows a full-screen splash ad from the ad SDK and finishes this activity once the ad ends or
 * cannot be shown. onCreate builds a TTAdNative and calls loadSplashAd. The load listener either
 * puts the SDK's splash view into the splash_container frame or falls through to goToMainActivity.
 * That method is also reached on error, timeout, skip and countdown end. isShow is set by the ad's
 * onAdShow and picks which of two empty finish hooks runs before the container is cleared and the
 * activity finishes. onStop sets mForceGoMain, so a later onResume also finishes the splash.
 */
package com.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.example.sdk_csj.R;
import com.sdk.SdkManager;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Frame that hosts the SDK's splash view; it is emptied before the ad view is added and again
     * when the splash ends.
     */
    private FrameLayout mSplashContainer;
    // 是否强制跳转到主页面
    private boolean mForceGoMain;
    /**
     * Created once in onCreate from the SDK's ad manager, before loadSplashAd is called, because
     * loadSplashAd uses it directly.
     */
    private TTAdNative mTTAdNative;

    /**
     * Set only by the ad's onAdShow; while false, goToMainActivity runs finishSplashWithNoAds
     * instead of finishSplashAds.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mSplashContainer = findViewById(R.id.splash_container);
        // 创建TTAdNative对象,用于调用广告请求接口
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // Lets the SDK ask for any runtime permissions it needs, with this activity as host,
        // before the ad native object is created.
        ttAdManager.requestPermissionIfNecessary(SplashActivity.this);
        mTTAdNative = ttAdManager.createAdNative(SplashActivity.this);
        // Loading starts at once; everything after this is driven by the listener callbacks.
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // The flag is true only after onStop, so the first resume after onCreate keeps the splash,
        // but coming back after the activity was stopped ends it.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the activity has left the foreground so the next onResume finishes the splash
        // instead of waiting for ad callbacks.
        mForceGoMain = true;
    }

    /**
     * Requests one splash ad for a fixed slot with deep links allowed and a 1080x1920 accepted
     * image size, passing AD_TIME_OUT (3000) as the load timeout; every failure path ends in
     * goToMainActivity.
     */
    private void loadSplashAd() {
        //广告位ID
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887337900")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //加载广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // String.valueOf turns a null message into the text "null" so logging cannot fail
                // on it.
                Log.e(TAG, String.valueOf(message));
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                // Reached when no ad arrives within the AD_TIME_OUT passed to loadSplashAd; the
                // splash ends without an ad.
                Log.e(TAG, "开屏广告加载超时");
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.e(TAG, "开屏广告请求成功");
                // A null ad adds no view and attaches no listeners, so the splash ends here.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad is placed only if the SDK returned a view, the container was found in
                // onCreate, and this activity is not already finishing; otherwise the splash ends.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    // Clears anything left in the container so this ad's view is its only child.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "onAdClicked");
                    }

                    // Records that the ad really appeared, so goToMainActivity chooses
                    // finishSplashAds.
                    @Override
                    public void onAdShow(View view, int type) {
                        isShow = true;
                        Log.e(TAG, "onAdShow");
                    }

                    // Skip and countdown end both end the splash; a click only logs, and leaving
                    // and returning is handled by onStop and onResume.
                    @Override
                    public void onAdSkip() {
                        Log.e(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.e(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // Download toasts are attached only for ads whose interaction type is app
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Held per listener, so the "下载中..." toast appears once for this ad rather
                        // than on every progress callback.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                            if (!hasShow) {
                                SdkManager.getInstance().showToast(SplashActivity.this, "下载中...");

                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            SdkManager.getInstance().showToast(SplashActivity.this, "下载暂停...");

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            SdkManager.getInstance().showToast(SplashActivity.this, "下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            SdkManager.getInstance().showToast(SplashActivity.this, "下载完成...");

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            SdkManager.getInstance().showToast(SplashActivity.this, "安装完成...");

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Ends the splash by calling one finish hook chosen by isShow, emptying the container and
     * finishing this activity.
     */
    private void goToMainActivity() {
        if (isShow)
            finishSplashAds();
        else
            finishSplashWithNoAds();
        // Relies on mSplashContainer being assigned; onCreate sets it before starting the load, so
        // every callback sees it set.
        mSplashContainer.removeAllViews();
        finish();
    }

    /**
     * Empty hook for the path where the ad was shown; being public and non-final, a subclass can
     * override it.
     */
    public void finishSplashAds() {
    }

    /**
     * Empty hook for the no-ad path: load error, timeout, null ad, or an ad whose onAdShow never
     * fired.
     */
    public void finishSplashWithNoAds() {
    }
}
