package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/** 替身：vivo 激励视频。loadAd 的结果：onAdLoad(VideoAdResponse) 或 onAdFailed */
public class VivoVideoAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoAdParams mParams;
    private final VideoAdListener mListener;
    private final ActivityBridge mActivityBridge = new ActivityBridge();

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        // Nothing is downloaded: the result depends only on checkLoad for the position id, unlike
        // the SDK, which fetches the video before reporting onAdLoad.
        final VivoAdError error = VivoAdManager.getInstance().checkLoad(mParams.positionId);
        mHandler.post(() -> {
            if (error != null) {
                mListener.onAdFailed(error.getErrorMsg());
            } else {
                mListener.onAdLoad(new VideoAdResponse(mListener, mActivityBridge));
            }
        });
    }

    public ActivityBridge getActivityBridge() {
        return mActivityBridge;
    }
}
