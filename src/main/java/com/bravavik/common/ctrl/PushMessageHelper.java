/*
 * Receives push messages from two sources and turns them into app actions: login-conflict checks,
 * share results, home-list broadcasts, and system notifications that open a device page, call
 * screen, mall or web page when tapped. MQTT messages go through handleMessage, which drops
 * repeated msg_id values and may post a notification. Ali messages go through handleSilentMessage,
 * which never posts one. Each notification gets an id from notifyIdSeed, and its device id is kept
 * in notifyIdToDeviceId. When a "camera_del" broadcast arrives for that device, onDateReceiver
 * cancels the notification.
 */
package com.bravavik.common.ctrl;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.broadcast.Receiver;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.CallActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.IntercomActivity;
import com.bravavik.common.ui.activity.TwoWayCallActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMessageHelper implements Receiver.OnBroadcastReceiverListener {
    private static final String TAG = "ShareHelper";
    /**
     * Double-checked singleton; volatile makes the constructed object visible to other threads
     * before they read a non-null reference.
     */
    private static volatile PushMessageHelper instance;
    /**
     * 最近接收的消息id，用于过滤重复消息
     */
    private final List<String> recentMsgIds = new ArrayList<>();
    /**
     * 消息类型  3、9: 分享回调　　4: 报警事件，打开设备详情
     * 5、6: 门铃呼叫　　7: 打开商城　　8：跳转到指定的url网页
     * 10：家庭变化后推送
     */
    public static final String TYPE_CODE_1 = "1";
    /**
     * Only the string value matters; the payload's "type" field is compared against these with
     * equals.
     */
    public static final String TYPE_CODE_2 = "2";
    public static final String TYPE_CODE_3 = "3";
    public static final String TYPE_CODE_4 = "4";
    public static final String TYPE_CODE_5 = "5";
    public static final String TYPE_CODE_6 = "6";
    public static final String TYPE_CODE_7 = "7";
    public static final String TYPE_CODE_8 = "8";
    public static final String TYPE_CODE_9 = "9";
    public static final String TYPE_CODE_10 = "10";

    /**
     * Maps each posted notification id to the payload's device_id, so onDateReceiver can cancel
     * notifications for a deleted device; entries are never removed.
     */
    private final HashMap<Integer, String> notifyIdToDeviceId = new HashMap<>();
    /**
     * Set on every showNotification call, or lazily by cancelAllNotifications; stays null until
     * one of them runs, which onDateReceiver checks for.
     */
    private NotificationManager notificationManager;
    /**
     * Incremented before use, so the first notification id is 101 and later ones count up from
     * there.
     */
    private int notifyIdSeed = 100;

    private PushMessageHelper() {
        // Registers for app broadcasts so that onDateReceiver is called; this happens once, when
        // getInstance first builds the object.
        ProjectContext.appContext.addReceiver(this);
    }

    public static PushMessageHelper getInstance() {
        if (instance == null) {
            synchronized (PushMessageHelper.class) {
                if (instance == null) {
                    instance = new PushMessageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 处理接收到的消息
     */
    private synchronized void handleMessage(Context context, Map<String, Object> content, String msg_id) {
        // synchronized keeps the check-then-add on recentMsgIds atomic when two pushes with the
        // same id arrive at once.
        if (recentMsgIds.contains(msg_id)) {// 过滤重复消息
            return;
        }
        // Keeps a rolling window of 20 ids, evicting the oldest: after ids m1..m20, a new m21
        // removes m1, so a late repeat of m1 would be handled again.
        if (recentMsgIds.size() >= 20) {
            recentMsgIds.remove(0);
        }
        recentMsgIds.add(msg_id);

        String type = ResultUtils.getStringFromResult(content, "type");
        if (TYPE_CODE_1.equals(type)) {
            // 不处理
        } else if (TYPE_CODE_2.equals(type)) {
            // Type 2 means the session was taken elsewhere: mark logged out, then let BaseContext
            // run its conflict handling.
            BaseContext.instance.setLoginState(0);
            BaseContext.instance.checkLoginConflict();
        } else if (TYPE_CODE_3.equals(type)) {
            // 分享的回调
            String shareResult = ResultUtils.getStringFromResult(content, "msg");
            // A missing share_id falls back to "xxx" rather than null before being passed to
            // onShareResult.
            String share_id = ResultUtils.getStringFromResult(content, "share_id", "xxx");
            BaseContext.instance.onShareResult(type, share_id, shareResult);
            SharedWorkerThread.stopShared();
            // Share results are notified only while the app is in the background; in the
            // foreground the onShareResult callback is enough.
            if (SystemUtils.isBackground(context)) {
                showNotification(context, content, type, true);
            }
        } else if (TYPE_CODE_4.equals(type)) {
            showNotification(context, content, type, true);
        } else if (TYPE_CODE_5.equals(type)) {
            showNotification(context, content, type, true);
        } else if (TYPE_CODE_6.equals(type)) {
            showNotification(context, content, type, true);
        } else if (TYPE_CODE_7.equals(type)) {
            showNotification(context, content, type, true);
        } else if (TYPE_CODE_8.equals(type)) {
            showNotification(context, content, type, true);
        } else if (TYPE_CODE_9.equals(type)) {
            // 分享的回调
            String shareResult = ResultUtils.getStringFromResult(content, "msg");
            String share_id = ResultUtils.getStringFromResult(content, "share_id", "xxx");
            BaseContext.instance.onShareResult(type, share_id, shareResult);
            SharedWorkerThread.stopShared();
            if (SystemUtils.isBackground(context)) {
                showNotification(context, content, type, true);
            }
        } else if (TYPE_CODE_10.equals(type)) {
            // 刷新家庭列表
            showNotification(context, content, type, false);
            // The home-list refresh is broadcast whether or not a notification was posted.
            sendHomeChangeBroadcast(content);
        }
    }

    private void showNotification(Context context, Map<String, Object> extra, String type, boolean isGotoDevice) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Allocates a fresh id so each notification, and its PendingIntent request code, stays
        // distinct.
        int notify_id = ++notifyIdSeed;
        PendingIntent content = null;
        if (isGotoDevice) {
            content = createPendingIntent(context, extra, type, notify_id);
        }
        // No tap target means nothing is posted: this covers isGotoDevice false and
        // createPendingIntent returning null, e.g. when the user is already on that device's
        // detail page.
        if (content == null) {
            return;
        }
        // Android 8.0+ requires a channel; importance and lights are set on the channel there,
        // while the older branch sets priority and lights on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String appName = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            final String channelId = "com.bravavik.insighthome.channel";
            Notification notification = new Notification.Builder(context).setChannelId(channelId)
                    .setContentTitle(ResultUtils.getStringFromResult(extra, "title"))
                    .setContentText(ResultUtils.getStringFromResult(extra, "msg"))
                    .setContentIntent(isGotoDevice ? content : null)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setColor(Color.parseColor("#000000"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .build();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, appName, importance);
            notificationChannel.enableLights(true);
            // Calling this on every notification is harmless: creating an existing channel id does
            // not reset the user's channel settings.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(notifyIdSeed, notification);

        } else {
            Notification notification = new Notification.Builder(context)
                    .setContentTitle(ResultUtils.getStringFromResult(extra, "title"))
                    .setContentText(ResultUtils.getStringFromResult(extra, "msg"))
                    .setContentIntent(isGotoDevice ? content : null)
                    .setLights(0xff00ff00, 1000, 2000)// 呼吸灯的参数：（颜色，亮所维持时间，暗所维持时间）
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setColor(Color.parseColor("#000000"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))// 大图标
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_LIGHTS)// 默认的提示效果：呼吸灯
                    .setAutoCancel(true)
                    .build();
            notificationManager.notify(notifyIdSeed, notification);
        }
    }

    /**
     * Java-serializes obj into a byte array; on IOException it returns whatever bytes were written
     * before the failure.
     */
    public static byte[] serialize(Object obj) {
        ObjectOutputStream obi = null;
        ByteArrayOutputStream bai = null;
        try {
            bai = new ByteArrayOutputStream();
            obi = new ObjectOutputStream(bai);
            obi.writeObject(obj);
            return bai.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bai.toByteArray();
    }

    private PendingIntent createPendingIntent(Context context, Map<String, Object> extra, String type, int notify_id) {
        // Recorded before any branch, so the device id is mapped even when this method returns
        // null.
        notifyIdToDeviceId.put(notify_id, ResultUtils.getStringFromResult(extra, "device_id"));
        Intent intent = new Intent();
        if (TYPE_CODE_4.equals(type)) {
            DeviceType deviceType = DeviceType.getDeviceType(ResultUtils.getStringFromResult(extra, "device_type"));
            // Only camera-like, I10M, doorbell and I9MAX device types get a detail-page target;
            // other types fall through to an intent with no target class.
            if (DeviceType.isCameraDevice(deviceType) || DeviceType.isI10MSeries(deviceType)
                    || DeviceType.isDoorbell(deviceType) || DeviceType.isI9MAX(deviceType)) {
                String deviceId = ResultUtils.getStringFromResult(extra, "device_id");
                // 已在该设备的详情页时不再跳转
                if (ActivityUtils.getInstanse().currentActivity() instanceof DeviceInfoActivity) {
                    DeviceInfoActivity deviceInfoActivity = (DeviceInfoActivity) ActivityUtils.getInstanse().currentActivity();
                    // Returning null here makes showNotification skip posting, so an alarm for the
                    // device already on screen shows nothing.
                    if (deviceId.equals(deviceInfoActivity.camera.getCameraId())) {
                        return null;
                    }
                }
                CameraDevice2 bean = new CameraDevice2();
                bean.setCameraName(ResultUtils.getStringFromResult(extra, "device_name"));
                bean.setCameraId(deviceId);
                bean.setTypeId(ResultUtils.getStringFromResult(extra, "device_type"));
                // "is_share" is passed as the raw map value and "pact_version" defaults to 3 when
                // absent; permission is always set to "1".
                bean.setShare(extra.get("is_share"));
                bean.setPactVersion(ResultUtils.getIntFromResult(extra, "pact_version", 3));
                bean.setPermission("1");
                intent.setClass(context, DeviceInfoActivity.class);
                intent.putExtra("intent_bean", bean);
            }
        } else if (TYPE_CODE_5.equals(type)) {
            String deviceType = ResultUtils.getStringFromResult(extra, "device_type");
            // Doorbell calls (types 5 and 6) build their own intent and flags and skip the shared
            // flag setup below.
            return createCallIntent(context, ResultUtils.getStringFromResult(extra, "device_id"), ResultUtils.getStringFromResult(extra, "device_name"), ResultUtils.getStringFromResult(extra, "device_type"));
        } else if (TYPE_CODE_6.equals(type)) {
            String deviceType = ResultUtils.getStringFromResult(extra, "device_type");
            return createCallIntent(context, ResultUtils.getStringFromResult(extra, "device_id"), ResultUtils.getStringFromResult(extra, "device_name"), ResultUtils.getStringFromResult(extra, "device_type"));
        } else if (TYPE_CODE_7.equals(type)) {
            intent.setClass(context, HomeActivity.class);
            intent.putExtra("intent_start_mall", "intent_start_mall");
        } else if (TYPE_CODE_8.equals(type)) {
            intent.setClass(context, BrowserActivity.class);
            intent.putExtra("intent_string", ResultUtils.getStringFromResult(extra, "url"));
        }
        // NEW_TASK is required because the intent may be started from a non-activity context;
        // CLEAR_TOP drops activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using notify_id as the request code keeps each notification's PendingIntent separate, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one.
        return PendingIntent.getActivity(context, notify_id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 创建门铃呼叫页面的跳转
     */
    private PendingIntent createCallIntent(Context context, String deviceId, String deviceName, String deviceType) {
        Intent intent = new Intent();
        DeviceType dt = DeviceType.getDeviceType(deviceType);
        // Devices that support two-way intercom open TwoWayCallActivity; all others open the
        // one-way CallActivity.
        if (DeviceType.isSupportTwoWayIntercom(dt)) {
            intent.setClass(context, TwoWayCallActivity.class);
        } else {
            intent.setClass(context, CallActivity.class);
        }
        intent.putExtra("intent_device_Id", deviceId);
        intent.putExtra("intent_device_name", deviceName);
        intent.putExtra("DEVICE_TYPE", deviceType);
        intent.putExtra("intent_string", "DOORBELL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The request code is read from notifyIdSeed, which at this point holds the id the caller
        // just allocated.
        return PendingIntent.getActivity(context, notifyIdSeed, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void sendHomeChangeBroadcast(Map<String, Object> data) {
        NetEntity<Map<String, Object>> netEntity = new NetEntity<>();
        // Listeners pick this up by the "change_home" task id; the raw push payload travels as the
        // request parameter.
        netEntity.setTaskId("change_home");
        netEntity.setRequestParameter(data);
        BaseContext.instance.sendBroadcast(netEntity);
    }

    public void cancelAllNotifications(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            //清除所有的通知栏
            notificationManager.cancelAll();
        }
    }

    /**
     * Entry point for Ali pushes. Type 10 messages get a timestamp msg_id so they pass the
     * empty-id check below. Processing goes through handleSilentMessage, which neither posts
     * notifications nor checks recentMsgIds.
     */
    public void onAliNotifyMsg(Context context, Map<String, Object> extra) {
        if (Cfg.IS_DEBUG) {
            LogAppUtils.logD(TAG, "onNotifyMsg Ali content: " + extra);
        }
        if (extra == null) {
            return;
        }
        if (extra.containsKey("type") && TYPE_CODE_10.equals(ResultUtils.getStringFromResult(extra, "type"))) {
            extra.put("msg_id", System.currentTimeMillis());
        }
        String msg_id = ResultUtils.getStringFromResult(extra, "msg_id");
        if (TextUtils.isEmpty(msg_id)) {
            return;
        }
        handleSilentMessage(context, extra);
    }

    /**
     * Entry point for MQTT pushes: messages without msg_id are dropped, others go through
     * duplicate filtering and may post a notification.
     */
    public void onMqttNotifyMsg(Context context, Map<String, Object> extra) {
        if (Cfg.IS_DEBUG) {
            LogAppUtils.logD(TAG, "onNotifyMsg Mqtt content: " + extra);
        }
        if (extra == null) {
            return;
        }
        String msg_id = ResultUtils.getStringFromResult(extra, "msg_id");
        if (TextUtils.isEmpty(msg_id)) {
            return;
        }
        if (Cfg.IS_DEBUG) {
            for (Map.Entry me : extra.entrySet()) {
                LogAppUtils.logD(TAG, "onNotifyMsg key: " + me.getKey() + "  value: " + me.getValue());
            }
        }
        handleMessage(context, extra, msg_id);
    }

    /**
     * Runs the same tap action a notification would, right away, without posting anything; it
     * takes a new notify id and so also adds a notifyIdToDeviceId entry.
     */
    public void sendNotificationIntent(Context context, Map<String, Object> extra) {
        try {
            int notify_id = ++notifyIdSeed;
            PendingIntent pendingIntent = createPendingIntent(context, extra, ResultUtils.getStringFromResult(extra, "type"), notify_id);
            if (pendingIntent != null) {
                pendingIntent.send();
            }
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理接收到的消息（不显示通知）
     */
    public synchronized void handleSilentMessage(Context context, Map<String, Object> content) {
        String type = ResultUtils.getStringFromResult(content, "type");
        if (TYPE_CODE_1.equals(type)) {
            // 不处理
        } else if (TYPE_CODE_2.equals(type)) {
            BaseContext.instance.setLoginState(0);
            BaseContext.instance.checkLoginConflict();
        } else if (TYPE_CODE_3.equals(type)) {
            // 分享的回调
            String shareResult = ResultUtils.getStringFromResult(content, "msg");
            String share_id = ResultUtils.getStringFromResult(content, "share_id", "xxx");
            BaseContext.instance.onShareResult(type, share_id, shareResult);
            SharedWorkerThread.stopShared();
        } else if (TYPE_CODE_9.equals(type)) {
            // 分享的回调
            String shareResult = ResultUtils.getStringFromResult(content, "msg");
            String share_id = ResultUtils.getStringFromResult(content, "share_id", "xxx");
            BaseContext.instance.onShareResult(type, share_id, shareResult);
            SharedWorkerThread.stopShared();
        } else if (TYPE_CODE_10.equals(type)) {
            // 刷新家庭列表
            sendHomeChangeBroadcast(content);
        }
    }

    /**
     * Opens the call screen directly unless there is no foreground activity or an IntercomActivity
     * is already on top, which avoids stacking a second call screen.
     */
    public void launchCallScreen(Context context, String action, String deviceId, String deviceName, String deviceType, String eventId) {
        Activity topActivity = ActivityUtils.getInstanse().currentActivity();
        if (topActivity != null && !(topActivity instanceof IntercomActivity)) {
            Intent intent;
            DeviceType dt = DeviceType.getDeviceType(deviceType);
            if (DeviceType.isSupportTwoWayIntercom(dt)) {
                intent = new Intent(context, TwoWayCallActivity.class);
            } else {
                intent = new Intent(context, CallActivity.class);
            }
            intent.putExtra("intent_device_Id", deviceId);
            intent.putExtra("intent_device_name", deviceName);
            intent.putExtra("DEVICE_TYPE", deviceType);
            // Unlike createCallIntent, this passes event_id and takes intent_string from the
            // caller's action instead of a fixed "DOORBELL".
            intent.putExtra("event_id", eventId);
            intent.putExtra("intent_string", action);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    @Override
    public void onDateReceiver(NetEntity netEntity) {
        // On device deletion, the broadcast's result string is the removed device id; every
        // notification recorded for that id is cancelled.
        if ("camera_del".equals(netEntity.getTaskId()) && !notifyIdToDeviceId.isEmpty()) {
            for (Map.Entry<Integer, String> set : notifyIdToDeviceId.entrySet()) {
                if (netEntity.getResultString().equals(set.getValue())) {
                    // The manager is still null if no notification has been shown and
                    // cancelAllNotifications has not run, in which case nothing is cancelled.
                    if (notificationManager != null) {
                        notificationManager.cancel(set.getKey());
                    }
                }
            }
        }
    }
}
