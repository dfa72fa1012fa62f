/*
 * Binds the activity_device_net_cig layout, whose LinearLayout root holds a CommonNavBar and five
 * TextViews, to typed final fields. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order. It builds the binding only when all six are found, and otherwise throws
 * with the name of the first missing id. The fields are assigned once in the private constructor,
 * so a binding stays tied to the view tree it was built from.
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

public final class ActivityDeviceNetCigBinding implements ViewBinding {

    @NonNull
    public final CommonNavBar CommonNavBar;

    @NonNull
    public final TextView tvFindLock;

    @NonNull
    public final TextView tvFindLockTips;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSearchTips;

    @NonNull
    public final TextView tvSecond;

    /**
     * Set only from bind's cast of the passed view to LinearLayout, so a root of another type
     * fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityDeviceNetCigBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar CommonNavBar,
            @NonNull TextView tvFindLock, @NonNull TextView tvFindLockTips, @NonNull TextView tvSearch,
            @NonNull TextView tvSearchTips, @NonNull TextView tvSecond) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.tvFindLock = tvFindLock;
        this.tvFindLockTips = tvFindLockTips;
        this.tvSearch = tvSearch;
        this.tvSearchTips = tvSearchTips;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceNetCigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceNetCigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the call returns the inflated
        // view rather than parent, and parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_device_net_cig, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; the one-argument overload passes
            // false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceNetCigBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // id is assigned before each lookup, so after a break it still names the failing view; if
        // tv_search is absent, three views are found first and the message names tv_search.
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }

            id = R.id.tv_find_lock;
            TextView tvFindLock = ViewBindings.findChildViewById(rootView, id);
            if (tvFindLock == null) {
                break missingId;
            }

            id = R.id.tv_find_lock_tips;
            TextView tvFindLockTips = ViewBindings.findChildViewById(rootView, id);
            if (tvFindLockTips == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_search_tips;
            TextView tvSearchTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTips == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            return new ActivityDeviceNetCigBinding((LinearLayout) rootView, CommonNavBar,
                    tvFindLock, tvFindLockTips, tvSearch, tvSearchTips, tvSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The readable resource name from getResourceName goes into the message, so the failure
        // points to the layout entry rather than to a bare int.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
