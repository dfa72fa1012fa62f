/*
 * Shows and controls a device passed in through the intent. It reads the fields power_switch,
 * af_mode, afl_l, afl_m and afl_h, and displays the afl values as percentages on two seek bars and
 * an arc. The user can toggle power, pick one of four modes, reset an afl level after confirming,
 * or delete a shared device. The camera must be read from the intent in setContentViewBefore
 * before initView reads it. After that, initData calls getDeviceStatus, which fetches every field
 * and repaints. setDeviceStatus writes one field at a time and either updates the view locally or
 * schedules a new fetch through mHandler. powerSwitch holds the last fetched power state, and the
 * power button uses it to decide what to send.
 */
package com.bravavik.common.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.norbenia.projectframe.Cfg
import com.norbenia.projectframe.utils.ResultUtils
import com.bravavik.common.R
import com.bravavik.common.bean.CameraDevice2 as Camera
import com.bravavik.common.bean.DeviceType
import com.bravavik.common.ctrl.CommandBuilder
import com.bravavik.common.ctrl.ApiClient
import com.bravavik.common.utils.DialogHelper
import com.bravavik.common.widget.ArcProgressView
import com.bravavik.common.widget.CommonNavBar
import com.bravavik.common.widget.NavView
import com.warkiz.widget.IndicatorSeekBar

/**
 * Acts as the mode bar's checked listener, and its onClick override also serves as the click
 * listener for the power button and the top-level reset button.
 */
class WindMachineActivity : BaseActivity(), NavView.OnNavCheckedListener {

    /**
     * Deserialized from the "intent_bean" extra; it is lateinit, and initView and every request
     * read it.
     */
    private lateinit var camera: Camera
    private lateinit var  midName: TextView
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity; it is
     * used only to delay and coalesce re-fetches.
     */
    private var mHandler = Handler()
    /**
     * A single Runnable instance is kept so that removeCallbacks can cancel a pending re-fetch
     * before a new one is posted.
     */
    private val mRunnable = Runnable {
        getDeviceStatus()
    }

    private lateinit var lodNum: TextView
    private lateinit var midNum: TextView
    private lateinit var lowName: TextView
    private lateinit var lowChange: TextView
    private lateinit var midChange: TextView
    private lateinit var maxArcPro: ArcProgressView
    private lateinit var midSeekbar: IndicatorSeekBar
    private lateinit var lowSeekbar: IndicatorSeekBar

    /**
     * Defaults to 0 and is overwritten by each successful fetch, so a power tap before the first
     * fetch succeeds sends 1.
     */
    private var powerSwitch = 0

    /**
     * Starts the first fetch; every later fetch comes from the delayed runnable after a successful
     * write.
     */
    override fun initData() {
        getDeviceStatus()
    }

