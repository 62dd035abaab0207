/*
 * Loads and plays a rewarded video ad and reports how each showing ends. load() creates a
 * VivoVideoAd whose callbacks store the response, set isReady and loadState, and pass load errors
 * to the AdsListen with numeric codes. show() plays the stored response only when isReady is true
 * and keeps the AdsShowListen; the playback callbacks then resolve it as success or fail. The
 * lifecycle methods forward to the ActivityBridge taken in show(), so they do nothing before the
 * first showing.
 */
package com.solritor.ads.ads;

import android.app.Activity;
import android.util.Log;

import com.solritor.ads.manager.VideoManager;
import com.solritor.vivodemo.util.FileUtil;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoAds extends BaseAds {

    public VivoVideoAd mVivoVideoAd;
    public VideoAdResponse mVideoAdResponse;
    public VideoAdParams.Builder builder;
    /**
     * Held from show() until completion sets it to null. While it is null, the close, error and
     * close-after-complete callbacks report nothing.
     */
    public AdsShowListen mAdsShowListen;
    public List list;
    public ActivityBridge mActivityBridge;
    public Activity mContext;

    public VideoAds(Activity mContext, List list) {
        super(mContext);
        builder = new VideoAdParams.Builder(FileUtil.from().getRewardVideoId());
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public BaseAds load(final AdsListen listen) {
        mVivoVideoAd = new VivoVideoAd(context, builder.build(), new VideoAdListener() {

            @Override
            public void onAdLoad(VideoAdResponse videoAdResponse) {
                isReady = true;
                loadState = 1;
                mVideoAdResponse = videoAdResponse;
                Log.e("", "VideoAds：广告加载成功-");
                if (listen != null) listen.onAdReady();
            }

            @Override
            public void onAdFailed(String msg) {
                loadState = 2;
                // Failure paths share this order: loadState 2, the manager singleton's
                // removeFailAd, the reload hook, then the listener.
                VideoManager.getInstance(context).removeFailAd();
                anewLoad();
                Log.e("", "VideoAds：广告加载失败-" + msg);
                // Codes passed on: 108 for a load failure, 110 for the frequency limit, 111 for a
                // network error, 112 for the request limit.
                if (listen != null) listen.onAdFail(msg, 108, "");
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoCompletion() {
                anewLoad();
                if (mAdsShowListen != null) mAdsShowListen.success();
                // 奖励只发一次：播完后再关闭不再回调
                mAdsShowListen = null;
            }

            @Override
            public void onVideoClose(int position) {
                anewLoad();
                // Closing before completion reports fail. After completion the listener is already
                // null, so nothing is reported here.
                if (mAdsShowListen != null) mAdsShowListen.fail();

            }

            @Override
            public void onVideoCloseAfterComplete() {
                anewLoad();
                // Calls success only if onVideoCompletion has not already cleared the listener.
                if (mAdsShowListen != null) mAdsShowListen.success();
            }

            @Override
            public void onVideoError(String msg) {
                anewLoad();
                if (mAdsShowListen != null) mAdsShowListen.fail();
            }

            @Override
            public void onFrequency() {
                // A one-shot java.util.Timer runs the reload hook after 60,000 ms on its own
                // background thread, then cancels itself so that thread ends.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        anewLoad();
                        timer.cancel();
                    }
                }, 1 * 60 * 1000);
                String msg = "广告请求过于频繁（一分钟内只能请求一次）";
                Log.e("", "VideoAds：广告加载失败-" + "\" + \"" + msg);
                loadState = 2;
                VideoManager.getInstance(context).removeFailAd();
                if (listen != null) listen.onAdFail(msg, 110, "");
            }

            @Override
            public void onNetError(String msg) {
                loadState = 2;
                VideoManager.getInstance(context).removeFailAd();
                anewLoad();
                if (listen != null) listen.onAdFail("网络错误", 111, "");
                Log.e("", "VideoAds：网络错误");
            }

            @Override
            public void onRequestLimit() {
                Log.e("", "VideoAds：限制视频请求");
                loadState = 2;
                VideoManager.getInstance(context).removeFailAd();
                anewLoad();
                if (listen != null) listen.onAdFail("限制视频请求", 112, "");
            }
        });
        mVivoVideoAd.loadAd();
        return this;
    }

    // 预留的重新加载入口，当前为空实现
    private void anewLoad() {
    }

    @Override
    public void show(AdsShowListen listen) {
        // Does nothing unless a load succeeded; the listener is stored only in that case, so a
        // show before readiness never resolves.
        if (isReady) {
            mActivityBridge = mVivoVideoAd.getActivityBridge();
            mVideoAdResponse.playVideoAD(context);
            mAdsShowListen = listen;
            // Only logs whether hardware acceleration is on; no behavior depends on it.
            if (context.getWindow().getDecorView().isHardwareAccelerated()) {
                Log.e("", "isHardwareAccelerated");
            }
        }
    }

    /**
     * Forwarding starts only after show() has stored the bridge; before that these calls are
     * no-ops.
     */
    public void onResume() {
        if (mActivityBridge != null) mActivityBridge.onResume();
    }

    public void onPause() {
        if (mActivityBridge != null) mActivityBridge.onPause();
    }

    public void onBackPressed() {
        if (mActivityBridge != null) {
            // The bridge's result is checked, but the method returns in both cases without further
            // handling.
            if (mActivityBridge.onBackPressed()) {
                return;
            }
        }
    }
}
