package com.bravavik.common.ctrl;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Request signatures: the content signed is the parameter values in key order
 * (CryptoUtils.concatSortedValues), the signature its MD5 in lower-case hex.
 */
public final class SignHelper {
    public static final SignHelper INSTANCE = new SignHelper();

    private SignHelper() {
    }

    public String buildSignContent(Map<String, Object> params) {
        return CryptoUtils.INSTANCE.concatSortedValues(params);
    }

    public String sign(Map<String, Object> params) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buildSignContent(params).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
