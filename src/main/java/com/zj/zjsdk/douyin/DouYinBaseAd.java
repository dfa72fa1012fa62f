/*
 * Shared base for the ad types in this package: it holds the host activity weakly, the listener
 * and an AdLog, and turns each lifecycle step into a listener callback plus a log event.
 * Subclasses call onZjAdLoad, onZjAdShow and onZjAdError from their request flow. The show step,
 * the error step and setPlatAndId push the log through AdBase, while the load step only sets the
 * event.
 */
package com.zj.zjsdk.douyin;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjDouYinAdListener;
import com.zj.zjsdk.base.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.adapter.log.AdLogBuilder;

import java.lang.ref.WeakReference;

public abstract class DouYinBaseAd extends AdBase {
    public String zjPosId = "ZjDouYinAd";
    public String zj_pm;
    /**
     * Held weakly so the ad does not keep a finished activity alive, which is why getActivity can
     * return null.
     */
    protected WeakReference<Activity> activityReference;
    protected String posId;
    protected String platform;
    protected ZjDouYinAdListener adListener;
    /**
     * One log record shared by every event; setEvent is called on it before each push.
     */
    AdLog adLog;
    public boolean isAdLoading;

    public DouYinBaseAd(Activity activity, ZjDouYinAdListener adListener, String posId) {
        this.activityReference = new WeakReference<>(activity);
        this.adListener = adListener;
        this.posId = posId;
        (adLog = new AdLogBuilder(platform, posId)).adType = "DouYin";
    }

    /**
     * The listener is told first, then code and message are joined for the log as "code:msg", e.g.
     * code 1001 gives "1001:" followed by its message.
     */
    protected void onZjAdError(ZjAdError zjAdError) {
        Log.d("main", "onZjAdError.isAdLoading=" + isAdLoading + ",ZjSdkConfig.isDebug" + ZjSdkConfig.isDebug);
        if (adListener != null) {
            adListener.onZjAdError(zjAdError);
        }
        adLog.setEvent("Event_Error", zjAdError.getErrorCode() + ":" + zjAdError.getErrorMsg());
        super.onZjPushLog(getActivity(), adLog);
    }

    protected void onZjAdLoad() {
        if (adListener != null) {
            adListener.onZjAdLoad();
        }
        // Only sets the load event on the log; nothing is pushed here.
        adLog.setEvent("Event_Load", "onZjAdLoad");
    }

    protected void onZjAdShow() {
        if (adListener != null) {
            adListener.onZjAdShow();
        }
        adLog.setEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(getActivity(), adLog);
    }

    protected Activity getActivity() {
        if (activityReference != null) {
            return activityReference.get();
        } else {
            return null;
        }
    }

    public void loadAd() {

    }

    public ZjDouYinAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(ZjDouYinAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Overwrites the log's platform and position id with these values and pushes the start event
     * at once.
     */
    public void setPlatAndId(String platform, String posId) {
        this.zj_pm = platform;
        this.zjPosId = posId;

        adLog.platform = zj_pm;
        adLog.posId = zjPosId;
        adLog.setEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(getActivity(), adLog);
    }

    public void setUserId(String userId) {
        Log.d("test", "userId==" + userId);
        adLog.userId = userId;
    }
}
