/*
 * Lets the user pick a trigger time (hour and minute) and, behind a repeat switch, the weekdays it
 * repeats on. The weekdays are seven checkboxes whose array index (0 for Sunday through 6 for
 * Saturday) is the string stored in the cycle lists. mSelectedCount tracks how many boxes are
 * checked, so the switch turns on at seven and off at zero. sbIds remembers the checked days when
 * repeat is turned off, so turning it back on restores them. Saving either writes the schedule
 * into TaskJsonHelper and opens NewEditMissionActivity, or returns the choice as a result when the
 * caller passed a "trigger_time" extra.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.norbenia.projectframe.utils.DateUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.ArrayList;

/**
 * 增加时间 时间选择
 */
public class AddTimeActivity extends BaseActivity implements EntryView.SwitchCheckListener {

    private final String TAG = AddTimeActivity.class.getSimpleName();
    private TimePickerManager timeDialog;

    private boolean fromSelectType;
    /**
     * Array position is the day number saved in cycle, so the order must stay Sunday to Saturday.
     */
    private final int[] mResId = new int[]{
            R.id.cb_sunday, R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday, R.id.cb_friday, R.id.cb_saturday
    };
    /**
     * Day indexes, each followed by a comma, for example "1,3,". Empty means no subset was saved.
     */
    private final StringBuilder sbIds = new StringBuilder();
    private String triggerTime = "08:00";
    private ArrayList<String> cycle;
    /**
     * Kept in step by hand with the checked boxes; onClickChecked and the repeat switch read it to
     * turn the switch on or off.
     */
    private int mSelectedCount = 0;

