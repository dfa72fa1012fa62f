/*
 * Bridges an app-level listener and result callbacks to two channels: the MQTT message client and
 * a DeviceStatusApi HTTP client. Messages from the message client are parsed as JSON in
 * userMessageArriver. They are routed by their type field, and by the keys of their data object,
 * to the LegacyListener set through setOnMqttArrivedListener. Wake-up and firmware upgrade
 * requests start over HTTP and finish over MQTT: the pending device id is kept in a field so that
 * a later online or upgrade-status message can be matched to it. initApi must build netApi and
 * initNetApiManager must succeed before any request method runs; until then each one fails its
 * callback with -1 and "uninitialized".
 */
package com.galsania.avlib.basemedia;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.galsania.avlib.bean.DeviceBindStatusBean;
import com.galsania.avlib.bean.FirmwareVersionBean;
import com.galsania.avlib.bean.LegacyResult;
import com.galsania.avlib.bean.TaskResult;
import com.galsania.avlib.bean.UpdateStatus;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.MqttManager;
import com.galsania.sdlib.espble.JsonMapUtils;

import api.AvlibSdk;

import app.view.LegacyListener;
import app.view.LegacyResultCallback;
import app.view.MessageListener;
import app.view.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import static com.galsania.avlib.utils.MapBeanMapper.getInt;
import static com.galsania.avlib.utils.MapBeanMapper.getMap;
import static com.galsania.avlib.utils.MapBeanMapper.getString;
import static com.galsania.avlib.utils.MapBeanMapper.toBean;

@Deprecated
public class NetApiManager implements MessageListener {
    /**
     * Created only by initApi; while it is null, every request method fails at once with
     * "uninitialized".
     */
    private DeviceStatusApi netApi;
    /**
     * Eagerly created singleton; the private constructor takes the shared MqttManager instance.
     */
    private static final NetApiManager instance = new NetApiManager();
    /**
     * Becomes true on the first call with a non-empty token and client id, and nothing in this
     * class sets it back to false.
     */
    private boolean initialized;
    private MqttManager mqttController;
    /**
     * Device whose upgrade progress upgradeHelper tracks. It is set when an upgrade request
     * succeeds and compared with the device_id of update_firmware_status messages.
     */
    private String upgradingDeviceId = "";
    /**
     * Empty while no wake-up is pending. It is set after the wake-up request succeeds and cleared
     * when that device reports online.
     */
    private String wakeUpDeviceId = "";
    LegacyResultCallback<UpdateStatus> upgradeCallback;
    LegacyResultCallback<Integer> wakeUpCallback;
    /**
     * Result delivered once when the wake-up HTTP request succeeds, then kept so it can be
     * delivered again when the device comes online.
     */
    private LegacyResult wakeUpResult;
    private UpgradeProgressTimer upgradeHelper;

