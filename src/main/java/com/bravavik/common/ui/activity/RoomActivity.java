/*
 * Shows one room's devices as a two-column pull-to-refresh grid over the room's background
 * picture, and opens a matching detail screen when a device is tapped. initView reads the room map
 * passed as the "ITEM" extra and titles the nav bar from it. initData then loads the background
 * and builds the list request from that map's group id and the stored "default_home_id", so it
 * depends on initView having filled items first. The request callback fills the RoomAdapter, the
 * adapter reports taps back through onItemClick, and onResume asks the list to refresh whenever
 * the screen comes to the front.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.RoomAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RoomActivity extends BaseActivity implements RoomAdapter.OnRoomItemClickListener {

    /**
     * Used as the request tag, so each list request from this screen carries the class's simple
     * name.
     */
    private final static String TAG = RoomActivity.class.getSimpleName();
    private static final int DEVICE_LIVE = 1;

    /**
     * Room data from the launching intent; the keys read here are "group_name", "group_bg_pic" and
     * "group_id".
     */
    private Map<String, Object> items;

    private CommonNavBar navBar;
    private UniversalRVWithPullToRefresh mRecyclerView;
    private RoomAdapter adapter;
    private ListRequestParam requestParam;

    @Override
    protected int setContentById() {
        return R.layout.activity_room;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        //设置状态栏为透明色
        changeStatusBarColor(R.color.transparent);
    }

    @Override
    protected void initView() {
        // Unchecked cast: the "ITEM" extra has to be a Serializable Map, or this line throws
        // ClassCastException.
        items = (Map<String, Object>) getIntent().getSerializableExtra("ITEM");

        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // The back icon gets no text beside it, and the title is the room's group_name.
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back_white, "", ResultUtils.getStringFromResult(items, "group_name"));
        navBar.setTitleColor(R.color.color_white);
        navBar.setBG(R.color.color_202a4e);
        // Only the first left button is handled, and it closes this screen; taps on any other
        // button do nothing.
        navBar.setOnNavBarClick((CommonNavBar.NavBarButton button) -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The background URL comes from the room map's "group_bg_pic" entry and is loaded into the
        // full-screen image behind the list.
        ImageLoader.loadTransparentImage((ImageView) viewUtils.getView(R.id.iv_room_bg), ResultUtils.getStringFromResult(items, "group_bg_pic"));
        initRv();
    }

    private void initRv() {
        mRecyclerView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_view);
        mRecyclerView.setISFirstDeal(false);
        mRecyclerView.isCustomData(true);
        mRecyclerView.setDelScroll(false);
        requestParam = new ListRequestParam();
        // The device list URL goes through replaceHost before use, and the body combines the
        // room's group id with the home id saved in session preferences.
        requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceListUrl));
        requestParam.setParams(ApiClient.getInstance().buildGroupParams(ResultUtils.getStringFromResult(items, "group_id"), SessionController.getInstance().getPreferenceString("default_home_id")));
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        // This "data" key matches the key the callback reads the CameraDevice2 list from.
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);
        // Caching is off, so every load and refresh goes to the network.
        requestParam.setNeedCache(false);
        adapter = new RoomAdapter(this);
        adapter.setListener(this);
        // hideLoading runs before the result is checked, so the spinner from showLoading is
        // cleared on both success and failure.
        requestParam.setCallback((NetEntity entity) -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    ArrayList<CameraDevice2> list = ResultUtils
                            .getListBeanFromResult(entity.getResultMap(), "data", CameraDevice2.class);
                    // The page is compared as the string "1". A non-empty first page replaces the
                    // adapter's contents, and every other page is appended. An empty first page
                    // also takes the append path, so it adds nothing and leaves the rows already
                    // shown in place.
                    if ("1".equals(requestParam.getPage()) && !list.isEmpty()) {
                        adapter.replaceAll(list);
                    } else {
                        adapter.addAll(list);
                    }
                } else {
                    // On failure only the message is shown, and the adapter keeps what it had.
                    toast(type.getMessage());
                }
            });

        });
        // The spinner is shown before loadData, and the request callback hides it again.
        showLoading();
        // The GridLayoutManager with span count 2 lays the devices out in two columns.
        mRecyclerView.loadData(requestParam, adapter, new GridLayoutManager(this, 2), false);
    }

    @Override
    public void onItemClick(View v, CameraDevice2 itemCamera, int mPosition) {
        // A tap that falls inside ClickUtils2's fast-click window is dropped, so a quick double
        // tap can't open two screens.
        if (ClickUtils2.isFastClick()) {
            return;
        }

        // Gateway child devices and LOCK devices are not opened directly. A new bean is built that
        // addresses the gateway: its camera id is the gateway id, its type id is the GW5 tag, and
        // the tapped device's own id and type go into the child fields.
        if (DeviceType.isGatewayChildDevice(itemCamera.getDeviceType()) || DeviceType.LOCK == itemCamera.getDeviceType()) {
            CameraDevice2 device = new CameraDevice2();
            DeviceType type = itemCamera.getDeviceType();
            // The child type is given the item's camera name before it is stored on the new bean.
            type.setDeviceName(itemCamera.getCameraName());
            device.setCameraId(itemCamera.getGatewayId());
            device.setTypeId(DeviceType.GW5.getDeviceTAG());
            device.setChildDeviceId(itemCamera.getCameraId());
            device.setChildDeviceType(type);
            device.setGroupId(itemCamera.getGroupId());
            device.setLevel(itemCamera.getLevel());
            device.setGatewayId(itemCamera.getGatewayId());

            // Most screens in this branch get the device name and online status as the
            // "DEVICE_ITEM" map. The template branch doesn't get this map and receives the raw
            // device id instead.
            HashMap<String, Object> map = new HashMap<>();
            map.put("device_name", itemCamera.getCameraName());
            map.put("device_status", itemCamera.getOnline());
            Intent i = new Intent();
            // These checks run in order, so a type that matches more than one of them opens the
            // first screen that matches.
            if (DeviceType.GC1 == type) {
                i.setClass(this, SmartSocketActivity.class);
                i.putExtra("intent_bean", device);
                i.putExtra("DEVICE_ITEM", map);
                startActivity(i);
            } else if (DeviceType.isSwitchDevice(type)) {
                i.setClass(this, SmartSwitchActivity.class);
                i.putExtra("intent_bean", device);
                i.putExtra("DEVICE_ITEM", map);
                startActivity(i);
            } else if (DeviceType.isI9PSeries(type)) {
                Intent intent = new Intent(this, LockDetailActivity.class);
                intent.putExtra("intent_bean", device);
                intent.putExtra("DEVICE_ITEM", map);
                startActivity(intent);
            } else if (DeviceType.GCM == type) {
                Intent intent = new Intent(this, DoorCurtainActivity.class);
                intent.putExtra("intent_bean", device);
                intent.putExtra("DEVICE_ITEM", map);
                startActivity(intent);
            } else if (DeviceType.GRM == type) {
                Intent intent = new Intent(this, RollerShutterActivity.class);
                intent.putExtra("intent_bean", device);
                intent.putExtra("DEVICE_ITEM", map);
                startActivity(intent);
            } else if (DeviceType.GSK6 == type) {
                Intent intent = new Intent(this, SmartMultiSwitchActivity.class);
                intent.putExtra("intent_bean", device);
                intent.putExtra("DEVICE_ITEM", map);
                startActivity(intent);
            } else if (DeviceType.GCAC == type) {
                Intent intent = new Intent(this, CenterACActivity.class);
                intent.putExtra("intent_bean", device);
                intent.putExtra("DEVICE_ITEM", map);
                startActivity(intent);
            } else if (!StringUtils.isEmpty(itemCamera.getTemplate())) {//跳转H5
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.putExtra("intent_string", itemCamera.getTemplate());
                intent.putExtra("intent_bean", device);
                intent.putExtra("intent_device_Id", itemCamera.getCameraId());
                startActivityForResult(intent, 1);
            } else {
                // Any other child or lock device falls back to SensorActivity.
                i.setClass(this, SensorActivity.class);
                i.putExtra("intent_bean", device);
                i.putExtra("DEVICE_ITEM", map);
                startActivity(i);
            }
        } else {
            // The remote check comes before the template check, so a custom remote that also has a
            // template still opens CustomRemoteActivity. isRemote is parsed as an integer, so a
            // non-numeric value throws NumberFormatException here, while null skips the check.
            if (itemCamera.getIsRemote() != null && 1 == Integer.parseInt(itemCamera.getIsRemote())) { //如果是自定义遥控器
                Intent intent = new Intent(RoomActivity.this, CustomRemoteActivity.class);
                intent.putExtra("intent_bean", itemCamera);
                startActivityForResult(intent, 1);
            } else if (!StringUtils.isEmpty(itemCamera.getTemplate())) {//跳转H5
                Intent intent = new Intent(RoomActivity.this, BrowserActivity.class);
                intent.putExtra("intent_string", itemCamera.getTemplate());
                intent.putExtra("intent_bean", itemCamera);
                intent.putExtra("intent_device_Id", itemCamera.getCameraId());
                startActivityForResult(intent, 1);
            } else {
                // From here on, the tapped bean itself is passed along, with no gateway wrapper.
                if (DeviceType.A806 == itemCamera.getDeviceType() || DeviceType.G806 == itemCamera.getDeviceType()) {
                    Intent intent = new Intent(RoomActivity.this, CWLightActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivity(intent);
                } else if (DeviceType.S1 == itemCamera.getDeviceType()) {
                    Intent intent = new Intent(RoomActivity.this, StationCameraListActivity.class);
                    // The S1, BLE lock and I9 screens get the bean under "intent_string", not
                    // under "intent_bean".
                    intent.putExtra("intent_string", itemCamera);
                    startActivity(intent);
                } else if (DeviceType.isF3Series(itemCamera.getDeviceType())) {
                    Intent intent = new Intent(RoomActivity.this, LockActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.isBleLockSeries(itemCamera.getDeviceType())) {
                    Intent intent = new Intent(RoomActivity.this, LockBleActivity.class);
                    intent.putExtra("intent_string", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.isI9Series(itemCamera.getDeviceType())) {
                    Intent intent = new Intent(RoomActivity.this, IntelligentDoorLockDetailsActivity.class);
                    intent.putExtra("intent_string", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.isCHSeries(itemCamera.getDeviceType())) {
                    Intent intent = new Intent(RoomActivity.this, ClothesHangerActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.isI9PSeries(itemCamera.getDeviceType())) {
                    Intent intent = new Intent(RoomActivity.this, LockDetailActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.isCHMSeries(itemCamera.getDeviceType())) {
                    Intent intent = new Intent(RoomActivity.this, DeviceInfoActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.isGateway(itemCamera.getDeviceType())) {
                    // OneKey gateways open SmartGateway2Activity, and all other gateways open
                    // SmartGatewayActivity.
                    Intent intent = new Intent(RoomActivity.this, DeviceType.OneKey == itemCamera.getDeviceType() ? SmartGateway2Activity.class : SmartGatewayActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.IR01 == itemCamera.getDeviceType()) {
                    Intent intent = new Intent(RoomActivity.this, InfraredActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.HUA6 == itemCamera.getDeviceType()) {
                    Intent intent = new Intent(RoomActivity.this, AirDetectionActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.isInfraredEle(itemCamera.getDeviceType())) {
                    Intent intent = new Intent(RoomActivity.this, InfraredEleActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.isInfraredDevice(itemCamera.getDeviceType())) { // 红外电器
                    Intent intent = new Intent(RoomActivity.this, InfraredDeviceActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.HUA160 == itemCamera.getDeviceType() || DeviceType.HUA320 == itemCamera.getDeviceType()) {
                    Intent intent = new Intent(RoomActivity.this, WindMachineActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.WP1 == itemCamera.getDeviceType()) {
                    Intent intent = new Intent(RoomActivity.this, WaterPurifierActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else if (DeviceType.HUA007A == itemCamera.getDeviceType()) {
                    Intent intent = new Intent(RoomActivity.this, WindControlMachineActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                }  else if (DeviceType.isRadarSensor(itemCamera.getDeviceType())) {
                    Intent intent = new Intent(RoomActivity.this, RadarSensorActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(RoomActivity.this, DeviceInfoActivity.class);
                    intent.putExtra("intent_bean", itemCamera);
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh is requested on every resume, so the list reloads when the user comes back
        // from one of the detail screens opened above.
        mRecyclerView.setRefresh();
    }
}
