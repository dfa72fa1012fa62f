/*
 * Stages a setup run reports, in the order searching, connecting, sending.
 */
package com.example.bluetoothlib.hiflying;

/**
 * 配网进度
 */
public enum HiflyingProgress {
    SEARCHING, CONNECTING, SENDING
}
