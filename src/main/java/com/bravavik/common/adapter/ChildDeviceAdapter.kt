/*
 * Shows each map's "cate_type" string as a selectable text row and keeps one selected position.
 * Clicking a row stores its position, redraws every row so only that one uses the selected
 * background and text color, then hands the row's map to the callback.
 */
package com.bravavik.common.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravavik.common.R

class ChildDeviceAdapter(
    callBack: (MutableMap<String, Any>) -> Unit
) : BaseQuickAdapter<MutableMap<String, Any>, BaseViewHolder>(
    R.layout.rv_text_item,
    arrayListOf()
) {

    /**
     * -1 means nothing is selected yet, so every row draws in the normal style until the first
     * click.
     */
    private var selPosition = -1

    override fun convert(holder: BaseViewHolder, item: MutableMap<String, Any>) {
        // The cast throws if the key is missing or does not hold a String.
        val name = item["cate_type"] as String
        holder.setText(R.id.tv_name, name)

        if (selPosition >= 0 && selPosition == holder.layoutPosition) {
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_rv_item_selected)
            holder.setTextColor(R.id.tv_name, context.resources.getColor(R.color.activity_bg_color))
        } else {
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_rv_item_normal)
            holder.setTextColor(
                R.id.tv_name,
                context.resources.getColor(R.color.default_main_text)
            )
        }

        holder.getView<TextView>(R.id.tv_name).setOnClickListener {
            selPosition = holder.layoutPosition
            notifyDataSetChanged()
            callBack.invoke(item)
        }
    }

    private val callBack = callBack
}
