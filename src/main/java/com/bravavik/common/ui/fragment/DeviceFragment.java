/*
 * Shows the devices of the current home in two lists: camera devices go in a vertical list and
 * every other device in a two-column grid. loadData fetches the home's devices using the stored
 * default home id, and manageBigSmallDevice splits and displays them. It then posts media-link
 * starts for online cameras to a background thread through linkDevice. onMessage applies pushed
 * JSON messages: online-status changes, and per-device report values kept in deviceDataMap, which
 * the camera adapter reads. Lifecycle callbacks set the flags that decide whether linking runs,
 * and tapping a grid item opens an activity chosen by device type.
 */
package com.bravavik.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.BackgroundThread;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.HomeBigDeviceAdapter;
import com.bravavik.common.adapter.HomeSmallDeviceAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.AirDetectionActivity;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.CWLightActivity;
import com.bravavik.common.ui.activity.CenterACActivity;
import com.bravavik.common.ui.activity.ClothesHangerActivity;
import com.bravavik.common.ui.activity.CustomRemoteActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.ui.activity.DeviceListActivity;
import com.bravavik.common.ui.activity.DoorCurtainActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.InfraredActivity;
import com.bravavik.common.ui.activity.InfraredDeviceActivity;
import com.bravavik.common.ui.activity.InfraredEleActivity;
import com.bravavik.common.ui.activity.IntelligentDoorLockDetailsActivity;
import com.bravavik.common.ui.activity.LockActivity;
import com.bravavik.common.ui.activity.LockBleActivity;
import com.bravavik.common.ui.activity.LockDetailActivity;
import com.bravavik.common.ui.activity.RadarSensorActivity;
import com.bravavik.common.ui.activity.RadarSensorNewActivity;
import com.bravavik.common.ui.activity.RollerShutterActivity;
import com.bravavik.common.ui.activity.SensorActivity;
import com.bravavik.common.ui.activity.SmartDeskActivity;
import com.bravavik.common.ui.activity.SmartGateway2Activity;
import com.bravavik.common.ui.activity.SmartGatewayActivity;
import com.bravavik.common.ui.activity.SmartMultiSwitchActivity;
import com.bravavik.common.ui.activity.SmartSocketActivity;
import com.bravavik.common.ui.activity.SmartSwitchActivity;
import com.bravavik.common.ui.activity.StationCameraListActivity;
import com.bravavik.common.ui.activity.WaterPurifierActivity;
import com.bravavik.common.ui.activity.WindControlMachineActivity;
import com.bravavik.common.ui.activity.WindMachineActivity;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * description 首页
 */
public class DeviceFragment extends BaseFragment implements HomeSmallDeviceAdapter.DeviceItemClickListener {

    /**
     * Used both as the log tag and as the request tag passed to getHomeListByType.
     */
    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Set in initView and cast to HomeActivity there and in initRv, so the host activity must be a
     * HomeActivity.
     */
    private Activity mActivity;

