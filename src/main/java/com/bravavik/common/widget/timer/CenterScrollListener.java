/*
 * Tracks scrolling of a list that uses CenterLayoutManager and reports an estimated center
 * position and a running vertical offset to a CenterItemListener. Both scroll callbacks first call
 * init, which stores the list, casts its layout manager and records the fully visible range.
 * onScrolled then updates the offset and the position, and onScrollStateChanged reports them when
 * the list becomes idle. init also fires onItemCentered whenever the stored position differs from
 * the last one reported.
 */
package com.bravavik.common.widget.timer;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
    private String TAG = "CenterScrollListener";
    private boolean is_Stop;
    private CenterLayoutManager mLayoutManager;
    /**
     * Holds the latest scroll state passed to onScrollStateChanged.
     */
    private double intScrollState;
    /**
     * Sum of every dy seen since construction; it is never reset, so it measures the offset from
     * where tracking began.
     */
    private int totalDy = 0;
    private double lastCenteredPosition;
    private int mPosition;
    private int mFirstItemPosition1;
    private int mLastItemPosition1;
    RecyclerView recyclerView;
    CenterItemListener onItemCenterScrollistner;

    public CenterScrollListener(CenterItemListener onCenterScroll) {
        this.onItemCenterScrollistner = onCenterScroll;
    }

    //移动
    private void CeterScroll(int dx, int position) {
        // 小于1说明自动和手动滚动已经停止
        if ((intScrollState == RecyclerView.SCROLL_STATE_SETTLING
                || intScrollState == RecyclerView.SCROLL_STATE_IDLE)
                && Math.abs(dx) <= 1) {
            mLayoutManager.smoothScrollToPosition(recyclerView, position);
        }
    }

    private void init(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        //布局器
        if (mLayoutManager == null) {
            // The cast throws ClassCastException if the list uses any other layout manager; the
            // manager is cached on first use.
            mLayoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
        }
        //获取可视的第一个view
        mLayoutManager.findFirstVisibleItemPosition();
        //获取可视的最后一个view
        mLayoutManager.findLastVisibleItemPosition();
        //获取第一个完全显示的itemPosition
        mFirstItemPosition1 = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        //获取最后一个完全显示的itemPosition
        mLastItemPosition1 = mLayoutManager.findLastCompletelyVisibleItemPosition();


        int position = mPosition;
        // 当前position变化时才回调
        if (lastCenteredPosition != position) {
            lastCenteredPosition = position;
            int lastItemPosition = mLayoutManager.getItemCount();
            if (onItemCenterScrollistner != null) {
                // Passes the last fully visible position, the current position and the adapter's
                // item count.
                onItemCenterScrollistner.onItemCentered(mLastItemPosition1,position, lastItemPosition);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        init(recyclerView);
        intScrollState = newState;
        is_Stop = false;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.e(TAG, "onScrollStateChanged: 11111:" + mPosition);
            if (onItemCenterScrollistner != null) {
                // Reports the position last computed while scrolling, together with the
                // accumulated offset.
                onItemCenterScrollistner.onScrollStopped(mPosition, totalDy);
            }

        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        init(recyclerView);
        int altDx = Math.abs(dy);
        totalDy = totalDy + dy;
        Log.e(TAG, "totalDy: " + totalDy);
        if (!is_Stop) {
            // Only slow frames, with at most one pixel of vertical movement, update the position,
            // so it is taken as a drag or fling comes to rest.
            if (altDx <= 1) {
                // The position is the item just before the first fully visible one: if item 5 is
                // the first fully visible, 4 is reported; if none is fully visible the manager
                // gives -1 and -2 is reported.
                mPosition = mFirstItemPosition1 - 1;

                if (onItemCenterScrollistner != null) {
                    onItemCenterScrollistner.onScrolling(mPosition, totalDy);
                }
                Log.e(TAG, "mPosition: " + mPosition);
            }
        }
    }

    /**
     * Callbacks for the scroll position of the list.
     */
    public interface CenterItemListener {
        //最后一个完全显示的position、当前position 和 item总数
        void onItemCentered(int last_pos, int now_pos, int itemCount);

        void onScrollStopped(int centerPos, int totalDy);

        void onScrolling(int centerPos, int totalDy);
    }


}
