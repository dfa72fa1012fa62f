/*
 * Holds the shared constants for the GATT link: the UUIDs of the service and of its write and
 * notify characteristics, plus fixed buffer sizes, a data size limit and a retry count.
 */
package com.example.bluetoothlib.winnermicro.constants;

import java.util.UUID;

/**
 * GATT 服务特征常量定义
 */
public class GattConstants {

    // 服务 UUID
    public static final UUID SERVICE_UUID =
            UUID.fromString("");

    // 写特征的 UUID
    public static final UUID WRITE_CHARACTERISTIC_UUID =
            UUID.fromString("");

    // 通知特征的 UUID
    public static final UUID NOTIFY_CHARACTERISTIC_UUID =
            UUID.fromString("");


    public static final String EMPTY_STRING = ""; // 空字符串常量
    public static final int BUFFER_SIZE = 64;
    public static final int BUFFER_SIZE_SMALL = 32;
    public static final int MAX_DATA_SIZE = 64;
    public static final int RETRY_COUNT = 2;


}
