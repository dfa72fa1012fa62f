/*
 * Waits for one device to report online and takes whichever source reports it first: a pushed
 * SYSTEM_NOTIFY message from the SDK message client, or a device-state query repeated every
 * second. start registers the listener and schedules the timeout and the first poll on a
 * main-looper Handler. The first online report calls stop, which clears both tasks and the
 * listener, and then fires onWakeUp. If nothing reports online before the timeout, onError
 * receives the NETWORK_TIMEOUT code and message. The online flag is shared by all three paths and
 * keeps a second report from firing.
 */
package device.monitor;

import android.os.Handler;
import android.os.Looper;

import com.galsania.avlib.bean.DeviceInfo;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.network.utils.RequestError;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.avlib.utils.MapBeanMapper;

import api.AvlibSdk;

import app.view.MessageListener;
import app.view.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;

public class WakeUpHelper {
    /**
     * Both tasks are held as fields so that the same Runnable instances can be passed to
     * removeCallbacks, which matches by identity; a fresh method reference at the call site would
     * not match the one that was posted.
     */
    Runnable timeoutTask = WakeUpHelper.this::onTimeout;
    Runnable pollTask = WakeUpHelper.this::queryStatus;
    MessageListener messageListener = new MessageListener() {
        @Override
        public void userMessageArriver(String key, String mqMsg) {
            HashMap<String, Object> map = new HashMap<>();
            try {
                map = JsonMapUtils.parseJsonToMap(mqMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String type = MapBeanMapper.getString(map, "type");
            if ("SYSTEM_NOTIFY".equals(type)) {
                java.util.Map<String, Object> dataMap = MapBeanMapper.getMap(map, "data");
                if (dataMap.containsKey("online_status")) {
                    String id = MapBeanMapper.getString(map, "device_id");
                    String status = MapBeanMapper.getString(map, "status");
                    // Only the presence of online_status is checked inside data, while the id and
                    // status are read from the top-level message. A status of "1" means online,
                    // and the online check drops a notification that arrives after polling or the
                    // timeout has already finished.
                    if (!online && id.equals(deviceId) && "1".equals(status)) {
                        online = true;
                        handler.removeCallbacks(timeoutTask);
                        handler.removeCallbacks(pollTask);
                        stop();
                        if (null != callback) {
                            callback.onWakeUp();
                        }
                    }
                }
            }
        }

        @Override
        public void messageArrived(String key, String mqMsg) {

        }
    };
    private String deviceId;
    private WakeUpCallback callback;
    private Handler handler;
    /**
     * Set to true on wake-up and by stop. Once it is true, onTimeout reports nothing, queryStatus
     * stops rescheduling itself and late query results are ignored.
     */
    private boolean online = false;

    public WakeUpHelper(String deviceId) {
        this.deviceId = deviceId;
        // The Handler runs on the main looper, so the timeout and poll tasks run on the main
        // thread whichever thread constructs the helper.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs once after the timeout delay unless it is removed first. It reports an error only if no
     * wake-up has been seen, then cancels any pending poll and tears down.
     */
    private void onTimeout() {
        if (!online) {
            if (null != callback) {
                RequestError.ErrorType timeout = RequestError.ErrorType.NETWORK_TIMEOUT;
                callback.onError(timeout.getErrorCode(), timeout.getErrorMsg());
            }
        }
        handler.removeCallbacks(pollTask);
        stop();
    }

    private void queryStatus() {
        if (!online) {
            // The query is asynchronous, so its result can arrive after stop; this is why onValue
            // checks online again before acting. Query errors are ignored and polling continues.
            AvlibSdk.getDeviceApi().queryState(null, deviceId, new ResultCallback<DeviceInfo>() {
                @Override
                public void onValue(DeviceInfo value) {
                    if (online) {
                        return;
                    }
                    String status = value.getDevice_status();
                    if ("1".equals(status)) {
                        online = true;
                        handler.removeCallbacks(timeoutTask);
                        handler.removeCallbacks(pollTask);
                        stop();
                        if (null != callback) {
                            callback.onWakeUp();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
            // Reschedules itself one second later whatever the query returns. The chain ends only
            // when online becomes true or pollTask is removed.
            handler.postDelayed(pollTask, 1000);
        }
    }

    /**
     * Call setCallback first, because results that arrive with no callback set are dropped.
     * Calling start again after stop does not begin a fresh wait, because online stays true: the
     * timeout then reports no error and each poll does nothing.
     */
    public void start() {
        AvlibSdk.getMessageClient().addOnMessageArrivedListener(messageListener);
        // give up after 20 s, poll the device status every second meanwhile
        handler.postDelayed(timeoutTask, 20000);
        handler.postDelayed(pollTask, 1000);
    }

    private void removeListener() {
        AvlibSdk.getMessageClient().removeOnMessageArrivedListener(messageListener);
    }

    public void setCallback(WakeUpCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        AvLogger.info("WakeUpCtrl removeMqCallBack");
        // Setting online here is what silences any task or query result that is still in flight.
        online = true;
        // Removal is posted instead of done inline, so when stop is reached from inside
        // userMessageArriver, the listener is removed after that callback returns.
        handler.post(this::removeListener);
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(pollTask);
    }

    public interface WakeUpCallback {
        void onWakeUp();

        void onError(int code, String msg);
    }
}
