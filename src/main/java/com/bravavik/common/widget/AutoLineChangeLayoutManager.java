/*
 * Arranges every adapter item in rows like wrapped text: each item keeps its measured size, items
 * go left to right, and a new row starts below the tallest item of the row before when the next
 * item would pass the right padding. Each layout pass scraps and re-adds all items, so nothing
 * scrolls and off-screen items are laid out too.
 */
package com.bravavik.common.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and starts a new line when the next one does not fit.
 */
public class AutoLineChangeLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Wrap content in both directions lets each item keep its natural size when it declares no
        // params of its own.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets a RecyclerView sized with wrap_content measure itself by running this layout.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // Wrapping needs x past the left padding, so an item wider than the row still gets a
            // row to itself instead of leaving an empty row; e.g. row width 300 with items of 120:
            // the third starts at 240, 240 + 120 > 300, so it moves down.
            if (x + w > width && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
