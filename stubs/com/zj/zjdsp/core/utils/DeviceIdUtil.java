// Stand-in for the ZJ DSP module's DeviceIdUtil (com.zj.zjdsp, a ZJ SDK module, not published): the
// device id the ZJ SDK keeps (com.zj.zjsdk.core.DeviceId.ZjDeviceId).
package com.zj.zjdsp.core.utils;

import android.content.Context;

import com.zj.zjsdk.core.DeviceId.ZjDeviceId;

public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    public static String getDeviceUUID(Context context) {
        return ZjDeviceId.getDeviceId(context);
    }
}
