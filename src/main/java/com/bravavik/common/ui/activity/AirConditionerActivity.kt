/*
 * Drives a screen for one air-conditioner sub-device reached through a gateway. initData reads the
 * device's state for the key passed in the intent, and each control sends a single field update.
 * Both paths go through ApiClient with the gateway id and child device id of the intent's
 * CameraDevice2, show a loading indicator while the request runs, and on success redraw only the
 * views tied to that field. The fields powerOn, tempera, indexMode and localName hold the screen's
 * copy of the device state between calls. A push listener is added in initView and removed in
 * onDestroy.
 */
package com.bravavik.common.ui.activity

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.norbenia.projectframe.Cfg
import com.norbenia.projectframe.bean.NetEntity
import com.norbenia.projectframe.utils.JsonUtils
import com.norbenia.projectframe.utils.LogAppUtils
import com.norbenia.projectframe.utils.ResultUtils
import com.norbenia.projectframe.utils.StringMatchUtils
import com.bravavik.common.R
import com.bravavik.common.app.BaseContext
import com.bravavik.common.service.NotifyService
import com.bravavik.common.bean.CameraDevice2
import com.bravavik.common.ctrl.CommandBuilder
import com.bravavik.common.ctrl.ApiClient
import com.bravavik.common.databinding.ActivityAirConditionerBinding
import com.bravavik.common.dialog.IosEditDialog
import com.bravavik.common.widget.CommonNavBar
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class AirConditionerActivity : BaseActivity() {
    /**
     * Created in initView and handed to BaseContext there; onDestroy passes the same reference
     * back so it can be unregistered.
     */
    private var notifyListener: NotifyService.MessageListener? = null

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener so that push messages stop reaching this activity after it is
        // gone.
        BaseContext.instance.removeNotifyListener(notifyListener)
    }

    /**
     * Holds the raw thumb position while the user drags the seek bar; onStopTrackingTouch turns it
     * into a wind-speed value.
     */
    private var indexMode = 0
    /**
     * Local copy of the on/off state. The power button flips it before sending "switch", and
     * setPowerSwitch styles the screen from it.
     */
    private var powerOn = false
    private val binding by lazy {
        ActivityAirConditionerBinding.inflate(layoutInflater)
    }
    private val camera: CameraDevice2 by lazy {
        // Read from the intent on first access. It supplies the gatewayId and childDeviceId used
        // by every request and the initial cameraName.
        intent.getSerializableExtra("intent_bean") as CameraDevice2
    }
    private val modeKey: String? by lazy {
        // Selects this unit's entry in the query result map and is also passed into every field
        // update. If it is null or empty, initData sends no query.
        intent.getStringExtra("mode_key")
    }
    private val inputDialog by lazy {
        // Built on first use, so the tip text captures whatever localName holds when the dialog is
        // first shown.
        initEditDialog()
    }
    /**
     * Set-point in degrees, starting at 27 until the device reports temp_v. The two buttons keep
     * it between 16 and 30.
     */
    private var tempera = 27
    /**
     * Current device name, shown as the nav bar title and used in the edit dialog's tip.
     */
    private var localName: String = ""
    private val onSeekChangeListener: OnSeekChangeListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams?) {
            // A null SeekParams is treated as position 0.
            indexMode = seekParams?.thumbPosition ?: 0
        }

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            // Map the seek bar position to the device's wind speed value
            val indexMode = when (indexMode) {
                0 -> {
                    4
                }
                1 -> {
                    5
                }
                2 -> {
                    2
                }
                3 -> {
                    3
                }
                4 -> {
                    1
                }
                else -> {
                    0
                }
            }
            // The reverse tables in getDeviceData and setDeviceStatus turn these values back into
            // progress: 4 gives 0F, 5 falls through to else and gives 25F, 2 gives 50F, 3 gives
            // 75F and 1 gives 100F. A drag to position 1 therefore sends 5 and comes back at 25F.
            setDeviceStatus("ws_m", indexMode)
        }
    }

    /**
     * Sends one query for the given sub-device keys, then fills every control from the reply.
     * Nothing in the UI changes on an empty result.
     */
    private fun getDeviceData(keys: Array<out String>) {
        showLoading()
        ApiClient.getInstance().setDeviceData(TAG, camera.gatewayId, CommandBuilder.buildSubDeviceKeysQuery(camera.childDeviceId, keys)) { entity ->
            hideLoading()
            ApiClient.getInstance().notifyResult(entity) { result ->
                if (result == Cfg.OperationResultType.SUCCESS) {
                    // The reply's "data" is taken as a map from device key to that device's field
                    // map, and all reads below use the modeKey entry.
                    val resultMap = ResultUtils.getMapFromResult(entity.resultMap, "data") as Map<String, Map<String, Any>>
                    if (resultMap.isNotEmpty()) {
                        powerOn = resultMap[modeKey]?.get("switch") as Boolean
                        if (!powerOn) {
                            // setPowerSwitch's off branch never calls setAllBtnEnabled, so the
                            // mode buttons are disabled here first.
                            binding.deviceInfoCtrlBar.setAllBtnEnabled(false)
                        }
                        setPowerSwitch()
                        binding.CommonNavBar.setTitle(resultMap[modeKey]?.get("name").toString())
                        binding.tvSecuritySum.text = getString(R.string.air_conditioner_room_temperature, resultMap[modeKey]?.get("room_temp_v"))
                        // Syncs the counter used by the +/- buttons, so the next step starts from
                        // the device's value, not from 27.
                        tempera = resultMap[modeKey]?.get("temp_v").toString().toInt()
                        binding.inTempera.tvNum.text = resultMap[modeKey]?.get("temp_v").toString()
                        // Device wind-speed value to seek progress. For example ws_m 3 puts the
                        // thumb at 75F, and any value other than 1 to 4 puts it at 25F.
                        when (resultMap[modeKey]?.get("ws_m").toString().toInt()) {
                            1 -> {
                                binding.indicatorSeekBar.setProgress(100F)
                            }
                            2 -> {
                                binding.indicatorSeekBar.setProgress(50F)
                            }
                            3 -> {
                                binding.indicatorSeekBar.setProgress(75F)
                            }
                            4 -> {
                                binding.indicatorSeekBar.setProgress(0F)
                            }
                            else -> {
                                binding.indicatorSeekBar.setProgress(25F)
                            }
                        }
                        // The device's mode number is used directly as the button index in the
                        // control bar.
                        binding.deviceInfoCtrlBar.setBtnCheck(resultMap[modeKey]?.get("mode").toString().toInt(), true)
                    }
                } else {
                    // On failure the reply's message is shown and the existing UI is left as it
                    // is.
                    toast(result.message)
                }
            }
        }
    }

    /**
     * Right button sends the typed text as the new "name". A null value only shows a hint toast,
     * and the left button just closes the dialog.
     */
    private fun initEditDialog(): IosEditDialog {
        return IosEditDialog(
            StringMatchUtils.EditType.NONE,
            this@AirConditionerActivity, getString(R.string.global_edit_name), null, getString(R.string.global_key_most16_tip, localName), getString(R.string.global_cancel),
            getString(R.string.global_confirm2), -1, -1, object : IosEditDialog.EditDialogListener {
                override fun onRightClicked(value: String?) {
                    if (null == value) {
                        toast(getString(R.string.hint_enter_device_name))
                        return
                    }
                    setDeviceStatus("name", value)
                }

                override fun onLeftClicked(value: String?) {
                }

                override fun wrongLengthTrigger(lengthTooLarge: Boolean) {
                }
            }
        )
    }

    /**
     * Sends one field/value pair for this sub-device. After a success, only the views for that
     * field are updated; after a failure, a toast shows the message and the screen is not redrawn.
     */
    private fun setDeviceStatus(name: String, value: Any) {
        showLoading()
        ApiClient.getInstance().updateDeviceData(TAG, camera.gatewayId, CommandBuilder.buildSubDeviceField(modeKey, camera.childDeviceId, name, value)) { entity ->
            hideLoading()
            ApiClient.getInstance().notifyResult(entity) { result ->
                if (result == Cfg.OperationResultType.SUCCESS) {
                    if ("temp_v" == name) {
                        // The text shows the value that was sent; tempera was already changed by
                        // the click handler.
                        binding.inTempera.tvNum.text = value.toString()
                    } else if ("switch" == name) {
                        // powerOn was flipped before the request, so the restyle follows the
                        // requested state.
                        setPowerSwitch()
                    } else if ("mode" == name) {
                        // Clears all mode buttons first so that only the new mode stays checked.
                        binding.deviceInfoCtrlBar.setAllBtnCheck(false)
                        binding.deviceInfoCtrlBar.setBtnCheck((value as Int), true)
                    } else if ("ws_m" == name) {
                        // Same value-to-progress table as getDeviceData. A non-Int value keeps the
                        // 25F default.
                        var progress = 25F
                        if (value is Int) {
                            progress = when (value) {
                                1 -> {
                                    100F
                                }
                                2 -> {
                                    50F
                                }
                                3 -> {
                                    75F
                                }
                                4 -> {
                                    0F
                                }
                                else -> {
                                    25F
                                }
                            }
                        }
                        binding.indicatorSeekBar.setProgress(progress)
                    } else if ("name" == name) {
                        val deviceName = value.toString()
                        binding.CommonNavBar.setTitle(deviceName)
                        // localName is updated only after the device accepts the name, so the
                        // title and the stored name stay the same.
                        localName = deviceName
                    }
                } else {
                    toast(result.message)
                }
            }
        }
    }

    private fun setPowerSwitch() {
        // On: bright status bar and header, the button offers "close", and every control is
        // enabled. Off: every control is disabled and offline colours are applied.
        if (powerOn) {
            changeStatusBarColor(R.color.end_gradient_color_f)
            binding.tvPower.text = getString(R.string.global_close)
            setStartDrawables(binding.tvPower, R.drawable.icon_close_h)
            binding.llHead.setBackgroundResource(R.drawable.shape_air_conditioner_bg)
            binding.inTempera.ivStartOpera.isEnabled = true
            binding.inTempera.ivEndOpera.isEnabled = true
            binding.indicatorSeekBar.isEnabled = true
            binding.deviceInfoCtrlBar.isEnabled = true
            binding.deviceInfoCtrlBar.setAllBtnEnabled(true)
        } else {
            binding.inTempera.ivStartOpera.isEnabled = false
            binding.inTempera.ivEndOpera.isEnabled = false
            binding.indicatorSeekBar.isEnabled = false
            binding.deviceInfoCtrlBar.isEnabled = false
            changeStatusBarColor(R.color.gradient_offline_color_start)
            binding.tvPower.text = getString(R.string.global_open)
            setStartDrawables(binding.tvPower, R.drawable.icon_close_n)
            binding.llHead.setBackgroundResource(R.drawable.shape_air_offline_conditioner)
        }
    }

    private fun setStartDrawables(view: TextView, rid: Int) {
        getDrawable(rid)?.let { drawable ->
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // setCompoundDrawables draws a drawable only within bounds that are already set, hence
            // the setBounds call above using its intrinsic minimum size.
            view.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * Loads the state for modeKey only. A null or empty key leaves the screen with its defaults
     * and sends no request.
     */
    override fun initData() {
        modeKey?.let {
            if (!it.isNullOrEmpty()) {
                getDeviceData(arrayOf(it))
            }
        }
    }

    override fun initView() {
        binding.CommonNavBar.run {
            // The device's own name replaces the default set in setContentViewBefore only when it
            // is non-empty.
            if (camera.cameraName != null && camera.cameraName != "") {
                localName = camera.cameraName
            }
            setWhiteIcon(R.drawable.select_btn_nav_back_white, R.drawable.select_nav_btn_edit, localName)
            setBG(R.color.color_202a4e)
            setTitleColor(R.color.color_white)
            setOnNavBarClick { btn ->
                if (btn == CommonNavBar.NavBarButton.LEFT_FIRST) {
                    finish()
                } else if (btn == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                    // The right nav button (edit icon) opens the rename dialog.
                    inputDialog.show()
                }
            }
        }
        binding.indicatorSeekBar.setOnSeekChangeListener(onSeekChangeListener)
        binding.deviceInfoCtrlBar.setOnCheckedChangeListener { pos, _ ->
            setDeviceStatus("mode", pos)
        }
        binding.tvPower.setOnClickListener {
            // State is toggled before the request so that setDeviceStatus sends the new value.
            powerOn = !powerOn
            setDeviceStatus("switch", powerOn)
        }
        binding.inTempera.ivStartOpera.setOnClickListener {
            // Lowers by one while above 16. For example, 17 sends 16, and at 16 the click does
            // nothing.
            if (16 < tempera) {
                setDeviceStatus("temp_v", --tempera)
            }
        }
        binding.inTempera.ivEndOpera.setOnClickListener {
            // Raises by one while below 30, so 30 is the highest value ever sent.
            if (30 > tempera) {
                setDeviceStatus("temp_v", ++tempera)
            }
        }
        // Parses each push string as JSON. For "DEVICE_REPORT" messages, each data entry is logged
        // and none of them changes the UI.
        notifyListener = NotifyService.MessageListener { pushStr ->
            val map: Map<String, Any> = JsonUtils.jsonToMap(pushStr)
            if ("DEVICE_REPORT" == map["type"]) {
                val dataMap = map["data"] as HashMap<String, Any>
                if (dataMap.isNotEmpty()) {
                    for ((key, value) in dataMap) {
                        LogAppUtils.logD(TAG, "key = $key   value = $value")
                    }
                }
            }
        }
        // Registered here and removed in onDestroy.
        BaseContext.instance.addNotifyListener(notifyListener)
    }

    override fun setContentById(): Int {
        // Returns 0 for the layout id; the content comes from setContentByViewBinding instead.
        return 0
    }

    override fun setContentViewBefore() {
        super.setContentViewBefore()
        // Default title used when the device carries no name of its own.
        localName = getString(R.string.device_center_AC)
    }

    override fun setContentViewAfter() {
        super.setContentViewAfter()
        // Starts with the powered-on status bar colour until the reply sets the real state.
        changeStatusBarColor(R.color.end_gradient_color_f)
    }

    /**
     * The lazily inflated binding is the content view, so every binding access uses this same
     * instance.
     */
    override fun setContentByViewBinding(): ViewBinding = binding

    override fun onClick(view: View?) {
    }

    override fun onDateReturn(entity: NetEntity<*>?) {
    }

    companion object {
        /**
         * Log and request tag, passed to every ApiClient call here.
         */
        private val TAG = AirConditionerActivity::class.java.simpleName
    }
}
