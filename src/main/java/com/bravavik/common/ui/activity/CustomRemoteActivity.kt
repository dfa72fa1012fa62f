/*
 * Runs a screen that lists a device's infrared keys in a three-column grid. From it the user can
 * add a key by naming it and sending the name to SmartMateActivity, rename or delete keys, and tap
 * a key to send its stored irdata to the device. When an intent_bean is passed, keys are loaded
 * from and changed on the server through ApiClient; otherwise they live only in datas until
 * tv_result hands them to SelectSceneActivity. The shared flags mIsEdit, mIsEditSin, mIsAllSel and
 * action decide what a grid tap, a nav-bar button, the dialog's confirm button or tv_del does.
 */
package com.bravavik.common.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbenia.projectframe.Cfg
import com.norbenia.projectframe.utils.LogAppUtils
import com.norbenia.projectframe.utils.ResultUtils
import com.norbenia.projectframe.utils.StringMatchUtils
import com.norbenia.projectframe.utils.ToastUtils
import com.bravavik.common.R
import com.bravavik.common.adapter.SelButtonAdapter
import com.bravavik.common.bean.CameraDevice2
import com.bravavik.common.bean.DeviceType
import com.bravavik.common.ctrl.ApiClient
import com.bravavik.common.ctrl.CommandBuilder
import com.bravavik.common.ctrl.DeviceTypeManager
import com.bravavik.common.ctrl.VibrateHelper
import com.bravavik.common.dialog.IosEditDialog
import com.bravavik.common.dialog.IosFunctionBottomDialog
import com.bravavik.common.utils.CycleUtils
import com.bravavik.common.widget.CommonNavBar

class CustomRemoteActivity : BaseActivity() {
    /**
     * When true, a grid tap opens the rename dialog or reveals tv_del instead of sending the key's
     * irdata; RIGHT_TEXT and the function sheet turn it on and off.
     */
    var mIsEdit = false//是否编辑
    /**
     * Set from the is_edit extra that DeviceSettingsActivity returns; while true, grid taps record
     * keyid and renames go to the server through editKey.
     */
    var mIsEditSin = false
    /**
     * Flipped on each LEFT_TEXT press; it chooses whether every row's selected flag is set or
     * cleared.
     */
    var mIsAllSel = false
    private lateinit var navBar: CommonNavBar//导航条
    private lateinit var recyclerView: RecyclerView//内容列表
    private lateinit var selAdapter: SelButtonAdapter//内容适配器
    /**
     * Each row is a map using keys such as keyname, irdata, keyid and selected; getKeyLists
     * replaces the whole list, and the add dialog appends to it.
     */
    private var datas: MutableList<MutableMap<String, Any>> = mutableListOf()//内容数据
    private var isClickTry = false
    private var deviceId: String? = "" //设备id

    /**
     * 设备类型
     */
    private var deviceTypeStr: String? = ""
    /**
     * Copied from the tapped row's keyid when mIsEditSin is set, then sent by editKey.
     */
    private var keyid = 0 //编辑Key对应的id
    /**
     * A value of 1 makes grid taps vibrate; getCameraInfo overwrites it from the snapshot's shake
     * field, and it is passed to the settings screen as VIBRATE.
     */
    private var vibrate = 1
    /**
     * Non-null only when an intent_bean was passed, and that switches the screen into
     * server-backed mode.
     */
    private var camera: CameraDevice2? = null
    /**
     * Stays -1 until the function sheet sets it: 0 means rename and 1 means delete.
     */
    private var action = -1

    companion object {
        // 请求码
        private const val SMART_MATE = 1
        private const val SETTINGS = 2
        val TAG: String = CustomRemoteActivity::class.java.simpleName
    }


    /**
     * Built on first access, which can be the isShowing check in onStop.
     */
    private val buttonFunctionDialog: IosFunctionBottomDialog by lazy { initEdit() }
    private var mActivity: CustomRemoteActivity = this
    private lateinit var dialog: IosEditDialog

