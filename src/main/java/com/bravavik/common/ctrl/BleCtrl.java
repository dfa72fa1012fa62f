/*
 * Wraps BLE scanning and a single device connection behind one shared instance, and passes every
 * scan, connection, RSSI and data event on to the registered listeners. init starts a scanner
 * whose results go through bleCallback. The app then sets the device address, calls connect, and
 * exchanges bytes with sendData. connect's callback routes notifications by characteristic UUID
 * and decrypts those from the encrypt channel with sessionKey. deviceAddress must be set before
 * connect, sendData or disconnect can act on a device, and destroy stops scanning, disconnects,
 * drops all listeners and clears the shared instance.
 */
package com.bravavik.common.ctrl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.example.bluetoothlib.ble.ChannelFactory;
import com.example.bluetoothlib.contract.BluetoothConfig;
import com.example.bluetoothlib.contract.BluetoothController;
import com.example.bluetoothlib.contract.DiscoveryListener;
import com.example.bluetoothlib.control.BleConnectManager;
import com.example.bluetoothlib.util.BleCryptoUtils;
import com.example.bluetoothlib.util.BleUuids;
import com.example.bluetoothlib.util.ByteUtils;
import com.bravavik.common.app.BaseContext;

import java.util.ArrayList;
import java.util.List;

public class BleCtrl {
    private static final String TAG = "BleCtrl";
    private String deviceAddress;
    private byte[] encryptKey;
    /**
     * Listeners are kept in insertion order and notified by index; addListener keeps out nulls and
     * duplicates.
     */
    private final List<BleCtrlListener> listeners = new ArrayList<>();
    private BluetoothController bleConnection;

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object;
     * destroy sets it back to null so the next getInstance builds a fresh one.
     */
    private static volatile BleCtrl instance;

    public static BleCtrl getInstance() {
        if (instance == null) {
            synchronized (BleCtrl.class) {
                if (instance == null) {
                    instance = new BleCtrl();
                }
            }
        }
        return instance;
    }

    private BleCtrl() {
    }

    /**
     * Does nothing until setDeviceAddress has given a non-null address.
     */
    public void disconnect() {
        if (deviceAddress != null){
            BleConnectManager.getInstance().disconnect(deviceAddress);
        }
    }

    /**
     * Stops the scan started by init; before init this does nothing.
     */
    public void close() {
        if (bleConnection != null) {
            bleConnection.release();
        }
    }

    public void connect(){
        String hardType = "YOYON";
        // The key is derived from the fixed hardware type and the current address on every
        // connect, replacing any key given earlier through setSessionKey, so deviceAddress must
        // already be set.
        sessionKey = BleCryptoUtils.createKey(hardType, deviceAddress);
        // encryptKey keeps the derived key for getEncryptKey, while the receive path decrypts with
        // sessionKey; a later setSessionKey therefore changes decryption but not what
        // getEncryptKey returns.
        encryptKey = sessionKey;
        BluetoothConfig config = new BluetoothConfig(BleUuids.SERVICE_UUID);
        config.addServiceUuids(BleUuids.DATA_NOTIFY_UUID, BleUuids.ENCRYPT_NOTIFY_UUID);
        config.addNotifyUuids(BleUuids.DATA_WRITE_UUID, BleUuids.ENCRYPT_WRITE_UUID);
        BleConnectManager.getInstance().connect(BaseContext.instance, deviceAddress, config, new BleConnectManager.ConnectCallback() {
            @Override
            public void onDataReceived(String uuid, byte[] data) {
                // Plain-channel notifications are passed on unchanged and encrypt-channel ones are
                // decrypted first; notifications from any other UUID reach no listener.
                if (BleUuids.DATA_NOTIFY_UUID.toString().equals(uuid)) {
                    if (!listeners.isEmpty()) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).redDataChannel(data);
                        }
                    }
                }else if (BleUuids.ENCRYPT_NOTIFY_UUID.toString().equals(uuid)) {
                    // Reads sessionKey when the data arrives, not the value it had when connect
                    // ran.
                    byte[] reverseData = BleCryptoUtils.decrypt(sessionKey, data);
                    if (!listeners.isEmpty()) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).redEncryptChannel(reverseData);
                        }
                    }
                }
            }

            @Override
            public void onConnectStateChanged(int state) {
                if (!listeners.isEmpty()) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onBlueConnectState(state);
                    }
                }
            }

            @Override
            public void onRssi(int rssi) {
                if (!listeners.isEmpty()) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onRssi(rssi);
                    }
                }
            }
        });
    }

    /**
     * Scan callbacks handed to the scanner in init; each event is forwarded unchanged to every
     * listener.
     */
    private final DiscoveryListener bleCallback = new DiscoveryListener() {
        @Override
        public void onDeviceFound(BluetoothDevice device) {
            if (!listeners.isEmpty()) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onDeviceFound(device);
                }
            }
        }

        @Override
        public void onDiscoveryComplete() {
            if (!listeners.isEmpty()) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onDiscoveryComplete();
                }
            }
        }

        @Override
        public void onDiscoveryError(int errorCode, String msg) {
            if (!listeners.isEmpty()) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onDiscoveryError(errorCode, msg);
                }
            }
        }
    };

    public void init(Context context) {
        // Missing BLE support is only logged; the scanner is still created and started.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            LogAppUtils.logE(TAG, "BLE is not supported");
        }
        // bleConnection is what close releases, and it stays null until init runs.
        bleConnection = ChannelFactory.createScanner(context, bleCallback);
        bleConnection.connect(BleUuids.SERVICE_UUID);
    }

    public void destroy() {
        close();
        BleConnectManager.getInstance().disconnect(deviceAddress);
        listeners.clear();
        // A later getInstance then starts with no address, key, scanner or listeners.
        instance = null;
    }

    public void sendData(byte[] data, boolean isDataChannel){
        LogAppUtils.logD(TAG, " send data[] = " + ByteUtils.toHexString(data, true));
        // isDataChannel picks the plain write characteristic when true and the encrypt write
        // characteristic when false; the bytes are written as given, with no encryption at this
        // point.
        BleConnectManager.getInstance().write(deviceAddress, data, isDataChannel ? BleUuids.DATA_WRITE_UUID : BleUuids.ENCRYPT_WRITE_UUID);
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public byte[] getEncryptKey() {
        return encryptKey;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void addListener(BleCtrlListener listener){
        // Duplicates are judged by equals, so adding the same listener twice registers it once.
        if (listener != null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void removeListener(BleCtrlListener listener){
        listeners.remove(listener);
    }

    private byte[] sessionKey;

    public void setSessionKey(byte[] sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * The first three callbacks come from the scanner started in init and the other four from the
     * connection opened by connect; redEncryptChannel receives bytes that are already decrypted.
     */
    public interface BleCtrlListener {
        void onDeviceFound(BluetoothDevice device);

        void onDiscoveryComplete();

        void onDiscoveryError(int errorCode, String msg);

        void onBlueConnectState(int state);

        void onRssi(int rssi);

        void redDataChannel(byte[] data);

        void redEncryptChannel(byte[] data);
    }
}
