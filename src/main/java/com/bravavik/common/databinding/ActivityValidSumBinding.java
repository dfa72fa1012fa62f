/*
 * Binds the activity_valid_sum layout. inflate builds the tree and passes its root to bind. bind
 * looks up navBar and four TextViews by ID and passes them to the private constructor. An instance
 * is produced only when all five are found, so its public fields are non-null. Otherwise bind
 * throws NullPointerException naming the first missing resource in lookup order.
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

public final class ActivityValidSumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonNavBar navBar;

    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvThree;

    @NonNull
    public final TextView tvTwo;

    @NonNull
    public final TextView tvUnlimited;

    /**
     * Private so instances come only from bind, after every view has been checked.
     */
    private ActivityValidSumBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar navBar,
                                    @NonNull TextView tvOne, @NonNull TextView tvThree, @NonNull TextView tvTwo,
                                    @NonNull TextView tvUnlimited) {
        this.rootView = rootView;
        this.navBar = navBar;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
        this.tvUnlimited = tvUnlimited;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityValidSumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityValidSumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates detached and attaches by hand, so bind sees the layout root rather than the
        // parent; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_valid_sum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityValidSumBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        // Lookups run in the order below, which is not numeric: tv_three is checked before tv_two.
        // So if both are missing, the exception names tv_three.
        missingId: {
            id = R.id.navBar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.tv_one;
            TextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tv_three;
            TextView tvThree = ViewBindings.findChildViewById(rootView, id);
            if (tvThree == null) {
                break missingId;
            }

            id = R.id.tv_two;
            TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTwo == null) {
                break missingId;
            }

            id = R.id.tv_unlimited;
            TextView tvUnlimited = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlimited == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout. The positional arguments
            // must match the constructor, which takes tvThree before tvTwo.
            return new ActivityValidSumBinding((LinearLayout) rootView, navBar, tvOne, tvThree, tvTwo, tvUnlimited);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
