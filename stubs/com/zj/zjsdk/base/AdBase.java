// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.adapter.log.AdLog;

import java.lang.ref.WeakReference;

/** Root of the SDK's ads: hands an ad's event log on (to the log, there is no event server). */
public class AdBase {
    protected void onZjPushLog(Activity activity, AdLog adLog) {
        Log.d("ZjSdk", String.valueOf(adLog));
    }

    /** An ad shown by the SDK itself, reporting to a ZjAdListener. */
    public static class BaseAdAdapter extends AdBase {
        private final WeakReference<Activity> activity;
        protected String posId;
        protected ZjAdListener adListener;

        public BaseAdAdapter(Activity activity, String posId, ZjAdListener adListener) {
            this.activity = new WeakReference<>(activity);
            this.posId = posId;
            this.adListener = adListener;
        }

        protected Activity getActivity() {
            return activity.get();
        }

        protected void onZjPushLog(AdLog adLog) {
            onZjPushLog(getActivity(), adLog);
        }

        protected void onZjAdLoaded() {
            if (adListener != null) adListener.onZjAdLoaded();
        }

        protected void onZjAdShow() {
            if (adListener != null) adListener.onZjAdShow();
        }

        protected void onZjAdClicked() {
            if (adListener != null) adListener.onZjAdClicked();
        }

        protected void onZjAdError(ZjAdError error) {
            if (adListener != null) adListener.onZjAdError(error);
        }
    }
}
