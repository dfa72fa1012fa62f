/*
 * Binds the activity_add_home layout: a navigation bar and two EntryView rows, name and location,
 * under a root LinearLayout. inflate builds the layout and passes its root to bind. bind finds
 * each view by id among the root's descendants and returns an instance only when all three exist;
 * otherwise it throws, naming the first missing id.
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
import com.bravavik.common.widget.EntryView;

public final class ActivityAddHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonNavBar CommonNavBar;

    @NonNull
    public final EntryView evLocation;

    @NonNull
    public final EntryView evName;

    private ActivityAddHomeBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evLocation,
            @NonNull EntryView evName) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.evLocation = evLocation;
        this.evName = evName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is this layout's own root. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_add_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddHomeBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the first required view that is missing.
        int id;
        // Checks CommonNavBar, ev_location and ev_name in that order. If ev_location is missing,
        // the exception names ev_location even when ev_name is missing too.
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }
            id = R.id.ev_location;
            EntryView evLocation = ViewBindings.findChildViewById(rootView, id);
            if (evLocation == null) {
                break missingId;
            }
            id = R.id.ev_name;
            EntryView evName = ViewBindings.findChildViewById(rootView, id);
            if (evName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a tree whose root is another type
            // throws ClassCastException instead of the missing-view exception.
            return new ActivityAddHomeBinding((LinearLayout) rootView, CommonNavBar, evLocation,
                    evName);
        }
        // Converts the id into its resource name, so the message reads like ...:id/ev_name rather
        // than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
