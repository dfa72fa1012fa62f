/*
 * Turns a camera's automatic alarm on or off and picks its sound. Both actions write the device's
 * "stay_voice" value, and an empty value means the alarm is off. The switch and the sound dialog
 * both call setDeviceStatus, which sends the update. Only when the server reports success does it
 * change alarmUrl and the matching views. Leaving by the nav-bar back button or the system back
 * key returns the current alarmUrl to the caller under "ALARM_URL".
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动警戒页面
 */
public class AutoAlarmActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    private static final String TAG = AutoAlarmActivity.class.getSimpleName();

    private CameraDevice2 camera;

    /**
     * Current sound URL held between updates; empty means the alarm is off, and this value is
     * handed back to the caller on exit.
     */
    private String alarmUrl;

    private IosFunctionBottomDialog alarmSoundDialog;

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // An absent "ALARM_URL" extra leaves this unset, so the screen opens with the switch off
        // and the sound row hidden.
        alarmUrl = getIntent().getStringExtra("ALARM_URL");
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_auto_alarm;
    }

    @Override
    protected void initData() {
        ((EntryView) viewUtils.getView(R.id.auto_alarm)).setSwitchChecked(!StringUtils.isEmpty(alarmUrl));
        viewUtils.setVisible(R.id.auto_alarm_voice, !StringUtils.isEmpty(alarmUrl));
        ((EntryView) viewUtils.getView(R.id.auto_alarm_voice)).setRightMoreText(getString("http://api-iot.vendor.example/voices/dog.mp3".equals(alarmUrl) ? R.string.lock_alarm_dog : R.string.lock_alarm));
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, null, getString(R.string.device_auto_alarm));
        navBar.setOnNavBarClick((button) -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                Intent intent = new Intent();
                intent.putExtra("ALARM_URL", alarmUrl);
                // Mirrors onBackPressed so both exit paths report the latest alarmUrl with
                // RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ((EntryView) viewUtils.getView(R.id.auto_alarm)).setSwitchCheckListener(this);
        viewUtils.setOnClickListener(R.id.auto_alarm_voice, this);

        // Doorbell device types get their own explanatory text under the switch.
        if (DeviceType.isDoorbell(camera.getDeviceType())) {
            ((EntryView) viewUtils.getView(R.id.auto_alarm)).setSingleInputText(getString(R.string.device_auto_alarm_doorbell_tip));
        }

        initDialog();
    }

    private void initDialog() {
        List<IosFunctionBottomDialog.IosFunctionItem> items = new ArrayList<>();
        // Each item's value is the sound URL sent to the device, so a dialog position maps
        // straight to a URL through items.get(position).
        items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.lock_alarm), "http://api-iot.vendor.example/voices/alarm.mp3", false));
        items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.lock_alarm_dog), "http://api-iot.vendor.example/voices/dog.mp3", false));
        alarmSoundDialog = new IosFunctionBottomDialog(this, null, items, new IosFunctionBottomDialog.IosFunctionListener() {
            @Override
            public void onItemClick(int position) {
                // Passing a null view selects the sound-change branch in setDeviceStatus, which
                // updates the label rather than the switch.
                setDeviceStatus(null, "stay_voice", (String) items.get(position).getValue());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("ALARM_URL", alarmUrl);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {


        String url = alarmUrl;
        // Turning on keeps the current sound if there is one, otherwise it uses the default alarm
        // sound. Example: alarmUrl empty and checked true sends the default URL; checked false
        // always sends "".
        if (StringUtils.isEmpty(url)) {
            url = "http://api-iot.vendor.example/voices/alarm.mp3";
        }

        setDeviceStatus(view, "stay_voice", checked ? url : "");


    }

    private void setDeviceStatus(View view, String key, String value) {
        showLoading();
        String requestData;
        // Newer protocol versions get a map-style payload and older ones a single field; both
        // carry the same key and value.
        if (camera.isNewPactVersion()) {
            requestData = CommandBuilder.buildMap(new String[]{key}, value);
        } else {
            requestData = CommandBuilder.buildSimpleField(key, value);
        }

        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), requestData, entity -> {
            // The spinner is hidden before the result is checked, so it closes on both success and
            // failure.
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (Cfg.OperationResultType.SUCCESS == type) {
                    // A null view marks the dialog path (sound changed). Otherwise the switch path
                    // shows or hides the switch, the separator and the sound row from whether
                    // value is empty.
                    if (view == null) {
                        alarmUrl = value;
                        ((EntryView) viewUtils.getView(R.id.auto_alarm_voice)).setRightMoreText(getString("http://api-iot.vendor.example/voices/dog.mp3".equals(value) ? R.string.lock_alarm_dog : R.string.lock_alarm));
                    } else {
                        alarmUrl = value;
                        EntryView entryView = ((EntryView) view);
                        entryView.setSwitchChecked(!StringUtils.isEmpty(value));
                        entryView.isShowBottomSeparate(!StringUtils.isEmpty(value));
                        viewUtils.setVisible(R.id.auto_alarm_voice, !StringUtils.isEmpty(value));
                    }
                } else {
                    // On failure alarmUrl stays as it was, and only the server message is shown.
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    public void onClick(View view) {
        // Only the sound row is wired to this listener; it opens the sound picker.
        if (view.getId() == R.id.auto_alarm_voice) {
            alarmSoundDialog.show();
        }
    }

}
