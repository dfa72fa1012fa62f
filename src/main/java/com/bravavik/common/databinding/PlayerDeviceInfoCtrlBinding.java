/*
 * Gives typed access to the five ImageViews of the player_device_info_ctrl layout, which has a
 * RelativeLayout root. inflate builds the layout and delegates to bind. bind checks the children
 * in the order background, bottom, left, right, top and throws a NullPointerException naming the
 * first one not found. Only a complete set yields a binding.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class PlayerDeviceInfoCtrlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCtrlBackGround;

    @NonNull
    public final ImageView ivCtrlBottom;

    @NonNull
    public final ImageView ivCtrlLeft;

    @NonNull
    public final ImageView ivCtrlRight;

    @NonNull
    public final ImageView ivCtrlTop;

    /**
     * Reached only from bind after every lookup has succeeded, so none of the stored references
     * are null.
     */
    private PlayerDeviceInfoCtrlBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCtrlBackGround, @NonNull ImageView ivCtrlBottom,
            @NonNull ImageView ivCtrlLeft, @NonNull ImageView ivCtrlRight,
            @NonNull ImageView ivCtrlTop) {
        this.rootView = rootView;
        this.ivCtrlBackGround = ivCtrlBackGround;
        this.ivCtrlBottom = ivCtrlBottom;
        this.ivCtrlLeft = ivCtrlLeft;
        this.ivCtrlRight = ivCtrlRight;
        this.ivCtrlTop = ivCtrlTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerDeviceInfoCtrlBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment, so the root carries no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerDeviceInfoCtrlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater. A given parent only supplies layout params,
        // and the branch below adds the root itself, which needs a non-null parent.
        View root = inflater.inflate(R.layout.player_device_info_ctrl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerDeviceInfoCtrlBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Any break jumps past the return to the error path with id set to the lookup that failed,
        // so later children are not searched.
        missingId: {
            id = R.id.iv_ctrl_back_ground;
            ImageView ivCtrlBackGround = ViewBindings.findChildViewById(rootView, id);
            if (ivCtrlBackGround == null) {
                break missingId;
            }

            id = R.id.iv_ctrl_bottom;
            ImageView ivCtrlBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivCtrlBottom == null) {
                break missingId;
            }

            id = R.id.iv_ctrl_left;
            ImageView ivCtrlLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivCtrlLeft == null) {
                break missingId;
            }

            id = R.id.iv_ctrl_right;
            ImageView ivCtrlRight = ViewBindings.findChildViewById(rootView, id);
            if (ivCtrlRight == null) {
                break missingId;
            }

            id = R.id.iv_ctrl_top;
            ImageView ivCtrlTop = ViewBindings.findChildViewById(rootView, id);
            if (ivCtrlTop == null) {
                break missingId;
            }

            // The root passed to bind must be a RelativeLayout; otherwise this cast throws
            // ClassCastException before any binding exists.
            return new PlayerDeviceInfoCtrlBinding((RelativeLayout) rootView, ivCtrlBackGround,
                    ivCtrlBottom, ivCtrlLeft, ivCtrlRight, ivCtrlTop);
        }
        // Example: a layout without iv_ctrl_left stops at the third lookup. The message names that
        // id even if iv_ctrl_right and iv_ctrl_top are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
