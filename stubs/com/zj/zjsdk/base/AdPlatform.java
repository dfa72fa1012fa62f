// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.content.Context;

import org.json.JSONObject;

/** An ad network's SDK as the ZJ SDK starts it; a network that is not to be had starts not. */
public abstract class AdPlatform {
    private final Context context;
    protected JSONObject config;

    public AdPlatform(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    protected Context getContext() {
        return context;
    }

    public boolean init() {
        return initSdk();
    }

    public boolean initSdk() {
        return false;
    }
}
