// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.adapter.tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

/** Holds Pangle's ad loader once Pangle is started; Pangle is not to be had, so it never is. */
public class TtAdManager {
    private static TtAdManager instance;
    public TTAdNative adNative;

    public static synchronized TtAdManager getInstance(Context context) {
        if (instance == null) instance = new TtAdManager();
        return instance;
    }

    public boolean isInitialized(Context context) {
        return adNative != null;
    }
}
