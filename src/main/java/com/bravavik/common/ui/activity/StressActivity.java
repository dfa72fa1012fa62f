/*
 * Lists a smart lock's duress passwords or duress fingerprints, chosen by the "TYPE" extra, in a
 * paged pull-to-refresh list. initView reads the intent extras and binds the views, and initData
 * then builds the request from them, so initView must run first. The camera's protocol version
 * decides both the URL and whether the request is keyed by the device-or-child id alone or by the
 * camera id plus the lock id.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import request.ListRequestParam;

import com.bravavik.common.R;
import com.bravavik.common.adapter.StressAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public class StressActivity extends BaseActivity {
    private static final String TAG = StressActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private UniversalRVWithPullToRefresh listView;
    /**
     * Required: initRv dereferences it to choose the URL and parameters.
     */
    private CameraDevice2 camera;
    //TYPE：1-密码，其他-指纹；lockDeviceId：设备ID
    private int type;
    /**
     * Sent only on the older protocol path; the new path passes null instead.
     */
    private String lockDeviceId;

    private StressAdapter mAdapter;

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
        // A missing "TYPE" extra defaults to 0, which counts as fingerprint. For example, the
        // title then shows the duress-fingerprint string.
        type = getIntent().getIntExtra("TYPE",0);

        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "",
                getString(type==1?R.string.lock_force_pwd:R.string.lock_force_fingerprint));
        navBar.setOnNavBarClick(button->{
            if (button==CommonNavBar.NavBarButton.LEFT_FIRST){
                // Leaving through the back button always reports RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
        listView = viewUtils.getView(R.id.recycle_list);
    }

    private void initRv(){
        // The adapter receives the same type value used for the title and the request.
        mAdapter = new StressAdapter(this,type);
        ListRequestParam requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        //智能锁-查询胁迫密码/胁迫指纹：接口
        requestParam.setUrl(camera.isNewPactVersion() ? ApiClient.getInstance().lockUserForcesNewUrl :ApiClient.getInstance().lockUserForcesUrl);
        //智能锁-查询胁迫密码/胁迫指纹：参数
        requestParam.setParams(camera.isNewPactVersion() ? ApiClient.getInstance().buildSensorParams(camera.getDeviceOrChildId(),type,null) :
                ApiClient.getInstance().buildSensorParams(camera.getCameraId(), type, lockDeviceId));
        //智能锁-查询胁迫密码/胁迫指纹：解析
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);

        requestParam.setPageKey("page");
        // Rows reach the adapter through loadData. This listener only hides the loading indicator.
        requestParam.setOnResultListener(netEntity -> {
            hideLoading();
        });
        listView.loadData(requestParam, mAdapter);
    }

    @Override
    public void onClick(View v) {

    }
}
