/*
 * Controls one smart-socket sub-device of a camera or gateway, which is passed in through the
 * intent together with a device-list item. The screen queries the power switch state through
 * ApiClient and switches it from the nav bar. It sends countdown-off tasks to the device and runs
 * a local one-second countdown display. Pushed DEVICE_REPORT messages from the notify listener
 * refresh the switch state without a new query. initView reads camera and item, so
 * setContentViewAfter must assign them before it runs.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.TimeFormatUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 智能插座
 */

public class SmartSocketActivity extends BaseActivity implements NavView.OnNavCheckedListener{
    /**
     * Used as the log tag and as the request tag on every ApiClient call.
     */
    private static final String TAG = SmartSocketActivity.class.getSimpleName();
    private NavView navView;
    private TimePickerManager timeBottomDialog;
    /**
     * Remaining countdown in seconds. polling lowers it by one on each tick.
     */
    private int time;//倒计时时长
    private final Handler handler = new Handler();
    /**
     * Kept as one stored instance so that removeCallbacks matches the Runnable that was posted. A
     * new method reference would not be equal and could not be removed.
     */
    private final Runnable runPolling = this::polling;
    /**
     * When true, a tick that is already running does not post the next one.
     */
    private boolean mIsStop = false;
    private CommonNavBar navBar;

