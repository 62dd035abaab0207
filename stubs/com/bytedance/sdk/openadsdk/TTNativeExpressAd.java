package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 替身：穿山甲模板广告（横幅、插屏）。render 给出模板尺寸的占位视图；横幅视图显示到屏幕上时 onAdShow；
 * 插屏在对话框里展示：onAdShow，关闭时 onAdDismiss。
 */
public class TTNativeExpressAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final AdSlot mAdSlot;
    private ExpressAdInteractionListener mListener;
    private TextView mExpressView;
    private boolean mShown;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mContext = context;
        mAdSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        mExpressView = TTAdSdk.adView(new TextView(mContext) {
            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                mHandler.post(TTNativeExpressAd.this::reportShown);
            }
        }, Color.rgb(0x45, 0x5A, 0x64));
        mHandler.post(() -> mListener.onRenderSuccess(mExpressView, mAdSlot.expressWidth, mAdSlot.expressHeight));
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.setContentView(mExpressView, new ViewGroup.LayoutParams(dp(mAdSlot.expressWidth), dp(mAdSlot.expressHeight)));
        dialog.setOnShowListener(d -> reportShown());
        dialog.setOnDismissListener(d -> {
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
        dialog.show();
    }

    // 视图第一次上屏时回调 onAdShow
    private void reportShown() {
        if (!mShown && mExpressView.isShown()) {
            mShown = true;
            mListener.onAdShow(mExpressView, getInteractionType());
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * The dislike callback, slide interval and download listener are dropped in this stub; the
     * real ad uses them.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    /** 替身的广告都打开落地页，不下载应用 */
    public int getInteractionType() {
        // Fixed value; the real ad reports its own type, such as download.
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
