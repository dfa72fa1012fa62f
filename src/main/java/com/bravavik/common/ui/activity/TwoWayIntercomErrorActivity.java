/*
 * Shows a busy-line screen for one camera device passed in the launching intent, with a button
 * that opens that device's info page. setContentViewAfter reads the device into mCamera. initView
 * fills the logo, name and busy message from it. onClick forwards the same device object to
 * DeviceInfoActivity.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.widget.CallView;

/**
 * 门铃被占线页面
 */
public class TwoWayIntercomErrorActivity extends BaseActivity {

    private static final String TAG = "TwoWayIntercomErrorActivity";
    private CallView mCallView;
    private CameraDevice2 mCamera;

    @Override
    protected int setContentById(){
        return R.layout.activity_two_way_intercom_error;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // initView needs mCamera to have been read by setContentViewAfter already. Without it the
        // layout stays unfilled and the check-device button gets no click listener.
        if (mCamera == null) {
            LogAppUtils.logE(TAG, "camera is null.");
            return;
        }
        mCallView = viewUtils.getView(R.id.cv_device_logo);
        // Q45-type devices get their own call icon; every other type keeps the CallView's default
        // image.
        if (DeviceType.isQ45(mCamera.getDeviceType())) {
            mCallView.setImageRes(R.drawable.icon_call_q45);
        }
        viewUtils.setText(R.id.tv_device_name, mCamera.getCameraName());
        viewUtils.setText(R.id.tv_two_way_intercom_error, getString(R.string.line_busy_text, mCamera.getCameraName()));
        viewUtils.setOnClickListener(R.id.btn_check_device, this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_check_device == v.getId()) {
            if (mCamera == null) {
                LogAppUtils.logE(TAG, "onclick camera is null.");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, DeviceInfoActivity.class);
            intent.putExtra("intent_bean", mCamera);
            // CLEAR_TOP means that if a DeviceInfoActivity is already in the task, the activities
            // above it are removed instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * 从 Intent 中读取设备
     */
    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        if (getIntent() != null) {
            mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        }
    }
}
