package com.example.bluetoothlib.util;

/**
 * 字节工具
 */
public class ByteUtils {

    /**
     * @param spaced true 时字节之间以空格分隔
     */
    public static String toHexString(byte[] data, boolean spaced) {
        return HexUtils.bytesToHexString(data, spaced);
    }
}
