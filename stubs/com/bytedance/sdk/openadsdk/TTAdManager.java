package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** 替身：穿山甲广告管理 */
public class TTAdManager {

    /** 权限由应用自己申请，替身不再申请 */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
