/*
 * Binds the num_selector_ac_lay layout: a RelativeLayout root with two ImageViews, ivStartOpera
 * and ivEndOpera, and two TextViews, tvNum and tvDegree. inflate builds the tree and passes it to
 * bind. bind checks that all four children exist before constructing the binding, so callers
 * always get either every view or an exception.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * AC 选择器
 */
public final class NumSelectorAcLayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivEndOpera;

    @NonNull
    public final ImageView ivStartOpera;

    @NonNull
    public final TextView tvDegree;

    @NonNull
    public final TextView tvNum;

    private NumSelectorAcLayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEndOpera,
            @NonNull ImageView ivStartOpera, @NonNull TextView tvDegree, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.ivEndOpera = ivEndOpera;
        this.ivStartOpera = ivStartOpera;
        this.tvDegree = tvDegree;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumSelectorAcLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumSelectorAcLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent for layout params but not attached by the inflater.
        // attachToParent true with a null parent reaches addView on null.
        View root = inflater.inflate(R.layout.num_selector_ac_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumSelectorAcLayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Children are checked in the order iv_end_opera, iv_start_opera, tv_degree, tv_num. Only
        // the first missing one is reported, because the block is left at that point.
        missingId: {
            id = R.id.iv_end_opera;
            ImageView ivEndOpera = ViewBindings.findChildViewById(rootView, id);
            if (ivEndOpera == null) {
                break missingId;
            }

            id = R.id.iv_start_opera;
            ImageView ivStartOpera = ViewBindings.findChildViewById(rootView, id);
            if (ivStartOpera == null) {
                break missingId;
            }

            id = R.id.tv_degree;
            TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
            if (tvDegree == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // All four lookups have succeeded here, and the root is cast only now.
            return new NumSelectorAcLayBinding((RelativeLayout) rootView, ivEndOpera, ivStartOpera,
                    tvDegree, tvNum);
        }
        // The id left by the block is turned into its resource name, e.g. a missing tv_degree is
        // reported by that name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
