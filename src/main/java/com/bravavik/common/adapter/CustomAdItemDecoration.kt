/*
 * Adds a 7.5dp gap to the left of every item except the one at adapter position 0, so gaps appear
 * only between items.
 */
package com.bravavik.common.adapter

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CustomAdItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    companion object{
        private const val ITEM_SPACE = 7.5F
    }

    /**
     * Converted to pixels once at construction, and toInt truncates, e.g. 7.5dp at density 3 is
     * 22.5, giving 22px.
     */
    private var itemSpace: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        ITEM_SPACE,
        context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = itemSpace
        }
    }
}
