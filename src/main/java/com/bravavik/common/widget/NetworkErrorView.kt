/*
 * Card that inflates its own error layout into itself and opens the system settings screen when
 * the inner card is tapped.
 */
package com.bravavik.common.widget

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bravavik.common.R

/**
 * 网络错误提示框
 */
class NetworkErrorView: CardView {

    /**
     * Lazy lookups resolve on first use, which must come after the inflate in the constructor, or
     * they find nothing.
     */
    private val mErrorView: CardView by lazy { findViewById<CardView>(R.id.network_error_view)!! }
    private val mTextView: TextView by lazy { findViewById<TextView>(R.id.network_error_tv)!! }
    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.view_network_error, this, true)
        mTextView.isSelected = true

        mErrorView.setOnClickListener { mContext.startActivity(Intent(Settings.ACTION_SETTINGS)) }
    }

}
