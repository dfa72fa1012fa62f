/*
 * Turns each channel event into a Message sent to the given Handler, so the handler's thread gets
 * the events in the order they were posted. Details travel in arg1/arg2, obj or a Bundle,
 * depending on the event.
 */
package com.example.bluetoothlib.ble;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.bluetoothlib.contract.ChannelCallback;

import java.util.UUID;

/**
 * 把通道事件转成 Handler 消息 (BluetoothClient 的消息码):
 * 1 状态变化, 2 收到数据, 4 已连接, 6 连接失败/断开, 7 错误, 8 开始连接.
 */
class HandlerChannelCallback implements ChannelCallback {
    private final Handler handler;

    HandlerChannelCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onConnected(String deviceName) {
        Message msg = handler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", deviceName);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    @Override
    public void onStateChanged(int oldState, int state) {
        // Puts the new state in arg1 and the old one in arg2, the reverse of the parameter order.
        handler.obtainMessage(1, state, oldState).sendToTarget();
    }

    @Override
    public void onError(String error) {
        // The error text goes in obj, with arg1 fixed at -1.
        handler.obtainMessage(7, -1, 0, error).sendToTarget();
    }

    @Override
    public void onDisconnected() {
        Message msg = handler.obtainMessage(6);
        Bundle bundle = new Bundle();
        bundle.putString("toast", "disconnected");
        msg.setData(bundle);
        msg.sendToTarget();
    }

    @Override
    public void onDataReceived(byte[] bytes) {
        // Data without a characteristic reuses the code-2 path, so its "uuid_key" is null.
        onCharacteristicChanged(null, bytes);
    }

    @Override
    public void onCharacteristicChanged(UUID charUuid, byte[] bytes) {
        Message msg = handler.obtainMessage(2);
        Bundle bundle = new Bundle();
        // Checked so a null uuid is stored as null and does not call toString.
        bundle.putString("uuid_key", charUuid == null ? null : charUuid.toString());
        bundle.putByteArray("data", bytes);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    @Override
    public void onMessage(String message) {
        handler.obtainMessage(8, message).sendToTarget();
    }
}
