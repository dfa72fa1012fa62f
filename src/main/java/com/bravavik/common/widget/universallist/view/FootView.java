/*
 * Shows a centered spinner or a short gray line under a paged list, chosen by setState. Both
 * children are laid over each other in the padded frame, and only the one that matches the state
 * stays visible.
 */
package com.bravavik.common.widget.universallist.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The last row of a paged list: a spinner while the next page loads, a short line when there are
 * no more pages, nothing otherwise.
 */
public class FootView extends FrameLayout {

    public enum FootState {
        STATE_NONE,
        STATE_LOADDING,
        STATE_NOMORE
    }

    private final ProgressBar progress;
    private final View endLine;

    public FootView(Context context) {
        super(context);
        // The 12dp padding also sizes the children: a 24dp spinner and a 48dp line that is pad/6
        // (2dp) thick but never thinner than one pixel.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(pad * 2, pad * 2, Gravity.CENTER));
        endLine = new View(context);
        endLine.setBackgroundColor(Color.LTGRAY);
        addView(endLine, new LayoutParams(pad * 4, Math.max(1, pad / 6), Gravity.CENTER));
        // The view starts with both children hidden; in STATE_NONE the row keeps only its vertical
        // padding.
        setState(FootState.STATE_NONE);
    }

    public void setState(FootState state) {
        progress.setVisibility(state == FootState.STATE_LOADDING ? VISIBLE : GONE);
        endLine.setVisibility(state == FootState.STATE_NOMORE ? VISIBLE : GONE);
    }
}
