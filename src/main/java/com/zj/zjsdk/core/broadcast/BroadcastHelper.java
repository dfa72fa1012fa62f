/*
 * Connects a host screen to the game screen. register attaches a MessageReceiver for the
 * "ZJSDK_Message" action and returns it; that same receiver is what unregister later detaches.
 * startGame and startGameActivity open ZjGameActivity with the user's fields and the game address
 * as extras.
 */
package com.zj.zjsdk.core.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.zj.zjsdk.ZjGameActivity;
import com.zj.zjsdk.ZjUser;

public class BroadcastHelper {

    public static MessageReceiver register(Context context, MessageReceiver.MessageListener listener) {
        MessageReceiver receiver = new MessageReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ZJSDK_Message");
        // From Android 13 the receiver is registered as not exported, so only broadcasts sent from
        // within this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below Android 13 only senders that hold this app's signature permission reach it.
            context.registerReceiver(receiver, filter, context.getPackageName() + ".permission.ZJSDK_MESSAGE", null);
        }
        return receiver;
    }

    public static void startGame(Context context, ZjUser user, String gameUrl) {
        // Passes no ad id and an empty app id; startGameActivity turns the null ad id into an
        // empty string.
        BroadcastHelper.startGameActivity(context, user, gameUrl, null, "");
    }

    public static void startGameActivity(Context context, ZjUser user, String gameUrl, String adId, String appId) {
        Intent intent = new Intent(context, ZjGameActivity.class);
        intent.addCategory("zjSdk__GameCategory");
        Bundle bundle = new Bundle();
        bundle.putString("uId", user.userID);
        bundle.putString("uName", user.userName);
        bundle.putString("uAvatar", user.userAvatar);
        bundle.putInt("uIntegral", user.userIntegral);
        bundle.putString("ext", user.ext);
        bundle.putString("deviceid", user.deviceid);
        // ptype is stored as text, e.g. 3 becomes "3", so the reader must use getString for it.
        bundle.putString("ptype", "" + user.ptype);
        bundle.putString("url", gameUrl);
        bundle.putString("adId", adId == null ? "" : adId);
        bundle.putString("appId", appId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void unregister(Context context, MessageReceiver receiver) {
        // A null context or receiver is ignored, and errors from unregistering, such as a receiver
        // that was never registered, are printed and swallowed.
        if (context != null && receiver != null)
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

}
