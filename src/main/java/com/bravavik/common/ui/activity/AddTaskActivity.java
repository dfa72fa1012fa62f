/*
 * Shows the devices that can be added to a task, loaded from the mission-devices endpoint for the
 * device id passed in the intent. setContentViewBefore reads that id, initView sets up the nav
 * bar, and initData reads the mission position before initRv builds the adapter and the list
 * request. The request's result listener tags every returned row with a "head" value of 2, so the
 * adapter picks the item layout for it. It then drops rows whose "online" field is "0" and either
 * replaces or appends the adapter content, depending on the request page.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.TaskAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddTaskActivity extends BaseActivity {
    private static final String TAG = AddTaskActivity.class.getSimpleName();
    private TaskAdapter adapter;
    private UniversalRecycleView mRecyclerView;
    private String addTask;
    private String deviceId;

    private void initCommonNavBar() {
        CommonNavBar mCommonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);

        mCommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.smart_add_task));

        mCommonNavBar.setOnNavBarClick(position -> {
            if (position == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // Stored here and later passed to buildTypeDeviceParams in initRv as the device id of the
        // request.
        deviceId = getIntent().getStringExtra("device_id");
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_add_task;
    }


    @Override
    protected void initView() {
        initCommonNavBar();
    }

    private int missionPosition;

    @Override
    protected void initData() {
        // Defaults to -1 when the extra is absent; the value is handed unchanged to TaskAdapter.
        missionPosition = getIntent().getIntExtra("mission_position", -1);
        initRv();
    }

    private void initRv() {
        mRecyclerView = (UniversalRecycleView) viewUtils.getView(R.id.task_list);
        mRecyclerView.setISFirstDeal(false);
        mRecyclerView.isCustomData(true);
        adapter = new TaskAdapter(AddTaskActivity.this, addTask,
                missionPosition, new MultiItemTypeSupport() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, Object bean) {
                // The view type comes from each row's "head" entry; rows from this screen's
                // request are all set to 2 before they reach the adapter.
                Map<String, Object> map = (Map<String, Object>) bean;
                return ResultUtils.getIntFromResult(map, "head");
            }

            @Override
            public int getLayoutId(int itemType) {
                // Type 1 gets the header layout; any other value, including the 2 set below, gets
                // the task item layout.
                return 1 == itemType ? R.layout.rv_pre_feed_header_layout : R.layout.add_task_item;
            }
        });

        DialogHelper.getInstance().showLoadingDialog(AddTaskActivity.this);
        final ListRequestParam requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_DEVICE_DATA);
        requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().missionDevicesUrl));
        Map<String, Object> requestMap = ApiClient.getInstance().buildTypeDeviceParams("0", deviceId);
        requestParam.setParams(requestMap);
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);
        requestParam.setCacheEnabled(false);
        requestParam.setResultListener(result -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(result, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    ArrayList<Map<String, Object>> arrLs = ResultUtils.getListFromResult(result.getResultMap(), "data");

                    // An empty response only passes the empty list to addAll and does not switch
                    // the list to the empty layout.
                    if (arrLs.isEmpty()) {
                        adapter.addAll(arrLs);
                    } else {
                        // keep only devices that are not offline
                        List<Map<String, Object>> arrLsTW = new ArrayList<>();
                        for (int m = 0; m < arrLs.size(); m++) {
                            Map<String, Object> eachMap = arrLs.get(m);
                            // The tag is set before the online check, so every row, whether kept
                            // or dropped, carries head 2.
                            eachMap.put("head", 2);
                            // Only an exact "0" excludes a row; a missing or any other "online"
                            // value keeps it.
                            if (!"0".equals(ResultUtils.getStringFromResult(eachMap, "online"))) {
                                arrLsTW.add(eachMap);
                            }
                        }
                        // When every row is offline, the NO_DEVICE_DATA empty layout is shown, and
                        // the empty list still goes through replaceAll or addAll below.
                        if (arrLsTW.size() == 0) {
                            mRecyclerView.setEmptyAdapter(requestParam.getEmptyType());
                        }
                        // Page "1" is the first page, so it replaces what is shown; any later page
                        // appends, e.g. page "2" adds its rows after page 1's.
                        if ("1".equals(requestParam.getPage())) {
                            adapter.replaceAll(arrLsTW);
                        } else {
                            adapter.addAll(arrLsTW);
                        }

                    }
                } else {
                    toast(type.getMessage());
                }
            });
        });
        showLoading();
        mRecyclerView.loadData(requestParam, adapter);
    }

    @Override
    public void onClick(View v) {

    }
}