    private RecyclerView rvBigDevice, rvSmallDevice;
    private HomeBigDeviceAdapter bigDeviceAdapter;
    private HomeSmallDeviceAdapter smallDeviceAdapter;
    private List<CameraDevice2> bigDeviceList;
    private List<CameraDevice2> smallDeviceList;
    /**
     * While true, the next manageBigSmallDevice call takes the refresh branch. It starts true, is
     * set true again in onStart and is cleared at the end of each manageBigSmallDevice call.
     */
    public boolean mIsRefresh = true;
    /**
     * Keyed by device id. Each value holds the report fields stored from DEVICE_REPORT messages.
     * The map is created once in initRv, kept across reloads and handed to the camera adapter
     * through refreshDataMap.
     */
    private Map<String, Map<String, Object>> deviceDataMap;
    /**
     * True from onStop until onResume. While it is set, neither manageBigSmallDevice nor the
     * UPDATA_DEVICE_LINK2 event starts device linking.
     */
    private boolean isPageStop;
    /**
     * Snapshot of BaseContext.isInBackground taken in onResume. When set, the next
     * manageBigSmallDevice call skips linking once and then clears it.
     */
    private boolean isAppStop;
    /**
     * Camera id whose link is skipped once by the next linkDevice pass. It is set through
     * setNotifyDevice or when a tap falls through to DeviceInfoActivity, and cleared to an empty
     * string once consumed.
     */
    private String notifyDeviceId;

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initData() {
        // initRv reads mActivity, which initView sets, so the layout managers and adapters receive
        // the Activity only if initView has already run.
        initRv();
        // Prepares the worker thread that linkDevice posts to. onDestroy tears it down.
        BackgroundThread.prepareThread();
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        // getActivity can be null when the fragment is not attached, so the status-bar style is
        // applied only when a host exists.
        if (mActivity != null) {
            ((HomeActivity)mActivity).setSystemUi(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The add button in the page header opens the device list screen.
        viewUtils.setOnClickListener(R.id.home_add, v -> startActivity(new Intent(mActivity, DeviceListActivity.class)));
    }

    private void initRv() {
        // Created before any message can arrive, so onMessage can store report values as soon as
        // the adapters exist.
        deviceDataMap = new HashMap<>();
        rvBigDevice = viewUtils.getView(R.id.rv_big_device);
        rvBigDevice.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off so the enclosing container, not each list, handles
        // scrolling.
        rvBigDevice.setNestedScrollingEnabled(false);
        bigDeviceAdapter = new HomeBigDeviceAdapter((HomeActivity) mActivity);
        rvBigDevice.setAdapter(bigDeviceAdapter);

        rvSmallDevice = viewUtils.getView(R.id.rv_small_device);
        // Non-camera devices are laid out two per row.
        rvSmallDevice.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvSmallDevice.setNestedScrollingEnabled(false);
        smallDeviceAdapter = new HomeSmallDeviceAdapter(mActivity);
        // Taps on grid items come back to this fragment through onItemClick.
        smallDeviceAdapter.setListener(this);
        rvSmallDevice.setAdapter(smallDeviceAdapter);
    }

    /**
     * Prepares the small adapter's empty layout. For a shared home the empty card is hidden with
     * INVISIBLE, which keeps its space in the layout; otherwise it is shown.
     */
    private void initEmptyView() {
        View view = smallDeviceAdapter.getEmptyLayout();
        CardView ll_empty = view.findViewById(R.id.ll_empty);
        if (SessionController.getInstance().isShareHome()) {
            ll_empty.setVisibility(View.INVISIBLE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }
        // The add button inside the empty layout opens the same device list screen as the header
        // button.
        view.<TextView>findViewById(R.id.home_add).setOnClickListener(view1 -> {
            startActivity(new Intent(mActivity, DeviceListActivity.class));
        });
    }

    /**
     * Requests the device list of the home stored under default_home_id. The -1 type argument is
     * passed as is. refreshLayout may be null when the load is not triggered by a pull-to-refresh.
     */
    public void loadData(RefreshLayout refreshLayout) {
        ApiClient.getInstance().getHomeListByType(TAG,
                ProjectContext.sharedPreferUtils.getString("default_home_id"), -1, netEntity ->
                        ApiClient.getInstance().notifyResult(netEntity, type -> {
                            // The reply arrives asynchronously, so nothing is touched if the
                            // activity is gone or finishing by then.
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            if (refreshLayout != null) {
                                // Finishing the refresh before checking the result stops the
                                // spinner on failure as well as on success.
                                refreshLayout.finishRefresh();
                            }
                            if (type == Cfg.OperationResultType.SUCCESS) {
                                // Parses the "data" array of the reply into CameraDevice2 beans.
                                // Every result, including an empty one, goes through
                                // manageBigSmallDevice.
                                List<CameraDevice2> deviceList = ResultUtils.getListBeanFromResult(netEntity.getResultMap(), "data", CameraDevice2.class);
                                manageBigSmallDevice(deviceList);
                            } else {
                                toast(type.getMessage());
                            }
                        }));
    }

    /**
     * Rebuilds both lists from scratch on each call, placing isCameraDevice types in the big list
     * and everything else in the small one. For example, 3 cameras and 2 sockets give a big list
     * of 3 and a small list of 2, so both titles are shown and layout_empty is hidden.
     */
    private void manageBigSmallDevice(List<CameraDevice2> deviceList) {
        bigDeviceList = new ArrayList<>();
        smallDeviceList = new ArrayList<>();
        for (CameraDevice2 deviceBean : deviceList) {
            if (DeviceType.isCameraDevice(deviceBean.getDeviceType())) {
                bigDeviceList.add(deviceBean);
            } else {
                smallDeviceList.add(deviceBean);
            }
        }

        // Each title and its list are hidden whenever their list is empty.
        viewUtils.setVisible(R.id.tv_big_device_title, !bigDeviceList.isEmpty());
        rvBigDevice.setVisibility(bigDeviceList.isEmpty() ? View.GONE : View.VISIBLE);
        viewUtils.setVisible(R.id.tv_small_device_title, !smallDeviceList.isEmpty());
        rvSmallDevice.setVisibility(smallDeviceList.isEmpty() ? View.GONE : View.VISIBLE);
        // The page-wide empty view appears only when both lists are empty, for example when the
        // home has no devices at all.
        viewUtils.setVisible(R.id.layout_empty, bigDeviceList.isEmpty() && smallDeviceList.isEmpty());

        // Both branches push the new lists to both adapters. The only difference is that, on the
        // first load after onStart, the report map is passed to the camera adapter only when there
        // are cameras.
        if (mIsRefresh) {
            if (bigDeviceList.isEmpty()) {
                bigDeviceAdapter.replaceData(bigDeviceList);
            } else {
                // The report map is handed over before replaceData so that rows rebound by the
                // replacement already see the current report values.
                bigDeviceAdapter.refreshDataMap(deviceDataMap);
                bigDeviceAdapter.replaceData(bigDeviceList);
            }
            if (smallDeviceList.isEmpty()) {
                smallDeviceAdapter.replaceData(smallDeviceList);
            } else {
                smallDeviceAdapter.replaceData(smallDeviceList);
            }
        } else {
            bigDeviceAdapter.refreshDataMap(deviceDataMap);
            bigDeviceAdapter.replaceData(bigDeviceList);
            smallDeviceAdapter.replaceData(smallDeviceList);
        }

        // Linking runs only while the page is visible and it was not just resumed from the
        // background. isAppStop is then cleared, so the following load links again.
        if (!isPageStop && !isAppStop) {
            linkDevice(false);
        }
        isAppStop = false;

        // Later loads take the non-refresh branch until the next onStart.
        mIsRefresh = false;
    }

    /**
     * Opens a detail activity chosen by device type, and the first matching branch wins, so the
     * order of branches matters. Gateway child devices and LOCK are first wrapped in a new bean:
     * its camera id is the gateway id, its type is the GW5 tag, and the tapped device becomes the
     * child id and child type. Their name and online status travel separately as DEVICE_ITEM.
     */
    @Override
    public void onItemClick(View view, CameraDevice2 itemCamera, int position) {
        // Repeated quick taps are ignored, so only one activity is started.
        if (ClickUtils2.isFastDoubleClick()) return;
        if (DeviceType.isGatewayChildDevice(itemCamera.getDeviceType()) || DeviceType.LOCK == itemCamera.getDeviceType()) {
            CameraDevice2 deviceBean = new CameraDevice2();
            DeviceType deviceType = itemCamera.getDeviceType();
            // The tapped device's name is written onto the DeviceType object returned by the item,
            // so it travels inside the child device type.
            deviceType.setDeviceName(itemCamera.getCameraName());
            deviceBean.setCameraId(itemCamera.getGatewayId());
            deviceBean.setTypeId(DeviceType.GW5.getDeviceTAG());
            deviceBean.setChildDeviceId(itemCamera.getCameraId());
            deviceBean.setChildDeviceType(deviceType);
            deviceBean.setGroupId(itemCamera.getGroupId());
            deviceBean.setShare(itemCamera.getShare());
            deviceBean.setLevel(itemCamera.getLevel());
            deviceBean.setGatewayId(itemCamera.getGatewayId());

            HashMap<String, Object> deviceMap = new HashMap<>();
            deviceMap.put("device_name", itemCamera.getCameraName());
            deviceMap.put("device_status", itemCamera.getOnline());

            Intent intent = new Intent();
            // Specific child types are matched first. A child device with a template goes to
            // BrowserActivity only if none of those specific types match, and SensorActivity takes
            // any child device left over.
            if (DeviceType.GC1.getDeviceTAG().equals(deviceType.getDeviceTAG())) {
                intent.setClass(mActivity, SmartSocketActivity.class);
                intent.putExtra("intent_bean", deviceBean);
                intent.putExtra("DEVICE_ITEM", deviceMap);
                startActivity(intent);
            } else if (DeviceType.isSwitchDevice(deviceType)) {
                intent.setClass(mActivity, SmartSwitchActivity.class);
                intent.putExtra("intent_bean", deviceBean);
                intent.putExtra("DEVICE_ITEM", deviceMap);
                startActivity(intent);
            } else if (DeviceType.isI9PSeries(deviceType)) {
                Intent intent1 = new Intent(mActivity, LockDetailActivity.class);
                intent1.putExtra("intent_bean", deviceBean);
                intent1.putExtra("DEVICE_ITEM", deviceMap);
                startActivity(intent1);
            } else if (DeviceType.GCM.getDeviceTAG().equals(deviceType.getDeviceTAG())) {
                Intent intent1 = new Intent(mActivity, DoorCurtainActivity.class);
                intent1.putExtra("intent_bean", deviceBean);
                intent1.putExtra("DEVICE_ITEM", deviceMap);
                startActivity(intent1);
            } else if (DeviceType.GRM.getDeviceTAG().equals(deviceType.getDeviceTAG())) {
                Intent intent1 = new Intent(mActivity, RollerShutterActivity.class);
                intent1.putExtra("intent_bean", deviceBean);
                intent1.putExtra("DEVICE_ITEM", deviceMap);
                startActivity(intent1);
            } else if (DeviceType.GSK6.getDeviceTAG().equals(deviceType.getDeviceTAG())) {
                Intent intent1 = new Intent(mActivity, SmartMultiSwitchActivity.class);
                intent1.putExtra("intent_bean", deviceBean);
                intent1.putExtra("DEVICE_ITEM", deviceMap);
                startActivity(intent1);
            } else if (DeviceType.GCAC.getDeviceTAG().equals(deviceType.getDeviceTAG())) {
                Intent intent1 = new Intent(mActivity, CenterACActivity.class);
                intent1.putExtra("intent_bean", deviceBean);
                intent1.putExtra("DEVICE_ITEM", deviceMap);
                startActivity(intent1);
            } else if (!StringUtils.isEmpty(itemCamera.getTemplate())) {
                Intent intent1 = new Intent(mActivity, BrowserActivity.class);
                // The browser receives the template string, the wrapped bean and the child's own
                // device id.
                intent1.putExtra("intent_string", itemCamera.getTemplate());
                intent1.putExtra("intent_bean", deviceBean);
                intent1.putExtra("intent_device_Id", itemCamera.getCameraId());
                startActivity(intent1);
            } else {
                intent.setClass(mActivity, SensorActivity.class);
                intent.putExtra("intent_bean", deviceBean);
                intent.putExtra("DEVICE_ITEM", deviceMap);
                startActivity(intent);
            }
        } else if (itemCamera.getIsRemote() != null && 1 == Integer.parseInt(itemCamera.getIsRemote())) {
            Intent intent1 = new Intent(mActivity, CustomRemoteActivity.class);
            intent1.putExtra("intent_bean", itemCamera);
            startActivity(intent1);
        } else if (!StringUtils.isEmpty(itemCamera.getTemplate())) {
            Intent intent = new Intent(mActivity, BrowserActivity.class);
            intent.putExtra("intent_string", itemCamera.getTemplate());
            intent.putExtra("intent_bean", itemCamera);
            intent.putExtra("intent_device_Id", itemCamera.getCameraId());
            startActivity(intent);
        } else if (DeviceType.A806.equals(itemCamera.getDeviceType()) || DeviceType.G806.equals(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, CWLightActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.S1.equals(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, StationCameraListActivity.class);
            // This branch, and the BLE lock and I9 branches, put the bean under intent_string
            // rather than intent_bean, and the receiving activities read it under that key.
            intent.putExtra("intent_string", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isF3Series(itemCamera.getDeviceType())) {
            Intent intent2 = new Intent(mActivity, LockActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.isBleLockSeries(itemCamera.getDeviceType())) {
            Intent intent2 = new Intent(mActivity, LockBleActivity.class);
            intent2.putExtra("intent_string", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.isI9Series(itemCamera.getDeviceType())) {
            Intent intent2 = new Intent(mActivity, IntelligentDoorLockDetailsActivity.class);
            intent2.putExtra("intent_string", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.isCHSeries(itemCamera.getDeviceType())) {
            Intent intent2 = new Intent(mActivity, ClothesHangerActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.isI9PSeries(itemCamera.getDeviceType())) {
            Intent intent2 = new Intent(mActivity, LockDetailActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if(DeviceType.isCHMSeries(itemCamera.getDeviceType())) {
            Intent intent2 = new Intent(mActivity, DeviceInfoActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.isGateway(itemCamera.getDeviceType())) {
            // OneKey gateways open SmartGateway2Activity, and every other gateway type opens
            // SmartGatewayActivity.
            Intent intent2 = DeviceType.OneKey == itemCamera.getDeviceType() ? new Intent(mActivity, SmartGateway2Activity.class) : new Intent(mActivity, SmartGatewayActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.HUA6 == itemCamera.getDeviceType()) {
            Intent intent2 = new Intent(mActivity, AirDetectionActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.IR01 == itemCamera.getDeviceType()) {
            Intent intent2 = new Intent(mActivity, InfraredActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.isInfraredEle(itemCamera.getDeviceType())) {
            Intent intent2 = new Intent(mActivity, InfraredEleActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.isInfraredDevice(itemCamera.getDeviceType())) {
            Intent intent2 = new Intent(mActivity, InfraredDeviceActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.SD1.equals(itemCamera.getDeviceType())) {
            Intent intent2 = new Intent(mActivity, SmartDeskActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.HUA160 == itemCamera.getDeviceType() || DeviceType.HUA320 == itemCamera.getDeviceType()) {
            Intent intent2 = new Intent(mActivity, WindMachineActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.WP1 == itemCamera.getDeviceType()) {
            Intent intent2 = new Intent(mActivity, WaterPurifierActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.HUA007A == itemCamera.getDeviceType()) {
            Intent intent2 = new Intent(mActivity, WindControlMachineActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else if (DeviceType.isRadarSensor(itemCamera.getDeviceType())) {
            // VSR601C opens the newer radar screen, and the other radar sensor types open
            // RadarSensorActivity.
            Intent intent2 = DeviceType.VSR601C == itemCamera.getDeviceType() ? new Intent(mActivity, RadarSensorNewActivity.class) : new Intent(mActivity, RadarSensorActivity.class);
            intent2.putExtra("intent_bean", itemCamera);
            startActivity(intent2);
        } else {
            // Recording this id makes the next linkDevice pass skip linking this device once,
            // while its info screen is open.
            notifyDeviceId = itemCamera.getCameraId();
            Intent intent1 = new Intent(mActivity, DeviceInfoActivity.class);
            intent1.putExtra("intent_bean", itemCamera);
            startActivity(intent1);
        }
    }

    @Override
    public void onDateReceiver(NetEntity netEntity) {
        super.onDateReceiver(netEntity);
        if (null == netEntity) {
            return;
        }

        if ("NetWorkStateFail".equals(netEntity.getTaskId())) {
            hideLoading();
        } else if ("UPDATA_DEVICE_LINK2".equals(netEntity.getTaskId())) {
            // A relink happens only if the page is visible and the app had been stopped long
            // enough for BaseContext to set wasStoppedLong. The flag is cleared regardless, so
            // each such stop causes at most one relink.
            if (!isPageStop && BaseContext.instance.wasStoppedLong) {
                linkDevice(false);
            }
            BaseContext.instance.wasStoppedLong = false;
        }
    }

    /**
     * Does nothing when there are no cameras. Otherwise it links the leading cameras whose type is
     * in the listed series and whose online value is the string "1", and passes isUpdate through
     * to MediaLinkManager. Every call shown here passes false.
     */
    private void linkDevice(boolean isUpdate) {
        if (bigDeviceList == null || bigDeviceList.isEmpty()) {
            return;
        }

        List<CameraDevice2> devices = bigDeviceList;
        BackgroundThread.post(() -> {
            // At most the first 5 camera devices are linked per pass; with 8 cameras, count =
            // min(8, 5) = 5, so items 5 to 7 are never linked here. The list is captured before
            // posting, so a later manageBigSmallDevice that swaps bigDeviceList is not
            // seen by a pass already running.
            int count = Math.min(devices.size(), 5);
            for (int i = 0; i < count; i++) {
                CameraDevice2 item = devices.get(i);
                // A match consumes notifyDeviceId by resetting it to an empty string, so the
                // device is skipped on this pass and linked on later ones.
                if (!TextUtils.isEmpty(notifyDeviceId) && notifyDeviceId.equals(item.getCameraId())) {
                    notifyDeviceId = "";
                } else if ((DeviceType.isQSeries(item.getDeviceType()) || DeviceType.isQT2(item.getDeviceType())
                            || DeviceType.isA5Series(item.getDeviceType()) || DeviceType.isG3Series(item.getDeviceType())
                            || DeviceType.isCHMSeries(item.getDeviceType()) || DeviceType.TMC1 == item.getDeviceType())
                        && "1".equals(item.getOnline())) {
                    MediaLinkManager.getInstance().startLinkWithUpdate(item.getCameraId(), isUpdate);
                }
            }
        });
    }

    /**
     * Applies one pushed JSON message. The method is synchronized on the fragment, so concurrent
     * deliveries are handled one at a time. Messages are dropped until initRv has created both
     * adapters, and a JSONException is printed and otherwise ignored.
     */
    public synchronized void onMessage(String message) {
        LogAppUtils.logD(TAG, "msg: " + message);

        if (bigDeviceAdapter == null || smallDeviceAdapter == null) {
            return;
        }

        try {
            Map<String, Object> resultMap = JsonUtils.jsonToMap(message);
            String type = ResultUtils.getStringFromResult(resultMap, "type");
            // An online-status notice carries data.online_status with a device_id and a status.
            // The camera list is searched first, then the grid, and only the first row with a
            // matching id is updated.
            if ("SYSTEM_NOTIFY".equals(type)) {
                Map<String, Object> dataMap = ResultUtils.getMapFromResult(resultMap, "data");
                Map<String, Object> infoMap = ResultUtils.getMapFromResult(dataMap, "online_status");
                String deviceId, status;
                boolean isExist = false;
                // A notice without online_status leaves every row untouched.
                if (infoMap.isEmpty()) {
                    return;
                }

                for (int i = 0, len = bigDeviceAdapter.getData().size(); i < len; i++) {
                    CameraDevice2 deviceBean = bigDeviceAdapter.getData().get(i);
                    deviceId = ResultUtils.getStringFromResult(infoMap, "device_id");
                    status = ResultUtils.getStringFromResult(infoMap, "status");
                    if (deviceBean.getCameraId().equals(deviceId)) {
                        deviceBean.setOnline(status);
                        if (deviceDataMap != null) {
                            // The report map is re-sent before the row is redrawn, so the rebound
                            // camera row keeps its report values.
                            bigDeviceAdapter.refreshDataMap(deviceDataMap);
                        }
                        bigDeviceAdapter.notifyItemChanged(i);
                        isExist = true;
                        break;
                    }
                }
                // A device found among the cameras is not searched for again in the grid.
                if (isExist) {
                    return;
                }

                for (int i = 0, len = smallDeviceAdapter.getData().size(); i < len; i++) {
                    CameraDevice2 deviceBean = smallDeviceAdapter.getData().get(i);
                    deviceId = ResultUtils.getStringFromResult(infoMap, "device_id");
                    status = ResultUtils.getStringFromResult(infoMap, "status");
                    if (deviceBean.getCameraId().equals(deviceId)) {
                        deviceBean.setOnline(status);
                        smallDeviceAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else if ("DEVICE_REPORT".equals(type)) {
                if (deviceDataMap == null || resultMap.get("device_id") == null) {
                    return;
                }

                Map<String, Object> deviceData = ResultUtils.getMapFromResult(resultMap, "data");
                if (deviceData.get("4g_strength") == null || deviceData.get("iccid") == null
                        || deviceData.get("operator") == null || deviceData.get("electricity_value") == null) {
                    return;
                }

                boolean isChanged = false;
                String deviceId = ResultUtils.getStringFromResult(resultMap, "device_id");
                int signal = ResultUtils.getIntFromResult(deviceData, "4g_strength", -1);
                String iccid = ResultUtils.getStringFromResult(deviceData, "iccid");
                int operator = ResultUtils.getIntFromResult(deviceData, "operator", -1);
                int electricity = ResultUtils.getIntFromResult(deviceData, "electricity_value", -1);

                // A device's first report starts a new map, which is stored into deviceDataMap
                // only if something changed.
                Map<String, Object> dataMap = deviceDataMap.get(deviceId);
                if (dataMap == null) {
                    dataMap = new HashMap<>();
                }
                if (signal != -1 && signal != ResultUtils.getIntFromResult(dataMap, "4g_strength")) {
                    dataMap.put("4g_strength", signal);
                    isChanged = true;
                }
                if (!TextUtils.isEmpty(iccid) && !iccid.equals(ResultUtils.getStringFromResult(dataMap, "iccid"))) {
                    dataMap.put("iccid", iccid);
                    isChanged = true;
                }
                if (electricity != -1 && electricity != ResultUtils.getIntFromResult(dataMap, "electricity_value")) {
                    dataMap.put("electricity", electricity);
                    isChanged = true;
                }
                if (operator != -1 && operator != ResultUtils.getIntFromResult(dataMap, "operator")) {
                    dataMap.put("operator", operator);
                    isChanged = true;
                }
                // When nothing changed, no row is redrawn.
                if (!isChanged) {
                    return;
                }
                // Only a matching camera row is refreshed; grid items never show report values.
                deviceDataMap.put(deviceId, dataMap);
                for (int i = 0, len = bigDeviceAdapter.getData().size(); i < len; i++) {
                    CameraDevice2 deviceBean = bigDeviceAdapter.getData().get(i);
                    if (deviceBean.getCameraId().equals(deviceId)) {
                        bigDeviceAdapter.refreshDataMap(deviceDataMap);
                        bigDeviceAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with prepareThread in initData, so no link pass is posted after the fragment is
        // destroyed.
        BackgroundThread.destroyThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageStop = false;
        // The background flag is sampled here, so manageBigSmallDevice can tell whether this
        // resume came from the app returning to the foreground.
        isAppStop = BaseContext.instance.isInBackground;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the next device list handled after the page becomes visible take the refresh
        // branch in manageBigSmallDevice.
        mIsRefresh = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops linking from both manageBigSmallDevice and the UPDATA_DEVICE_LINK2 event until
        // onResume.
        isPageStop = true;
    }

    /**
     * The next linkDevice pass skips the camera with this id once and then clears it.
     */
    public void setNotifyDevice(String notifyDeviceId) {
        this.notifyDeviceId = notifyDeviceId;
    }
}
