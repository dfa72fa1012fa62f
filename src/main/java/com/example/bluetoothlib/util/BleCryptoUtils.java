/*
 * Derives the lock pairing key and decrypts frames from the encrypted channel.
 */
package com.example.bluetoothlib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 配对密钥与加密通道的解密
 */
public class BleCryptoUtils {

    /**
     * 配对用的 16 字节密钥: 由硬件型号和锁的蓝牙地址得出 (MD5(型号 + 大写地址)), 锁端按同样方法计算.
     */
    public static byte[] createKey(String hardType, String address) {
        try {
            // A null address adds nothing; upper-casing makes "aa:bb" and "AA:BB" give the same
            // key.
            String seed = hardType + (address == null ? "" : address.toUpperCase());
            // MD5 always yields 16 bytes, one AES-128 key.
            return MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解密加密通道收到的一帧
     */
    public static byte[] decrypt(byte[] key, byte[] data) {
        return CryptoUtils.decrypt(key, data);
    }
}
