package com.example.bluetoothlib.util;

import java.util.UUID;

/**
 * 蓝牙锁的 GATT 布局: 一个服务, 明文数据通道和加密通道各有一对 写/通知 特征.
 * 代码里只有这五个名字而没有取值; 这里用蓝牙基础 UUID 上的 16 位短号 (FFF0-FFF4).
 */
public class BleUuids {
    public static final UUID SERVICE_UUID = shortUuid(0xFFF0);
    public static final UUID DATA_WRITE_UUID = shortUuid(0xFFF1);
    public static final UUID DATA_NOTIFY_UUID = shortUuid(0xFFF2);
    public static final UUID ENCRYPT_WRITE_UUID = shortUuid(0xFFF3);
    public static final UUID ENCRYPT_NOTIFY_UUID = shortUuid(0xFFF4);

    private static UUID shortUuid(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }
}
