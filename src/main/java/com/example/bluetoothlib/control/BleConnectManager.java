/*
 * Keeps one BluetoothClient per device address in a map, with every public method synchronized on
 * the single instance. connect replaces any earlier client for the address, disconnect removes it
 * and detaches its listener, and write looks the client up by address. Client events are relayed
 * to the caller's ConnectCallback with the address dropped, since each callback belongs to one
 * address.
 */
package com.example.bluetoothlib.control;

import android.content.Context;

import com.example.bluetoothlib.ble.BluetoothClient;
import com.example.bluetoothlib.contract.BluetoothConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 按设备地址管理连接, 每个地址一个 BluetoothClient.
 * 回调状态: 0 连接中, 1 已连接, -1 连接失败或断开.
 */
public class BleConnectManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile BleConnectManager instance;
    private final Map<String, BluetoothClient> clients = new HashMap<>();

    public static BleConnectManager getInstance() {
        if (instance == null) {
            synchronized (BleConnectManager.class) {
                if (instance == null) {
                    instance = new BleConnectManager();
                }
            }
        }
        return instance;
    }

    private BleConnectManager() {
    }

    /**
     * 连接设备; 同一地址已有的连接先断开
     */
    public synchronized void connect(Context context, String address, BluetoothConfig config, ConnectCallback callback) {
        // Disconnecting first detaches the old client's listener, so a previous callback for this
        // address stops getting events before the new client is set up.
        disconnect(address);
        BluetoothClient client = new BluetoothClient(context, config);
        client.setListener(new BluetoothClient.ClientListener() {
            @Override
            public void onDataReceived(String deviceAddress, String uuid, byte[] data) {
                callback.onDataReceived(uuid, data);
            }

            @Override
            public void onConnectionStateChanged(String deviceAddress, int state) {
                callback.onConnectStateChanged(state);
            }

            // Client error codes are not passed on; the callback learns of trouble only through
            // state changes and the connect result.
            @Override
            public void onError(String deviceAddress, int error) {
            }
        });
        clients.put(address, client);
        // The client is stored before connect is tried; if connect returns false it is taken out
        // again and the callback gets -1 right away.
        if (!client.connect(address)) {
            clients.remove(address);
            callback.onConnectStateChanged(-1);
        }
    }

    /**
     * 断开连接; 此后不再转发该连接的事件
     */
    public synchronized void disconnect(String address) {
        BluetoothClient client = clients.remove(address);
        if (client != null) {
            // Clearing the listener before disconnecting keeps any state change the disconnect
            // itself reports from reaching the callback.
            client.setListener(null);
            client.disconnect();
        }
    }

    /**
     * @return false 时设备未连接或写入失败
     */
    public synchronized boolean write(String address, byte[] data, UUID characteristic) {
        BluetoothClient client = clients.get(address);
        // An unknown address short-circuits to false without a write attempt.
        return client != null && client.write(data, characteristic);
    }

    public interface ConnectCallback {
        void onDataReceived(String uuid, byte[] data);

        void onConnectStateChanged(int state);

        void onRssi(int rssi);
    }
}
