/*
 * Lets the user switch a device's power_save setting from two switch entries. The camera device
 * comes in as an intent extra before the layout is set, and initData then asks the device for
 * power_save. Each switch change sends the new value through ApiClient. A switch takes its new
 * checked state only after the server reports success; otherwise the result message is toasted.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * 智能锁选择省电模式
 */

public class ModeSelActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    /**
     * Class simple name, passed as the request tag to every ApiClient call on this screen.
     */
    private static final String TAG = ModeSelActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private CameraDevice2 camera;

    /**
     * Asks the device for its power_save field; a non-SUCCESS result has its message toasted.
     */
    private void getDeviceStatus() {
        String data = CommandBuilder.buildGetSimpleFields("power_save");
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), data, entity -> ApiClient.getInstance().notifyResult(entity, resultType -> {
            if (resultType != Cfg.OperationResultType.SUCCESS) {
                toast(resultType.getMessage());
            }
        }));
    }

    /**
     * Shows loading, sends fParam=fValue, and hides loading when any reply arrives. On success the
     * changed view, which must be an EntryView, is checked exactly when fValue is 1, so a change
     * that produced 0 leaves it unchecked.
     */
    private void setDeviceStatus(View view, String fParam, int fValue) {
        showLoading();
        String str = CommandBuilder.buildSimpleField(fParam, fValue);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), str, entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, resultType -> {
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    ((EntryView) view).setSwitchChecked(1 == fValue);
                } else {
                    toast(resultType.getMessage());
                }
            });
        });
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // Both requests read camera.getCameraId(), so the screen must be started with a
        // CameraDevice2 under intent_bean.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_mode_sel;
    }

    @Override
    protected void initView() {
        navBar=viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back,null,getString(R.string.lock_power_mode_choose));
        navBar.setOnNavBarClick(v -> {
            if (v==CommonNavBar.NavBarButton.LEFT_FIRST){
                finish();
            }
        });
        ((EntryView)viewUtils.getView(R.id.tv_general)).setSwitchCheckListener(this);
        ((EntryView)viewUtils.getView(R.id.tv_high_model)).setSwitchCheckListener(this);
    }

    @Override
    protected void initData() {
        getDeviceStatus();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCheckedChanged(View mSwitchImg, boolean isChecked) {
        // Both entries write the same power_save field: checked maps to 1 and unchecked to 0.
        setDeviceStatus(mSwitchImg, "power_save", isChecked ? 1 : 0);
    }
}
