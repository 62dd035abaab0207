/*
 * Holds the app ID, app key and developer ID; VivoSign signs with APP_KEY.
 */
package com.solritor.vivodemo;

public class Config {
    public static final String APP_ID = "YOUR_APP_ID"; //应用的APPID
    public static final String APP_KEY = "YOUR_APP_KEY"; //应用的APPKEY
    public static final String CP_ID = "YOUR_CP_ID"; //开发者信息
}
