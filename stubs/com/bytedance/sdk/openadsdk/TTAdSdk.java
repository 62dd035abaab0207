package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 替身：穿山甲（TT）广告 SDK 的入口（真实 SDK 在此不可得）。
 * 用非空 appId 初始化后才能加载广告；未初始化或广告位 id 为空时加载经 onError 失败。
 */
public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();
    static String sAppId;

    public static void init(Context context, TTAdConfig config) {
        // Only keeps the appId; the real init also starts the SDK from the config.
        sAppId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }

    /** 替身内部：广告占位视图，一块纯色加“广告”二字 */
    static <T extends TextView> T adView(T view, int color) {
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }
}
