/*
 * Regroups the characters typed into an EditText into blocks of four separated by spaces.
 * onTextChanged works out where the cursor should land. afterTextChanged then reformats the text,
 * writes it back only if it changed, restores the cursor and passes the result to the listener.
 * previousText holds the last formatted string and is compared in the next onTextChanged to choose
 * the cursor position.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class BankCardTextWatcher implements TextWatcher {

    private final Context context;
    private final EditText editText;
    private final OnFormattedTextListener listener;
    private String previousText = "";
    private int selectionIndex = 0;

    public BankCardTextWatcher(Context context, EditText editText, OnFormattedTextListener listener) {
        this.context = context;
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An insertion starting at index 0 returns early, so selectionIndex keeps the value from
        // the previous edit.
        if (start == 0 && count > 0) {
            return;
        }
        String curText = editText.getText().toString();
        // On the first input previousText is still empty, so selectionIndex is not updated here.
        if (!TextUtils.isEmpty(curText) && !TextUtils.isEmpty(previousText)) {
            String formatStr = formatCardNumber(curText);
            // 如果光标在中间插入文本位置，光标不后移
            if (formatStr.length() <= previousText.length()) {
                selectionIndex = start;
            } else {
                selectionIndex = formatStr.length();
            }
        }
    }

    /**
     * 对银行卡格式化处理
     * @param cardNumber 原始卡号
     * @return 格式化后的卡号
     */
    private String formatCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        // Stripping spaces first keeps reformatting stable: "1234 5678 9" becomes "123456789",
        // then "1234 5678 9" again.
        String validStr = cardNumber.replaceAll(" ", "");
        if (TextUtils.isEmpty(validStr)) {
            return "";
        }
        StringBuilder formatSb = new StringBuilder();
        for (int i = 1; i <= validStr.length(); i++) {
            // A space follows every fourth character except the last, so "12345678" becomes "1234
            // 5678" with no trailing space.
            if (i % 4 == 0 && i != validStr.length()) {
                formatSb.append(validStr.charAt(i - 1)).append(" ");
            } else {
                formatSb.append(validStr.charAt(i - 1));
            }
        }
        return formatSb.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String originText = editText.getText().toString();
        String formatText = formatCardNumber(originText);
        previousText = formatText;
        if (!originText.equals(formatText)) {
            // setText fires this watcher again; on that pass the text already equals its formatted
            // form, so the guard stops further recursion.
            editText.setText(formatText);
            // Clamped because a stored index can exceed the length of the new text, for example
            // after a deletion.
            editText.setSelection(Math.min(selectionIndex, formatText.length()));
        }
        if (listener != null) {
            listener.onTextFormatted(formatText);
        }
    }

    public interface OnFormattedTextListener {
        void onTextFormatted(String text);
    }
}
