/*
 * Provisions Wi-Fi credentials to a BLE device through BlufiClient and reports the outcome through
 * ConfigCallback. configure() stores the SSID, password and callback, replaces any earlier client
 * and connects. GattConnectionCallback waits five seconds after the link comes up, then starts
 * security negotiation. BlufiCallbackHandler then sends the station credentials, checks the device
 * status and finally expects a JSON custom payload carrying the device id. Both inner classes read
 * the same singleton fields, so a new configure() call replaces the state of a run still in
 * progress.
 */
package com.galsania.sdlib.espble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Map;

import org.json.JSONException;

import blufi.espressif.BlufiCallback;
import blufi.espressif.BlufiClient;
import blufi.espressif.params.BlufiConfigureParams;
import com.galsania.sdlib.SimpleConfig.DeviceInfo;
import blufi.espressif.response.BlufiStatusResponse;

/**
 * 用于Ble配网工具类
 *
 */
public class BleWifiConfigurator {
    private static final String TAG = "EspBleConfigUtils";
    /**
     * One shared instance, so every configure() call writes to the same fields below.
     */
    private static BleWifiConfigurator instance;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first calls
     * getInstance(), and that thread must have one. The delayed negotiation and the posted failure
     * notices run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Per-run state written by configure() and read later by the callbacks, for example ssid and
     * password once negotiation succeeds.
     */
    private ConfigCallback callback;
    private BlufiClient blufiClient;
    private String ssid;
    private String password;
    /**设备连接失败*/
    private static final int ERROR_DEVICE_CONNECT = 200;
    /**密钥交换失败*/
    private static final int ERROR_NEGOTIATE_SECURITY = 201;
    /**配网失败*/
    private static final int ERROR_WIFI_CONNECT = 202;
    /**获取设备UUID异常*/
    private static final int ERROR_DEVICE_ID_EMPTY = 203;
    /**配网过程中遇到异常*/
    private static final int ERROR_BLUFI_ERROR = 204;
    /**其它异常*/
    public static final int ERROR_UNKNOWN = 205;


    private BleWifiConfigurator() {
    }

    /**
     * Lazy creation with a check inside a class lock, so concurrent first calls still build only
     * one instance.
     */
    public static BleWifiConfigurator getInstance() {
        if (instance == null) {
            synchronized (BleWifiConfigurator.class) {
                if (instance == null) {
                    instance = new BleWifiConfigurator();
                }
            }
        }
        return instance;
    }

    /** 移除Handler消息，关闭客户端 */
    public void release() {
        // Does nothing when no client exists. Otherwise it also drops a pending delayed
        // negotiation so that it cannot fire after the close, and any exception from closing is
        // swallowed.
        if (blufiClient != null) {
            try {
                handler.removeCallbacksAndMessages(null);
                blufiClient.close();
                blufiClient = null;//清除数据
            } catch (Exception e) {
            }
        }
    }

    /**
     * 配网
     */
    public void configure(Context context, BluetoothDevice device, String ssid, String password, ConfigCallback configCallback) {
        // Stored before connecting because onNegotiateSecurityResult reads ssid and password from
        // these fields much later.
        this.callback = configCallback;
        this.ssid = ssid;
        this.password = password;
        // Cancels a negotiation or failure notice still queued from an earlier run, so it cannot
        // act on the client created below.
        handler.removeCallbacksAndMessages(null);
        // The earlier client is closed first, so at most one client held by this object stays
        // open.
        if (blufiClient != null) {
            blufiClient.close();
            blufiClient = null;
        }
        blufiClient = new BlufiClient(context, device);
        // Both callbacks are attached before connect() so that the connection events of this
        // attempt reach them.
        blufiClient.setGattCallback(new GattConnectionCallback());
        blufiClient.setBlufiCallback(new BlufiCallbackHandler());
        blufiClient.connect();
    }

