/*
 * Lazily creates one process-wide instance that loads vivo_ads.properties from the classpath once.
 * After that it answers key lookups for the media id and each ad slot id.
 */
package com.solritor.vivodemo.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 vivo_ads.properties 中的媒体 id 与各广告位 id
 */
public class FileUtil {
    private static final String TAG = "FileUtil";
    private static FileUtil instance;
    private final Properties properties = new Properties();

    private FileUtil() {
        // The stream is found through the class loader, so the file must sit at the classpath
        // root. Try-with-resources closes it.
        try (InputStream in = FileUtil.class.getClassLoader().getResourceAsStream("vivo_ads.properties")) {
            properties.load(in);
        } catch (IOException e) {
            Log.e(TAG, "read vivo_ads.properties fail : " + e.getMessage());
        }
    }

    /**
     * synchronized stops two threads from both building an instance on first use.
     */
    public static synchronized FileUtil from() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    public String getMediaId() {
        // getProperty returns null when the key is absent, including after a failed load.
        return properties.getProperty("mediaId");
    }

    public String getSplashId() {
        return properties.getProperty("splashId");
    }

    public String getBannerId() {
        return properties.getProperty("bannerId");
    }

    public String getInterstitialId() {
        return properties.getProperty("interstitialId");
    }

    public String getRewardVideoId() {
        return properties.getProperty("rewardVideoId");
    }

    public String getNativeId() {
        return properties.getProperty("nativeId");
    }
}
