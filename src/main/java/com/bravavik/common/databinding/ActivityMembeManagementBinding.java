/*
 * Gives typed access to the activity_membe_management layout: a LinearLayout root with a
 * CommonNavBar and a UniversalRecycleView. The inflate overloads build the tree and call bind,
 * which looks up both children by id and builds the object. If either child is absent, bind throws
 * instead.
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

/**
 * Every field is non-null because only bind constructs instances, after both lookups succeed.
 */
public final class ActivityMembeManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field name equals the type name; in expressions here, CommonNavBar resolves to the field
     * or local, not the class.
     */
    @NonNull
    public final CommonNavBar CommonNavBar;

    @NonNull
    public final UniversalRecycleView recycleList;

    private ActivityMembeManagementBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar CommonNavBar, @NonNull UniversalRecycleView recycleList) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.recycleList = recycleList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMembeManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMembeManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so inflate returns the root itself; attaching happens below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_membe_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMembeManagementBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            // The nav bar is checked first, so if both ids were absent the exception would name
            // CommonNavBar rather than recycle_list.
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }

            id = R.id.recycle_list;
            UniversalRecycleView recycleList = ViewBindings.findChildViewById(rootView, id);
            if (recycleList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ActivityMembeManagementBinding((LinearLayout) rootView, CommonNavBar,
                    recycleList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
