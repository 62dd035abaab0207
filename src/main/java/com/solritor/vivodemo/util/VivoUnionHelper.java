/*
 * Thin static facade over VivoUnionSDK. Initialisation with Config.APP_ID, registering an
 * order-result handler, querying an order and confirming delivery each forward directly.
 */
package com.solritor.vivodemo.util;

import android.content.Context;

import com.solritor.vivodemo.Config;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * vivo 联运 SDK 的入口
 */
public class VivoUnionHelper {

    public static void initSdk(Context context, boolean debug) {
        // The app id always comes from Config, so only the context and the debug flag vary per
        // call.
        VivoUnionSDK.initSdk(context, Config.APP_ID, debug);
    }

    /**
     * 注册订单结果（补单）处理
     */
    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        VivoUnionSDK.registerOrderResultEventHandler(handler);
    }

    public static void queryOrderResult(String cpOrderNumber, String transNo, String productPrice, QueryOrderCallback callback) {
        // All arguments pass through unchanged. The price is a String, so no formatting happens
        // here.
        VivoUnionSDK.queryOrderResult(cpOrderNumber, transNo, productPrice, callback);
    }

    /**
     * 发货完成后通知 SDK
     */
    public static void sendCompleteOrderNotification(OrderResultInfo orderResultInfo) {
        VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
    }
}
