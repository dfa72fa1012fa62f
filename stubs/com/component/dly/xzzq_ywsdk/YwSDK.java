// Stand-in for the Yuwan task-wall SDK (com.component.dly.xzzq_ywsdk, a local AAR, not served): a
// Kotlin object seen from Java; it keeps what it is told and opens nothing.
package com.component.dly.xzzq_ywsdk;

import android.app.Application;

public final class YwSDK {
    public static final Companion Companion = new Companion();

    private YwSDK() {
    }

    public static final class Companion {
        String mediaUserId;
        String oaid;

        private Companion() {
        }

        public void init(Application app, String appSecret, String appId, String mediaUserId, String oaid) {
            this.mediaUserId = mediaUserId;
            this.oaid = oaid;
        }

        public void refreshMediaUserId(String mediaUserId) {
            this.mediaUserId = mediaUserId;
        }

        public void refreshOaid(String oaid) {
            this.oaid = oaid;
        }
    }
}
