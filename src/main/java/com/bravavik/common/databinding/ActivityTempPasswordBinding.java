/*
 * Binds the views of the activity_temp_password layout to typed fields. These are a LinearLayout
 * root, a RelativeLayout NavBar, an ImageView, a NoScrollViewPager, a RadioGroup, two
 * AppCompatRadioButton views and a TextView. inflate turns the layout resource into a view tree
 * and hands it to bind; bind can also be used on a tree that already exists. Each public field is
 * assigned once in the private constructor and is never null, because bind throws before
 * constructing if any lookup fails.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.NoScrollViewPager;

public final class ActivityTempPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names follow the layout IDs used in bind, with underscores removed and the next letter
     * capitalised, e.g. R.id.NavBar_LeftFirst is held in NavBarLeftFirst.
     */
    @NonNull
    public final RelativeLayout NavBar;

    @NonNull
    public final ImageView NavBarLeftFirst;

    @NonNull
    public final NoScrollViewPager contentView;

    @NonNull
    public final AppCompatRadioButton fragmentRbLeft;

    @NonNull
    public final AppCompatRadioButton fragmentRbRight;

    @NonNull
    public final RadioGroup fragmentRg;

    @NonNull
    public final TextView tvAdmin;

    private ActivityTempPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout NavBar, @NonNull ImageView NavBarLeftFirst,
            @NonNull NoScrollViewPager contentView, @NonNull AppCompatRadioButton fragmentRbLeft,
            @NonNull AppCompatRadioButton fragmentRbRight, @NonNull RadioGroup fragmentRg,
            @NonNull TextView tvAdmin) {
        this.rootView = rootView;
        this.NavBar = NavBar;
        this.NavBarLeftFirst = NavBarLeftFirst;
        this.contentView = contentView;
        this.fragmentRbLeft = fragmentRbLeft;
        this.fragmentRbRight = fragmentRbRight;
        this.fragmentRg = fragmentRg;
        this.tvAdmin = tvAdmin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTempPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to place getRoot() in
        // a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTempPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lets the inflater build layout params for the root.
        // Attaching always happens through addView below, so passing true for attachToParent with
        // a null parent fails there.
        View root = inflater.inflate(R.layout.activity_temp_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTempPasswordBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its ID.
        int id;
        // The labeled block lets every failed lookup jump to one shared error path below, with the
        // failing ID already stored in id.
        missingId: {
            id = R.id.NavBar;
            RelativeLayout NavBar = ViewBindings.findChildViewById(rootView, id);
            if (NavBar == null) {
                break missingId;
            }

            id = R.id.NavBar_LeftFirst;
            ImageView NavBarLeftFirst = ViewBindings.findChildViewById(rootView, id);
            if (NavBarLeftFirst == null) {
                break missingId;
            }

            id = R.id.contentView;
            NoScrollViewPager contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.fragment_rb_left;
            AppCompatRadioButton fragmentRbLeft = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRbLeft == null) {
                break missingId;
            }

            id = R.id.fragment_rb_right;
            AppCompatRadioButton fragmentRbRight = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRbRight == null) {
                break missingId;
            }

            id = R.id.fragment_rg;
            RadioGroup fragmentRg = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRg == null) {
                break missingId;
            }

            id = R.id.tv_admin;
            TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
            if (tvAdmin == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityTempPasswordBinding((LinearLayout) rootView, NavBar, NavBarLeftFirst,
                    contentView, fragmentRbLeft, fragmentRbRight, fragmentRg, tvAdmin);
        }
        // Only reached through a break, so id is the first ID that was not found. For example, a
        // layout without contentView fails there, and the message names that ID's full resource
        // name even if later views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
