package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * 替身：vivo 插屏广告。showAd 在对话框里展示占位广告：显示时 onAdShow，关闭时 onAdClosed。
 */
public class VivoInterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final InterstitialAdParams mParams;
    private final IAdListener mListener;
    private boolean mReady;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    /**
     * Nothing is fetched. The result is decided by checkLoad alone, unlike the SDK, which requests
     * the interstitial from its servers.
     */
    public void load() {
        final VivoAdError error = VivoAdManager.getInstance().checkLoad(mParams.positionId);
        mHandler.post(() -> {
            if (error != null) {
                mListener.onAdFailed(error);
            } else {
                mReady = true;
                mListener.onAdReady();
            }
        });
    }

    public void showAd() {
        if (!mReady) {
            return;
        }
        mReady = false;
        Dialog dialog = new Dialog(mActivity, android.R.style.Theme_NoTitleBar);
        dialog.setContentView(VivoAdManager.adView(new TextView(mActivity), Color.rgb(0x6A, 0x1B, 0x9A)));
        dialog.setOnShowListener(d -> mListener.onAdShow());
        dialog.setOnDismissListener(d -> mListener.onAdClosed());
        dialog.show();
    }
}
