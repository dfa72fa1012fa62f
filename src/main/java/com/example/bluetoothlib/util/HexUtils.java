/*
 * Converts between byte arrays and upper-case hex text.
 */
package com.example.bluetoothlib.util;

/**
 * 十六进制与字节数组互转
 */
public class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 例: {0x0A, 0xFF} -> "0AFF"
     */
    public static String bytesToHex(byte[] bytes) {
        return bytesToHexString(bytes, false);
    }

    /**
     * @param spaced true 时每个字节之间用空格分隔, 例 "0A FF"
     */
    public static String bytesToHexString(byte[] bytes, boolean spaced) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (spaced && i > 0) {
                sb.append(' ');
            }
            // Masking after the shift avoids sign extension: 0xFF >> 4 is -1 as an int, and & 0x0F
            // gives 15, which is 'F'.
            sb.append(DIGITS[(bytes[i] >> 4) & 0x0F]).append(DIGITS[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 忽略大小写和空白, 例 "0a ff" -> {0x0A, 0xFF}
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String clean = hex.replaceAll("\\s", "");
        // Whitespace is removed before pairing; an odd last digit is ignored, so "ABC" gives the
        // single byte 0xAB.
        byte[] out = new byte[clean.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // A non-hex pair makes Integer.parseInt throw NumberFormatException.
            out[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
