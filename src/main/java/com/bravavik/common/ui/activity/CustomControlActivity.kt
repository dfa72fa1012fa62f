/*
 * Lists child devices fetched with getLevelInfo level "3" in a three-column grid, and lets the
 * user pick one before moving on. initView reads the device id and builds the grid. initData loads
 * the list and attaches the next-button handler. Picking an item stores its "device_type" and
 * enables the button, which opens CustomRemoteActivity with the id and that type string.
 */
package com.bravavik.common.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbenia.projectframe.Cfg
import com.norbenia.projectframe.utils.ResultUtils
import com.bravavik.common.R
import com.bravavik.common.adapter.ChildDeviceAdapter
import com.bravavik.common.ctrl.ApiClient
import com.bravavik.common.widget.CommonNavBar

//中控通用
class CustomControlActivity : BaseActivity() {

    private lateinit var navBar: CommonNavBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var deviceAdapter: ChildDeviceAdapter

    private lateinit var deviceId : String
    /**
     * Empty until the adapter callback stores the picked item's "device_type".
     */
    private var deviceTypeStr : String = ""

    companion object {
        val TAG = CustomControlActivity::class.java.simpleName;
    }

    override fun setContentById(): Int {
        return R.layout.activity_custom_control
    }

    override fun initView() {
        // A missing extra becomes the text "null" through toString, not a null value.
        deviceId = intent.getStringExtra("intent_device_Id").toString()
        navBar = viewUtils.getView(R.id.CommonNavBar) as CommonNavBar
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.device_ICUS))
        navBar.setOnNavBarClick {
            if (it == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish()
            }
        }
        initRv()
    }

    override fun initData() {
        loadDate()
        // The intent carries the type from the latest pick at the moment of the tap.
        viewUtils.setOnClickListener(R.id.tv_next) {
            val intent = Intent(this@CustomControlActivity, CustomRemoteActivity::class.java)
            intent.putExtra("intent_device_Id", deviceId)
            intent.putExtra("device_type_str", deviceTypeStr)
            startActivity(intent)
        }
    }

    private fun initRv() {
       recyclerView = viewUtils.getView(R.id.recycle_view) as RecyclerView
       // Receives the tapped item's map and enables next only after a pick has happened.
       deviceAdapter = ChildDeviceAdapter {
           deviceTypeStr = it["device_type"].toString()
               viewUtils.setEnabled(R.id.tv_next,true)

       }
       recyclerView.layoutManager = GridLayoutManager(this, 3)
       recyclerView.adapter = deviceAdapter
    }

   // 获取红外子设备列表
    private fun loadDate() {
        showLoading()
        ApiClient.getInstance().getLevelInfo(TAG, "3") { entity ->
            hideLoading()
            ApiClient.getInstance()
                .notifyResult(entity) {
                    if (it === Cfg.OperationResultType.SUCCESS) {
                        // "data" is read as a list of entries, each holding a "type" list of maps.
                        val result : ArrayList<Map<String, Any>> = ResultUtils.getListFromResult(entity.resultMap,"data") as ArrayList<Map<String, Any>>
                        val resultList = mutableListOf<MutableMap<String, Any>>()
                        // Flattens every entry's "type" items in order, e.g. entries with 2 and 3
                        // types give 5 grid items.
                        for (i in result.indices) {
                            val type = result[i]["type"] as MutableList<MutableMap<String, Any>>
                            resultList.addAll(type)
                        }
                        deviceAdapter.setNewData(resultList)
                    } else {
                        toast(it.message)
                    }
                }

        }
    }

    override fun onClick(v: View?) {

    }
}
