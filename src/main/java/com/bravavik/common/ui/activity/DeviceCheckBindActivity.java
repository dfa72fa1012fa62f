/*
 * Waits up to two minutes for a newly set-up device to report that it is bound, showing step icons
 * and a seconds countdown meanwhile. Bind state arrives two ways: push messages through onMessage
 * while the screen is started, and a server poll every 30 seconds of the countdown. Both feed
 * bindStateAnalyze, or go straight to toBind when a known device finishes a Wi-Fi change. toBind
 * ignores device ids it has already handled, and resetTriggered ensures the reset-success dialog
 * is shown once. The outcome is the scene-selection screen for a new bind, a reset dialog for a
 * Wi-Fi change, a failure dialog for bad statuses, or bindFail when the timer runs out.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DeviceCheckBindActivity extends BaseActivity implements NotifyService.MessageListener {

    private final String TAG = DeviceCheckBindActivity.class.getSimpleName();
    /**
     * The countdown length in seconds (120). initData turns it into milliseconds for the timer.
     */
    private final int COUNT_DOWN_TIME = 2 * 60;
    private CountDownTimer checkBindTimer;
    /**
     * Device ids already passed to toBind, so repeated reports from polling and push do not open
     * the next screen twice.
     */
    private final List<String> deviceIdList = new ArrayList<>();
    /**
     * Set by whichever path first shows the reset-success dialog, whether bindStateAnalyze for
     * status 3 or toBind during a Wi-Fi reset. It keeps the dialog from appearing again.
     */
    private boolean resetTriggered = false;
    private DeviceType deviceType;//当前设备类型
    /**
     * Taken from the intent and never null after initView. The value "qr_scan" hides the second
     * step and changes when the third step starts spinning.
     */
    private String bindType;

    private void bindFail() {
        // The timer is stopped first so no further ticks trigger polls. No dialog is shown if the
        // activity is already finishing.
        stopCountDown();
        if (isFinishing()) {
            return;
        }
        DialogHelper.getInstance().showTwoButtonDialog(DeviceCheckBindActivity.this,
                getString(R.string.device_bind_fail_tip),
                getString(R.string.check_device_tip),
                getString(R.string.connect_device_return_home),
                getString(R.string.connect_device_retry), button -> {
                    // RIGHT passes Home, device list and browser activities to
                    // finishAllOtherActivity, while LEFT passes only Home.
                    if (button == DialogHelper.DialogButton.RIGHT) {
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceListActivity.class, BrowserActivity.class);
                    } else if (button == DialogHelper.DialogButton.LEFT) {
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                    }
                });
    }


    /**
     * 绑定状态监测（包含：成功（待激活）、更换WIFI成功、绑定失败）
     *
     * @param data：绑定数据（包含：绑定状态、设备ID）
     */
    private synchronized void bindStateAnalyze(Map<String, Object> data) {
        // An empty map means nothing to report and is ignored. Status 0 is also ignored, so the
        // countdown keeps waiting.
        if (!data.isEmpty()) {
            int bindStatus = ResultUtils.getIntFromResult(data, "bind_status");
            if (1 == bindStatus) {
                String deviceId = ResultUtils.getStringFromResult(data, "device_id");
                if (null == deviceType) {//如果设备类型为空，那么就弹框提示绑定失败
                    DialogHelper.getInstance().showMiddleButtonDialog(this, null,
                            getString(R.string.connect_bind_fail), getString(R.string.global_i_see),
                            button ->
                                    ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class));
                    return;
                }
                deviceType.setDeviceUUID(deviceId);
                toBind(deviceId);
            } else {
                // Every non-zero status other than 1 ends the wait. For example, 3 shows the
                // reset-success dialog once, 2 shows connect_bind_fail, and any other value such
                // as 4 shows connect_hint_device_bound.
                if (0 != bindStatus) {
                    stopCountDown();
                    if (3 == bindStatus) {
                        if (resetTriggered) {
                            // 防重复触发
                            return;
                        }
                        resetTriggered = true;
                        DialogHelper.getInstance().showMiddleButtonDialog(this, null,
                                getString(R.string.connect_reset_success),
                                getString(R.string.global_confirm2),
                                button ->
                                        ActivityUtils.getInstanse().finishAllOtherActivity(
                                                HomeActivity.class,
                                                DeviceInfoActivity.class,
                                                CameraSettingsActivity.class,
                                                DeviceSettingsActivity.class,
                                                LockSettingsActivity.class));
                    } else {
                        DialogHelper.getInstance().showMiddleButtonDialog(this, null,
                                2 == bindStatus ? getString(R.string.connect_bind_fail) : getString(R.string.connect_hint_device_bound), getString(R.string.global_i_see),
                                button ->
                                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class));
                    }
                }
            }
        }
    }

    /**
     * 查询是否绑定
     */
    private void checkDeviceBind() {
        // Queries the bind state for the current user. Results other than SUCCESS are dropped
        // silently, and the next poll 30 seconds later tries again.
        ApiClient.getInstance().checkDeviceBindStatus(TAG, "app", SessionController.getInstance().getUserId(), entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                if (result == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> data = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                    // During a Wi-Fi reset, a reply for the same device with status "1" or "3"
                    // skips bindStateAnalyze and goes straight to toBind. Here the status is
                    // compared as a string, whereas bindStateAnalyze reads it as an int.
                    if (null != deviceType && deviceType.isResetWifi() &&
                            !StringUtils.isEmpty(deviceType.getDeviceUUID()) &&
                            deviceType.getDeviceUUID().equals(ResultUtils.getStringFromResult(data, "device_id"))) {
                        String bindStatus = ResultUtils.getStringFromResult(data, "bind_status");
                        if ("1".equals(bindStatus) || "3".equals(bindStatus)) {//如果为3 更换WIFI
                            toBind(deviceType.getDeviceUUID());
                            return;
                        }
                    }
                    bindStateAnalyze(data);
                }
            });
        });
    }


    /**
     * 跳转绑定
     *
     * @param deviceId：设备ID
     */
    private synchronized void toBind(String deviceId) {
        // Synchronized together with bindStateAnalyze, so the check and the add happen as one step
        // when push and poll report the same id.
        if (deviceIdList.contains(deviceId)) {
            return;
        }
        deviceIdList.add(deviceId);
        // The third step is marked done even when deviceType is null and nothing further happens.
        viewUtils.setVisible(R.id.iv_tips_3, true);
        viewUtils.setImageResource(R.id.iv_tips_3, R.drawable.load_icon_success);
        viewUtils.setVisible(R.id.pb_progress_3, false);
        if (null == deviceType) {
            return;
        }
        //如果是重置WIFI，没有必要再走自定义设备场景流程
        if (deviceType.isResetWifi()) {
            if (resetTriggered) {
                return;
            }
            resetTriggered = true;
            stopCountDown();
            DialogHelper.getInstance().showMiddleButtonDialog(this, null,
                    getString(R.string.connect_reset_success),
                    getString(R.string.global_confirm2),
                    button ->
                            ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceInfoActivity.class,
                                    CameraSettingsActivity.class, DeviceSettingsActivity.class, LockSettingsActivity.class));
        } else {
            // The Handler is tied to the calling thread's Looper. During the 3000 ms delay the
            // countdown keeps running, but a repeat report of the same id stops at the
            // deviceIdList check.
            new Handler().postDelayed(() -> {
                stopCountDown();
                final Intent intent = new Intent(DeviceCheckBindActivity.this, SelectSceneActivity.class);
                // SelectSceneActivity receives the device id, the DeviceType, and IS_BIND set to
                // true. Afterwards, only Home and SelectScene are passed to
                // finishAllOtherActivity.
                intent.putExtra("intent_string", deviceId);
                intent.putExtra("DeviceType", deviceType);
                intent.putExtra("IS_BIND", true);
                startActivity(intent);
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, SelectSceneActivity.class);
            }, 3000);
        }
    }

    /**
     * 开始计时器
     */
    private void startCountDown() {
        // The timer is created in initData, so this does nothing if called before initData has
        // run.
        if (null != checkBindTimer) {
            checkBindTimer.start();
        }
    }

    /**
     * 停止计时器
     */

    private void stopCountDown() {
        // Safe to call repeatedly and before the timer exists. Timeout, failure, success, back and
        // destroy all call it.
        if (null != checkBindTimer) {
            checkBindTimer.cancel();
        }
    }

    @Override
    protected void initData() {
        TextView title = (TextView) viewUtils.getView(R.id.tv_wireless_title);
        String show = getString(R.string.connect_connecting_tip_new);
        // Highlights the literal "120" inside the title text. It matches COUNT_DOWN_TIME but is
        // not derived from it.
        String count = "120";
        TextColorUtil.matcherOneSearchText(title, getColor(R.color.app_main_color), null, show, count);
        // 120000 ms in total with a 1000 ms interval. onFinish leads to bindFail unless the timer
        // was cancelled first.
        checkBindTimer = new CountDownTimer(COUNT_DOWN_TIME * 1000L, 1000) {

            @Override
            public void onFinish() {
                runOnUiThread(this::handleTimeout);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates; for example, 89600 ms left shows 89.
                int seconds = (int) (millisUntilFinished / 1000);
                runOnUiThread(() -> updateCountDown(seconds));
            }

            private void handleTimeout() {
                bindFail();
            }

            private void updateCountDown(int seconds) {
                viewUtils.setText(R.id.tv_timer, String.valueOf(seconds));
                // Polls at every non-zero multiple of 30, for example 90, 60 and 30. Zero is
                // excluded because the timeout handles the end.
                if (seconds != 0 && seconds % 30 == 0) {
                    checkDeviceBind();
                }
                // The step icons only change on the first few ticks. Below 116 only the timer text
                // and polling are updated.
                if (seconds < 116) return;
                if (seconds == 119) {
                    viewUtils.setVisible(R.id.iv_tips_1, true);
                    viewUtils.setVisible(R.id.pb_progress_1, false);
                    viewUtils.setVisible(R.id.iv_tips_2, false);
                    viewUtils.setVisible(R.id.pb_progress_2, true);
                    // For qr_scan the second step's row is hidden in initView, so the third step
                    // starts spinning together with the second step.
                    if (bindType.equals("qr_scan")) {
                        viewUtils.setVisible(R.id.iv_tips_3, false);
                        viewUtils.setVisible(R.id.pb_progress_3, true);
                    }
                } else if (seconds == 116) {
                    viewUtils.setVisible(R.id.iv_tips_2, true);
                    viewUtils.setImageResource(R.id.iv_tips_2, R.drawable.load_icon_success);
                    viewUtils.setVisible(R.id.pb_progress_2, false);
                    // For other bind types the third step starts spinning only once the second
                    // step is marked done at 116 seconds.
                    if (!bindType.equals("qr_scan")) {
                        viewUtils.setVisible(R.id.iv_tips_3, false);
                        viewUtils.setVisible(R.id.pb_progress_3, true);
                    }
                }
            }
        };
        startCountDown();
    }


    @Override
    protected void initView() {
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        commonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                stopCountDown();
                finish();
            }
        });
        // May be null. bindStateAnalyze and toBind each check for that before using it.
        deviceType = DeviceTypeManager.getInstance().getDeviceType();
        bindType = getIntent().getStringExtra("bind_type");
        // Normalised to an empty string so the equals checks here and in the timer never run on
        // null.
        bindType = bindType == null ? "" : bindType;
        if (bindType.equals("qr_scan")) {
            viewUtils.setVisible(R.id.rl_tips_2, false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which may already have started finishing the activity. onDestroy stops
        // the timer again as well.
        stopCountDown();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_wirelessdevice_checkbind;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog and cancels the timer, so onFinish cannot call bindFail after
        // the activity is gone.
        DialogHelper.getInstance().dismissDialog();
        stopCountDown();
    }

    /***
     * 消息订阅
     *
     * @param msg: 消息体
     */
    @Override
    public void onMessage(String msg) {
        try {
            // Only SYSTEM_NOTIFY messages are handled. A message that fails to parse is printed
            // and dropped.
            HashMap<String, Object> resultMap = JsonUtils.jsonToMap(msg);
            String type = ResultUtils.getStringFromResult(resultMap, "type");
            if ("SYSTEM_NOTIFY".equals(type)) {
                // For a Wi-Fi reset, an online_status entry for the same device with status "1" or
                // "3" goes straight to toBind.
                if (null != deviceType && deviceType.isResetWifi()) {
                    if (!StringUtils.isEmpty(deviceType.getDeviceUUID())) {
                        Map<String, Object> onlineStatus = ResultUtils.getMapFromResult(resultMap, "online_status");
                        if (!onlineStatus.isEmpty() && deviceType.getDeviceUUID().equals(ResultUtils.getStringFromResult(onlineStatus, "device_id"))) {
                            String status = ResultUtils.getStringFromResult(onlineStatus, "status");
                            if ("1".equals(status) || "3".equals(status)) {//如果为3 更换WIFI
                                toBind(deviceType.getDeviceUUID());
                                return;
                            }
                        }
                    }
                }
                // All other SYSTEM_NOTIFY messages are passed on as the wait_bind_device map.
                // bindStateAnalyze ignores it if the map is empty.
                Map<String, Object> data = ResultUtils.getMapFromResult(resultMap, "wait_bind_device");
                bindStateAnalyze(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Push messages are received only between onStart and onStop. The timer and its polling
        // are not stopped in onStop and keep running.
        BaseContext.instance.addNotifyListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseContext.instance.removeNotifyListener(this);
    }
}
