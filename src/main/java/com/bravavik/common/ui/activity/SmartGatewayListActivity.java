/*
 * Shows the devices attached to one gateway as a two-column pull-to-refresh grid, loaded by a
 * paged list request built from the gateway's camera id taken from the "intent_bean" extra. When
 * an item is tapped, its id, type and template are copied into that same camera object, and a
 * detail screen is chosen from the item's fields. A non-empty template takes priority, several
 * device types have their own screens, and anything else opens the sensor screen. Each resume
 * reloads the list and clears the child fields left on the camera by the previous tap.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import request.ListRequestParam;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.bean.NetResultType;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.GatewayDevice2Adapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.GridSpacingItemDecoration;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.io.Serializable;
import java.util.Map;

/******************************************************************************
 * 网关挂载设备管理
 ******************************************************************************/
public class SmartGatewayListActivity extends BaseActivity implements GatewayDevice2Adapter.OnGatewayDeviceClickListener {

    private static final String TAG = SmartGatewayListActivity.class.getSimpleName();

    private UniversalRVWithPullToRefresh mRecyclerView; // 列表
    private GatewayDevice2Adapter adapter;
    private CommonNavBar navBar;

    /**
     * The gateway passed in by the caller, reused as the carrier of the selected child device when
     * opening detail screens; initRv and onItemClick dereference it, so the extra must be present.
     */
    private CameraDevice2 camera;
    private ListRequestParam requestParam;

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Read here because initRv builds its request parameters from this object's camera id.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_gateway_list;
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.gateway_device_management));
        navBar.setOnNavBarClick(buttonEnum -> {
            switch (buttonEnum) {
                case LEFT_FIRST:
                    finish();
                    break;
            }
        });

        mRecyclerView = viewUtils.getView(R.id.recycle_view);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        initRv();
    }

    private void initRv() {
        requestParam = new ListRequestParam();
        // When the response holds no rows, the list shows this empty-state type.
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_SCENE_DATA);
        requestParam.setUrl(ApiClient.getInstance().getRequestUrl(ApiClient.getInstance().gatewayChildDeviceListPath));
        // Only the gateway's camera id identifies the query; the other two arguments are passed as
        // empty strings.
        requestParam.setParams(ApiClient.getInstance().buildGatewayParams(camera.getCameraId(), "", ""));
        // Rows are read from the "data" key of the response, and the page number is sent under
        // "page".
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);
        requestParam.setPageKey("page");

        adapter = new GatewayDevice2Adapter(this);
        adapter.setListener(this);
        // Every outcome type, success or not, hides the spinner shown just below, so a failed
        // first load does not leave the screen blocked.
        requestParam.setCallback(netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
            hideLoading();
        }));
        showLoading();

        // Two columns with 9dp spacing converted to pixels for the current screen density,
        // matching the two-span GridLayoutManager passed to loadData.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 9), true));
        mRecyclerView.loadData(requestParam, adapter, new GridLayoutManager(this, 2), false);
    }

    @Override
    public void onDateReceiver(NetEntity netEntity) {
        super.onDateReceiver(netEntity);
        // A successful network-connect event triggers a fresh load, so the grid catches up after
        // connectivity returns.
        if (netEntity.getNetResultType() == NetResultType.NET_CONNECT_SUCCESS) {
            mRecyclerView.setRefresh();
        }
    }

    @Override
    public void onItemClick(Map<String, Object> map) {
        // Unknown or missing "device_type" values go through DeviceType.getDeviceType; the display
        // name is attached to the resolved type object.
        DeviceType deviceType = DeviceType.getDeviceType(ResultUtils.getStringFromResult(map, "device_type"));
        deviceType.setDeviceName(ResultUtils.getStringFromResult(map, "device_name"));
        camera.setChildDeviceId(ResultUtils.getStringFromResult(map, "device_id"));
        camera.setChildDeviceType(deviceType);
        camera.setTemplate(ResultUtils.getStringFromResult(map, "template"));
        // Here the camera object is the gateway itself, so its own id becomes the gateway id
        // handed to the detail screens.
        camera.setGatewayId(camera.getCameraId());

        Intent intent = new Intent();
        // The branches are tested in order and only the first match opens a screen. A device with
        // a non-empty template always goes to the browser, whatever its type.
        if (!StringUtils.isEmpty(camera.getTemplate())) {
            intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_string", camera.getTemplate());
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_device_Id", camera.getChildDeviceId());
            startActivity(intent);
        } else if (DeviceType.isSwitchDevice(DeviceType.getDeviceType(ResultUtils.getStringFromResult(map, "device_type")))) {
            intent.setClass(this, SmartSwitchActivity.class);
            intent.putExtra("intent_bean", camera);
            // The row map travels as the "DEVICE_ITEM" extra; the cast throws ClassCastException
            // unless the runtime map implementation is Serializable.
            intent.putExtra("DEVICE_ITEM", (Serializable) map);
            startActivity(intent);
        } else if (DeviceType.GC1.getDeviceTAG().equals(map.get("device_type"))) {
            intent.setClass(this, SmartSocketActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) map);
            startActivity(intent);
        } else if (DeviceType.isI9PSeries(DeviceType.getDeviceType(ResultUtils.getStringFromResult(map, "device_type")))) {
            intent = new Intent(this, LockDetailActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) map);
            startActivity(intent);
        } else if (DeviceType.GCM.getDeviceTAG().equals(map.get("device_type"))) {
            intent = new Intent(this, DoorCurtainActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) map);
            startActivity(intent);
        } else if (DeviceType.GRM.getDeviceTAG().equals(map.get("device_type"))) {
            intent = new Intent(this, RollerShutterActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) map);
            startActivity(intent);
        } else if (DeviceType.GSK6.getDeviceTAG().equals(map.get("device_type"))) {
            intent.setClass(this, SmartMultiSwitchActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) map);
            startActivity(intent);
        } else if (DeviceType.F5P.getDeviceTAG().equals(map.get("device_type"))) {
            ResultUtils.mapToBean(map, CameraDevice2.class);
            intent = new Intent(this, DeviceInfoActivity.class);
            intent.putExtra("intent_bean", ResultUtils.mapToBean(map, CameraDevice2.class));
            startActivity(intent);
        } else if (DeviceType.GCAC.getDeviceTAG().equals(map.get("device_type"))) {
            intent = new Intent(this, CenterACActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) map);
            startActivity(intent);
        } else {
            intent.setClass(this, SensorActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) map);
            startActivity(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so changes made in a detail screen show up in
        // the grid.
        mRecyclerView.setRefresh();
        // Clears the child id and type written by onItemClick, so the shared camera object no
        // longer refers to the last tapped device.
        if (camera != null){
            camera.setChildDeviceId("");
            camera.setChildDeviceType(null);
        }
    }
}
