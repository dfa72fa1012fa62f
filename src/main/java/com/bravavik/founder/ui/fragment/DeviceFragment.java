/*
 * Shows the devices of the home whose id is stored under "default_home_id", fetched in pages of
 * five and split into a one-column list of camera devices and a two-column grid of all other
 * devices. loadData and loadDataMore request a page, and manageBigSmallDevice merges it into
 * bigDeviceList and smallDeviceList and pushes both to their adapters. While the page and app are
 * in the foreground, it then calls linkDevice, which starts media links for eligible online
 * cameras on the BackgroundThread. onMessage applies pushed JSON messages to rows already shown:
 * online status for either list, and 4g_strength, iccid, operator and electricity_value figures
 * cached in deviceDataMap for camera rows. Tapping a grid item routes through onItemClick to the
 * screen matching its type, while the lifecycle callbacks keep the flags that decide whether a
 * load replaces or appends and whether links start.
 */
package com.bravavik.founder.ui.fragment;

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
import com.bravavik.common.adapter.HomeBigDeviceAdapter;
import com.bravavik.common.adapter.HomeSmallDeviceAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ui.activity.AirDetectionActivity;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.CWLightActivity;
import com.bravavik.common.ui.activity.CenterACActivity;
import com.bravavik.common.ui.activity.ClothesHangerActivity;
import com.bravavik.common.ui.activity.CustomRemoteActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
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
import com.bravavik.common.ui.fragment.BaseFragment;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.founder.R;
import com.bravavik.founder.ui.activity.ScanCodeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Implements the small-device adapter's click listener, so each grid tap arrives in onItemClick.
 */
