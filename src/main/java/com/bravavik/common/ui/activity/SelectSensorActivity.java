/*
 * Shows a four-column grid of the sub-device types that can be added under the device passed in
 * the intent, and sends a tapped type to the next setup screen. initView must run first because
 * initRv reads camera to choose the type parameter. The list request built there goes to the
 * pull-to-refresh view, which calls onSensorTypesLoaded when the server answers. That callback
 * flattens the grouped reply into one list and replaces the adapter's contents. onItemClick then
 * picks the next activity from the camera's device type and the tapped item.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.SelectSensorAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectSensorActivity extends BaseActivity implements SelectSensorAdapter.SelectSensorListener {
    private static final String TAG = SelectSensorActivity.class.getSimpleName();
    private SelectSensorAdapter adapter;
    /**
     * Device the sub-device is being added to, read from the "intent_bean" extra in initView; both
     * initRv and onItemClick dereference it.
     */
    private CameraDevice2 camera;
    private UniversalRVWithPullToRefresh mRecyclerView;
    private CommonNavBar navBar;
    private ListRequestParam requestParam;

    private void initNav() {
        this.navBar = (CommonNavBar) this.viewUtils.getView(R.id.CommonNavBar);
        this.navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.connect_add_child_device));
        this.navBar.setOnNavBarClick(this::onNavBarClick);
    }

    private void initRv() {
        this.mRecyclerView = (UniversalRVWithPullToRefresh) this.viewUtils.getView(R.id.recycle_view);
        this.mRecyclerView.setISFirstDeal(false);
        // Custom data mode goes with the result callback set below, which fills the adapter itself
        // from the reply.
        this.mRecyclerView.isCustomData(true);
        this.requestParam = new ListRequestParam();
        this.requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        this.requestParam.setUrl(ApiClient.getInstance().subDeviceTypeListUrl);
        // gateways list type "2" sub-devices, other devices type "3"
        this.requestParam.setParams(ApiClient.getInstance().buildDeviceTypeParams(null, DeviceType.isGateway(this.camera.getDeviceType()) ? "2" : "3"));
        this.requestParam.setListKey("data");
        this.adapter = new SelectSensorAdapter(this);
        this.adapter.setListener(this);
        this.requestParam.setTag(TAG);
        // The whole type list arrives in one response, so paging is off.
        this.requestParam.setLoadMore(false);
        this.requestParam.setResultCallback(this::onSensorTypesLoaded);
        // Hidden again at the start of onSensorTypesLoaded, whatever the result.
        showLoading();
        this.mRecyclerView.loadData(this.requestParam, this.adapter, new GridLayoutManager(this, 4));
    }

    private void onNavBarClick(CommonNavBar.NavBarButton navBarButton) {
        if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
            finish();
        }
    }

    /**
     * Any non-success result is shown as a toast and leaves the grid as it was.
     */
    private void onSensorTypesLoaded(final NetEntity netEntity) {
        hideLoading();
        ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
            if (operationResultType != Cfg.OperationResultType.SUCCESS) {
                SelectSensorActivity.this.toast(operationResultType.getMessage());
                return;
            }
            // The reply's "data" is a list of groups, each with a "type" list, and these are
            // joined in order, so groups of 3 and 2 types give 5 grid cells.
            List listFromResult = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
            ArrayList arrayList = new ArrayList();
            Iterator it = listFromResult.iterator();
            while (it.hasNext()) {
                arrayList.addAll((Collection) ((Map) it.next()).get("type"));
            }
            // Clearing before adding makes each reply replace the grid instead of appending to it.
            SelectSensorActivity.this.adapter.clear();
            SelectSensorActivity.this.adapter.addAll(arrayList);
        });
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        this.camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        initNav();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(Map<String, Object> map) {
        Intent intent = new Intent();
        // Gateways and light groups are set up through a web guide. The item's guide_pic value
        // gets "&pid=" and the device id appended, so that value is expected to already carry a
        // query string.
        if (DeviceType.isGateway(this.camera.getDeviceType()) || DeviceType.isLightGroup(this.camera.getDeviceType())) {
            intent.setClass(this, BrowserActivity.class);
            intent.putExtra("intent_device_Id", this.camera.getCameraId());
            intent.putExtra("intent_string", map.get("guide_pic") + "&pid=" + this.camera.getCameraId());
            startActivity(intent);
            return;
        }
        // Only the ICUS type goes to the custom control screen; every other type goes to
        // SelAddStyleActivity, and both receive the device and the tapped item map.
        if (DeviceType.ICUS.getDeviceTAG().equals(map.get("device_type"))) {
            intent.setClass(this, CustomControlActivity.class);
            intent.putExtra("intent_device_Id", this.camera.getCameraId());
        } else {
            intent.setClass(this, SelAddStyleActivity.class);
        }
        intent.putExtra("intent_bean", this.camera);
        intent.putExtra("DEVICE_ITEM", (Serializable) map);
        startActivity(intent);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_select_sensor;
    }
}
