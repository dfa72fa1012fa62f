/*
 * Binds the views of the activity_temp_password2 layout to typed fields: a LinearLayout root, a
 * CommonNavBar, three plain View instances and three RelativeLayout rows. inflate builds the tree
 * from the layout resource and passes it to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind resolves every child by resource ID before the private constructor
 * runs, so an instance exists only when all seven fields are non-null.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityTempPassword2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field has the same name as its type, so inside this class an expression using the
     * simple name CommonNavBar means this field, because Java lets a variable obscure a type of
     * the same name.
     */
    @NonNull
    public final CommonNavBar CommonNavBar;

    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final RelativeLayout rlPasswordHours;

    @NonNull
    public final RelativeLayout rlPasswordOnce;

    @NonNull
    public final RelativeLayout rlPasswordTimes;

    private ActivityTempPassword2Binding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar CommonNavBar, @NonNull View line, @NonNull View line2,
            @NonNull View line3, @NonNull RelativeLayout rlPasswordHours,
            @NonNull RelativeLayout rlPasswordOnce, @NonNull RelativeLayout rlPasswordTimes) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.line = line;
        this.line2 = line2;
        this.line3 = line3;
        this.rlPasswordHours = rlPasswordHours;
        this.rlPasswordOnce = rlPasswordOnce;
        this.rlPasswordTimes = rlPasswordTimes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTempPassword2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root gets no layout params from a container
        // and the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTempPassword2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always left to addView below, so attachToParent set to true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_temp_password2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTempPassword2Binding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.rl_password_hours;
            RelativeLayout rlPasswordHours = ViewBindings.findChildViewById(rootView, id);
            if (rlPasswordHours == null) {
                break missingId;
            }

            id = R.id.rl_password_once;
            RelativeLayout rlPasswordOnce = ViewBindings.findChildViewById(rootView, id);
            if (rlPasswordOnce == null) {
                break missingId;
            }

            id = R.id.rl_password_times;
            RelativeLayout rlPasswordTimes = ViewBindings.findChildViewById(rootView, id);
            if (rlPasswordTimes == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ActivityTempPassword2Binding((LinearLayout) rootView, CommonNavBar, line,
                    line2, line3, rlPasswordHours, rlPasswordOnce, rlPasswordTimes);
        }
        // Runs only after a break, so id still holds the ID that failed. For example, if line2 and
        // line3 are both absent, the break at line2 fires first and the message names line2's full
        // resource name; line3 is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
