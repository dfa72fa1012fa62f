// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.core;

import android.content.Context;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.core.init.SdkInitManager;

/** Starts the SDK's own init (SdkInitManager), which answers through the init listener. */
public class SdkCore2 {
    private static SdkCore2 instance;
    private static boolean debug;

    public static synchronized SdkCore2 getInstance() {
        if (instance == null) instance = new SdkCore2();
        return instance;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
        com.zj.zjsdk.core.config.ZjSdkConfig.isDebug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public void init(Context context, String appId, String[] options, ZjSdk.ZjSdkInitListener listener) {
        SdkInitManager.getInstance().init(context, appId, listener);
    }
}
