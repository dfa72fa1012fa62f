/*
 * Base for the voice red-packet ad wrapper: it holds the activity weakly, the ZjRedAdListener and
 * an AdLog tagged VoiceRed, and turns each lifecycle event into a listener call followed by a
 * logged event. Subclasses call the protected onZj* methods from SDK callbacks. Error,
 * voice-complete and show events, plus the start event logged by setPlatAndId, also push the log
 * through onZjPushLog; load, success and close only record it. setUserId and setPlatAndId fill log
 * fields, so they tag only events logged after they run.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.adapter.log.AdLogBuilder;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRedAdListener;
import com.zj.zjsdk.base.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.lang.ref.WeakReference;

public abstract class RedAdBase extends AdBase {
    /**
     * Held weakly so the ad object does not keep the activity alive; getActivity returns null once
     * it is collected, and that null is what gets passed on.
     */
    protected WeakReference<Activity> activityReference;
    protected ZjRedAdListener adListener;
    protected String posId;
    public AdapterCallbacks.AdapterListener adapterListener;

    public boolean isAdLoading;
    public String zjPosId = "ZjVoiceRedAd";//我方广告ID
    public String zj_pm;

    protected String platform;
    AdLog adLog;


    protected Activity getActivity() {
        if (activityReference != null) {
            return activityReference.get();
        }
        return null;
    }

    public RedAdBase(Activity activity, ZjRedAdListener adListener, String posId) {
        activityReference = new WeakReference<Activity>(activity);
        this.adListener = adListener;
        this.posId = posId;
        adLog = new AdLogBuilder(platform, posId);
        adLog.adType = "VoiceRed";

    }

    /**
     * A null adListener only skips the callback; the error is still logged as "code:message" and
     * pushed.
     */
    protected void onZjAdError(ZjAdError adError) {
        Log.d("main", "onZjAdError.isAdLoading=" + isAdLoading + ",ZjSdkConfig.isDebug" + ZjSdkConfig.isDebug);
        if (adListener != null) {
            adListener.onZjAdError(adError);
        }
        adLog.logEvent("Event_Error", adError.getErrorCode() + ":" + adError.getErrorMsg());
        onZjPushLog(getActivity(), adLog);
    }

    protected void onZjAdLoad() {
        if (adListener != null) {
            adListener.onZjAdLoad();
        }
        adLog.logEvent("Event_Load", "onZjAdLoad");
    }

    protected void onZjAdSuccess() {
        if (adListener != null) {
            adListener.onZjAdSuccess();
        }
        adLog.logEvent("Event_finish", "onZjAdSuccess");
    }

    //语音朗读完成
    protected void onZjVoiceComplete() {
        if (adListener != null) {
            adListener.onZjVoiceComplete();
        }
        adLog.logEvent("Event_Other", "onZjVoiceComplete");
        onZjPushLog(getActivity(), adLog);
    }

    protected void onZjAdShow() {
        if (adListener != null) {
            adListener.onZjAdShow();
        }
        adLog.logEvent("Event_Show", "onZjAdShow");
        onZjPushLog(getActivity(), adLog);
    }

    // 其它事件
    protected void onZjAdClose() {
        if (adListener != null) {
            adListener.onZjAdClose();
        }
        adLog.logEvent("Event_Other", "onZjAdClose");

    }

    public ZjRedAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(ZjRedAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Empty hooks; VoiceRedAd overrides both and calls super first.
     */
    public void loadRedAd() {

    }

    public void showRedAd() {

    }

    public void setUserId(String id) {
        adLog.userId = id;
    }


    /**
     * Marks the start of a request: it stores the platform tag and our position id on both this
     * object and the log, then logs and pushes the start event.
     */
    public void setPlatAndId(String p, String pid) {
        zj_pm = p;
        zjPosId = pid;
        adLog.zjPm = zj_pm;
        adLog.zjPosId = zjPosId;
        adLog.logEvent("Event_Start", "onZjAdStart");
        onZjPushLog(getActivity(), adLog);
    }
}
