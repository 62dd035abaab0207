/*
 * Loads one banner express ad from the ad SDK and pins it to the bottom of the activity's window,
 * hidden until show is called. The constructor creates the SDK's ad native object and a layout
 * that spans the real screen width and one fourteenth of its height. load requests the ad; on
 * arrival bindAdListener attaches listeners and render runs. onRenderSuccess then adds the
 * rendered view to the decor view as GONE, marks the ad ready and notifies the AdsListen. Load and
 * render failures destroy the ad, set loadState to 2, tell BannerManager to drop a failed ad and
 * report onAdFail. show makes the stored view visible.
 */
package com.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.manager.BannerManager;
import com.sdk.SdkManager;
import com.solritor.ads.util.ScreenInfoUtils;
import com.utils.Constants;

import java.util.List;

public class BannerAds extends BaseAds {
    private static final String TAG = "BannerAds";
    private TTAdNative mTTAdNative;
    private FrameLayout mExpressContainer;
    private AdsListen adsListen;
    private AdsShowListen adsShowListen;
    /**
     * Built once with full real width and real height / 14, placed bottom and centered; e.g. a
     * 1080x2340 screen gives 1080x167 px, since 2340 / 14 is 167 in integer division.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * The last rendered banner view; null until the first onRenderSuccess. It is the view that
     * load, show and the dislike callback remove or reveal.
     */
    private View tempView;
    /**
     * Ad from the latest load; destroyed on load error, on render failure, or when a newer ad
     * replaces it.
     */
    private TTNativeExpressAd mTTAd;

    public BannerAds(Activity context) {
        super(context);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(context);
        mTTAdNative = ttAdManager.createAdNative(context);
        // The window's decor view is cast to FrameLayout and used as the container, so the banner
        // overlays all of the activity's content.
        mExpressContainer = (FrameLayout) context.getWindow().getDecorView();
        layoutParams = new FrameLayout.LayoutParams(ScreenInfoUtils.getRealWidth(context), ScreenInfoUtils.getRealHeight(context) / 14);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    }

    @Override
    public BaseAds load(AdsListen adsListen) {
        // Takes the previous banner off screen before a new request is made.
        mExpressContainer.removeView(tempView);

        //广告位id
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945247517")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(Constants.bannerWidth, Constants.bannerHeight)
                .setImageAcceptedSize(ScreenInfoUtils.getRealWidth(context), ScreenInfoUtils.getRealHeight(context) / 14)
                .build();


        // The callbacks read the adsListen field, which is assigned just below once the request
        // has been issued.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "广告加载失败Msg: " + message + "Code: " + code);
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                // 2 means the load failed, following the states listed on BaseAds.loadState.
                loadState = 2;
                // Asks BannerManager to drop a failed ad; the same call is made when rendering
                // fails.
                BannerManager.getInstance(context).removeFailAd();
                if (BannerAds.this.adsListen != null)
                    BannerAds.this.adsListen.onAdFail(message, code, "");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is reported as a failed load.
                if (ads == null || ads.size() == 0) {
                    onError(-1, "广告列表为空");
                    return;
                }

                // The ad from an earlier load is released before it is replaced.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // Sets the slide interval to 30 * 1000 = 30000, which is 30 s in milliseconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // isReady and loadState 1 are set only when onRenderSuccess fires.
                mTTAd.render();
            }
        });

        this.adsListen = adsListen;
        return this;
    }

    /**
     * Shared by every download listener this instance binds and never reset, so "下载中，点击暂停" appears
     * at most once per BannerAds object.
     */
    private boolean mHasShowDownloadActive = false;


    /**
     * Needs an earlier onRenderSuccess, because tempView is null until then; this only reveals the
     * view that was already added, and success is reported later by onAdShow.
     */
    @Override
    public void show(AdsShowListen adsShowListen) {
        this.adsShowListen = adsShowListen;
        tempView.setVisibility(View.VISIBLE);
    }


    private void bindAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, "广告展示");
                // adsShowListen is set by show, so a show event that comes before any show call
                // reaches no listener.
                if (adsShowListen != null) {
                    adsShowListen.success();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Keeps the rendered view and removes it in case it is already attached, so the
                // addView below places exactly one copy with the bottom banner layout.
                tempView = view;
                mExpressContainer.removeView(tempView);
                // 先隐藏，调用show时再显示
                mExpressContainer.addView(tempView, layoutParams);
                tempView.setVisibility(View.GONE);
                Log.e(TAG, "渲染成功");
                // Marks success: isReady is set to true and loadState to 1, and then the load
                // listener is told.
                isReady = true;
                loadState = 1;
                if (BannerAds.this.adsListen != null)
                    BannerAds.this.adsListen.onAdReady();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "渲染失败:" + msg + " code:" + code);
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                loadState = 2;
                BannerManager.getInstance(context).removeFailAd();
                if (BannerAds.this.adsListen != null)
                    BannerAds.this.adsListen.onAdFail(msg, code, "");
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
                Log.e(TAG, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                SdkManager.getInstance().showToast(context, "\t\t\t\t\t\t\t感谢您的反馈！\t\t\t\t\t\t\n" +
                        "我们将为您带来更优质的广告体验");
                // Only detaches the view; mTTAd stays alive until the next load or a failure
                // destroys it.
                mExpressContainer.removeView(tempView);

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
