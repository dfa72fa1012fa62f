/*
 * Binds the rv_lock_open_record_item_view layout, rooted at a RelativeLayout, to five typed child
 * fields. An inflate overload or a direct bind call ends in bind. bind looks the children up in
 * order and either builds the binding or throws for the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * 门锁开锁 记录 item 布局
 */
public final class RvLockOpenRecordItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final TextView tvOpenStyle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so every instance comes from bind with all five views found.
     */
    private RvLockOpenRecordItemViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivImage, @NonNull LinearLayout llName, @NonNull TextView tvOpenStyle,
            @NonNull TextView tvTime, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llName = llName;
        this.tvOpenStyle = tvOpenStyle;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvLockOpenRecordItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container LayoutParams and the caller
        // attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvLockOpenRecordItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the returned view as the item root even when parent is given;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.rv_lock_open_record_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvLockOpenRecordItemViewBinding bind(@NonNull View rootView) {
        int id;
        // ids are checked as iv_image, ll_name, tv_open_style, tv_time, tv_user_name, and the id
        // variable ends up holding whichever lookup returned null first.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.tv_open_style;
            TextView tvOpenStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenStyle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The root cast happens only after all lookups pass, so a wrong root type shows up as
            // ClassCastException only when every child exists.
            return new RvLockOpenRecordItemViewBinding((RelativeLayout) rootView, ivImage, llName,
                    tvOpenStyle, tvTime, tvUserName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown with the resource name of the missing view appended, so no partly filled binding
        // is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
