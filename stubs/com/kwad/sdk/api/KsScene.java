// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a local AAR, not served): loads no ad;
// every load answers onError(40003, "no ad").
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private int adNum;

    KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    public long getPosId() {
        return posId;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}
