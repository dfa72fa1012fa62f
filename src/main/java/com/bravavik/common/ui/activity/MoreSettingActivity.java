/*
 * Shows a camera's scheduled auto-restart settings (on/off switch, restart time, weekdays) and a
 * manual restart button. The camera and whether it supports auto-restart come from the launching
 * intent. When both hold and the camera is online, the current "device_auto_reboot" values are
 * read once to fill the widgets. Each later edit to the switch, time or weekdays sends the whole
 * "device_auto_reboot" map: the changed value plus the other two read back from the widgets, so
 * those widgets act as the shared state. The schedule area is measured after layout, hidden, and
 * then animated open or closed as the switch changes.
 */
package com.bravavik.common.ui.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.WeekRepeatChooseView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MoreSettingActivity extends BaseActivity {

    /**
     * Passed as the request tag on every ApiClient call made here.
     */
    private final String TAG = MoreSettingActivity.class.getSimpleName();

    private CameraDevice2 camera;
    private CommonNavBar navBar;
    private EntryView evScheduleRestarts;
    private EntryView evScheduleTime;
    private WeekRepeatChooseView wrcSelect;
    /**
     * Read from the intent with a default of false; it gates the status query and whether the
     * restart section is shown.
     */
    private boolean isSupportAutoReboot = false;

    /**
     * Laid-out height of the schedule area, captured once in initLinearLayout's posted callback;
     * it stays 0 until that callback runs.
     */
    private int mLayoutHeight;
    private TimePickerManager startTimeDialog;
    /**
     * The "00" pattern pads hours and minutes to two digits, e.g. 7 becomes "07".
     */
    private DecimalFormat hmDecimal;

    @Override
    protected int setContentById() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
        isSupportAutoReboot = getIntent().getBooleanExtra("isSupportAutoReboot",false);
        hmDecimal = new DecimalFormat("00");
    }

    @Override
    protected void initData() {
        // An offline camera is not queried, so the widgets keep their layout defaults.
        if (camera.isOnLine()) {
            getDeviceStatus();
        }
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back,null,getString(R.string.setting_device_global_more));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        initLinearLayout();
        evScheduleRestarts = viewUtils.getView(R.id.ev_schedule_restarts);
        evScheduleTime = viewUtils.getView(R.id.ev_schedule_time);
        wrcSelect = viewUtils.getView(R.id.wrcSelect);

        // The restart section is shown only for cameras that support auto-restart, and its
        // explanatory text differs between the two cases.
        if(isSupportAutoReboot){
            viewUtils.setVisible(R.id.setting_restart_ly,true);
            viewUtils.setText(R.id.setting_restart_content,getString(R.string.tip_restart_has_auto_content));
        }else{
            viewUtils.setVisible(R.id.setting_restart_ly,false);
            viewUtils.setText(R.id.setting_restart_content,getString(R.string.tip_restart_content));
        }

        wrcSelect.setOnCheckListener(new WeekRepeatChooseView.OnWeekChangeListener() {
            @Override
            public void onWeekChanged(int pos, List<String> chooseList) {
                // An offline camera cannot accept the change, so the tapped day is reverted with
                // failedReset before any request is made.
                if (!camera.isOnLine()) {
                    wrcSelect.failedReset(pos);
                    ToastUtils.getInstance().showOneToast(getString(R.string.tip_device_not_online));
                    return;
                }
                // Joins the per-day entries into one cycle string, the reverse of the split in
                // getDeviceStatus, e.g. seven entries "1","0","0","0","0","0","1" give "1000001".
                StringBuilder cycle = new StringBuilder();
                for (String value : chooseList) {
                    cycle.append(value);
                }
                setScheduleWeek(pos,cycle.toString());
            }
        });
        evScheduleRestarts.setSwitchCheckListener((v, isChecked) -> {
            // The toggled view itself is passed on so the response handler can confirm or roll
            // back its checked state.
            int state = isChecked ? 1 : 0;
            setDeviceStatus(v, state);
        });
        evScheduleTime.setOnClickListener(v -> {
            if (!camera.isOnLine()) {
                ToastUtils.getInstance().showOneToast(getString(R.string.tip_device_not_online));
                return;
            }
            String time = evScheduleTime.getRightText();
            // An empty label falls back to "00:00", so the picker then opens at hour 0 and minute
            // 0.
            if (TextUtils.isEmpty(time)) {
                time = "00:00";
            }
            // Splits e.g. "07:30" into "07" and "30", which preset picker columns 1 and 2 as 7 and
            // 30; with fewer than two parts the picker keeps its previous positions.
            String[] s = time.split(":");
            if (s.length > 1) {
                startTimeDialog.setPosition(1, Integer.parseInt(s[0]));
                startTimeDialog.setPosition(2, Integer.parseInt(s[1]));
            }
            startTimeDialog.show();
        });
        initTimeDialog();
        viewUtils.getView(R.id.setting_restart_bt).setOnClickListener(v -> {
            if (!camera.isOnLine()) {
                ToastUtils.getInstance().showOneToast(getString(R.string.tip_device_not_online));
                return;
            }
            DialogHelper.getInstance().showTwoButtonDialog(MoreSettingActivity.this,
                    null,
                    getResources().getString(R.string.make_sure_reboot_device_text),
                    getResources().getString(R.string.global_cancel),
                    getResources().getString(R.string.global_confirm),
                    button -> {
                        if (button == DialogHelper.DialogButton.RIGHT) {
                            restartDevice();
                        }
                    });
        });
        // The enabled state is set once from the online status at view creation and is not updated
        // afterwards.
        viewUtils.getView(R.id.setting_restart_bt).setEnabled(camera.isOnLine());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Makes the view visible first so the height change can be seen, then sets its layout height
     * on each animation frame from start to end over 300 ms; a collapse ends at height 0 while the
     * view stays VISIBLE.
     */
    private void createValueAnimator(View view, int start, int end) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) value;
            view.setLayoutParams(layoutParams);
        });
        animator.setDuration(300);
        animator.start();
    }

    private void getDeviceStatus() {
        // Cameras without auto-restart support have no schedule to read.
        if (!isSupportAutoReboot){
            return;
        }
        showLoading();
        // Builds a query for the single key "device_auto_reboot" and sends it through
        // setDeviceData; the response map is read under the same key.
        String data = CommandBuilder.buildSubDeviceKeys("", new String[]{"device_auto_reboot"});
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), data, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                Map<?, ?> entity1 = ResultUtils.getMapFromResult(entity.getResultMap(), "device_auto_reboot");
                // A missing "switch" counts as off (0); any other value is cast straight to int.
                int switchStatus = Objects.isNull(entity1.get("switch")) ? 0 : (int) entity1.get("switch");
                evScheduleRestarts.setSwitchChecked(1 == switchStatus);
                // Only an enabled schedule expands the area; otherwise it stays GONE as
                // initLinearLayout left it.
                if (1 == switchStatus) {
                    open2CloseAnimator(1 == switchStatus, (ViewGroup) viewUtils.getView(R.id.setting_schedule_ly), mLayoutHeight);
                }
                // A missing or empty time becomes "0000", and a colon is inserted after the hour
                // digits, e.g. "0730" becomes "07:30".
                String timer = (entity1.get("time") == null || Objects.equals(entity1.get("time"), "")) ? "0000" : (String) entity1.get("time");
                StringBuilder time = new StringBuilder(timer);
                evScheduleTime.setRightMoreText(time.insert(2, ":").toString());
                // A missing cycle becomes seven "0" characters, and each character becomes one
                // list entry for the week widget, e.g. "1010000" gives
                // "1","0","1","0","0","0","0".
                String cycle = Objects.isNull(entity1.get("cycle")) ? "0000000" : (String) entity1.get("cycle");
                List<String> camera = new ArrayList<>();
                for (int i = 0; i < cycle.length(); i++) {
                    camera.add(String.valueOf(cycle.charAt(i)));
                }
                wrcSelect.setWeekChoose(camera);
            } else {
                toast(type.getMessage());
            }
        }));
    }

    private void initLinearLayout(){
        LinearLayout scheduleLy = viewUtils.getView(R.id.setting_schedule_ly);
        // Remember the laid-out height for the expand animation, then collapse the area
        scheduleLy.post(() -> {
            mLayoutHeight = scheduleLy.getHeight();
            scheduleLy.setVisibility(View.GONE);
        });
    }

    private void initTimeDialog() {
        startTimeDialog = new TimePickerManager(this, getString(R.string.title_setting_time), getString(R.string.global_cancel), getString(R.string.global_confirm2),
                new TimePickerManager.TimePickerCallback() {
                    @Override
                    public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                        // Uses the first two selected values as hour and minute, padded and
                        // concatenated without a colon, e.g. 7 and 5 give "0705".
                        StringBuilder time = new StringBuilder().append(hmDecimal.format(select_1_value)).append(hmDecimal.format(select_2_value));
                        setScheduleTime(time);
                    }

                    @Override
                    public void selectNegative() {
                    }

                    @Override
                    public void selectPositive() {
                    }
                });
        // Configures the picker with hour and minute columns, matching the two values the callback
        // reads.
        startTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute,
                new TimePickerManager.TimeScrollItem(getString(R.string.global_hour), R.color.app_main_color),
                new TimePickerManager.TimeScrollItem(getString(R.string.global_minute), R.color.app_main_color)
        );
    }

    /**
     * Picks the animation direction: from 0 up to the measured height to open, or back down to 0
     * to close.
     */
    private void open2CloseAnimator(boolean isOpen, ViewGroup view, int mLayoutHeight) {
        if (isOpen) {
            createValueAnimator(view, 0, mLayoutHeight);
        } else {
            createValueAnimator(view, mLayoutHeight, 0);
        }
    }

    private void restartDevice() {
        showLoading();
        if (!camera.isOnLine()) {
            ToastUtils.getInstance().showOneToast(getString(R.string.tip_device_not_online));
            return;
        }
        // Sends the "set_reboot" command with value 0 through updateDeviceData; the result message
        // is shown whether it succeeds or fails.
        String data = CommandBuilder.buildMap(new String[]{"set_reboot"}, 0);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), data, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            toast(type.getMessage());
        }));
    }

    /**
     * Sends the new switch state with the current weekday cycle and the time label with its colon
     * stripped, e.g. "07:30" becomes "0730".
     */
    private void setDeviceStatus(View v, int disPlayStateInt) {
        if (!camera.isOnLine()) {
            ToastUtils.getInstance().showOneToast(getString(R.string.tip_device_not_online));
            return;
        }
        Map<String, Object> resultMap = new ArrayMap<>();
        Map<String, Object> devicesMap = new ArrayMap<>();
        devicesMap.put("switch", disPlayStateInt);
        devicesMap.put("cycle", wrcSelect.getDayArray());
        devicesMap.put("time", evScheduleTime.getRightText().replace(":",""));
        resultMap.put("device_auto_reboot", devicesMap);
        String data = CommandBuilder.toJson(resultMap);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(),data,entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            // On success the switch is set to the requested state and the schedule area animates
            // to match; on failure the switch is set to the opposite of the request, undoing the
            // user's toggle.
            if (type == Cfg.OperationResultType.SUCCESS) {
                ((EntryView) v).setSwitchChecked(1 == disPlayStateInt);
                open2CloseAnimator(disPlayStateInt == 1, viewUtils.getView(R.id.setting_schedule_ly), mLayoutHeight);
            } else {
                ((EntryView) v).setSwitchChecked(1 != disPlayStateInt);
            }
            toast(type.getMessage());
        }));
    }

    /**
     * Keeps the current switch and cycle and replaces only the time, e.g. "0705"; the request goes
     * to getDeviceOrChildId, not getCameraId.
     */
    private void setScheduleTime(StringBuilder time){
        Map<String, Object> resultMap = new ArrayMap<>();
        Map<String, Object> devicesMap = new ArrayMap<>();
        devicesMap.put("switch", evScheduleRestarts.getSwitchChecked() ? 1 : 0);
        devicesMap.put("cycle", wrcSelect.getDayArray());
        devicesMap.put("time", time.toString());
        resultMap.put("device_auto_reboot", devicesMap);
        String data = CommandBuilder.toJson(resultMap);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(),data,entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // The label changes only after the device accepts the time; insert mutates the
                // builder, turning "0705" into "07:05".
                evScheduleTime.setRightMoreText(time.insert(2, ":").toString());
            }
            toast(type.getMessage());
        }));
    }

    /**
     * Keeps the current switch and time label (colon removed) and replaces only the cycle; as with
     * the time, the request goes to getDeviceOrChildId.
     */
    private void setScheduleWeek(int pos, String cycleStr) {
        Map<String, Object> resultMap = new ArrayMap<>();
        Map<String, Object> devicesMap = new ArrayMap<>();
        devicesMap.put("switch", evScheduleRestarts.getSwitchChecked() ? 1 : 0);
        devicesMap.put("cycle", cycleStr);
        devicesMap.put("time", evScheduleTime.getRightText().replace(":",""));
        resultMap.put("device_auto_reboot", devicesMap);
        String data = CommandBuilder.toJson(resultMap);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), data, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            // On failure the tapped day is reverted so the widget again matches the device.
            if (type != Cfg.OperationResultType.SUCCESS) {
                wrcSelect.failedReset(pos);
            }
            toast(type.getMessage());
        }));
    }

}
