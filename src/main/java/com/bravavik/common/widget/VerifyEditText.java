/*
 * An edit field for a numeric code of inputCount digits, read from the inputCount attribute with 6
 * as the default. A length filter keeps the text from growing past that count. A text watcher
 * calls every added listener, in the order added, with the full text each time its length reaches
 * the count.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The input of a verification code of inputCount digits (attr, 6 by default); the listeners hear
 * when all digits are in.
 */
public class VerifyEditText extends AppCompatEditText {

    public interface InputCompleteListener {
        void onComplete(String content);
    }

    private final List<InputCompleteListener> listeners = new ArrayList<>();
    private final int inputCount;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerifyEditText);
        inputCount = ta.getInt(R.styleable.VerifyEditText_inputCount, 6);
        ta.recycle();
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typed or pasted text beyond inputCount characters is cut off, so the completion check
        // never sees a longer text.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputCount)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again on each edit that leaves the text full, for example deleting a digit
                // and typing another.
                if (s.length() == inputCount) {
                    for (InputCompleteListener listener : listeners) {
                        listener.onComplete(s.toString());
                    }
                }
            }
        });
    }

    public void addInputCompleteListener(InputCompleteListener listener) {
        // A listener added twice is called twice.
        listeners.add(listener);
    }

    public String getContent() {
        return getText() == null ? "" : getText().toString();
    }
}
