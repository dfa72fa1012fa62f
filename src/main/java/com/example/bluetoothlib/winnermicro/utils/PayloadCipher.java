/*
 * Encrypts or decrypts setup-frame payloads with AES and turns every failure into a null result.
 */
package com.example.bluetoothlib.winnermicro.utils;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 配网帧载荷加密: AES-128/ECB/PKCS5 (密钥补 0 或截到 16 字节). 失败返回 null.
 */
public class PayloadCipher {

    public static byte[] encrypt(byte[] data, byte[] key) {
        return crypt(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return crypt(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key) {
        // A null key returns null without touching the cipher.
        if (key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            // PKCS5 pads encrypted output up to the next multiple of 16, adding a full 16 bytes
            // when the input is already a multiple; decrypting with wrong padding throws a
            // GeneralSecurityException, so null is returned.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
