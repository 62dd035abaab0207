/*
 * Preloads banner, interstitial, native and video ads for one activity through their singleton
 * managers. Each load is called with a null listener, so no caller here hears the result.
 */
package com.solritor.ads;

import android.app.Activity;

import com.solritor.ads.manager.BannerManager;
import com.solritor.ads.manager.InterstitialManager;
import com.solritor.ads.manager.NativeManager;
import com.solritor.ads.manager.VideoManager;

public class VivoAdsManager {

    public static void adsLoad(Activity activity) {
        BannerManager.getInstance(activity).load(null);
        InterstitialManager.getInstance(activity).load(null);
        NativeManager.getInstance(activity).load(null);
        VideoManager.getInstance(activity).load(null);
    }
}
