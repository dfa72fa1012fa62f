/*
 * Shows a camera's detection area as a single rectangle in a CoordinateView and lets the user
 * redraw and save it. On start the stored area is fetched, copied into the sx/sy/ex/ey fields and
 * drawn in the view. While the view is in edit mode, each rectangle it reports through onSelArea
 * overwrites the same fields. The right nav button toggles edit mode, and leaving edit mode sends
 * the current fields to the device.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CoordinateView;

import java.util.List;
import java.util.Map;

public class DetectionAreaActivity extends BaseActivity implements CoordinateView.SelectionListener {

    private static final String TAG = DetectionAreaActivity.class.getSimpleName();
    private CameraDevice2 camera;
    private CoordinateView coordinator;
    private CommonNavBar navBar;
    /**
     * Last rectangle reported by the view, or the stored one read on opening; all stay 0 until
     * onSelArea is first called.
     */
    private float sx, ex, sy, ey;
    /**
     * The last flag passed to onSelArea; it is true when the area was loaded from the device.
     */
    private boolean isSelected;

    private void getDeviceStatus() {
        String cmd = CommandBuilder.buildGetSimpleFields("detection_area");
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), cmd, entity -> {

            ApiClient.getInstance().notifyResult(entity, result -> {
                if (result == Cfg.OperationResultType.SUCCESS) {
                    // The stored area is kept and shown, as if it had just been drawn.
                    List<?> areas = ResultUtils.getListFromResult(entity.getResultMap(), "detection_area");
                    // An empty list leaves all fields at 0 and the view without a selection. When
                    // several areas are returned, only the first is used.
                    if (!areas.isEmpty()) {
                        Map<?, ?> area = (Map<?, ?>) areas.get(0);
                        // The values are read in sx, sy, ex, ey order, matching onSelArea's
                        // parameter order rather than the order the fields are declared in.
                        onSelArea(ResultUtils.getFloatFromResult(area, "sx"), ResultUtils.getFloatFromResult(area, "sy"),
                                ResultUtils.getFloatFromResult(area, "ex"), ResultUtils.getFloatFromResult(area, "ey"), true);
                        coordinator.setSelArea(sx, sy, ex, ey);
                    }
                } else {
                    toast(result.getMessage());
                }
            });
        });
    }

    private void setStatus(float sx, float sy, float ex, float ey, boolean isSelected) {
        showLoading();
        String cmd = CommandBuilder.buildDetectionArea(sx, sy, ex, ey);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), cmd, entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                hideLoading();
                // Only a failure is reported. On success the screen stays open with no visible
                // change, apart from the loading indicator being hidden.
                if (result != Cfg.OperationResultType.SUCCESS) {
                    toast(result.getMessage());
                }
            });
        });
    }

    @Override
    protected void initData() {
        getDeviceStatus();
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_edit), getString(R.string.sensor_detect_area));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                // The label is chosen from the mode before it toggles: leaving edit mode shows
                // Edit again, and entering it shows Save.
                navBar.setRightText(getString(coordinator.isEdit() ? R.string.global_edit : R.string.global_save));
                if (coordinator.isEdit()) {
                    // Both x values at 0 are taken to mean no rectangle was loaded or drawn, for
                    // example on a fresh screen with nothing stored. The save is then refused and
                    // the mode is not toggled.
                    if (sx == 0f && ex == 0f) {
                        toast(getString(R.string.sensor_hint_least_one_detect_area));
                        return;
                    }
                    // Starts the save request; edit mode ends immediately afterwards without
                    // waiting for the reply.
                    setStatus(sx, sy, ex, ey, isSelected);
                }
                coordinator.setEdit(!coordinator.isEdit());
            }
        });
        // Looked up after the nav listener is installed, which works because the listener only
        // reads coordinator on a later click.
        coordinator = (CoordinateView) viewUtils.getView(R.id.coordinator);
        coordinator.setListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_detection_area;
    }

    @Override
    public void onSelArea(float sx, float sy, float ex, float ey, boolean isSelected) {
        // Only stores the values and does not redraw the view, which is why getDeviceStatus also
        // calls setSelArea.
        this.sx = sx;
        this.sy = sy;
        this.ex = ex;
        this.ey = ey;
        this.isSelected = isSelected;
    }
}
