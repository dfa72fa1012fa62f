/*
 * Provisions a device over its own Wi-Fi hotspot. initDevice (or initAp) must succeed first,
 * because it fetches the cipher that connectWifi adds to the payload. connectWifi then builds a
 * JSON payload, opens a SocketClient to deviceHost:devicePort and sends the payload once
 * connected. The device's reply is checked for a uuid, after which the device status is polled
 * every 10 seconds until it reports "1" or disconnect is called. Socket events arrive on the
 * socket thread and are posted to the Handler, so failure and message callbacks run on the thread
 * that created the singleton.
 */
package com.galsania.sdlib.ap;

import android.os.Handler;
import android.text.TextUtils;

import com.galsania.sdlib.SimpleConfig;
import com.galsania.sdlib.ap.util.SocketClient;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.sdlib.qr.net.NetRequest.ResultCallback;
import com.galsania.sdlib.qr.net.NetworkManager;
import com.galsania.sdlib.qr.net.bean.ResultBean;
import com.galsania.sdlib.qr.net.util.LogUtils;
import com.galsania.avlib.utils.MapBeanMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class ApConnector implements SocketClient.SocketListener {
    /** Where the device's hotspot answers (a setting): its own LAN address by default. */
    public static String deviceHost = "192.168.46.1";
    /**
     * Port for the socket; host and port are public static settings that connectWifi reads each
     * time it opens a connection.
     */
    public static int devicePort = 8080;

    private String uuid;
    private boolean stopped;
    /**
     * Static, and replaced by a fresh client on every connectWifi call; disconnect nulls it, so
     * onConnected's null check skips sending after a disconnect.
     */
    private static SocketClient socketClient;
    /**
     * Bound to the looper of the thread that first calls getInstance; every socket event except
     * onConnected is posted here, and the poll tick is scheduled on it.
     */
    private Handler handler = new Handler();
    private ApConnectCallback callback;
    private static ApConnector instance;
    private String cipher;//Obtained at initialization, sent to the device together with the wifi information
    /**
     * JSON built by connectWifi before connecting and written by onConnected on the socket thread.
     */
    private String payload;

    public static ApConnector getInstance() {
        if (instance == null) {
            instance = new ApConnector();
        }
        return instance;
    }

    /**
     * One Runnable reused for every poll tick, so removeCallbacks(task) cancels whichever tick is
     * pending.
     */
    Runnable task = () -> onHeartbeat();

    /**
     * A plain substring test for "uuid" picks the branch. A reply containing it is parsed as JSON,
     * and an empty or unparseable value gives code 5. Any other reply is passed through whole as
     * the message of code 6.
     */
    private void handleMessage(String data) {
        if (data.contains("uuid")) {
            try {
                uuid = MapBeanMapper.getString(JsonMapUtils.parseJsonToMap(data), "uuid");
                if (TextUtils.isEmpty(uuid)) {
                    if (callback != null) {
                        callback.onFail(5, "data formatting error");
                    }
                } else {
                    if (callback != null) {
                        callback.onUuid(uuid);
                    }
                    // Dropping any pending tick before polling keeps at most one poll chain
                    // scheduled.
                    handler.removeCallbacks(task);
                    pollDeviceStatus();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFail(5, "data formatting error");
                }
            }
        } else {
            //The device replied without a uuid
            if (callback != null) {
                callback.onFail(6, data);
            }
        }
    }

    /**
     * Polls the device status
     */
    private void onHeartbeat() {
        pollDeviceStatus();
    }

    /**
     * The next tick is scheduled before the query is sent, so polling repeats every 10 seconds
     * whether the query succeeds, fails or never answers. Only a status of "1" or disconnect ends
     * the chain.
     */
    private void pollDeviceStatus() {
        if (stopped)
            return;
        handler.postDelayed(task, 10000);
        NetworkManager.getInstance().queryDeviceStatus(uuid, new ResultCallback<ResultBean>() {

            @Override
            public void onSuccess(ResultBean bean) {
                // A query can answer after disconnect; the stopped flag drops that late result.
                if (stopped)
                    return;
                String deviceStatus = MapBeanMapper.getString(bean.getResultMap(), "device_status");
                if ("1".equals(deviceStatus)) {
                    handler.removeCallbacks(task);

                    SimpleConfig.DeviceInfo deviceInfo = new SimpleConfig.DeviceInfo();
                    deviceInfo.setUUID(uuid);
                    if (callback != null) {
                        callback.onSuccess(1, deviceInfo);
                    }
                }
            }

            // Failures are not reported; the tick already scheduled queries again.
            @Override
            public void onFailure(int code, String errMsg) {

            }
        });
    }

    /**
     * Error times exceeded during connection
     */
    private void onWifiConnectError() {
        if (callback != null) {
            callback.onFail(3, "Wifi Connect Error.");
        }
    }

    //  ============================================================================================
    //  SocketListener
    //  ============================================================================================
    @Override
    public void onRetry(int retryTimes) {
    }

    /**
     * Called on the socket reader thread with each chunk read; parsing moves to the handler
     * thread.
     */
    @Override
    public void onMessage(String data) {
        handler.post(() -> handleMessage(data));
    }

    @Override
    public void onConnectFail() {
        handler.post(() -> onWifiConnectError());
    }

    /**
     * Code 4 reports a failed write; by then SocketClient has already started its background write
     * retries.
     */
    @Override
    public void onBrokenPipe() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFail(4, "Wifi Broken Pipe.");
                }
            }
        });
    }

    @Override
    public void onDisconnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFail(5, " onDisconnect");
                }
            }
        });
    }

    /**
     * Runs on the socket thread right after the socket opens, so the payload is written there and
     * not on the handler thread.
     */
    @Override
    public void onConnected(String address) {
        LogUtils.i("onConnectionSucceeded");
        //After the connection is successful, the wifi information is sent
        if (socketClient != null) {
            socketClient.send(payload);
        }
    }

    /**
     * stopped is set first so a poll result already in flight is discarded. The pending tick is
     * then cancelled and the socket closed. connectWifi clears stopped again.
     */
    public void disconnect() {
        stopped = true;
        handler.removeCallbacks(task);
        if (socketClient != null) {
            socketClient.disconnect();
            socketClient = null;
        }
    }


    //  ============================================================================================
    //  Initialization interface
    //  ============================================================================================

    public interface ApInitCallback {
        void onApInitSucc(String cipher);

        void onApInitFail(int code, String msg);
    }

    /**
     * Uses a fixed base URL; initDevice takes the host as a parameter.
     */
    public void initAp(String appKey, final ApInitCallback initCallback) {
        initDevice("https://api.iot.example", appKey, initCallback);
    }

    /**
     * Configures the shared NetworkManager, then requests init. On success the returned cipher is
     * stored for later connectWifi calls. An empty cipher still reaches onApInitSucc, but it makes
     * connectWifi fail with code -1.
     */
    public void initDevice(String host, String appKey, ApInitCallback initCallback) {
        NetworkManager.getInstance().setBaseUrl(host);
        NetworkManager.getInstance().setAppKey(appKey);
        NetworkManager.getInstance().init(new ResultCallback<ResultBean>() {

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (initCallback != null)
                    initCallback.onApInitFail(errCode, errMsg);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                cipher = MapBeanMapper.getString(bean.getResultMap(), "cipher");
                if (initCallback != null)
                    initCallback.onApInitSucc(cipher);
            }
        });
    }

    //  ============================================================================================
    //  Connect to wifi interface
    //  ============================================================================================


    public interface ApConnectCallback {
        void onUuid(String uuid);

        void onFail(int code, String msg);

        void onSuccess(int code, SimpleConfig.DeviceInfo msg);
    }

    /**
     * The callback is stored before the cipher check, so even the -1 failure reaches the new
     * caller. The payload carries w and p as given, t as the cipher and l as auth turned into a
     * string; for example, auth 0 gives "0".
     */
    public void connectWifi(String w, String p, int auth, ApConnectCallback connectCallback) {
        stopped = false;
        socketClient = new SocketClient();
        callback = connectCallback;

        if (TextUtils.isEmpty(cipher)) {
            if (callback != null) {
                callback.onFail(-1, "Uninitialized or Init Fail.");
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("w", w);
            object.put("p", p);
            object.put("t", cipher);
            object.put("l", auth + "");
            payload = object.toString();
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFail(2, "Wifi Wifi information is wrong.");
            }
            return;
        }

        // The listener must be set before connect, because the reader thread reports onRetry and
        // onConnected through it.
        socketClient.setListener(this);

        //Check if the socket is connected successfully. If it is already connected, send the password directly. Otherwise, call the socket connection method
        if (socketClient.isConnected()) {
            socketClient.send(payload);
        } else {
            socketClient.connect(deviceHost, devicePort);
        }
    }

    public void connectWifiDefault(String ssid, String pwd, ApConnectCallback connectCallback) {
        connectWifi(ssid, pwd, 0, connectCallback);
    }
}
