/*
 * Runs the pairing of child devices to a gateway. The gateway id and type come from the starting
 * intent. initData starts pairing by sending a pair-module command, and a successful reply starts
 * a one-second countdown held in time. While the screen is between onStart and onStop, pushed
 * DEVICE_REPORT messages add newly found sub-devices to mDeviceData and the adapter, with no
 * duplicates. The user then picks one and confirms, which makes addDevice bind it and move on to a
 * result or scene screen. If the countdown reaches zero, a failure dialog appears, and onDestroy
 * cancels the countdown and sends the stop-pairing command.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.GatewayChildDeviceAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 网关子设备配对
 */
public class SmartGatewayCfgActivity extends BaseActivity
        implements NotifyService.MessageListener {
    private static final String TAG = SmartGatewayCfgActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;

    private GatewayChildDeviceAdapter adapter;

    private List<Map<String, Object>> mDeviceData;

    /**
     * Seconds left in the pairing window. Both the countdown display and the duration sent by
     * startPairing and stopPairing read it, so a later pairing call sends whatever is left rather
     * than 120.
     */
    private int time = 120;
    private final Handler handler = new Handler();

    private CommonNavBar navBar;
    /**
     * Set by stopPolling so that a tick already running does not post another one.
     */
    private boolean mIsStop = false;

    /**
     * One shared Runnable instance, so handler.removeCallbacks in stopPolling can match and cancel
     * the tick that was posted.
     */
    private final Runnable runPolling = this::polling;
    /**
     * Reused by both merge loops: it is reset to true for each incoming device and cleared when a
     * device with the same id is already listed.
     */
    private boolean mIsNewDevice = true;//是否为新设备
    private boolean isPairing = false;

    private String gatewayId;
    private String deviceTypeStr;

    /**
     * The isFinishing check keeps the dialog from being shown on a window that is already closing,
     * for example when the countdown ends while the user is leaving.
     */
    private void connectedFail() {
        if (isFinishing()) {
            return;
        }
        DialogHelper.getInstance().showTwoButtonDialog(this
                , getString(R.string.device_bind_fail_tip)
                , getString(R.string.check_device_tip)
                , getString(R.string.connect_device_return_home)
                , getString(R.string.connect_device_retry)
                , button -> {
                    // RIGHT keeps the home, device-list and browser screens on the stack and
                    // closes the rest. LEFT keeps only the home screen.
                    if (button == DialogHelper.DialogButton.RIGHT) {
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceListActivity.class, BrowserActivity.class);
                    } else if (button == DialogHelper.DialogButton.LEFT) {
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                    }
                });
    }

    /**
     * 初始化Rv
     */
    private void initRv() {
        mRecyclerView = (RecyclerView) viewUtils.getView(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GatewayChildDeviceAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 定时器，更新倒计时
     */
    private void polling() {
        LogAppUtils.logD(TAG, "polling");
        // The label shows the value before the decrement. Starting from 120, the first tick shows
        // "120s" and leaves 119, and the tick that shows "1s" leaves 0, stops reposting and
        // reports failure.
        viewUtils.setText(R.id.tv_second, time + "s");
        time--;
        // The next tick is posted only while stopPolling has not set mIsStop and time is still
        // above zero, so the tick that reaches zero is the last one and connectedFail runs once.
        if (!mIsStop && time > 0) {
            handler.postDelayed(runPolling, 1000);
        }
        if (time <= 0) {
            //配对失败
            connectedFail();
        }
    }


    private void startPolling() {
        mIsStop = false;
        // The first tick comes one second after pairing is confirmed. The count is not reset here,
        // so it resumes from the current value of time.
        handler.postDelayed(runPolling, 1000);
        viewUtils.setVisible(R.id.tv_second, true);
    }

    private void stopPolling() {
        mIsStop = true;
        if (runPolling != null) {
            handler.removeCallbacks(runPolling);
        }
        viewUtils.setVisible(R.id.tv_second, false);
    }

    /**
     * 添加设备
     */
    public void addDevice(String deviceType, String deviceId) {
        // Sends the bind-sub-device command with the chosen device id to the gateway, then routes
        // on the parsed result.
        showLoading();

        ApiClient.getInstance().updateDeviceData(TAG, gatewayId,
                CommandBuilder.buildBindSubDevice(0, deviceId), entity ->
                        ApiClient.getInstance().notifyResult(entity, result -> {
                            hideLoading();
                            // The lock check reads deviceTypeStr as it came from the intent,
                            // because it is overwritten with the child's type only in the other
                            // branch. Lock-type gateways go to the bind-result screen, and every
                            // other type goes to scene selection.
                            if (result == Cfg.OperationResultType.SUCCESS) {
                                //成功
                                //是否是密码锁
                                if (!StringUtils.isEmpty(deviceTypeStr) &&
                                        (DeviceType.lockHasGateway(DeviceType.getDeviceType(deviceTypeStr))
                                                || "F5Pro".equals(deviceTypeStr)
                                                || "LOCK".equals(deviceTypeStr))) {
                                    //绑定结果
                                    startActivity(new Intent(this, BindSamrtGatewayResultActivity.class));
                                    finish();
                                } else {
                                    //选择场景
                                    Intent intent = new Intent(this, SelectSceneActivity.class);
                                    // The scene screen gets the gateway id as device_id and the
                                    // child id as intent_string. The child's type is also set in
                                    // DeviceTypeManager so the next screen can read it.
                                    intent.putExtra("device_id", gatewayId);
                                    intent.putExtra("intent_string", deviceId);
                                    this.deviceTypeStr = deviceType;
                                    if (!StringUtils.isEmpty(deviceType))
                                        DeviceTypeManager.getInstance().setDeviceType(DeviceType.getDeviceType(deviceTypeStr));
                                    intent.putExtra("IS_BIND", true);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                hideLoading();
                                toast(result.getMessage());
                            }
                        }));
    }

    /**
     * 上报数据时，查找设备
     */
    public void findDevice() {
        // Asks the server which devices the gateway has found and merges the "data" list using the
        // same rules as onMessage, except that entries are matched by device_id.
        ApiClient.getInstance().findGateway(TAG, gatewayId, entity ->
                ApiClient.getInstance().notifyResult(entity, result -> {
                    if (result == Cfg.OperationResultType.SUCCESS) {
                        List<Map<String, Object>> list_new = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                        if (!list_new.isEmpty()) {
                            // On the first batch the hint text is shown and the confirm button is
                            // enabled, because from now on there is something to select.
                            if (mDeviceData.isEmpty()) {
                                viewUtils.setVisible(R.id.tv_search_add_tips, true);
                                mDeviceData.addAll(list_new);
                                adapter.addAll(mDeviceData);
                                viewUtils.setEnabled(R.id.tv_send_wifi, true);
                            } else {
                                for (Map<String, Object> data : list_new) {
                                    mIsNewDevice = true;
                                    String ls = ResultUtils.getStringFromResult(data, "device_id");
                                    // Entries are compared against the adapter's current rows, and
                                    // new ones are appended to mDeviceData. replaceAll then
                                    // redraws the whole list once rather than once per device.
                                    for (Map<String, Object> item : adapter.getAllData()) {
                                        if (ls.equals(item.get("device_id"))) {
                                            mIsNewDevice = false;
                                            break;
                                        }
                                    }
                                    if (mIsNewDevice) {
                                        mDeviceData.add(data);
                                    }
                                }
                                adapter.replaceAll(mDeviceData);
                            }
                        }
                    } else {
                        toast(result.getMessage());
                    }
                }));
    }

    /**
     * 获取设备列表
     */
    public void getDevices() {
        // Loading is queued through navBar.post so that it runs on the UI thread after the current
        // work.
        navBar.post(this::showLoading);

        // Requests the gateway's existing child list under device_list and shows it before pairing
        // starts.
        ApiClient.getInstance().setDeviceData(TAG, gatewayId,
                CommandBuilder.buildActionJson("GET_GATEWAY_DEVICE_LIST"), entity ->
                        ApiClient.getInstance().notifyResult(entity, result -> {
                            hideLoading();
                            if (result == Cfg.OperationResultType.SUCCESS) {
                                //成功
                                List<Map<String, Object>> list = ResultUtils.getListFromResult(entity.getResultMap()
                                        , "device_list");

                                if (list != null && list.isEmpty()) {
                                    startPairing();
                                } else {
                                    //添加到列表
                                    adapter.addAll(list);
                                }
                                //开始配对
                                startPairing();
                            } else {
                                toast(result.getMessage());
                            }
                        }));
    }

    @Override
    protected void initData() {
        startPairing();
    }

    @Override
    protected void initView() {
        // Must exist before any report or query callback arrives, because the merge code checks
        // whether it is empty.
        mDeviceData = new ArrayList<>();
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.select_btn_nav_icon_home, getString(R.string.connect_gateway_wifi));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
            }
        });
        viewUtils.setOnClickListener(R.id.tv_send_wifi, this);

        // Both extras may be absent. In that case gatewayId is null in the commands and the
        // lock-type checks all fail.
        gatewayId = getIntent().getStringExtra("device_id");
        deviceTypeStr = getIntent().getStringExtra("device_type");

        initRv();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_gateway_cfg;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_wifi) {
            //确定
            if (adapter.getSelPosition() >= 0) {
                Map<String, Object> map = adapter.getAllData().get(adapter.getSelPosition());
                //添加设备
                addDevice(ResultUtils.getStringFromResult(map, "subdev_type")
                        , ResultUtils.getStringFromResult(map, "subdev_id"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick or failure dialog runs after destruction, then tells
        // the gateway to leave pairing mode.
        stopPolling();
        stopPairing();
        stopPolling();
        stopPairing();
    }

    @Override
    public void onMessage(String msg) {
        //收到后台下发的状态变更
        LogAppUtils.logD(TAG, "msg: " + msg);
        try {
            // A message that is not valid JSON is printed and ignored, and so is any message whose
            // type is not DEVICE_REPORT or whose data is empty.
            Map<String, Object> map = JsonUtils.jsonToMap(msg);
            if ("DEVICE_REPORT".equals(map.get("type"))) {
                Map<String, Object> params = (Map<String, Object>) map.get("data");
                if (params == null || params.isEmpty())
                    return;
                List<Map<String, Object>> list = ResultUtils.getListFromResult(params, "find_subdev_list");
                // The list is read on the calling thread, but mDeviceData and the views are
                // changed only inside runOnUiThread. Example: if A is already listed and a report
                // brings [A, B], only B is appended and the adapter shows [A, B].
                runOnUiThread(() -> {
                    if (!list.isEmpty()) {
                        if (mDeviceData.isEmpty()) {
                            viewUtils.setVisible(R.id.tv_search_add_tips, true);
                            mDeviceData.addAll(list);
                            adapter.addAll(mDeviceData);
                            viewUtils.setEnabled(R.id.tv_send_wifi, true);
                        } else {
                            for (Map<String, Object> data : list) {
                                mIsNewDevice = true;
                                String ls = ResultUtils.getStringFromResult(data, "subdev_id");
                                for (Map<String, Object> item : adapter.getAllData()) {
                                    if (ls.equals(item.get("subdev_id"))) {
                                        mIsNewDevice = false;
                                        break;
                                    }
                                }
                                if (mIsNewDevice) {
                                    mDeviceData.add(data);
                                }
                            }
                            adapter.replaceAll(mDeviceData);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the countdown label visible again each time the screen returns to the foreground.
        viewUtils.setVisible(R.id.tv_second, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered only while the activity is started, so reports pushed while
        // it is stopped are never seen.
        BaseContext.instance.addNotifyListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseContext.instance.removeNotifyListener(this);
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        //保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //开始配对
    public void startPairing() {
        navBar.post(this::showLoading);

        // The first argument 1 starts pairing. Next comes the remaining time, and the last
        // argument is 1 for lock-type gateways and 0 otherwise. If the call fails, no countdown
        // starts and no message is shown.
        ApiClient.getInstance().updateDeviceData(TAG, gatewayId,
                CommandBuilder.buildPairModule(1, time
                        ,
                        DeviceType.L6PH.getDeviceTAG().equals(deviceTypeStr)
                                || "LOCK".equals(deviceTypeStr)
                                || DeviceType.lockHasGateway(DeviceType.getDeviceType(deviceTypeStr))
                                || "F5Pro".equals(deviceTypeStr) ? 1 : 0), entity ->
                        ApiClient.getInstance().notifyResult(entity, result -> {
                            hideLoading();
                            if (result == Cfg.OperationResultType.SUCCESS) {
                                //开始定时器，进行配对超时判断
                                startPolling();
                            }
                        }));
    }

    //停止配对
    public void stopPairing() {
        // Same command with 0 to end pairing. The result is ignored, because this runs during
        // teardown.
        ApiClient.getInstance().updateDeviceData(TAG, gatewayId,
                CommandBuilder.buildPairModule(0, time
                        ,
                        DeviceType.L6PH.getDeviceTAG().equals(deviceTypeStr)
                                || "LOCK".equals(deviceTypeStr)
                                || DeviceType.lockHasGateway(DeviceType.getDeviceType(deviceTypeStr))
                                || "F5Pro".equals(deviceTypeStr) ? 1 : 0), entity -> ApiClient.getInstance().notifyResult(entity, result -> {
                }));
    }
}
