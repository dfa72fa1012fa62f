/*
 * Walks a gateway through adding a lock sub-device. initData first asks the gateway for its device
 * list. A LOCK entry is added at once, while an empty list starts gateway pairing with a
 * 120-second window. Once pairing is accepted, a one-second Handler loop counts down on screen and
 * asks the gateway every five ticks for newly found devices; the first LOCK found goes to
 * addDevice, which opens SelectSceneActivity. If the countdown reaches zero, polling and pairing
 * stop and a failure dialog is shown, while onPause and onDestroy also stop the loop through the
 * shared mIsStop flag and runPolling task.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Description: 设备网络配置类
 */

public class DeviceNetCfgActivity extends BaseActivity {
    private final static String TAG = DeviceNetCfgActivity.class.getSimpleName();
    private String deviceId, deviceTypeStr;
    private CommonNavBar navBar;
    /**
     * Seconds left in the pairing window; startPairing sends it as the pairing duration, and
     * polling decrements it once per tick.
     */
    private int time = 120;
    /**
     * Bound to the looper of the thread that creates the activity, so each tick runs on that
     * thread.
     */
    private final Handler handler = new Handler();
    /**
     * Kept as a single instance so that removeCallbacks in stopPolling cancels the exact task that
     * was posted.
     */
    private final Runnable runPolling = () -> polling();
    /**
     * Set by stopPolling so that a tick already running does not post the next one.
     */
    private boolean mIsStop = false;

    public DeviceNetCfgActivity() {
    }

