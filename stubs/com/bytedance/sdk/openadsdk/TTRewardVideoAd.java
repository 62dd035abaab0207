package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 替身：穿山甲激励视频。showRewardVideoAd 把占位视频盖在窗口上：onAdShow，
 * 播满 VIDEO_MILLIS 后 onVideoComplete、onRewardVerify、onAdClose。
 */
public class TTRewardVideoAd {
    static final long VIDEO_MILLIS = 5000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AdSlot mAdSlot;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(AdSlot adSlot) {
        mAdSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Ignored here; the real ad reports download progress to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final TextView video = TTAdSdk.adView(new TextView(activity), Color.rgb(0xE6, 0x51, 0x00));
        decor.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHandler.post(mListener::onAdShow);
        // Always ends after a fixed five seconds and never calls onSkippedVideo, onVideoError or
        // onAdVideoBarClick, unlike real playback.
        mHandler.postDelayed(() -> {
            mListener.onVideoComplete();
            mListener.onRewardVerify(true, mAdSlot.rewardAmount, mAdSlot.rewardName);
            decor.removeView(video);
            mListener.onAdClose();
        }, VIDEO_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
