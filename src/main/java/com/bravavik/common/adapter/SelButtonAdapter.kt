/*
 * Shows key maps as text buttons labeled by "keyname", styled by the edit flags of the owning
 * CustomRemoteActivity. In either edit mode, each item's "selected" Boolean picks the selected or
 * normal style. Outside edit mode, every button uses select_btn_bg. A click records its position,
 * which position exposes. In mIsEdit mode, it also flips the item's "selected" flag and redraws
 * before calling the callback.
 */
package com.bravavik.common.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravavik.common.R
import com.bravavik.common.ui.activity.CustomRemoteActivity

class SelButtonAdapter(
    val activity: CustomRemoteActivity, callBack: (MutableMap<String, Any>) -> Unit
) : BaseQuickAdapter<MutableMap<String, Any>, BaseViewHolder>(
    R.layout.rv_text_item, ArrayList()
) {

    private val callBack = callBack
    private var selPosition = -1

    override fun convert(helper: BaseViewHolder, item: MutableMap<String, Any>) {

        // toString on a missing key shows the text "null" and does not throw.
        helper.setText(R.id.tv_name, item["keyname"].toString())

        if (activity.mIsEditSin || activity.mIsEdit) {
            // In either edit mode, every item must hold a Boolean under "selected", or this cast
            // throws.
            val selected = item["selected"] as Boolean
            if (selected) {
                helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_rv_item_selected)
                helper.setTextColor(R.id.tv_name, context.resources.getColor(R.color.activity_bg_color))
            } else {
                helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_rv_item_normal)
                helper.setTextColor(
                    R.id.tv_name, context.resources.getColor(R.color.default_main_text)
                )
            }
        } else {
            helper.setBackgroundResource(R.id.tv_name, R.drawable.select_btn_bg)

        }

        val textView = helper.getView<TextView>(R.id.tv_name)
        textView.setOnClickListener {
            selPosition = helper.layoutPosition
            // Only mIsEdit toggles on click. In mIsEditSin mode the selection style is drawn, but
            // clicks only call the callback.
            if (activity.mIsEdit) {
                val selected = item["selected"] as Boolean
                item["selected"] = !selected
                notifyDataSetChanged()
                callBack.invoke(item)
            } else {
                callBack.invoke(item)
            }
        }
        return
    }

    /**
     * Last clicked layout position, or -1 before any click; nothing in this adapter resets it when
     * the data changes.
     */
    val position: Int
        get() = selPosition
}
