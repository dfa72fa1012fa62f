/*
 * Drives infrared learning and smart matching for one device, with the mode set by action_opera.
 * Modes 1 and 2 learn a single key: 1 returns the code to the caller as irdata, and 2 uploads it
 * with addIrKey under kfid and ir_key before returning. Any other mode collects up to six key
 * codes and sends them to matchIrCode. initData sends the learn or adapt command through
 * setDeviceStatus and registers a NotifyService listener that handles DEVICECHANGE messages for
 * this deviceId only while the screen is resumed; onDestroy removes it. In modes 1 and 2 a
 * one-minute timer closes the screen.
 */
package com.bravavik.common.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.norbenia.projectframe.Cfg
import com.norbenia.projectframe.utils.JsonUtils
import com.norbenia.projectframe.utils.LogAppUtils
import com.norbenia.projectframe.utils.ResultUtils
import com.bravavik.common.R
import com.bravavik.common.app.BaseContext
import com.bravavik.common.service.NotifyService
import com.bravavik.common.bean.DeviceType
import com.bravavik.common.ctrl.CommandBuilder
import com.bravavik.common.ctrl.ApiClient
import com.bravavik.common.dialog.LayoutDialogBuilder
import com.bravavik.common.utils.CycleUtils
import com.bravavik.common.widget.CommonNavBar

/**
 * 智能匹配
 */
class SmartMateActivity : BaseActivity() {
    /**
     * Kept in a field so that onDestroy removes the same instance that initData added.
     */
    private var notifyListener: NotifyService.MessageListener? = null

    override fun onDestroy() {
        super.onDestroy()
        BaseContext.instance.removeNotifyListener(notifyListener)
    }

    companion object {
        val TAG: String = SmartMateActivity::class.java.simpleName
    }

    private val handler = Handler()
    /**
     * The six key buttons; updateUI indexes this array by learnPosition.
     */
    private val mResIds = arrayOf(R.id.tv_btn_0, R.id.tv_btn_1, R.id.tv_btn_2, R.id.tv_btn_3, R.id.tv_btn_4, R.id.tv_btn_5)
    /**
     * Codes received in match mode, joined by CycleUtils.join into the matchIrCode request.
     */
    private val vcodes = ArrayList<String>()
    /**
     * Set true when a code arrives and cleared when setDeviceStatus succeeds or back is pressed;
     * delayed() resends the command only while it is still true.
     */
    private var isStudy: Boolean = false
    private var mIsResume = false
    private var learnPosition = 0
    private var actionOpera = 0
    private lateinit var deviceId: String
    private var item: MutableMap<String, Any>? = null
    private var kfid: String? = ""
    private var irKeyName:String?=""

    override fun setContentById(): Int {
        return R.layout.activity_smart_mate
    }

    override fun initView() {
        deviceId = intent.getStringExtra("intent_device_Id").toString()
        item = intent.getSerializableExtra("DEVICE_ITEM")?.let {
            it as MutableMap<String, Any>
        }
        kfid = intent.getStringExtra("kfid")
        irKeyName = intent.getStringExtra("ir_key")
        actionOpera = intent.getIntExtra("action_opera", 0)
        val view = viewUtils.getView<CommonNavBar>(R.id.CommonNavBar)
        view.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(if (1 == actionOpera || 2 == actionOpera) R.string.device_ICUS else R.string.infrared_find_smart))
        view.setOnNavBarClick { button: CommonNavBar.NavBarButton? ->
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        if (1 == actionOpera || 2 == actionOpera) {
            viewUtils.setVisible(R.id.tv_next, false)
            viewUtils.setText(R.id.tv_tips1, getString(R.string.infrared_match_tip2))
        } else {
            viewUtils.setText(R.id.tv_tips1, getString(R.string.infrared_match_tip1))

            // Match mode labels each button with its 1-based number, so index 0 shows 1, and calls
            // setInVisible with true; updateUI later calls it with false for each button as its
            // code arrives.
            for ((index, id) in mResIds.withIndex()) {
                viewUtils.setText(id, getString(R.string.global_key, (index + 1).toString()))
                viewUtils.setInVisible(id, true)
            }
        }
    }

