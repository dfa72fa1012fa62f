/*
 * Builds cloud requests for one device (upgrade check, status report, wake-up, control command,
 * two status queries and upgrade) and runs them through the inherited createRequest, execute and
 * dispatchResult methods. Each public method puts "device_id" into a fresh parameter map, adds its
 * own fields, and picks one of the inherited URL fields and an HTTP method. The result of each
 * request is passed unchanged to the caller's callback through dispatchResult.
 */
package com.galsania.avlib.basemedia;

import static com.galsania.avlib.net.NetClient.HttpMethod.GET;
import static com.galsania.avlib.net.NetClient.HttpMethod.POST;

import android.text.TextUtils;

import com.galsania.avlib.bean.TaskResult;
import com.galsania.avlib.net.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备状态请求
 */
@Deprecated
class DeviceStatusApi extends CloudCommandApi {

    /**
     * The base URL is handed to the inherited setter once, so every request built by this object
     * uses the same server.
     */
    public DeviceStatusApi(String baseUrl) {
        setBaseUrl(baseUrl);
    }

    public void checkUpgrade(String deviceId, String lang, final ResultCallback<TaskResult> callback) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("device_id", deviceId);
        // A null or empty lang leaves out the "language" key entirely, so only device_id is sent.
        if (!TextUtils.isEmpty(lang)) {
            extraParams.put("language", lang);
        }
        TaskResult request = createRequest("checkUpgrade", checkUpgradeUrl, GET, extraParams);
        execute(request, result -> onCheckUpgradeResult(callback, result));
    }

    /**
     * Each onXxxResult helper only forwards to dispatchResult; the callback gets whatever
     * TaskResult execute produced, success or failure.
     */
    private void onCheckUpgradeResult(ResultCallback<TaskResult> callback, TaskResult result) {
        dispatchResult(result, callback);
    }

    public void getDeviceStatus(String deviceId, String status, final ResultCallback<TaskResult> callback) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("device_id", deviceId);
        extraParams.put("data", status);
        // Despite its name, this method POSTs the given status string as "data" to statusUrl, and
        // its result goes through onSetStatusResult.
        TaskResult request = createRequest("getStaute", statusUrl, POST, extraParams);
        execute(request, result -> onSetStatusResult(callback, result));
    }

    private void onSetStatusResult(ResultCallback<TaskResult> callback, TaskResult result) {
        dispatchResult(result, callback);
    }

    public void wakeUp(String deviceId, final ResultCallback<TaskResult> callback) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("device_id", deviceId);
        TaskResult request = createRequest("wakeUp", wakeUpUrl, GET, extraParams);
        execute(request, result -> onWakeUpResult(callback, result));
    }

    private void onWakeUpResult(ResultCallback<TaskResult> callback, TaskResult result) {
        dispatchResult(result, callback);
    }

    public void controlDevice(String deviceId, String command, final ResultCallback<TaskResult> callback) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("device_id", deviceId);
        extraParams.put("data", command);
        // The command string is sent unchanged as "data" in a POST to commandUrl.
        TaskResult request = createRequest("CTRL_DEVICE", commandUrl, POST, extraParams);
        execute(request, result -> onControlResult(callback, result));
    }

    private void onControlResult(ResultCallback<TaskResult> callback, TaskResult result) {
        dispatchResult(result, callback);
    }

    public void getStatusWithRecord(String deviceId, final ResultCallback<TaskResult> callback) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("device_id", deviceId);
        // These three fixed values go to cloudTsOpenUrl, while getStatus below sends only type 1
        // to cloudTsCloseUrl; both use the request name "getStaute".
        extraParams.put("save_day", 7);
        extraParams.put("duration", 1);
        extraParams.put("type", 1);
        TaskResult request = createRequest("getStaute", cloudTsOpenUrl, GET, extraParams);
        execute(request, result -> onStatusRecordResult(callback, result));
    }

    private void onStatusRecordResult(ResultCallback<TaskResult>callback, TaskResult result) {
        dispatchResult(result, callback);
    }

    public void getStatus(String deviceId, final ResultCallback<TaskResult> callback) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("device_id", deviceId);
        extraParams.put("type", 1);
        TaskResult request = createRequest("getStaute", cloudTsCloseUrl, GET, extraParams);
        execute(request, result -> onStatusResult(callback, result));
    }

    private void onStatusResult(ResultCallback<TaskResult> callback, TaskResult result) {
        dispatchResult(result, callback);
    }

    public void upgradeDevice(String deviceId, final ResultCallback<TaskResult> callback) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("device_id", deviceId);
        TaskResult request = createRequest("upgrade", upgradeUrl, POST, extraParams);
        execute(request, result -> onUpgradeResult(callback, result));
    }

    private void onUpgradeResult(ResultCallback<TaskResult> callback, TaskResult result) {
        dispatchResult(result, callback);
    }
}
