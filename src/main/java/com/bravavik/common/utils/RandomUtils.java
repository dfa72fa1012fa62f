/*
 * Returns StringUtils.getRandomString's text of letters and digits with the given length.
 */
package com.bravavik.common.utils;

public class RandomUtils {

    public static String randomString(int length) {
        return StringUtils.getRandomString(length);
    }
}
