/*
 * Queues rewarded-video style ads for one Activity and forwards the Activity's resume, pause and
 * back events to the ad last shown. load appends a new ad, preLoad tops the queue up, and showAd
 * pops the first ready ad and keeps it for those callbacks. getInstance rebuilds the instance when
 * its Activity is destroyed.
 */
package com.solritor.ads.manager;

import android.app.Activity;
import android.view.WindowManager;

import com.solritor.ads.ads.AdsListen;
import com.solritor.ads.ads.AdsShowListen;
import com.solritor.ads.ads.BaseAds;
import com.solritor.ads.ads.VideoAds;
import com.solritor.ads.util.AdsLoadListUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoManager implements BaseManager {

    private Activity context;


    private List<BaseAds> adsList = new ArrayList<>();

    private static VideoManager videoManager;

    private VideoAds ads;

    private VideoManager(Activity context) {
        this.context = context;
        // Mask and value are equal, so hardware acceleration is turned on once, when the manager is
        // created.
        this.context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public void load(AdsListen listen) {
        // Each ad is handed the queue itself as well as the Activity.
        adsList.add(new VideoAds(context, adsList).load(listen));
    }

    @Override
    public void showAd(AdsShowListen listen) {
        // Keeping the popped ad lets onResume, onPause and onBackPressed reach it after it leaves
        // the queue.
        ads = (VideoAds) AdsLoadListUtil.popAds(adsList);
        ads.show(listen);
    }

    public void preLoad() {
        // With 0, 1 or 2 queued entries one more load starts with no listener; failed entries
        // count toward the size.
        if (adsList.size() <= 2) {
            load(null);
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


    public static VideoManager getInstance(Activity context) {
        if (videoManager == null || videoManager.context.isDestroyed()) {
            videoManager = new VideoManager(context);
        }
        return videoManager;
    }

    /**
     * Does nothing before the first showAd.
     */
    public void onResume() {
        if (ads != null) {
            ads.onResume();
        }
    }

    public void onPause() {
        if (ads != null) {
            ads.onPause();
        }
    }


    public void onBackPressed() {
        if (ads != null) {
            ads.onBackPressed();
        }
    }
}