    override fun initView() {
        val commonNavBar: CommonNavBar = viewUtils.getView(R.id.CommonNavBar)
        // The right icon depends on sharing: a shared device gets a delete icon, and any other
        // device gets the settings icon.
        commonNavBar.setDefaultIcon(
            R.drawable.nav_btn_back_w_n,
            if (camera.isShare) R.drawable.big_list_icon_delete_n else R.drawable.selector_setting_opera_white,
            getString(R.string.wind_machine_title)
        )
        commonNavBar.setBG(R.color.color_202a4e)
        commonNavBar.setTitleColor(R.color.color_white)
        commonNavBar.setOnNavBarClick { btn ->
            when {
                btn === CommonNavBar.NavBarButton.LEFT_FIRST -> {
                    finish()
                }

                // For a shared device, only the dialog's RIGHT (confirm) button triggers the
                // unshare request; otherwise the same camera object is forwarded to
                // DeviceSettingsActivity under the same extra key.
                btn === CommonNavBar.NavBarButton.RIGHT_FIRST -> {
                    if (camera.isShare) {
                        DialogHelper.getInstance().showTwoButtonDialog(this,
                            null,
                            resources.getString(R.string.device_unbind_title),
                            resources.getString(R.string.global_cancel),
                            resources.getString(R.string.global_confirm),
                            DialogHelper.CustomDialogListener { button ->
                                when (button) {
                                    DialogHelper.DialogButton.RIGHT ->
                                        delShareDevice()
                                    else -> {}
                                }
                            })
                    } else {
                        val intent = Intent(this, DeviceSettingsActivity::class.java)
                        intent.putExtra("intent_bean", camera)
                        startActivity(intent)
                    }
                }
            }
        }
        // The high level uses the arc and top-level views, while mid and low are included layouts
        // that reuse the same child ids, so their children are looked up inside each container.
        maxArcPro = viewUtils.getView(R.id.arc_progress)
        val tvReset2: TextView = viewUtils.getView(R.id.tv_reset)
        // This reset goes through onClick, which maps it to level 3 and performs the online check
        // there.
        tvReset2.setOnClickListener(this)
        val midLay: View = viewUtils.getView(R.id.in_mid_lay)
        val midReset = midLay.findViewById<TextView>(R.id.tv_reset)
        // The mid reset bypasses onClick, so it repeats the offline check: online equal to "0"
        // only shows a failure toast.
        midReset.setOnClickListener {
            when ("0" == camera.online) {
                true -> toast(getString(R.string.global_operate_fail))
                else -> showChangeDialog(2)
            }
        }
        midNum = midLay.findViewById(R.id.tv_progress_num)
        midSeekbar = midLay.findViewById(R.id.indicator_seek_bar)
        midChange = midLay.findViewById(R.id.tips_text)
        midName = midLay.findViewById(R.id.tv_name)

        midChange.setText(getString(R.string.wind_machine_change))
        val lowLay: View = viewUtils.getView(R.id.in_low_lay)
        val lowReset = lowLay.findViewById<TextView>(R.id.tv_reset)
        // Same offline guard as the mid reset, then asks to reset level 1.
        lowReset.setOnClickListener {
            when ("0" == camera.online) {
                true -> toast(getString(R.string.global_operate_fail))
                else -> showChangeDialog(1)
            }
        }
        lodNum = lowLay.findViewById(R.id.tv_progress_num)
        lowName = lowLay.findViewById(R.id.tv_name)
        lowSeekbar = lowLay.findViewById(R.id.indicator_seek_bar)
        lowChange = lowLay.findViewById(R.id.tips_text)

        lowChange.setText(getString(R.string.wind_machine_clear))
        lowName.setText(getString(R.string.wind_machine_low))
        val ctrlBar: NavView = viewUtils.getView(R.id.device_info_ctrl_bar)
        // Mode presses arrive in onCheckedChanged.
        ctrlBar.setOnCheckedChangeListener(this)

        val tvPower: TextView = findViewById<TextView>(R.id.tv_power)
        tvPower.setOnClickListener(this)

        // For HUA320 devices, the mid and low sections are hidden, leaving only the high arc and
        // the power and mode controls.
        if (camera.deviceOrChildType == DeviceType.HUA320) {
            midLay.visibility = View.GONE
            lowLay.visibility = View.GONE
        }
    }

