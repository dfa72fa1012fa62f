/*
 * Lists the time zones for a device in a list view that loads the data described by a
 * ListRequestParam. initView binds the nav bar and the list. initData then reads the device from
 * the intent_string extra, builds the request, and passes it to the list with a TimeZoneAdapter
 * that receives the device. initData dereferences listView, so it depends on initView having run
 * first.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import request.ListRequestParam;

import com.bravavik.common.R;
import com.bravavik.common.adapter.TimeZoneAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

public class TimeZoneActivity extends BaseActivity {

    private static final String TAG = TimeZoneActivity.class.getSimpleName();
    private UniversalRecycleView listView;
    private TimeZoneAdapter cameraListAdapter;
    private String deviceType;
    private CameraDevice2 mCamera;

    @Override
    protected int setContentById() {
        return R.layout.activity_time_zone;
    }

    @Override
    protected void initData() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
        deviceType = mCamera.getDeviceType().getDeviceTAG();
        ListRequestParam myParam = new ListRequestParam();
        myParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        // Devices with pact version 3 or higher use the newer time zone endpoint and older ones
        // use the list endpoint; either URL goes through replaceHost.
        String url = mCamera.getPactVersion() >= 3 ? ApiClient.getInstance().timezoneNewUrl : ApiClient.getInstance().timezoneListUrl;

        myParam.setUrl(ApiClient.getInstance().replaceHost(url));
        myParam.setParams(ApiClient.getInstance().buildCameraParams(mCamera.getCameraId(), null));
        myParam.setResultKey("data");
        myParam.setTag(TAG);
        // Paging is off, so the whole list comes from one request and is read under the data key;
        // an empty result shows the no-list-data layout.
        myParam.setPagingEnabled(false);
        myParam.setOnResult(entity -> {

        });
        cameraListAdapter = new TimeZoneAdapter(this, mCamera);
        listView.loadData(myParam, cameraListAdapter);
    }

    @Override
    protected void initView() {
        CommonNavBar commonNavBar = viewUtils.getView(R.id.navBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_device_global_timezone));
        commonNavBar.setOnNavBarClick(naviBar -> {
            if(naviBar == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        listView = (UniversalRecycleView) viewUtils.getView(R.id.time_zone_lv);
    }

    @Override
    public void onClick(View v) {
    }

}
