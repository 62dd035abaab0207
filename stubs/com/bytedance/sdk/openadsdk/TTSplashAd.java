package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * 替身：穿山甲开屏广告。视图上屏后 onAdShow，展示 DISPLAY_MILLIS 后 onAdTimeOver。
 */
public class TTSplashAd {
    static final long DISPLAY_MILLIS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mSplashView;

    TTSplashAd(Context context) {
        mSplashView = TTAdSdk.adView(new TextView(context), Color.rgb(0xAD, 0x14, 0x57));
    }

    public View getSplashView() {
        return mSplashView;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        mHandler.post(() -> {
            if (mSplashView.isShown()) {
                listener.onAdShow(mSplashView, getInteractionType());
                mHandler.postDelayed(listener::onAdTimeOver, DISPLAY_MILLIS);
            }
        });
    }

    /** 替身的广告都打开落地页，不下载应用 */
    public int getInteractionType() {
        // Fixed to the landing-page type in this stub, while Pangle's splash ad reports the
        // interaction type of the ad it actually loaded.
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
