/*
 * Lets the user create or edit a go-home plan for a lock user, made of a chosen member, a start
 * and end time of day, and the weekdays on which it repeats. Intent extras are read before the
 * layout is set. If a plan map arrives, initData fills the rows and day boxes from it; otherwise
 * user() loads the lock users and preselects the first. The repeat switch, the seven day check
 * boxes and mSelectedCount are kept in step by onCheckedChanged and onClickChecked, and both time
 * dialogs report to selectTimeData, which reads isBeginTiem to know which row to fill. Saving from
 * the nav bar checks the rows, then calls the add API or the update API depending on whether a
 * plan map was given.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.TimeUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * @Description: 添加回家计划界面
 */
public class AddGoHomePlanActivity extends BaseActivity implements EntryView.SwitchCheckListener, TimePickerManager.TimePickerCallback {

    private static final String TAG = AddGoHomePlanActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private CameraDevice2 camera;
    private StringBuilder sbIds;
    /**
     * Running count of checked days while the repeat switch is on; it starts at 7, the value
     * onClickChecked treats as every day selected.
     */
    private int mSelectedCount = 7;
    /**
     * Member the plan belongs to; 0 means none chosen yet, and request() refuses to save in that
     * case.
     */
    private int lockUserId;
    /**
     * startTime is what selectTimeData compares a picked end time against; in edit mode it is
     * preloaded from the plan's "begin" value.
     */
    private String startTime, endTime;
    /**
     * Existing plan passed as "ITEM"; when it is null or empty the screen works in add mode,
     * otherwise in edit mode.
     */
    private Map item;
    //选择时间弹框
    private TimePickerManager startTimeDialog, endTimeDialog;
    private boolean isFirst = true;
    /**
     * Shared flag set just before a time dialog is shown, because both dialogs call back into the
     * same selectTimeData and only this flag tells them apart.
     */
    private boolean isBeginTiem = false;
    private String lockDeviceId;
    /**
     * Array order defines the day numbers sent to and read from the server: index 0 is Sunday
     * through index 6 for Saturday.
     */
    int[] mResId = {
            R.id.cb_sunday,
            R.id.cb_monday,
            R.id.cb_tuesday,
            R.id.cb_wednesday,
            R.id.cb_thursday,
            R.id.cb_friday,
            R.id.cb_saturday
    };

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        sbIds = new StringBuilder();
        // Device bean used to derive the device id for loading users and for adding a plan, and
        // forwarded to the member picker.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Optional sensor id, passed on to the member picker only when it is not empty.
        lockDeviceId = getIntent().getStringExtra("intent_sensor_id");
        item = (Map) getIntent().getSerializableExtra("ITEM");
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_add_go_home_plan;
    }

    @Override
    protected void initView() {
        EntryView evRemind = viewUtils.getView(R.id.ev_add_repeat);
        evRemind.setSwitchCheckListener(this);

        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.lock_add_home_plan));
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                request();
            }
        });
        viewUtils.setOnClickListener(R.id.ev_members, this);
        viewUtils.setOnClickListener(R.id.ev_start_time, this);
        viewUtils.setOnClickListener(R.id.ev_end_time, this);
        EntryView evStartTime = viewUtils.getView(R.id.ev_start_time);
        evStartTime.setRightMoreText(getString(R.string.lock_hint_select_start_time));
        EntryView evEndTime = viewUtils.getView(R.id.ev_end_time);
        evEndTime.setRightMoreText(getString(R.string.lock_hint_select_end_time));

        EntryView evAddRepeat = viewUtils.getView(R.id.ev_add_repeat);
        evAddRepeat.setSwitchChecked(true);
        // Click listeners are used instead of checked-change listeners, so programmatic setChecked
        // calls elsewhere do not change the count; by the time the listener runs, the box already
        // shows its new state.
        for (int mResource : mResId) {
            CheckBox evCycle = viewUtils.getView(mResource);
            evCycle.setOnClickListener(view -> {
                CheckBox checkBox = (CheckBox) view;
                boolean isChecked = checkBox.isChecked();
                onClickChecked(checkBox, isChecked);
            });
        }
    }

    @Override
    protected void initData() {
        // Edit mode: the rows are filled from the plan map, and the day boxes are cleared before
        // the stored cycle is applied.
        if (null != item && !item.isEmpty()) {
            lockUserId = ResultUtils.getIntFromResult(item, "lock_user_id");
            startTime = ResultUtils.getStringFromResult(item, "begin");
            EntryView evFamily = viewUtils.getView(R.id.ev_members);
            evFamily.setRightMoreText(ResultUtils.getStringFromResult(item, "nickname"));
            EntryView evStartTime = viewUtils.getView(R.id.ev_start_time);
            evStartTime.setRightMoreText(ResultUtils.getStringFromResult(item, "begin"));
            EntryView evEndTime = viewUtils.getView(R.id.ev_end_time);
            evEndTime.setRightMoreText(ResultUtils.getStringFromResult(item, "end"));

            for (int mResource : mResId) {
                CheckBox checkBox = viewUtils.getView(mResource);
                checkBox.setChecked(false);
            }

            String cycle = ResultUtils.getStringFromResult(item, "cycle");
            // cycle is a bracketed list; a length of 2 means "[]", an empty list, so the switch is
            // turned off instead.
            if (!StringUtils.isEmpty(cycle) && cycle.length() != 2) {
                mSelectedCount = 0;
                EntryView evRepeat = viewUtils.getView(R.id.ev_add_repeat);
                evRepeat.setSwitchChecked(true);
                // Brackets are stripped and the rest is split on commas, so "[1,3]" gives "1" and
                // "3", which check Monday and Wednesday and leave the count at 2.
                String[] cycles = cycle.substring(1, cycle.length() - 1).split(",");
                for (int i = 0; i < cycles.length; i++) {
                    String c = cycles[i];
                    if (c.length() == 1) {
                        if (mResId.length != 0) {
                            CheckBox checkBox = viewUtils.getView(mResId[Integer.parseInt(c)]);
                            checkBox.setChecked(true);
                            mSelectedCount += 1;
                        }
                    } else if (1 < c.length()) {
                        if (mResId.length != 0) {
                            CheckBox checkBox = viewUtils.getView(mResId[Integer.parseInt(c.replace("\"", "").trim())]);
                            checkBox.setChecked(true);
                            mSelectedCount += 1;
                        }
                    }
                }
            } else {
                isFirst = false;
                EntryView evRepeat = viewUtils.getView(R.id.ev_add_repeat);
                evRepeat.setSwitchChecked(false);
            }
        } else {
            // Add mode: no plan to load, so the member row is filled from the first lock user on
            // the server.
            user();
        }

    }

    private void request() {
        // Saving checks in order member, start time, end time, and stops at the first missing one
        // with a toast.
        if (lockUserId == 0) {
            toast(R.string.lock_hint_choose_user);
            return;
        }
        EntryView evStartTime = viewUtils.getView(R.id.ev_start_time);
        final String startTime = evStartTime.getRightText();
        // A row still showing its hint text counts as not chosen; the check relies on the hint
        // containing the "please choose" string.
        if (StringUtils.isEmpty(startTime) || startTime.contains(getString(R.string.global_please_choose))) {
            toast(R.string.timer_choose_start_time);
            return;
        }
        EntryView evEndTime = viewUtils.getView(R.id.ev_end_time);
        final String endTime = evEndTime.getRightText();
        if (StringUtils.isEmpty(endTime) || endTime.contains(getString(R.string.global_please_choose))) {
            toast(R.string.timer_choose_end_time);
            return;
        }
        // Checked boxes become their indices as strings, for example Sunday and Thursday give
        // ["0","4"].
        List<String> cycles = new ArrayList<>();
        for (int i = 0; i < mResId.length; i++) {
            CheckBox checkBox = viewUtils.getView(mResId[i]);
            if (checkBox.isChecked()) {
                cycles.add(String.valueOf(i));
            }
        }
        if (item == null || item.isEmpty()) {
            //添加
            String deviceId = TextUtils.isEmpty(camera.getChildDeviceId())
                    ? camera.getCameraId() : camera.getChildDeviceId();
            addGoHomePlan(deviceId, lockUserId, startTime, endTime, cycles);
        } else {
            EntryView evAddRepeat = viewUtils.getView(R.id.ev_add_repeat);
            boolean isOpen = evAddRepeat.getSwitchChecked();
            //更新
            editGoHomePlan(ResultUtils.getStringFromResult(item, "id"), lockUserId, startTime, endTime, cycles);
        }
    }

    /**
     * 添加Camera 回家计划信息
     *
     * @param id    设备deviceId
     * @param lock_user_id    成员id
     * @param begin 开始时间
     * @param end   结束时间
     */
    private void addGoHomePlan(String id, int lock_user_id, String begin, String end, List<String> cycle) {
        showLoading();
        ApiClient.getInstance().updateLockUserCycle(TAG, id, lock_user_id, begin, end, cycle, (entity) ->
                ApiClient.getInstance().handleResult(entity, (type) -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * 编辑Camera 回家计划 信息
     *
     * @param id    计划id
     * @param begin 开始时间
     * @param end   结束时间
     */
    private void editGoHomePlan(String id, int lock_user_id, String begin, String end, List<String> cycle) {
        showLoading();
        ApiClient.getInstance().updateLockUserInfo(TAG, id, lock_user_id, begin, end, cycle, (entity) ->
                ApiClient.getInstance().handleResult(entity, (type) -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * Fetches the lock users of this device and takes the first as the default member; an empty
     * list or a failed call leaves lockUserId at 0.
     */
    private void user() {
        showLoading();
        //查询门锁用户
        String deviceId = TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId();
        ApiClient.getInstance().getLockUsers(TAG, deviceId, (entity) ->
                ApiClient.getInstance().handleResult(entity, (type) -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) { //成功
                        List users = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                        if (!users.isEmpty()) {
                            lockUserId = ResultUtils.getIntFromResult((Map) users.get(0), "id");
                            EntryView evFamily = viewUtils.getView(R.id.ev_members);
                            evFamily.setRightMoreText(ResultUtils.getStringFromResult((Map) users.get(0), "nickname"));
                        }
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ev_members) { //选择所属成员
            Intent intent = new Intent(this, FamilyMemberActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("IS_SELECT", true);
            intent.putExtra("LOCK_USER_ID", lockUserId);
            if (!StringUtils.isEmpty(lockDeviceId)) {
                intent.putExtra("intent_sensor_id", lockDeviceId);
            }
            // Request code 100 is matched in onActivityResult to read the picked member back.
            startActivityForResult(intent, 100);
        } else if (id == R.id.ev_start_time) { //开始时间
            isBeginTiem = true;
            // Each dialog is created once and then reused, and an open instance is dismissed
            // before it is shown again.
            if (startTimeDialog != null) {
                startTimeDialog.dismiss();
            } else {
                startTimeDialog = new TimePickerManager(this, null, getString(R.string.global_cancel), getString(R.string.global_confirm2), this);
                startTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute,
                        new TimePickerManager.TimeScrollItem(":", -1),
                        new TimePickerManager.TimeScrollItem(null, -1));
            }
            EntryView ev = viewUtils.getView(R.id.ev_start_time);
            String content = ev.getRightText();
            // The current row text seeds the wheels, so "08:30" moves column 1 to 8 and column 2
            // to 30; text without a colon leaves the wheels at their defaults.
            String[] time = content.split(":");
            if (time.length > 1) {
                startTimeDialog.setPosition(1, Integer.parseInt(time[0]));
                startTimeDialog.setPosition(2, Integer.parseInt(time[1]));
            }
            startTimeDialog.show();
        } else if (id == R.id.ev_end_time) { //结束时间
            isBeginTiem = false;
            if (endTimeDialog != null) {
                endTimeDialog.dismiss();
            } else {
                endTimeDialog = new TimePickerManager(this, null, getString(R.string.global_cancel), getString(R.string.global_confirm2), this);
                endTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute,
                        new TimePickerManager.TimeScrollItem(":", -1),
                        new TimePickerManager.TimeScrollItem(null, -1));
            }
            EntryView ev = viewUtils.getView(R.id.ev_end_time);
            String content = ev.getRightText();
            String[] time = content.split(":");
            if (time.length > 1) {
                endTimeDialog.setPosition(1, Integer.parseInt(time[0]));
                endTimeDialog.setPosition(2, Integer.parseInt(time[1]));
            }
            endTimeDialog.show();
        }
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        // Turning the switch off remembers which days were checked and then clears them all, so
        // turning it back on can restore that subset.
        EntryView evSetting = (EntryView) view;
        evSetting.setSwitchChecked(isChecked);
        if (!isChecked) { //全部设置为不选中
            mSelectedCount = 0;
            sbIds.setLength(0);
            for (int i = 0; i < mResId.length; i++) {
                CheckBox checkBox = viewUtils.getView(mResId[i]);
                if (checkBox.isChecked()) {
                    // Builds a comma-terminated list such as "1,3,"; split drops the trailing
                    // empty piece when it is read back.
                    sbIds.append(i).append(",");
                }
            }
            for (int resId : mResId) {
                CheckBox checkBox = viewUtils.getView(resId);
                checkBox.setChecked(false);
            }
        } else { //选中时
            // Switching on sets the count to 7, or to the size of the saved subset when only that
            // subset is restored.
            mSelectedCount = 7;
            // With nothing saved, switching on checks all seven days.
            if (sbIds.toString().length() == 0) { //全部选中
                for (int resId : mResId) {
                    CheckBox checkBox = viewUtils.getView(resId);
                    checkBox.setChecked(true);
                }
            } else { //恢复选中状态
                String[] ss = sbIds.toString().split(",");
                // Restoring from "1,3," checks Monday and Wednesday and sets the count to 2.
                mSelectedCount = ss.length;
                for (String s : ss) {
                    int id = mResId[Integer.parseInt(s)];
                    CheckBox checkBox = viewUtils.getView(id);
                    checkBox.setChecked(true);
                }
            }
        }
    }

    /**
     * Keeps mSelectedCount in step with a box the user just toggled; a count of 7 sets the switch
     * on and a count of 0 sets it off.
     */
    public void onClickChecked(CompoundButton box, boolean isChecked) {
        EntryView entryView = viewUtils.getView(R.id.ev_add_repeat);
        boolean isOpen = entryView.getSwitchChecked();
        if (isOpen) {
            if (isChecked) {
                mSelectedCount++;
            } else {
                mSelectedCount--;
            }

            if (7 == mSelectedCount) {
                EntryView ev = viewUtils.getView(R.id.ev_add_repeat);
                ev.setSwitchChecked(true);
            } else if (mSelectedCount == 0) {
                EntryView ev = viewUtils.getView(R.id.ev_add_repeat);
                ev.setSwitchChecked(false);
            }
        } else {
            // While repeat is off no day may be checked, so the click is undone and the user is
            // told to turn repeat on first.
            box.setChecked(false);
            toast(getString(R.string.hint_open_repeat_remind_first));
        }
    }

    @Override
    public void selectPositive() {

    }

    @Override
    public void selectNegative() {

    }

    @Override
    public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
        // Hour and minute are zero-padded to HH:mm, so 9 and 5 become "09:05", matching the format
        // passed to dateToStamp.
        String pickedTime = ((select_1_value < 10) ? "0" + select_1_value : "" + select_1_value) + ":";
        if (select_2_value < 10) {
            pickedTime = pickedTime + "0";
        }
        pickedTime = pickedTime + select_2_value;
        if (isBeginTiem) {
            EntryView evEndTime = viewUtils.getView(R.id.ev_end_time);
            String end = evEndTime.getRightText();
            // A start time is rejected when an end time is already set and the picked start is not
            // strictly earlier than it.
            if (!StringUtils.isEmpty(end) && !end.contains(getString(R.string.global_please_choose))
                    && TimeUtils.dateToStamp(pickedTime, "HH:mm") >= TimeUtils.dateToStamp(end, "HH:mm")) {
                toast(getString(R.string.hint_start_not_later_than_end));
                return;
            }
            startTime = pickedTime;
            EntryView evStartTime = viewUtils.getView(R.id.ev_start_time);
            evStartTime.setRightMoreText(pickedTime);
        } else {
            // An end time needs a start time first and must be strictly later; equal times are
            // rejected as well.
            if (StringUtils.isEmpty(startTime)) {
                toast(getString(R.string.timer_choose_start_time));
            } else {
                long time1 = TimeUtils.dateToStamp(startTime, "HH:mm");
                long time2 = TimeUtils.dateToStamp(pickedTime, "HH:mm");
                if (time1 < time2) {
                    EntryView evEndTime = viewUtils.getView(R.id.ev_end_time);
                    evEndTime.setRightMoreText(pickedTime);
                } else {
                    toast(getString(R.string.hint_start_not_later_than_end));
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The member picker returns the member id and nickname; a missing id falls back to 0,
        // which request() treats as no member.
        if (requestCode == 100 && data != null) { //所属人
            lockUserId = data.getIntExtra("HOME_USER_ID", 0);
            EntryView ev = viewUtils.getView(R.id.ev_members);
            ev.setRightMoreText(data.getStringExtra("NICK_NAME"));
        }
    }
}
