package com.norbenia.projectframe.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.norbenia.projectframe.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringMatchUtils {
    /**
     * Used with matches(), so the whole string must fit even without an end anchor. It takes
     * alphanumeric runs joined by single -, _ or ., then @, then one or more alphanumeric labels
     * each followed by - or ., and a final alphanumeric part of 2 to 4 characters.
     */
    public static final Pattern IS_EMAIL = Pattern.compile("^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,4}");
    /**
     * Exactly 11 digits, the first of which is 1.
     */
    public static final Pattern IS_PHONE = Pattern.compile("^1[\\d]{10}$");
    /**
     * Used with matches(), so the whole string must end with one of these lowercase words; a
     * trailing query such as ?x=1 makes it fail.
     */
    public static final Pattern IS_IMG = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
    /**
     * An optional leading sign then at least one digit, so "-12" counts as all-number.
     */
    public static final Pattern IS_ALL_NUMBER = Pattern.compile("^[-+]?[\\d]+$");
    public static final Pattern IS_ALL_LETTER =Pattern.compile("^[A-Za-z]+$");
    public static final Pattern IS_CONTAIN_CHINESE =Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Three surrogate-pair ranges plus one single-char range; with find(), one hit anywhere is
     * enough.
     */
    public static final Pattern IS_CONTAIN_EMOJI = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udd00-\\ud83e\\udfff]|[\\u2600-\\u27ff]");

    /**
     * Selects the hint, validation rule, input filter and length rule used by the methods below.
     * Each method groups these constants differently, so check every switch when adding one.
     */
    public enum EditType{
        NONE,
        NUMBER,
        PHONE,
        EMAIL,
        VERIFICATION_CODE,
        PASSWORD,
        DEVICE_NAME,
        HOME_NAME,
        ROOM_NAME,
        SCENE_NAME,
        NICK_NAME,
        MSG,
    }

    /**
     * Returns an empty string for NONE, NUMBER and MSG. A null type throws NullPointerException at
     * the switch.
     */
    public static String getEditTextPresetHint(EditType curType){
        String tip;
        switch (curType){
            case PHONE:
                tip = StringDynamicUtil.INSTANCE().getResString(R.string.hint_input_phone);
                break;
            case EMAIL:
                tip = StringDynamicUtil.INSTANCE().getResString(R.string.hint_input_email);
                break;
            case VERIFICATION_CODE:
                tip = StringDynamicUtil.INSTANCE().getResString(R.string.hint_input_verification);
                break;
            case PASSWORD:
                tip = StringDynamicUtil.INSTANCE().getResString(R.string.hint_input_password);
                break;
            case DEVICE_NAME:
                tip = StringDynamicUtil.INSTANCE().getResString(R.string.hint_input_device_name);
                break;
            case HOME_NAME:
                tip = StringDynamicUtil.INSTANCE().getResString(R.string.hint_input_family_name);
                break;
            case ROOM_NAME:
                tip = StringDynamicUtil.INSTANCE().getResString(R.string.hint_input_room_name);
                break;
            case SCENE_NAME:
                tip = StringDynamicUtil.INSTANCE().getResString(R.string.hint_input_scene_name);
                break;
            case NICK_NAME:
                tip = StringDynamicUtil.INSTANCE().getResString(R.string.hint_input_nickname);
                break;
            default:
                tip = "";
                break;
        }
        return tip;
    }


    /**
     * matches() covers the whole string, so an empty string gives false; a null argument throws.
     */
    public static boolean isAllLetter(String msg) {
        return IS_ALL_LETTER.matcher(msg).matches();
    }

    public static boolean isAllNumber(String msg) {
        return IS_ALL_NUMBER.matcher(msg).matches();
    }

    /**
     * find() succeeds on the first such character anywhere in the text.
     */
    public static boolean isContainChinese(String msg) {
        return IS_CONTAIN_CHINESE.matcher(msg).find();
    }

    public static boolean isContainEmoji(String msg) {
        return IS_CONTAIN_EMOJI.matcher(msg).find();
    }

    /**
     * Returns true, after showing a toast with the type's error hint, when the trimmed input fails
     * the rule for editType; otherwise returns false silently. Null is treated as empty. Because
     * of the trim, input made only of spaces fails every rule.
     */
    public static boolean isEditTextContentWrongFormat(EditType editType, String input) {
        if(input == null)
            input = "";
        input = input.trim();
        String wrongHint = "";
        boolean isWrong = true;
        switch (editType){
            case PHONE:
                wrongHint = StringDynamicUtil.INSTANCE().getResString(R.string.hint_wrong_phone);
                isWrong = !isPhone(input);
                break;
            case EMAIL:
                wrongHint = StringDynamicUtil.INSTANCE().getResString(R.string.hint_wrong_email);
                isWrong = !isEmail(input);
                break;
            case VERIFICATION_CODE:
                wrongHint = StringDynamicUtil.INSTANCE().getResString(R.string.hint_wrong_verification);
                // Exactly six ASCII digits; this pattern is compiled again on each call.
                Pattern pattern = Pattern.compile("^[0-9]{6}$");
                Matcher matcher=pattern.matcher(input);
                isWrong = !matcher.matches();
                break;
            // For example "abc123" passes, while "123456", "abcdef" and "+-+-" each fail as a
            // single class, and "abc 12" fails the charset because of the space. Length is not
            // checked here; the watcher below enforces it.
            case PASSWORD:
                wrongHint = StringDynamicUtil.INSTANCE().getResString(R.string.hint_wrong_password);
                // only digits, only letters or only symbols is rejected; otherwise the allowed charset must match
                isWrong = isAllNumber(input) || isAllLetter(input) || Pattern.compile("^[.,/?*+-]+$").matcher(input).matches() || !Pattern.compile("^[0-9A-Za-z.,/?*+-]+$").matcher(input).matches();
                break;
            case DEVICE_NAME:
            case HOME_NAME:
            case ROOM_NAME:
            case SCENE_NAME:
            case NICK_NAME:
                wrongHint = StringDynamicUtil.INSTANCE().getResString(R.string.hint_wrong_name);
                Pattern namePattern = Pattern.compile("^[ 0-9A-Za-z\u4e00-\u9fa5]{1,20}$");
                Matcher matcherPattern = namePattern.matcher(input);
                isWrong = !matcherPattern.matches();
                break;
            default:
                wrongHint = StringDynamicUtil.INSTANCE().getResString(R.string.hint_wrong_empty);
                // Every other type only needs non-empty trimmed text.
                isWrong = TextUtils.isEmpty(input);
                break;
        }
        if (isWrong){
            ToastUtils.getInstance().showOneToast(wrongHint);
            return true;
        }
        return false;
    }


    /**
     * targetPattern is compiled as a regular expression, not a literal, and may be found anywhere
     * in inputStr. Null or empty arguments give false; an invalid pattern throws
     * PatternSyntaxException.
     */
    public static boolean isContainTargetText(String inputStr, String targetPattern) {
        if (TextUtils.isEmpty(inputStr) || TextUtils.isEmpty(targetPattern)) return false;
        Matcher m = Pattern.compile(targetPattern).matcher(inputStr);
        return m.find();
    }

    /**
     * Same as above, but the whole inputStr must match.
     */
    public static boolean isMatchTargetPattern(String inputStr, String targetPattern) {
        if (TextUtils.isEmpty(inputStr) || TextUtils.isEmpty(targetPattern)) return false;
        Matcher m = Pattern.compile(targetPattern).matcher(inputStr);
        return m.matches();
    }

    public static boolean isEmail(String inputStr) {
        if(TextUtils.isEmpty(inputStr))
            return false;
        return IS_EMAIL.matcher(inputStr).matches();
    }

    public static boolean isPhone(String inputStr) {
        if(TextUtils.isEmpty(inputStr))
            return false;
        return IS_PHONE.matcher(inputStr).matches();
    }

    public static boolean isImgUrl(String inputStr) {
        if(TextUtils.isEmpty(inputStr))
            return false;
        return IS_IMG.matcher(inputStr).matches();
    }

    /**
     * Sets the keyboard type and replaces any filters already on editText with one built from the
     * per-type character class. A null editText is ignored.
     */
    public static void setEditTextInputLimit(EditType editType, EditText editText) {
        if (editText == null) return;
        Pattern filterPattern;
        switch (editType){
            case PHONE:
            case VERIFICATION_CODE:
            case NUMBER:
                filterPattern = Pattern.compile("[0-9]");
                // The filter still limits accepted characters to digits whatever the keyboard
                // offers.
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case EMAIL:
                filterPattern = Pattern.compile("[\\w.%@+-]");
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case PASSWORD:
                filterPattern = Pattern.compile("[0-9A-Za-z.,/*?+-]");
                // The password variation masks the typed characters.
                editText.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case DEVICE_NAME:
            case HOME_NAME:
            case ROOM_NAME:
            case SCENE_NAME:
            case NICK_NAME:
            case MSG:
                filterPattern = Pattern.compile("[ 0-9A-Za-z\u4e00-\u9fa5]");
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            default:
                // Matches any character except a line terminator.
                filterPattern = Pattern.compile(".");
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        // The filter tests the whole inserted chunk with find(). Returning "" drops the chunk and
        // returning null keeps it unchanged, so a pasted chunk survives if at least one of its
        // characters matches. A deletion arrives as an empty source and returns "", which still
        // deletes.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String content = source.toString();
            if (!filterPattern.matcher(content).find()) {
                return "";
            }
            return null;
        }});
    }

    /**
     * reportInputContent gets every text change. wrongLengthTrigger gets the length result only
     * for changes that were not truncated.
     */
    public interface OnEditTextInputCallback {
        void reportInputContent(String curInput);

        void wrongLengthTrigger(boolean isWrong);
    }

    /**
     * Attaches a length-checking watcher to editText and returns it. Pass the returned watcher
     * back as editTextWatcher on the next call, so the old one is removed instead of stacking.
     * Returns null and attaches nothing when editText is null.
     */
    public static TextWatcher setEditTextInputListener(EditType editType, EditText editText, TextWatcher editTextWatcher, OnEditTextInputCallback paramCallback) {
        if (editText == null) return null;
        if (editTextWatcher != null){
            editText.removeTextChangedListener(editTextWatcher);
        }

        editTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                String curInput = s.toString();
                // Read before any truncation, so the cursor can be put back near where the user
                // was typing.
                int curInputCursor = editText.getSelectionStart();
                if(paramCallback!=null){
                    // Called on every change, including over-long text that is about to be cut.
                    paramCallback.reportInputContent(curInput);
                }

                boolean isWrong = true;
                switch (editType){
                    case PHONE:
                        // setText re-enters afterTextChanged with the cut text, which then reports
                        // it and its length result, so this pass returns early. Example: typing a
                        // twelfth digit at the end leaves the cursor at 12, which is set to
                        // min(12, 10) = 10.
                        if (curInput.length() > 11) {
                            String modifyStr = curInput.substring(0, 11);
                            editText.setText(modifyStr);
                            editText.setSelection(Math.min(curInputCursor, 10));
                            return;
                        }
                        // Fewer than 11 characters is wrong; longer text never reaches this line.
                        isWrong = !(curInput.length() >= 11);
                        break;
                    case VERIFICATION_CODE:
                        if (curInput.length() > 6) {
                            String modifyStr = curInput.substring(0, 6);
                            editText.setText(modifyStr);
                            editText.setSelection(Math.min(curInputCursor, 5));
                            return;
                        }
                        isWrong= !(curInput.length() >= 6);
                        break;
                    case PASSWORD:
                        if (curInput.length() > 20) {
                            String modifyStr = curInput.substring(0, 20);
                            editText.setText(modifyStr);
                            editText.setSelection(Math.min(curInputCursor, 19));
                            return;
                        }
                        // Passwords must be 6 to 20 characters long.
                        isWrong= !(curInput.length() >= 6);
                        break;
                    case DEVICE_NAME:
                    case HOME_NAME:
                    case ROOM_NAME:
                    case SCENE_NAME:
                    case NICK_NAME:
                        if(curInput.length() >20) {
                            String modifyStr = curInput.substring(0, 20);
                            editText.setText(modifyStr);
                            editText.setSelection(Math.min(curInputCursor, 19));
                            return;
                        }
                        // Names must be 1 to 20 characters. The text is not trimmed here, so
                        // spaces count toward the length.
                        isWrong= !(curInput.length() >= 1);
                        break;
                    default:
                        // EMAIL, NUMBER, MSG and NONE only need non-empty text.
                        isWrong= TextUtils.isEmpty(curInput);
                        break;
                }

                if(paramCallback!=null) {
                    paramCallback.wrongLengthTrigger(isWrong);
                }
            }
        };

        editText.addTextChangedListener(editTextWatcher);
        return editTextWatcher;
    }

    public static String stringToUnicode(String str) {
        StringBuilder unicode = new StringBuilder();
        for (char c : str.toCharArray()) {
            unicode.append("\\u").append(String.format("%04x", (int) c));
        }

        return unicode.toString();
    }

    public static String unicodeToString(String string) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(string);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            string = string.replace(matcher.group(1), ch + "");
        }

        return string;
    }
}
