package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BackUrlInfo;

/** 替身：vivo 横幅广告参数（替身只用广告位 id） */
public class BannerAdParams {
    final String positionId;

    private BannerAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * The interval is ignored. This stub's banner loads once and never refreshes, while the
         * vivo SDK uses the interval to reload the banner.
         */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId);
        }
    }
}
