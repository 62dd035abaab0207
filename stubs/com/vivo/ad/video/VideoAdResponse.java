package com.vivo.ad.video;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

/**
 * 替身：已加载的 vivo 激励视频。playVideoAD 把占位视频盖在窗口上：onVideoStart，
 * 播满 VIDEO_MILLIS 后 onVideoCompletion，随即关闭（占位视频没有结束页）：onVideoCloseAfterComplete；暂停时不计时。
 */
public class VideoAdResponse {
    /**
     * Every placeholder video lasts a fixed 5000 ms of unpaused time, while a real video's length
     * comes from the served ad. For example, a video paused at 2000 ms posts its completion 3000
     * ms after resume.
     */
    static final long VIDEO_MILLIS = 5000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoAdListener mListener;
    private final ActivityBridge mBridge;
    private final Runnable mCompletion = this::complete;
    private TextView mView;
    private long mPosition;
    private long mResumedAt = -1;

    public VideoAdResponse(VideoAdListener listener, ActivityBridge bridge) {
        mListener = listener;
        mBridge = bridge;
    }

    public void playVideoAD(Activity activity) {
        mView = VivoAdManager.adView(new TextView(activity), Color.rgb(0xC6, 0x28, 0x28));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBridge.mPlaying = this;
        mHandler.post(mListener::onVideoStart);
        resume();
    }

    void resume() {
        if (mResumedAt < 0) {
            mResumedAt = SystemClock.uptimeMillis();
            mHandler.postDelayed(mCompletion, VIDEO_MILLIS - mPosition);
        }
    }

    void pause() {
        if (mResumedAt >= 0) {
            mHandler.removeCallbacks(mCompletion);
            mPosition += SystemClock.uptimeMillis() - mResumedAt;
            mResumedAt = -1;
        }
    }

    private void complete() {
        stop();
        mListener.onVideoCompletion();
        mHandler.post(mListener::onVideoCloseAfterComplete);
    }

    void close() {
        pause();
        stop();
        final int position = (int) mPosition;
        mHandler.post(() -> mListener.onVideoClose(position));
    }

    private void stop() {
        ((ViewGroup) mView.getParent()).removeView(mView);
        mBridge.mPlaying = null;
    }
}
