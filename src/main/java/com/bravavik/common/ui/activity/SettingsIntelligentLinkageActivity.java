/*
 * Lets the user pick which air-quality sensors are linked to a camera and saves that choice.
 * getWindControlLinkageData fetches the camera's follower devices. createIsAirSensor turns the
 * rows into a flat list of home headers, each followed by its devices, and seeds
 * selectedDeviceIdList from the server's "selected" flags. setAirSensorAdapter shows that list and
 * keeps the id list in step with taps, and the save button sends the ids through
 * updateWindControlLinkageData, closing the screen on success. airSensorList and
 * selectedDeviceIdList are shared by all these steps and are created in initData before the fetch
 * starts.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.AsyncTaskUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.IntelligentLinkageAirSensorAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsIntelligentLinkageActivity extends BaseActivity implements CommonNavBar.OnNavBarClickListener {

    /**
     * Tag passed with both ApiClient requests made from this screen.
     */
    public final String TAG = SettingsIntelligentLinkageActivity.class.getSimpleName();
    private CameraDevice2 mCamera;
    private CommonNavBar navBar;
    private LinearLayout llAirSensor;
    private TextView tvEmpty;
    private RecyclerView rvAirSensors;
    private IntelligentLinkageAirSensorAdapter adapter;
    /**
     * Flat display list in which each home header item is followed by that home's device items, so
     * adapter positions index straight into it.
     */
    private List<AirSensorItem> airSensorList;
    /**
     * Ids of the devices currently ticked; this is exactly what the save button sends.
     */
    private List<String> selectedDeviceIdList;

    @Override
    protected int setContentById() {
        return R.layout.activity_settings_intelligent_linkage;
    }

    @Override
    protected void initData() {
        airSensorList = new ArrayList<>();
        selectedDeviceIdList = new ArrayList<>();
        // rvAirSensors is assigned in initView, so initView must have run before this line.
        rvAirSensors.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getWindControlLinkageData();
    }

    @Override
    protected void initView() {
        // Camera passed by the caller under "intent_bean"; its id goes with both the fetch and the
        // save request.
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.setting_intelligent_linkage));
        navBar.setOnNavBarClick(this);
        llAirSensor = (LinearLayout) viewUtils.getView(R.id.ll_air_sensor);
        tvEmpty = (TextView) viewUtils.getView(R.id.tv_empty);
        rvAirSensors = (RecyclerView) viewUtils.getView(R.id.rv_air_sensors);
    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton button) {
        // The left button leaves without saving; the right text button, labelled save in initView,
        // sends the current selection.
        if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
            finish();
        } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
            updateWindControlLinkageData();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Runs inside the fetch callback and builds the list in two passes: first the distinct
     * non-empty home names in order of first appearance, then for each home a header item followed
     * by every row with that name. Example: rows (A, home X, selected 1), (B, home Y), (C, home X)
     * give header X, A, C, header Y, B, and a selectedDeviceIdList of [A].
     */
    private void createIsAirSensor(List<Map<String, String>> resultList) {
        // 按家庭名称分组的空气检测仪
        List<String> homeNameList = new ArrayList<>();
        for (Map<String, String> map : resultList) {
            String home_name = map.get("home_name");
            if (!TextUtils.isEmpty(home_name) && !homeNameList.contains(home_name)) {
                homeNameList.add(home_name);
            }
        }
        // Rows without a home name are never shown; if no row has one, nothing is added and
        // llAirSensor and tvEmpty keep their current visibility.
        if (homeNameList.size() == 0)
            return;
        for (String homeName : homeNameList) {
            AirSensorItem rootItem = new AirSensorItem(homeName);
            airSensorList.add(rootItem);
            for (Map<String, String> map : resultList) {
                String home_name = ResultUtils.getStringFromResult(map, "home_name");
                if (home_name != null && !"".equals(home_name) && home_name.equals(homeName)) {
                    String deviceId = ResultUtils.getStringFromResult(map, "device_id");
                    String iconUrl = ResultUtils.getStringFromResult(map, "icon");
                    String deviceName = ResultUtils.getStringFromResult(map, "device_name");
                    String groupName = ResultUtils.getStringFromResult(map, "group_name");
                    String selected = ResultUtils.getStringFromResult(map, "selected");
                    // A missing or empty flag counts as not selected; only the exact value "1"
                    // marks a device as ticked.
                    if ("".equals(selected)) {
                        selected = "0";
                    }
                    // Rows with an empty device id are still listed but are not preselected.
                    if (!TextUtils.isEmpty(deviceId) && selected.equals("1")) {
                        selectedDeviceIdList.add(deviceId);
                    }
                    airSensorList.add(new AirSensorItem(deviceId, iconUrl, deviceName, groupName, selected.equals("1")));
                }
            }
        }
        // The list is built on the callback's thread, while the view changes are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llAirSensor.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                setAirSensorAdapter();
            }
        });
    }

    private void setAirSensorAdapter() {
        // The adapter reports the tapped position in airSensorList and the new state. An id is
        // added only if it is absent and is removed on deselect, so repeated taps keep a single
        // entry per id.
        adapter = new IntelligentLinkageAirSensorAdapter(this, airSensorList, new IntelligentLinkageAirSensorAdapter.AirSensorClickListener() {
            @Override
            public void onItemClick(int position, boolean isSelected) {
                String deviceId = airSensorList.get(position).getDeviceId();
                if (isSelected) {
                    if (!selectedDeviceIdList.contains(deviceId)) {
                        selectedDeviceIdList.add(deviceId);
                    }
                } else {
                    selectedDeviceIdList.remove(deviceId);
                }
                LogAppUtils.error("点击Item：position=" + position + ", SelectedDeviceList=" + selectedDeviceIdList.toString());
            }
        });
        rvAirSensors.setAdapter(adapter);
    }

    private void updateWindControlLinkageData() {
        // Saving with nothing ticked is refused with a hint instead of sending an empty value.
        if (selectedDeviceIdList.size() == 0) {
            toast(getResources().getString(R.string.smart_hint_choose_air_detector));
            return;
        }
        showLoading();
        // List.toString gives "[a, b]"; dropping the first and last characters leaves "a, b", the
        // comma-and-space joined ids sent as hua_device_ids.
        String deviceIds = selectedDeviceIdList.toString();
        deviceIds = deviceIds.substring(1, deviceIds.length() - 1);
        ApiClient.getInstance().setDeviceValue(TAG, mCamera.getCameraId(), "hua_device_ids", deviceIds, new AsyncTaskUtils.OnNetReturnListener() {
            @Override
            public void onDateReturn(NetEntity netEntity) {
                ApiClient.getInstance().notifyResult(netEntity, new Cfg.OperationResult() {
                    @Override
                    public void onResult(Cfg.OperationResultType result) {
                        hideLoading();
                        // Success closes the screen; any other result shows its message and keeps
                        // the selection so the user can try again.
                        if (result == Cfg.OperationResultType.SUCCESS) {
                            toast(getResources().getString(R.string.global_save_success));
                            finish();
                        } else {
                            toast(result.getMessage());
                        }
                    }
                });
            }
        });
    }

    private void getWindControlLinkageData() {
        showLoading();
        // Loads the camera's follower devices; the loading view is hidden in the result callback
        // whatever the outcome.
        ApiClient.getInstance().getDeviceFollowers(TAG, mCamera.getCameraId(), new AsyncTaskUtils.OnNetReturnListener() {
            @Override
            public void onDateReturn(NetEntity netEntity) {
                ApiClient.getInstance().notifyResult(netEntity, new Cfg.OperationResult() {
                    @Override
                    public void onResult(Cfg.OperationResultType result) {
                        hideLoading();
                        if (result == Cfg.OperationResultType.SUCCESS) {
                            List<Map<String, String>> resultList = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
                            // An empty data list is only logged, so the screen keeps its initial
                            // views.
                            if (resultList.size() > 0) {
                                createIsAirSensor(resultList);
                            } else
                                LogAppUtils.debug("data:" + ResultUtils.getStringFromResult(netEntity.getResultMap(), "data"));
                        } else {
                            toast(result.getMessage());
                        }
                    }
                });
            }
        });
    }


    /**
     * One row of the list. It is either a home header (isAirSensor false, only title set) or a
     * device (isAirSensor true, title empty); the fields a row does not use hold empty strings.
     */
    public static class AirSensorItem implements Serializable {
        private final boolean isAirSensor;
        private final String title;
        private final String deviceId;
        private final String icon;
        private final String deviceName;
        private final String groupName;
        private boolean isSelected;

        public AirSensorItem(String title) {
            this.isAirSensor = false;
            this.title = title;
            this.deviceId = "";
            this.icon = "";
            this.deviceName = "";
            this.groupName = "";
            this.isSelected = false;
        }

        public AirSensorItem(String deviceId, String icon, String deviceName, String groupName, boolean isSelected) {
            this.isAirSensor = true;
            this.title = "";
            this.deviceId = deviceId;
            this.icon = icon;
            this.deviceName = deviceName;
            this.groupName = groupName;
            this.isSelected = isSelected;
        }

        public boolean isAirSensor() {
            return isAirSensor;
        }

        public String getTitle() {
            return title;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getIcon() {
            return icon;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * Flips the tick state, which is the only mutable field.
         */
        public void antiSelected() {
            isSelected = !isSelected;
        }

        public boolean isSelected() {
            return isSelected;
        }


        @Override
        public String toString() {
            // The debug string labels deviceName as text1 and groupName as text2.
            return "IsAirSensor{" +
                    "isAirSensor=" + isAirSensor +
                    ", title='" + title + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", icon='" + icon + '\'' +
                    ", text1='" + deviceName + '\'' +
                    ", text2='" + groupName + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }
}
