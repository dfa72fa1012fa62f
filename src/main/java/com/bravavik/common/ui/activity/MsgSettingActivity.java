/*
 * A settings screen for message notifications with four controls: a receive-messages switch, a
 * do-not-disturb switch, and start and end times for do-not-disturb. Each setting is held twice,
 * as a confirmed value and as a pending "new" value. User input writes the pending value and sends
 * it through ApiClient. The response callback then either commits the pending value into the
 * confirmed one or rolls it back, and updateUi redraws from the confirmed values. initData builds
 * both time pickers and then fetches the current settings, while initView wires the rows to this
 * activity's listeners.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.Map;

/**
 * Receives switch changes from the two switch rows through onCheckedChanged, and taps on the two
 * time rows through onClick.
 */
public class MsgSettingActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    private static final String TAG = MsgSettingActivity.class.getSimpleName();

    private EntryView evMsgReceive;
    private EntryView evMsgNoDisturb;
    private EntryView evMsgNoDisturbStart;
    private EntryView evMsgNoDisturbEnd;
    private TimePickerManager noDisturbStartDialog;
    private TimePickerManager noDisturbEndDialog;

    /**
     * Each key is sent as the field name in a single-field update, and setUserInfoSingle also uses
     * it to tell which switch a response belongs to.
     */
    private final String KEY_DEVICE_MSG = "device_msg";
    private final String KEY_BOTHER = "bother";
    /**
     * Flags use 1 for on and 0 for off; the new* copies hold a value that has been sent but not
     * yet confirmed by the server.
     */
    private int receiveMsg = 0;
    private int newReceiveMsg = 0;
    private int noDisturb = 0;
    private int newNoDisturb = 0;
    /**
     * Times are stored as {hour, minute}; these defaults of 23:00 and 06:00 show until the server
     * answers.
     */
    private final int[] startTime = new int[]{23, 0};
    private final int[] endTime = new int[]{6, 0};
    private final int[] newStartTime = new int[]{23, 0};
    private final int[] newEndTime = new int[]{6, 0};

    @Override
    protected int setContentById() {
        return R.layout.activity_msg_setting;
    }

    /**
     * Zero-pads each part to two digits, so {6, 5} gives "06:05" and {23, 0} gives "23:00"; an
     * array whose length is not 2 gives "00:00".
     */
    private String getShowTimeTxt(int[] arr) {
        if (arr.length != 2) {
            return "00:00";
        }
        String timeTxt = arr[0] < 10 ? ("0" + arr[0]) : ("" + arr[0]);
        timeTxt += (":" + (arr[1] < 10 ? "0" + arr[1] : "" + arr[1]));
        return timeTxt;
    }

    /**
     * Fetches the profile, reads the flags and times from its "data" map into the confirmed
     * fields, and resets each pending copy to match before redrawing.
     */
    private void getUserInfo() {
        ApiClient.getInstance().getUserInfo(TAG, data -> ApiClient.getInstance().notifyResult(data, type -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                Map<?, ?> map = ResultUtils.getMapFromResult(data.getResultMap(), "data");
                receiveMsg = ResultUtils.getIntFromResult(map, KEY_DEVICE_MSG);
                newReceiveMsg = receiveMsg;
                noDisturb = ResultUtils.getIntFromResult(map, KEY_BOTHER);
                newNoDisturb = noDisturb;

                // The time is expected as "HH:mm": the hour is taken from the first two characters
                // and the minute from index 3 onward, so "22:30" gives 22 and 30. An empty or
                // missing value falls back to the default, and a shorter or non-numeric string
                // makes substring or parseInt throw.
                String start = "23:00";
                String tempStart = ResultUtils.getStringFromResult(map, "bother_begin");
                if (!TextUtils.isEmpty(tempStart)) {
                    start = tempStart;
                }
                startTime[0] = Integer.parseInt(start.substring(0, 2));
                startTime[1] = Integer.parseInt(start.substring(3));
                newStartTime[0] = startTime[0];
                newStartTime[1] = startTime[1];

                String end = "06:00";
                String tempEnd = ResultUtils.getStringFromResult(map, "bother_end");
                if (!TextUtils.isEmpty(tempEnd)) {
                    end = tempEnd;
                }
                endTime[0] = Integer.parseInt(end.substring(0, 2));
                endTime[1] = Integer.parseInt(end.substring(3));
                newEndTime[0] = endTime[0];
                newEndTime[1] = endTime[1];

                updateUi();
            } else {
                toast(type.getMessage());
            }
        }));
    }

    /**
     * Creates both pickers once. In these callbacks year_value is read as the hour and
     * month_or_week_value as the minute.
     */
    private void initTimeDialog() {
        // 开始时间选择器
        noDisturbStartDialog = new TimePickerManager(MsgSettingActivity.this, getString(R.string.global_start_time),
                getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
            @Override
            public void selectTimeData(int year_position, int month_or_week_position, int day_position, int hour_or_minute_position,
                                       int year_value, int month_or_week_value, int day_value, int hour_or_minute_value) {
                // A start equal to the confirmed end is refused with a toast, and nothing is sent,
                // so the confirmed and pending times stay unchanged.
                if (endTime[0] == year_value && endTime[1] == month_or_week_value) {
                    toast(getString(R.string.message_no_disturb_hint_same_time));
                } else {
                    newStartTime[0] = year_value;
                    newStartTime[1] = month_or_week_value;
                    // Sends the pending start together with the confirmed end, both formatted as
                    // "HH:mm".
                    String start = getShowTimeTxt(newStartTime);
                    String end = getShowTimeTxt(endTime);
                    setUserInfo(start, end);
                }
            }

            @Override
            public void selectPositive() {

            }

            @Override
            public void selectNegative() {

            }
        });
        // Gives the picker two wheel columns, labelled hour and minute.
        noDisturbStartDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(getString(R.string.global_hour),
                R.color.app_main_color), new TimePickerManager.TimeScrollItem(getString(R.string.global_minute), R.color.app_main_color));
        // 结束时间选择器
        noDisturbEndDialog = new TimePickerManager(this, getString(R.string.global_end_time),
                getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
            @Override
            public void selectTimeData(int year_position, int month_or_week_position, int day_position, int hour_or_minute_position,
                                       int year_value, int month_or_week_value, int day_value, int hour_or_minute_value) {
                // Mirrors the start picker: an end equal to the confirmed start is refused, and
                // otherwise the confirmed start is sent with the new end.
                if (startTime[0] == year_value && startTime[1] == month_or_week_value) {
                    toast(getString(R.string.message_no_disturb_hint_same_time));
                } else {
                    newEndTime[0] = year_value;
                    newEndTime[1] = month_or_week_value;

                    String start = getShowTimeTxt(startTime);
                    String end = getShowTimeTxt(newEndTime);
                    setUserInfo(start, end);
                }
            }

            @Override
            public void selectPositive() {

            }

            @Override
            public void selectNegative() {

            }
        });
        noDisturbEndDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(getString(R.string.global_hour),
                R.color.app_main_color), new TimePickerManager.TimeScrollItem(getString(R.string.global_minute), R.color.app_main_color));
    }

    /**
     * Passes null and -1 for the other profile arguments, so only the two time strings carry
     * values. On success both pending times become confirmed; on failure both pending times are
     * reset to the confirmed ones. Either way the screen is redrawn from the confirmed times.
     */
    private void setUserInfo(String start, String end) {
        showLoading();
        ApiClient.getInstance().updateProfile(TAG, null, null, null, null,
                -1, -1, start, end, data -> ApiClient.getInstance().notifyResult(data, type -> {
                    hideLoading();
                    toast(type.getMessage());
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // The copy runs only when the values differ, but the end state is the same
                        // as copying unconditionally.
                        if (startTime[0] != newStartTime[0] || startTime[1] != newStartTime[1]) {
                            startTime[0] = newStartTime[0];
                            startTime[1] = newStartTime[1];
                        }
                        if (endTime[0] != newEndTime[0] || endTime[1] != newEndTime[1]) {
                            endTime[0] = newEndTime[0];
                            endTime[1] = newEndTime[1];
                        }
                    } else {
                        newStartTime[0] = startTime[0];
                        newStartTime[1] = startTime[1];
                        newEndTime[0] = endTime[0];
                        newEndTime[1] = endTime[1];
                    }
                    updateUi();
                }));
    }

    /**
     * The key decides which flag pair is committed on success or rolled back on failure. Any other
     * key only shows the toast and redraws.
     */
    private void setUserInfoSingle(String key, Object value) {
        showLoading();
        ApiClient.getInstance().updateUserInfoField(TAG, key, value, data ->
                ApiClient.getInstance().notifyResult(data, type -> {
                    hideLoading();
                    toast(type.getMessage());
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        if (key.equals(KEY_DEVICE_MSG)) {
                            receiveMsg = newReceiveMsg;
                        } else if (key.equals(KEY_BOTHER)) {
                            noDisturb = newNoDisturb;
                        }
                    } else {
                        if (key.equals(KEY_DEVICE_MSG)) {
                            newReceiveMsg = receiveMsg;
                        } else if (key.equals(KEY_BOTHER)) {
                            newNoDisturb = noDisturb;
                        }
                    }
                    updateUi();
                }));
    }

    /**
     * Posts to the UI thread, so response callbacks can call this from any thread. It shows
     * confirmed values only, so a switch the user toggled snaps back if the update failed.
     */
    private void updateUi() {
        runOnUiThread(() -> {
            evMsgReceive.setSwitchChecked(receiveMsg == 1);
            // When receiving is on, the tip text is the "close" tip; when it is off, it is the
            // "open" tip.
            evMsgReceive.setDoubleLayerTexts(getString(R.string.message_setting_notify), getString(receiveMsg == 1 ?
                    R.string.message_setting_notify_close_tip : R.string.message_setting_notify_open_tip));
            evMsgNoDisturb.setVisibility(receiveMsg == 1 ? View.VISIBLE : View.GONE);
            evMsgNoDisturb.setSwitchChecked(noDisturb == 1);
            // The time rows show only when both flags are 1. Turning receiving off also hides the
            // do-not-disturb switch, but it keeps its own value.
            evMsgNoDisturbStart.setVisibility((receiveMsg == 1 && noDisturb == 1) ? View.VISIBLE : View.GONE);
            evMsgNoDisturbEnd.setVisibility(receiveMsg == 1 && noDisturb == 1 ? View.VISIBLE : View.GONE);
            evMsgNoDisturbStart.setRightMoreText(getShowTimeTxt(startTime));
            evMsgNoDisturbEnd.setRightMoreText(getShowTimeTxt(endTime));
        });
    }

    @Override
    protected void initData() {
        // The pickers are built before the fetch starts, so they exist by the time a time row can
        // be tapped.
        initTimeDialog();
        getUserInfo();
    }

    @Override
    protected void initView() {
        CommonNavBar commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, null, getString(R.string.message_setting));
        commonNavBar.setOnNavBarClick(buttons -> {
            if (buttons == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        evMsgReceive = viewUtils.getView(R.id.ev_message_receive);
        evMsgNoDisturb = viewUtils.getView(R.id.ev_message_no_disturb);
        evMsgNoDisturbStart = viewUtils.getView(R.id.ev_message_no_disturb_start);
        evMsgNoDisturbEnd = viewUtils.getView(R.id.ev_message_no_disturb_end);
        // The two switch rows report through onCheckedChanged, and the two time rows report taps
        // through onClick.
        evMsgReceive.setSwitchCheckListener(this);
        evMsgNoDisturb.setSwitchCheckListener(this);
        evMsgNoDisturbStart.setOnClickListener(this);
        evMsgNoDisturbEnd.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        int vId = view.getId();
        if (vId == R.id.ev_message_receive) {
            // Stores the pending flag before sending, because the response callback commits or
            // reverts from that field.
            newReceiveMsg = isChecked ? 1 : 0;
            setUserInfoSingle(KEY_DEVICE_MSG, isChecked ? 1 : 0);
        } else if (vId == R.id.ev_message_no_disturb) {
            newNoDisturb = isChecked ? 1 : 0;
            setUserInfoSingle(KEY_BOTHER, isChecked ? 1 : 0);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.ev_message_no_disturb_start) {
            // Dismisses any open picker first, then sets the wheels to the confirmed time, with
            // column 1 as hour and column 2 as minute, before showing it again.
            noDisturbStartDialog.dismiss();
            noDisturbStartDialog.setPosition(1, startTime[0]);
            noDisturbStartDialog.setPosition(2, startTime[1]);
            noDisturbStartDialog.show();
        } else if (vId == R.id.ev_message_no_disturb_end) {
            noDisturbEndDialog.dismiss();
            noDisturbEndDialog.setPosition(1, endTime[0]);
            noDisturbEndDialog.setPosition(2, endTime[1]);
            noDisturbEndDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null checks cover a stop that happens before initData has created the pickers.
        if (noDisturbStartDialog != null) {
            noDisturbStartDialog.dismiss();
        }
        if (noDisturbEndDialog != null) {
            noDisturbEndDialog.dismiss();
        }
    }
}
