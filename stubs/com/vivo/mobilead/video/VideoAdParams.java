package com.vivo.mobilead.video;

/** 替身：vivo 激励视频参数 */
public class VideoAdParams {
    final String positionId;

    private VideoAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(positionId);
        }
    }
}
