/*
 * Binds the activity_use_permission layout. inflate builds the tree and passes its root to bind.
 * bind looks up seven children by ID: a CommonNavBar, four TextViews and two views kept as plain
 * View. The private constructor stores them. An instance exists only when every lookup succeeds,
 * so each public field is non-null; the first missing child ends bind with a NullPointerException
 * naming that resource.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityUsePermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView manageDevices;

    @NonNull
    public final CommonNavBar navBar;

    @NonNull
    public final TextView tvFunction1;

    @NonNull
    public final TextView tvOnlySee;

    @NonNull
    public final TextView tvTips;

    /**
     * Typed as plain View, so any view class carrying this ID satisfies the lookup and no cast can
     * fail for it; the same holds for viewLines2.
     */
    @NonNull
    public final View viewLines;

    @NonNull
    public final View viewLines2;

    /**
     * Private; bind is the only caller and passes only views it has already found.
     */
    private ActivityUsePermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView manageDevices,
                                         @NonNull CommonNavBar navBar, @NonNull TextView tvFunction1,
                                         @NonNull TextView tvOnlySee, @NonNull TextView tvTips,
                                         @NonNull View viewLines, @NonNull View viewLines2) {
        this.rootView = rootView;
        this.manageDevices = manageDevices;
        this.navBar = navBar;
        this.tvFunction1 = tvFunction1;
        this.tvOnlySee = tvOnlySee;
        this.tvTips = tvTips;
        this.viewLines = viewLines;
        this.viewLines2 = viewLines2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUsePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUsePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates without attaching, then adds the root itself, so bind receives the layout root
        // instead of the parent LayoutInflater returns when attaching. Passing true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_use_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUsePermissionBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        // Each failed lookup breaks to the throw with id left at the ID just tried, so the
        // reported ID depends on this order. For example, if manage_devices is present but navBar
        // and tv_tips are missing, the message names navBar.
        missingId: {
            id = R.id.manage_devices;
            TextView manageDevices = ViewBindings.findChildViewById(rootView, id);
            if (manageDevices == null) {
                break missingId;
            }

            id = R.id.navBar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.tv_function1;
            TextView tvFunction1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFunction1 == null) {
                break missingId;
            }

            id = R.id.tv_only_see;
            TextView tvOnlySee = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlySee == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.view_lines;
            View viewLines = ViewBindings.findChildViewById(rootView, id);
            if (viewLines == null) {
                break missingId;
            }

            id = R.id.view_lines2;
            View viewLines2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLines2 == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; the arguments must follow
            // the constructor's parameter order.
            return new ActivityUsePermissionBinding((LinearLayout) rootView, manageDevices, navBar, tvFunction1,
                    tvOnlySee, tvTips, viewLines, viewLines2);
        }
        // The numeric ID becomes a resource name so the exception message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
