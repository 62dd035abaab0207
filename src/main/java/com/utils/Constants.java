/*
 * Shared ad unit identifiers and ad sizes; as interface fields they are all implicitly public
 * static final, and APPID feeds SdkManager.initSdk.
 */
package com.utils;

public interface Constants {
    String APPID = "YOUR_APP_ID";
    String SPLASHID = "YOUR_SPLASH_ID";// 开屏
    String BANNERID = "YOUR_BANNER_ID";
    String VIDEOID = "YOUR_VIDEO_ID";
    String INTERID = "YOUR_INTERSTITIAL_ID";

    int bannerWidth = 600;
    int bannerHeight = 45;

    int interWidth = 300;
    int interHeight = 450;
}
