/*
 * Wraps the SDK's red ad, the "VoliceRedAD" type, and turns its callbacks into events for the
 * listener, with loading done through loadRedAd.
 */
package com.zj.zjsdk.js;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRedAd;
import com.zj.zjsdk.ad.ZjRedAdListener;

public class RedAdHandler extends BaseAd implements ZjRedAdListener {

    ZjRedAd redAd;

    RedAdHandler(Activity activity, String adId, AdEventListener listener) {
        super(activity, adId, listener);
        redAd = new ZjRedAd(activity, this, adId);
    }

    RedAdHandler(Activity activity, String adId, String userId, AdEventListener listener) {
        super(activity, adId, listener);
        redAd = new ZjRedAd(activity, this, adId);
        // The user id is the only extra set; a reward name and amount given to the dispatcher are
        // not used for this type.
        redAd.setUserId(userId);
    }

    @Override
    public void loadAd() {
       if (redAd != null) {
            redAd.loadRedAd();
        }
    }

    @Override
    public void onZjAdClose() {
        dispatchEvent("onZjAdClosed", "");
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        // Sends the numeric error code as text, so code 5 becomes "5", while the other handlers
        // send the message.
        dispatchEvent("onZjAdError", error.getErrorCode()+"");
    }

    @Override
    public void onZjAdLoad() {
        dispatchEvent("onZjAdLoad", "");
    }

    @Override
    public void onZjAdShow() {
        dispatchEvent("onZjAdShow", "");
    }

    @Override
    public void onZjAdSuccess() {
        // A success is reported to the page as onZjAdReward.
        dispatchEvent("onZjAdReward", "");
    }

    @Override
    public void onZjVoiceComplete() {
        dispatchEvent("onZjVoiceComplete", "");
    }

    @Override
    public void showAd() {

    }

}
