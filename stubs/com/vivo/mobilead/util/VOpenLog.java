package com.vivo.mobilead.util;

/** 替身：vivo 广告 SDK 的日志开关 */
public class VOpenLog {
    private static boolean enableLog;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }
}
