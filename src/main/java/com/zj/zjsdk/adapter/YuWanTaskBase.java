/*
 * Base for the task-wall wrapper: it keeps the activity weakly, the ZjYwTaskListener and an AdLog
 * tagged YuWan. It provides error reporting plus empty loadAd, loadAdTasks and clickTask hooks
 * that YuWanTaskAdapter overrides. onZjAdError notifies the listener if one is set, records
 * "code:message" and pushes the log. setPlatAndId records and pushes the start event, and
 * setUserId fills the log's user id, which subclasses extend.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.adapter.log.AdLogBuilder;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjYwTaskListener;
import com.zj.zjsdk.base.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.lang.ref.WeakReference;

public abstract class YuWanTaskBase extends AdBase {
    protected WeakReference<Activity> activityReference;
    protected ZjYwTaskListener adListener;
    protected String posId;

    public boolean isAdLoading;
    /**
     * This is only the default position id; setPlatAndId replaces it and copies it into the log.
     */
    public String zjPosId = "YuWanAD";//我方广告ID
    public String zj_pm;

    protected String platform;
    AdLog adLog;


    protected Activity getActivity() {
        if (activityReference != null) {
            return activityReference.get();
        }
        return null;
    }

    public YuWanTaskBase(Activity activity, ZjYwTaskListener adListener, String posId) {
        activityReference = new WeakReference<Activity>(activity);
        this.adListener = adListener;
        this.posId = posId;
        adLog = new AdLogBuilder(platform, posId);
        adLog.adType = "YuWan";

    }

    /**
     * The log is pushed with getActivity(), which is null once the weakly held activity is gone.
     */
    protected void onZjAdError(ZjAdError adError) {
        Log.d("main", "onZjAdError.isAdLoading=" + isAdLoading + ",,ZjSdkConfig.isDebug" + ZjSdkConfig.isDebug);
        if (adListener != null) {
            adListener.onZjAdError(adError);
        }
        adLog.logEvent("Event_Error", adError.getErrorCode()+":"+adError.getErrorMsg());
        onZjPushLog(getActivity(), adLog);
    }


    public ZjYwTaskListener getAdListener() {
        return adListener;
    }

    public void setAdListener(ZjYwTaskListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {

    }

    public void loadAdTasks(int page) {

    }

    /**
     * Only tags the log; YuWanTaskAdapter overrides it and calls this first.
     */
    public void setUserId(String id) {
        adLog.userId = id;
    }


    public void setPlatAndId(String p, String pid) {
        zj_pm = p;
        zjPosId = pid;
        adLog.zjPm = zj_pm;
        adLog.zjPosId = zjPosId;
        adLog.logEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(getActivity(), adLog);
    }

    public void clickTask(int advertId, int taskId) {

    }

}
