/*
 * Gives typed access to the views of the activity_log_record layout, so callers use fields instead
 * of repeated id lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child by id, stops at the first one that is absent, and otherwise passes all
 * five views and the root to the private constructor. getRoot then returns the LinearLayout the
 * tree was bound from.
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
import com.bravavik.common.widget.SmartSpinner;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

/**
 * The private constructor is called only from bind, after every lookup succeeded, so each public
 * field is non-null and final for the life of the binding.
 */
public final class ActivityLogRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View lines;

    @NonNull
    public final CommonNavBar navBar;

    @NonNull
    public final UniversalRVWithPullToRefresh recycleView;

    @NonNull
    public final SmartSpinner smartSpinner;

    @NonNull
    public final TextView tvSelectDate;

    private ActivityLogRecordBinding(@NonNull LinearLayout rootView, @NonNull View lines,
            @NonNull CommonNavBar navBar, @NonNull UniversalRVWithPullToRefresh recycleView,
            @NonNull SmartSpinner smartSpinner, @NonNull TextView tvSelectDate) {
        this.rootView = rootView;
        this.lines = lines;
        this.navBar = navBar;
        this.recycleView = recycleView;
        this.smartSpinner = smartSpinner;
        this.tvSelectDate = tvSelectDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the parent-dependent layout params of the root
     * element are not applied.
     */
    @NonNull
    public static ActivityLogRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the parent generate layout params for
        // the root, while inflate still returns the root itself rather than the parent; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.activity_log_record, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogRecordBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        // Each step assigns id before its lookup, so after a break id still holds the view that
        // was not found. Lookups run in field order and only the first missing id is reported.
        missingId: {
            id = R.id.lines;
            View lines = ViewBindings.findChildViewById(rootView, id);
            if (lines == null) {
                break missingId;
            }

            id = R.id.navBar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.smart_spinner;
            SmartSpinner smartSpinner = ViewBindings.findChildViewById(rootView, id);
            if (smartSpinner == null) {
                break missingId;
            }

            id = R.id.tv_select_date;
            TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDate == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view; the cast throws
            // ClassCastException if the inflated root is not a LinearLayout.
            return new ActivityLogRecordBinding((LinearLayout) rootView, lines, navBar,
                    recycleView, smartSpinner, tvSelectDate);
        }
        // getResourceName turns the numeric id into its package:type/name form, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
