/*
 * Binds the record_activity layout, a LinearLayout root holding a CommonNavBar and a
 * NoScrollViewPager, to typed fields. inflate builds the layout, and bind checks both children and
 * throws a NullPointerException named after the first missing id.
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
import com.bravavik.common.widget.NoScrollViewPager;

public final class RecordActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field has the same name as its type and as its id, CommonNavBar.
     */
    @NonNull
    public final CommonNavBar CommonNavBar;

    @NonNull
    public final NoScrollViewPager cotentView;

    /**
     * Called only from bind, once both lookups have returned non-null views.
     */
    private RecordActivityBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar CommonNavBar, @NonNull NoScrollViewPager cotentView) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.cotentView = cotentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. A given parent only sets the root's layout params,
        // and the branch below attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.record_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordActivityBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }

            // Reached only when CommonNavBar was found. If cotentView is missing, id now names it
            // for the error.
            id = R.id.cotentView;
            NoScrollViewPager cotentView = ViewBindings.findChildViewById(rootView, id);
            if (cotentView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new RecordActivityBinding((LinearLayout) rootView, CommonNavBar, cotentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