    private void connectedFail() {
        // Skipped once the activity is finishing, since a dialog needs a live window.
        if (isFinishing()) return;
        DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.device_bind_fail_tip),
                getString(R.string.check_device_tip),
                getString(R.string.connect_device_return_home), getString(R.string.connect_device_retry),
                buttonType -> {
                    if (buttonType == DialogHelper.DialogButton.RIGHT) {
                        // The right button keeps the Home, DeviceList and Browser activities and
                        // finishes the rest; the left button keeps only Home.
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class,
                                DeviceListActivity.class, BrowserActivity.class);
                    } else if (buttonType == DialogHelper.DialogButton.LEFT) {
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                    }
                });
    }

    private void polling() {
        // Displays the value, then decrements it. Starting at 120, the label reads 120 while time
        // becomes 119; findDevice first fires when time reaches 115, then at 110, 105 and so on
        // down to 0.
        viewUtils.setText(R.id.tv_second, time + "s");
        time--;
        if (time % 5 == 0) {
            findDevice();
        }
        // The next tick is posted before the timeout check; when time reaches 0, stopPolling
        // removes it again, so the loop ends there.
        if (!mIsStop) handler.postDelayed(runPolling, 1000);
        if (time <= 0) {
            stopPolling();
            stopPairing();
            connectedFail();
        }
    }

    private void startPolling() {
        mIsStop = false;
        // The first tick comes after one second, and each tick posts the next.
        handler.postDelayed(runPolling, 1000);
        viewUtils.setVisible(R.id.tv_second, true);
    }

    private void stopPolling() {
        mIsStop = true;
        if (runPolling != null)
            handler.removeCallbacks(runPolling);
        viewUtils.setVisible(R.id.tv_second, false);
    }



    /**
     * Asks the gateway for devices found while pairing. The loop stops at the first LOCK entry,
     * shows the found-lock hints and adds it; other device types are ignored.
     */
    public void findDevice() {//查网关下有无挂靠子设备
        ApiClient.getInstance().setDeviceData(TAG,deviceId,CommandBuilder.buildActionJson("GET_GATEWAY_FIND_DEVICE_LIST"), netEntity -> {
            ApiClient.getInstance().handleResult(netEntity,operationResultType -> {
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    List list = ResultUtils.getListFromResult(netEntity.getResultMap(), "device_list");
                    if (list == null || !list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            Map map = (Map) list.get(i);
                            if ("LOCK".equals(ResultUtils.getStringFromResult(map, "device_type"))) {
                                viewUtils.setVisible(R.id.tv_find_lock, true);
                                viewUtils.setVisible(R.id.tv_find_lock_tips, true);
                                addDevice(ResultUtils.getStringFromResult(map, "device_id"));
                                break;
                            }
                        }
                    }
                } else
                    toast(operationResultType.getMessage());
            });
        });
    }

    public void addDevice(String deviceUuid) {
        showLoading();
        // The device id is sent as a one-element list under device_id.
        ApiClient.getInstance().updateDeviceData(TAG, deviceId, CommandBuilder.buildActionField("SET_GATEWAY_DEVICE_ADD", "device_id", Arrays.asList(deviceUuid)), netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    Intent intent = new Intent(this, SelectSceneActivity.class);
                    intent.putExtra("intent_string", deviceId);
                    // The device type is passed on, and also stored in DeviceTypeManager, only
                    // when the launching intent supplied a non-empty one.
                    String typeName=getIntent().getStringExtra("device_type_str");
                    if(!StringUtils.isEmpty(typeName)){
                        intent.putExtra("device_type_str",typeName);
                        DeviceTypeManager.getInstance().setDeviceType(DeviceType.getDeviceType(typeName));
                    }
                    intent.putExtra("IS_BIND",true);
                    startActivity(intent);
                    // Pairing is stopped after the next screen starts; when SelectSceneActivity
                    // comes to the front, onPause stops the countdown.
                    stopPairing();
                } else
                    toast(operationResultType.getMessage());
            });
        });
    }

    public void getDevices() {
        navBar.post(() -> showLoading());
        ApiClient.getInstance().setDeviceData(TAG,deviceId, CommandBuilder.buildActionJson("GET_GATEWAY_DEVICE_LIST"), netEntity -> {
            ApiClient.getInstance().handleResult(netEntity,operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    List list = ResultUtils.getListFromResult(netEntity.getResultMap(), "device_list");
                    // A non-empty list ends the flow at its first LOCK entry, and an empty list
                    // shows the search hints and starts pairing. A non-empty list with no LOCK
                    // starts neither.
                    if (list == null || !list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            Map map = (Map) list.get(i);
                            if ("LOCK".equals(ResultUtils.getStringFromResult(map, "device_type"))) {
                                viewUtils.setVisible(R.id.tv_find_lock, true);
                                viewUtils.setVisible(R.id.tv_find_lock_tips, true);
                                addDevice(ResultUtils.getStringFromResult(map, "device_id"));
                                return;
                            }
                        }
                    }else{
                        viewUtils.setVisible(R.id.tv_search, true);
                        viewUtils.setVisible(R.id.tv_search_tips, true);
                        startPairing();
                    }
                } else
                    toast(operationResultType.getMessage());
            });
        });
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_device_net_cig;
    }

    @Override
    protected void initData() {
        // The screen opens with a check of already attached devices rather than going straight to
        // pairing.
        getDevices();
    }

    @Override
    protected void initView() {
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.net_config));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
        });
        // The gateway id used by every request in this activity.
        deviceId = getIntent().getStringExtra("intent_string");
        deviceTypeStr = getIntent().getStringExtra("device_type_str");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPolling();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels both the countdown and the gateway's pairing mode; onResume
        // only shows the counter label again.
        stopPolling();
        stopPairing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewUtils.setVisible(R.id.tv_second, true);
    }

    public void startPairing() {
        navBar.post(() -> showLoading());
        // Asks the gateway to pair for the remaining seconds, 120 on the first call; the countdown
        // starts only after this succeeds.
        ApiClient.getInstance().updateDeviceData(TAG, deviceId, CommandBuilder.buildActionField("SET_GATEWAY_DEVICE_MATCH_START", "time", String.valueOf(time)), netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS)
                    startPolling();
            });
        });
    }

    public void stopPairing() {
        // The result goes to handleResult with an empty callback, so nothing follows here on
        // either outcome.
        ApiClient.getInstance().updateDeviceData(TAG, deviceId, CommandBuilder.buildActionJson("SET_GATEWAY_DEVICE_MATCH_STOP"), netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, operationResultType -> {

            });
        });
    }
}
