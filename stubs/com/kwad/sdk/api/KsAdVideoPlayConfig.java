// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a local AAR, not served): loads no ad;
// every load answers onError(40003, "no ad").
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public final boolean videoSoundEnable;
    public final boolean dataFlowAutoStart;

    KsAdVideoPlayConfig(boolean videoSoundEnable, boolean dataFlowAutoStart) {
        this.videoSoundEnable = videoSoundEnable;
        this.dataFlowAutoStart = dataFlowAutoStart;
    }

    public static class Builder {
        private boolean videoSoundEnable;
        private boolean dataFlowAutoStart;

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean start) {
            dataFlowAutoStart = start;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(videoSoundEnable, dataFlowAutoStart);
        }
    }
}
