/*
 * Lets the user rename a sensor entry and choose a mission for it from a list loaded from the
 * server, then saves both. initView reads the camera and the sensor map from the intent, fills the
 * name field and wires the nav bar. initData builds the adapter from the current mission_id and
 * requests the mission list. Tapping a mission writes its id and name into the shared sensor map
 * and sets isChange. Saving sends sub_id, the edited name and that mission_id, and on success
 * returns the updated map under "data" with RESULT_OK.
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

public class KeyMissionEditActivity extends BaseActivity {

    private final String TAG = KeyMissionEditActivity.class.getSimpleName();

    /**
     * Sensor record passed in under "SENSOR". It is edited in place (mission_id, mission_name,
     * sub_name) and handed back as the result, so the caller gets the same keys back.
     */
    private Map<String, Object> sensor;
    private CommonNavBar navBar;
    private SmartEditText keyName;
    private UniversalRecycleView mUniversalRecycleView;
    private SensorEditAdapter adapter;
    private CameraDevice2 camera;
    /**
     * Set only when a mission row is tapped; edits to the name are caught separately on back by
     * comparing the text.
     */
    private boolean isChange;

    @Override
    protected int setContentById() {
        return R.layout.activity_sensor_edit;
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        sensor = (Map<String, Object>) getIntent().getSerializableExtra("SENSOR");
        mUniversalRecycleView = (UniversalRecycleView) viewUtils.getView(R.id.recycle_view);
        mUniversalRecycleView.setISFirstDeal(false);
        mUniversalRecycleView.isCustomData(false);
        keyName = (SmartEditText) viewUtils.getView(R.id.et_input);
        keyName.setText(ResultUtils.getStringFromResult(sensor, "sub_name"));
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), ResultUtils.getStringFromResult(sensor, "sub_name"));
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // The screen closes without asking only when no mission was tapped and the field
                // still matches sub_name; typing and then restoring the original name counts as
                // unchanged.
                if (isChange || !keyName.getText().toString().equals(sensor.get("sub_name"))) {
                    showOutDialog();
                } else {
                    finish();
                }
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                setSubName();
            }
        });
    }

    @Override
    protected void initData() {
        // The sensor's current mission_id is passed to the adapter when it is built.
        adapter = new SensorEditAdapter(this, ResultUtils.getStringFromResult(sensor, "mission_id"));
        adapter.setListener(new SensorEditAdapter.SensorEditListener() {
            @Override
            public void onItemClick(Map<String, Object> objectMap) {
                isChange = true;
                // Only the local map changes here; nothing reaches the server until the save
                // button runs setSubName.
                sensor.put("mission_id", objectMap.get("id"));
                sensor.put("mission_name", objectMap.get("name"));
            }

        });
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    private void getData(){
        // The loading dialog stays up until the result listener below dismisses it.
        DialogHelper.getInstance().showLoadingDialog(this);
        ListRequestParam param = new ListRequestParam();
        param.setEmptyType(EmptyLayout.EmptyType.NO_SENSOR);
        param.setUrl(ApiClient.getInstance().missionListUrl);
        param.setParams(ApiClient.getInstance().buildFilterParams("", "", ""));
        param.setListKey("one");
        param.setUseCache(false);
        param.setTag(TAG);
        param.setPageKey("page");
        param.setOnResultListener(entity -> {
            DialogHelper.getInstance().dismissDialog();
            Map<String, Object> map = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
            ResultUtils.getListFromResult(map, "one");
            // Missions are read from data -> "one" in the response, the same key set with
            // setListKey, and replaceAll swaps in the whole list.
            adapter.replaceAll(ResultUtils.getListFromResult(map, "one"));
        });
        mUniversalRecycleView.loadData(param, adapter);
    }

    /**
     * Sends the edited name and the map's mission_id, which includes any tapped mission, in one
     * request. sub_name in the map is overwritten only after success, so after a failed save the
     * back button still compares against the old name.
     */
    public void setSubName(){
        showLoading();
        String subId = ResultUtils.getStringFromResult(sensor, "sub_id");
        String subName = keyName.getText().toString();
        String missionId = ResultUtils.getStringFromResult(sensor, "mission_id");
        ApiClient.getInstance().updateTaskStatus(TAG, camera.getDeviceOrChildId(), subId, subName, missionId, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if(type == Cfg.OperationResultType.SUCCESS){
                sensor.put("sub_name", keyName.getText().toString());
                Intent intent = new Intent();
                // The whole sensor map goes back under "data"; the cast depends on the map read
                // from the intent being Serializable.
                intent.putExtra("data", (Serializable) sensor);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                toast(type.getMessage());
            }
        }));
    }

    public void showOutDialog() {
        DialogHelper.getInstance().showTwoButtonDialog(this, null
                , getResources().getString(R.string.sensor_hint_exit)
                , getResources().getString(R.string.global_cancel)
                , getResources().getString(R.string.global_confirm2)
                , dialogButton -> {
                    // Only the right (confirm) button leaves; cancel keeps the screen and its
                    // edits.
                    if (dialogButton == DialogHelper.DialogButton.RIGHT) {
                        finish();
                    }
                });
    }

}
