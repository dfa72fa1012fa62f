/*
 * Edits one power timer of a device and sends it with updateTimerSchedule. initData fills the
 * time, the seven day check boxes and the on/off switch from "ITEM". Without it, the defaults are
 * 00:00, no days and power on. The time picker only replaces the held time string. save rebuilds
 * the week from the check boxes in dayIds order and sends it with the time, the enable flag, the
 * "power_switch" action, the switch value and the timer key. Only success returns RESULT_OK and
 * closes.
 */
package com.bravavik.common.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adds or edits ("ITEM", "TIMER_KEY") a timer of a device ("intent_bean") that turns its power
 * on or off: the time ("HHmmss"), the week days ("week": seven 0/1 from Monday) and on or off
 * (power_switch 1 or 0). "TIMER_ENABLE" is the timer's own on/off.
 */
public class AddTimingDeviceActivity extends BaseActivity {

    private static final String TAG = AddTimingDeviceActivity.class.getSimpleName();
    /**
     * Monday first: index i of this array is character i of the "week" string, both when read and
     * when saved.
     */
    private final int[] dayIds = {R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday, R.id.cb_friday,
            R.id.cb_saturday, R.id.cb_sunday};
    private CameraDevice2 camera;
    private String timerKey;
    private int enable;
    /**
     * Always six digits HHmmss once set; showTime refuses anything shorter.
     */
    private String time = "000000";
    private TimePickerManager timeDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_add_timing;
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.global_timing));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                save();
            }
        });
        // The button and repeat rows of this layout are not used for power timers.
        viewUtils.setVisible(R.id.ev_button, false);
        viewUtils.setVisible(R.id.ev_add_repeat, false);
        viewUtils.setOnClickListener(R.id.ev_add_time, this);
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
                // Seconds are always 00, for example 7 h 5 min gives "070500".
                showTime(String.format(Locale.US, "%02d%02d00", hour, minute));
            }
        });
        // Only hour and minute wheels are shown, matching the format built above.
        timeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute,
                new TimePickerManager.TimeScrollItem(getString(R.string.global_hour), R.color.app_main_color),
                new TimePickerManager.TimeScrollItem(getString(R.string.global_minute), R.color.app_main_color));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Closes when no device is passed, before any field is read.
        if (camera == null) {
            finish();
            return;
        }
        timerKey = getIntent().getStringExtra("TIMER_KEY");
        // Only an exact "0" turns the timer off; any other value or no extra keeps it enabled as
        // 1.
        enable = "0".equals(getIntent().getStringExtra("TIMER_ENABLE")) ? 0 : 1;
        Map<String, Object> item = (Map<String, Object>) getIntent().getSerializableExtra("ITEM");
        String week = "0000000";
        boolean powerOn = true;
        if (item != null) {
            String t = ResultUtils.getStringFromResult(item, "time");
            // A four-character "HHmm" is padded, so "0730" becomes "073000"; anything shorter is
            // ignored by showTime, which keeps the default.
            showTime(t.length() == 4 ? t + "00" : t);
            String w = ResultUtils.getStringFromResult(item, "week");
            // A week that is not seven characters falls back to no days ticked.
            week = w.length() == 7 ? w : week;
            List<Map<String, Object>> exc = ResultUtils.getListFromResult(item, "exc");
            // Power on when there is no "exc" entry or the first entry's spv is "1"; spv "0" shows
            // the switch off.
            powerOn = exc.isEmpty() || "1".equals(ResultUtils.getStringFromResult(exc.get(0), "spv"));
        } else {
            showTime(time);
        }
        for (int i = 0; i < 7; i++) {
            ((CheckBox) viewUtils.getView(dayIds[i])).setChecked(week.charAt(i) == '1');
        }
        ((EntryView) viewUtils.getView(R.id.ev_switch_onoff)).setSwitchChecked(powerOn);
    }

    private void showTime(String hhmmss) {
        // A string shorter than six characters keeps the previous time. The label shows HH:mm, so
        // "073000" reads "07:30".
        if (hhmmss.length() < 6) {
            return;
        }
        time = hhmmss;
        ((EntryView) viewUtils.getView(R.id.ev_add_time)).setRightMoreText(time.substring(0, 2) + ":" + time.substring(2, 4));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ev_add_time) {
            timeDialog.show();
        }
    }

    private void save() {
        // The string has one character per day from Monday, for example Monday and Friday ticked
        // gives "1000100".
        StringBuilder week = new StringBuilder();
        for (int id : dayIds) {
            week.append(((CheckBox) viewUtils.getView(id)).isChecked() ? '1' : '0');
        }
        String spv = ((EntryView) viewUtils.getView(R.id.ev_switch_onoff)).getSwitchChecked() ? "1" : "0";
        showLoading();
        // The camera id is sent here, not the child id. The action is "power_switch" with an empty
        // second field and spv as its value.
        ApiClient.getInstance().updateTimerSchedule(TAG, camera.getCameraId(), enable, time, week.toString(), "power_switch", "", spv, timerKey,
                entity -> ApiClient.getInstance().handleResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }
}