    override fun initData() {
        setDeviceStatus()
        notifyListener = NotifyService.MessageListener { msg: String? ->
            LogAppUtils.logD(TAG, "msg = $msg")
            val map = JsonUtils.jsonToMap(msg)
            val devId = map["device_id"]
            if ("DEVICECHANGE" == map["type"]) {
                // Messages for other devices, or those arriving while the activity is paused, are
                // ignored.
                if (deviceId == devId && mIsResume) {
                    isStudy = true
                    val code = ResultUtils.getStringFromResult(map["data"] as MutableMap<String, Any>,
                            "code")
                    if (1 == actionOpera) {
                        intent.putExtra("irdata", code)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else if (2 == actionOpera) {
                        addKey(irKeyName, code)
                    } else {
                        vcodes.add(code)
                        // mResIds has six entries, so this guard stops updateUI from indexing past
                        // it; after the sixth code, later codes are still appended to vcodes but
                        // the UI and device command are not repeated.
                        if (6 > learnPosition) {
                            updateUI()
                            // Resends the adapt command so the device keeps listening for the next
                            // key.
                            setDeviceStatus()
                        }
                    }
                }
            }
        }
        BaseContext.instance.addNotifyListener(notifyListener)
        if (1 == actionOpera || 2 == actionOpera) {
            // Timeout of 60000 ms, one minute, after which back() ends the screen with RESULT_OK.
            handler.postDelayed({ back() }, 60000)
        }
    }

    /**
     * On success returns keyname and irdata to the caller and finishes; on failure shows the
     * message and stays open.
     */
    private fun addKey(keyname: String?, irdata: String) {
        showLoading()
        ApiClient.getInstance().addIrKey(TAG, kfid, keyname, irdata) { requestMsgEntity ->
            hideLoading()
            ApiClient.getInstance().notifyResult(requestMsgEntity) {
                if (it === Cfg.OperationResultType.SUCCESS) {
                    val intent = Intent()
                    intent.putExtra("keyname", keyname)
                    intent.putExtra("irdata", irdata)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    toast(it.message)
                }
            }
        }
    }

    private fun back() {
        handler.removeCallbacks { back() }
        setResult(Activity.RESULT_OK)
        finish()
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_next -> smartMatch()
        }
    }

    private fun delayed() {
        if (isStudy) {
            setDeviceStatus()
        }
    }

    private fun setDeviceStatus() {
        // The command is a nested field with action "1" under a name chosen by mode:
        // Learn_infrared for modes 1 and 2, adapt_infrared otherwise.
        val status = if (1 == actionOpera || 2 == actionOpera) "Learn_infrared" else "adapt_infrared"
        ApiClient.getInstance().updateDeviceData(TAG, deviceId, CommandBuilder.buildNestedSimpleField(status, "action", "1")) { requestMsgEntity ->
            ApiClient.getInstance().notifyResult(requestMsgEntity) {
                if (it === Cfg.OperationResultType.SUCCESS) {
                    isStudy = false
                } else {
                    // On failure it schedules delayed() after one minute, shows the message and
                    // finishes with RESULT_OK.
                    handler.postDelayed({ delayed() }, 60000)
                    toast(it.message)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }


    /**
     * Both buttons only dismiss the dialog.
     */
    private fun showDialog() {
        val dialog = LayoutDialogBuilder(this, R.layout.bottom_custom_remote)
        val tvCancel = dialog.getView<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener { dialog.dismissDialog() }
        val tvCustomRemote = dialog.getView<TextView>(R.id.tv_custom_remote)
        tvCustomRemote.setOnClickListener { dialog.dismissDialog() }
        dialog.showDialog()
    }

    private fun smartMatch() {
        showLoading()
        // If item is null, toString on the null value yields the text "null" as the device type.
        ApiClient.getInstance().matchIrCode(TAG, CycleUtils.join(vcodes),
                item?.get("device_type").toString()) { requestMsgEntity ->
            hideLoading()
            ApiClient.getInstance().notifyResult(requestMsgEntity) {
                if (it === Cfg.OperationResultType.SUCCESS) {
                    val listFromResult = ResultUtils.getListFromResult(requestMsgEntity.resultMap, "data")
                    // A null or empty match list shows the dialog; otherwise the list goes to the
                    // device screen.
                    if (listFromResult == null || listFromResult.isEmpty()) {
                        showDialog()
                    } else {
                        toActivity(listFromResult)
                    }
                } else {
                    toast(it.message)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mIsResume = false
    }

    override fun onResume() {
        super.onResume()
        mIsResume = true
    }

    /**
     * Does nothing when item is null; opens InfraredEleActivity for types DeviceType.isInfraredEle
     * accepts and InfraredDeviceActivity otherwise, then finishes.
     */
    private fun toActivity(list: ArrayList<Any>) {
        if (null != item) {
            val intent = Intent()

            if (DeviceType.isInfraredEle(DeviceType.getDeviceType(item!!["device_type"].toString()))) {
                intent.setClass(this, InfraredEleActivity::class.java)
            } else {
                intent.setClass(this, InfraredDeviceActivity::class.java)
            }
            intent.putExtra("device_id", deviceId)
            intent.putExtra("device_type", item?.get("device_type").toString())
            intent.putExtra("smart_data", list)
            startActivity(intent)
            finish()
        }
    }

    override fun onBackPressed() {
        // Clearing isStudy keeps a pending delayed() from resending the command.
        isStudy = false
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Example: on the first code, learnPosition 0 shows ll_btn_1, keeps ll_btn_2 hidden because 0
     * < 2, enables tv_next, updates button 0 and becomes 1; ll_btn_2 appears from the third code,
     * when learnPosition is 2.
     */
    private fun updateUI() {
        runOnUiThread {
            viewUtils.setVisible(R.id.ll_btn_1, true)
            viewUtils.setVisible(R.id.ll_btn_2, learnPosition >= 2)
            viewUtils.setEnabled(R.id.tv_next, true)
            viewUtils.setInVisible(mResIds[learnPosition], false)
            ++learnPosition
            // The hint toast follows every code except the fifth, when learnPosition becomes 5.
            if (5 != learnPosition) {
                toast(getString(R.string.infrared_match_tip4))
            }
        }
    }
}
