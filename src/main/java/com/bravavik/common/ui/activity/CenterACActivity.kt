/*
 * Shows the units behind a central air-conditioning gateway as a two-column grid, and switches
 * them all on or off together. Each resume queries the "air_ole_s" flag string and turns every '1'
 * into an "airN" key. Those keys are then fetched in batches of up to four, each batch started
 * from the previous callback, with reqIndex and reqSum tracking progress. Results are appended to
 * devices, the list handed to the adapter. The power button sends one command for the whole child
 * device; on success it saves the state and copies it into each loaded item.
 */
package com.bravavik.common.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.norbenia.projectframe.Cfg
import com.norbenia.projectframe.base.ProjectContext
import com.norbenia.projectframe.bean.NetEntity
import com.norbenia.projectframe.utils.ResultUtils
import com.bravavik.common.R
import com.bravavik.common.adapter.CenterAirAdapter
import com.bravavik.common.bean.CameraDevice2
import com.bravavik.common.ctrl.CommandBuilder
import com.bravavik.common.ctrl.ApiClient
import com.bravavik.common.databinding.ActivityCenterAcBinding
import com.bravavik.common.utils.ClickUtils2
import com.bravavik.common.utils.DensityUtils
import com.bravavik.common.widget.CommonNavBar
import com.bravavik.common.widget.EmptyLayout
import com.bravavik.common.widget.universallist.view.GridSpacingItemDecoration

class CenterACActivity : BaseActivity() {

    private val binding : ActivityCenterAcBinding by lazy { ActivityCenterAcBinding.inflate(layoutInflater)  }
    /**
     * Read lazily from the "intent_bean" extra; the non-null cast throws if the extra is absent.
     */
    private val camera : CameraDevice2 by lazy { intent.getSerializableExtra("intent_bean") as CameraDevice2 }
    /**
     * Only "device_name" is read from this map, as the nav bar title.
     */
    private val item : Map<String, Any> by lazy {  intent.getSerializableExtra("DEVICE_ITEM") as Map<String, Any>  }
    private val mAdapter : CenterAirAdapter by lazy { CenterAirAdapter() }

    /**
     * Rows shown in the grid; loadDevices clears it, getDevices appends to it and setDeviceStatus
     * rewrites each row's "switch".
     */
    private val devices = mutableListOf<MutableMap<String, Any>>()
    /**
     * "airN" keys in flag order; getDevices slices this list by batch number, so it must not
     * change while batches are running.
     */
    private val onlineDevices = mutableListOf<String>()
    /**
     * Count of batch responses received in the current load, success or failure.
     */
    private var reqIndex = 0
    /**
     * Number of batches for the current load, 1 to 4.
     */
    private var reqSum = 0
    private var isOpen = false

    companion object {
        private val TAG = CenterACActivity::class.java.simpleName
    }

    override fun setContentById(): Int {
        return 0
    }

    override fun setContentByViewBinding(): ViewBinding {
        return binding
    }

    override fun setContentViewAfter() {
        super.setContentViewAfter()
        // 设置状态栏颜色
        this.changeStatusBarColor(R.color.windows_bg)
    }

    override fun initView() {
        val bar = binding.CommonNavBar
        // When the device is shared, 0 is passed instead of the settings selector for the right
        // icon.
        bar.setWhiteIcon(R.drawable.select_btn_nav_back, if(camera.isShare) 0 else R.drawable.selector_setting_opera_black, item["device_name"].toString())
        bar.setBG(R.color.transparent)
        bar.setOnNavBarClick {
                if (it == CommonNavBar.NavBarButton.LEFT_FIRST) {
                    finish()
                } else if (it == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                    val intent = Intent(this, DeviceSettingsActivity::class.java)
                    intent.putExtra("intent_bean", camera)
                    startActivityForResult(intent, 100)
                }
            }
        //初始化开关默认值
        isOpen = ProjectContext.sharedPreferUtils.getBoolean("air_center_switch")
        binding.ivPower.setBackgroundResource(if (isOpen) R.drawable.accontrol_icon_close_h else R.drawable.accontrol_icon_close_n)
        binding.ivPower.setOnClickListener {
            // Taps within 1000 ms of the previous one are ignored.
            if(ClickUtils2.getInstance().isFastClick(1000)) return@setOnClickListener
            // Flipped before the request; on success setDeviceStatus sets it again from the value
            // that was sent.
            isOpen = !isOpen
            setDeviceStatus("power_m_s", if(isOpen) 1 else 0)
        }
        initRv()
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is rebuilt after coming back from settings or a unit
        // screen.
        getDeviceStatus(arrayOf("air_ole_s"))
    }

