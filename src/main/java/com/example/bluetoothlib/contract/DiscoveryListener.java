package com.example.bluetoothlib.contract;

import android.bluetooth.BluetoothDevice;

/**
 * 设备发现的回调函数
 */
public interface DiscoveryListener {

    /**
     * 发现设备
     *
     * @param device the bluetooth device
     */
    void onDeviceFound(BluetoothDevice device);

    /**
     * 发现完成
     */
    void onDiscoveryComplete();

    /**
     * 获取到错误信息
     *
     * @param error   int
     * @param message message
     */
    void onDiscoveryError(int error, String message);
}
