/*
 * Turns broadcasts with the "ZJSDK_Message" action into calls on one MessageListener. The "event"
 * string extra picks the callback, and the other extras supply its arguments.
 * BroadcastHelper.register builds this receiver and attaches it for that action. Events that match
 * no branch are dropped silently, and so is every event when the listener is null.
 */
package com.zj.zjsdk.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MessageReceiver extends BroadcastReceiver {

    /**
     * May be null, in which case broadcasts are still read but no callback runs.
     */
    private MessageListener listener;

    public MessageReceiver(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("test", "onZjAdaction=" + action);
        // Only this action is handled, and event names below are matched exactly and
        // case-sensitively.
        if (action.equals("ZJSDK_Message")) {
            String event = intent.getStringExtra("event");
            // uid is read for every event but is only passed to the integral, task, exit and
            // reward callbacks.
            String uid = intent.getStringExtra("uid");
            if (event.equals("integralNotEnough")) {
                // Integer extras default to 0 when absent, so a missing needIntegral arrives as 0.
                int needIntegral = intent.getIntExtra("needIntegral", 0);
                if (listener != null) {
                    listener.onIntegralNotEnough(uid, needIntegral);
                }
            } else if (event.equals("integralExpend")) {
                int expendIntegral = intent.getIntExtra("expendIntegral", 0);
                if (listener != null) {
                    listener.onIntegralExpend(uid, expendIntegral);
                }
            } else if (event.equals("finishTasks")) {
                int finishTasks = intent.getIntExtra("finishTasks", 0);
                if (listener != null) {
                    listener.onFinishTasks(uid, finishTasks);
                }
            } else if (event.equals("gameExit")) {
                if (listener != null) {
                    listener.onGameExit(uid);
                }
            } else if (event.equals("onZjAdReward")) {
                int rewardIntegral = intent.getIntExtra("rewardIntegral", 0);
                if (listener != null) {
                    listener.onZjAdReward(uid, rewardIntegral);
                }
            } else if (event.equals("onZjAdReward1")) {
                String adId = intent.getStringExtra("adId");
                if (listener != null) {
                    listener.onZjAdReward1(adId);
                }
            } else if (event.equals("onZjAdLoaded1")) {
                String adId = intent.getStringExtra("adId");
                if (listener != null) {
                    listener.onZjAdLoaded(adId);
                }
            } else if (event.equals("onZjAdTradeId")) {
                String adId = intent.getStringExtra("adId");
                if (listener != null) {
                    listener.onZjAdTradeId(adId);
                }
            } else if (event.equals("onZjAdClick1")) {
                if (listener != null) {
                    listener.onZjAdClick();
                }
            } else if (event.equals("onZjUserBehavior")) {
                String behavior = intent.getStringExtra("behavior");
                if (listener != null) {
                    listener.onZjUserBehavior(behavior);
                }
            }
        }
    }

    /**
     * Implemented by the host to react to game and ad events; since the receiver is registered
     * without a handler, each method runs on the main thread.
     */
    public interface MessageListener {
        void onIntegralNotEnough(String uid, int needIntegral);

        void onIntegralExpend(String uid, int expendIntegral);

        void onFinishTasks(String uid, int finishTasks);

        void onGameExit(String uid);

        void onZjAdReward(String uid, int rewardIntegral);

        void onZjAdLoaded(String adId);

        void onZjAdClick();

        void onZjAdReward1(String adId);

        void onZjAdTradeId(String adId);

        void onZjUserBehavior(String behavior);
    }
}
