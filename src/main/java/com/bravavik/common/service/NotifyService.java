/*
 * Listens on the logged-in user's MQTT topic and turns incoming messages into doorbell call
 * screens, push notifications and cached device state. onCreate loads the topic from preferences
 * and creates the listener list and device map. onBind, when logged in, registers the topic with
 * AvlibSdk and NetApiManager and installs this service as the arrival listener. Each message
 * reaching onChange is first passed raw to the registered MessageListeners, then parsed to a map
 * and routed by its "type" field in handleArriveMessage. Some doorbell events first query the
 * server for the device's push setting before PushMessageHelper launches the call screen.
 */
package com.bravavik.common.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.PushMessageHelper;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.galsania.avlib.basemedia.NetApiManager;
import com.galsania.avlib.bean.DeviceBindStatusBean;

import api.AvlibSdk;

import app.view.LegacyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class NotifyService extends Service implements LegacyListener {
    private static final String TAG = "NotifyService";

    private String topic;
    private List<MessageListener> listeners;
    /**
     * Keyed by device id, it holds only the "format_tf_status" value taken from DEVICE_REPORT
     * messages, for as long as this service instance lives.
     */
    private Map<String, Map<String, Object>> deviceInfoMap;

    /**
     * These LegacyListener callbacks, like onEvent, are left empty; of the listener methods only
     * onChange does work here.
     */
    @Override
    public void onDeviceInfo(DeviceBindStatusBean deviceBindStatusBean) {

    }

    @Override
    public void onNotify(String iotId, String data) {

    }

    @Override
    public void onMessage(String messages) {

    }

    public class LocalBinder extends Binder {
        public NotifyService getService() {
            return NotifyService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogAppUtils.logD(TAG, "onBind()");
        // The subscription is set up only if the user is logged in at bind time. The topic was
        // already loaded in onCreate, which runs before onBind.
        if (SessionController.getInstance().isLoggedIn()) {
            initMqtt();
        }
        return new LocalBinder();
    }

    @Override
    public void onEvent(String name, String status) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogAppUtils.logD(TAG, "onCreate()");

        // Read once per service instance, so a topic saved later is not seen until the service is
        // created again.
        topic = SessionController.getInstance().getPreferenceString("topic");
        LogAppUtils.logD(TAG, "topic: " + topic);

        deviceInfoMap = new HashMap<>();
        listeners = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogAppUtils.logD(TAG, "onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogAppUtils.logD(TAG, "onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogAppUtils.logD(TAG, "onUnbind()");
        return super.onUnbind(intent);
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        try {
            NetApiManager.getInstance().unSbuScribe(topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(MessageListener listener) {
        // Skips null lists and duplicates, so each listener receives a given message once.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Unknown ids get a fresh empty map, so callers never receive null. Entries added to that map
     * are not stored.
     */
    public Map<String, Object> getDeviceInfo(String deviceId) {
        Map<String, Object> deviceInfo = deviceInfoMap.get(deviceId);

        if (deviceInfo == null) {
            deviceInfo = new HashMap<>();
        }

        return deviceInfo;
    }

    private void showDoorbellNotification(String deviceId, String deviceName, String deviceType, String tfEventId) {
        PushMessageHelper.getInstance().launchCallScreen(this, "DOORBELL", deviceId, deviceName, deviceType, tfEventId);
    }

    /**
     * Copies only format_tf_status into the device's stored map, creating the map on the first
     * report. Reports without that key are skipped. An empty value keeps the previous one, for
     * example an earlier "1" stays when "" arrives.
     */
    private void updateDeviceInfo(String deviceId, Map<String,Object> deviceInfo) {
        if(deviceInfo.get("format_tf_status")==null) return;
        Map<String, Object> infoMap = null;
        if (deviceInfoMap.containsKey(deviceId)) {
            infoMap = deviceInfoMap.get(deviceId);
        }

        if (infoMap == null) {
            infoMap = new HashMap<>();
        }

        String value = ResultUtils.getStringFromResult(deviceInfo, "format_tf_status");
        if (!TextUtils.isEmpty(value)) {
            infoMap.put("format_tf_status", value);
        }
        deviceInfoMap.put(deviceId, infoMap);
        LogAppUtils.debug("设备信息表："+deviceInfoMap.toString());
    }

    private void dispatchDoorbell(String deviceId, String deviceName, String deviceType, String tfEventId) {
        DeviceType type = DeviceType.getDeviceType(deviceType);

        // These five models check call_push in the device detail info; every other type checks
        // bell_push in the device settings.
        if (DeviceType.XZLQ51 == type|| DeviceType.XZLQ41 == type|| DeviceType.XZLQ43 == type|| DeviceType.XZLQ45 == type|| DeviceType.XZLQ33 == type) {
            // The lookup answers asynchronously through the lambda, so the call screen can appear
            // after this method returns.
            ApiClient.getInstance().getDeviceDetailInfo("NotifyService", deviceId, entity -> checkCallPush(deviceId, deviceName, deviceType, tfEventId, entity));
        } else {
            ApiClient.getInstance().getDeviceSettings("NotifyService", deviceId, entity -> checkBellPush(deviceId, deviceName, deviceType, tfEventId, entity));
        }
    }

    /**
     * Does nothing when the topic is empty. The same auth token and topic go to both AvlibSdk and
     * NetApiManager, after which arrivals reach onChange.
     */
    private void initMqtt() {
        if (!StringUtils.isEmpty(topic)) {
            try {
                AvlibSdk.bindDevice(SessionController.getInstance().getPreferenceString("auth_token"), topic);
                NetApiManager.getInstance().initNetApiManager(SessionController.getInstance().getPreferenceString("auth_token"), topic);
                NetApiManager.getInstance().setOnMqttArrivedListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Launches the call screen only if the lookup succeeds and call_push is "3"; any other value
     * or a failed lookup drops the event.
     */
    private void checkCallPush(String deviceId, String deviceName, String deviceType, String tfEventId, NetEntity entity) {
        ApiClient.getInstance().parseResult(entity, result -> {
            if (Cfg.OperationResultType.SUCCESS == result) {
                String callPush = ResultUtils.getStringFromResult(entity.getResultMap(), "call_push");
                if ("3".equals(callPush)) {
                    showDoorbellNotification(deviceId, deviceName, deviceType, tfEventId);
                }
            }
        });
    }

    /**
     * Same as checkCallPush but keyed on bell_push, which must equal "2"; the local variable keeps
     * the name callPush.
     */
    private void checkBellPush(String deviceId, String deviceName, String deviceType, String tfEventId, NetEntity entity) {
        ApiClient.getInstance().parseResult(entity, result -> {
            if (Cfg.OperationResultType.SUCCESS == result) {
                String callPush = ResultUtils.getStringFromResult(entity.getResultMap(), "bell_push");
                if ("2".equals(callPush)) {
                    showDoorbellNotification(deviceId, deviceName, deviceType, tfEventId);
                }
            }
        });
    }

    /**
     * Routes on the top-level "type": SERVER_PUSH goes to PushMessageHelper, DOORBELL and
     * DEVICE_REPORT may trigger a push-setting lookup, and DEVICE_CALL shows the call screen at
     * once. Other types are ignored.
     */
    private void handleArriveMessage(Map<String, Object> resultMap) {
        String type = ResultUtils.getStringFromResult(resultMap, "type");
        String deviceType = ResultUtils.getStringFromResult(resultMap, "device_type");

        // 平台服务器推送
        if ("SERVER_PUSH".equals(type)) {
            Map<String, Object> dataMap = ResultUtils.getMapFromResult(resultMap, "data");
            // Server pushes whose data type is "5" are dropped before reaching PushMessageHelper.
            if ("5".equals(ResultUtils.getStringFromResult(dataMap, "type"))) {
                return;
            }
            PushMessageHelper.getInstance().onMqttNotifyMsg(this, dataMap);
            // 门铃
        } else if ("DOORBELL".equals(type) && (DeviceType.isI9MAX(DeviceType.getDeviceType(deviceType)) || DeviceType.isI10MSeries(DeviceType.getDeviceType(deviceType)) || DeviceType.OneKey == DeviceType.getDeviceType(deviceType))) {
            String deviceId = ResultUtils.getStringFromResult(resultMap, "device_id");
            String deviceName = ResultUtils.getStringFromResult(resultMap, "device_name");
            String tfEventId = ResultUtils.getStringFromResult(resultMap, "event_id");
            dispatchDoorbell(deviceId, deviceName, deviceType, tfEventId);
            // 设备事件
        } else if ("DEVICE_REPORT".equals(type)) {
            Map<String, Object> dataMap = ResultUtils.getMapFromResult(resultMap, "data");
            String deviceId = ResultUtils.getStringFromResult(resultMap, "device_id");
            // The device cache is updated on every report, before any call checks.
            updateDeviceInfo(deviceId, dataMap);
            // 门铃或设备呼叫
            if (1 == ResultUtils.getIntFromResult(dataMap, "doorbell") || 1 == ResultUtils.getIntFromResult(dataMap, "device_call")) {
                String deviceName = ResultUtils.getStringFromResult(resultMap, "device_name");
                String tfEventId = ResultUtils.getStringFromResult(resultMap, "event_id");
                dispatchDoorbell(deviceId, deviceName, deviceType, tfEventId);
            } else if (10 == ResultUtils.getIntFromResult(resultMap, "event_type")) {
                if (1 == ResultUtils.getIntFromResult(resultMap, "report_type")) {
                    String deviceName = ResultUtils.getStringFromResult(resultMap, "device_name");
                    String tfEventId = ResultUtils.getStringFromResult(resultMap, "event_id");
                    dispatchDoorbell(deviceId, deviceName, deviceType, tfEventId);
                }
            }
            // 设备呼叫
        } else if ("DEVICE_CALL".equals(type) && DeviceType.isQT2(DeviceType.getDeviceType(deviceType))) {
            String deviceId = ResultUtils.getStringFromResult(resultMap, "device_id");
            String deviceName = ResultUtils.getStringFromResult(resultMap, "device_name");
            String tfEventId = ResultUtils.getStringFromResult(resultMap, "event_id");
            showDoorbellNotification(deviceId, deviceName, deviceType, tfEventId);
        }
    }

    @Override
    public void onChange(String topic, String msg) {
        // Messages on any topic other than the one loaded in onCreate are ignored.
        if (!TextUtils.isEmpty(topic) && topic.equals(this.topic)) {
            LogAppUtils.logD(TAG, "MqttArriveMsg: " + msg);

            // Listeners receive the raw string before parsing, so they still get messages that
            // fail to parse as JSON.
            if (!listeners.isEmpty()) {
                for (MessageListener listener : listeners) {
                    listener.onMessage(msg);
                }
            }

            Map<String, Object> resultMap;
            try {
                // On a JSONException the trace is printed and the message is not routed.
                resultMap = JsonUtils.jsonToMap(msg);
                if (!resultMap.isEmpty()) {
                    NotifyService.this.handleArriveMessage(resultMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface MessageListener {
        void onMessage(String msg);
    }
}
