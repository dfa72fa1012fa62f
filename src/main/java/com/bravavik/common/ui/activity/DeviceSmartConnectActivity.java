/*
 * Runs one Wi-Fi provisioning attempt for a device and waits for the device to be found. The
 * intent's bind type picks the method: sound-wave smart config, a BLE linker, an AP connection, or
 * a BLE configurator for a Bluetooth device passed in. A two-minute CountDownTimer moves the
 * on-screen step icons and polls the server for bind status; socket messages and SDK callbacks
 * feed the same checks. Every found device id goes through toBind, and the shared deviceIdList and
 * resetTriggered fields make several success paths lead to one dialog or one screen change;
 * timeouts and SDK errors go to connectedFail.
 */
package com.bravavik.common.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.example.bluetoothlib.ble.BleHelper;
import com.example.bluetoothlib.hiflying.HiflyingError;
import com.example.bluetoothlib.hiflying.HiflyingListener;
import com.example.bluetoothlib.hiflying.HiflyingModule;
import com.example.bluetoothlib.hiflying.HiflyingProgress;
import com.example.bluetoothlib.hiflying.v1.BleLinker;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.galsania.sdlib.SimpleConfig.DeviceInfo;
import com.galsania.sdlib.SimpleConfig.SimpleConfigManager;
import com.galsania.sdlib.ap.ApConnector;
import com.galsania.sdlib.espble.BleWifiConfigurator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 摄像机扫描发现
 */
public class DeviceSmartConnectActivity extends BaseActivity implements SimpleConfigManager.DiscoverListener, HiflyingListener, NotifyService.MessageListener {
    /**
     * Intent extra read in initData; a null or empty value falls back to NORMAL_BIND, and any
     * other unknown value matches no case, so nothing starts.
     */
    public static final String BIND_TYPE_KEY = "bind_type";//绑定方式key
    public static final String NORMAL_BIND = "normal_bind";
    public static final String BLE_BIND = "ble_bind";
    public static final String AP_BIND="ap_bind";
    public static final String BLE_BIND_ESP="ble_bind_esp";
    /**
     * SSID and password extras, passed unchanged to whichever provisioning path is chosen.
     */
    public static final String WIFI_NAME = "wifi_name";
    public static final String WIFI_PWD = "wifi_pwd";

    private static final String TAG = DeviceSmartConnectActivity.class.getSimpleName();
    /**
     * Created only for BLE_BIND and null otherwise, which is why closeBleLinker checks it.
     */
    private BleLinker bleLinker;
    private CommonNavBar commonNavBar;
    private CountDownTimer checkBindTimer;
    /**
     * In seconds: 120. It is multiplied by 1000 for the timer and compared with whole seconds left
     * to time the step icons.
     */
    private final int COUNT_DOWN_TIME = 2 * 60;
    /**
     * Ids already passed to toBind, so a device reported by several paths (poll, socket, SDK
     * callback) is handled once.
     */
    private final List<String> deviceIdList = new ArrayList<>();
    /**
     * Set on the first useful discovery so later discoverDevice calls neither bind again nor
     * report failure.
     */
    private boolean mIsFind = false;
    /**
     * Set by all four reset-dialog paths and never cleared in this class, so at most one reset
     * dialog shows per activity instance.
     */
    private boolean resetTriggered = false;  // 防止 reset 对话框重复弹出
    
    // 当前用户选择的设备类型
    private DeviceType deviceType;
    /**
     * Read from the "Bluetooth_device" extra, and only on the BLE_BIND_ESP path.
     */
    private BluetoothDevice selectedBle;//为esp32设备准备
    @Override
    protected int setContentById() {
        return R.layout.activity_device_smart_connect;
    }

