/*
 * Load outcome callback; both ad classes here pass an empty desc on failure.
 */
package com.solritor.ads.ads;

public interface AdsListen {
    void onAdReady();

    void onAdFail(String msg, int code, String desc);
}
