package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.model.VivoAdError;

/**
 * 替身：vivo 广告 SDK 的 VivoAdManager（真实 SDK 在此不可得）。
 * 用非空媒体 id 初始化后各广告才能加载；未初始化或广告位 id 为空时加载失败。
 */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String mMediaId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId) {
        // Only stores the media id, while the real init also sets the SDK up with the Application.
        mMediaId = mediaId;
    }

    public void enableHotSplash(Application application, String splashId, int orientation) {
        Log.i("VivoAdManager", "hot splash " + splashId + " orientation " + orientation);
    }

    /** 替身内部：能加载时返回 null，否则返回 SDK 的错误 */
    public VivoAdError checkLoad(String positionId) {
        if (TextUtils.isEmpty(mMediaId)) {
            return new VivoAdError(40200, "SDK未初始化");
        }
        if (TextUtils.isEmpty(positionId)) {
            return new VivoAdError(40201, "广告位ID为空");
        }
        return null;
    }

    /** 替身内部：广告占位视图，一块纯色加“广告”二字 */
    public static <T extends TextView> T adView(T view, int color) {
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }
}