public class DeviceFragment extends BaseFragment implements HomeSmallDeviceAdapter.DeviceItemClickListener {
    /**
     * Takes HomeActivity's simple name, so list requests and debug logs from this fragment carry
     * that tag.
     */
    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Host activity, captured in initView; several calls cast it to HomeActivity, so the fragment
     * must be hosted by one.
     */
    private Activity mActivity;
    private RecyclerView rvSmallDevice;
    private RecyclerView rvBigDevice;
    private HomeSmallDeviceAdapter smallDeviceAdapter;
    private HomeBigDeviceAdapter bigDeviceAdapter;
    /**
     * Non-camera devices for the grid; recreated when a page-1 result arrives and appended to for
     * later pages.
     */
    private List<CameraDevice2> smallDeviceList;
    /**
     * Camera devices for the list; rebuilt and appended the same way as the grid list, and read by
     * linkDevice.
     */
    private List<CameraDevice2> bigDeviceList;
    /**
     * Keyed by device id, the last report values merged by onMessage, handed to the camera adapter
     * through refreshDataMap.
     */
    private Map<String, Map<String, Object>> deviceDataMap;
    /**
     * A camera id that the next linkDevice pass skips once and then clears; set by setNotifyDevice
     * or by the fallback branch of onItemClick.
     */
    private String notifyDeviceId;
    /**
     * True makes the next load fetch every page seen so far from page 1 and replace both lists;
     * set in onStart and cleared after a result is merged.
     */
    public boolean mIsRefresh = true;
    /**
     * True between onStop and onResume; while set, no links are started.
     */
    private boolean isPageStop;
    /**
     * Copy of the app's background flag taken on resume; it holds back link start for the first
     * merged result only, then is reset.
     */
    private boolean isAppStop;

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView() {
        // getActivity can return null when the fragment is detached, so the status bar call is
        // skipped then.
        mActivity = getActivity();
        if (mActivity != null) {
            ((HomeActivity) mActivity).setSystemUi(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The header add button opens the scan-code screen.
        viewUtils.setOnClickListener(R.id.home_add, v -> {
            Intent intent = new Intent(mActivity, ScanCodeActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // Adapters must exist before any push message is applied, since onMessage returns early
        // while they are null.
        initRv();
        // Prepares the worker thread that linkDevice posts to; onDestroy tears it down, so the two
        // calls bracket every link pass.
        BackgroundThread.prepareThread();
    }

    private void initRv() {
        // Created empty here so onMessage can cache report values before any camera is listed.
        deviceDataMap = new HashMap<>();
        // 大设备-摄像头
        rvBigDevice = viewUtils.getView(R.id.rv_big_device);
        rvBigDevice.setLayoutManager(new LinearLayoutManager(mActivity));
        // Both lists scroll with the surrounding layout instead of on their own.
        rvBigDevice.setNestedScrollingEnabled(false);
        bigDeviceAdapter = new HomeBigDeviceAdapter((HomeActivity) mActivity);
        rvBigDevice.setAdapter(bigDeviceAdapter);
        // 小设备
        rvSmallDevice = viewUtils.getView(R.id.rv_small_device);
        // Two columns for the small-device grid.
        rvSmallDevice.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvSmallDevice.setNestedScrollingEnabled(false);
        smallDeviceAdapter = new HomeSmallDeviceAdapter(mActivity);
        smallDeviceAdapter.setListener(this);
        rvSmallDevice.setAdapter(smallDeviceAdapter);
    }

    /**
     * Hides the empty-state card, keeping its space, when the current home is a shared one, and
     * wires its add button to the scan-code screen like the header button.
     */
    private void initEmptyView() {
        View emptyLayout = smallDeviceAdapter.getEmptyLayout();
        CardView llEmpty = emptyLayout.findViewById(R.id.ll_empty);
        TextView tvAdd = emptyLayout.findViewById(R.id.home_add);
        if (SessionController.getInstance().isShareHome()) {
            llEmpty.setVisibility(View.INVISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
        tvAdd.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ScanCodeActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Starts a media link for the first listed cameras that are online and of a supported type.
     * The canAgain flag is passed unchanged to MediaLinkManager; every call in this fragment
     * passes false.
     */
    private void linkDevice(boolean canAgain) {
        // Nothing to link before a camera list exists or when it is empty.
        if (bigDeviceList == null || bigDeviceList.isEmpty()) {
            return;
        }
        List<CameraDevice2> devices = bigDeviceList;
        BackgroundThread.post(() -> {
            // Caps the work at 5 links however many cameras are listed; with 8 cameras only
            // indexes 0 to 4 are considered. The list is captured before posting, so a later
            // swap of bigDeviceList is not seen by a pass already running.
            int linkSize = Math.min(devices.size(), 5);
            for (int i = 0; i < linkSize; i++) {
                CameraDevice2 camera = devices.get(i);
                // A camera whose id matches notifyDeviceId is skipped and the id cleared, so the
                // skip applies once; with notifyDeviceId "c1", a pass over c0, c1, c2 considers c0
                // and c2, and the next pass considers c1 as well.
                if (!TextUtils.isEmpty(notifyDeviceId) && notifyDeviceId.equals(camera.getCameraId())) {
                    notifyDeviceId = "";
                    continue;
                }
                // Only the listed camera families qualify, and only when getOnline is exactly "1";
                // an offline camera among the first five still uses up one of the five slots.
                if ((DeviceType.isQSeries(camera.getDeviceType()) || DeviceType.isQT2(camera.getDeviceType())
                        || DeviceType.isA5Series(camera.getDeviceType()) || DeviceType.isG3Series(camera.getDeviceType())
                        || DeviceType.isCHMSeries(camera.getDeviceType()) || DeviceType.TMC1 == camera.getDeviceType())
                        && "1".equals(camera.getOnline())) {
                    MediaLinkManager.getInstance().startLinkWithUpdate(camera.getCameraId(), canAgain);
                }
            }
        });
    }

    /**
     * Next page number to request; it moves forward only after a non-empty successful result.
     */
    int page = 1;
    /**
     * Same behaviour as loadDataMore; whether it refreshes or appends depends only on mIsRefresh.
     */
    public void loadData(RefreshLayout refreshLayout) {
        loadDataMore(refreshLayout);
    }

    /**
     * Requests a page of the default home's devices. On refresh one request from page 1 covers all
     * pages reached so far: after two appended pages page is 3, so the refresh asks for page 1
     * with size 15, and on success page becomes 1 + 3 = 4, the next page of five after those 15
     * items. Without refresh it asks for the current page with size 5 and advances by one.
     */
    public void loadDataMore(RefreshLayout refreshLayout) {
        // 加载设备列表【分页】
        int pagerSize = 5;
        // Captured before page is reset, so the callback can restore the page count a refresh
        // covered.
        final int pageCount = mIsRefresh ? page : 1;
        if (mIsRefresh) {
            pagerSize = pagerSize * page;
            // page is read for the request after this reset, so a refresh always starts at 1; if
            // that request fails, page remains 1 and mIsRefresh stays true, since only a merged
            // result clears it.
            page = 1;
        }
        // The callback runs through handleResult, which supplies the status checked below.
        ApiClient.getInstance().getHomeListPaged(TAG, ProjectContext.sharedPreferUtils.getString("default_home_id"), -1, page, pagerSize,(object) -> ApiClient.getInstance().handleResult(object, status -> {
            // The result can arrive after the host is gone or finishing, and then nothing is
            // touched.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (refreshLayout != null) {
                    // Both spinners are stopped, whichever one started this load.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (status == Cfg.OperationResultType.SUCCESS) {
                    List<CameraDevice2> resultList = ResultUtils.getListBeanFromResult(object.getResultMap(), "data", CameraDevice2.class);
                    // Merging happens before page moves, because manageBigSmallDevice checks page
                    // == 1 to decide whether to start fresh lists.
                    manageBigSmallDevice(resultList);
                    if (!resultList.isEmpty()) {
                        // An empty page leaves page where it is, so the next load-more asks for
                        // the same page again.
                        page += pageCount;
                    }
                } else {
                    toast(status.getMessage());
                }
            }
        }));
    }

    /**
     * Splits a result into cameras and other devices. At page 1 both lists are replaced, otherwise
     * items are appended; contains relies on CameraDevice2's equals, so an item already present is
     * not added twice.
     */
    private void manageBigSmallDevice(List<CameraDevice2> resultList) {
        // Appending needs lists from an earlier page-1 merge; page only exceeds 1 after such a
        // merge.
        if (page == 1) {
            bigDeviceList = new ArrayList<>();
            smallDeviceList = new ArrayList<>();
        }
        for (CameraDevice2 device : resultList) {
            if (DeviceType.isCameraDevice(device.getDeviceType())) {
                if (!bigDeviceList.contains(device)) bigDeviceList.add(device);
            } else {
                if (!smallDeviceList.contains(device)) smallDeviceList.add(device);
            }
        }
        // Each section title and list shows only when it has items, and the empty layout only when
        // both are empty.
        viewUtils.setVisible(R.id.tv_big_device_title, !bigDeviceList.isEmpty());
        rvBigDevice.setVisibility(bigDeviceList.isEmpty() ? View.GONE : View.VISIBLE);
        viewUtils.setVisible(R.id.tv_small_device_title, !smallDeviceList.isEmpty());
        rvSmallDevice.setVisibility(smallDeviceList.isEmpty() ? View.GONE : View.VISIBLE);
        viewUtils.setVisible(R.id.layout_empty, bigDeviceList.isEmpty() && smallDeviceList.isEmpty());
        // Every branch ends with replaceData on the full lists; the only difference is that a
        // refresh with no cameras skips handing deviceDataMap to the camera adapter.
        if (mIsRefresh) {
            if (bigDeviceList.isEmpty()) {
                bigDeviceAdapter.replaceData(bigDeviceList);
            } else {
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
        // 添加【启动连接】
        // 当程序在前台时，启动通道数据
        if (!isPageStop && !isAppStop) {
            // Links start only while this page is not stopped and the app was not in the
            // background at the last resume.
            linkDevice(false);
        }
        // isAppStop only holds back the first merge after a resume; later merges may start links.
        isAppStop = false;
        // Later loads append until the next onStart sets the flag again.
        mIsRefresh = false;
    }

    /**
     * Handles app-wide events by task id: a network-down event hides the loading indicator, and a
     * link-update event restarts links when the app had been stopped long and this page is not
     * stopped.
     */
    @Override
    public void onDateReceiver(NetEntity object) {
        super.onDateReceiver(object);
        if (object == null) return;
        if ("NetWorkStateFail".equals(object.getTaskId())) {// 网络断开，取消刷新
            hideLoading();
        } else if ("UPDATA_DEVICE_LINK2".equals(object.getTaskId())) {
            if (!isPageStop && BaseContext.instance.wasStoppedLong) {
                linkDevice(false);
            }
            // Cleared on every link-update event, whether or not links were started, so one long
            // stop leads to at most one restart from here.
            BaseContext.instance.wasStoppedLong = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with prepareThread in initData.
        BackgroundThread.destroyThread();
    }

    /**
     * Opens the detail screen for a tapped grid device; rapid repeat taps are dropped by
     * ClickUtils2. The first matching test wins, so order matters: after the gateway-child and
     * remote tests, a device with a template opens the browser page before any type-specific test
     * below runs.
     */
    @Override
    public void onItemClick(View view, CameraDevice2 itemCamera, int position) {// 小设备item点击
        if (ClickUtils2.isFastClick()) return;

        if (DeviceType.isGatewayChildDevice(itemCamera.getDeviceType())
                || DeviceType.LOCK == itemCamera.getDeviceType()) {
            // Gateway children and locks are opened through a bean whose id and type tag are the
            // gateway's, with the tapped item placed in the child fields.
            CameraDevice2 camera = new CameraDevice2();
            // 网关子设备 or 智能锁
            DeviceType deviceType = itemCamera.getDeviceType();
            // The name is set on the item's own DeviceType instance, so anything else holding that
            // same instance sees the new name.
            deviceType.setDeviceName(itemCamera.getCameraName());
            camera.setCameraId(itemCamera.getGatewayId());// 网关id
            camera.setTypeId(DeviceType.GW5.getDeviceTAG());// 网关TAG
            camera.setChildDeviceId(itemCamera.getCameraId());// 子设备id
            camera.setChildDeviceType(deviceType);
            camera.setGroupId(itemCamera.getGroupId());
            camera.setShare(itemCamera.getShare());
            camera.setLevel(itemCamera.getLevel());
            camera.setGatewayId(itemCamera.getGatewayId());

            // Name and online state travel separately under DEVICE_ITEM as a HashMap, which is
            // Serializable.
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put("device_name", itemCamera.getCameraName());
            itemMap.put("device_status", itemCamera.getOnline());

            // 子设备页
            Intent intent = new Intent();
            // Child types are matched by device tag; anything unmatched opens the template page if
            // the item has one, otherwise the generic sensor screen.
            if (DeviceType.GC1.getDeviceTAG().equals(deviceType.getDeviceTAG())) {
                intent.setClass(mActivity, SmartSocketActivity.class);
                intent.putExtra("intent_bean", camera);
                intent.putExtra("DEVICE_ITEM", (Serializable) itemMap);
                startActivity(intent);
            } else if (DeviceType.isSwitchDevice(deviceType)) {// 开关
                intent.setClass(mActivity, SmartSwitchActivity.class);
                intent.putExtra("intent_bean", camera);
                intent.putExtra("DEVICE_ITEM", (Serializable) itemMap);
                startActivity(intent);
            } else if (DeviceType.isI9PSeries(deviceType)) {// 智能锁
                Intent intentI9 = new Intent(mActivity, LockDetailActivity.class);
                intentI9.putExtra("intent_bean", camera);
                intentI9.putExtra("DEVICE_ITEM", (Serializable) itemMap);
                startActivity(intentI9);
            } else if (DeviceType.GCM.getDeviceTAG().equals(deviceType.getDeviceTAG())) {// 窗帘
                Intent intentI9 = new Intent(mActivity, DoorCurtainActivity.class);
                intentI9.putExtra("intent_bean", camera);
                intentI9.putExtra("DEVICE_ITEM", (Serializable) itemMap);
                startActivity(intentI9);
            } else if (DeviceType.GRM.getDeviceTAG().equals(deviceType.getDeviceTAG())) {// 窗帘2
                Intent intentI9 = new Intent(mActivity, RollerShutterActivity.class);
                intentI9.putExtra("intent_bean", camera);
                intentI9.putExtra("DEVICE_ITEM", (Serializable) itemMap);
                startActivity(intentI9);
            } else if (DeviceType.GSK6.getDeviceTAG().equals(deviceType.getDeviceTAG())) {// 多路开关
                Intent intentI9 = new Intent(mActivity, SmartMultiSwitchActivity.class);
                intentI9.putExtra("intent_bean", camera);
                intentI9.putExtra("DEVICE_ITEM", (Serializable) itemMap);
                startActivity(intentI9);
            } else if (DeviceType.GCAC.getDeviceTAG().equals(deviceType.getDeviceTAG())) {// 空调伴侣
                Intent intentI9 = new Intent(mActivity, CenterACActivity.class);
                intentI9.putExtra("intent_bean", camera);
                intentI9.putExtra("DEVICE_ITEM", (Serializable) itemMap);
                startActivity(intentI9);
            } else {
                // This browser intent carries the gateway bean, while the device id extra is the
                // child's own id.
                if (!StringUtils.isEmpty(itemCamera.getTemplate())) {// 有模板的，走h5页面
                    Intent intentBrowser = new Intent(mActivity, BrowserActivity.class);
                    intentBrowser.putExtra("intent_string", itemCamera.getTemplate());
                    intentBrowser.putExtra("intent_bean", camera);
                    intentBrowser.putExtra("intent_device_Id", itemCamera.getCameraId());
                    startActivity(intentBrowser);
                } else {
                    intent.setClass(mActivity, SensorActivity.class);
                    intent.putExtra("intent_bean", camera);
                    intent.putExtra("DEVICE_ITEM", (Serializable) itemMap);
                    startActivity(intent);
                }
            }
        } else if (itemCamera.getIsRemote() != null && 1 == Integer.parseInt(itemCamera.getIsRemote())) {
            Intent intent = new Intent(mActivity, CustomRemoteActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (!StringUtils.isEmpty(itemCamera.getTemplate())) {// 有模板的，走h5页面
            Intent intentBrowser = new Intent(mActivity, BrowserActivity.class);
            intentBrowser.putExtra("intent_string", itemCamera.getTemplate());
            intentBrowser.putExtra("intent_bean", itemCamera);
            intentBrowser.putExtra("intent_device_Id", itemCamera.getCameraId());
            startActivity(intentBrowser);
        } else if (DeviceType.A806.equals(itemCamera.getDeviceType()) || DeviceType.G806.equals(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, CWLightActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.S1.equals(itemCamera.getDeviceType())) {
            // The S1, BLE lock and I9 branches put the bean under intent_string rather than
            // intent_bean, so those screens read that key.
            Intent intent = new Intent(mActivity, StationCameraListActivity.class);
            intent.putExtra("intent_string", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isF3Series(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, LockActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isBleLockSeries(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, LockBleActivity.class);
            intent.putExtra("intent_string", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isI9Series(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, IntelligentDoorLockDetailsActivity.class);//I9锁详情页
            intent.putExtra("intent_string", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isCHSeries(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, ClothesHangerActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isI9PSeries(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, LockDetailActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isCHMSeries(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, DeviceInfoActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isGateway(itemCamera.getDeviceType())) {
            // OneKey gateways open SmartGateway2Activity, all other gateways SmartGatewayActivity.
            Intent intent = new Intent(mActivity, DeviceType.OneKey == itemCamera.getDeviceType() ? SmartGateway2Activity.class : SmartGatewayActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.HUA6 == itemCamera.getDeviceType()) {
            Intent intent = new Intent(mActivity, AirDetectionActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.IR01 == itemCamera.getDeviceType()) {
            Intent intent = new Intent(mActivity, InfraredActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isInfraredEle(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, InfraredEleActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isInfraredDevice(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, InfraredDeviceActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.SD1.equals(itemCamera.getDeviceType())) {
            Intent intent = new Intent(mActivity, SmartDeskActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.HUA160 == itemCamera.getDeviceType() || DeviceType.HUA320 == itemCamera.getDeviceType()) {
            Intent intent = new Intent(mActivity, WindMachineActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.WP1 == itemCamera.getDeviceType()) {
            Intent intent = new Intent(mActivity, WaterPurifierActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.HUA007A == itemCamera.getDeviceType()) {// 风感分控
            Intent intent = new Intent(mActivity, WindControlMachineActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else if (DeviceType.isRadarSensor(itemCamera.getDeviceType())) {
            // VSR601C opens RadarSensorNewActivity; other radar sensors open RadarSensorActivity.
            Intent intent = new Intent(mActivity, DeviceType.VSR601C == itemCamera.getDeviceType() ? RadarSensorNewActivity.class : RadarSensorActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        } else {
            // Recorded so the next linkDevice pass skips this id once.
            notifyDeviceId = itemCamera.getCameraId();
            Intent intent = new Intent(mActivity, DeviceInfoActivity.class);
            intent.putExtra("intent_bean", itemCamera);
            startActivity(intent);
        }
    }

    /**
     * Applies one pushed JSON message to rows already shown. Messages arriving before initRv are
     * dropped, and text that fails to parse is only printed as a stack trace.
     */
    public void onMessage(String message) {
        LogAppUtils.logD(TAG, "msg: " + message);

        if (bigDeviceAdapter == null || smallDeviceAdapter == null) return;

        try {
            Map<String, Object> deviceMsg = JsonUtils.jsonToMap(message);
            String msgType = ResultUtils.getStringFromResult(deviceMsg, "type");
            // The id and status sit in data.online_status; an empty map means there is nothing to
            // apply.
            if ("SYSTEM_NOTIFY".equals(msgType)) {// 在线状态推送
                Map<String, Object> dataMap = ResultUtils.getMapFromResult(deviceMsg, "data");
                Map<String, Object> notifyOnlineMap = ResultUtils.getMapFromResult(dataMap, "online_status");
                if (notifyOnlineMap.isEmpty()) return;

                boolean isFindBigDevice = false;
                // Camera rows are searched first and the first match ends the search; the grid is
                // searched only when no camera row matched.
                for (int i = 0; i < bigDeviceAdapter.getData().size(); i++) {
                    CameraDevice2 device = bigDeviceAdapter.getData().get(i);
                    if (!device.getCameraId().equals(ResultUtils.getStringFromResult(notifyOnlineMap, "device_id"))) {
                        continue;
                    }
                    isFindBigDevice = true;
                    device.setOnline(ResultUtils.getStringFromResult(notifyOnlineMap, "status"));
                    // The camera row is rebound together with the current report cache.
                    if (deviceDataMap != null) bigDeviceAdapter.refreshDataMap(deviceDataMap);
                    bigDeviceAdapter.notifyItemChanged(i);
                    break;
                }
                if (isFindBigDevice) return;
                for (int i = 0; i < smallDeviceAdapter.getData().size(); i++) {
                    CameraDevice2 device = smallDeviceAdapter.getData().get(i);
                    if (!device.getCameraId().equals(ResultUtils.getStringFromResult(notifyOnlineMap, "device_id"))) {
                        continue;
                    }
                    device.setOnline(ResultUtils.getStringFromResult(notifyOnlineMap, "status"));
                    smallDeviceAdapter.notifyItemChanged(i);
                    break;
                }
            } else if ("DEVICE_REPORT".equals(msgType)) {// 数据推送
                if (deviceDataMap == null || deviceMsg.get("device_id") == null)
                    return;
                Map<String, Object> dataMap = ResultUtils.getMapFromResult(deviceMsg, "data");
                if (dataMap.get("4g_strength") == null || dataMap.get("iccid") == null
                        || dataMap.get("operator") == null || dataMap.get("electricity_value") == null)
                    return;
                String deviceId = ResultUtils.getStringFromResult(deviceMsg, "device_id");
                // -1 is the fallback here and is treated below as no value.
                int notifySignal = ResultUtils.getIntFromResult(dataMap, "4g_strength", -1);
                String notifyIccid = ResultUtils.getStringFromResult(dataMap, "iccid");
                int notifyOperator = ResultUtils.getIntFromResult(dataMap, "operator", -1);
                int notifyElectricity = ResultUtils.getIntFromResult(dataMap, "electricity_value", -1);
                // Each value is stored only when it differs from the cached one; for example
                // cached 4g_strength 3 and a report of 4 stores 4 and marks the entry updated.
                boolean isUpdated = false;// 记录是否有更新
                // 已存在数据
                Map<String, Object> deviceDataMapLocal = deviceDataMap.get(deviceId);
                // A device seen for the first time starts with an empty entry, which is stored
                // only if some value changed.
                if (deviceDataMapLocal == null) {
                    deviceDataMapLocal = new HashMap<>();
                }
                if (notifySignal != -1) {
                    if (notifySignal != ResultUtils.getIntFromResult(deviceDataMapLocal, "4g_strength")) {
                        deviceDataMapLocal.put("4g_strength", notifySignal);
                        isUpdated = true;
                    }
                }
                if (!TextUtils.isEmpty(notifyIccid)) {
                    if (!notifyIccid.equals(ResultUtils.getStringFromResult(deviceDataMapLocal, "iccid"))) {
                        deviceDataMapLocal.put("iccid", notifyIccid);
                        isUpdated = true;
                    }
                }
                if (notifyElectricity != -1) {
                    if (notifyElectricity != ResultUtils.getIntFromResult(deviceDataMapLocal, "electricity_value")) {
                        deviceDataMapLocal.put("electricity", notifyElectricity);
                        isUpdated = true;
                    }
                }
                if (notifyOperator != -1) {
                    if (notifyOperator != ResultUtils.getIntFromResult(deviceDataMapLocal, "operator")) {
                        deviceDataMapLocal.put("operator", notifyOperator);
                        isUpdated = true;
                    }
                }
                // 数据有更新
                if (!isUpdated) return;
                // Stored only after a change, so a report that changes nothing leaves the cache
                // and the rows untouched.
                deviceDataMap.put(deviceId, deviceDataMapLocal);

                // Only the camera list shows these values, so only its matching row is rebound;
                // the grid is not touched here.
                for (int i = 0; i < bigDeviceAdapter.getData().size(); i++) {
                    CameraDevice2 device = bigDeviceAdapter.getData().get(i);
                    if (!device.getCameraId().equals(deviceId)) continue;
                    bigDeviceAdapter.refreshDataMap(deviceDataMap);
                    bigDeviceAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the stop flag and samples whether the app is in the background, which decides whether
     * the next merged result may start links.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPageStop = false;
        isAppStop = BaseContext.instance.isInBackground;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the next load after the fragment starts reload and replace rather than append.
        mIsRefresh = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, neither loads nor link-update events start links.
        isPageStop = true;
    }

    /**
     * Marks a camera id that the next linkDevice pass skips once.
     */
    public void setNotifyDevice(String notifyDeviceId) {
        this.notifyDeviceId = notifyDeviceId;
    }
}
