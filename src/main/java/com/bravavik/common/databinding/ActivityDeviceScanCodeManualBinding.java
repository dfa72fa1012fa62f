/*
 * Binds the activity_device_scan_code_manual layout to typed final fields: a LinearLayout root
 * with a CommonNavBar, a SmartEditText, two ImageViews and three TextViews. inflate builds the
 * tree, and bind resolves each of the seven children by id in order. bind constructs the binding
 * only when none is missing, and otherwise throws with the name of the first absent id.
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
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.SmartEditText;

public final class ActivityDeviceScanCodeManualBinding implements ViewBinding {
    /**
     * Assigned from bind's LinearLayout cast and returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonNavBar CommonNavBar;

    @NonNull
    public final SmartEditText etSerialNumber;

    @NonNull
    public final ImageView ivManualPic;

    @NonNull
    public final ImageView ivSerialClear;

    @NonNull
    public final TextView tvManualNext;

    @NonNull
    public final TextView tvManualTip;

    @NonNull
    public final TextView tvManualTitle;

    /**
     * Only bind calls this. The two ImageView and three TextView parameters can be swapped without
     * a compile error, so their order must match the call in bind.
     */
    private ActivityDeviceScanCodeManualBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar CommonNavBar, @NonNull SmartEditText etSerialNumber,
            @NonNull ImageView ivManualPic, @NonNull ImageView ivSerialClear,
            @NonNull TextView tvManualNext, @NonNull TextView tvManualTip,
            @NonNull TextView tvManualTitle) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.etSerialNumber = etSerialNumber;
        this.ivManualPic = ivManualPic;
        this.ivSerialClear = ivSerialClear;
        this.tvManualNext = tvManualNext;
        this.tvManualTip = tvManualTip;
        this.tvManualTitle = tvManualTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceScanCodeManualBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceScanCodeManualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so root is the inflated layout rather than parent, which is
        // the view bind expects.
        View root = inflater.inflate(R.layout.activity_device_scan_code_manual, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceScanCodeManualBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // A break leaves id at the failing lookup; for example, if only iv_serial_clear is absent,
        // the first three views resolve and the message names iv_serial_clear.
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }

            id = R.id.et_serial_number;
            // A view with this id but of another type fails with ClassCastException at this
            // assignment, since the generic result is checked against SmartEditText here.
            SmartEditText etSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (etSerialNumber == null) {
                break missingId;
            }

            id = R.id.iv_manual_pic;
            ImageView ivManualPic = ViewBindings.findChildViewById(rootView, id);
            if (ivManualPic == null) {
                break missingId;
            }

            id = R.id.iv_serial_clear;
            ImageView ivSerialClear = ViewBindings.findChildViewById(rootView, id);
            if (ivSerialClear == null) {
                break missingId;
            }

            id = R.id.tv_manual_next;
            TextView tvManualNext = ViewBindings.findChildViewById(rootView, id);
            if (tvManualNext == null) {
                break missingId;
            }

            id = R.id.tv_manual_tip;
            TextView tvManualTip = ViewBindings.findChildViewById(rootView, id);
            if (tvManualTip == null) {
                break missingId;
            }

            id = R.id.tv_manual_title;
            TextView tvManualTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvManualTitle == null) {
                break missingId;
            }

            return new ActivityDeviceScanCodeManualBinding((LinearLayout) rootView, CommonNavBar,
                    etSerialNumber, ivManualPic, ivSerialClear, tvManualNext, tvManualTip,
                    tvManualTitle);
        }
        // Turns the int id into its resource name for the message, so the log shows which layout
        // entry is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
