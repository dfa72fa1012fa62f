/*
 * Binds AdCardBean items into item_ad_card cards and sizes each card from how many items the
 * adapter holds when it is bound. With more than two items, each card simply wraps its content.
 * With one or two, every card's width is the screen width minus 32dp, split evenly by the item
 * count, minus 7.5dp, and the card at position 1 also gets a 7.5dp left margin. Background, icon,
 * title and effective date are then copied from the item.
 */
package com.bravavik.common.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbenia.projectframe.utils.ScreenUtils
import com.bravavik.common.R
import com.bravavik.common.bean.AdCardBean
import com.bravavik.common.utils.DensityUtils

class AdCardAdapter : BaseQuickAdapter<AdCardBean, BaseViewHolder>(R.layout.item_ad_card) {

    override fun convert(holder: BaseViewHolder, item: AdCardBean) {

        // data.size is read on every bind, so a card's size follows the list size at bind time,
        // not the size it had when the list was first shown.
        if (data.size > 2) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            holder.getView<ConstraintLayout>(R.id.cy_ad_card).layoutParams = params
        } else if (holder.layoutPosition == 1) {
            val layoutParams = holder.getView<ConstraintLayout>(R.id.cy_ad_card).layoutParams
            layoutParams?.apply {
                // Integer math, e.g. with a 1080px screen, dpToPx returning 96 for 32dp and 22 for
                // 7.5dp, and two items: (1080 - 96) / 2 - 22 = 470px.
                width = ((ScreenUtils.getScreenW(context) - DensityUtils.dpToPx(context, 32F)) / data.size - DensityUtils.dpToPx(context, 7.5F))
            }
            (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DensityUtils.dpToPx(context, 7.5F)
            holder.getView<ConstraintLayout>(R.id.cy_ad_card).layoutParams = layoutParams
        } else {
            val layoutParams = holder.getView<ConstraintLayout>(R.id.cy_ad_card).layoutParams
            layoutParams?.apply {
                width = ((ScreenUtils.getScreenW(context) - DensityUtils.dpToPx(context, 32F)) / data.size - DensityUtils.dpToPx(context, 7.5F))
            }
            holder.getView<ConstraintLayout>(R.id.cy_ad_card).layoutParams = layoutParams
        }

        holder.getView<ConstraintLayout>(R.id.cy_ad_card).setBackgroundResource(item.backgroundId)
        holder.getView<ImageView>(R.id.iv_ad_icon).setImageResource(item.iconId)
        holder.getView<TextView>(R.id.iv_ad_title).text = item.title
        holder.getView<TextView>(R.id.iv_ad_expiration_date).text = item.effectiveDate.toString()
    }
}
