/*
 * Reads the camera's auto-reboot setting once, shows it, and writes each edit from the switch, the
 * time picker or the day dialog to the device before the screen adopts it. The fields on, time and
 * cycle mirror the last state confirmed by the device, and show is the only method that sets them.
 * save calls show with the new values on success. On failure, or when the camera is offline, it
 * calls show with the stored values, so the widgets snap back. Each edit passes the two untouched
 * values from these fields, so changing one part never clears the others.
 */
package com.bravavik.common.ui.activity;

import android.app.AlertDialog;
import android.util.ArrayMap;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.databinding.ActivityAutoMaintenanceBinding;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.widget.CommonNavBar;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.Map;

/**
 * A camera's scheduled maintenance restart ("intent_bean"): on or off, the time of day and the
 * week days, kept on the device as device_auto_reboot {switch, time "HHmm", cycle: seven 0/1
 * from Sunday}, the same setting MoreSettingActivity writes. Each change sends all three.
 */
public class AutoMaintenanceActivity extends BaseActivity {

    private static final String TAG = AutoMaintenanceActivity.class.getSimpleName();
    private ActivityAutoMaintenanceBinding binding;
    private CameraDevice2 camera;
    private TimePickerManager timeDialog;
    /**
     * These defaults (off, 00:00, no days) stay until the device answers. They are also kept
     * whenever the device returns a time that is not 4 characters or a cycle that is not 7.
     */
    private boolean on;
    private String time = "0000";
    private String cycle = "0000000";

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityAutoMaintenanceBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        binding.CommonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        // The switch saves at once with the stored time and cycle. If the save fails, show sets
        // the switch back.
        binding.evAutoMaintenanceSwitch.setSwitchCheckListener((view, isChecked) -> save(isChecked, time, cycle));
        binding.evAutoMaintenanceStartTime.setOnClickListener(this);
        binding.evAutoMaintenanceCycle.setOnClickListener(this);
        // A restart has only a start time, so the end-time row is hidden.
        binding.evAutoMaintenanceEndTime.setVisibility(View.GONE);
        timeDialog = new TimePickerManager(this, getString(R.string.title_setting_time), getString(R.string.global_cancel),
                getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
            @Override
            public void selectNegative() {
            }

            @Override
            public void selectPositive() {
            }

            @Override
            public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int hour, int minute, int select_3_value, int select_4_value) {
                // Picker hour 7 and minute 5 are sent as "0705", the HHmm form the device keeps.
                // Locale.US keeps the digits ASCII whatever the app language is.
                save(on, String.format(Locale.US, "%02d%02d", hour, minute), cycle);
            }
        });
        timeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute,
                new TimePickerManager.TimeScrollItem(getString(R.string.global_hour), R.color.app_main_color),
                new TimePickerManager.TimeScrollItem(getString(R.string.global_minute), R.color.app_main_color));
    }

    @Override
    protected void initData() {
        // Without a camera there is nothing to read or write, so the screen closes before any
        // request.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        if (camera == null) {
            finish();
            return;
        }
        showLoading();
        // Only the device_auto_reboot key is requested. On success it is read out of the answer's
        // result map.
        String data = CommandBuilder.buildSubDeviceKeys("", new String[]{"device_auto_reboot"});
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), data, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                Map<String, Object> reboot = ResultUtils.getMapFromResult(entity.getResultMap(), "device_auto_reboot");
                String t = ResultUtils.getStringFromResult(reboot, "time");
                String c = ResultUtils.getStringFromResult(reboot, "cycle");
                // A switch value of 1 means on. A time whose length is not 4, or a cycle whose
                // length is not 7, is replaced by the current field.
                show(ResultUtils.getIntFromResult(reboot, "switch") == 1, t.length() == 4 ? t : time, c.length() == 7 ? c : cycle);
            } else {
                toast(type.getMessage());
            }
        }));
    }

    private void show(boolean on, String time, String cycle) {
        this.on = on;
        this.time = time;
        this.cycle = cycle;
        binding.evAutoMaintenanceSwitch.setSwitchChecked(on);
        // The time and day rows are shown only while the restart is on.
        binding.llAutoMaintenanceFunc.setVisibility(on ? View.VISIBLE : View.GONE);
        // HHmm is split after two characters, so "0705" shows as 07:05.
        binding.evAutoMaintenanceStartTime.setRightMoreText(time.substring(0, 2) + ":" + time.substring(2));
        // getShortWeekdays is indexed from 1 (Sunday) to 7 (Saturday), and index 0 is empty. That
        // is why cycle position i maps to days[i + 1]: "0100010" lists Monday and Friday in the
        // default locale's short names.
        String[] days = new DateFormatSymbols().getShortWeekdays();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (cycle.charAt(i) == '1') {
                text.append(days[i + 1]).append(' ');
            }
        }
        // trim drops the last space. With no day set, the row is empty.
        binding.evAutoMaintenanceCycle.setRightMoreText(text.toString().trim());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ev_auto_maintenance_start_time) {
            timeDialog.show();
        } else if (v.getId() == R.id.ev_auto_maintenance_cycle) {
            String[] names = new String[7];
            boolean[] checked = new boolean[7];
            // These are the full weekday names, with the same 1-based shift as in show.
            String[] days = new DateFormatSymbols().getWeekdays();
            for (int i = 0; i < 7; i++) {
                names[i] = days[i + 1];
                checked[i] = cycle.charAt(i) == '1';
            }
            // Ticking a box changes only the local array. Nothing is sent until confirm, and
            // cancel drops the ticks.
            new AlertDialog.Builder(this)
                    .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setNegativeButton(R.string.global_cancel, null)
                    .setPositiveButton(R.string.global_confirm, (dialog, which) -> {
                        // The string is rebuilt Sunday first, one character per day. For example,
                        // Sunday and Saturday ticked gives "1000001".
                        StringBuilder c = new StringBuilder();
                        for (boolean day : checked) {
                            c.append(day ? '1' : '0');
                        }
                        save(on, time, c.toString());
                    }).show();
        }
    }

    private void save(boolean on, String time, String cycle) {
        // An offline camera gets no write. show with the stored values undoes the widget change,
        // such as a flipped switch.
        if (!camera.isOnLine()) {
            toast(getString(R.string.tip_device_not_online));
            show(this.on, this.time, this.cycle);
            return;
        }
        // The whole object is sent every time, not only the part that changed.
        Map<String, Object> reboot = new ArrayMap<>();
        reboot.put("switch", on ? 1 : 0);
        reboot.put("time", time);
        reboot.put("cycle", cycle);
        Map<String, Object> data = new ArrayMap<>();
        data.put("device_auto_reboot", reboot);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), CommandBuilder.toJson(data),
                entity -> ApiClient.getInstance().handleResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        show(on, time, cycle);
                    } else {
                        show(this.on, this.time, this.cycle);
                        toast(type.getMessage());
                    }
                }));
    }
}
