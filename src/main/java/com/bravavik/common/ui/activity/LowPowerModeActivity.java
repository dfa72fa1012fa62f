/*
 * Shows three power modes for the camera passed in the "intent_bean" extra and keeps the device's
 * mode and normal-mode time window in step with the screen. setContentViewBefore reads the camera
 * and builds the two-digit formatter, initView wires rows, checkboxes and time pickers, and
 * initData queries electricity_value, power_save_mode and power_save_time. Every row click,
 * checkbox click and picker confirmation goes through setDeviceStatus, which always sends the mode
 * together with a "HHmm,HHmm" time pair. The reply then goes to loadModeUi, which redraws the new
 * state on success or restores currentMode on failure. powerValue gates every control.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.widget.CommonNavBar;

import java.text.DecimalFormat;

/**
 * 低功耗模式页面
 */

public class LowPowerModeActivity extends BaseActivity {

    /**
     * Passed as the request tag on each ApiClient call.
     */
    private static final String TAG = LowPowerModeActivity.class.getSimpleName();
    /**
     * Its camera id addresses every request, and its type and protocol flags choose the command
     * format; it is set in setContentViewBefore, before initData reads it.
     */
    private CameraDevice2 camera;
    private CommonNavBar navBar;
    private CheckBox hybridCb, lowCb, normalCb;
    private ConstraintLayout timeLayout;
    /**
     * Pads hour and minute values to two digits, e.g. 7 becomes "07", so picker results match the
     * "HH:mm" text shown.
     */
    private DecimalFormat hmDecimal;
    private TimePickerManager startTimeDialog;//时间选择器
    private TimePickerManager endTimeDialog;//时间选择器
    private TextView startTimeTv, endTimeTv;

    /**
     * Holds electricity_value from the last successful query; it stays 0 until then, so every
     * click guard (at or below 50) rejects input until data arrives.
     */
    private int powerValue;
    /**
     * Mode last shown by loadModeUi, used to restore the checkboxes when an update fails.
     */
    private int currentMode;
    /**
     * Mode codes sent and received as power_save_mode; loadModeUi only recognises these three.
     */
    public static final int HYBRID_MODE = 1;
    public static final int LOW_MODE = 2;
    public static final int NORMAL_MODE = 3;

