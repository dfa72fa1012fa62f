/*
 * Binds the dialog_temp_pwd layout. inflate builds the tree and passes its root to bind. bind
 * finds two LinearLayouts and three TextViews by ID, then casts the root to FrameLayout for the
 * private constructor. The binding stores only these final references for callers to read.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * The {@link ViewBinding} class for layout dialog_temp_pwd.xml.
 */
public final class DialogTempPwdBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the root to be a FrameLayout, or the cast before
     * construction throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llResetPassword;

    @NonNull
    public final LinearLayout llTempPassword;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOpera;

    @NonNull
    public final TextView tvPassword;

    /**
     * Private, so every instance comes from bind with all five views already checked non-null.
     */
    private DialogTempPwdBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llResetPassword, @NonNull LinearLayout llTempPassword,
            @NonNull TextView tvCancel, @NonNull TextView tvOpera, @NonNull TextView tvPassword) {
        this.rootView = rootView;
        this.llResetPassword = llResetPassword;
        this.llTempPassword = llTempPassword;
        this.tvCancel = tvCancel;
        this.tvOpera = tvOpera;
        this.tvPassword = tvPassword;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and false, leaving the root detached for the caller to place.
     */
    @NonNull
    public static DialogTempPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTempPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, which bind needs;
        // attaching happens by hand, and a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_temp_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTempPwdBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // On the first null lookup, control leaves this block with id unchanged. If tv_cancel and
        // tv_password are both missing, the message names tv_cancel, since it comes earlier.
        missingId: {
            id = R.id.ll_reset_password;
            LinearLayout llResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (llResetPassword == null) {
                break missingId;
            }

            id = R.id.ll_temp_password;
            LinearLayout llTempPassword = ViewBindings.findChildViewById(rootView, id);
            if (llTempPassword == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_opera;
            TextView tvOpera = ViewBindings.findChildViewById(rootView, id);
            if (tvOpera == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            // Runs only after all five lookups succeeded.
            return new DialogTempPwdBinding((FrameLayout) rootView, llResetPassword, llTempPassword,
                    tvCancel, tvOpera, tvPassword);
        }
        // Converts the failing numeric ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
