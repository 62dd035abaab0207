package com.vivo.mobilead.nativead;

/** 替身：vivo 信息流广告参数 */
public class NativeAdParams {
    final String positionId;

    private NativeAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public NativeAdParams build() {
            return new NativeAdParams(positionId);
        }
    }
}
