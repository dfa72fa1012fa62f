/*
 * Alarm editing screen for the CameraDevice2 passed in "intent_string". Seven weekday checkboxes,
 * indexed 0 for Sunday through 6 for Saturday, work together with a repeat switch. Turning repeat
 * off records the checked indices and clears the boxes. Turning it on restores the recorded boxes,
 * or checks all of them if none were recorded. The checkbox listener counts selections while
 * repeat is on, turning the switch on at seven. While repeat is off after a clear, it undoes a
 * user's check and shows a hint. A time picker writes the chosen hour and minute as "HH:mm" into
 * the time entry.
 */
package com.bravavik.common.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

//添加闹钟
public class AddAlarmClockActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener, EntryView.SwitchCheckListener {
    private static final String TAG = AddAlarmClockActivity.class.getSimpleName();
    private CameraDevice2 camera;
    private TimePickerManager timeDialog;
    private boolean isSetFinish, isFirst;
    private int selectCount;
    /**
     * Holds the weekday indices saved when repeat was turned off, each followed by a comma, for
     * example "1,3,".
     */
    private StringBuilder sbIds;
    private String time = "00:00";

    @Override
    protected int setContentById() {
        return R.layout.activity_add_alarm_clock;
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.home_title_right_btn,
                getString(R.string.global_clock));
        navBar.setOnNavBarClick(navBarBtn -> {
            if (navBarBtn == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        viewUtils.setOnClickListener(R.id.ev_add_time, this);
        ((EntryView) viewUtils.getView(R.id.ev_add_repeat)).setSwitchCheckListener(this);
        for (int resId : mResId) {
            ((CheckBox) viewUtils.getView(resId)).setOnCheckedChangeListener(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        sbIds = new StringBuilder();

        // Runs before the layout is set, so sbIds exists before any listener added in initView can
        // fire.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
    }

    /**
     * The array position is the weekday index used in sbIds, so the order of the ids must stay
     * Sunday through Saturday.
     */
    int[] mResId = new int[]{R.id.cb_sunday, R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday,
            R.id.cb_thursday, R.id.cb_friday, R.id.cb_saturday};

    @Override
    public void onCheckedChanged(View v, boolean enable) {
        // isSetFinish is false while this method changes the boxes, so the checkbox listener does
        // not treat these changes as user taps to be undone.
        isSetFinish = false;
        if (!enable) {
            sbIds.setLength(0);
            // With Monday and Wednesday checked, the loop stores "1,3,".
            for (int i = 0; i < mResId.length; i++) {
                if (((CheckBox) viewUtils.getView(mResId[i])).isChecked()) {
                    sbIds.append(i);
                    sbIds.append(",");
                }
            }
            for (int i : mResId) {
                ((CheckBox) viewUtils.getView(i)).setChecked(false);
            }
            // The count is reset after the boxes are cleared, so it matches an empty selection
            // whatever the listener did meanwhile.
            selectCount = 0;
            isSetFinish = true;
        } else {
            if (sbIds.toString().length() == 0) {
                for (int id : mResId) {
                    ((CheckBox) viewUtils.getView(id)).setChecked(true);
                }
            } else {
                // Splitting "1,3," gives ["1","3"] because trailing empty strings are dropped, and
                // the matching boxes are checked again.
                String[] operates = sbIds.toString().split(",");
                for (String operate : operates) {
                    ((CheckBox) viewUtils.getView(mResId[Integer.parseInt(operate)])).setChecked(true);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // selectCount is kept only while repeat is on. Restoring boxes after repeat is turned on
        // raises it from 0.
        if (((EntryView) viewUtils.getView(R.id.ev_add_repeat)).getSwitchChecked()) {
            if (isChecked) {
                selectCount++;
            } else {
                selectCount--;
            }
            // When all seven days are checked, the switch is set on.
            if (7 == selectCount) {
                ((EntryView) viewUtils.getView(R.id.ev_add_repeat)).setSwitchChecked(true);
            } else if (0 == selectCount && !isFirst) {
                isFirst = false;
                ((EntryView) viewUtils.getView(R.id.ev_add_repeat)).setSwitchChecked(false);
            }
        } else {
            // After repeat has been turned off, any box the user changes is unchecked again, with
            // a hint to turn repeat on first.
            if (isSetFinish) {
                buttonView.setChecked(false);
                toast(getString(R.string.hint_open_repeat_remind_first));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ev_add_time) {
            // An existing picker is dismissed with dismiss and reused instead of being rebuilt.
            if (null != timeDialog) {
                timeDialog.dismiss();
            } else {
                (timeDialog = new TimePickerManager(AddAlarmClockActivity.this, null,
                        getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
                    @Override
                    public void selectTimeData(int selectIndex1, int selectIndex2, int selectIndex3, int selectIndex4,
                                               int select1_value, int select2_value, int select3_value, int select4_value) {
                        // Each value is padded to two digits. For example, 7 and 5 give "07:05".
                        String hourStr = select1_value < 10 ? "0" + select1_value : "" + select1_value;
                        String minuteStr = select2_value < 10 ? "0" + select2_value : "" + select2_value;
                        time = hourStr + ":" + minuteStr;
                        ((EntryView) viewUtils.getView(R.id.ev_add_time)).setRightMoreText(time);
                    }

                    @Override
                    public void selectPositive() {

                    }

                    @Override
                    public void selectNegative() {

                    }
                })).setTimeItems(TimePickerManager.TimeType.Hour_Minute,
                        new TimePickerManager.TimeScrollItem(":", -1),
                        new TimePickerManager.TimeScrollItem(null, -1));
            }
            // The entry's current text, such as "07:05", sets picker positions 1 and 2 to 7 and 5.
            // Text without a ":" leaves the positions unchanged.
            String[] strs = ((EntryView) viewUtils.getView(R.id.ev_add_time)).getRightText().split(":");
            if (strs.length > 1) {
                timeDialog.setPosition(1,Integer.parseInt(strs[0]));
                timeDialog.setPosition(2,Integer.parseInt(strs[1]));
            }
            timeDialog.show();
        }
    }
}
