package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * 替身：vivo 横幅广告。广告视图构造时即有；加载结果回调给监听；视图显示到屏幕上时回调 onAdShow。
 */
public class VivoBannerAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final IAdListener mListener;
    private final TextView mAdView;
    private boolean mReady;
    private boolean mShown;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        mListener = listener;
        mAdView = VivoAdManager.adView(new TextView(activity) {
            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                mHandler.post(() -> {
                    if (mReady && !mShown && isShown()) {
                        mShown = true;
                        mListener.onAdShow();
                    }
                });
            }
        }, Color.rgb(0x37, 0x47, 0x4F));
        // No request is made: success or failure comes only from checkLoad on the position id,
        // unlike the SDK, which fetches the banner from its servers.
        final VivoAdError error = VivoAdManager.getInstance().checkLoad(params.positionId);
        mHandler.post(() -> {
            if (error != null) {
                mListener.onAdFailed(error);
            } else {
                mReady = true;
                mListener.onAdReady();
            }
        });
    }

    public View getAdView() {
        return mAdView;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mReady = false;
    }
}
