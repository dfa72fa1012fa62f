/*
 * Message center screen: the nav bar offers back and message settings, a badge shows the unread
 * count passed in the intent, and tapping the message row opens MessageActivity. The badge is
 * hidden when a read_all_device_msg network result arrives. binding is lateinit and assigned in
 * setContentByViewBinding, so initView relies on that having been called first.
 */
package com.bravavik.common.ui.activity

import android.view.View
import androidx.viewbinding.ViewBinding
import com.norbenia.projectframe.bean.NetEntity
import com.bravavik.common.R
import com.bravavik.common.databinding.ActivityMsgCenterBinding
import com.bravavik.common.widget.CommonNavBar

class MsgCenterActivity : BaseActivity(), CommonNavBar.OnNavBarClickListener {

    private lateinit var binding: ActivityMsgCenterBinding

    override fun initView() {
        binding.CommonNavBar.setDefaultIcon(R.drawable.select_btn_nav_back,
                R.drawable.selector_setting_opera_black,
                getString(R.string.message_center))
        binding.CommonNavBar.setOnNavBarClick(this@MsgCenterActivity)

        val unReadCount = intent.getIntExtra("intent_int", 0)
        // Counts above 99 are capped: 150 shows "99+", and 37 shows "37". A count of 0 hides the
        // badge on the next line.
        binding.dotTips.text = if (unReadCount > 99) "99+" else unReadCount.toString()
        binding.dotTips.visibility = if (unReadCount == 0) View.GONE else View.VISIBLE

        binding.msgLay.setOnClickListener {
            viewUtils.intent(this@MsgCenterActivity, MessageActivity::class.java)
        }
    }

    override fun onDateReceiver(entity: NetEntity<*>?) {
        super.onDateReceiver(entity)
        // A null entity fails the comparison, so the badge stays as it is.
        if ("read_all_device_msg" == entity?.taskId) {
            binding.dotTips.visibility = View.GONE
        }
    }

    override fun onNavBarClick(button: CommonNavBar.NavBarButton?) {
        when (button) {
            CommonNavBar.NavBarButton.LEFT_FIRST -> {
                finish()
            }
            CommonNavBar.NavBarButton.RIGHT_FIRST -> {
                viewUtils.intent(this, MsgSettingActivity::class.java)
            }
            else -> {

            }
        }
    }

    override fun setContentByViewBinding(): ViewBinding {
        binding = ActivityMsgCenterBinding.inflate(layoutInflater)
        return binding
    }

    override fun setContentById(): Int {
        return 0
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }
}
