/*
 * Lists the infrared and custom-remote devices that belong to the camera passed in under
 * "intent_bean". They appear in a two-column pull-to-refresh grid, below a header that shows the
 * camera's online state. setContentViewAfter reads the camera, initView builds the nav bar and
 * status text from it, and initData then sends the list request, so all three steps depend on that
 * camera object. Tapping an item passes the chosen device to the screen that matches its remote
 * flag or device type. The nav bar opens camera settings, or the add-remote screen when the home
 * is not shared.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.InfraredAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;

/**
 * 自定义遥控器-红外列表
 */
public class InfraredActivity extends BaseActivity implements InfraredAdapter.InfraredItemClickListener {
    private static final String TAG = InfraredActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private CameraDevice2 camera;
    private TextView tvDeviceStatus;
    private UniversalRVWithPullToRefresh mRecyclerView;
    private InfraredAdapter adapter;
    /**
     * Built once in initRv; it carries the URL, params, paging key, empty-view type and result
     * handler that the list widget uses for each load.
     */
    private ListRequestParam requestParam;
    @Override
    protected int setContentById() {
        return R.layout.activity_infrared;
    }

    /**
     * 获取传进来的配件信息
     */
    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();

        changeStatusBarColor(R.color.windows_bg);

        // The nav title, the status text and the list request all read this object, so later steps
        // assume it is present.
        camera= (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

    }

    @Override
    protected void initView() {

        navBar = viewUtils.getView(R.id.CommonNavBar);
        // In a shared home the overload without the add icon is used, so only the back and
        // settings icons are set.
        if (SessionController.getInstance().isShareHome())
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, camera.getCameraName());
        else
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, R.drawable.select_add, camera.getCameraName());


        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {

                //点击事件屏蔽
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                // The camera is forwarded under the same "intent_bean" key this screen reads it
                // from.
                Intent intent = new Intent(InfraredActivity.this, CameraSettingsActivity.class);
                intent.putExtra("intent_bean", camera);
                startActivityForResult(intent, 100);
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_SECOND) {//进入添加自定义遥控器页面
                if (ClickUtils2.isFastClick()) {
                    return;
                }

                Intent intent = new Intent(InfraredActivity.this, SelectSensorActivity.class);
                intent.putExtra("intent_bean", camera);
                startActivity(intent);

            }
        });

        tvDeviceStatus = viewUtils.getView(R.id.tv_device_status);
        //设备在线状态
        String online = camera.getOnline();
        // The status code is compared as a string: "1" shows online, "2" shows sleep, and anything
        // else, including null or "0", shows offline.
        if ("1".equals(online)) {
            tvDeviceStatus.setText(getString(R.string.global_online));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.shape_online_dot), null, null, null);
        } else if ("2".equals(online)) {
            tvDeviceStatus.setText(getString(R.string.global_sleep));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.shape_sleep_dot), null, null, null);
        } else {
            tvDeviceStatus.setText(getString(R.string.global_offline));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.shape_offline_dot), null, null, null);
        }

        // The value is in pixels and sets the gap between the status dot and its text.
        tvDeviceStatus.setCompoundDrawablePadding(6);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initData() {
        initRv();
    }

    private void initRv() {
        mRecyclerView = viewUtils.getView(R.id.recycler_view);
        mRecyclerView.setISFirstDeal(false);
        mRecyclerView.isCustomData(true);
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        // The device-list URL is passed through ApiClient.replaceHost before use.
        requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceListUrl));

        // The params pair this camera's id with the home id stored in preferences under
        // "default_home_id".
        requestParam.setParams(ApiClient.getInstance().buildIrParams(camera.getCameraId(), SessionController.getInstance().getPreferenceString("default_home_id")));
        // "data" names the list field in the response, which is the same key the handler below
        // parses.
        requestParam.setListKey("data");
        requestParam.setTag(TAG);
        requestParam.setPageKey("page");
        adapter = new InfraredAdapter(this);
        adapter.setListener(this);
        // The handler runs for each response. hideLoading runs whatever the outcome, but the
        // adapter is replaced only on SUCCESS, so a failed request leaves the current items in
        // place.
        requestParam.setRequestHandler(entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                ArrayList<CameraDevice2> listBeanFromResult = ResultUtils.getListBeanFromResult(entity.getResultMap(), "data", CameraDevice2.class);
                adapter.replaceAll(listBeanFromResult);
            }
        }));
        // The spinner opens before the first load and is closed by the handler above when a result
        // arrives.
        showLoading();
        mRecyclerView.loadData(requestParam, adapter,new GridLayoutManager(this,2));
    }

    @Override
    public void onItemClick(CameraDevice2 item) {
        //点击事件屏蔽
        if (ClickUtils2.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("intent_bean",item);
        // The remote flag is checked before the device type. A value that parses to 1 opens
        // CustomRemoteActivity for any device type, while null or any other number falls through
        // to the infrared type checks.
        if (item.getIsRemote()!=null&&1==Integer.parseInt(item.getIsRemote())) {
            intent.setClass(this,CustomRemoteActivity.class);
        } else if (DeviceType.isInfraredEle(item.getDeviceType()))
            intent.setClass(this, InfraredEleActivity.class);
        else if (DeviceType.isInfraredDevice(item.getDeviceType()))
            intent.setClass(this, InfraredDeviceActivity.class);

        // If no branch matched, the intent has no target class and is not started.
        if (intent.getComponent() != null)
            startActivity(intent);
    }
}
