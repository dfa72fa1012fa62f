/*
 * Lets the user choose which cells of a camera's detection grid are active, where each cell holds
 * one Integer value. On start it reads the device's stored detection_area list into the shared
 * `areas` field and shows it in a 5-column grid. Cell clicks and the check-all button change
 * `areas`. The save button sends `areas` back to the device and closes the screen once the device
 * accepts it.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.DetectionAreaAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.DividerGridItemDecoration;

import java.util.Arrays;
import java.util.List;

public class DetectionArea2Activity extends BaseActivity implements DetectionAreaAdapter.OnDetectionItemClickListener {

    public static final String TAG = DetectionArea2Activity.class.getSimpleName();

    private CameraDevice2 camera;
    private RecyclerView mRecyclerView;
    private DetectionAreaAdapter mDetectionAreaAdapter;
    /**
     * One Integer per grid cell. Cell clicks overwrite entries by adapter position, so the list
     * must already hold an entry for every position the grid shows.
     */
    private List areas;
    private CommonNavBar navBar;

    private void getDetection() {
        // Asks for the detection_area key with an empty first argument. The request goes through
        // setDeviceData, but the reply is then read for the stored detection_area value.
        String cmd = CommandBuilder.buildSubDeviceKeys("", new String[]{"detection_area"});
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), cmd, entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                hideLoading();
                if (result == Cfg.OperationResultType.SUCCESS) {
                    // On success the fetched list becomes the shared areas list and is appended to
                    // the adapter. On any other result, areas keeps whatever value it had before.
                    areas = ResultUtils.getListFromResult(entity.getResultMap(), "detection_area");
                    mDetectionAreaAdapter.addAll(areas);
                } else {
                    toast(result.getMessage());
                }
            });
        });
    }

    private void initContentRv() {
        // This must run before getDetection, whose callback appends to this adapter. It also
        // relies on initView having already set mRecyclerView.
        mDetectionAreaAdapter = new DetectionAreaAdapter(this);
        mDetectionAreaAdapter.setListener(this);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 2, R.color.default_theme_color));
        mRecyclerView.setAdapter(mDetectionAreaAdapter);
        // Five columns, so the 25 cells written by check-all form a 5 by 5 grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
    }

    private void setDeviceStatus() {
        showLoading();
        // Sends the whole areas list under detection_area. The screen closes only when the device
        // accepts it; otherwise it stays open and the error is shown.
        String cmd = CommandBuilder.buildMap(new String[]{"detection_area"}, areas);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), cmd, entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, result -> {
                if (result == Cfg.OperationResultType.SUCCESS) {
                    finish();
                } else {
                    toast(result.getMessage());
                }
            });
        });
    }

    @Override
    protected void initData() {
        initContentRv();
        getDetection();
    }

    @Override
    protected void initView() {
        mRecyclerView = ((RecyclerView) viewUtils.getView(R.id.rv_detection));
        viewUtils.setOnClickListener(R.id.tv_check_all, this);
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.device_alarm));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                setDeviceStatus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_check_all == v.getId()) {
            // Replaces the list with 25 ones. Arrays.asList returns a fixed-size list that still
            // supports set, so onItemClick can change single cells afterwards.
            areas = Arrays.asList(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
            mDetectionAreaAdapter.replaceAll(areas);
            mDetectionAreaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_detection_area2;
    }

    @Override
    public void onItemClick(Integer ischeck, int position) {
        // Writes the new state at the position the adapter reported, then gives the updated list
        // back to the adapter.
        areas.set(position, ischeck);
        mDetectionAreaAdapter.replaceAll(areas);
    }
}