    /**
     * Builds a comma list of the keyid of every selected row and remembers those rows' indices.
     * For example, rows 0 and 2 with keyids 5 and 9 give "5,9" and [0, 2]. The list is sent to
     * deleteIrKey for camera's kfid, and nothing is sent when no row is selected. Every row must
     * hold a Boolean selected value, or the cast throws; getKeyLists and the add dialog both set
     * it.
     */
    private fun delKey() {
        val sb = StringBuilder()
        val list: MutableList<Int> = mutableListOf()
        for ((index, item) in selAdapter.data.withIndex()) {
            if (item["selected"] as Boolean) {
                sb.append(item["keyid"]).append(",")
                list.add(index)
            }
        }
        var data = sb.toString()
        // Removes the separator left after the last id, so "5,9," becomes "5,9".
        data = data.trimEnd(',')
        LogAppUtils.logD(TAG, "del data: $data")
        if (data.isNotEmpty()) {
            showLoading()
            val destid = camera?.kfid ?: ""
            ApiClient.getInstance().deleteIrKey(TAG, destid, data) { entity ->
                hideLoading()
                ApiClient.getInstance().notifyResult(entity) { type ->
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // 从后往前删除, 避免下标偏移
                        for (item in list.reversed()) {
                            selAdapter.data.removeAt(item)
                        }
                        selAdapter.notifyDataSetChanged()
                    } else {
                        toast(type.message)
                    }
                }
            }
        }
    }


    /**
     * Sends the new name for keyid to updateKeyData. On success it changes only the row at
     * selAdapter.position, so that position must still point at the row that was tapped.
     */
    private fun editKey(kfid: String, keyid: Int, keyname: String) {
        showLoading()
        // LinkedHashMap keeps the insertion order, so skeyid is iterated before skeyname when the
        // map is serialized.
        val bean = LinkedHashMap<String, Any>()
        bean["skeyid"] = keyid
        bean["skeyname"] = keyname
        ApiClient.getInstance()
            .updateKeyData(TAG, kfid, CycleUtils.mapToString(bean)) { entity ->
                hideLoading()
                ApiClient.getInstance().notifyResult(entity) { type ->
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        datas[selAdapter.position]["keyname"] = keyname
                        selAdapter.notifyDataSetChanged()
                    } else {
                        toast(type.message)
                    }
                }
            }
    }


    /**
     * Reads the snapshot for camera's cameraId and stores its shake field in vibrate. A shake
     * value that is not numeric makes toInt throw.
     */
    private fun getCameraInfo() {
        showLoading()
        val dest = camera?.cameraId
        ApiClient.getInstance().getDeviceSnapshot(TAG, dest) { entity ->
            ApiClient.getInstance().notifyResult(entity) { type ->
                hideLoading()
                if (type == Cfg.OperationResultType.SUCCESS) {
                    vibrate = ResultUtils.getStringFromResult(entity.resultMap, "shake").toInt()
                } else {
                    toast(type.message)
                }
            }
        }
    }

    /**
     * 获取Key
     */
    private fun getKeyLists(destId: String?) {
        // The loading indicator is hidden inside the notifyResult callback, so it closes on
        // success and on failure alike.
        showLoading()
        ApiClient.getInstance().getDiyIrKeys(TAG, destId) { entity ->
            ApiClient.getInstance().notifyResult(entity) { type ->
                hideLoading()
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // This unchecked cast replaces datas, so rows added earlier are dropped. The
                    // rows must be mutable, because the selected flag is written into each one
                    // next.
                    datas = ResultUtils.getListFromResult(entity.resultMap, "data") as MutableList<MutableMap<String, Any>>
                    datas.forEach {
                        it["selected"] = false
                    }
                    selAdapter.setNewData(datas)
                } else {
                    toast(type.message)
                }
            }
        }
    }

    /**
     * 初始化dialog
     */
    private fun initDialog() {
        // One dialog serves both adding a key and renaming one. The confirm button picks the path
        // from mIsEditSin, mIsEdit and action.
        dialog = IosEditDialog(
            StringMatchUtils.EditType.NONE, mActivity,
            getString(R.string.infrared_key_name),
            null,
            getString(R.string.infrared_key_name_tip),
            getString(R.string.global_cancel),
            getString(R.string.global_confirm2),
            -1, -1, object : IosEditDialog.EditDialogListener {
                override fun onLeftClicked(editString: String?) {
                }

                override fun onRightClicked(editString: String?) {
                    // Empty input only shows a hint; no state changes and the dialog callback
                    // returns.
                    if (editString.isNullOrEmpty()) {
                        toast(getString(R.string.infrared_hint_enter_key_name))
                        return
                    } else {
                        // A server-side rename needs all three conditions; without a camera,
                        // nothing is sent.
                        if (mIsEditSin && mIsEdit && action == 0) {
                            camera?.let { editKey(it.kfid, keyid, editString) }
                        } else {
                            // Renames only the local row at selAdapter.position, with no server
                            // call.
                            if (mIsEdit && action == 0) {
                                datas[selAdapter.position]["keyname"] = editString
                                selAdapter.notifyDataSetChanged()
                            } else {
                                // Adding a key appends a placeholder row before the launch.
                                // onActivityResult later either fills in its irdata or removes it
                                // again.
                                val keyItem = mutableMapOf<String, Any>("keyname" to editString)
                                keyItem["selected"] = false
                                datas.add(keyItem)
                                startActivityForResult(Intent(mActivity, SmartMateActivity::class.java).apply {
                                    putExtra(
                                        "intent_device_Id",
                                        deviceId
                                    )
                                    // Sends 1 when there is no camera and 2 in camera mode.
                                    putExtra(
                                        "action_opera",
                                        if (camera == null) 1 else 2
                                    )
                                    putExtra("ir_key", editString)
                                    putExtra("kfid", camera?.kfid)
                                }, SMART_MATE)
                            }
                        }
                    }
                }

                override fun wrongLengthTrigger(isShort: Boolean) {
                }
            })
    }

    /**
     * 初始化编辑
     */
    private fun initEdit(): IosFunctionBottomDialog {
        // Index 0 of the sheet means rename and index 1 means delete. Both choices turn on edit
        // mode, show Save on the right, and hide btn_add and tv_result; they differ only in
        // action.
        val items: MutableList<IosFunctionBottomDialog.IosFunctionItem> = mutableListOf()
        items.add(
            IosFunctionBottomDialog.IosFunctionItem(
                getString(R.string.device_change_key_name), 0, false
            )
        )
        items.add(
            IosFunctionBottomDialog.IosFunctionItem(
                getString(R.string.device_delete_key), 1, false
            )
        )
        return IosFunctionBottomDialog(
            mActivity,
            null,
            items,
            object : IosFunctionBottomDialog.IosFunctionListener {
                override fun onItemClick(index: Int) {
                    when (index) {
                        0 -> {
                            mIsEdit = true
                            action = 0
                            navBar.rightText = getString(R.string.global_save)
                            viewUtils.setVisible(R.id.btn_add, false)
                            viewUtils.setVisible(R.id.tv_result, false)
                        }
                        1 -> {
                            mIsEdit = true
                            action = 1
                            navBar.rightText = getString(R.string.global_save)
                            viewUtils.setVisible(R.id.btn_add, false)
                            viewUtils.setVisible(R.id.tv_result, false)
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    //初始化RecyclerView
    private fun initRv() {
        recyclerView = viewUtils.getView(R.id.recycle_view) as RecyclerView
        // In edit mode with action 0, a tap opens the rename dialog; with any other action it
        // reveals tv_del. Outside edit mode, the tap sends the row's irdata to the device.
        selAdapter = SelButtonAdapter(mActivity) {
            if (1 == vibrate) VibrateHelper.vibrate(mActivity)
            if (mIsEdit) {
                if (action == 0) {
                    if (mIsEditSin) {
                        // While mIsEditSin is set, the tapped row must carry a numeric keyid, or
                        // toInt throws.
                        keyid = it?.get("keyid").toString().toInt()
                    }
                    dialog.show()
                } else {
                    if (mIsEditSin) {
                        keyid = it?.get("keyid").toString().toInt()
                    }
                    viewUtils.setVisible(R.id.tv_del, true)
                }
            } else {
                setDeviceStatus(it?.get("irdata").toString())
            }
        }
        // Lays the keys out three per row.
        recyclerView.layoutManager = GridLayoutManager(mActivity, 3)
        recyclerView.adapter = selAdapter
    }

    private fun setDeviceStatus(irdata: String?) {
        // Builds an infrared send command for deviceId from the given irdata. After a successful
        // send, tv_result becomes enabled so the flow can continue.
        val sendValue = CommandBuilder.buildInfraredSend(deviceId, "1", irdata)
        ApiClient.getInstance().updateDeviceData(
            TAG, deviceId, sendValue
        ) { entity ->
            ApiClient.getInstance().notifyResult(entity) { type ->
                if (type == Cfg.OperationResultType.SUCCESS) {
                    isClickTry = true
                    if (!findViewById<Button>(R.id.tv_result).isEnabled) {
                        findViewById<Button>(R.id.tv_result).isEnabled = true
                    }
                } else {
                    toast(type.message)
                }
            }
        }
    }

    override fun setContentById(): Int {
        return R.layout.activity_custom_remote
    }

    /**
     * Reads the intent extras first. A camera then overrides deviceId and deviceTypeStr with its
     * own gatewayId and device tag, and it changes the title to the camera name and adds the
     * settings icon.
     */
    override fun initView() {
        deviceId = intent.getStringExtra("intent_device_Id")
        deviceTypeStr = intent.getStringExtra("device_type_str")
        val bean = intent.getSerializableExtra("intent_bean")
        if (bean != null) {
            camera = bean as CameraDevice2
        }
        navBar = viewUtils.getView(R.id.CommonNavBar) as CommonNavBar
        navBar.setWhiteIcon(
            R.drawable.select_btn_nav_back, "", getString(R.string.device_ICUS)
        )
        camera?.let {
            deviceId = it.gatewayId
            deviceTypeStr = it.deviceType.deviceTAG
            navBar.setWhiteIcon(
                R.drawable.select_btn_nav_back,
                R.drawable.selector_setting_opera_black,
                it.cameraName
            )
        }
        navBar.setOnNavBarClick { button ->
            when (button) {
                CommonNavBar.NavBarButton.LEFT_FIRST -> {
                    // While mIsEditSin is set, the back button opens settings instead of leaving.
                    // The nav-bar reset runs 200 ms later through navBar's handler. In any other
                    // state, back finishes the screen with RESULT_OK.
                    if (mIsEditSin) {
                        mIsEditSin = false
                        startActivityForResult(Intent(mActivity, DeviceSettingsActivity::class.java).apply {
                            camera?.let {
                                putExtra("intent_bean", it)
                                putExtra("VIBRATE", vibrate)
                            }
                        }, SETTINGS)
                        navBar.postDelayed({
                            mIsEdit = false
                            viewUtils.setVisible(R.id.tv_tips, false)
                            navBar.setLeftText("")
                            navBar.rightText = ""
                            navBar.setLeftView(R.drawable.select_btn_nav_back)
                            navBar.setRightView(R.drawable.selector_setting_opera_black)
                            viewUtils.setVisible(R.id.btn_add, false)
                            viewUtils.setVisible(R.id.tv_result, false)
                        }, 200)
                    } else {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                CommonNavBar.NavBarButton.RIGHT_FIRST -> {
                    // The intent_bean and VIBRATE extras are added only in camera mode.
                    startActivityForResult(Intent(mActivity, DeviceSettingsActivity::class.java).apply {
                        camera?.let {
                            putExtra("intent_bean", it)
                            putExtra("VIBRATE", vibrate)
                        }
                    }, SETTINGS)
                }
                CommonNavBar.NavBarButton.RIGHT_TEXT -> {
                    // While the text reads Manage, this opens the function sheet. Any other text
                    // toggles multi-select. For example, after choosing rename the text reads
                    // Save, so mIsEdit goes from true to false, the text returns to Manage and all
                    // selections are cleared.
                    if (getString(R.string.global_manage) == navBar.rightText) {
                        buttonFunctionDialog.show()
                    } else {
                        mIsEdit = !mIsEdit
                        if (mIsEdit) {
                            navBar.rightText = getString(R.string.global_cancel)
                            navBar.setLeftText(getString(R.string.global_choose_all))
                            viewUtils.setVisible(R.id.btn_add, false)
                            viewUtils.setVisible(R.id.tv_result, false)
                            viewUtils.setVisible(R.id.tv_del, true)
                        } else {
                            navBar.rightText = getString(R.string.global_manage)
                            navBar.setLeftText("")
                            navBar.setLeftView(R.drawable.select_btn_nav_back)
                            for (item in selAdapter.data) {
                                (item as MutableMap<String, Any?>)["selected"] = false
                            }
                            selAdapter.notifyDataSetChanged()
                            viewUtils.setVisible(R.id.tv_del, false)
                            viewUtils.setVisible(R.id.btn_add, true)
                            viewUtils.setVisible(R.id.tv_result, true)
                        }
                    }
                }
                CommonNavBar.NavBarButton.LEFT_TEXT -> {
                    // Select-all changes only the adapter's rows and then redraws the list; it
                    // does not touch mIsEdit.
                    mIsAllSel = !mIsAllSel
                    if (mIsAllSel) {
                        navBar.setLeftText(getString(R.string.global_cancel_choose_all))
                        for (item in selAdapter.data) {
                            (item as MutableMap<String, Any?>)["selected"] = true
                        }
                        selAdapter.notifyDataSetChanged()
                    } else {
                        navBar.setLeftText(getString(R.string.global_choose_all))
                        for (item in selAdapter.data) {
                            (item as MutableMap<String, Any?>)["selected"] = false
                        }
                        selAdapter.notifyDataSetChanged()
                    }
                }
                else-> { }
            }
        }
        // The dialog must exist before btn_add and the grid can call dialog.show(); the lateinit
        // field throws if it is read while unset.
        initDialog()
        (viewUtils.getView(R.id.btn_add) as Button).setOnClickListener { dialog.show() }
        initRv()
    }

    override fun onClick(view: View?) {
    }

    /**
     * In camera mode this hides the add and result buttons, shows the grid and loads the keys.
     * onResume loads them again as well.
     */
    override fun initData() {
        mActivity = this
        if (camera != null) {
            viewUtils.setVisible(R.id.btn_add, false)
            viewUtils.setVisible(R.id.tv_result, false)
            viewUtils.setVisible(R.id.recycle_view, true)
            getKeyLists(camera?.kfid)
        }
        viewUtils.setOnClickListener(R.id.tv_result) {
            // While mIsEditSin is set, this button leaves edit mode and restores the nav bar.
            // Otherwise it needs at least one key before it serializes datas and opens
            // SelectSceneActivity with IS_BIND true.
            if (mIsEditSin) {
                mIsEdit = false
                mIsEditSin = false
                viewUtils.setVisible(R.id.tv_tips, false)
                navBar.setLeftText("")
                navBar.rightText = ""
                navBar.setLeftView(R.drawable.select_btn_nav_back)
                navBar.setRightView(R.drawable.selector_setting_opera_black)
                viewUtils.setVisible(R.id.btn_add, false)
                viewUtils.setVisible(R.id.tv_result, false)
            } else {
                if (datas.isEmpty()) {
                    ToastUtils.getInstance().showOneToast(getString(R.string.infrared_hint_match_at_least_one_key))
                    return@setOnClickListener
                } else {
                    // Sets the global device type from deviceTypeStr before the scene screen
                    // opens.
                    DeviceTypeManager.getInstance().setDeviceType(
                        DeviceType.getDeviceType(deviceTypeStr))
                    val data: String = CycleUtils.listToString(datas)
                    LogAppUtils.logD(TAG, "data:  $data")
                    startActivity(Intent(mActivity, SelectSceneActivity::class.java).apply {
                        putExtra("key_list", data)
                        putExtra("device_id", deviceId)
                        putExtra("IS_BIND", true)
                    })
                }
            }
        }
        viewUtils.setOnClickListener(R.id.tv_del) {
            // A single delete in local mode removes only the last tapped row from datas. Every
            // other case deletes all selected rows through delKey.
            if (!mIsEditSin && mIsEdit && 1 == action) {
                datas.removeAt(selAdapter.position)
                selAdapter.notifyDataSetChanged()
            } else {
                delKey()
            }
        }
    }

    /**
     * Only SMART_MATE and SETTINGS results are handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are otherwise ignored; a cancelled match drops the
        // placeholder row added before launch.
        if (resultCode != RESULT_OK) {
            if (SMART_MATE == requestCode) datas.removeLastOrNull()
            return
        }
        if (SMART_MATE == requestCode) {
            val ir: String? = data?.getStringExtra("irdata")
            if (ir.isNullOrEmpty()) {
                // An OK result with no irdata also drops the placeholder row added before the
                // launch.
                datas.removeLast()
            } else {
                viewUtils.setVisible(R.id.tv_tips, true)
                viewUtils.setVisible(R.id.recycle_view, true)
                // The learned irdata is stored on the last row, which is the placeholder the
                // dialog appended.
                datas.last()["irdata"] = ir
                selAdapter.setNewData(datas)
                // The first learned key brings up the Manage button if the right text was still
                // empty.
                if (TextUtils.isEmpty(navBar.rightText))
                    navBar.rightText = getString(R.string.global_manage)
            }
        } else if (SETTINGS == requestCode) {
            // A missing extra counts as false, which keeps edit mode off.
            mIsEditSin = data?.getBooleanExtra("is_edit", false) ?: false
            viewUtils.setVisible(R.id.tv_tips, true)
            viewUtils.setVisible(R.id.btn_add, true)
            viewUtils.setVisible(R.id.tv_result, true)
            navBar.rightText = getString(R.string.global_manage)
            navBar.setRightView(0)
        }
    }

    /**
     * In camera mode, the vibrate setting and the key list are fetched again each time the screen
     * returns, for example from settings.
     */
    override fun onResume() {
        super.onResume()
        if (camera != null) {
            getCameraInfo()
            getKeyLists(camera?.kfid)
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the function sheet when the screen stops, so it is not left open.
        if (buttonFunctionDialog.isShowing) {
            buttonFunctionDialog.dismiss()
        }
    }

}
