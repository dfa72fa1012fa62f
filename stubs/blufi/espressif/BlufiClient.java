// Stand-in for EspBlufi's BlufiClient (blufi.espressif, not served; a BLE Wi-Fi provisioning
// protocol to a device): no radio. Each call reports, on the main thread, the step the caller
// waits for: connect -> GATT connected, negotiateSecurity -> success, configure -> the device's
// status (joined when an SSID was given) and its identity as custom data {"id","mac"} taken from
// the Bluetooth device.
package blufi.espressif;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.response.BlufiStatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BlufiClient {
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback gattCallback;
    private BlufiCallback blufiCallback;
    private boolean closed;

    public BlufiClient(Context context, BluetoothDevice device) {
        this.device = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        gattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        blufiCallback = callback;
    }

    public void connect() {
        post(() -> {
            if (gattCallback != null) {
                gattCallback.onConnectionStateChange(null, BluetoothGatt.GATT_SUCCESS,
                        BluetoothProfile.STATE_CONNECTED);
            }
        });
    }

    public void negotiateSecurity() {
        post(() -> blufiCallback.onNegotiateSecurityResult(this, BlufiCallback.STATUS_SUCCESS));
    }

    public void configure(BlufiConfigureParams params) {
        boolean joined = params.getStaSSIDBytes() != null && params.getStaSSIDBytes().length > 0;
        post(() -> blufiCallback.onDeviceStatusResponse(this, BlufiCallback.STATUS_SUCCESS,
                new BlufiStatusResponse(params.getOpMode(), joined, params.getStaSSIDBytes())));
        if (!joined) return;
        post(() -> {
            JSONObject info = new JSONObject();
            try {
                String mac = device == null ? null : device.getAddress();
                String name = device == null ? null : device.getName();
                info.put("id", name != null ? name : mac == null ? "" : mac.replace(":", ""));
                info.put("mac", mac);
            } catch (JSONException ignored) {
                // string values always fit
            }
            blufiCallback.onReceiveCustomData(this, BlufiCallback.STATUS_SUCCESS, info.toString().getBytes());
        });
    }

    public void close() {
        closed = true;
        main.removeCallbacksAndMessages(null);
    }

    private void post(Runnable r) {
        if (!closed) main.post(() -> {
            if (!closed && blufiCallback != null) r.run();
        });
    }
}
