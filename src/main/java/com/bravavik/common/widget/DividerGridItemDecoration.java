/*
 * Draws grid dividers: every item gets a gap of the divider width on its right and bottom, and
 * onDraw fills those gaps with the chosen color beneath the items.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of widthDp and the color resource below and to the right of each cell of a grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int width;

    public DividerGridItemDecoration(Context context, int widthDp, int colorRes) {
        // dp become pixels by screen density, rounded and at least one pixel: 0.5dp at density 3
        // gives 2 (1.5 rounded), and 0dp still gives 1.
        width = Math.max(1, Math.round(widthDp * context.getResources().getDisplayMetrics().density));
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, width, width);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs width past the right edge so it also fills the corner where
            // the right and bottom gaps meet.
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight() + width, child.getBottom() + width, paint);
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
        }
    }
}
