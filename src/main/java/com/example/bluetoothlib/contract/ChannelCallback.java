package com.example.bluetoothlib.contract;

import java.util.UUID;

/**
 * 通道回调函数
 */
public interface ChannelCallback {

    /**
     * 正在连接到已指定的设备
     */
    void onConnected(String deviceName);

    /**
     * 连接状态发生变动
     */
    void onStateChanged(int oldState, int state);

    /**
     * 收到错误通知
     */
    void onError(String error);

    /**
     * 发送已断开连接的通知
     */
    void onDisconnected();

    /**
     * 通知数据读取
     *
     * @param bytes data
     */
    void onDataReceived(byte[] bytes);

    /**
     * 特定特征已变更
     *
     * @param charUuid 特征的uuid
     * @param bytes    数据 bytes
     */
    void onCharacteristicChanged(UUID charUuid, byte[] bytes);

    /**
     * 发送通用消息
     */
    void onMessage(String message);
}
