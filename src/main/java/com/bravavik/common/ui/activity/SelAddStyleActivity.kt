/*
 * Lets the user pick one of three ways to add a device and forwards the camera and device map to
 * the next screen. The two brand-list choices open BrandListActivity and differ only in
 * action_opera, 1 or 2, while the third opens SmartMateActivity with the camera id. The item map
 * is read in initView before listener() registers the click handlers that cast it to Serializable.
 * The camera is read lazily, on the first click that uses it.
 */
package com.bravavik.common.ui.activity

import android.content.Intent
import android.view.View
import com.bravavik.common.R
import com.bravavik.common.bean.CameraDevice2 as Camera
import com.bravavik.common.widget.CommonNavBar
import java.io.Serializable

class SelAddStyleActivity : BaseActivity() {
    /**
     * Read on first use inside a click handler; the cast throws if the "intent_bean" extra is
     * missing or of another type.
     */
    private val camera: Camera by lazy {
        intent.getSerializableExtra("intent_bean") as Camera
    }
    private lateinit var navBar: CommonNavBar
    private lateinit var item: MutableMap<String, Any>

    override fun setContentById(): Int {
        return R.layout.activity_sel_add_style
    }

    override fun initView() {
        item = intent.getSerializableExtra("DEVICE_ITEM") as MutableMap<String, Any>
        navBar = viewUtils.getView(R.id.CommonNavBar)
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.infrared_add_style))
        navBar.setOnNavBarClick { button: CommonNavBar.NavBarButton? ->
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish()
            }
        }
        listener()
    }


    private fun listener() {
        // One Intent is shared by all three handlers, so extras put by an earlier click stay on it
        // for later clicks, for example action_opera after tv_type then tv_ai.
        val intent = Intent()
        viewUtils.setOnClickListener(R.id.tv_type) {
            intent.setClass(this, BrandListActivity::class.java)
            intent.putExtra("intent_bean", camera)
            intent.putExtra("DEVICE_ITEM", item as Serializable)
            intent.putExtra("action_opera", 1)
            startActivity(intent)
        }
        viewUtils.setOnClickListener(R.id.tv_bind) {
            intent.setClass(this, BrandListActivity::class.java)
            intent.putExtra("intent_bean", camera)
            intent.putExtra("DEVICE_ITEM", item as Serializable)
            intent.putExtra("action_opera", 2)
            startActivity(intent)
        }
        viewUtils.setOnClickListener(R.id.tv_ai) {
            intent.setClass(this, SmartMateActivity::class.java)
            intent.putExtra("intent_device_Id", camera.cameraId)
            intent.putExtra("DEVICE_ITEM", item as Serializable)
            startActivity(intent)
        }
    }

    override fun initData() {}

    override fun onClick(view: View?) {}
}
