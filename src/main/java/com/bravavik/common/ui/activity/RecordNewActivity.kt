/*
 * Activity that only supplies the activity_record_new layout; its view, data and click hooks do
 * nothing.
 */
package com.bravavik.common.ui.activity

import android.view.View
import com.bravavik.common.R

class RecordNewActivity : BaseActivity() {
    override fun setContentById(): Int {
        return R.layout.activity_record_new
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }
}
