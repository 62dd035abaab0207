package com.bytedance.sdk.openadsdk;

/** 替身：穿山甲“不喜欢”回调 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
