/*
 * Shows a camera's alarm plans as a list that reloads each time the screen resumes. The camera
 * comes from the intent before the layout is set, and initData uses its id to build the list
 * request. That request goes to a plan-list endpoint and reads the "data" key from the response.
 * Its listener, setData, shows the list container only when that key holds at least one entry.
 * Each reload also empties planData and the week view.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.AlarmPlanAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.PlanWeekView;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 警告计划
 */
public class AlarmPlanActivity extends BaseActivity implements PlanWeekView.ViewClickListener {
    private final String TAG = AlarmPlanActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private UniversalRecycleView planList;
    private PlanWeekView mPlanWeekView;
    /**
     * Plans keyed by a string; getAlarm empties this map and the week view together, and nothing
     * in this class fills it.
     */
    private final Map<String, List<PlanWeekView.PlanItem>> planData = new HashMap<>();
    private ListRequestParam requestParam;
    private AlarmPlanAdapter planAdapter;

    private int clickWeek, clickStartTime, clickEndTime;
    private CameraDevice2 camera;

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // Must run before initData, which calls camera.getCameraId(); a missing extra leaves
        // camera null and initData would throw.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }


    private void setData(NetEntity libEntity) {
        // The container is hidden when the "data" list is empty, so an empty response shows only
        // the list's own empty state.
        viewUtils.setVisible(R.id.plan_list_lin, ResultUtils.getListFromResult(libEntity.getResultMap(), "data").size() > 0);
    }

    public void getAlarm() {
        if (planData.size() > 0) {
            planData.clear();
        }
        // Runs even when the map was already empty, so the week view is always reset.
        mPlanWeekView.clearData();
    }

    public void getData() {
        // Reuses the same request and adapter built in initData, so every reload hits the same URL
        // with the same camera id.
        planList.loadData(requestParam, planAdapter);
        getAlarm();
    }

    @Override
    protected void initView() {
        navBar = ((CommonNavBar) viewUtils.getView(R.id.navBar));
        planList = (UniversalRecycleView) viewUtils.getView(R.id.plan_list);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_add), getString(R.string.global_plan));
        navBar.setOnNavBarClick((button) -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
            }
        });
        mPlanWeekView = findViewById(R.id.planview);
        mPlanWeekView.setViewClickListerner(this);

        // Stops the list from consuming nested scroll gestures and from taking touch focus.
        planList.setNestedScrollingEnabled(false);
        planList.setFocusableInTouchMode(false);
    }


    @Override
    protected void initData() {
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        requestParam.setUrl(ApiClient.getInstance().cameraPlanListUrl);
        requestParam.setParams(ApiClient.getInstance().buildCameraIdParams(camera.getCameraId()));
        requestParam.setResultKey("data");
        planAdapter = new AlarmPlanAdapter(this, camera);
        requestParam.setTag(TAG);
        // With auto-load off, requests are made only by the explicit loadData calls here and in
        // getData.
        requestParam.setAutoLoad(false);

        requestParam.setListener(this::setData);
        planList.loadData(requestParam, planAdapter);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_alarm_plan;
    }

    @Override
    public void clickListener(int Week, int StartTime, int EndTime) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one right after initData has already
        // loaded.
        getData();
    }
}
