package com.bytedance.sdk.openadsdk;

/** 替身：穿山甲常量 */
public interface TTAdConstant {
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