    @Override
    protected void initView() {
        commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        commonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        // Read once here; later callbacks use this same object, and bindStateAnalyze writes the
        // found device id into it.
        deviceType = DeviceTypeManager.getInstance().getDeviceType();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so onMessage gets socket messages only
        // while the activity is started.
        BaseContext.instance.addNotifyListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseContext.instance.removeNotifyListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initData() {
        mIsFind = false;
        // Highlights "120" in the title, matching COUNT_DOWN_TIME.
        TextColorUtil.matcherOneSearchText((TextView) viewUtils.getView(R.id.tv_smart_title),
                getColor(R.color.app_main_color), null, getString(R.string.connect_connecting_tip_new), "120");

        String wifiName = getIntent().getStringExtra(WIFI_NAME);
        String wifiPwd = getIntent().getStringExtra(WIFI_PWD);

        // Built before the switch so that every startCountDown call below has a timer: 120 000 ms
        // in 1 000 ms ticks.
        checkBindTimer = new CountDownTimer(COUNT_DOWN_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 119 400 ms left gives 119.
                int countDown = (int) (millisUntilFinished / 1000);
                runOnUiThread(() -> {
                    viewUtils.setText(R.id.tv_timer, String.valueOf(countDown));
                    // At 119 seconds left, step one shows done and step two starts spinning.
                    if (countDown == COUNT_DOWN_TIME - 1) {
                        viewUtils.setVisible(R.id.iv_tips_1, true);
                        viewUtils.setVisible(R.id.pb_progress_1, false);
                        viewUtils.setVisible(R.id.iv_tips_2, false);
                        viewUtils.setVisible(R.id.pb_progress_2, true);
                    }
                    // At 116 seconds left, step two shows success and step three spins; only
                    // toBind completes step three.
                    if (countDown == COUNT_DOWN_TIME - 4) {
                        viewUtils.setVisible(R.id.iv_tips_2, true);
                        viewUtils.setImageResource(R.id.iv_tips_2, R.drawable.load_icon_success);
                        viewUtils.setVisible(R.id.pb_progress_2, false);
                        viewUtils.setVisible(R.id.iv_tips_3, false);
                        viewUtils.setVisible(R.id.pb_progress_3, true);
                    }
                    // Polls when the seconds left are a nonzero multiple of 30 (such as 90, 60 and
                    // 30); the end is left to onFinish.
                    if (countDown != 0 && countDown % 30 == 0) {
                        checkDeviceBind();
                    }
                });
            }

            @Override
            public void onFinish() {
                // Timeout with no bind: show the failure dialog.
                runOnUiThread(() -> {
                    connectedFail();
                });
            }
        };

        String bindType = getIntent().getStringExtra(BIND_TYPE_KEY);
        if (bindType == null || "".equals(bindType)) {
            bindType = NORMAL_BIND;//兼容空情况
        }
        switch (bindType) {
            case BLE_BIND:
                // BLE_BIND: the linker gets the credentials and region, and this activity handles
                // its callbacks (onModuleLinked, onError, onModuleLinkTimeOut).
                bleLinker = BleLinker.create(this);
                bleLinker.init();
                bleLinker.setListener(this);
                bleLinker.setSsid(wifiName);
                bleLinker.setPassword(wifiPwd);
                bleLinker.setRegion("AZ");
                // The timer starts only if startSearch does not throw; on an exception the user
                // sees only a toast.
                try {
                    bleLinker.startSearch();
                    startCountDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("Start Ble Search Failed");
                }
                break;
            case AP_BIND:
                // Only failure is reported on this path; success shows up through the server poll
                // or a socket message.
                doProvisioning(wifiName,wifiPwd);
                startCountDown();
                break;
            case NORMAL_BIND:
                // sendSmartSoundWare starts the timer itself.
                sendSmartSoundWare(wifiName, wifiPwd);
                break;
            case BLE_BIND_ESP:
                // If Bluetooth is off, the code only asks to enable it: no configuration and no
                // timer start, so the screen stays idle.
                if (BleHelper.isBluetoothEnabled(this)) {
                selectedBle=getIntent().getParcelableExtra("Bluetooth_device");
                    BleWifiConfigurator.getInstance().configure(getApplicationContext(), selectedBle, wifiName, wifiPwd, new BleWifiConfigurator.ConfigCallback() {
                        @Override
                        public void onConfigSuccess(DeviceInfo device) {
                            // Skips dialogs and binding once the activity is closing.
                            if (isFinishing()) {
                                return;
                            }
                            runOnUiThread(()->{
                                // In a Wi-Fi reset flow a confirmation replaces binding;
                                // resetTriggered stops the other paths from showing it again.
                                if (deviceType != null && deviceType.isResetWifi() && !resetTriggered) {
                                    resetTriggered = true;  // 防止重复弹窗

                                    stopCountDown();
                                    DialogHelper.getInstance().showMiddleButtonDialog(DeviceSmartConnectActivity.this, null, getString(R.string.connect_reset_success), getString(R.string.global_confirm2), button -> {
                                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceInfoActivity.class, CameraSettingsActivity.class, LockSettingsActivity.class, DeviceSettingsActivity.class);
                                    });

                                } else {
                                    toBind(device.getUUID());
                                }
                            });
                            // Released once the result is posted to the UI thread; onDestroy also
                            // releases it.
                            BleWifiConfigurator.getInstance().release();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            if (isFinishing()) {
                                return;
                            }
                            connectedFail();
                            stopCountDown();
                            BleWifiConfigurator.getInstance().release();
                        }
                    });
                    startCountDown();
                } else {
                    BleHelper.requestEnable(this);
                }
                break;
        }
    }
    //wifi配网
    private void doProvisioning(String wifiName, String wifiPwd) {
        // Language code passed to the SDK: Chinese gives 0, English 1, and any other language 2.
        ApConnector.getInstance().connectWifi(wifiName, wifiPwd, LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.CHINESE ? 0 : LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? 1 : 2, new ApConnector.ApConnectCallback() {
            // onUuid and onSuccess do nothing, so AP success is seen only through the poll or
            // socket paths.
            @Override
            public void onUuid(String deviceId) {
            }

            @Override
            public void onSuccess(int state, DeviceInfo device) {

            }

            @Override
            public void onFail(int code, String msg) {
                connectedFail();
            }
        });

    }

    /**
     * Reached from timer expiry, every SDK failure callback and a failed discovery. The timer is
     * stopped before the finishing check, so a closing activity also stops counting.
     */
    private void connectedFail() {
        stopCountDown();

        if (isFinishing()) {
            return;
        }

        DialogHelper.getInstance().showTwoButtonDialog(DeviceSmartConnectActivity.this, getString(R.string.device_bind_fail_tip), getString(R.string.check_device_tip), getString(R.string.connect_device_return_home), getString(R.string.connect_device_retry), button -> {
            if (button == DialogHelper.DialogButton.RIGHT) {
                // 右边重试
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceListActivity.class, BrowserActivity.class);
            } else if (button == DialogHelper.DialogButton.LEFT) {
                // 左边返回主页
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
            }
        });
    }

    /**
     * Both helpers check for null because onDestroy clears the timer; CountDownTimer.start
     * restarts the full 120 s if called again.
     */
    private void startCountDown() {
        if (checkBindTimer != null) {
            checkBindTimer.start();
        }
    }

    private void stopCountDown() {
        if (checkBindTimer != null) {
            checkBindTimer.cancel();
        }
    }

    /**
     * 检查设备绑定状态
     */
    private void checkDeviceBind() {
        // Asks the server for the current user's pending bind state; the result goes to the reset
        // check below, then to bindStateAnalyze.
        ApiClient.getInstance().checkDeviceBindStatus(TAG, "app", SessionController.getInstance().getUserId(), baseEntity -> {
            ApiClient.getInstance().handleResult(baseEntity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> resultMap = ResultUtils.getMapFromResult(baseEntity.getResultMap(), "data");
                    // Reset flow: if the server's device_id matches the remembered UUID and
                    // bind_status is "1" or "3", the reset counts as done.
                    if (deviceType.isResetWifi() && !StringUtils.isEmpty(deviceType.getDeviceUUID()) && deviceType.getDeviceUUID().equals(ResultUtils.getStringFromResult(resultMap, "device_id"))) {
                        String status = ResultUtils.getStringFromResult(resultMap, "bind_status");
                        if ("1".equals(status) || "3".equals(status)) {
                            toBind(deviceType.getDeviceUUID());
                            return;
                        }
                    }
                    bindStateAnalyze(resultMap);
                }
            });
        });

    }

    /**
     * Handles a status map from the poll or the socket. Status 0 keeps waiting, 1 stores the id
     * and binds, and any other value stops the timer: 3 shows reset success, 2 shows bind failure,
     * and other values show "already bound". Example: {"bind_status":5} gives the
     * connect_hint_device_bound dialog. It locks on the activity like toBind.
     */
    private synchronized void bindStateAnalyze(Map<String, Object> resultMap) {
        if (resultMap.isEmpty()) {
            return;
        }

        int status = ResultUtils.getIntFromResult(resultMap, "bind_status");
        if (1 == status) {
            String deviceId = ResultUtils.getStringFromResult(resultMap, "device_id");
            // Stores the id so the reset checks in checkDeviceBind and onMessage can match it.
            deviceType.setDeviceUUID(deviceId);
            toBind(deviceId);
        } else if (status != 0) {
            stopCountDown();
            if (status == 3) {
                if (resetTriggered) return; // 关键！防止重复弹窗
                resetTriggered = true;
                DialogHelper.getInstance().showMiddleButtonDialog(DeviceSmartConnectActivity.this, null, getString(R.string.connect_reset_success), getString(R.string.global_confirm2), button -> {
                    ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceInfoActivity.class, CameraSettingsActivity.class, DeviceSettingsActivity.class, LockSettingsActivity.class);
                });
            } else {
                DialogHelper.getInstance().showMiddleButtonDialog(DeviceSmartConnectActivity.this, null, 2 == status ? getString(R.string.connect_bind_fail) : getString(R.string.connect_hint_device_bound), getString(R.string.global_i_see), button -> {
                    ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                });
            }
        }
    }

    /**
     * 扫描成功后跳转绑定界面
     */
    private synchronized void toBind(String deviceId) {
        // The id is recorded before the deviceType null check, so a repeat is ignored even when
        // deviceType is null.
        if (deviceIdList.contains(deviceId)) {
            return;//防止重复
        }
        deviceIdList.add(deviceId);
        // Marks step three done whatever happens next.
        viewUtils.setVisible(R.id.iv_tips_3, true);
        viewUtils.setImageResource(R.id.iv_tips_3, R.drawable.load_icon_success);
        viewUtils.setVisible(R.id.pb_progress_3, false);

        if (deviceType == null) {
            return;
        }

        // Reset flow: show the confirmation once and stop the timer instead of opening the scene
        // screen.
        if (deviceType.isResetWifi()) {
            if (resetTriggered) return;
            resetTriggered = true;
            stopCountDown();
            DialogHelper.getInstance().showMiddleButtonDialog(DeviceSmartConnectActivity.this, null, getString(R.string.connect_reset_success), getString(R.string.global_confirm2), button -> {
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceInfoActivity.class, CameraSettingsActivity.class, DeviceSettingsActivity.class, LockSettingsActivity.class);
            });
        } else {
            // Otherwise waits 3 s with step three shown done, then opens SelectSceneActivity with
            // the id and IS_BIND=true and closes this screen.
            new Handler().postDelayed(() -> {
                stopCountDown();
                Intent intent = new Intent(DeviceSmartConnectActivity.this, SelectSceneActivity.class);
                intent.putExtra("intent_string", deviceId);
                intent.putExtra("IS_BIND", true);
                startActivity(intent);
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, SelectSceneActivity.class);
                finish();
            }, 3000);
        }
    }

    /**
     * 获取需要绑定的摄像机信息
     */
    public void getCameraInfo(String deviceId) {
        // Used by discoverDevice for device types that are not smart-config: binds only when the
        // server reports is_bind "0" and toasts otherwise.
        showLoading();
        ApiClient.getInstance().getDeviceDetailByUser(TAG, deviceId, baseEntity -> ApiClient.getInstance().handleResult(baseEntity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                String isBind = ResultUtils.getStringFromResult(ResultUtils.getMapFromResult(baseEntity.getResultMap(), "data"), "is_bind");
                if ("0".equals(isBind)) {//未绑定
                    toBind(deviceId);
                } else {//已绑定
                    toast(getString(R.string.connect_bind_fail_bound));
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

    /**
     * 1、使用sdk发送声音波;2、开始计时
     */
    private void sendSmartSoundWare(String wifiName, String wifiPassword) {
        // Gives the SDK the same two-minute limit as the timer and this activity as its
        // DiscoverListener.
        SimpleConfigManager.getInstance().startWifiConfig(this, wifiName, wifiPassword, 2 * 60 * 1000L, this);
        startCountDown();
    }

    @Override
    public void discoverDevice(int i, List<DeviceInfo> list) {
        LogAppUtils.logD(TAG, "   discoverDevice  index: " + i);
        // Only index 0 with a non-empty list counts as found; any other call before a find counts
        // as failure, and every call after a find is ignored.
        if (!mIsFind && i == 0 && list != null && !list.isEmpty()) {
            mIsFind = true;
            runOnUiThread(() -> {
                // 处理 reset 且还未弹窗过
                if (deviceType.isResetWifi() && !resetTriggered) {
                    resetTriggered = true;  // 防止重复弹窗

                    stopCountDown();
                    DialogHelper.getInstance().showMiddleButtonDialog(DeviceSmartConnectActivity.this, null, getString(R.string.connect_reset_success), getString(R.string.global_confirm2), button -> {
                       ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceInfoActivity.class, CameraSettingsActivity.class, LockSettingsActivity.class, DeviceSettingsActivity.class);
                    });

                } else {
                    String uuid = list.get(0).getUUID();
                    // Smart-config types bind with the UUID at once; other types first ask the
                    // server whether the device is bound.
                    if (DeviceType.isSmartConfig(deviceType)) {
                        toBind(uuid);
                    } else {
                        getCameraInfo(uuid);
                    }
                }
            });

        } else if (!mIsFind) {
            connectedFail();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the timer and BLE search before leaving so they cannot fire on a closing screen.
        stopCountDown();
        closeBleLinker();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases all four provisioning SDKs whatever bind type was used; clearing the timer
        // makes later start/stop calls do nothing.
        super.onDestroy();
        stopCountDown();
        checkBindTimer = null;
        closeBleLinker();
        SimpleConfigManager.getInstance().release();
        ApConnector.getInstance().disconnect();
        BleWifiConfigurator.getInstance().release();
    }

    /**
     * Called from both onBackPressed and onDestroy; the field is not cleared, so a back press
     * followed by destroy runs stop and release twice.
     */
    private void closeBleLinker() {
        if (bleLinker != null) {
            bleLinker.stopSearch();
            bleLinker.release();
        }
    }

    //--------------------------------------------
    //onProgress onWifiConnectivityChanged onFinished  这三个回调是ble的进度回调和wifi成功回调
    //--------------------------------------------

    @Override
    public void onWifiConnectivityChanged(boolean isConnected, String ssid, WifiInfo wifiInfo) {
    }

    /**
     * Progress and finish events are ignored; BLE success is handled only in onModuleLinked.
     */
    @Override
    public void onProgress(HiflyingProgress progress) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onError(HiflyingError error) {
        connectedFail();
    }

    @Override
    public void onBluetoothEnabledChanged(boolean enable) {
        // Bluetooth turned off during the attempt: stop the timer, tell the user, stop the linker
        // and close the screen.
        if (!enable) {
            stopCountDown();
            toast(getResources().getString(R.string.blelinker_bluetooth_disabled));
            if (bleLinker != null) {
                bleLinker.stopSearch();
                bleLinker.release();
            }
            finish();
        }
    }

    @Override
    public void onModuleLinked(HiflyingModule module) {
        // The linked module's UUID goes through the same duplicate-checked toBind path.
        toBind(module.getUuid());
    }

    @Override
    public void onModuleLinkTimeOut() {
        connectedFail();
    }

    //-------------------------------------------------------------------------
    //中间处理 Socket过来的
    //-------------------------------------------------------------------------

    @Override
    public void onMessage(String socketString) {
        // Handles only SYSTEM_NOTIFY messages. In a reset flow, online_status for the remembered
        // UUID with status "1" or "3" counts as success; otherwise a wait_bind_device map goes to
        // bindStateAnalyze. Malformed JSON is logged and ignored.
        try {
            HashMap<String, Object> objectMap = JsonUtils.jsonToMap(socketString);
            String type = ResultUtils.getStringFromResult(objectMap, "type");
            if ("SYSTEM_NOTIFY".equals(type)) {

                if (deviceType.isResetWifi() && !StringUtils.isEmpty(deviceType.getDeviceUUID())) {
                    Map<String, Object> onlineMap = ResultUtils.getMapFromResult(objectMap, "online_status");
                    if (!onlineMap.isEmpty() && deviceType.getDeviceUUID().equals(ResultUtils.getStringFromResult(onlineMap, "device_id"))) {
                        String status = ResultUtils.getStringFromResult(onlineMap, "status");
                        if ("1".equals(status) || "3".equals(status)) {
                            toBind(deviceType.getDeviceUUID());
                            return;
                        }
                    }
                }

                // An empty map means the message had no bind information, so nothing is analysed.
                Map<String, Object> deviceMap = ResultUtils.getMapFromResult(objectMap, "wait_bind_device");
                if (!deviceMap.isEmpty()) {
                    bindStateAnalyze(deviceMap);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
