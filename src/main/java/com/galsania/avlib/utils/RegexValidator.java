package com.galsania.avlib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Regex match utils
 */
public class RegexValidator {
    /**
     * The pattern is used with matches(), so the trailing 2 to 4 characters must end the string.
     */
    public static final Pattern emailPattern = Pattern.compile(
            "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,4}");

    /**
     * phone number pattern
     */
    public static final Pattern phonePattern = Pattern.compile("^1[\\d]{10}$");
    /**
     * file filter for images
     */
    public static final Pattern imagePattern = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");

    /**
     * numbers
     */
    public static final Pattern integerPattern = Pattern.compile("^[-+]?[\\d]+$");

    /**
     * words like [A-Za-z]
     */
    public static final Pattern letterPattern = Pattern.compile("^[A-Za-z]+$");

    /**
     * Pattern for chinese
     */
    public static final Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     *
     * Pattern for Emoji
     */
    public static final Pattern emojiPattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udd00-\\ud83e\\udfff]|[\\u2600-\\u27ff]");

    public static boolean isLetters(String text) {
        // Throws on null text, unlike the isEmail, isImageFile and isPhoneNumber checks.
        return letterPattern.matcher(text).matches();
    }

    public static boolean isInteger(String numberText) {
        // Empty text does not match because the digit class needs at least one digit.
        return integerPattern.matcher(numberText).matches();
    }

    public static boolean containsChinese(String text) {
        // find() makes one character in the range enough for a true result.
        return chinesePattern.matcher(text).find();
    }

    /**
     * Check contains emoji or not
     * @param text
     * @return
     */
    public static boolean containsEmoji(String text) {
        return emojiPattern.matcher(text).find();
    }
    
    /**
     * email naming byte: A-Z a-z 0-9
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && emailPattern.matcher(email).matches();
    }
    
    /**
     * is this file a image file
     * @param file
     * @return
     */
    public static boolean isImageFile(String file) {
        return !TextUtils.isEmpty(file) && imagePattern.matcher(file).matches();
    }
    
    /**
     * is this string a phone number
     */
    public static boolean isPhoneNumber(String str) {
        return !TextUtils.isEmpty(str) && phonePattern.matcher(str).matches();
    }
}
