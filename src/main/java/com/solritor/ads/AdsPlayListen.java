/*
 * Result callback for play and availability requests: success, or failure with an AdsError.
 */
package com.solritor.ads;

import com.ads.AdsError;

public interface AdsPlayListen {
    void success();

    void fail(AdsError error);
}
