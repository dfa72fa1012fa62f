/*
 * Binds the views of the activity_tempera_tts_type layout to typed fields: a LinearLayout root, a
 * CommonNavBar and three TextView views. inflate builds the tree from the layout resource and
 * passes it to bind, which can also be used on a tree that already exists. Only bind calls the
 * private constructor, and only after all four lookups succeed, so no field is ever null.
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

public final class ActivityTemperaTtsTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonNavBar navBar;

    @NonNull
    public final TextView tvPlayerE;

    @NonNull
    public final TextView tvPlayerN;

    @NonNull
    public final TextView tvPlayerT;

    private ActivityTemperaTtsTypeBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar navBar, @NonNull TextView tvPlayerE, @NonNull TextView tvPlayerN,
            @NonNull TextView tvPlayerT) {
        this.rootView = rootView;
        this.navBar = navBar;
        this.tvPlayerE = tvPlayerE;
        this.tvPlayerN = tvPlayerN;
        this.tvPlayerT = tvPlayerT;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTemperaTtsTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemperaTtsTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching happens through addView
        // below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_tempera_tts_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTemperaTtsTypeBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out of this block with id still set to the missing view's ID, for
        // use in the error below.
        missingId: {
            id = R.id.navBar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.tv_player_e;
            TextView tvPlayerE = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayerE == null) {
                break missingId;
            }

            id = R.id.tv_player_n;
            TextView tvPlayerN = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayerN == null) {
                break missingId;
            }

            id = R.id.tv_player_t;
            TextView tvPlayerT = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayerT == null) {
                break missingId;
            }

            // Reached after all four lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ActivityTemperaTtsTypeBinding((LinearLayout) rootView, navBar, tvPlayerE,
                    tvPlayerN, tvPlayerT);
        }
        // For example, a layout lacking tv_player_n fails there, and the message carries its full
        // resource name; tv_player_t is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
