/*
 * Lets the user rename one sensor entry of a camera and pick a mission for it, then saves both
 * through ApiClient. initView reads the camera and the sensor map from the intent and pre-fills
 * the name field. initData, which needs the sensor map from initView, builds the adapter with the
 * current mission id and loads the mission list into it. A mission pick writes into the same
 * sensor map and sets isChange, which the back button checks. Saving sends the typed name and the
 * map's mission id, then returns the updated map to the caller under "data".
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.SensorEditAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.SmartEditText;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

import java.io.Serializable;
import java.util.Map;

public class SensorEditActivity extends BaseActivity {
    private final String TAG = SensorEditActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private CameraDevice2 camera;
    /**
     * Working copy of the sensor. Mission picks change it in place, and on a successful save the
     * whole map is returned as the result.
     */
    private Map<String, Object> sensor;
    private UniversalRecycleView mUniversalRecycleView;
    private SensorEditAdapter adapter;
    private SmartEditText keyName;
    /**
     * Set only by a mission pick. Name edits are found instead by comparing the field with
     * "sub_name" when back is pressed.
     */
    private boolean isChange;
    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // The caller must supply a serializable Map under "SENSOR". Every later read goes through
        // this field with no null check.
        sensor = (Map<String, Object>) getIntent().getSerializableExtra("SENSOR");
        mUniversalRecycleView = viewUtils.getView(R.id.recycle_view);
        mUniversalRecycleView.setISFirstDeal(false);
        mUniversalRecycleView.isCustomData(false);
        keyName = viewUtils.getView(R.id.et_input);
        // String.valueOf turns a missing "sub_name" into the text "null", and that text is then
        // shown in both the field and the title.
        keyName.setText(String.valueOf(sensor.get("sub_name")));
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), String.valueOf(sensor.get("sub_name")));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // For example, if the screen opens with "Door" and the user types "Door2", the
                // exit dialog is shown. If the text is unchanged and no mission was picked, the
                // screen closes at once.
                if (isChange || !keyName.getText().toString().equals(sensor.get("sub_name"))) {
                    showOutDialog();
                } else {
                    finish();
                }
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                setSubName();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter receives the current mission id as text, so a missing id becomes "null".
        adapter = new SensorEditAdapter(this, String.valueOf(sensor.get("mission_id")));
        adapter.setListener(new SensorEditAdapter.SensorEditListener() {
            @Override
            public void onItemClick(Map<String, Object> map) {
                isChange = true;
                // This changes only the local map; nothing reaches the server until save is
                // pressed.
                sensor.put("mission_id", map.get("id"));
                sensor.put("mission_name", map.get("name"));
            }
        });
        getData();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_sensor_edit;
    }

    @Override
    public void onClick(View v) {

    }

    private void getData() {
        // The loading dialog is dismissed only inside the result callback below.
        DialogHelper.getInstance().showLoadingDialog(this);
        ListRequestParam params = new ListRequestParam();
        params.setEmptyType(EmptyLayout.EmptyType.NO_SENSOR);
        params.setUrl(ApiClient.getInstance().missionUrl);
        params.setParams(ApiClient.getInstance().buildFilterParams("","",""));
        // The list is read from the "one" key of the response's "data" map, with paging turned
        // off.
        params.setKey("one");
        params.setNeedPage(false);
        params.setTag(TAG);
        params.setPageKey("page");
        params.setCallback(data_map -> {
            DialogHelper.getInstance().dismissDialog();
            Map<String, Object> data = ResultUtils.getMapFromResult(data_map.getResultMap(), "data");
            ResultUtils.getListFromResult(data, "one"); // 从返回参数解析出数据应该显示的数据。
            // Each response replaces the adapter contents rather than appending to them.
            adapter.replaceAll(ResultUtils.getListFromResult(data, "one"));
        });

        mUniversalRecycleView.loadData(params, adapter);
    }

    public void setSubName() {
        showLoading();
        // Sends the device id, the map's "sub_id", the typed name and the map's "mission_id",
        // which already holds any mission picked in the list.
        ApiClient.getInstance().updateTaskStatus(TAG,
                camera.getDeviceOrChildId(),
                ResultUtils.getStringFromResult(sensor, "sub_id"),
                keyName.getText().toString(), ResultUtils.getStringFromResult(sensor, "mission_id"), entity -> ApiClient.getInstance().notifyResult(entity, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        // The new name is written back so the returned map carries both the new
                        // name and the new mission.
                        sensor.put("sub_name", keyName.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("data", (Serializable)sensor);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // On failure the screen stays open with the edits kept.
                        toast(resultType.getMessage());
                    }
                })
        );
    }

    public void showOutDialog() {
        DialogHelper.getInstance().showTwoButtonDialog(this, null, getResources().getString(R.string.sensor_hint_exit), getResources().getString(R.string.global_cancel), getResources().getString(R.string.global_confirm2), button -> {
            // Only the right (confirm) button discards the edits and closes the screen; cancel
            // keeps editing.
            if (button == DialogHelper.DialogButton.RIGHT) {
                finish();
            }
        });
    }
}
