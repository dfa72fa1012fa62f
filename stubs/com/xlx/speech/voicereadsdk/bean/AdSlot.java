// Stand-in for the XLX voice-read ad SDK (com.xlx.speech.voicereadsdk, a local AAR, not
// served): loads no ad; a load answers onAdLoadError.
package com.xlx.speech.voicereadsdk.bean;

public class AdSlot {
    public final String mediaUserId;
    public final String resourceId;

    AdSlot(String mediaUserId, String resourceId) {
        this.mediaUserId = mediaUserId;
        this.resourceId = resourceId;
    }

    public static class Builder {
        private String mediaUserId;
        private String resourceId;

        public Builder mediaUserId(String id) {
            mediaUserId = id;
            return this;
        }

        public Builder resourceId(String id) {
            resourceId = id;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(mediaUserId, resourceId);
        }
    }
}
