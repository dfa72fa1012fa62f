/*
 * Shows a single on/off setting for a camera device, chosen by the action extra: either the
 * away-from-home push or the automatic alarm. The starting switch state comes from the launching
 * intent. Each toggle is sent to the server through ApiClient.setDeviceValue, and the UI changes
 * only when notifyResult reports success. In automatic-alarm mode an extra entry opens a bottom
 * dialog for choosing one of two alarm sounds, whose URL is sent to the server the same way.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备各类开关设置
 */

public class DeviceSwitchActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    /**
     * Also passed as the request tag on every ApiClient call below.
     */
    private final String TAG = DeviceSwitchActivity.class.getSimpleName();
    private CameraDevice2 camera;
    private String action;
    private String alarmUrl;
    private boolean isOpenPush;
    /**
     * Index of the chosen alarm sound: 0 for the standard alarm, 1 for the dog sound, matching the
     * order of the items built in showAutoAlarmSelectDialog.
     */
    private int currentSelectFunc = 0;
    private EntryView evAutoAlarm;
    private IosFunctionBottomDialog autoAlarmSoundDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_device_switch;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // All four values come from the launching intent; action selects the mode, and any other
        // action leaves the default texts in place and makes toggles send nothing.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        action = getIntent().getStringExtra("intent_string");
        alarmUrl = getIntent().getStringExtra("ALARM_URL");
        isOpenPush = getIntent().getBooleanExtra("IS_OPEN", false);
        CommonNavBar navBarNoFixed = viewUtils.getView(R.id.navBar);
        navBarNoFixed.setOnNavBarClick(buttonID -> {
            if (buttonID == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // RESULT_OK is returned whichever way the user leaves, here and in onBackPressed.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        EntryView evLockSwitch = viewUtils.getView(R.id.ev_lock_switch);
        evLockSwitch.setSwitchCheckListener(this);
        // Starts from the IS_OPEN extra, which is false when absent.
        evLockSwitch.setSwitchChecked(isOpenPush);
        evAutoAlarm = viewUtils.getView(R.id.auto_alarm_voice);
        if ("NOT_AT_HOME".equals(action)) {
            navBarNoFixed.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.device_no_parent_remind));
            evLockSwitch.setSingleMainText(getString(R.string.device_no_parent_remind));
            viewUtils.setText(R.id.tv_switch_tips, getString(R.string.device_no_parent_remind_tip));
        } else if ("AUTO_ALARM".equals(action)) {
            navBarNoFixed.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.device_auto_alarm));
            evLockSwitch.setSingleMainText(getString(R.string.device_auto_alarm));
            evLockSwitch.isShowBottomSeparate(true);
            // The sound entry shows only while auto alarm is on; setDeviceInfo keeps it in step
            // after each successful toggle.
            evAutoAlarm.setVisibility(isOpenPush ? View.VISIBLE : View.GONE);
            evAutoAlarm.setRightMoreText(getString("http://api-iot.cloud.example/voices/dog.mp3".equals(alarmUrl) ? R.string.lock_alarm_dog : R.string.lock_alarm));
            // Any URL other than the dog sound, including a null extra, counts as the standard
            // alarm: a null alarmUrl gives index 0 and the standard label.
            currentSelectFunc = "http://api-iot.cloud.example/voices/dog.mp3".equals(alarmUrl) ? 1 : 0;
            evAutoAlarm.setOnClickListener(this);
            viewUtils.setText(R.id.tv_switch_tips, getString(R.string.device_auto_alarm_tip));
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        if ("NOT_AT_HOME".equals(action)) {
            // Maps the mode to its server key and the switch state to 1 or 0.
            setDeviceInfo(view, "leave_push", isChecked ? 1 : 0);
        } else if ("AUTO_ALARM".equals(action)) {
            setDeviceInfo(view, "alarm_auto", isChecked ? 1 : 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.auto_alarm_voice) {
            showAutoAlarmSelectDialog();
        }
    }

    /**
     * 设置服务器数据
     */
    private void setDeviceInfo(View view, String key, int value) {
        showLoading();
        // hideLoading runs in the result callback for both outcomes, pairing with the showLoading
        // above.
        ApiClient.getInstance().setDeviceValue(TAG, camera.getCameraId(), key, String.valueOf(value), netEntity -> ApiClient.getInstance().notifyResult(netEntity, type -> {
            hideLoading();
            // Only on success is the switch set to the sent value; on failure it is not touched
            // here and only the message is shown.
            if (type == Cfg.OperationResultType.SUCCESS) {
                ((EntryView) view).setSwitchChecked(1 == value);
                if ("alarm_auto".equals(key)) {
                    evAutoAlarm.setVisibility(1 == value ? View.VISIBLE : View.GONE);
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the sound dialog when the activity stops.
        if (autoAlarmSoundDialog != null && autoAlarmSoundDialog.isShowing()) {
            autoAlarmSoundDialog.dismiss();
        }
    }

    /**
     * 自动报警
     */
    private void showAutoAlarmSelectDialog() {
        List<IosFunctionBottomDialog.IosFunctionItem> items = new ArrayList<>();
        // Each item value holds the sound URL sent to the server; the flag marks the current
        // choice.
        items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.lock_alarm), "http://api-iot.cloud.example/voices/alarm.mp3", currentSelectFunc == 0));
        items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.lock_alarm_dog), "http://api-iot.cloud.example/voices/dog.mp3", currentSelectFunc == 1));
        autoAlarmSoundDialog = new IosFunctionBottomDialog(this, null, items, new IosFunctionBottomDialog.IosFunctionListener() {
            @Override
            public void onItemClick(int position) {
                setAutoAlarmVoice((String) items.get(position).getValue());
                // The index is taken as soon as an item is tapped, regardless of how the request
                // ends.
                currentSelectFunc = position;
            }

            @Override
            public void onCancel() {
            }
        });
        autoAlarmSoundDialog.show();
    }

    private void setAutoAlarmVoice(String alarmVoice) {
        showLoading();
        ApiClient.getInstance().setDeviceValue(TAG, camera.getCameraId(), "alarm_url", alarmVoice, netEntity -> ApiClient.getInstance().notifyResult(netEntity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // alarmUrl and the label change only after the server accepts the new sound.
                alarmUrl = alarmVoice;
                evAutoAlarm.setRightMoreText(getString("http://api-iot.cloud.example/voices/dog.mp3".equals(alarmVoice) ? R.string.lock_alarm_dog : R.string.lock_alarm));
            } else {
                toast(type.getMessage());
            }
        }));
    }
}
