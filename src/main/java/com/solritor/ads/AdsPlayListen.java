package com.solritor.ads;

public interface AdsPlayListen {
    void success();

    void fail(AdsError error);
}
