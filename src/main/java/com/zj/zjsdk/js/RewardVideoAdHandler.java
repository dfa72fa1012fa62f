/*
 * Wraps a reward video ad and forwards each SDK callback as an event to the listener; click, load,
 * reward and trade id callbacks also go out as an app-local broadcast with action ZJSDK_Message.
 * The ad object is built in the constructor with this handler as its listener, and the longer
 * constructor also sets user id, reward name and amount before any load. In those four callbacks
 * the broadcast is sent before the listener event.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoAdHandler extends BaseAd implements ZjRewardVideoAdListener {
    ZjRewardVideoAd rewardVideoAd;

    RewardVideoAdHandler(Activity activity, String adId, AdEventListener listener) {
        super(activity, adId, listener);
        rewardVideoAd = new ZjRewardVideoAd(activity, adId, this);

    }

    RewardVideoAdHandler(Activity activity, String adId, String userId, String rewardName, int rewardAmount, AdEventListener listener) {
        super(activity, adId, listener);
        rewardVideoAd = new ZjRewardVideoAd(activity, adId, this);
        rewardVideoAd.setUserId(userId);
        rewardVideoAd.setRewardName(rewardName);
        rewardVideoAd.setRewardAmount(rewardAmount);
    }

    @Override
    public void onZjAdClick() {
        sendClickBroadcast();
        dispatchEvent("onZjAdClick", "");
    }

    @Override
    public void onZjAdClose() {
        dispatchEvent("onZjAdClose", "");
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        dispatchEvent("onZjAdError", error.getErrorMsg());
    }

    @Override
    public void onZjAdExpose() {
        dispatchEvent("onZjAdExpose", "");
    }

    /**
     * The info string goes down both paths; the broadcast carries it under the adId extra.
     */
    @Override
    public void onZjAdLoaded(String info) {
        sendLoadedBroadcast(info);
        dispatchEvent("onZjAdLoaded", info);
    }

    @Override
    public void onZjAdReward(String info) {
        sendRewardBroadcast(info);
        dispatchEvent("onZjAdReward", info);
    }

    @Override
    public void onZjAdShow() {
        dispatchEvent("onZjAdShow", "");
    }

    @Override
    public void onZjAdShowError(ZjAdError error)
    {
    // A failure to show has its own event name, separate from onZjAdError.
    dispatchEvent("onZjAdShowError",error.getErrorMsg());
    }

    @Override
    public void onZjAdTradeId(String tradeId, String content,boolean isAward) {
        // The broadcast carries only the trade id, under the adId extra.
        sendTradeIdBroadcast(tradeId);

        // Example: trade id t1, content k and award true give
        // {"trade_id":"t1","trade_key":"k","is_verity":true} as the payload. If a put fails, the
        // exception is printed and whatever was added so far is still sent.
        JSONObject data = new JSONObject();
        try {
            data.put("trade_id", tradeId);
            data.put("trade_key", content);
            data.put("is_verity", isAward);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent("onZjAdTradeId", data.toString());
    }

    @Override
    public void onZjAdVideoCached() {
        dispatchEvent("onZjAdVideoCached", "");
    }

    @Override
    public void onZjAdVideoComplete() {
        dispatchEvent("onZjAdVideoComplete", "");
    }

    @Override
    public void loadAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.loadAd();
        }
    }

    @Override
    public void showAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    /**
     * Each broadcast method builds the same kind of intent: action ZJSDK_Message, limited to this
     * app's package by setPackage, with an event extra whose name differs from the JS event, such
     * as onZjAdReward1 here.
     */
    public void sendRewardBroadcast(String adId) {

        Log.d("test","onZjAdRewardback");

        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onZjAdReward1");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }
    public void sendLoadedBroadcast(String adId) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onZjAdLoaded1");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }
    /**
     * The click broadcast has no adId extra.
     */
    public void sendClickBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onZjAdClick1");
        activity.sendBroadcast(intent);
    }
    /**
     * Uses the same event name as the JS callback, onZjAdTradeId, unlike the suffixed reward, load
     * and click broadcasts.
     */
    public void sendTradeIdBroadcast(String adId) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onZjAdTradeId");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }
}
