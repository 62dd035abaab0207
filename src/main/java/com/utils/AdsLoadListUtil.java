/*
 * Static helpers over lists of BaseAds, driven by each entry's isReady flag and loadState value.
 */
package com.utils;

import com.ads.BaseAds;

import java.util.Iterator;
import java.util.List;

public class AdsLoadListUtil {
    public static boolean containsReady(List<BaseAds> list) {
        for (BaseAds tmp : list) {
            if (tmp.isReady)
                return true;
        }
        return false;
    }

    /**
     * Returns and removes the first ready entry, or null when none is ready; with [notReady,
     * readyA, readyB] it returns readyA and leaves [notReady, readyB].
     */
    public static BaseAds popAds(List<BaseAds> list) {
        if (!containsReady(list))
            return null;
        BaseAds ads = null;
        for (BaseAds tmp : list) {
            if (tmp.isReady) {
                ads = tmp;
                break;
            }
        }
        list.remove(ads);
        return ads;
    }

    public static void removeFailAds(List<BaseAds> list) {
        Iterator<BaseAds> it = list.iterator();
        while (it.hasNext()) {
            BaseAds tmp = it.next();
            if (tmp.loadState == 2) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove inside the loop would cause.
                it.remove();
            }
        }
    }
}
