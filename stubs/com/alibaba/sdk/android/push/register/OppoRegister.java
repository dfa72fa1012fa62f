// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served): no push
// server.
// The vendor channel has no server here: registering does nothing.
package com.alibaba.sdk.android.push.register;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(android.content.Context context, String appKey, String appSecret) {
    }
}
