/*
 * Wraps one rewarded video from the openadsdk SDK. The constructor creates the native ad loader,
 * load() requests the video and reports the outcome to an AdsListen, and show() attaches playback
 * and download callbacks before starting playback. show() plays the ad object saved by the load
 * callback, so a load must have delivered that object first. Results are recorded in the inherited
 * loadState and isReady fields, and a load error asks VideoManager to prune failed ads from its
 * list.
 */
package com.ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.manager.VideoManager;
import com.sdk.SdkManager;

import java.util.List;

/**
 * 激励视频广告
 */

public class VideoAds extends BaseAds {
    public List list;
    private static final String TAG = "RewardVideoAds";
    private TTAdNative mTTAdNative;
    private AdsShowListen adsShowListen;
    private TTRewardVideoAd mttRewardVideoAd;
    private AdsListen adsListen;
    private boolean mHasShowDownloadActive = false;
    private Activity mContext;

    /**
     * Keeps the caller's list reference. VideoManager passes its own ad list, so this object sits
     * inside the list it refers to. Permissions are requested before the loader is created from
     * the same activity.
     */
    public VideoAds(Activity activity, List list) {
        super(activity);
        this.list = list;
        mContext = activity;
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(activity);
        mTTAdNative = ttAdManager.createAdNative(activity);
    }

    @Override
    public BaseAds load(AdsListen listen) {
        // The listener is kept in a field so the asynchronous callbacks below, which can arrive
        // after load returns, can still report to it. Returning this lets the manager store the
        // instance.
        adsListen = listen;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setRewardName("money") //奖励名称
                .setRewardAmount(3000)  //奖励数量
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("user123")
                .setOrientation(1) //竖屏
                .build();
        // Success is split across two callbacks: the ad object is saved when it loads, but
        // readiness is signalled only once the video is cached.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "广告加载失败Msg: " + message + "Code: " + code);
                // The failed state is written before the manager prunes failed ads, so this
                // instance is already marked when removeFailAd runs. The listener gets an empty
                // string as its third argument.
                loadState = 2; //加载失败
                VideoManager.getInstance(context).removeFailAd();
                if (adsListen != null) {
                    adsListen.onAdFail(message, code, "");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // isReady stays false here and becomes true only in onRewardVideoCached.
                mttRewardVideoAd = ttRewardVideoAd;
                Log.e(TAG,"广告加载成功");
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "广告缓存成功");
                isReady = true;
                loadState = 1; //加载成功
                if (adsListen != null) {
                    adsListen.onAdReady();
                }
            }
        });
        return this;
    }

    @Override
    public void show(final AdsShowListen listen) {
        adsShowListen = listen;
        // The listener is attached before showRewardVideoAd so that playback events reach it from
        // the start. Exposure, click, close and reward verification are ignored. The show listener
        // therefore hears success only on completion, and failure only on a play error or a skip.
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                //广告曝光
            }

            @Override
            public void onAdVideoBarClick() {
                //广告点击
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {
                if (adsShowListen != null) {
                    adsShowListen.success();
                }
            }

            @Override
            public void onVideoError() {
                if (adsShowListen != null) {
                    adsShowListen.fail(new AdsError(AdsError.PlayError, "视频播放失败"));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

            }

            @Override
            public void onSkippedVideo() {
                if (adsShowListen != null) {
                    adsShowListen.fail(new AdsError(AdsError.PlayCancel, "视频播放中断"));
                }
            }
        });
        // mHasShowDownloadActive limits the progress toast to once per download. The first
        // onDownloadActive shows it, later progress calls stay silent, and onIdle re-arms it.
        // Pause, failure, finish and install show their toasts on every call.
        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                mHasShowDownloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    SdkManager.getInstance().showToast(context, "下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                SdkManager.getInstance().showToast(context, "下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                SdkManager.getInstance().showToast(context, "下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                SdkManager.getInstance().showToast(context, "下载完成，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                SdkManager.getInstance().showToast(context, "安装完成，点击下载区域打开");
            }
        });
        mttRewardVideoAd.showRewardVideoAd(context);
    }
}
