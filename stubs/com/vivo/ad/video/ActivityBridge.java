package com.vivo.ad.video;

/** 替身：把宿主 Activity 的生命周期和返回键交给正在播放的视频 */
public class ActivityBridge {
    VideoAdResponse mPlaying;

    public void onResume() {
        if (mPlaying != null) {
            mPlaying.resume();
        }
    }

    public void onPause() {
        if (mPlaying != null) {
            mPlaying.pause();
        }
    }

    /** 视频播放中时关闭它并返回 true */
    public boolean onBackPressed() {
        if (mPlaying == null) {
            return false;
        }
        mPlaying.close();
        return true;
    }
}
