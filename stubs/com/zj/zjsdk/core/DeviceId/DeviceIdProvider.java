// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;

/** Fetches and keeps the device id the SDK reports with (see ZjDeviceId). */
public class DeviceIdProvider {
    private static DeviceIdProvider instance;
    private String deviceId;

    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) instance = new DeviceIdProvider();
        return instance;
    }

    public void fetchDeviceId(Context context) {
        deviceId = ZjDeviceId.getDeviceId(context);
    }

    public String getDeviceId() {
        return deviceId;
    }
}
