/*
 * Edits a device's timed alarm window, stored under the timing_alarm_time key as a start-end
 * string such as 08:00-18:30, where 00:00-00:00 means off. onStart reads the value from the
 * device, and setTimeAlertUI parses it into the startTime and endTime fields and sets the switch
 * and rows. The switch writes either the full day or off. Each picker writes its new time paired
 * with the other field's current value. All writes go through setTimeAlert, which changes the
 * fields and views only after the device reports success, so the fields hold the last confirmed
 * value.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.Map;

public class TimeAlertActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    /**
     * The same key is used to request the alarm window, to read it from the reply and to write it.
     */
    private final String TIME_ALERT = "timing_alarm_time";
    private static final String TAG = TimeAlertActivity.class.getSimpleName();
    private EntryView evTimeAlert;
    private EntryView evStartTime;
    private EntryView evEndTime;
    private CameraDevice2 camera;
    private TimePickerManager startTimeDialog;
    private TimePickerManager endTimeDialog;
    /**
     * Current start and end as HH:mm. Only setTimeAlertUI replaces them; the pickers read them to
     * preset their columns and to build the pair to send.
     */
    private String startTime = "00:00";
    private String endTime = "00:00";
    @Override
    protected int setContentById() {
        return R.layout.activity_time_alert;
    }

    @Override
    protected void initData() {
        startTimeDialog = new TimePickerManager(this, getString(R.string.global_start_time), getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
            @Override
            public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                // Zero-pads hour and minute to HH:mm, so 9 and 5 give 09:05, the same format that
                // is parsed from the device.
                StringBuilder builder = new StringBuilder();
                if (select_1_value < 10) {
                    builder.append("0");
                    builder.append(select_1_value);
                } else {
                    builder.append("");
                    builder.append(select_1_value);
                }
                builder.append(":");
                if (select_2_value < 10) {
                    builder.append("0");
                    builder.append(select_2_value);
                } else {
                    builder.append("");
                    builder.append(select_2_value);
                }
                // A start equal to the current end is refused with a hint, and nothing is sent.
                if (builder.toString().equals(endTime)) {
                    toast(getString(R.string.hint_start_not_equal_start));
                    return;
                }
                // Sends the new start with the unchanged end; startTime itself changes only after
                // the write succeeds.
                setTimeAlert(builder.toString() + "-" + endTime);
            }

            @Override
            public void selectNegative() {

            }

            @Override
            public void selectPositive() {

            }
        });
        startTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(":", -1), new TimePickerManager.TimeScrollItem(null, -1));
        endTimeDialog = new TimePickerManager(this, getString(R.string.global_end_time), getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
            @Override
            public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                StringBuilder builder = new StringBuilder();
                if (select_1_value < 10) {
                    builder.append("0");
                    builder.append(select_1_value);
                } else {
                    builder.append("");
                    builder.append(select_1_value);
                }
                builder.append(":");
                if (select_2_value < 10) {
                    builder.append("0");
                    builder.append(select_2_value);
                } else {
                    builder.append("");
                    builder.append(select_2_value);
                }
                // Mirrors the start picker: an end equal to the current start is refused,
                // otherwise the pair with the unchanged start is sent.
                if (builder.toString().equals(startTime)) {
                    toast(getString(R.string.hint_start_not_equal_start));
                    return;
                }
                setTimeAlert(startTime + "-" + builder.toString());
            }

            @Override
            public void selectNegative() {

            }

            @Override
            public void selectPositive() {

            }
        });
        endTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(":", -1), new TimePickerManager.TimeScrollItem(null, -1));
    }

    @Override
    protected void initView() {
        // Device bean from the intent_bean extra; its id addresses every read and write below.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        CommonNavBar commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.setting_device_func_time_alert));
        commonNavBar.setOnNavBarClick(naviBar -> {
            if (naviBar == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        evTimeAlert = viewUtils.getView(R.id.ev_time_alert);
        evStartTime = viewUtils.getView(R.id.ev_time_alert_start);
        evEndTime = viewUtils.getView(R.id.ev_time_alert_end);
        // The switch reports through onCheckedChanged and the two rows through onClick.
        evTimeAlert.setSwitchCheckListener(this);
        evStartTime.setOnClickListener(this);
        evEndTime.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(View v, boolean isCheck) {
        if (v.getId() == R.id.ev_time_alert) {
            // Switching on sends the full day 00:00-23:59 and switching off sends 00:00-00:00,
            // dropping any custom times; the views follow only after the write succeeds.
            setTimeAlert(isCheck ? "00:00-23:59" : "00:00-00:00");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ev_time_alert_start) {
            // Dismisses before re-showing, then presets columns 1 and 2 to the current hour and
            // minute, e.g. 08:30 sets 8 and 30. The length check skips presetting when startTime
            // has no colon.
            startTimeDialog.dismiss();
            String[] time = startTime.split(":");
            if (time.length > 1) {
                startTimeDialog.setPosition(1, Integer.parseInt(time[0]));
                startTimeDialog.setPosition(2, Integer.parseInt(time[1]));
            }
            startTimeDialog.show();
        } else if (id == R.id.ev_time_alert_end) {
            endTimeDialog.dismiss();
            String[] time = endTime.split(":");
            if (time.length > 1) {
                endTimeDialog.setPosition(1, Integer.parseInt(time[0]));
                endTimeDialog.setPosition(2, Integer.parseInt(time[1]));
            }
            endTimeDialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the window every time the screen becomes visible, so changes made elsewhere
        // show up on return.
        getDeviceStatus();
    }

    private void getDeviceStatus() {
        showLoading();
        // Requests only the alarm key. The reply's data map is read for the same key and passed to
        // setTimeAlertUI. A failure only shows a toast and leaves the fields unchanged.
        String str = CommandBuilder.buildSubDeviceKeys("", new String[]{TIME_ALERT});
        ApiClient.getInstance().setDeviceData(TAG, camera.getDeviceOrChildId(), str, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> resultMap = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                    setTimeAlertUI(ResultUtils.getStringFromResult(resultMap, TIME_ALERT));
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    private void setTimeAlert(String timeStr) {
        String str = CommandBuilder.buildStringMap(new String[]{TIME_ALERT}, timeStr);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), str, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                hideLoading();
                // The toast shows on success and failure alike; on failure the fields and views
                // keep their previous values.
                if (type == Cfg.OperationResultType.SUCCESS) {
                    setTimeAlertUI(timeStr);
                }
                toast(type.getMessage());
            });
        });
    }

    private void setTimeAlertUI(String timeStr) {
        // A missing value counts as off. The string must contain a dash, since arr[1] is read.
        timeStr = TextUtils.isEmpty(timeStr) ? "00:00-00:00" : timeStr;
        String[] arr = timeStr.split("-");
        startTime = arr[0];
        endTime = arr[1];
        // Only 00:00-00:00 counts as off; any other equal pair, or any pair that differs, turns
        // the switch on and shows both rows with their times.
        if (startTime.equals(endTime)) {
            if (startTime.equals("00:00")) {
                evTimeAlert.setSwitchChecked(false);
                evStartTime.setVisibility(View.GONE);
                evEndTime.setVisibility(View.GONE);
                return;
            }
        }
        evTimeAlert.setSwitchChecked(true);
        evStartTime.setVisibility(View.VISIBLE);
        evEndTime.setVisibility(View.VISIBLE);
        evStartTime.setRightMoreText(startTime);
        evEndTime.setRightMoreText(endTime);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
