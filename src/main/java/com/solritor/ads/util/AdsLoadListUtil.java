/*
 * Helpers over an ad queue: test for a ready ad, take out the first ready one, and drop failed
 * loads.
 */
package com.solritor.ads.util;

import com.solritor.ads.ads.BaseAds;

import java.util.Iterator;
import java.util.List;

public class AdsLoadListUtil {


    /***
     * 判断是否有可用的广告
     */
    public static boolean containsReady(List<BaseAds> list) {
        for (BaseAds baseAds : list) {
            if (baseAds.isReady) {
                return true;
            }
        }
        return false;
    }

    /***
     * 取出可用的广告
     */
    public static BaseAds popAds(List<BaseAds> list) {
        // An empty list or one with no ready ad gives null.
        if (!containsReady(list)){
            return null;
        }
        BaseAds res = null;
        // Queue order decides, so the oldest ready ad goes first.
        for (BaseAds baseAds : list) {
            if  (baseAds.isReady){
               res = baseAds;
               break;
            }
        }
        list.remove(res);
        return res;
    }


    /***
     * 在缓存表中移除加载失败的广告
     * @param adsList 缓存表
     */
    public static void removeFailAds(List<BaseAds> adsList) {
        Iterator<BaseAds> it = adsList.iterator();
        while (it.hasNext()) {
            // 2 表示加载失败
            if (it.next().loadState == 2) {
                // Removing through the iterator avoids ConcurrentModificationException during the
                // loop.
                it.remove();
            }
        }
    }
}
