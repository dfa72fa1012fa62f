/*
 * Turns a parameter map into one string by joining its values in key order, and encrypts text with
 * an X.509-encoded RSA public key; both the HMAC-SHA256 helper and the RSA path return Base64
 * text.
 */
package com.bravavik.common.ctrl

import android.util.Base64
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 加密处理
 */
object CryptoUtils {
    private const val hmacAlgorithm = "HmacSHA256"
    private const val rsaAlgorithm = "RSA"
    private const val rsaTransformation = "RSA/ECB/PKCS1Padding"

    /**
     * 1. 参数按键名排序 2. 拼接参数值
     */
    fun concatSortedValues(params: Map<String, Any>): String {
        return buildString {
            // Keys sort by String.compareTo, which is case-sensitive, so {"b":2,"A":1,"a":3} gives
            // "132"; keys themselves are dropped, and an empty map yields an empty string.
            for ((_, value) in params.entries.sortedWith(KeyComparator())) {
                append(value)
            }
        }
    }

    internal class KeyComparator : Comparator<Map.Entry<String, Any>> {
        override fun compare(o1: Map.Entry<String, Any>, o2: Map.Entry<String, Any>): Int {
            return o1.key.compareTo(o2.key)
        }
    }

    /**
     * HMAC-SHA256 签名
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    private fun hmacSha256Sign(content: String, key: String): String {
        val secretKey = SecretKeySpec(key.toByteArray(), hmacAlgorithm)
        val mac = Mac.getInstance(hmacAlgorithm)
        mac.init(secretKey)
        return Base64.encodeToString(mac.doFinal(content.toByteArray()), Base64.DEFAULT)
    }

    /**
     * RSA 公钥加密，结果以 Base64 返回
     */
    fun encryptRsa(content: String, key: String): String {
        // key must be Base64 of an X.509 SubjectPublicKeyInfo; malformed text throws from decode
        // or generatePublic.
        val publicKey = KeyFactory.getInstance(rsaAlgorithm)
            .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
        return Cipher.getInstance(rsaTransformation).run {
            init(Cipher.ENCRYPT_MODE, publicKey)
            // With PKCS#1 v1.5 padding, content longer than the key size in bytes minus 11 fails
            // here, and Base64.DEFAULT adds line breaks to the result.
            Base64.encodeToString(doFinal(content.toByteArray()), Base64.DEFAULT)
        }
    }
}