    /**
     * Turns GATT connection changes into either a delayed security negotiation or an
     * ERROR_DEVICE_CONNECT report posted to handler.
     */
    private class GattConnectionCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A successful status with STATE_DISCONNECTED is a normal drop, and any other status
            // is a connection error. Both paths cancel pending work and report code 200.
            // Intermediate states fall through the switch and are ignored.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothGatt.STATE_CONNECTED:
                        Log.i(TAG, "设备连接成功");
                        // Runs after 5000 ms unless a disconnect arrives first and its
                        // removeCallbacksAndMessages call cancels it.
                        handler.postDelayed(this::negotiateKey, 5000);//5秒后交换秘钥
                        break;
                    case BluetoothGatt.STATE_DISCONNECTED:
                        Log.i(TAG, "蓝牙断开了");
                        handler.removeCallbacksAndMessages(null);
                        // Posted rather than called directly, so ConfigCallback.onFail runs on the
                        // handler thread.
                        handler.post(this::notifyConnectFailed);
                        gatt.close();
                        break;
                }
            } else {
                Log.i(TAG, "Device connection failure");
                handler.removeCallbacksAndMessages(null);
                handler.post(this::notifyDisconnected);
                gatt.close();
            }
        }

        /**
         * 交换密钥
         */
        private void negotiateKey() {
            // Reads blufiClient when the delay expires, not when it was scheduled. The result
            // arrives in onNegotiateSecurityResult.
            blufiClient.negotiateSecurity();
            Log.i(TAG, "交换秘钥");
        }

        /**
         * 通知设备连接失败
         */
        private void notifyConnectFailed() {
            callback.onFail(ERROR_DEVICE_CONNECT, "Device connection failure");
        }

        /**
         * 通知设备连接失败
         */
        private void notifyDisconnected() {
            callback.onFail(ERROR_DEVICE_CONNECT, "Device connection failure");
        }
    }

    /**
     * Reacts to BlufiClient events; each terminal result calls callback once and then calls close() on
     * blufiClient when it is still set.
     */
    private class BlufiCallbackHandler extends BlufiCallback {
        @Override
        public void onNegotiateSecurityResult(BlufiClient client, int status) {
            //交换秘钥结果
            if (status == 0) {
                Log.i(TAG, "交换秘钥成功，发送wifi信息");
                /*交换秘钥成功，发送wifi信息*/
                sendWifiConfig(ssid, password);
            } else {
                Log.i(TAG, "交换秘钥失败");
                // The library status is appended to the message; for example, status 3 gives
                // "Negotiate security failed,code=3".
                callback.onFail(ERROR_NEGOTIATE_SECURITY, "Negotiate security failed,code=" + status);
                if (blufiClient != null)
                    blufiClient.close();
            }
        }

        /**
         * Builds the parameters for station mode. The SSID goes as bytes from getBytes(), which
         * use UTF-8 on Android, and the password goes as a String.
         */
        private void sendWifiConfig(String ssid, String password) {
            //发送账号密码给硬件
            BlufiConfigureParams params = new BlufiConfigureParams();
            params.setOpMode(1);
            params.setStaSSIDBytes(ssid.getBytes());
            params.setStaPassword(password);
            // Guards against release() having cleared the client between negotiation and this
            // call.
            if (blufiClient != null)
                blufiClient.configure(params);
        }

        @Override
        public void onError(BlufiClient client, int errCode) {
            Log.i(TAG, "onError: " + errCode);
            // Any BluFi error ends the attempt with code 204, and the library error code is
            // carried in the message.
            callback.onFail(ERROR_BLUFI_ERROR, "onError=" + errCode);
            if (blufiClient != null)
                blufiClient.close();
        }

        @Override
        public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
            // A status of 0 only means the reply arrived; response.isStaConnectWifi() decides whether the device
            // actually joined the network.
            if (status == 0) {
                if (!response.isStaConnectWifi()) {
                    Log.i(TAG, "设备联网失败1");
                    callback.onFail(ERROR_WIFI_CONNECT, "Network connection failure");
                    if (blufiClient != null) {
                        blufiClient.close();
                    }
                } else {
                    // Success here does not call onConfigSuccess; that happens only when onReceiveCustomData() later
                    // receives a custom payload with an id.
                    Log.i(TAG, "设备联网成功:" + response.generateValidInfo());
                }
            } else {
                // A non-zero status means the status reply itself failed, and it is reported the
                // same way as a device that did not join.
                Log.i(TAG, "设备联网失败2:");
                callback.onFail(ERROR_WIFI_CONNECT, "Network connection failure");
                if (blufiClient != null) {
                    blufiClient.close();
                }
            }
        }

        @Override
        public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
            super.onReceiveCustomData(client, status, data);
            if (status == 0) {
                // The bytes are decoded with the default charset (UTF-8 on Android) and must form
                // a JSON object, or parsing throws.
                String customStr = new String(data);
                Log.i(TAG, "customStr:" + customStr);
                try {
                    Map map = JsonMapUtils.parseJsonToMap(customStr);
                    // Only "id" is required. "ip" and "mac" become null when absent. All three
                    // must be JSON strings for the casts; for example, {"id":"d1","mac":"m1"}
                    // gives UUID d1, MAC m1 and IP null.
                    if (map.containsKey("id")) {
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setUUID((String) map.get("id"));
                        deviceInfo.setIP((String) map.get("ip"));
                        deviceInfo.setMAC_ADD((String) map.get("mac"));
                        callback.onConfigSuccess(deviceInfo);
                        if (blufiClient != null)
                            blufiClient.close();
                    } else {
                        callback.onFail(ERROR_DEVICE_ID_EMPTY, "The device ID is empty");
                        if (blufiClient != null)
                            blufiClient.close();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is also reported as 203, with the parser's message.
                    callback.onFail(ERROR_DEVICE_ID_EMPTY, e.getMessage());
                    if (blufiClient != null)
                        blufiClient.close();
                }

                Log.i(TAG, "customStr=" + customStr);
            } else {
                // A non-zero receive status ends the run with 203 without looking at the data.
                callback.onFail(ERROR_DEVICE_ID_EMPTY, "Description Failed to receive the device ID" + "The device ID is empty");
                if (blufiClient != null)
                    blufiClient.close();
            }
        }
    }

    /**
     * Connection failures are delivered on the handler thread. The other results are called
     * directly from the BlufiCallback methods. Once an outcome has been reported, the client has
     * been closed.
     */
    public interface ConfigCallback {
        /**
         * @param message 配网成功，返回的设备信息
         */
        void onConfigSuccess(DeviceInfo message);

        /**
         * @param errorCode    错误代码
         * @param errorMessage 错误信息
         */
        void onFail(int errorCode, String errorMessage);
    }

}
