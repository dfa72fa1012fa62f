/*
 * Declares the device query operations as asynchronous calls. Each one except cancelRequest takes
 * a LifecycleOwner first, and all of them return void. Results come back through one of three
 * callback shapes. ResponseCallback reports success or a long code on failure. ResultCallback
 * reports onValue or an int error code. StreamCallback has several result methods.
 */
package api;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.view.ResultCallback;
import app.view.StreamCallback;

import com.galsania.avlib.bean.DeviceBindStatusBean;
import com.galsania.avlib.bean.DeviceInfo;
import com.galsania.avlib.bean.FirmwareVersionBean;
import com.galsania.avlib.bean.PlayInfo;
import com.galsania.avlib.bean.NetworkDetection;
import com.galsania.avlib.bean.UpdateStatus;

import app.view.ResponseCallback;

import java.util.Map;

public interface DeviceApi {
    /**
     * @param deviceId deviceId
     * @param devCloneResultCallback devCloneResultCallback
     */
    void queryDevice(LifecycleOwner lifecycleOwner, String deviceId, ResponseCallback<DeviceBindStatusBean> devCloneResultCallback);

    /**
     * Takes all device ids as one String, deviceIdCsv, and reports through a ResponseCallback of
     * UpdateStatus.
     */
    void queryDeviceList(LifecycleOwner lifecycleOwner, boolean isNotify, String deviceIdCsv, ResponseCallback<UpdateStatus> devCloneResultCallback);

    /**
     * Has no callback, so this method gives the caller no success or failure result.
     */
    void enableNotify(LifecycleOwner lifecycleOwner, String notifyToken, boolean enabled);

    /**
     * thingKey must not be null.
     */
    void queryState(LifecycleOwner lifecycleOwner, @NonNull String thingKey, ResultCallback<DeviceInfo> devMessageResultCallback);

    /**
     * pageSize is passed as a String, not an int.
     */
    void queryConfig(LifecycleOwner lifecycleOwner, String thingKey, String devUid, String infoType, String pageSize, ResultCallback<PlayInfo> listResultCallback);
    /**
     * query product attributes
     * @param thingKey product key
     * @param key unique key
     * @param resultCallback callback
     */
    void queryAttributes(LifecycleOwner lifecycleOwner, String thingKey, String key, ResultCallback<Map<String, Object>> resultCallback);

    /**
     * Despite the name, the result type is FirmwareVersionBean, chosen by thingKey and language.
     */
    void queryRecord(LifecycleOwner lifecycleOwner, String thingKey, String language, ResultCallback<FirmwareVersionBean> resultCallback);

    void queryParams(LifecycleOwner lifecycleOwner, @NonNull String identifier, @NonNull String key, ResultCallback<Map<String, Object>> errorMsgResultCallback);

    void cancelRequest(@NonNull String identifier);

    /**
     * The StreamCallback interface offers onData, onProgress, onChanged, onFinish and onReceive,
     * not a single result method.
     */
    void queryStream(LifecycleOwner lifecycleOwner, String userLanguage, StreamCallback<NetworkDetection> devInfoListResultCallback);

    /**
     * tables is a single String, and the count comes back as an Integer in
     * ResponseCallback.success.
     */
    void queryCount(LifecycleOwner lifecycleOwner, String tables, ResponseCallback<Integer> streamCallback);
}
