/*
 * Show outcome callback; unlike AdsListen, it carries no error details.
 */
package com.solritor.ads.ads;

public interface AdsShowListen {
    void success();

    void fail();
}
