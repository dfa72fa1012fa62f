/*
 * Returns the same fixed descriptor UUID on every call, whatever context is passed.
 */
package com.example.bluetoothlib.util;

import android.content.Context;

import java.util.UUID;

/**
 * 通道打开通知时写入的描述符 UUID (Client Characteristic Configuration, 0x2902)
 */
public class UuidProvider {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static UUID get(Context context) {
        return CLIENT_CONFIG;
    }
}
