/*
 * Keeps a per-activity singleton list of rewarded videos. Each VideoAds gets a reference to this
 * list, and its load error calls removeFailAd here. showAd() takes one ad through AdsLoadListUtil
 * and plays it, and does nothing when no ad comes back.
 */
package com.manager;

import android.app.Activity;
import android.view.WindowManager;

import com.ads.AdsListen;
import com.ads.AdsShowListen;
import com.ads.BaseAds;
import com.ads.VideoAds;
import com.utils.AdsLoadListUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoManager implements BaseManager {
    private Activity context;
    private List<BaseAds> adsList = new ArrayList<>();
    private static VideoManager videoManager;
    private VideoAds videoAds;

    private VideoManager(Activity context) {
        this.context = context;
        // Hardware acceleration is turned on for the activity window each time a manager is built
        // for an activity.
        this.context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public void load(AdsListen adsListen) {
        VideoAds videoAd = new VideoAds(context, adsList);
        // The ad is added before load starts, so it is already in the list if an error callback
        // calls removeFailAd.
        adsList.add(videoAd);
        videoAd.load(adsListen);
    }

    @Override
    public void showAd(AdsShowListen adsShowListen) {
        // The cast holds because load only ever adds VideoAds to this list.
        videoAds = (VideoAds) AdsLoadListUtil.popAds(adsList);
        if (videoAds != null) {
            videoAds.show(adsShowListen);
        }
    }

    @Override
    public boolean hasAd() {
        return AdsLoadListUtil.containsReady(adsList);
    }

    @Override
    public void removeFailAd() {
        AdsLoadListUtil.removeFailAds(adsList);
    }

    /**
     * The cached manager is replaced only when it is missing or its activity is destroyed, and the
     * replacement starts with an empty list.
     */
    public static VideoManager getInstance(Activity context) {
        if (videoManager == null || videoManager.context.isDestroyed()) {
            videoManager = new VideoManager(context);
        }
        return videoManager;
    }

}
