/*
 * Binds the rv_lock_msg_item_view layout, a RelativeLayout with six required children, to typed
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind casts the root,
 * finds each child by id in a fixed order, and throws a NullPointerException naming the first id
 * that is absent.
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
 * 门锁消息 列表 item布局
 */
public final class RvLockMsgItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, exposed publicly under this name because rootView itself is
     * private.
     */
    @NonNull
    public final RelativeLayout itemView;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final RelativeLayout tvMsgLay;

    @NonNull
    public final TextView tvTime;

    /**
     * Kept as a plain View, so callers can use only View methods on it without a cast.
     */
    @NonNull
    public final View verLine;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private RvLockMsgItemViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemView, @NonNull ImageView ivLine, @NonNull ImageView ivMore,
            @NonNull TextView tvMsg, @NonNull RelativeLayout tvMsgLay, @NonNull TextView tvTime,
            @NonNull View verLine) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.ivLine = ivLine;
        this.ivMore = ivMore;
        this.tvMsg = tvMsg;
        this.tvMsgLay = tvMsgLay;
        this.tvTime = tvTime;
        this.verLine = verLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvLockMsgItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvLockMsgItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the item root, not parent, while still building
        // LayoutParams from a non-null parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.rv_lock_msg_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvLockMsgItemViewBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a RelativeLayout fails here with
        // ClassCastException before any id is checked.
        RelativeLayout itemView = (RelativeLayout) rootView;

        int id;
        // The id is stored before each lookup, so on the first null control leaves the block with
        // id still naming that view. For example, a layout lacking both tv_msg and ver_line
        // reports tv_msg.
        missingId: {
            id = R.id.iv_line;
            ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_msg_lay;
            RelativeLayout tvMsgLay = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgLay == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.ver_line;
            View verLine = ViewBindings.findChildViewById(rootView, id);
            if (verLine == null) {
                break missingId;
            }

            return new RvLockMsgItemViewBinding((RelativeLayout) rootView, itemView, ivLine, ivMore,
                    tvMsg, tvMsgLay, tvTime, verLine);
        }
        // Resolves the failing id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
