// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.adapter.log.AdLogBuilder;
import com.zj.zjsdk.adapter.reward.AdapterCallbacks;

/**
 * What the SDK's ad kinds share: the ad position, its listener and, for a platform adapter, the
 * dispatching ad (adapterListener) that tries the next platform when this one has no ad.
 */
public abstract class PositionAd<L> extends AdBase {
    /** The code an ad network stand-in reports when it has no ad. */
    public static final int NO_AD = 999996;

    protected final Activity activity;
    public String posId;
    public L adListener;
    public String adType;
    public AdapterCallbacks.AdapterListener adapterListener;
    public boolean isAdLoading;
    public boolean confirm_dialog;
    public String zjPosId;
    public String zj_posId;
    protected String platform;
    protected final AdLog adLog;

    protected PositionAd(Activity activity, String posId, L adListener, String adType) {
        this.activity = activity;
        this.posId = posId;
        this.adListener = adListener;
        this.adType = adType;
        adLog = new AdLogBuilder(null, posId);
        adLog.adType = adType;
    }

    protected Activity getActivity() {
        return activity;
    }

    public void setPlatAndId(String platform, String posId) {
        this.platform = platform;
        zjPosId = posId;
        adLog.zjPm = platform;
        adLog.zjPosId = posId;
        adLog.logEvent("Event_Start", "onZjAdStart");
    }

    /** Tells the listener (the position's, or the dispatching ad's) of the error. */
    protected void onZjAdError(ZjAdError error) {
        isAdLoading = false;
        adLog.logEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        onZjPushLog(activity, adLog);
        if (adapterListener != null) {
            adapterListener.onAdLoadFail(posId + ":" + platform, platform, error);
        } else if (adListener != null) {
            notifyError(adListener, error);
        }
    }

    /** A platform adapter's answer to a load: its network has no ad. */
    protected void onNoAd() {
        onZjAdError(new ZjAdError(NO_AD, "no ad"));
    }

    protected abstract void notifyError(L listener, ZjAdError error);
}