    @Override
    protected void initData() {
        fromSelectType = getIntent().getBooleanExtra("from_select_type", false);
        if (getIntent().hasExtra("trigger_time")) {
            triggerTime = getIntent().getStringExtra("trigger_time");
        }
        if (getIntent().hasExtra("cycle")) {
            cycle = getIntent().getStringArrayListExtra("cycle");
        }
        ((EntryView) viewUtils.getView(R.id.ev_time)).setRightMoreText(triggerTime);
        // A box is checked when its index as a string, for example "2" for Tuesday, is in cycle.
        // If none match, the repeat switch is turned off.
        for (int i = 0; i < mResId.length; i++) {
            if (cycle.contains(String.valueOf(i))) {
                ((CheckBox) viewUtils.getView(mResId[i])).setChecked(true);
                mSelectedCount++;
            } else {
                ((CheckBox) viewUtils.getView(mResId[i])).setChecked(false);
            }
        }
        if (0 == mSelectedCount) {
            ((Switch) viewUtils.getView(R.id.ev_repeat)).setChecked(false);
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_add_time;
    }

    @Override
    protected void initView() {
        initNavbar();
        triggerTime = DateUtils.formatTime(System.currentTimeMillis(), "HH:mm");
        cycle = new ArrayList<>();
        viewUtils.getView(R.id.ev_time).setOnClickListener(this);
        for (int resId : mResId) {
            viewUtils.getView(resId).setOnClickListener(v -> {
                CheckBox cb = (CheckBox) v;
                onClickChecked(cb, cb.isChecked());
            });
        }
        viewUtils.setOnClickListener(R.id.ev_repeat, v -> {
            boolean isChecked = ((Switch) v).isChecked();
            // Turning repeat off saves the indexes of checked boxes into sbIds, clears every box
            // and sets the count to zero.
            if (!isChecked) {
                mSelectedCount = 0;
                sbIds.setLength(0);
                for (int i = 0; i < mResId.length; i++) {
                    if (((CheckBox) viewUtils.getView(mResId[i])).isChecked()) {
                        sbIds.append(i);
                        sbIds.append(",");
                    }
                }
                for (int resId : mResId) {
                    ((CheckBox) viewUtils.getView(resId)).setChecked(false);
                }
            } else {
                // The count is set to seven when all days are rechecked and to the size of the
                // saved subset when only those days are rechecked.
                mSelectedCount = 7;
                // With nothing saved every day is checked, matching the count of seven. Otherwise
                // only the saved days are restored.
                if (sbIds.toString().length() == 0) {
                    for (int resId : mResId) {
                        ((CheckBox) viewUtils.getView(resId)).setChecked(true);
                    }
                } else {
                    // split drops the trailing empty piece, so "1,3," gives two ids and a count of
                    // 2.
                    String[] ids = sbIds.toString().split(",");
                    mSelectedCount = ids.length;
                    for (String id : ids) {
                        ((CheckBox) viewUtils.getView(mResId[Integer.parseInt(id)])).setChecked(true);
                    }
                }
            }
        });
    }


    private void initNavbar() {
        CommonNavBar commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.smart_add_time));
        commonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                // With repeat off the cycle list stays empty, so no days are saved even if boxes
                // were checked.
                boolean isChecked = ((Switch) viewUtils.getView(R.id.ev_repeat)).isChecked();
                ArrayList<String> cycles = new ArrayList<>();
                if (isChecked) {
                    for (int i = 0; i < mResId.length; i++) {
                        if (((CheckBox) viewUtils.getView(mResId[i])).isChecked()) {
                            cycles.add(String.valueOf(i));
                        }
                    }
                }
                back(cycles, isChecked);
            }
        });
    }

    private void back(ArrayList<String> cycles, boolean isChecked) {
        // Called from the type-selection flow, the shared schedule is marked as mission type 1
        // first.
        if (fromSelectType) {
            TaskJsonHelper.getInstance().getSchedule().missionType = 1;
        }
        // Without a "trigger_time" extra this is a new entry: the shared schedule is updated and
        // the editor is opened. With one, the time, days and repeat flag go back to the caller
        // under "time", "timeList" and "isRepeat".
        if (!getIntent().hasExtra("trigger_time")) {
            TaskJsonHelper.getInstance().updateScheduleTime(triggerTime, cycles, isChecked);
            startActivity(new Intent(this, NewEditMissionActivity.class));
        } else {
            Intent intent = new Intent(this, NewEditMissionActivity.class);
            intent.putStringArrayListExtra("timeList", cycles);
            intent.putExtra("time", triggerTime);
            intent.putExtra("isRepeat", isChecked);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCheckedChanged(View v, boolean checked) {
        // Only the repeat row is handled; its switch is set to the new state.
        if (v.getId() == R.id.ev_repeat) {
            ((EntryView) viewUtils.getView(R.id.ev_repeat)).setSwitchChecked(checked);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ev_time) {
            selectorTime();
        }
    }

    public void onClickChecked(CompoundButton v, boolean checked) {
        boolean repeatOn = ((Switch) viewUtils.getView(R.id.ev_repeat)).isChecked();
        // While repeat is on, each click changes the count by one; reaching seven turns the switch
        // on and reaching zero turns it off.
        if (repeatOn) {
            if (checked) {
                mSelectedCount++;
            } else {
                mSelectedCount--;
            }
            if (7 == mSelectedCount) {
                ((Switch) viewUtils.getView(R.id.ev_repeat)).setChecked(true);
            } else if (mSelectedCount == 0) {
                ((Switch) viewUtils.getView(R.id.ev_repeat)).setChecked(false);
            }
        } else {
            // While repeat is off the click is undone and the user is told to enable repeat first.
            v.setChecked(false);
            toast(getString(R.string.hint_open_repeat_remind_first));
        }
    }

    private void selectorTime() {
        // The dialog is built once and reused; on reuse the first column is reset before the
        // current time is applied.
        if (timeDialog != null) {
            timeDialog.setPosition(0, 0);
        } else {
            timeDialog = new TimePickerManager(this, null, getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
                @Override
                public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos,
                                           int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                    // Single-digit values get a leading zero, for example 8 and 5 give "08:05".
                    String hour = select_1_value < 10 ? "0" + select_1_value : "" + select_1_value;
                    String minute = select_2_value < 10 ? "0" + select_2_value : "" + select_2_value;
                    triggerTime = hour + ":" + minute;
                    ((EntryView) viewUtils.getView(R.id.ev_time)).setRightMoreText(triggerTime);
                }

                @Override
                public void selectPositive() {
                }

                @Override
                public void selectNegative() {
                }
            }); timeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(":", -1), new TimePickerManager.TimeScrollItem(null, -1));
        }
        // The shown "HH:mm" text sets the starting wheels, for example "08:05" moves column 1 to 8
        // and column 2 to 5. Text without a colon leaves them unchanged.
        String time = ((EntryView) viewUtils.getView(R.id.ev_time)).getRightText();
        String[] locTime = time.split(":");
        if (locTime.length > 1) {
            //设置默认时间
            timeDialog.setPosition(1, Integer.parseInt(locTime[0]));
            timeDialog.setPosition(2, Integer.parseInt(locTime[1]));
        }
        timeDialog.show();
    }

}
