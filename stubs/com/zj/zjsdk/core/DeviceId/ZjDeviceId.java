// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;

import com.zj.zjsdk.core.PreferenceStore;

import java.util.UUID;

/** A random device id, made once and kept in the SDK's preferences. */
public final class ZjDeviceId {
    private ZjDeviceId() {
    }

    public static synchronized String getDeviceId(Context context) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        String id = store.getString("zj_device_id");
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.putString("zj_device_id", id);
        }
        return id;
    }
}