    /**
     * Registers this object with the message client and calls unbindTopic before the inputs are
     * checked, so both happen even when token or clientId is empty. An empty token or client id
     * leaves initialized as it was, so after one success a later bad call still returns true. The
     * token is written only into a netApi that already exists, and a later initApi call replaces
     * that object with a new one.
     */
    public boolean initNetApiManager(String token, String clientId) {
        AvlibSdk.getMessageClient().addOnMessageArrivedListener(this);
        mqttController.unbindTopic(clientId);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(clientId)) {
            if (TextUtils.isEmpty(token)) {
                AvLogger.info("token can not be empty");
            }
        } else {
            initialized = true;
            if (netApi != null) {
                netApi.authToken = token;
            }
        }
        return initialized;
    }

    @Override
    public void userMessageArriver(String topicName, String s) {
        try {
            HashMap<String, Object> msgMap = JsonMapUtils.parseJsonToMap(s);
            // Built before the type check because several branches below forward or log this JSON
            // text.
            String dataString = JsonMapUtils.mapToJsonString(getMap(msgMap, "data"));
            if ("DEVICE_REPORT".equals(getString(msgMap, "type"))) {
                String deviceId = getString(msgMap, "device_id");
                if (mqttListener != null) {
                    mqttListener.onNotify(deviceId, dataString);
                }
            } else if ("SYSTEM_NOTIFY".equals(getString(msgMap, "type"))) {
                Map<String, Object> dataMap = getMap(msgMap, "data");
                AvLogger.info("dataStr : " + dataString);
                if (dataMap.containsKey("online_status")) {
                    // In this branch device_id and status are read from the top-level message,
                    // while the firmware branch below reads them from the data object.
                    String deviceId = getString(msgMap, "device_id");
                    String status = getString(msgMap, "status");
                    // the device being woken up came online: deliver the pending wake-up result
                    if (deviceId.equals(wakeUpDeviceId) && "1".equals(status)) {
                        if (wakeUpCallback != null && wakeUpResult != null) {
                            wakeUpCallback.onResult(wakeUpResult);
                        }
                        if (wakeUpTimer != null) {
                            wakeUpTimer.cancel();
                        }
                        wakeUpDeviceId = "";
                        wakeUpCallback = null;
                    }
                    // onEvent fires for every online_status message, whether or not it ended a
                    // pending wake-up.
                    if (mqttListener != null) {
                        mqttListener.onEvent(deviceId, status);
                    }
                } else if (dataMap.containsKey("wait_bind_device")) {
                    // The wait_bind_device object is copied field by field into a
                    // DeviceBindStatusBean for onDeviceInfo.
                    Map<String, Object> doorBellMap = getMap(dataMap, "wait_bind_device");
                    DeviceBindStatusBean statusBean = new DeviceBindStatusBean();
                    statusBean.setDeviceId(getString(doorBellMap, "device_id"));
                    statusBean.setBindUser(getString(doorBellMap, "bind_user"));
                    statusBean.setDeviceType(getString(doorBellMap, "device_type"));
                    statusBean.setBindStatus(getInt(doorBellMap, "bind_status"));
                    if (mqttListener != null) {
                        mqttListener.onDeviceInfo(statusBean);
                    }
                } else if (dataMap.containsKey("update_firmware_status")) {
                    String deviceId = getString(dataMap, "device_id");
                    String upgradeStatus = getString(dataMap, "status");
                    // Status for the device being upgraded goes to upgradeHelper, which reports
                    // through the progress listener built in upgradeDevice. Status for any other
                    // device, or any status after the helper is cleared at 100 percent, is
                    // forwarded as plain JSON to onMessage.
                    if (deviceId.equals(upgradingDeviceId) && upgradeHelper != null) {
                        upgradeHelper.handleStatusCode(upgradeStatus);
                    } else {
                        if (mqttListener != null) {
                            mqttListener.onMessage(dataString);
                        }
                    }
                } else {
                    if (mqttListener != null) {
                        mqttListener.onMessage(dataString);
                    }
                }
            }
            if (mqttListener != null) {
                mqttListener.onChange(topicName, s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void messageArrived(String topic, String message) {
        if (mqttListener != null) {
            mqttListener.onChange(topic, message);
        }
    }

    public void reConMQ() {
        mqttController.reconnect();
    }


    public boolean isMqConnect() {
        return mqttController.isConnected();
    }

    public void unSbuScribeUserTopic(String clientId) {
        mqttController.unsubscribeUserTopic();
    }

    public void subScribeUserTopic(String clientId) {
        mqttController.unbindTopic(clientId);
    }

    public void subScribe(String topic, int qos) {
        mqttController.subscribe(topic, qos);
    }

    public void unSbuScribe(String... topics) {
        mqttController.unsubscribe(topics);
    }

    public void publish(String topic, String string) {
        mqttController.sendMessage(topic, string);
    }

    public void mqttDisconnect() {
        mqttController.disconnect();
    }

    private NetApiManager() {
        mqttController = MqttManager.getInstance();
    }

    public static NetApiManager getInstance() {
        return instance;
    }

    /**
     * Package-private. It reads the server URL from the AvLibManager configuration, and each call
     * replaces netApi with a fresh instance.
     */
    void initApi() {
        String serverUrl = AvLibManager.getInstance().getServerConfig().getServerUrl();
        netApi = new DeviceStatusApi(serverUrl);
    }

    private LegacyListener mqttListener;

    /**
     * The listener is stored even when this returns 1 (not yet initialized); 0 means initialized.
     */
    public int setOnMqttArrivedListener(final LegacyListener listener) {
        mqttListener = listener;

        if (!initialized) {
            return 1;
        }
        return 0;
    }

    /**
     * The result comes in two phases. callback.onResult fires with code 0 and data 0 once the HTTP
     * wake-up succeeds. The same stored result is sent to wakeUpCallback again if the device later
     * reports online_status with status "1". The callback is held in a field, so a newer call
     * replaces it for both the error path and the online notification.
     */
    public void wakeUpDevice(final String deviceId, final LegacyResultCallback<Integer> callback) {

        if (!initialized || netApi == null) {
            callback.fail(-1, "uninitialized");
            return;
        }
        wakeUpCallback = callback;

        netApi.wakeUp(deviceId, new CloudCommandApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TaskResult res = (TaskResult) result;
                wakeUpResult = new LegacyResult<>();
                wakeUpResult.setCode(0);
                wakeUpResult.setMessage(getString(res.getResultMap(), "message"));
                wakeUpResult.setData(0);

                wakeUpCallback.onResult(wakeUpResult);

                // The timer is kept so the online message can cancel it. wakeUpDeviceId is set
                // only after this point, so an online report that arrives before the HTTP success
                // is not matched.
                wakeUpTimer = new TimeoutTimer(NetApiManager.this, 20 * 1000, 5 * 1000, 1).start();
                wakeUpDeviceId = deviceId;
            }

            @Override
            public void onError(int errCode, String errMsg) {
                wakeUpCallback.fail(errCode, errMsg);
            }
        });
    }

    private CountDownTimer wakeUpTimer;

    /**
     * On HTTP success the callback first gets code 0 with update status "0". An
     * UpgradeProgressTimer is then started for the device, and each of its reports is sent to
     * upgradeCallback with the progress number as the update status. fw_lock is passed to that
     * helper unchanged. As with wake-up, the callback lives in a field, so a newer call's callback
     * receives the reports.
     */
    public void upgradeDevice(final boolean fw_lock, final String deviceId, final LegacyResultCallback<UpdateStatus> callback) {

        if (!initialized || netApi == null) {
            callback.fail(-1, "uninitialized");
            return;
        }

        upgradeCallback = callback;

        final LegacyResult<UpdateStatus> result = new LegacyResult<>();

        netApi.upgradeDevice(deviceId, new CloudCommandApi.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                TaskResult result1 = (TaskResult) response;

                upgradingDeviceId = deviceId;
                result.setCode(0);
                result.setMessage(getString(result1.getResultMap(), "message"));
                final UpdateStatus status = new UpdateStatus();
                status.setDeviceId(deviceId);
                status.setUpdateStatus("0");
                result.setData(status);

                if (upgradeCallback != null) {
                    upgradeCallback.onResult(result);
                }
                // Started with 20 * 1000 and 5 * 1000 and tag 2; the progress listener below calls
                // setStart(false) on it each time a report arrives.
                final CountDownTimer timer = new TimeoutTimer(NetApiManager.this, 1000 * 20, 1000 * 5, 2).start();

                // Only one upgrade is tracked at a time: a helper left from an earlier upgrade is
                // stopped and dropped before the new one starts.
                if (upgradeHelper != null) {
                    upgradeHelper.stop();
                    upgradeHelper = null;
                }
                upgradeHelper = new UpgradeProgressTimer();
                upgradeHelper.start(netApi, fw_lock, deviceId, new ProgressListener(status) {
                    @Override
                    public void onProgress(int errCode, int progress, String msg) {
                        // obj is cast to UpdateStatus and its update status is overwritten with
                        // the progress, so progress 45 becomes "45".
                        UpdateStatus status = (UpdateStatus) obj;
                        LegacyResult<UpdateStatus> res = new LegacyResult<>();
                        res.setCode(errCode);
                        res.setMessage(msg);
                        status.setUpdateStatus(progress + "");
                        res.setData(status);

                        if (upgradeCallback != null) {
                            upgradeCallback.onResult(res);
                        }
                        ((TimeoutTimer) timer).setStart(false);

                        // Reaching 100 ends tracking; after that, update_firmware_status messages
                        // for this device go to onMessage instead.
                        if (progress == 100 && upgradeHelper != null) {
                            upgradeHelper.stop();
                            upgradeHelper = null;
                        }
                    }
                });
            }

            @Override
            public void onError(int errCode, String errMsg) {
                upgradeCallback.fail(errCode, errMsg);
            }
        });
    }

    /**
     * The response's data object is mapped onto FirmwareVersionBean with toBean, while message
     * comes from the top level of the response map.
     */
    public void checkUpgradeDevice(String deviceId, String deviceType, final LegacyResultCallback<FirmwareVersionBean> callback) {
        if (!initialized || netApi == null) {
            callback.fail(-1, "uninitialized");
            return;
        }

        netApi.checkUpgrade(deviceId, deviceType, new CloudCommandApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TaskResult res = (TaskResult) result;

                FirmwareVersionBean versionBean = toBean(getMap(res.getResultMap(), "data"), FirmwareVersionBean.class);
                LegacyResult<FirmwareVersionBean> res1 = new LegacyResult<>();
                res1.setCode(0);
                res1.setMessage(getString(res.getResultMap(), "message"));
                res1.setData(versionBean);
                callback.onResult(res1);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.fail(errCode, errMsg);
            }
        });
    }

    /**
     * Returns the response's data object as a raw map, not as a bean.
     */
    public void getStauteDevice(String deviceId, String fwType, final LegacyResultCallback<Map<String, Object>> callback) {
        if (!initialized || netApi == null) {
            callback.fail(-1, "uninitialized");
            return;
        }

        netApi.getDeviceStatus(deviceId, fwType, new CloudCommandApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TaskResult res = (TaskResult) result;

                LegacyResult<Map<String, Object>> res1 = new LegacyResult<>();
                res1.setCode(0);
                res1.setMessage(getString(res.getResultMap(), "message"));
                res1.setData(getMap(res.getResultMap(), "data"));
                callback.onResult(res1);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.fail(errCode, errMsg);
            }
        });
    }

    /**
     * Sends controlDevice and reports success with data 0; only the message text is taken from the
     * response.
     */
    public void setStauteDevice(String deviceId, String fwType, final LegacyResultCallback<Integer> callback) {
        if (!initialized || netApi == null) {
            callback.fail(-1, "uninitialized");
            return;
        }

        netApi.controlDevice(deviceId, fwType, new CloudCommandApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TaskResult res = (TaskResult) result;

                LegacyResult<Integer> res1 = new LegacyResult<>();
                res1.setCode(0);
                res1.setMessage(getString(res.getResultMap(), "message"));
                res1.setData(0);
                callback.onResult(res1);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.fail(errCode, errMsg);
            }
        });
    }

    /**
     * Backed by getStatusWithRecord. The ids string is passed through unchanged and the response's
     * data map is returned.
     */
    public void openCloud(String ids, final LegacyResultCallback<Map<String, Object>> callback) {
        if (!initialized || netApi == null) {
            callback.fail(-1, "uninitialized");
            return;
        }

        netApi.getStatusWithRecord(ids, new CloudCommandApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TaskResult res = (TaskResult) result;

                LegacyResult<Map<String, Object>> res1 = new LegacyResult<>();
                res1.setCode(0);
                res1.setMessage(getString(res.getResultMap(), "message"));
                res1.setData(getMap(res.getResultMap(), "data"));
                callback.onResult(res1);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.fail(errCode, errMsg);
            }
        });
    }

    public void closeCloud(String ids, final LegacyResultCallback<Map<String, Object>> callback) {
        if (!initialized || netApi == null) {
            callback.fail(-1, "uninitialized");
            return;
        }

        netApi.getStatus(ids, new CloudCommandApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TaskResult res = (TaskResult) result;

                LegacyResult<Map<String, Object>> res1 = new LegacyResult<>();
                res1.setCode(0);
                res1.setMessage(getString(res.getResultMap(), "message"));
                res1.setData(getMap(res.getResultMap(), "data"));
                callback.onResult(res1);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.fail(errCode, errMsg);
            }
        });
    }

    /**
     * Forwards to the message client, so connection status does not pass through mqttListener.
     */
    public void setOnMqttConnectStatus(ResponseCallback<Integer> connectStatus) {
        AvlibSdk.getMessageClient().setOnMessageConnectStatus(connectStatus);
    }
}