    override fun onClick(v: View?) {}

    override fun onDateReturn(entity: NetEntity<*>?) {}

    /**获取设备状态 */
    private fun getDeviceStatus(keys : Array<String>) {
        showLoading()
        val command = CommandBuilder.buildSubDeviceKeysQuery(camera.getChildDeviceId(), keys)
        ApiClient.getInstance().setDeviceData(TAG, camera.getGatewayId(), command) { entity ->
            hideLoading()
            ApiClient.getInstance().notifyResult(entity) {
                if(it == Cfg.OperationResultType.SUCCESS) {
                    // 上报云端数据解析
                    val onlines = ResultUtils.getStringFromResult(entity.resultMap, "air_ole_s")
                    // A null or empty flag string shows the empty layout instead of the grid.
                    if(onlines.isNullOrEmpty()) {
                        binding.recycleView.visibility = View.GONE
                        binding.emptyLayout.setType(EmptyLayout.EmptyType.NO_LIST_DATA)
                        binding.emptyLayout.visibility = View.VISIBLE
                    } else {
                        binding.recycleView.visibility = View.VISIBLE
                        binding.emptyLayout.visibility = View.GONE
                        // 组装在线的设备
                        getOnlineDevice(onlines)
                    }
                } else {
                    toast(it.message)
                    binding.recycleView.visibility = View.GONE
                    binding.emptyLayout.setType(EmptyLayout.EmptyType.NO_LIST_DATA)
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /** 取在线的设备 */
    private fun getOnlineDevice(onlines: String) {
        onlineDevices.clear()
        // Position i maps to "air(i+1)" and only '1' counts, e.g. "1011" gives air1, air3, air4.
        for (i in onlines.indices) {
            if (onlines[i] == '1') {
                onlineDevices.add("air" + (i + 1))
            }
        }
        // 拼装key进行请求
        loadDevices(onlineDevices)
    }

    /** 初始化RecycleView */
    private fun initRv() {
        binding.recycleView.layoutManager = GridLayoutManager(this, 2)
        binding.recycleView.addItemDecoration(
            GridSpacingItemDecoration(2, DensityUtils.dp2px(this,12f), true))
        binding.recycleView.adapter = mAdapter
        mAdapter.setNewData(devices)
        mAdapter.setGatewayId(camera.getGatewayId(), camera.getChildDeviceId())
        mAdapter.setListener { mode ->
            val intent = Intent(this, AirConditionerActivity::class.java)
            intent.putExtra("mode_key", mode)
            intent.putExtra("intent_bean", camera)
            startActivity(intent)
        }
    }

    /** 加载状态到UI上 */
    private fun loadDevices(onlines: MutableList<String>) {
        // Resets the batch counter and the shown rows before the first batch, so earlier results
        // are not mixed in.
        reqIndex = 0
        devices.clear()
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        val size = onlines.size
        // Batch count is the number of keys divided by four, rounded up, capped at 4: 1-4 keys
        // give 1, 5-8 give 2, 9-12 give 3, 13 or more give 4. For example, 10 keys give 3. With no
        // keys, one query is still sent with an empty key array.
        reqSum = if (4 < size) {
            if (8 < size) {
                if (12 < size) 4
                else 3
            } else 2
        } else 1
        showLoading()
        // 拼装key
        val keys : Array<String> = onlines.subList(0, if(1==reqSum) onlines.size else 4).toTypedArray()
        // 接口请求查询
        getDevices(keys)
    }

    /**
     * 分批次请求设备数据 每次请求4个设备
     */
    private fun getDevices(keys : Array<String>) {
        val dpStr: String = CommandBuilder.buildSubDeviceKeysQuery(camera.getChildDeviceId(), keys)
        ApiClient.getInstance().setDeviceData(TAG, camera.getGatewayId(), dpStr) { entity ->
            ApiClient.getInstance().notifyResult(entity) {
                // Counted before the result check, so a failed batch still moves the chain on to
                // the next one.
                reqIndex++
                if (it == Cfg.OperationResultType.SUCCESS) {
                    val map = ResultUtils.getMapFromResult(entity.resultMap, "data")
                    if (!map.isEmpty()) {
                        if (map.containsKey("subdev_id")) map.remove("subdev_id")
                        for (key in keys) {
                            // Each found entry is tagged with its "airN" under "key"; keys absent
                            // from the reply add no row.
                            val device: MutableMap<String, Any>? = map[key] as MutableMap<String, Any>?
                            if (device != null) {
                                device["key"] = key
                                devices.add(device)
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                } else {
                    toast(it.message)
                }
                    // 只有还有未请求的批次时才继续请求
                    if (reqIndex < reqSum) {
                        // The new reqIndex picks the next slice. For 10 keys, reqIndex 1 takes
                        // indexes 4 to 7 and reqIndex 2 takes 8 to 9. The last batch, reqIndex 3,
                        // runs to the end, so with more than 16 keys it holds more than four.
                        when (reqIndex) {
                            1 -> {
                                val reqKeys : Array<String> = onlineDevices.subList(4, if(2==reqSum) onlineDevices.size else 8).toTypedArray()
                                this.getDevices(reqKeys)
                            }
                            2 -> {
                                val reqKeys : Array<String> = onlineDevices.subList(8, if(3==reqSum) onlineDevices.size else 12).toTypedArray()
                                this.getDevices(reqKeys)
                            }
                            3 -> {
                                val reqKeys : Array<String> = onlineDevices.subList(12, onlineDevices.size).toTypedArray()
                                this.getDevices(reqKeys)
                            }
                        }
                    }
                    // Loading stays visible until the final batch answers, because every response
                    // increments reqIndex.
                    if (reqSum == reqIndex) {
                        hideLoading()
                    }
            }
        }
    }

    /** 中央空调所有子设备的开关机 */
    private fun setDeviceStatus(key: String, value : Any) {
        showLoading()
        // The command always names "subdev_id" and "power_m_s", whatever key is passed; key only
        // decides whether the UI below is updated.
        val command = CommandBuilder.buildMap(arrayOf("subdev_id", "power_m_s"), camera.getChildDeviceId(), value)
        ApiClient.getInstance().updateDeviceData(TAG, camera.getGatewayId(), command) { entity ->
            hideLoading()
            ApiClient.getInstance().notifyResult(entity) {
                if(it == Cfg.OperationResultType.SUCCESS) {
                    if ("power_m_s" == key) {
                        // Saved as true only when value is an Int equal to 1; any other value
                        // saves false and shows the off icon.
                        ProjectContext.sharedPreferUtils.putBoolean("air_center_switch", value is Int && 1==value.toInt())
                        if(value !is Int || 1!=value.toInt()) {
                            isOpen = false
                            binding.ivPower.setBackgroundResource(R.drawable.accontrol_icon_close_n)
                        } else {
                            isOpen = true
                            binding.ivPower.setBackgroundResource(R.drawable.accontrol_icon_close_h)
                        }
                        // 控制中控状态
                        for (item in devices) {
                            item["switch"] = isOpen
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    toast(it.message)
                }
            }
        }
    }

}
