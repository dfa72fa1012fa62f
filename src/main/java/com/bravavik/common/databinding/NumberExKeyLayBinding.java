/*
 * Binds the number_ex_key_lay layout: a FrameLayout root with a cancel ImageView, a RecyclerView
 * and a TextView tvNumKey. inflate creates the tree and passes it to bind. bind finds the three
 * children by id and fails with an exception naming the first one absent.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * 扩展数字键盘
 */
public final class NumberExKeyLayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvNumKey;

    private NumberExKeyLayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancel,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvNumKey) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.recyclerView = recyclerView;
        this.tvNumKey = tvNumKey;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberExKeyLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumberExKeyLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent supplies layout params without attaching. Attaching happens below by
        // hand, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.number_ex_key_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumberExKeyLayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups go iv_cancel, recycler_view, tv_num_key. id is set before each lookup, so a
        // break leaves the id of the view not found.
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_num_key;
            TextView tvNumKey = ViewBindings.findChildViewById(rootView, id);
            if (tvNumKey == null) {
                break missingId;
            }

            return new NumberExKeyLayBinding((FrameLayout) rootView, ivCancel, recyclerView,
                    tvNumKey);
        }
        // Example: if iv_cancel is found but recycler_view is not, id still holds
        // R.id.recycler_view, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
