package com.example.bluetoothlib.ble;

import android.content.Context;

import com.example.bluetoothlib.contract.BluetoothConfig;
import com.example.bluetoothlib.contract.BluetoothController;
import com.example.bluetoothlib.contract.ChannelCallback;
import com.example.bluetoothlib.contract.ConnectionChannel;
import com.example.bluetoothlib.contract.DiscoveryListener;
import com.example.bluetoothlib.util.UuidProvider;

/**
 * <pre>
 *     desc   : 蓝牙类
 * </pre>
 */
public class ChannelFactory {

    private static final String creatorTag = "bluetoothCreator";

    /**
     * 创建ConnectionChannel
     *
     * @param context context
     * @param config config
     * @param cb     cb
     * @return ConnectionChannel
     */
    public static ConnectionChannel createChannel(Context context, BluetoothConfig config,
                                                  ChannelCallback cb) {
        // Each call builds a new BluetoothChannel using the UUID supplied by UuidProvider for this
        // context.
        return new BluetoothChannel(context, UuidProvider.get(context), config, cb);
    }

    /**
     * 创建探寻蓝牙对象
     *
     * @param context  context
     * @param listener listener
     * @return BluetoothController
     */
    public static BluetoothController createScanner(Context context, DiscoveryListener listener) {
        // Returns a new BleScanner each call; the caller owns it and should release it.
        return new BleScanner(context, listener);
    }
}