    /**
     * Turns the 0-based button index into the 1-based af_mode value, so position 2 sends 3 and any
     * index outside 0..2 sends 4; isChecked is ignored, so every press sends a write.
     */
    override fun onCheckedChanged(position: Int, isChecked: Boolean) {
        val mode = when (position) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 4
        }
        setDeviceStatus("af_mode", mode)
    }


    override fun onClick(v: View?) {
        // While online is "0", every action routed here stops with a failure toast.
        if ("0" == camera.online) {
            toast(getString(R.string.global_operate_fail))
            return
        }
        val id = v?.id
        when (id) {
            R.id.tv_reset -> showChangeDialog(3)
            com.bravavik.founder.R.id.tv_power -> {
                // Sends the opposite of the cached state, for example powerSwitch 1 sends 0; the
                // view changes only after the delayed re-fetch.
                setDeviceStatus("power_switch", if (powerSwitch == 0) 1 else 0)
            }
        }
    }

    /**
     * 显示是否更换滤网弹窗
     * @param position 更换滤网类型 1低 2中 3高
     */
    private fun showChangeDialog(position: Int) {
        // Stays null for a position outside 1..3, and that null is what gets formatted into the
        // dialog text.
        var positionStr: String? = null
        if (position == 1) {
            positionStr = getString(R.string.wind_machine_low)
        } else if (position == 2) {
            positionStr = getString(R.string.wind_machine_middle)
        } else if (position == 3) {
            positionStr = getString(R.string.wind_machine_high)
        }
        DialogHelper.getInstance().showTwoButtonDialog(this,
            getString(R.string.wind_machine_dailog_title),
            getString(R.string.wind_machine_dailog_content, positionStr),
            getString(R.string.global_cancel),
            getString(R.string.global_confirm), { button ->
                when (button) {
                    DialogHelper.DialogButton.RIGHT -> {
                        // The level number itself is the value written to reset_afl, which
                        // setDeviceStatus uses to pick the view to refill.
                        setDeviceStatus("reset_afl", position)
                    }
                    else -> {}
                }
            })
    }

    //-----------------------------------------DeviceData------------------------------------------------------
    private fun getDeviceStatus() {
        // Asks for all simple fields in one request; the loading indicator is hidden for every
        // result type, and any non-success result leaves the view unchanged with no message.
        val json = CommandBuilder.buildActionJson("GET_SIMPLE_FIELD")
        showLoading()
        val cameraId = camera.cameraId
        ApiClient.getInstance().setDeviceData(TAG, cameraId, json) { libEntity ->
            ApiClient.getInstance().notifyResult(libEntity) { type ->
                hideLoading()
                when (type) {
                    Cfg.OperationResultType.SUCCESS -> {

                        // foo maps a missing or empty field to 0, so a response without
                        // power_switch paints the device as off.
                        powerSwitch = foo(libEntity.resultMap, "power_switch")
                        var modeValue = foo(libEntity.resultMap, "af_mode")

                        val aflLValue = foo(libEntity.resultMap, "afl_l")
                        val aflMValue = foo(libEntity.resultMap, "afl_m")
                        val aflHValue = foo(libEntity.resultMap, "afl_h")

                        // For example, afl_l = 15 shows "15%", moves the low seek bar to 15, and
                        // passes the threshold check below.
                        lodNum.text = "${aflLValue}%"
                        midNum.text = "${aflMValue}%"
                        lowSeekbar.setProgress(aflLValue.toFloat())
                        midSeekbar.setProgress(aflMValue.toFloat())
                        maxArcPro.progress = aflHValue.toFloat()


                        // A tip becomes visible at 20 or below; in this class, only a successful
                        // reset of that level in setDeviceStatus sets it back to GONE.
                        if (aflLValue <= 20) {
                            lowChange.visibility = View.VISIBLE
                        }
                        if (aflMValue <= 20) {
                            midChange.visibility = View.VISIBLE
                        }
                        if (aflHValue <= 20){
                            findViewById<TextView>(R.id.wind_tips_text).visibility = View.VISIBLE
                        }
                        // The mode bar accepts presses only while the fetched power state is 1.
                        viewUtils.getView<NavView>(R.id.device_info_ctrl_bar).isEnabled =
                            1 == powerSwitch
                        // When power is on, the button offers closing, and the mode button whose
                        // 1-based value equals af_mode gets its _h image and theme colour; for
                        // example, af_mode 3 highlights index 2 (quick).
                        if (1 == powerSwitch) {
                            val nDrawable: Drawable? = ResourcesCompat.getDrawable(
                                resources, R.drawable.icon_close_n, null
                            )
                            // setCompoundDrawables draws with the drawable's own bounds, so the
                            // bounds are set to its minimum size first.
                            nDrawable?.setBounds(
                                0,
                                0,
                                nDrawable.minimumWidth,
                                nDrawable.minimumHeight
                            )
                            findViewById<TextView>(R.id.tv_power).setText(getString(R.string.global_close))
                            findViewById<TextView>(R.id.tv_power).setCompoundDrawables(
                                nDrawable, null, null, null
                            )
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar).setBtnImage(
                                0,
                                if (1 == modeValue) R.drawable.ventilator_icon_sleep_h else R.drawable.ventilator_icon_sleep_n
                            )
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar).setBtnImage(
                                1,
                                if (2 == modeValue) R.drawable.ventilator_icon_normal_h else R.drawable.ventilator_icon_normal_n
                            )
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar).setBtnImage(
                                2,
                                if (3 == modeValue) R.drawable.ventilator_icon_quick_h else R.drawable.ventilator_icon_quick_n
                            )
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar).setBtnImage(
                                3,
                                if (4 == modeValue) R.drawable.ventilator_icon_topspeed_h else R.drawable.ventilator_icon_topspeed_n
                            )

                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar).setBtnTextColor(
                                0,
                                if (1 == modeValue) resources.getColorStateList(R.color.default_theme_color) else resources.getColorStateList(
                                    R.color.default_main_text
                                )
                            )
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar).setBtnTextColor(
                                1,
                                if (2 == modeValue) resources.getColorStateList(R.color.default_theme_color) else resources.getColorStateList(
                                    R.color.default_main_text
                                )
                            )
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar).setBtnTextColor(
                                2,
                                if (3 == modeValue) resources.getColorStateList(R.color.default_theme_color) else resources.getColorStateList(
                                    R.color.default_main_text
                                )
                            )
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar).setBtnTextColor(
                                3,
                                if (4 == modeValue) resources.getColorStateList(R.color.default_theme_color) else resources.getColorStateList(
                                    R.color.default_main_text
                                )
                            )
                        } else {

                            // When power is off, the button offers opening, and all four mode
                            // buttons get their _u images and the disabled text colour whatever
                            // af_mode is.
                            val nDrawable: Drawable? = ResourcesCompat.getDrawable(
                                resources, R.drawable.icon_close_h, null
                            )
                            nDrawable?.setBounds(
                                0,
                                0,
                                nDrawable.minimumWidth,
                                nDrawable.minimumHeight
                            )
                            findViewById<TextView>(R.id.tv_power).setText(getString(R.string.global_open2))
                            findViewById<TextView>(R.id.tv_power).setCompoundDrawables(
                                nDrawable, null, null, null
                            )
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar)
                                .setBtnImage(0, R.drawable.ventilator_icon_sleep_u)
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar)
                                .setBtnImage(1, R.drawable.ventilator_icon_normal_u)
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar)
                                .setBtnImage(2, R.drawable.ventilator_icon_quick_u)
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar)
                                .setBtnImage(3, R.drawable.ventilator_icon_topspeed_u)

                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar)
                                .setBtnTextColor(0, resources.getColorStateList(R.color.default_BtnBg_UnEnable))
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar)
                                .setBtnTextColor(1, resources.getColorStateList(R.color.default_BtnBg_UnEnable))
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar)
                                .setBtnTextColor(2, resources.getColorStateList(R.color.default_BtnBg_UnEnable))
                            viewUtils.getView<NavView>(R.id.device_info_ctrl_bar)
                                .setBtnTextColor(3, resources.getColorStateList(R.color.default_BtnBg_UnEnable))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Writes one field with no loading indicator. On success, a reset_afl write refills the
     * matching level locally, and any other field schedules a full re-fetch. On failure, the
     * result message is shown as a toast.
     */
    private fun setDeviceStatus(field: String, value: Any) {
        val json = CommandBuilder.buildSimpleField(field, value)
        ApiClient.getInstance()
            .updateDeviceData(TAG, camera.cameraId, json) { entity ->
                ApiClient.getInstance().notifyResult(entity) { type ->
                    when (type) {
                        Cfg.OperationResultType.SUCCESS -> {
                            if (field == "reset_afl") {
                                // value is typed Any but arrives as an Int here, so comparing it
                                // with 1, 2 and 3 compares integers.
                                val ok = value == 1
                                if (ok) {
                                    // For example, reset_afl 1 sets the low seek bar and text to
                                    // 100 and hides the low tip, without fetching again.
                                    lowSeekbar.setProgress(100.0f)
                                    lodNum.text = "100%"
                                    lowChange.visibility = View.GONE
                                } else if (value == 2) {
                                    midSeekbar.setProgress(100.0f)
                                    midNum.text = "100%"
                                    midChange.visibility = View.GONE
                                } else if (value == 3){
                                    maxArcPro.progress = 100.0f
                                    findViewById<TextView>(R.id.wind_tips_text).visibility = View.GONE
                                }
                            } else {
                                // Removing any pending runnable first means several quick writes
                                // within 500 ms lead to a single fetch, 500 ms after the last
                                // success.
                                mHandler.removeCallbacks(mRunnable)
                                mHandler.postDelayed(mRunnable, 500)
                            }
                        }
                        else -> {
                            toast(type.getMessage())
                        }
                    }
                }
            }
    }

    // Reads an integer field from the result map, 0 when it is missing or empty
    val foo: (Map<String, Any>, String) -> Int = { map, key ->
        if (ResultUtils.getStringFromResult(map, key)
                .isNullOrEmpty()
        ) 0 else ResultUtils.getStringFromResult(
            map,
            key
        ).toInt()
    }


    /**
     * The screen is built from this layout id.
     */
    override fun setContentById(): Int {
        return R.layout.activity_wind_machine
    }

    override fun setContentByViewBinding(): ViewBinding {
        return null!!
    }

    /**
     * Assigns camera before the content and views are set up; the cast needs the "intent_bean"
     * extra to be present and to be this type.
     */
    override fun setContentViewBefore() {
        super.setContentViewBefore()
        camera = intent.getSerializableExtra("intent_bean") as Camera
    }

    override fun setContentViewAfter() {
        super.setContentViewAfter()
        // Sets the status bar to the screen's top colour once the content exists.
        changeStatusBarColor(R.color.wind_top)
        camera = intent.getSerializableExtra("intent_bean") as Camera
    }

    /**
     * Sends the share deletion with an empty third argument, and closes DialogHelper's dialog for
     * every result. On success, it returns RESULT_OK to the starting activity and finishes; on
     * failure, it shows a toast.
     */
    private fun delShareDevice() {
        showLoading()
        ApiClient.getInstance().deleteDeviceShare(
            TAG, camera.cameraId, ""
        ) { libEntity ->
            ApiClient.getInstance().notifyResult(libEntity) { type ->
                DialogHelper.getInstance().dismissDialog()
                if (type === Cfg.OperationResultType.SUCCESS) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    toast(type.getMessage())
                }
            }
        }
    }

    companion object {
        /**
         * Sent as the first argument of every ApiClient request this class makes.
         */
        val TAG = WindMachineActivity::class.java.simpleName
    }
}
