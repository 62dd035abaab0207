package com.vivo.unionsdk.open;

/** 替身：vivo 联运 SDK 的订单查询回调，resultStatus 为 0 表示已支付 */
public interface QueryOrderCallback {
    void onResult(int resultStatus, OrderResultInfo orderResultInfo);
}
