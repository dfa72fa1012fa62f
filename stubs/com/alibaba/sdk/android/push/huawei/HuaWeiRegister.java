// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served): no push
// server.
// The vendor channel has no server here: registering does nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
