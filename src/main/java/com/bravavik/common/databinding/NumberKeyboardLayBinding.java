/*
 * Binds the number_keyboard_lay layout: a FrameLayout root holding ten Buttons, btnNum0 to
 * btnNum9, and a TextView tvNumKey. inflate builds the tree and passes it to bind. bind looks up
 * all eleven children in a fixed order and constructs the binding only if every one is present.
 * Callers then reach the buttons through the public fields and show getRoot.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * 数字键盘
 */
public final class NumberKeyboardLayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * btnNum0 to btnNum9 are bound from btn_num_0 to btn_num_9; the digit in each field name
     * matches the digit in its id.
     */
    @NonNull
    public final Button btnNum0;

    @NonNull
    public final Button btnNum1;

    @NonNull
    public final Button btnNum2;

    @NonNull
    public final Button btnNum3;

    @NonNull
    public final Button btnNum4;

    @NonNull
    public final Button btnNum5;

    @NonNull
    public final Button btnNum6;

    @NonNull
    public final Button btnNum7;

    @NonNull
    public final Button btnNum8;

    @NonNull
    public final Button btnNum9;

    @NonNull
    public final TextView tvNumKey;

    private NumberKeyboardLayBinding(@NonNull FrameLayout rootView, @NonNull Button btnNum0,
            @NonNull Button btnNum1, @NonNull Button btnNum2, @NonNull Button btnNum3,
            @NonNull Button btnNum4, @NonNull Button btnNum5, @NonNull Button btnNum6,
            @NonNull Button btnNum7, @NonNull Button btnNum8, @NonNull Button btnNum9,
            @NonNull TextView tvNumKey) {
        this.rootView = rootView;
        this.btnNum0 = btnNum0;
        this.btnNum1 = btnNum1;
        this.btnNum2 = btnNum2;
        this.btnNum3 = btnNum3;
        this.btnNum4 = btnNum4;
        this.btnNum5 = btnNum5;
        this.btnNum6 = btnNum6;
        this.btnNum7 = btnNum7;
        this.btnNum8 = btnNum8;
        this.btnNum9 = btnNum9;
        this.tvNumKey = tvNumKey;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberKeyboardLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumberKeyboardLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent gives the root the parent's layout params. The manual addView below means
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.number_keyboard_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumberKeyboardLayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Example: if btn_num_0 to btn_num_4 are found but btn_num_5 is not, the block is left
        // with id holding R.id.btn_num_5. btn_num_6 onward and tv_num_key are never looked up.
        missingId: {
            id = R.id.btn_num_0;
            Button btnNum0 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum0 == null) {
                break missingId;
            }

            id = R.id.btn_num_1;
            Button btnNum1 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum1 == null) {
                break missingId;
            }

            id = R.id.btn_num_2;
            Button btnNum2 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum2 == null) {
                break missingId;
            }

            id = R.id.btn_num_3;
            Button btnNum3 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum3 == null) {
                break missingId;
            }

            id = R.id.btn_num_4;
            Button btnNum4 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum4 == null) {
                break missingId;
            }

            id = R.id.btn_num_5;
            Button btnNum5 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum5 == null) {
                break missingId;
            }

            id = R.id.btn_num_6;
            Button btnNum6 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum6 == null) {
                break missingId;
            }

            id = R.id.btn_num_7;
            Button btnNum7 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum7 == null) {
                break missingId;
            }

            id = R.id.btn_num_8;
            Button btnNum8 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum8 == null) {
                break missingId;
            }

            id = R.id.btn_num_9;
            Button btnNum9 = ViewBindings.findChildViewById(rootView, id);
            if (btnNum9 == null) {
                break missingId;
            }

            // tv_num_key is the same id that NumberExKeyLayBinding uses. Each binding searches
            // only under its own root, so the two do not pick up each other's TextView.
            id = R.id.tv_num_key;
            TextView tvNumKey = ViewBindings.findChildViewById(rootView, id);
            if (tvNumKey == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null. The constructor argument
            // order must match the parameter order, digit 0 through 9 and then tvNumKey.
            return new NumberKeyboardLayBinding((FrameLayout) rootView, btnNum0, btnNum1, btnNum2,
                    btnNum3, btnNum4, btnNum5, btnNum6, btnNum7, btnNum8, btnNum9, tvNumKey);
        }
        // The id left by the block is turned into its resource name, so the message names the
        // exact key view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
