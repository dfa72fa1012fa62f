/*
 * Binds the views of the activity_temp_password_new layout to typed fields. These are a
 * LinearLayout root, a CommonNavBar, two ImageView views, an inner LinearLayout and five TextView
 * views. inflate creates the tree from the layout resource and always finishes by calling bind,
 * which can also be called directly. bind looks up all nine children before the private
 * constructor runs, so a constructed instance never holds a null field.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityTempPasswordNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field shares its type's name, so in expressions inside this class the simple name
     * CommonNavBar refers to the field, since Java lets a variable obscure a type of the same
     * name.
     */
    @NonNull
    public final CommonNavBar CommonNavBar;

    @NonNull
    public final ImageView iconCopy;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final TextView tvDataTips;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvTimeTips;

    @NonNull
    public final TextView tvTimes;

    private ActivityTempPasswordNewBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar CommonNavBar, @NonNull ImageView iconCopy,
            @NonNull ImageView ivPic, @NonNull LinearLayout llPassword,
            @NonNull TextView tvDataTips, @NonNull TextView tvDateTime,
            @NonNull TextView tvPassword, @NonNull TextView tvTimeTips, @NonNull TextView tvTimes) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.iconCopy = iconCopy;
        this.ivPic = ivPic;
        this.llPassword = llPassword;
        this.tvDataTips = tvDataTips;
        this.tvDateTime = tvDateTime;
        this.tvPassword = tvPassword;
        this.tvTimeTips = tvTimeTips;
        this.tvTimes = tvTimes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTempPasswordNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller is responsible for adding getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTempPasswordNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater create layout params for the root without attaching
        // it. Attaching is done only by addView below, so attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_temp_password_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTempPasswordNewBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its ID.
        int id;
        // Any failed lookup breaks out of this block to the shared error path, with id left at the
        // ID that was not found.
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }

            id = R.id.icon_copy;
            ImageView iconCopy = ViewBindings.findChildViewById(rootView, id);
            if (iconCopy == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.ll_password;
            // This inner LinearLayout is a separate view from the root, which bind also casts to
            // LinearLayout.
            LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.tv_data_tips;
            TextView tvDataTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDataTips == null) {
                break missingId;
            }

            id = R.id.tv_date_time;
            TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_time_tips;
            TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeTips == null) {
                break missingId;
            }

            id = R.id.tv_times;
            TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvTimes == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ActivityTempPasswordNewBinding((LinearLayout) rootView, CommonNavBar,
                    iconCopy, ivPic, llPassword, tvDataTips, tvDateTime, tvPassword, tvTimeTips,
                    tvTimes);
        }
        // Reached only after a break. For example, if tv_date_time is missing, id equals
        // R.id.tv_date_time and the message names its full resource name, whether or not the later
        // TextView lookups would have failed too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
