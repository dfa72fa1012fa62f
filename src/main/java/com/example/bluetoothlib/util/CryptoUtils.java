/*
 * AES block encryption for lock frames, plus two reply decoders: key entries XORed with a key, and
 * a zero-terminated version string.
 */
package com.example.bluetoothlib.util;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 锁通信加密: AES-128/ECB, 一帧为一个 16 字节块.
 * 密钥不足 16 字节时补 0 (多出截去), 数据补 0 到 16 的整数倍; 所以加密 6 字节得到 16 字节,
 * 解密 16 字节得到 16 字节, 与调用方的取法一致.
 */
public class CryptoUtils {
    private static final int BLOCK = 16;

    public static byte[] encrypt(byte[] key, byte[] data) {
        return crypt(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt(byte[] key, byte[] data) {
        return crypt(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] crypt(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, BLOCK), "AES"));
            // Rounds up to whole blocks with at least one: 6 bytes become 16, 17 become 32, and an
            // empty array still becomes 16.
            int length = Math.max(BLOCK, (data.length + BLOCK - 1) / BLOCK * BLOCK);
            return cipher.doFinal(Arrays.copyOf(data, length));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 临时密码应答的 14 字节分成 7 条 2 字节的钥匙, 每条与 key 对应位置的字节异或.
     */
    public static List<KeyEntry> parseKeyEntries(byte[] data, byte[] key) {
        List<KeyEntry> entries = new ArrayList<>();
        // Steps in pairs; an odd trailing byte is dropped, so 15 bytes give 7 entries.
        for (int i = 0; i + 1 < data.length; i += 2) {
            byte[] entry = new byte[2];
            for (int j = 0; j < 2; j++) {
                // The key index wraps with modulo, so a short key is reused; a null or empty key
                // XORs with 0 and leaves the data unchanged.
                entry[j] = (byte) (data[i + j] ^ (key == null || key.length == 0 ? 0 : key[(i + j) % key.length]));
            }
            entries.add(new KeyEntry(entry));
        }
        return entries;
    }

    /**
     * 版本号为 ASCII, 以 0 结尾, 例 "V1.0.3\0" -> "V1.0.3"
     */
    public static String toVersionString(byte[] bytes) {
        int end = 0;
        // With no zero byte, the whole array is taken.
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        // Trims spaces left around the text after the terminator is cut off.
        return new String(bytes, 0, end, java.nio.charset.StandardCharsets.US_ASCII).trim();
    }
}