    @Override
    protected int setContentById() {
        return R.layout.activity_low_power_mode;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Used as "00" so both halves of a time come out two digits wide.
        hmDecimal = new DecimalFormat("00");
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.device_power_mode));
        // Only the left button is handled; it closes the screen.
        navBar.setOnNavBarClick(buttonType -> {
            if (buttonType == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        initModeView();
        initDialog();
    }

    @Override
    protected void initData() {
        initModeData();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The three rows reuse one item layout, so name, description and checkbox are found by the
     * same ids under different parents.
     */
    private void initModeView() {
        ((TextView) viewUtils.getView(R.id.hybrid_power_mode).findViewById(R.id.low_power_mode_name)).setText(R.string.power_mode_mix);
        ((TextView) viewUtils.getView(R.id.hybrid_power_mode).findViewById(R.id.low_power_mode_description)).setText(R.string.power_mode_mix_tip);
        hybridCb = viewUtils.getView(R.id.hybrid_power_mode).findViewById(R.id.low_power_mode_cb);

        ((TextView) viewUtils.getView(R.id.low_power_mode).findViewById(R.id.low_power_mode_name)).setText(R.string.power_mode_save);
        ((TextView) viewUtils.getView(R.id.low_power_mode).findViewById(R.id.low_power_mode_description)).setText(R.string.power_mode_save_tip);
        lowCb = viewUtils.getView(R.id.low_power_mode).findViewById(R.id.low_power_mode_cb);

        ((TextView) viewUtils.getView(R.id.normal_power_mode).findViewById(R.id.low_power_mode_name)).setText(R.string.power_mode_normal);
        ((TextView) viewUtils.getView(R.id.normal_power_mode).findViewById(R.id.low_power_mode_description)).setText(R.string.power_mode_normal_tip);
        normalCb = viewUtils.getView(R.id.normal_power_mode).findViewById(R.id.low_power_mode_cb);

        // The time window exists only in the normal row; loadModeUi shows it just for NORMAL_MODE.
        timeLayout = viewUtils.getView(R.id.normal_power_mode).findViewById(R.id.low_power_mode_time_ly);
        ConstraintLayout startTimeLy = viewUtils.getView(R.id.normal_power_mode).findViewById(R.id.low_power_mode_start_time_ly);
        ConstraintLayout endTimeLy = viewUtils.getView(R.id.normal_power_mode).findViewById(R.id.low_power_mode_end_time_ly);
        startTimeTv = viewUtils.getView(R.id.normal_power_mode).findViewById(R.id.low_power_mode_start_time);
        endTimeTv = viewUtils.getView(R.id.normal_power_mode).findViewById(R.id.low_power_mode_end_time);

        // A row click and a click on its checkbox send the same mode; the current start and end
        // texts are passed so power_save_time is resent unchanged.
        viewUtils.getView(R.id.hybrid_power_mode).setOnClickListener(view -> {
            if (powerValue <= 50) {
                ToastUtils.getInstance().showOneToast(getString(R.string.low_power_tip));
                return;
            }
            setDeviceStatus(HYBRID_MODE, startTimeTv.getText().toString(), endTimeTv.getText().toString());
        });
        hybridCb.setOnClickListener(view -> {
            if (powerValue <= 50) {
                // A CheckBox toggles itself before its click listener runs, so a rejected click
                // must undo that toggle; row clicks do not toggle and need no reset.
                hybridCb.setChecked(false);
                ToastUtils.getInstance().showOneToast(getString(R.string.low_power_tip));
                return;
            }
            setDeviceStatus(HYBRID_MODE, startTimeTv.getText().toString(), endTimeTv.getText().toString());
        });
        viewUtils.getView(R.id.low_power_mode).setOnClickListener(view -> {
            if (powerValue <= 50) {
                ToastUtils.getInstance().showOneToast(getString(R.string.low_power_tip));
                return;
            }
            setDeviceStatus(LOW_MODE, startTimeTv.getText().toString(), endTimeTv.getText().toString());
        });
        lowCb.setOnClickListener(view -> {
            if (powerValue <= 50) {
                lowCb.setChecked(false);
                ToastUtils.getInstance().showOneToast(getString(R.string.low_power_tip));
                return;
            }
            setDeviceStatus(LOW_MODE, startTimeTv.getText().toString(), endTimeTv.getText().toString());
        });
        viewUtils.getView(R.id.normal_power_mode).setOnClickListener(view -> {
            if (powerValue <= 50) {
                // The normal row warns with a different message string than the other two rows.
                ToastUtils.getInstance().showOneToast(getString(R.string.power_low_power_toast));
                return;
            }
            setDeviceStatus(NORMAL_MODE, startTimeTv.getText().toString(), endTimeTv.getText().toString());
        });
        normalCb.setOnClickListener(view -> {
            if (powerValue <= 50) {
                normalCb.setChecked(false);
                ToastUtils.getInstance().showOneToast(getString(R.string.power_low_power_toast));
                return;
            }
            setDeviceStatus(NORMAL_MODE, startTimeTv.getText().toString(), endTimeTv.getText().toString());
        });
        // Preselects the picker from the shown time, with "00:00" when empty; e.g. "08:30" sets
        // column 1 to 8 and column 2 to 30, using the values directly as positions.
        startTimeLy.setOnClickListener(view -> {
            if (powerValue <= 50) {
                ToastUtils.getInstance().showOneToast(getString(R.string.power_low_power_toast));
                return;
            }
            String timeStr = startTimeTv.getText().toString();
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = "00:00";
            }
            String[] arrs = timeStr.split(":");
            // Text without a colon skips preselection and opens the picker at its previous
            // position.
            if (arrs.length > 1) {
                startTimeDialog.setPosition(1, Integer.parseInt(arrs[0]));
                startTimeDialog.setPosition(2, Integer.parseInt(arrs[1]));
            }
            startTimeDialog.show();
        });
        endTimeLy.setOnClickListener(view -> {
            if (powerValue <= 50) {
                ToastUtils.getInstance().showOneToast(getString(R.string.low_power_tip));
                return;
            }
            String timeStr = endTimeTv.getText().toString();
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = "00:00";
            }

            String[] arrs = timeStr.split(":");
            if (arrs.length > 1) {
                endTimeDialog.setPosition(1, Integer.parseInt(arrs[0]));
                endTimeDialog.setPosition(2, Integer.parseInt(arrs[1]));
            }
            endTimeDialog.show();
        });
    }

    private void initDialog() {
        // Only selectTimeData acts; the other two callbacks are empty.
        startTimeDialog = new TimePickerManager(this, getString(R.string.global_start_time), getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
            @Override
            public void selectPositive() {

            }

            @Override
            public void selectNegative() {

            }

            @Override
            public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                // Builds the time from the first two columns, e.g. 9 and 5 give "09:05".
                String curTime = hmDecimal.format(select_1_value) + ":" + hmDecimal.format(select_2_value);
                // A start equal to the shown end is rejected before any request is sent.
                if (curTime.equals(endTimeTv.getText().toString())) {
                    ToastUtils.getInstance().showOneToast("开始时间和结束时间不能一样");
                    return;
                }
                // Always sends NORMAL_MODE, since the time window belongs to that mode; the shown
                // text changes only after the device accepts it.
                setDeviceStatus(NORMAL_MODE, curTime, endTimeTv.getText().toString());
            }
        });
        // Hour and minute columns, with ":" after the hour column.
        startTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(":", -1), new TimePickerManager.TimeScrollItem(null, -1));

        endTimeDialog = new TimePickerManager(this, getString(R.string.global_end_time), getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
            @Override
            public void selectPositive() {

            }

            @Override
            public void selectNegative() {

            }

            @Override
            public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                String curTime = hmDecimal.format(select_1_value) + ":" + hmDecimal.format(select_2_value);
                // Mirror of the start check: an end equal to the shown start is rejected.
                if (curTime.equals(startTimeTv.getText().toString())) {
                    ToastUtils.getInstance().showOneToast("开始时间和结束时间不能一样");
                    return;
                }
                setDeviceStatus(NORMAL_MODE, startTimeTv.getText().toString(), curTime);
            }
        });
        endTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(":", -1), new TimePickerManager.TimeScrollItem(null, -1));
    }

    /**
     * Newer proxy devices are asked through a sub-device key query with an empty id, and others
     * through a simple-field get; both request the same three keys.
     */
    private void initModeData() {
        String command;
        if (camera.getDeviceType().isNewProxy()) {
            command = CommandBuilder.buildSubDeviceKeys("", new String[]{"electricity_value", "power_save_mode", "power_save_time"});
        } else {
            command = CommandBuilder.buildGetSimpleFields("electricity_value", "power_save_mode", "power_save_time");
        }

        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), command, entity -> ApiClient.getInstance().notifyResult(entity, resultType -> {
            // The reply can arrive after the screen is closing, so views are not touched then.
            if (isFinishing()) return;
            // Only success is handled; on failure the checkboxes stay unset and powerValue stays
            // 0, which blocks every control.
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                powerValue = ResultUtils.getIntFromResult(entity.getResultMap(), "electricity_value");
                loadModeUi(ResultUtils.getIntFromResult(entity.getResultMap(), "power_save_mode"), ResultUtils.getStringFromResult(entity.getResultMap(), "power_save_time"));
            }
        }));
    }

    /**
     * timeStr arrives in device form "HHmm,HHmm"; e.g. "0830,2200" shows "08:30" and "22:00".
     * Anything that is not exactly two comma-separated parts, including "", leaves both time texts
     * as they are.
     */
    private void loadModeUi(int mode, String timeStr) {
        String[] times = timeStr.split(",");
        if (times.length == 2) {
            startTimeTv.setText(new StringBuffer(times[0]).insert(2, ":").toString());
            endTimeTv.setText(new StringBuffer(times[1]).insert(2, ":").toString());
        }

        // Stored before the switch, so even an unrecognised mode becomes the restore point while
        // the checkboxes keep their previous state.
        currentMode = mode;
        switch (mode) {
            case HYBRID_MODE:
                hybridCb.setChecked(true);
                lowCb.setChecked(false);
                normalCb.setChecked(false);
                timeLayout.setVisibility(View.GONE);
                break;
            case LOW_MODE:
                hybridCb.setChecked(false);
                lowCb.setChecked(true);
                normalCb.setChecked(false);
                timeLayout.setVisibility(View.GONE);
                break;
            case NORMAL_MODE:
                hybridCb.setChecked(false);
                lowCb.setChecked(false);
                normalCb.setChecked(true);
                timeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Strips colons and joins the two times, e.g. "08:30" and "22:00" become "0830,2200".
     * showLoading here is paired with hideLoading in the reply callback.
     */
    private void setDeviceStatus(int mode, String startTime, String endTime) {
        showLoading();
        final StringBuffer sb = new StringBuffer();
        sb.append(startTime.replace(":", "")).append(",").append(endTime.replace(":", ""));
        String commands;
        // Devices on the newer protocol take a plain key-value map; older ones the simple-field
        // command.
        if (camera.isNewPactVersion()) {
            commands = CommandBuilder.buildMap(new String[]{"power_save_mode", "power_save_time"}, mode, sb.toString());
        } else {
            commands = CommandBuilder.buildActionFields(CommandBuilder.ACTION_SET_SIMPLE_FIELD, new String[]{"power_save_mode", "power_save_time"}, mode, sb.toString());
        }
        // Unlike the initial query, this callback does not check isFinishing.
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), commands, entity -> ApiClient.getInstance().notifyResult(entity, resultType -> {
            hideLoading();
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                // On success the colon form is shown, then loadModeUi re-parses the sent pair and
                // sets the checkboxes and time-row visibility for the new mode.
                startTimeTv.setText(startTime);
                endTimeTv.setText(endTime);
                loadModeUi(mode, sb.toString());
                return;
            }
            // An empty time string leaves the texts untouched, and the checkboxes return to
            // currentMode, undoing any toggle a checkbox click made.
            loadModeUi(currentMode, "");
            toast(R.string.global_operate_fail);

        }));
    }

    /**
     * 显示开始/结束时间选择弹窗
     */
    private void showMsgTimeDialog(boolean isStart) {

        // The startTimeDialog field serves both start and end here. If initDialog has already
        // created it, that dialog and its own callback are reused, so the isStart branch below
        // only applies to a dialog built in this method.
        if (startTimeDialog != null) {
            startTimeDialog.dismiss();
        } else {
            startTimeDialog = new TimePickerManager(this, null, getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
                @Override
                public void selectPositive() {

                }

                @Override
                public void selectNegative() {

                }

                @Override
                public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {

                    // isStart is captured when the dialog is built, so a dialog created here keeps
                    // editing the same end on every later use.
                    if (isStart) {
                        setDeviceStatus(NORMAL_MODE, hmDecimal.format(select_1_value) + ":" + hmDecimal.format(select_2_value), endTimeTv.getText().toString());
                    } else {
                        setDeviceStatus(NORMAL_MODE, startTimeTv.getText().toString(), hmDecimal.format(select_1_value) + ":" + hmDecimal.format(select_2_value));
                    }
                }
            });
            startTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(":", -1), new TimePickerManager.TimeScrollItem(null, -1));
        }

        String timeStr;
        if (isStart) {
            timeStr = startTimeTv.getText().toString();
        } else {
            timeStr = endTimeTv.getText().toString();
        }

        // Same preselection as the click handlers: empty text opens at "00:00", and a value
        // without a colon skips it.
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = "00:00";
        }
        String[] arrs = timeStr.split(":");
        if (arrs.length > 1) {
            startTimeDialog.setPosition(1, Integer.parseInt(arrs[0]));
            startTimeDialog.setPosition(2, Integer.parseInt(arrs[1]));
        }
        startTimeDialog.show();
    }


}
