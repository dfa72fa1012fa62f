/*
 * Formats bytes as two-digit upper-case hex joined by a single separator character.
 */
package com.example.bluetoothlib.winnermicro.utils;

/**
 * 字节工具
 */
public class ByteUtils {

    /**
     * 例: {0xAA, 0x0B} 与 ':' -> "AA:0B"
     */
    public static String toHexString(byte[] data, char separator) {
        // An empty array gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Masking gives an int from 0 to 255, so the byte 0xAA prints as AA.
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
