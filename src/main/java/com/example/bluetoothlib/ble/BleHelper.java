/*
 * Checks whether Bluetooth is on and asks the system to turn it on, with the answer going back to
 * the calling Activity when there is one.
 */
package com.example.bluetoothlib.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙开关
 */
public class BleHelper {
    public static final int REQUEST_ENABLE_BT = 0x0B1E;

    public static boolean isBluetoothEnabled(Context context) {
        // No default adapter means the device has no Bluetooth, and that is reported as off.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 请用户打开蓝牙 (系统对话框)
     */
    @SuppressLint("MissingPermission")
    public static void requestEnable(Context context) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // From an Activity, the user's choice comes back in onActivityResult under
        // REQUEST_ENABLE_BT; any other Context needs a new task and gets no result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_ENABLE_BT);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
