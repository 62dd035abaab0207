package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * 替身：vivo 开屏广告。loadAd 把占位广告盖在 Activity 窗口上：onADPresent，
 * 展示 DISPLAY_MILLIS 后 onADDismissed；没有广告时 onNoAD。
 */
public class VivoSplashAd {
    /**
     * Every placeholder splash stays a fixed 3000 ms and appears synchronously inside loadAd. The
     * SDK's display time comes from the ad it serves.
     */
    static final long DISPLAY_MILLIS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final SplashAdListener mListener;
    private final SplashAdParams mParams;
    private TextView mView;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mActivity = activity;
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        final VivoAdError error = VivoAdManager.getInstance().checkLoad(mParams.positionId);
        if (error != null) {
            mHandler.post(() -> mListener.onNoAD(error));
            return;
        }
        mView = VivoAdManager.adView(new TextView(mActivity), Color.rgb(0x00, 0x83, 0x8F));
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHandler.post(mListener::onADPresent);
        mHandler.postDelayed(mListener::onADDismissed, DISPLAY_MILLIS);
    }

    public void close() {
        mHandler.removeCallbacksAndMessages(null);
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