    private CameraDevice2 camera;
    private Map<String, Object> item;

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_socket;
    }

    @Override
    protected void initView() {
        viewUtils.getView(R.id.status_bar).getLayoutParams().height = DensityUtils.getStatusBarHeight(this);

        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);

        // Shared devices get an empty right icon, so no settings icon is shown for them.
        if (camera.getIsShare()) {
            navBar.setWhiteIcon(R.drawable.pic_icon_back_n, "", getString(R.string.smart_socket));
        } else {
            navBar.setWhiteIcon(R.drawable.pic_icon_back_n, R.drawable.selector_setting_opera_white, getString(R.string.smart_socket));
        }
        navBar.setTitle(camera.getChildDeviceType().getDeviceName());
        navBar.setTitleColor(R.color.color_white);
        navBar.setBG(R.color.color_202a4e);
        navBar.setOnNavBarClick(viewButton -> {
            if (viewButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (viewButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Debounces the settings button so quick taps do not open the screen twice.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, DeviceSettingsActivity.class);
                intent.putExtra("intent_bean", camera);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
            }
        });
        // A device_status of "1" shows online and "2" shows sleep. Any other value, including a
        // missing one, shows offline.
        viewUtils.setText(R.id.tv_device_status, "1".equals(item.get("device_status")) ? getString(R.string.global_online) : getString("2".equals(item.get("device_status")) ? R.string.global_sleep : R.string.global_offline));
        // Only the online status "1" gets the socket background; sleep and offline share the
        // offline colour.
        viewUtils.setBackgroundRes(R.id.constraint_layout, "1".equals(item.get("device_status")) ? R.color.socket_bg : R.color.offline_bg_color);

        navView = (NavView) viewUtils.getView(R.id.device_info_ctrl_bar);
        navView.setOnCheckedChangeListener(this);
    }

    /**
     * A single field instance lets onDestroy remove exactly the listener that initData added.
     */
    private final NotifyService.MessageListener notifyListener = this::onNotifyMsg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseContext.instance.removeNotifyListener(notifyListener);
    }

    @Override
    protected void initData() {
        // Paired with the removal in onDestroy.
        BaseContext.instance.addNotifyListener(notifyListener);
        timeBottomDialog = new TimePickerManager(this, getString(R.string.timer_close), getString(R.string.global_cancel), getString(R.string.global_complete), new TimePickerManager.TimePickerCallback() {
            @Override
            public void selectNegative() {

            }

            @Override
            public void selectPositive() {

            }

            @Override
            public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                // A zero duration (0 h 0 min) is rejected with a toast, and no task is sent.
                if (select_1_value == 0 && select_2_value == 0) {
                    toast(getString(R.string.timer_delay_time_not_00));
                    return;
                }
                // The converted time is in seconds. For example, 1 h 30 min gives 3600 + 1800 =
                // 5400.
                time = select_1_value * 60 * 60 + select_2_value * 60;
                // The local display starts before the server confirms. The task sent turns
                // pri_switch to "0" (off) when the time runs out.
                startPolling();
                setCounDown(time, "pri_switch", "0", "", "");
            }
        });

        // the countdown is picked in hours and minutes
        timeBottomDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(getString(R.string.global_hour), -1),
                new TimePickerManager.TimeScrollItem(getString(R.string.global_minute), -1));

        //获取插座状态
        getDeviceStatus();
    }

    /**
     * Shows the current value first and then lowers it. With time = 1, it shows 1 and drops to 0.
     * The next tick is posted, then stopPolling removes it and hides the countdown views.
     */
    private void polling() {
        viewUtils.setText(R.id.tv_timing_sum, TimeFormatUtils.formatSeconds(time));
        time--;
        if (!mIsStop) {
            handler.postDelayed(runPolling, 1000);
        }
        if (time <= 0) {
            stopPolling();
        }
    }

    private void startPolling() {
        mIsStop = false;
        // Clears any pending tick so that a second start does not run two tick chains at once.
        handler.removeCallbacks(runPolling);
        handler.postDelayed(runPolling, 1000);
        viewUtils.setVisible(R.id.tv_timing_sum, true);
        viewUtils.setVisible(R.id.tv_time_tips, true);
    }

    private void stopPolling() {
        mIsStop = true;
        // runPolling is a final field that is assigned at construction, so this check always
        // passes.
        if (runPolling != null) {
            handler.removeCallbacks(runPolling);
        }
        viewUtils.setVisible(R.id.tv_timing_sum, false);
        viewUtils.setVisible(R.id.tv_time_tips, false);
    }


    /**
     * * 查询设备的状态 插座
     */
    public void getDeviceStatus() {
        // Reads only the power_switch key of this sub-device. A value of 1 means on, and any other
        // value is shown as off.
        showLoading();
        @SuppressWarnings("unchecked")
        String cmd = CommandBuilder.buildSubDeviceKeys(camera.getChildDeviceId(),new String[]{"power_switch"});
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), cmd, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                @SuppressWarnings("unchecked")
                Map<String, Object> resultMap=ResultUtils.getMapFromResult(entity.getResultMap(),"data");
                int state = ResultUtils.getIntFromResult(resultMap,"power_switch");
                // Nav button 0 is the power switch.
                navView.setBtnCheck(0, 1 == state);
                viewUtils.setText(R.id.tv_status, getString(1 == state ? R.string.socket_opened : R.string.socket_closed));
                viewUtils.setImageResource(R.id.tv_image, 1 == state ? R.drawable.socket_pic_on : R.drawable.socket_pic_off);
            }
        }));
    }

    /***
     * 查询设备的倒计时
     *
     */
    public void getDeviceCounStatus() {
        // showLoading is queued on the view rather than called directly, unlike the other
        // requests.
        navView.post(this::showLoading);
        @SuppressWarnings("unchecked")
        String cmd = CommandBuilder.buildSubDeviceKeys(camera.getChildDeviceId(),new String[]{"sink_countdown"});
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), cmd, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                @SuppressWarnings("unchecked")
                Map<String, Object> resultMap=ResultUtils.getMapFromResult(entity.getResultMap(),"data");
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) ResultUtils.getListFromResult(resultMap,"countdown_list");
                if(!list.isEmpty()){
                    String countDown=ResultUtils.getStringFromResult(list.get(0),"countdown");
                    if(!TextUtils.isEmpty(countDown)){
                        // The countdown string is taken as seconds. A non-numeric string makes
                        // parseInt throw.
                        time = Integer.parseInt(countDown);
                        startPolling();
                    }
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.transparent);
        // Both extras are read with casts, so a wrong type in the intent fails here.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        item = (Map<String, Object>) getIntent().getSerializableExtra("DEVICE_ITEM");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the settings screen (request 100) is handled. The title is
        // refreshed only when the returned device is non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            CameraDevice2 item = (CameraDevice2) data.getSerializableExtra("intent_bean");
            camera = item;
            if(camera !=null) {
                navBar.setTitle(camera.getChildDeviceType().getDeviceName());
            }
        }
    }

    private void onNotifyMsg(String msg) {
        LogAppUtils.logD(TAG, "msg: " + msg);
        try {
            Map<String, Object> map = JsonUtils.jsonToMap(msg);
            Object type = map.get("type");
            // Only DEVICE_REPORT messages whose subdev_id equals this device's id reach
            // notifyData. Parse errors are printed and the message is dropped.
            if ("DEVICE_REPORT".equals(type)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) map.get("data");
                if (m != null && !m.isEmpty() && camera.getDeviceOrChildId().equals(m.get("subdev_id"))) {
                    notifyData(m);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops and hides the local countdown. onResume does not restart it.
        stopPolling();
    }

    /**
     * Pushed reports can carry other keys, so the switch UI is updated only when power_switch is
     * present and non-empty.
     */
    private void notifyData(Map<String, Object> map) {
        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(map,"power_switch"))) {
            int type = ResultUtils.getIntFromResult(map,"power_switch");
            navView.setBtnCheck(0, 1 == type);
            viewUtils.setText(R.id.tv_status, getString(1 == type ? R.string.socket_opened : R.string.socket_closed));
            viewUtils.setImageResource(R.id.tv_image, 1 == type ? R.drawable.socket_pic_on : R.drawable.socket_pic_off);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCheckedChanged(int viewId, boolean isChecked) {
        // Button indexes map to actions: 1 opens the timing screen, 0 toggles power, and 2 opens
        // the countdown picker.
        if (1 == viewId) {
            Intent intent = new Intent(this, TimingActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (0 == viewId) {
            // The checked state maps to the command value: "1" for on and "0" for off.
            String cmdType = isChecked ? "1" : "0";
            setDeviceStatus(viewId, cmdType);

        } else if (2 == viewId) {
            timeBottomDialog.show();
        }
    }

    /**
     * 是开启  还是关闭  开关
     */
    public void setDeviceStatus(int viewId, String cmdType) {
        showLoading();
        @SuppressWarnings("unchecked")
        String cmd = CommandBuilder.buildMap(new String[]{"subdev_id","power_switch"},camera.getChildDeviceId(),Integer.parseInt(cmdType));
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), cmd, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // The UI follows the sent value only after success. On failure, only the error
                // toast is shown.
                navView.setBtnCheck(viewId, "1".equals(cmdType));
                viewUtils.setText(R.id.tv_status, getString("1".equals(cmdType) ? R.string.socket_opened : R.string.socket_closed));
                viewUtils.setImageResource(R.id.tv_image, "1".equals(cmdType) ? R.drawable.socket_pic_on : R.drawable.socket_pic_off);
            } else {
                ToastUtils.getInstance().showOneToast(type.getMessage());
            }
        }));
    }

    /**
     * Sends a countdown task for time seconds that sets key to cmdType, plus an optional second
     * pair. On success, the returned task id is committed to preferences under key, for example
     * "pri_switch". A toast with the result message is shown in every case.
     */
    public void setCounDown(int time, String key, String cmdType, String key1, String cmdType1) {
        showLoading();
        String cmd = CommandBuilder.buildGatewayAddCountdownTask(camera.getChildDeviceId(),String.valueOf(time), key, cmdType, key1, cmdType1);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), cmd, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                String id = ResultUtils.getStringFromResult(entity.getResultMap(),"id");
                if (!StringUtils.isEmpty(id)) {
                    PreferenceHelper.getInstance(this).putStringCommit(key, id);
                }
            }
            ToastUtils.getInstance().showOneToast(type.getMessage());
        }));
    }

}
