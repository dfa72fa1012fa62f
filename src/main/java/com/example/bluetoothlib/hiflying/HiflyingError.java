/*
 * Names the stage at which network setup failed: scan, connect or send.
 */
package com.example.bluetoothlib.hiflying;

/**
 * 配网错误
 */
public enum HiflyingError {
    SCAN_FAILED, CONNECT_FAILED, SEND_FAILED
}
