package com.vivo.unionsdk.open;

/** 替身：vivo 联运 SDK 的订单结果 */
public class OrderResultInfo {
    private final String mCpOrderNumber;
    private final String mTransNo;
    private final String mProductPrice;

    public OrderResultInfo(String cpOrderNumber, String transNo, String productPrice) {
        mCpOrderNumber = cpOrderNumber;
        mTransNo = transNo;
        mProductPrice = productPrice;
    }

    public String getCpOrderNumber() {
        return mCpOrderNumber;
    }

    public String getTransNo() {
        return mTransNo;
    }

    public String getProductPrice() {
        return mProductPrice;
    }
}
