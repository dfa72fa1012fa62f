/*
 * Binds the rv_lock_msg_header_view layout, whose root view is itself a TextView, so the binding
 * holds one view under two fields.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;

import java.util.Objects;

/**
 * 门锁消息 头部布局
 */
public final class RvLockMsgHeaderViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the very same object as rootView, because the header has no children to look up.
     */
    @NonNull
    public final TextView tvHead;

    private RvLockMsgHeaderViewBinding(@NonNull TextView rootView, @NonNull TextView tvHead) {
        this.rootView = rootView;
        this.tvHead = tvHead;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RvLockMsgHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvLockMsgHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false and attaches below, so the TextView root is returned instead
        // of parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_lock_msg_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvLockMsgHeaderViewBinding bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException whose message is rootView; a non-null view that
        // is not a TextView fails the cast below with ClassCastException instead.
        Objects.requireNonNull(rootView, "rootView");

        TextView tvHead = (TextView) rootView;

        return new RvLockMsgHeaderViewBinding((TextView) rootView, tvHead);
    }
}
