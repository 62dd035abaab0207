/*
 * Reports the full display size in pixels via getRealMetrics, which, unlike getMetrics, does not
 * subtract the system bars.
 */
package com.solritor.ads.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenInfoUtils {

    /***
     * 屏幕真实宽度（像素，含导航栏）
     */
    public static int getRealWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /***
     * 屏幕真实高度（像素，含状态栏和导航栏）
     */
    public static int getRealHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics fills this object in place. Width and height each make their own call, so
        // each read gets fresh metrics.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
