/*
 * Shows the devices a smart-task condition can be based on, and opens the sub-condition screen for
 * the device tapped. initData reads the mission position and select-type flag from the launching
 * intent before initRv builds the list, because the item callback forwards both values. initRv
 * sets up a two-layout adapter and requests the device list with caching off. It tags each
 * returned device as a regular row, drops those reported offline and fills the adapter; a failed
 * result is shown as a toast.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.ConditionAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加条件页
 */

public class AddConditionActivity extends BaseActivity {

    /**
     * Also used as the tag of the list request.
     */
    private static final String TAG = AddConditionActivity.class.getSimpleName();

    private UniversalRecycleView mRecyclerView;
    private ConditionAdapter adapter;
    /**
     * Holds -1 when the launching intent carries no mission_position, and that value is then not
     * forwarded.
     */
    private int missionPosition;
    private boolean fromSelectType;

    @Override
    protected int setContentById() {
        return R.layout.activity_add_condition;
    }

    @Override
    public void onClick(View v) {

    }

    private void initCommonNavBar(){
        CommonNavBar commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.smart_add_condition));
        commonNavBar.setOnNavBarClick(new CommonNavBar.OnNavBarClickListener() {
            @Override
            public void onNavBarClick(CommonNavBar.NavBarButton button) {
                if(button == CommonNavBar.NavBarButton.LEFT_FIRST){
                    finish();
                }
            }
        });
    }

    private void initRv(){
        mRecyclerView = viewUtils.getView(R.id.condition_list);
        mRecyclerView.setISFirstDeal(false);
        mRecyclerView.isCustomData(true);
        // Rows whose "head" value is 1 use the header layout and every other value uses the task
        // item layout; every device row built below is tagged 2.
        adapter = new ConditionAdapter(this, new MultiItemTypeSupport() {
            @Override
            public int getLayoutId(int itemType) {
                return 1 == itemType ? R.layout.rv_pre_feed_header_layout : R.layout.add_task_item;
            }

            @Override
            public int getItemViewType(int position, Object item) {
                return ResultUtils.getIntFromResult((Map)item,"head");
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        });
        // Tapping a device opens AddSubconditionActivity with that device and the select-type
        // flag, plus the mission position only when one was given.
        adapter.setOnConditionCallBack((deviceInfo)->{
            Intent intent = new Intent(AddConditionActivity.this, AddSubconditionActivity.class);
            if (missionPosition != -1) {
                intent.putExtra("mission_position", missionPosition);
            }
            intent.putExtra("CONDITION_DEVICE_INFO", (Serializable) deviceInfo);
            intent.putExtra("from_select_type", fromSelectType);
            startActivity(intent);
        });
        ListRequestParam params = new ListRequestParam();
        params.setEmptyType(EmptyLayout.EmptyType.NO_DEVICE_DATA);
        params.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().missionDevicesUrl));
        params.setParams(ApiClient.getInstance().buildTypeDeviceParams("1", ""));
        params.setDataKey("data");
        params.setTag(TAG);
        params.setCacheEnabled(false);
        // The loading indicator shown before loadData is hidden first, on success and failure
        // alike.
        params.setCallback(entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, ot -> {
                if (ot == Cfg.OperationResultType.SUCCESS) {
                    ArrayList<Map<String,Object>> datapList = ResultUtils.getListFromResult(entity.getResultMap(),"data");
                    // An empty response goes straight to the adapter, skipping the offline filter
                    // and the empty view.
                    if(datapList.isEmpty()){
                        adapter.addAll(datapList);
                        return;
                    }
                    List<Map<String,Object>> onlineList = new ArrayList<>();
                    for(int i=0;i<datapList.size();i++){
                        Map<String,Object> deviceMap = datapList.get(i);
                        // Setting head to 2 makes getItemViewType pick the task item layout for
                        // this device.
                        deviceMap.put("head", 2);
                        String online = ResultUtils.getStringFromResult(deviceMap,"online");//0不在线1在线
                        // Any online value other than "0" counts as online, so of three devices
                        // reporting 1, 0 and 1, two are kept.
                        if(!"0".equals(online)){
                            onlineList.add(deviceMap);
                        }
                    }
                    // When every device is offline the empty view is installed, and the empty list
                    // is still passed to the adapter below.
                    if(onlineList.size()==0){
                        mRecyclerView.setEmptyAdapter(params.getEmptyView());
                    }
                    // A refresh type of "1" replaces the current rows; any other value appends to
                    // them.
                    if ("1".equals(params.getRefreshType())) {
                        adapter.replaceAll(onlineList);
                    } else {
                        adapter.addAll(onlineList);
                    }
                }else{
                    toast(ot.getMessage());
                }

            });

        });
        showLoading();
        mRecyclerView.loadData(params, adapter);
    }

    @Override
    protected void initView() {
        initCommonNavBar();
    }

    @Override
    protected void initData() {
        // Read before initRv runs so the tap callback has these values to forward.
        missionPosition = getIntent().getIntExtra("mission_position", -1);
        fromSelectType = getIntent().getBooleanExtra("from_select_type", false);
        initRv();
    }
}
