/*
 * Binds the progress_seek_bar_lay layout, which has a ConstraintLayout root, to a Guideline, an
 * IndicatorSeekBar from the warkiz widget library and four TextViews. inflate produces the view
 * tree and passes its root to bind. bind looks up the six children in a fixed order and either
 * builds the binding or throws a NullPointerException carrying the resource name of the first
 * missing id. The binding holds only these final references.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class ProgressSeekBarLayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final IndicatorSeekBar indicatorSeekBar;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvProgressNum;

    @NonNull
    public final TextView tvReset;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked each
     * argument for null.
     */
    private ProgressSeekBarLayBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideLine, @NonNull IndicatorSeekBar indicatorSeekBar,
            @NonNull TextView tipsText, @NonNull TextView tvName, @NonNull TextView tvProgressNum,
            @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.indicatorSeekBar = indicatorSeekBar;
        this.tipsText = tipsText;
        this.tvName = tvName;
        this.tvProgressNum = tvProgressNum;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressSeekBarLayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressSeekBarLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches. A non-null parent still gives the root
        // matching layout params, and the following branch adds the root when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.progress_seek_bar_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressSeekBarLayBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // A break carries the failing id out of the block, and the children after it are not
        // searched.
        missingId: {
            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.indicator_seek_bar;
            IndicatorSeekBar indicatorSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (indicatorSeekBar == null) {
                break missingId;
            }

            id = R.id.tips_text;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_progress_num;
            TextView tvProgressNum = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressNum == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // The root handed to bind must be a ConstraintLayout; otherwise this cast throws
            // ClassCastException.
            return new ProgressSeekBarLayBinding((ConstraintLayout) rootView, guideLine,
                    indicatorSeekBar, tipsText, tvName, tvProgressNum, tvReset);
        }
        // Example: with guide_line and indicator_seek_bar found but tips_text absent, id is
        // R.id.tips_text here. The message names it, and the three later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
