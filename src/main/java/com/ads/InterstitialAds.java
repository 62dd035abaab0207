/*
 * Loads one interstitial express ad from the ad SDK and shows it as the SDK's own popup over the
 * activity. load requests the ad with the slot size from Constants; on arrival bindAdListener
 * attaches listeners and render runs. onRenderSuccess then sets isReady and loadState 1 and calls
 * onAdReady. show displays the ad only while isReady holds, and otherwise fails the AdsShowListen
 * with PlayError. destroyAd releases the ad and clears isReady; it runs on load error, render
 * failure, dismissal and a dislike choice, so show fails until a new load renders.
 */
package com.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.manager.InterstitialManager;
import com.sdk.SdkManager;
import com.utils.Constants;

import java.util.List;

public class InterstitialAds extends BaseAds {
    private static final String TAG = "InterstitialAds";
    private TTAdNative mTTAdNative;
    /**
     * Latest loaded ad; show and destroyAd read it here.
     */
    public TTNativeExpressAd mTTAd;
    private AdsListen adsListen;
    private AdsShowListen adsShowListen;


    public InterstitialAds(Activity context) {
        super(context);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(context);
        mTTAdNative = ttAdManager.createAdNative(context);
    }

    @Override
    public BaseAds load(AdsListen adsListen) {
        //广告位id
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945247520")
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板广告期望的大小,单位dp
                .setExpressViewAcceptedSize(Constants.interWidth, Constants.interHeight)
                .build();


        // The callbacks read the adsListen field, which is assigned just below once the request
        // has been issued.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "广告加载失败Msg: " + message + "Code: " + code);
                // Releases any earlier ad and clears isReady, so a failed reload leaves nothing
                // that show would display.
                destroyAd();
                loadState = 2;
                // Asks InterstitialManager to drop a failed ad; the same call is made when
                // rendering fails.
                InterstitialManager.getInstance(context).removeFailAd();
                if (InterstitialAds.this.adsListen != null)
                    InterstitialAds.this.adsListen.onAdFail(message, code, "");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is reported as a failed load.
                if (ads == null || ads.size() == 0) {
                    onError(-1, "广告列表为空");
                    return;
                }

                // Only the first ad is used; setAdCount(1) asks for a single one.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Readiness waits for onRenderSuccess.
                mTTAd.render();
            }
        });

        this.adsListen = adsListen;
        return this;
    }

    /**
     * Shared by every download listener this instance binds and never reset, so "下载中，点击暂停" appears
     * at most once per InterstitialAds object.
     */
    private boolean mHasShowDownloadActive = false;


    @Override
    public void show(AdsShowListen adsShowListen) {
        this.adsShowListen = adsShowListen;
        // Shows only a rendered ad that is still alive; otherwise the show listener gets fail.
        if (isReady){
            // Uses the activity given at construction as the host for the popup.
            mTTAd.showInteractionExpressAd(context);
        } else if (adsShowListen != null) {
            adsShowListen.fail(new AdsError(AdsError.PlayError, "广告未就绪"));
        }
    }


    /**
     * Destroys the last loaded ad, if any; a destroyed ad is no longer ready to show.
     */
    private void destroyAd() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        isReady = false;
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.e(TAG, "广告关闭");
                destroyAd();
                if (adsShowListen != null) {
                    adsShowListen.success();
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "渲染失败:" + msg + " code:" + code);

                // Same cleanup as a load error: the ad is destroyed, loadState becomes 2,
                // InterstitialManager drops the failed ad, and onAdFail is reported.
                destroyAd();
                loadState = 2;
                InterstitialManager.getInstance(context).removeFailAd();
                if (InterstitialAds.this.adsListen != null)
                    InterstitialAds.this.adsListen.onAdFail(msg, code, "");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, "渲染成功");
                // Set back to false whenever the ad is destroyed.
                isReady = true;
                loadState = 1;
                if (InterstitialAds.this.adsListen != null)
                    InterstitialAds.this.adsListen.onAdReady();
            }

        });
        //dislike设置
        bindDislike(ad);
        // Download toasts are wired only for app-download ads.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                SdkManager.getInstance().showToast(context, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    SdkManager.getInstance().showToast(context, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                SdkManager.getInstance().showToast(context, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                SdkManager.getInstance().showToast(context, "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                SdkManager.getInstance().showToast(context, "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                SdkManager.getInstance().showToast(context, "安装完成，点击图片打开");
            }
        });
    }

    /**
     * 设置广告的不喜欢（dislike）回调
     */
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，销毁广告
                SdkManager.getInstance().showToast(context, "\t\t\t\t\t\t\t感谢您的反馈！\t\t\t\t\t\t\n" +
                        "我们将为您带来更优质的广告体验");
                // Destroying here also clears isReady, so a later show fails with PlayError until
                // a new load renders.
                destroyAd();
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "点击取消");
            }

            @Override
            public void onRefuse() {
                SdkManager.getInstance().showToast(context, "您已成功提交反馈，请勿重复提交哦！");
            }
        });
    }
}
