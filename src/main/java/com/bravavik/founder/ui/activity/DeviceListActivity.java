/*
 * Builds the add-device list, grouping the device types the server returns into camera, doorbell
 * and other sections. initData creates the adapter and three shared title-row maps, then requests
 * the category list. The reply is flattened into one list that is shown in a fixed section order.
 * Tapping a row reads its device_type and guide_pic, and selAction opens a scan-code screen, a
 * scene selection screen or a browser guide.
 */
package com.bravavik.founder.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.BaseActivity;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.DeviceScanCodeActivity;
import com.bravavik.common.ui.activity.SelectSceneActivity;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.founder.R;
import com.bravavik.founder.ui.adapter.DeviceAddListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加设备列表
 */
public class DeviceListActivity extends BaseActivity {
    private static final String TAG = DeviceListActivity.class.getSimpleName();

    private RecyclerView rvDeviceList;
    private DeviceAddListAdapter deviceAddListAdapter;
    /**
     * Each title row is a map with is_title set to true and a localized title. The same map
     * instance heads its group every time the list is rebuilt.
     */
    private Map<String, Object> cameraTitle;
    private Map<String, Object> doorbellTitle;
    private Map<String, Object> otherTitle;
    /**
     * mDeviceType and mUrl hold the values from the most recently tapped row.
     */
    private DeviceType mDeviceType;  //设备类型
    private String mUrl; // 设备上网教程

    @Override
    protected int setContentById() {
        return R.layout.activity_device_add_list;
    }

    @Override
    protected void initView() {
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // A "title" extra in the starting intent replaces the default add-device title.
        if (getIntent().hasExtra("title")) {
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getIntent().getStringExtra("title"));
        } else {
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.global_add_device));
        }
        commonNavBar.setBG(R.color.color_ffffff);
        commonNavBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        changeStatusBarColor(R.color.color_ffffff);
        rvDeviceList = (RecyclerView) viewUtils.getView(R.id.rv_device_list);
    }

    @Override
    protected void initData() {
        //设备列表
        deviceAddListAdapter = new DeviceAddListAdapter(this, new ArrayList<>());
        deviceAddListAdapter.setOnClickDeviceListener(map -> {
            // Each row map must carry device_type and guide_pic, the same keys the server reply
            // provides.
            mDeviceType = DeviceType.getDeviceType(ResultUtils.getStringFromResult(map, "device_type"));
            mUrl = ResultUtils.getStringFromResult(map, "guide_pic");
            selAction(mDeviceType, mUrl);
        });
        rvDeviceList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvDeviceList.setAdapter(deviceAddListAdapter);

        cameraTitle = new ArrayMap<>();
        cameraTitle.put("is_title", true);
        cameraTitle.put("title", getString(R.string.device_camera));
        doorbellTitle = new ArrayMap<>();
        doorbellTitle.put("is_title", true);
        doorbellTitle.put("title", getString(R.string.device_doorbell));
        otherTitle = new ArrayMap<>();
        otherTitle.put("is_title", true);
        otherTitle.put("title", getString(R.string.device_other));

        //获取添加设备列表
        getDeviceAddList();
    }

    /**
     * 获取添加设备列表
     */
    private void getDeviceAddList() {
        showLoading();
        ApiClient.getInstance().getCategoryList(TAG, null, jsonEntity ->
                ApiClient.getInstance().notifyResult(jsonEntity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        List<Map<String, Object>> listCamera = new ArrayList<>();
                        List<Map<String, Object>> listDoorbell = new ArrayList<>();
                        List<Map<String, Object>> listOther = new ArrayList<>();

                        Map<String, Object> resultMap = jsonEntity.getResultMap();
                        List<Map<String, Object>> listMap = ResultUtils.getListFromResult(resultMap, "data");
                        // Each category entry holds a "type" list of device maps, and a category
                        // with an empty list adds nothing.
                        for (Map<String, Object> map : listMap) {
                            List<Map<String, Object>> listDeviceType = ResultUtils.getListFromResult(map, "type");
                            if (listDeviceType.isEmpty()) {
                                continue;
                            }
                            for (Map<String, Object> map1 : listDeviceType) {
                                String device_type_str = ResultUtils.getStringFromResult(map1, "device_type");
                                String dis_net = ResultUtils.getStringFromResult(map1, "dis_net");
                                // A device needs both device_type and dis_net to be non-empty,
                                // otherwise it is dropped and never shown.
                                if (TextUtils.isEmpty(device_type_str) || TextUtils.isEmpty(dis_net)) {
                                    continue;
                                }

                                DeviceType deviceType = DeviceType.getDeviceType(device_type_str);
                                // The checks run in order: camera first, then doorbell, and
                                // everything else falls to other. A type that satisfies both
                                // checks therefore lands in the camera group.
                                if (DeviceType.isCameraDevice(deviceType)) {
                                    // A title is added only while its group is still empty, so
                                    // each non-empty group starts with exactly one title row and
                                    // empty groups get none. Example: devices cam A, other B, cam
                                    // C give [cameraTitle, A, C] and [otherTitle, B].
                                    if (listCamera.isEmpty()) {
                                        listCamera.add(cameraTitle);
                                    }
                                    listCamera.add(map1);
                                } else if (DeviceType.isDoorbell(deviceType)) {
                                    if (listDoorbell.isEmpty()) {
                                        listDoorbell.add(doorbellTitle);
                                    }
                                    listDoorbell.add(map1);
                                } else {
                                    if (listOther.isEmpty()) {
                                        listOther.add(otherTitle);
                                    }
                                    listOther.add(map1);
                                }
                            }
                        }

                        // Groups are joined as camera, doorbell, other whatever the server order.
                        // The example above becomes [cameraTitle, A, C, otherTitle, B].
                        List<Map<String, Object>> list = new ArrayList<>();
                        list.addAll(listCamera);
                        list.addAll(listDoorbell);
                        list.addAll(listOther);
                        // If no device qualified, the adapter is left untouched and keeps the
                        // empty list it was created with.
                        if (deviceAddListAdapter != null && !list.isEmpty()) {
                            deviceAddListAdapter.updateDataMapList(list);
                        }
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * Row taps are handled by the adapter listener set in initData, not here.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Branches are tested top to bottom. Gateway, I9P, G3 and scan-code-only types open
     * DeviceScanCodeActivity with the type's tag. The I9 series opens SelectSceneActivity with
     * IS_BIND set to true. Any other type opens BrowserActivity with the row's guide_pic URL.
     */
    private void selAction(DeviceType deviceType, String url) {
        if (DeviceType.isGateway(deviceType) ||
                DeviceType.isI9PSeries(deviceType) ||
                DeviceType.isG3Series(deviceType) ||
                DeviceType.isOnlyScanCodeAdd(deviceType)) {
            Intent intent = new Intent(this, DeviceScanCodeActivity.class);
            intent.putExtra("device_type_str", deviceType.getDeviceTAG());
            // The type is stored in the shared DeviceTypeManager before the next screen starts.
            // The browser branch does not do this.
            DeviceTypeManager.getInstance().setDeviceType(deviceType);
            startActivity(intent);
        } else if (DeviceType.isI9Series(deviceType)) {
            Intent intent = new Intent(this, SelectSceneActivity.class);
            intent.putExtra("IS_BIND", true);
            DeviceTypeManager.getInstance().setDeviceType(deviceType);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_string", url);
            startActivity(intent);

        }
    }
}
