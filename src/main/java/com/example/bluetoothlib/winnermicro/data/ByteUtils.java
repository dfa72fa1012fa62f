/*
 * Provides stateless byte helpers for frame encoding and decoding. They cover a table-driven
 * one-byte CRC, string-to-byte conversion that switches to UTF-8 when CJK text is present, hex
 * decoding, an ASCII check and big-endian joining of two bytes into a short. Every method is an
 * instance method that reads no fields, so callers such as Frame simply create a new instance each
 * time.
 */
package com.example.bluetoothlib.winnermicro.data;

import java.nio.charset.Charset;

/**
 * 字节处理工具类，提供 CRC 校验、字符串与字节转换、ASCII 和 CJK 判断等功能。
 */
public final class ByteUtils {

    // CRC 查表
    private static final char[] CRC_TABLE = {};

    /**
     * 判断字符是否为 CJK 字符（中文、日文、韩文）。
     */
    private boolean isCjkChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Besides ideographs, the CJK punctuation, half/full-width forms and general punctuation
        // blocks also count, so a string holding only an em dash is treated as CJK by toBytes.
        if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    /**
     * 计算数据的 CRC 校验值。
     */
    public byte computeCrc(byte[] data, int len, int crc) {
        int i = 0;
        // Consumes exactly len bytes starting at index 0, carrying the running crc from one byte
        // to the next through the table.
        while (len-- != 0) {
            int value = data[i++];
            // Turns a negative byte into its unsigned value; for example, -1 becomes 256 - 1 =
            // 255, so the value lies in 0..255.
            if (value < 0) {
                value = 256 - -value;
            }
            int tableIndex = value ^ crc;
            // The crc argument or a char table entry can be wider than 8 bits, so the mask keeps
            // the XOR result a valid table index.
            tableIndex = tableIndex & 255;
            crc = CRC_TABLE[tableIndex];
        }
        // Only the low 8 bits are returned; with len 0 the result is just the starting crc cut to
        // a byte.
        return (byte) crc;
    }

    /**
     * 将字符串转换为字节数组。
     * 若包含 CJK 字符则使用 UTF-8 编码，否则按默认编码处理。
     */
    public byte[] toBytes(String str) {
        // Null gives an empty array instead of an exception.
        if (str == null) {
            return new byte[0];
        }

        // UTF-8 is used only when a CJK character is found; otherwise, or when UTF-8 is
        // unsupported, the platform default charset is used.
        if (containsCjk(str)) {
            if (Charset.isSupported("UTF-8")) {
                return str.getBytes(Charset.forName("UTF-8"));
            }
            return str.getBytes();
        }

        return str.getBytes();
    }

    /**
     * 将 16 进制字符串转换为字节数组。
     */
    byte[] hexToBytes(String hexStr) {
        if (hexStr == null) {
            return new byte[0];
        }

        char[] hexChars = hexStr.toUpperCase().toCharArray();
        // Integer division drops an odd trailing digit; for example, "ABC" yields the single byte
        // 0xAB.
        int len = hexStr.length() / 2;
        byte[] bytes = new byte[len];

        for (int i = 0; i < len; i++) {
            // A digit's position in the table is its value; for example, "7F" gives 7 * 16 + 15 =
            // 127.
            int high = "0123456789ABCDEF".indexOf(hexChars[i * 2]) * 16;
            int low = "0123456789ABCDEF".indexOf(hexChars[i * 2 + 1]);
            // Values from 128 to 255 wrap to negative bytes; for example, "FF" is stored as -1.
            byte value = (byte) (high + low);
            bytes[i] = value;
        }

        return bytes;
    }

    /**
     * 判断字符串是否全为 ASCII 字符。
     */
    public boolean isAscii(String str) {
        if (str == null) {
            return false;
        }
        // Equal byte and char counts are taken to mean all ASCII; with a multi-byte default
        // charset such as UTF-8, any non-ASCII char adds extra bytes.
        return str.getBytes().length == str.length();
    }

    /**
     * 判断字符串中是否包含 CJK 字符。
     */
    public boolean containsCjk(String str) {
        // Returns at the first CJK character; an empty string gives false.
        char[] data = str.toCharArray();
        for (int i = 0; i < data.length; i++) {
            if (isCjkChar(data[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将两个字节拼接成一个 short。
     */
    public short bytesToShort(byte high, byte low) {
        // Masking both bytes prevents sign extension; for example, high 0x12 and low 0xFF give
        // 0x12FF.
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }
}
