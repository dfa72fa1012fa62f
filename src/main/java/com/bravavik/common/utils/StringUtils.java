/*
 * Checks strings for emptiness, blankness, email and URL shape and password length, and makes
 * random letter-and-digit strings from SecureRandom. It also reads and compares version numbers:
 * compareVersion compares each dotted part through parseVersion, so a part like "V3" counts as its
 * leading number.
 */
package com.bravavik.common.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;

import java.security.SecureRandom;

/**
 * String checks used across the screens.
 */
public class StringUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmptyText(Editable text) {
        return text == null || isBlank(text.toString());
    }

    public static boolean isEmail(String s) {
        return !isBlank(s) && Patterns.EMAIL_ADDRESS.matcher(s.trim()).matches();
    }

    /**
     * 6 to 20 characters.
     */
    public static boolean isValidPassword(String s) {
        // Length is counted in UTF-16 chars with no trimming, so six spaces pass.
        return s != null && s.length() >= 6 && s.length() <= 20;
    }

    public static boolean isValidUrl(String s) {
        return !isBlank(s) && Patterns.WEB_URL.matcher(s.trim()).matches();
    }

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 letters and digits. A length of 0
            // gives "".
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static String randomString(int length) {
        return getRandomString(length);
    }

    /**
     * The leading number of a version text ("3", "3.1", "V3_20230101" all give 3), 0 when there is
     * none.
     */
    public static int parseVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        // First drops everything before the first digit, then everything from the next non-digit
        // on: "V3_20230101" becomes "3_20230101", then "3".
        String digits = version.trim().replaceFirst("^[^0-9]*", "").replaceFirst("[^0-9].*$", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            // A digit run too long for int, such as "99999999999", also gives 0.
            return 0;
        }
    }

    /**
     * Compares a dotted version text with the first version ("0"): above 0 when it is newer, 0
     * when it is empty or zero. Missing parts count as 0, parts that are not numbers as 0.
     */
    public static int compareVersion(String version) {
        return compareVersion(version, "0");
    }

    static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        // Runs to the longer array's length and pads the shorter one with 0. "1.2" against "1.2.0"
        // gives 0, and "1.10" against "1.9" gives 1, because parts compare as numbers.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseVersion(a[i]) : 0;
            int y = i < b.length ? parseVersion(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
