// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served): no push
// server.
// register answers with a local device id (a random id kept in the app's preferences); the
// channel switch ("on"/"off") is kept there too. No message ever arrives.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {
    private static LocalPushService service;

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        if (service == null) service = new LocalPushService(context.getApplicationContext());
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static final class LocalPushService implements CloudPushService {
        private final SharedPreferences prefs;
        private final Handler main = new Handler(Looper.getMainLooper());
        private String deviceId;

        LocalPushService(Context context) {
            prefs = context.getSharedPreferences("local_push", Context.MODE_PRIVATE);
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            String id = prefs.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", id).apply();
            }
            deviceId = id;
            String answer = id;
            main.post(() -> callback.onSuccess(answer));
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * The level is ignored in this stub, while the Aliyun SDK uses it to set how much it logs.
         */
        @Override
        public void setLogLevel(int level) {
        }

        /**
         * The class is ignored in this stub, so no message is ever routed to it, while the Aliyun
         * SDK delivers pushes to that service.
         */
        @Override
        public void setPushIntentService(Class<? extends AliyunMessageIntentService> service) {
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            switchChannel(true, callback);
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            switchChannel(false, callback);
        }

        private void switchChannel(boolean on, CommonCallback callback) {
            if (deviceId == null) {
                main.post(() -> callback.onFailed("not_registered", "push is not registered"));
                return;
            }
            prefs.edit().putBoolean("channel_on", on).apply();
            main.post(() -> callback.onSuccess(on ? "on" : "off"));
        }

        @Override
        public void checkPushChannelStatus(CommonCallback callback) {
            boolean on = prefs.getBoolean("channel_on", true);
            main.post(() -> callback.onSuccess(on ? "on" : "off"));
        }
    }
}
