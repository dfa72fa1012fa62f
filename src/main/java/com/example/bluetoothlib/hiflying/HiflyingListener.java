/*
 * Callbacks through which a setup run reports Bluetooth switch changes, progress stages, the
 * linked module, an error or a timeout to the app.
 */
package com.example.bluetoothlib.hiflying;

import android.net.wifi.WifiInfo;

/**
 * BleLinker 配网过程的回调
 */
public interface HiflyingListener {
    void onWifiConnectivityChanged(boolean isConnected, String ssid, WifiInfo wifiInfo);

    void onProgress(HiflyingProgress progress);

    void onFinished();

    void onError(HiflyingError error);

    void onBluetoothEnabledChanged(boolean enable);

    /** 模块已连上路由器 */
    void onModuleLinked(HiflyingModule module);

    void onModuleLinkTimeOut();
}
