/*
 * Binds the views of the activity_temporary_authorization_password layout to typed fields: a
 * LinearLayout root, a CommonNavBar and a UniversalRVWithPullToRefresh. inflate builds the tree
 * from the layout resource and then calls bind, which can also be called directly. The private
 * constructor runs only after both lookups succeed.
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
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityTemporaryAuthorizationPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field has the same name as its type, so within this class the simple name CommonNavBar
     * in an expression means the field, not the type.
     */
    @NonNull
    public final CommonNavBar CommonNavBar;

    @NonNull
    public final UniversalRVWithPullToRefresh recyclerView;

    private ActivityTemporaryAuthorizationPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar CommonNavBar,
            @NonNull UniversalRVWithPullToRefresh recyclerView) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTemporaryAuthorizationPasswordBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemporaryAuthorizationPasswordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is used only to build the root's layout params. Attaching is done
        // by addView below, so passing true for attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_temporary_authorization_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTemporaryAuthorizationPasswordBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            UniversalRVWithPullToRefresh recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when both views were found; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ActivityTemporaryAuthorizationPasswordBinding((LinearLayout) rootView, CommonNavBar, recyclerView);
        }
        // id is whichever lookup failed first, so a layout missing both views reports
        // CommonNavBar, not recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
