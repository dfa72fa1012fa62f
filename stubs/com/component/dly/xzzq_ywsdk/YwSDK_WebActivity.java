// Stand-in for the Yuwan task-wall SDK's web page (com.component.dly.xzzq_ywsdk, not served): the
// task wall lives on Yuwan's server, so open shows nothing.
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;

public final class YwSDK_WebActivity {
    public static final Companion Companion = new Companion();

    private YwSDK_WebActivity() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void open(Activity activity) {
        }

        public void open(Activity activity, String advertId, int taskId) {
        }
    }
}
