/*
 * A LinearLayoutManager that lays out one or two items itself as equal-width columns across its
 * full width. With zero items or more than two, it leaves layout to the normal linear behavior.
 * Children created without params get full width and content height.
 */
package com.bravavik.common.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomAdListLayoutManager(
    val mContext: Context,
    val mOrientation: Int,
    val mReverseLayout: Boolean
) : LinearLayoutManager(mContext, mOrientation, mReverseLayout) {

    companion object{
        const val ITEM_COUNT_THRESHOLD = 2
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // E.g. width 1000 with two items gives 500px each, item 0 at 0–500 and item 1 at 500–1000;
        // one item takes all 1000. Division drops the remainder, so an odd width leaves 1px unused
        // at the end.
        if (itemCount in 1..ITEM_COUNT_THRESHOLD) {
            // 如果子元素数量小于等于阈值，平均分配子元素的宽度
            val itemWidth = width / itemCount
            // The views of the last pass are scrapped first, so each pass lays out each item once.
            recycler?.let { detachAndScrapAttachedViews(it) }
            for (i in 0 until itemCount) {
                // Item decorations still count in the measured and laid-out size.
                val view = recycler?.getViewForPosition(i)
                view?.let {
                    addView(it)
                    measureChildWithMargins(it, 0, 0)
                    // Items are always placed side by side from the left, whatever mOrientation or
                    // mReverseLayout hold.
                    val left = i * itemWidth
                    val top = 0
                    val right = left + itemWidth
                    // Each item's bottom comes from its own measured height including decorations,
                    // so the two columns can differ in height.
                    val bottom = top + getDecoratedMeasuredHeight(it)
                    layoutDecoratedWithMargins(it, left, top, right, bottom)
                }
            }
        } else {
            // 对于其他情况，使用默认的线性布局管理器处理
            super.onLayoutChildren(recycler, state)
        }
    }
}
