package com.vivo.unionsdk.open;

/** 替身：vivo 联运 SDK 的订单结果处理 */
public interface OrderResultEventHandler {
    void process(OrderResultInfo orderResultInfo);
}
