/*
 * Shows a lock's go-home plans in a paged list and opens AddGoHomePlanActivity to create or edit a
 * plan. The nav add button creates a plan, and tapping a row edits it by sending that row's map as
 * "ITEM". initView reads the camera and an optional sensor id from the intent. initRv then builds
 * the list request from the child device id, or the camera id when there is none. Both launch
 * paths use request code 100, and an OK result reloads the list.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import request.ListRequestParam;

import com.bravavik.common.R;
import com.bravavik.common.adapter.GoHomePlanAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.io.Serializable;
import java.util.Map;

/**
 * 回家模式设定列表
 */

public class GoHomePlanActivity extends BaseActivity implements GoHomePlanAdapter.OnItemClickViewListener {

    private static final String TAG = GoHomePlanActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private GoHomePlanAdapter voiceAdapter;
    private CameraDevice2 camera;
    /**
     * Optional; it is forwarded to the editor only when non-empty.
     */
    private String lockDeviceId;
    private UniversalRVWithPullToRefresh listView;

    @Override
    protected int setContentById() {
        return R.layout.activity_go_home_plan;
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        lockDeviceId = getIntent().getStringExtra("intent_sensor_id");
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.list_icon_add, getString(R.string.lock_home_plan));
        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(RESULT_OK);
                finish();
            } else if (type == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Guards against a fast double tap opening the editor twice.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, AddGoHomePlanActivity.class);
                intent.putExtra("intent_bean", camera);
                if (!StringUtils.isEmpty(lockDeviceId))
                    intent.putExtra("intent_sensor_id", lockDeviceId);
                // Request code 100 is shared with item edits, so either result refreshes the list.
                startActivityForResult(intent, 100);
            }
        });
        listView = viewUtils.getView(R.id.recycle_list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the list as it is.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 100) {
            listView.setRefresh();
        }
    }

    /**
     * Uses camera and navBar, which initView sets, so initView must have run first.
     */
    private void initRv() {
        voiceAdapter = new GoHomePlanAdapter(this);
        voiceAdapter.setmListener(this);
        ListRequestParam params = new ListRequestParam();
        params.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA_GOBACK);
        params.setUrl(ApiClient.getInstance().getLockPlanUrl);
        // A non-empty child id wins, e.g. child "c1" sends "c1"; an empty or null child id sends
        // the camera id.
        params.setParams(ApiClient.getInstance().buildCameraParams(TextUtils.isEmpty(camera.getChildDeviceId())?camera.getCameraId():camera.getChildDeviceId(),null));
        params.setDataKeys("data");
        params.setTag(TAG);
        // The list view pages the request with the "page" parameter.
        params.setPageKey("page");
        params.setCallback(entity -> hideLoading());
        // showLoading is queued through the nav bar's post, not called at once; the callback hides
        // it when data arrives.
        navBar.post(this::showLoading);
        listView.loadData(params, voiceAdapter);
    }

    @Override
    public void onItemClickView(Map<String, Object> map, int position) {
        Intent intent = new Intent(this, AddGoHomePlanActivity.class);
        intent.putExtra("intent_bean", camera);
        // The row map is passed as Serializable, so its runtime class must implement that
        // interface.
        intent.putExtra("ITEM", (Serializable) map);
        if (!StringUtils.isEmpty(lockDeviceId))
            intent.putExtra("intent_sensor_id", lockDeviceId);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v) {

    }

}
