/*
 * Binds the views of the dialog_share_device layout. inflate creates the tree and passes its root
 * to bind, which finds seven children by ID in a fixed order. bind then gives them, with the root
 * cast to ConstraintLayout, to the private constructor. The object only holds these final
 * references, exposed as public fields and through getRoot.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * The {@link ViewBinding} class for layout dialog_share_device.xml.
 */
public final class DialogShareDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as TextView, so the cast in bind accepts a TextView or any subclass of it, Button
     * included, for this ID.
     */
    @NonNull
    public final TextView btSaveQrCode;

    @NonNull
    public final Button btShareQrCode;

    @NonNull
    public final ImageView ivShareDeviceClose;

    @NonNull
    public final ImageView ivShareQrCode;

    /**
     * Separate from rootView even though both are ConstraintLayout: this one is found by ID below
     * the root, while rootView is the view given to bind.
     */
    @NonNull
    public final ConstraintLayout lyShareQrCodeContent;

    @NonNull
    public final TextView tvShareQrCodeTip;

    @NonNull
    public final TextView tvShareQrCodeTitle;

    /**
     * Private; only bind calls it, and only after every argument has been checked for null.
     */
    private DialogShareDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btSaveQrCode, @NonNull Button btShareQrCode,
            @NonNull ImageView ivShareDeviceClose, @NonNull ImageView ivShareQrCode,
            @NonNull ConstraintLayout lyShareQrCodeContent, @NonNull TextView tvShareQrCodeTip,
            @NonNull TextView tvShareQrCodeTitle) {
        this.rootView = rootView;
        this.btSaveQrCode = btSaveQrCode;
        this.btShareQrCode = btShareQrCode;
        this.ivShareDeviceClose = ivShareDeviceClose;
        this.ivShareQrCode = ivShareQrCode;
        this.lyShareQrCodeContent = lyShareQrCodeContent;
        this.tvShareQrCodeTip = tvShareQrCodeTip;
        this.tvShareQrCodeTitle = tvShareQrCodeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not parent, comes back for bind. A true
        // attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_share_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing all seven IDs; otherwise this throws either
     * ClassCastException or the missing-view exception below.
     */
    @NonNull
    public static DialogShareDeviceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each null lookup breaks here with id left at the ID just tried. With both
        // iv_share_qr_code and tv_share_qr_code_title absent, the message names iv_share_qr_code
        // because it is checked first.
        missingId: {
            id = R.id.bt_save_qr_code;
            TextView btSaveQrCode = ViewBindings.findChildViewById(rootView, id);
            if (btSaveQrCode == null) {
                break missingId;
            }

            id = R.id.bt_share_qr_code;
            Button btShareQrCode = ViewBindings.findChildViewById(rootView, id);
            if (btShareQrCode == null) {
                break missingId;
            }

            id = R.id.iv_share_device_close;
            ImageView ivShareDeviceClose = ViewBindings.findChildViewById(rootView, id);
            if (ivShareDeviceClose == null) {
                break missingId;
            }

            id = R.id.iv_share_qr_code;
            ImageView ivShareQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivShareQrCode == null) {
                break missingId;
            }

            id = R.id.ly_share_qr_code_content;
            ConstraintLayout lyShareQrCodeContent = ViewBindings.findChildViewById(rootView, id);
            if (lyShareQrCodeContent == null) {
                break missingId;
            }

            id = R.id.tv_share_qr_code_tip;
            TextView tvShareQrCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvShareQrCodeTip == null) {
                break missingId;
            }

            id = R.id.tv_share_qr_code_title;
            TextView tvShareQrCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareQrCodeTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root cast happens here, after the
            // children are known to exist.
            return new DialogShareDeviceBinding((ConstraintLayout) rootView, btSaveQrCode,
                    btShareQrCode, ivShareDeviceClose, ivShareQrCode, lyShareQrCodeContent,
                    tvShareQrCodeTip, tvShareQrCodeTitle);
        }
        // The resource name of the failing ID makes the message readable, since id on its own is
        // just a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
