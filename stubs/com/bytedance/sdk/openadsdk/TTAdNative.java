package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** 替身：穿山甲广告加载。结果都投递到主线程 */
public class TTAdNative {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * The timeout is ignored, so onTimeout is never called here; the real SDK uses the timeout to
     * limit the wait.
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        if (!refused(adSlot, listener::onError)) {
            // Results are posted straight to the main looper with no network request, unlike the
            // real SDK.
            mHandler.post(() -> listener.onSplashAdLoad(new TTSplashAd(mContext)));
        }
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        if (!refused(adSlot, listener::onError)) {
            mHandler.post(() -> {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            });
        }
    }

    private void loadExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        if (!refused(adSlot, listener::onError)) {
            mHandler.post(() -> listener.onNativeExpressAdLoad(
                    Collections.singletonList(new TTNativeExpressAd(mContext, adSlot))));
        }
    }

    /** 未初始化或广告位 id 为空时经 onError 报错并返回 true */
    private boolean refused(AdSlot adSlot, final ErrorListener listener) {
        final int code;
        final String message;
        if (TextUtils.isEmpty(TTAdSdk.sAppId)) {
            code = 40016;
            message = "appId未初始化";
        } else if (TextUtils.isEmpty(adSlot.codeId)) {
            code = 40004;
            message = "广告位ID为空";
        } else {
            return false;
        }
        mHandler.post(() -> listener.onError(code, message));
        return true;
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
