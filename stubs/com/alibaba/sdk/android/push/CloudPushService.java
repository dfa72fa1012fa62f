// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served): no push
// server.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void setLogLevel(int level);

    void setPushIntentService(Class<? extends AliyunMessageIntentService> service);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);

    void checkPushChannelStatus(CommonCallback callback);
}
