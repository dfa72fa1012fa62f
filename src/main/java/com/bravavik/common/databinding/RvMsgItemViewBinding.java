/*
 * Binds the rv_msg_item_view layout, whose root is a LinearLayout, to three child views found by
 * id. Inflation flows through the inflate overloads into bind. bind checks iv_image, iv_more and
 * tv_total_time in that order and throws on the first one missing.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * 消息列表 item布局
 */
public final class RvMsgItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvTotalTime;

    /**
     * Reachable only from bind, so the three view fields are never null.
     */
    private RvMsgItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
            @NonNull ImageView ivMore, @NonNull TextView tvTotalTime) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivMore = ivMore;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvMsgItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvMsgItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the LinearLayout root rather than parent,
        // which bind then casts; when asked, attaching is done by addView just after.
        View root = inflater.inflate(R.layout.rv_msg_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvMsgItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its lookup, so a break leaves id on the failing view. For example,
        // a layout without iv_more and tv_total_time reports iv_more.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            return new RvMsgItemViewBinding((LinearLayout) rootView, ivImage, ivMore, tvTotalTime);
        }
        // getResourceName maps the id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
