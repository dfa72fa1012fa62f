// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk, com.pangle.cn:ads-sdk-pro, not served):
// loads no ad.
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only codeId and adCount; the deep-link and size setters drop their arguments, which
 * Pangle's AdSlot keeps.
 */
public class AdSlot {
    public final String codeId;
    public final int adCount;

    AdSlot(String codeId, int adCount) {
        this.codeId = codeId;
        this.adCount = adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, adCount);
        }
    }
}
