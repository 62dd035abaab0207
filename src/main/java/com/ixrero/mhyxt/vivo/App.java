/*
 * Initialises the ads layer, then the SdkManager singleton, once per process before any activity.
 */
package com.ixrero.mhyxt.vivo;

import android.app.Application;

import com.sdk.SdkManager;
import com.solritor.ads.AdsInterfaceImpl;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        //初始化
        AdsInterfaceImpl.init(this);
        SdkManager.getInstance().initSdk(this);
    }
}
