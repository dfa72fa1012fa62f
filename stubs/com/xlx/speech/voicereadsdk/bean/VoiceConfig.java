// Stand-in for the XLX voice-read ad SDK (com.xlx.speech.voicereadsdk, a local AAR, not
// served): loads no ad; a load answers onAdLoadError.
package com.xlx.speech.voicereadsdk.bean;

public class VoiceConfig {
    public final String appId;

    VoiceConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            return this;
        }

        public Builder showToast(boolean show) {
            return this;
        }

        public VoiceConfig build() {
            return new VoiceConfig(appId);
        }
    }
}
