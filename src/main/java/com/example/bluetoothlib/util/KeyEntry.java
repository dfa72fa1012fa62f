/*
 * Holds the bytes of one temporary-password entry and shows them as upper-case hex.
 */
package com.example.bluetoothlib.util;

/**
 * 锁返回的一条临时密码钥匙
 */
public class KeyEntry {
    private final byte[] key;

    public KeyEntry(byte[] key) {
        this.key = key;
    }

    public String getKeyHex() {
        return HexUtils.bytesToHex(key);
    }
}
