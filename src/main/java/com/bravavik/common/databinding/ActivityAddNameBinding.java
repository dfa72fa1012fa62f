/*
 * Binds the activity_add_name layout, which has a navigation bar and a LimitEditText name field
 * under a root LinearLayout. inflate creates the layout and passes its root to bind. bind looks up
 * both views by id and returns a binding only when both are found; otherwise it throws for the
 * first missing one.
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
import com.bravavik.common.widget.LimitEditText;

public final class ActivityAddNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonNavBar CommonNavBar;

    /**
     * Bound from id et_name, the same id the member information layout uses for a SmartEditText;
     * each binding casts to its own type.
     */
    @NonNull
    public final LimitEditText etName;

    private ActivityAddNameBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar CommonNavBar, @NonNull LimitEditText etName) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.etName = etName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_add_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddNameBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the first required view that is missing.
        int id;
        // CommonNavBar is checked before et_name, so if both are missing the exception names
        // CommonNavBar.
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }
            id = R.id.et_name;
            LimitEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a different root type throws ClassCastException here
            // rather than the missing-view exception.
            return new ActivityAddNameBinding((LinearLayout) rootView, CommonNavBar, etName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, with a message ending in the resource name, such as
        // ...:id/et_name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
