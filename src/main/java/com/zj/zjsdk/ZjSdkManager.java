/*
 * Process-wide singleton that relays broadcast events from a MessageReceiver to the host's
 * ZjH5ContentListener. playGame registers the receiver through onResume, stores the current ZjUser
 * and starts the game screen; onPause unregisters it and drops the listener. Each event callback
 * forwards to the listener only when one is set. Where the listener takes a user, the stored
 * ZjUser is passed in place of the received uId.
 */
package com.zj.zjsdk;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.core.broadcast.BroadcastHelper;
import com.zj.zjsdk.core.broadcast.MessageReceiver;

public class ZjSdkManager implements MessageReceiver.MessageListener {
    private static final String TAG = "ZjSdkManager";
    private static ZjSdkManager instance;

    /**
     * Passed to BroadcastHelper.startGameActivity by playGame; it is null unless assigned.
     */
    public String appID;
    /**
     * Set by playGame; the event callbacks hand this object to the listener.
     */
    private ZjUser user;
    /**
     * The receiver returned by BroadcastHelper.register; null while nothing is registered.
     */
    private MessageReceiver msgBridge;
    private ZjH5ContentListener sdkListener;
    /**
     * Context the receiver was last registered on; onResume compares against it to avoid
     * registering twice.
     */
    private Context context;

    private ZjSdkManager() {
    }

    public static ZjSdkManager instance() {
        if (instance == null)
            instance = new ZjSdkManager();
        return instance;
    }


    @Override
    public void onGameExit(String uId) {
        if (this.sdkListener != null) this.sdkListener.onGameExit(user);
        Log.i(TAG, "onGameExit");
    }

    @Override
    public void onIntegralExpend(String uId, int expend) {
        if (this.sdkListener != null) this.sdkListener.onIntegralExpend(user, expend);
        Log.i(TAG, "onIntegralExpend");
    }

    @Override
    public void onIntegralNotEnough(String uId, int remain) {
        if (this.sdkListener != null) this.sdkListener.onIntegralNotEnough(user, remain);
        Log.i(TAG, "onIntegralNotEnough");
    }

    @Override
    public void onFinishTasks(String uId, int integral) {
        if (this.sdkListener != null) this.sdkListener.onFinishTasks(user, integral);
        Log.i(TAG, "onFinishTasks");
    }


    @Override
    public void onZjAdLoaded(String adId) {
        if (this.sdkListener != null) {
            this.sdkListener.onZjAdLoaded(adId);
        }
        Log.i(TAG, "onZjAdLoaded");
    }

    @Override
    public void onZjAdClick() {
        if (this.sdkListener != null) {
            this.sdkListener.onZjAdClick();
        }
        Log.i(TAG, "onZjAdClick");
    }

    @Override
    public void onZjAdReward(String adId, int integral) {
        if (this.sdkListener != null) {
            this.sdkListener.onZjAdReward(user, integral);
        }
        Log.i(TAG, "onZjAdReward");
    }

    @Override
    public void onZjAdReward1(String adId) {
        if (this.sdkListener != null) {
            this.sdkListener.onZjAdReward(adId);
        }
    }

    @Override
    public void onZjAdTradeId(String tradeId) {
        if (this.sdkListener != null) {
            this.sdkListener.onZjAdTradeId(tradeId);
        }
        Log.i(TAG, "onZjAdTradeId");
    }

    @Override
    public void onZjUserBehavior(String tradeId) {
        if (this.sdkListener != null) {
            this.sdkListener.onZjUserBehavior(tradeId);
        }
        Log.i(TAG, "onZjUserBehavior");
    }




    /**
     * Unregisters from the context saved by onResume, not from mContext. It also nulls the
     * listener, so events arriving afterwards are dropped.
     */
    public void onPause(Context mContext) {
        this.unregisterBridge(this.context);
        this.sdkListener = null;
    }

    /**
     * The listener is always replaced first. With the same context and a live receiver, nothing
     * else changes. After onPause, the same context re-registers because msgBridge is null. A new
     * context first unregisters from the old one, then registers on the new one.
     */
    public void onResume(Context applicationContext, ZjH5ContentListener listener) {
        this.sdkListener = listener;
        if (this.context == applicationContext) {
            if (this.msgBridge != null) return;
        } else {
            if (this.context != null && this.msgBridge != null) {
                this.unregisterBridge(this.context);
            }
            this.context = applicationContext;
        }
        this.registerBridge(applicationContext);
    }

    private void registerBridge(Context context) {
        this.msgBridge = BroadcastHelper.register(context, this);
    }

    private void unregisterBridge(Context context) {
        // The stored context is kept, so a later onResume with the same context registers again.
        BroadcastHelper.unregister(context, this.msgBridge);
        this.msgBridge = null;
    }

    /**
     * onResume runs first so the receiver is listening before the game activity starts. The user
     * is stored before launch so events from that session report it.
     */
    public void playGame(final Context mContext, ZjH5ContentListener listener, final ZjUser zjUser, String url, String type) {
        this.onResume(mContext, listener);
        this.user = zjUser;
        BroadcastHelper.startGameActivity(mContext, this.user, url, type, appID);
    }
}
