/*
 * Shows help content for a device and closes on the left nav button. HUA6 devices get the
 * air-detector title and section; every other type gets the general help title and the
 * water-purifier section. The camera is read from "intent_bean" in setContentViewAfter, and
 * initView depends on it.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.widget.CommonNavBar;

/**
 * 设备帮助说明
 */

public class HelpActivity extends BaseActivity implements CommonNavBar.OnNavBarClickListener {

    public final String TAG = HelpActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private CameraDevice2 mCamera;

    @Override
    protected int setContentById() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.navBar);
        // Compares the enum constant by identity; the layout's other section keeps its default
        // visibility.
        if(mCamera.getDeviceType() == DeviceType.HUA6){
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", getString(R.string.air_detector_help_title));
            viewUtils.setVisible(R.id.sv_air_detector,true);

        }else{
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", getString(R.string.global_look_for_help));
            viewUtils.setVisible(R.id.sv_water_purifier,true);
        }
        navBar.setOnNavBarClick(this);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton type) {
        if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
            finish();
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // This must run before initView, which reads mCamera's device type without a null check.
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }
}
