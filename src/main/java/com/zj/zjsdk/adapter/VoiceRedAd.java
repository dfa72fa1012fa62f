/*
 * Runs a voice red-packet ad through the speech voice SDK on top of RedAdBase. loadRedAd requests
 * an ad for a slot fixed at construction, showRedAd displays it, and SDK callbacks are relayed to
 * the base's onZj* methods. adShown suppresses load and read failures once the ad is on screen.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRedAdListener;

public class VoiceRedAd extends RedAdBase implements VoiceAdListener, VoiceAdLoadListener {


    AdSlot adSlot;
    private boolean adShown;


    public VoiceRedAd(Activity activity, ZjRedAdListener adListener, String posId) {
        super(activity, adListener, posId);
        // Reads adLog.userId at construction time, so only a value present then is used; a later
        // setUserId does not reach this slot.
        adSlot = new AdSlot.Builder()
                .mediaUserId(super.adLog.userId)
                .resourceId(posId)
                .build();
    }

    private void loadVoiceAd() {
        adShown = false;
        SpeechVoiceSdk.getAdManger().loadVoiceAd(getActivity(), adSlot, this);
    }


    /**
     * The error is reported only while adShown is false, that is, before onAdShow.
     */
    public void b(int errorCode) {
        if (!adShown) {
            onZjAdError(new ZjAdError(errorCode, "广告加载失败或者用户朗读失败"));
        }
    }

    public void onAdLoadError(int errorCode, String errorMsg) {
        onZjAdError(new ZjAdError(errorCode, errorMsg));
    }

    /**
     * The SDK's task values are dropped; only the load event is forwarded.
     */
    public void d(int taskLength, int voiceSize, int voiceFee, int waitTime) {
        onZjAdLoad();
    }

    /**
     * e maps to onZjAdSuccess and f to onZjVoiceComplete; of the two, only f pushes the log.
     */
    public void e(String s) {
        onZjAdSuccess();
    }

    public void f(String s) {
        onZjVoiceComplete();
    }


    @Override
    public void loadRedAd() {
        super.loadRedAd();
        loadVoiceAd();
    }

    @Override
    public void onAdClose() {
        onZjAdClose();
    }

    @Override
    public void onAdShow() {
        adShown = true;
        onZjAdShow();
    }

    @Override
    public void showRedAd() {
        super.showRedAd();
        SpeechVoiceSdk.getAdManger().showVoiceAd(getActivity(), this);
    }
}
