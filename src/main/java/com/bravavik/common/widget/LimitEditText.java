/*
 * Text field that caps its content at MAX_LENGTH characters; longer typed or pasted text is cut at
 * 20.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A name input that takes at most MAX_LENGTH characters.
 */
public class LimitEditText extends AppCompatEditText {

    public static final int MAX_LENGTH = 20;

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces the whole filter array, so filters set in XML such as maxLength do
        // not apply.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }
}
