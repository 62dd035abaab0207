package com.ixrero.mhyxt.vivo;

import android.app.Application;

import com.solritor.ads.AdsInterfaceImpl;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        //初始化
        AdsInterfaceImpl.init(this);
    }
}
