/*
 * Binds the activity_time_zone layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up navBar and time_zone_lv by ID and passes them to the private
 * constructor. An instance exists only after both lookups succeed, so neither public field is ever
 * null on it. A missing child raises NullPointerException instead of producing a half-filled
 * holder.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

public final class ActivityTimeZoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonNavBar navBar;

    @NonNull
    public final UniversalRecycleView timeZoneLv;

    /**
     * Private, so bind is the only path to an instance, and bind has already checked every
     * argument.
     */
    private ActivityTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar navBar,
                                    @NonNull UniversalRecycleView timeZoneLv) {
        this.rootView = rootView;
        this.navBar = navBar;
        this.timeZoneLv = timeZoneLv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates with attach set to false and adds the root by hand. Asked to attach,
        // LayoutInflater returns the parent, but bind needs the layout's own root. The parent is
        // still passed so it can supply layout parameters. Calling with true and a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.navBar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.time_zone_lv;
            UniversalRecycleView timeZoneLv = ViewBindings.findChildViewById(rootView, id);
            if (timeZoneLv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root class
            // raises ClassCastException here.
            return new ActivityTimeZoneBinding((LinearLayout) rootView, navBar, timeZoneLv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
