package com.vivo.unionsdk.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 替身：vivo 联运 SDK（支付在此不可得）。查询订单总是答“未支付”（非 0 状态）。
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    /** 订单状态：0 已支付，此替身只答 1 未支付 */
    static final int STATUS_UNPAID = 1;
    static OrderResultEventHandler sOrderResultEventHandler;

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "init " + appId + " debug " + debug);
    }

    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        sOrderResultEventHandler = handler;
    }

    public static void queryOrderResult(String cpOrderNumber, String transNo, String productPrice, QueryOrderCallback callback) {
        final OrderResultInfo info = new OrderResultInfo(cpOrderNumber, transNo, productPrice);
        // Always answers unpaid with no lookup, while the real SDK queries the order's actual
        // payment status.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(STATUS_UNPAID, info));
    }

    public static void sendCompleteOrderNotification(OrderResultInfo orderResultInfo) {
        Log.i(TAG, "complete order " + orderResultInfo.getCpOrderNumber() + " " + orderResultInfo.getTransNo());
    }
}
