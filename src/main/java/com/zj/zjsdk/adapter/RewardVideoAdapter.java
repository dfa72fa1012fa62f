/*
 * Adapts the speech voice SDK to the reward-video callbacks of AdapterCallbacks, with this object
 * receiving every SDK callback. loadAd builds an AdSlot from userId and posId, asks the SDK to
 * check ad status, and then loads a voice ad. A load success is reported as loaded and cached
 * together, the read-completion callback grants the reward, and the end of the flow completes the
 * video. adShown is reset on each request and set on show, so load or read failures after display
 * are not reported as errors.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.CheckAdStatusListener;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

public class RewardVideoAdapter extends AdapterCallbacks implements CheckAdStatusListener, VoiceAdListener, VoiceAdLoadListener {


    private AdSlot adSlot;
    private boolean adShown;

    public RewardVideoAdapter(Activity activity, String zjPosId, ZjRewardVideoAdListener adListener, boolean expressAd) {
        super(activity, zjPosId, adListener, expressAd);
    }


    private AdSlot buildAdSlot() {
        return new AdSlot.Builder()
                .mediaUserId(userId)
                .resourceId(posId)
                .build();
    }


    /**
     * Builds the slot only when none exists, so repeated calls reuse the one made by loadAd.
     */
    public void requestVoiceAd() {
        adShown = false;
        if (adSlot == null) {
            adSlot = buildAdSlot();
        }

        SpeechVoiceSdk.getAdManger().loadVoiceAd(getActivity(), adSlot, this);
    }

    public void G() {
        // 检查有广告的回调
    }

    public void F(int errorCode) {
        // 检查是否有广告失败的回调
        onZjAdError(new ZjAdError(errorCode, "广告检查失败"));
    }

    /**
     * Ignored once onAdShow has set adShown, so a failed reading after display never reaches
     * onZjAdError.
     */
    public void B(int errorCode) {
        // 广告加载失败的回调
        if (!adShown) {
            onZjAdError(new ZjAdError(errorCode, "广告加载失败或用户朗读失败"));
        }
    }

    public void onAdLoadError(int errorCode, String errorMsg) {
        // 广告流程异常的回调
        onZjAdError(new ZjAdError(errorCode, errorMsg));
    }

    /**
     * The four SDK values are not used; success is reported as loaded for posId and immediately as
     * cached.
     */
    public void D(int taskLength, int voiceSize, int voiceFee, int waitTime) {
        // 广告加载成功的回调
        onZjAdLoaded(posId);
        onZjAdVideoCached();
    }

    public void E(String showNotice) {
        // 用户朗读完成触发该回调
        onZjAdReward(showNotice);
    }

    public void H(String showNotice) {
        // 广告流程完全结束的回调
        onZjAdVideoComplete();
    }

    @Override
    public void onAdClose() {
        // 广告关闭的回调
        onZjAdClose();
    }

    @Override
    public void onAdShow() {
        // 广告展示的回调
        adShown = true;
        onZjAdShow();
    }

    // 外部调用
    @Override
    public void showAD() {
        showVoiceAd();
    }

    private void showVoiceAd() {

        SpeechVoiceSdk.getAdManger().showVoiceAd(getActivity(), this);
    }

    /**
     * The passed activity is ignored; the ad is shown on the activity held by the base.
     */
    @Override
    public void showAD(Activity activity) {
        showVoiceAd();
    }

    @Override
    public void loadAd() {

        // Rebuilding the slot picks up the current userId. The status check and the load both use
        // it, and the load starts without waiting for the check result.
        adSlot = null;
        adSlot = buildAdSlot();
        SpeechVoiceSdk.getAdManger().checkAdStatus(getActivity(), adSlot, this);
        requestVoiceAd();
    }


    /**
     * These are fixed values: no expiry is reported, and hasShown stays false even after onAdShow.
     */
    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void destroy() {
    }


}
