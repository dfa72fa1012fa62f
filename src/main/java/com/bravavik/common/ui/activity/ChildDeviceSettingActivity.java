/*
 * Shows the child devices of one camera in a pull-to-refresh list. The camera arrives as the
 * "intent_bean" extra, and initView reads it before initRv because the request parameters are
 * built from its camera id. initRv describes the request in a ListRequestParam: the gateway log
 * URL after host replacement, the gateway params, "data" as the result key, "page" as the page
 * key, and an empty state for no data. It then hands the request and a ChildDevicesAdapter to the
 * list view to load. A loading indicator is shown before the load and hidden in the result
 * callback.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.R;
import com.bravavik.common.adapter.ChildDevicesAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

/**
 * 子设备管理页面
 * */
public class ChildDeviceSettingActivity extends BaseActivity {

    private static final String TAG = ChildDeviceSettingActivity.class.getSimpleName();
    private CommonNavBar navBar;

    private ListRequestParam requestParam;
    private UniversalRVWithPullToRefresh mRecyclerView;
    private ChildDevicesAdapter adapter;
    private CameraDevice2 camera;

    @Override
    protected int setContentById() {
        return R.layout.activity_child_device_admin;
    }

    @Override
    protected void initView() {
        // This must run before initRv, which calls getCameraId on this object.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", getString(R.string.setting_child_device_show_manage));

        navBar.setOnNavBarClick(clickType ->{
            if(CommonNavBar.NavBarButton.LEFT_FIRST == clickType){
                finish();
            }
        });

        mRecyclerView = viewUtils.getView(R.id.recycle_list);
        initRv();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {

    }

    private void setDeviceInfo(String name, String admin) {
        showLoading();
    }

    private void initRv() {
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        // The host in gatewayLogUrl is swapped by replaceHost before it is used as the list URL.
        String url = ApiClient.getInstance().replaceHost(ApiClient.getInstance().gatewayLogUrl);
        requestParam.setUrl(url);

        // Only the camera id is filled in. The two other gateway parameters are passed as empty
        // strings.
        requestParam.setParams(ApiClient.getInstance().buildGatewayParams(camera.getCameraId(), "", ""));

        requestParam.setDataKey("data");

        requestParam.setTag(TAG);
        requestParam.setPageKey("page");

        adapter = new ChildDevicesAdapter(this);

        // Loading is hidden for every result type, and a SUCCESS result triggers nothing further
        // here.
        requestParam.setResultCallback(netEntity -> {

            ApiClient.getInstance().notifyResult(netEntity,  resultType -> {
                hideLoading();
                if (resultType == Cfg.OperationResultType.SUCCESS){

                }
            });
        });
        showLoading();
        mRecyclerView.loadData(requestParam, adapter);
    }

}
