/*
 * Linear layout manager whose smooth scrolls bring the target item's center to the center of the
 * list instead of just making it visible. Both smoothScrollToPosition overloads build a
 * CenterSmoothScroller, whose calculateDtToFit supplies the centering distance while a fixed
 * per-pixel speed sets the duration. Scroll directions are governed by two flags that default to
 * true and change only through the setters. A plain scrollToPosition jumps with a fixed offset
 * instead of centering.
 */
package com.bravavik.common.widget.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的layoutManage，可以调用里面一系列让item移动到中间的方法
 *
 */

public class CenterLayoutManager extends LinearLayoutManager {
    /**
     * canScrollHorizontally returns this flag in place of the orientation check, so both
     * directions report scrollable until a setter turns one off.
     */
    private boolean iscanScrollHorizontally = true;
    private boolean isCanScrollVertically = true;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }

    /**是否能够横向滚动
     */
    @Override
    public boolean canScrollHorizontally() {
        return iscanScrollHorizontally;
    }

    /**是否能够纵向滚动
     */
    @Override
    public boolean canScrollVertically() {
        return isCanScrollVertically;
    }

    @Override
    public void scrollToPosition(int position) {
        // An offset of -15 places the item's start edge 15 pixels before the list's start edge, so
        // the item is not centered.
        scrollToPositionWithOffset(position , -15);
    }


    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

    public void setIsCanScrollVertically(boolean canScrollVertically) {
        this.isCanScrollVertically = canScrollVertically;
    }

    public void setIscanScrollHorizontally(boolean CanScrollHorizontally){
        this.iscanScrollHorizontally = CanScrollHorizontally;
    }

    /**
     * Builds a centering scroller, sets its target and starts it, so the item scrolls to the
     * middle of the list.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    /**
     * Same centering scroll, but callable without a RecyclerView.State; CenterScrollListener uses
     * this form.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    /**当item能够平滑的滚动到中间后需要计算偏移量
     *
     */
    private static class CenterSmoothScroller extends LinearSmoothScroller{

        CenterSmoothScroller(Context context) {super(context);}

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance that moves the view's center onto the box's center, ignoring
            // snapPreference. Example: a box of 0..1000 (center 500) and a view of 200..300
            // (center 250) give 250.
            return(boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return super.getVerticalSnapPreference();
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, so a 250-pixel move takes about one second regardless of
            // screen density.
            return 4f;
        }
    }

}
