/*
 * Detection settings screen for one camera. It takes the device bean and the starting pri_switch
 * and pri_push levels from the intent. It reads the power_save, stay_voice and move_sensitive
 * fields from the device and writes changes back. The master detection switch writes straight to
 * the device, while the push switch uses the priority API; each switch changes only after the
 * server confirms. The other entries open sub-screens under request codes, and onActivityResult
 * reads their returned values to refresh each entry's right-hand text. Both exit paths set
 * RESULT_OK so the caller can reload.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.AnimatorLinearLayout;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * 侦测设置
 */
public class HumanBodyNotifyActivity extends BaseActivity implements EntryView.SwitchCheckListener {

    private static final String TAG = HumanBodyNotifyActivity.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must
     * stay distinct.
     */
    private static final int MOVEDETECT = 0x01; // 移动侦测请求码
    private static final int AUTOALARM = 0x02;  //自动告警
    private static final int POWER_SAVE = 0x03;  //低功耗
    private static final int SENSITIVITY = 0x04;  //灵敏度

    private CameraDevice2 camera;
    private AnimatorLinearLayout animatorLinearLayout;
    /**
     * priSwitch and priPush hold levels where 0 means off; the switches write 3 when turned on.
     */
    private int priSwitch;
    private int priPush;
    private String alarmUrl; // 自动告警URL

    private int powerStatus; //低功耗状态
    /**
     * Defaults to 1, the low level in getDeviceStatus, until the device reports move_sensitive; it
     * is passed on to the sensitivity picker.
     */
    private int sensitivityStatus = 1;

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // camera must be non-null before initView and the device requests use it, since they read
        // its type, id and protocol flag.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        priSwitch = getIntent().getIntExtra("PRI_SWITCH", 0);
        priPush = getIntent().getIntExtra("PRI_PUSH", 0);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_human_body_notify;
    }

    @Override
    protected void initData() {
        // Posted so the master switch state and the section animation are applied after the layout
        // is ready. animatorLinearLayout is assigned in initView, so initView must have run before
        // this.
        animatorLinearLayout.post(() -> {
            /* 设置开关总状态 */
            ((EntryView) viewUtils.getView(R.id.ev_move_detection)).setSwitchChecked(priSwitch != 0);
            animatorLinearLayout.open2CloseAnimator(priSwitch != 0);
        });

        /* 消息推送 */
        ((EntryView) viewUtils.getView(R.id.ev_msg_notify)).setSwitchChecked(priPush != 0);

        /* 获取设备低功耗状态 */
        getDevicePowerStatus();
        // This is a second, independent read for move_sensitive. Its callback updates a different
        // entry than getDevicePowerStatus, so the order in which the replies arrive does not
        // matter.
        getDeviceStatus("move_sensitive");
    }

    @Override
    protected void initView() {
        CommonNavBar mCommonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        mCommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, null, getString(R.string.setting_device_func_detect_setting));
        mCommonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(RESULT_OK);
                finish();
            }
        });

        animatorLinearLayout = (AnimatorLinearLayout) viewUtils.getView(R.id.animator_layout);
        // Auto animation is off, so the section opens and closes only through the explicit
        // open2CloseAnimator calls in initData and setDeviceStatus.
        animatorLinearLayout.setAutoAnimator(false);
        /* 开关总状态 */
        ((EntryView) viewUtils.getView(R.id.ev_move_detection)).setSwitchChecked(true);
        ((EntryView) viewUtils.getView(R.id.ev_move_detection)).setSwitchCheckListener(this);
        ((EntryView) viewUtils.getView(R.id.ev_msg_notify)).setSwitchCheckListener(this);

        // ev_msg_notify has both a switch listener and a click listener. Toggling its switch
        // changes the push level, and tapping the row opens MoveDetectActivity to pick a level.
        viewUtils.setOnClickListener(R.id.ev_auto_alarm_notify, this);
        viewUtils.setOnClickListener(R.id.ev_ele_notify, this);
        viewUtils.setOnClickListener(R.id.ev_msg_notify, this);
        viewUtils.setOnClickListener(R.id.ev_set_sensitivity, this);
        // Auto alarm is hidden for doorbells. The power-save entry is hidden for virtual-capable
        // types, for D5 and for doorbells.
        viewUtils.setVisible(R.id.ev_auto_alarm_notify, !DeviceType.isDoorbell(camera.getDeviceType()));
        viewUtils.setVisible(R.id.ev_ele_notify,
                !DeviceType.isHasVirtual(camera.getDeviceType())
                        && DeviceType.D5 != camera.getDeviceType()
                        && !DeviceType.isDoorbell(camera.getDeviceType()));
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back exit, whether or not anything changed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(View v, boolean isChecked) {
        // For both switches, checked maps to 3 and unchecked maps to 0 before the request is sent.
        if (R.id.ev_move_detection == v.getId()) {
            /* 设置开关总状态 */
            setDeviceStatus(v, "pri_switch", isChecked ? 3 : 0);
        } else if (R.id.ev_msg_notify == v.getId()) {
            /* 消息推送 */
            setPriPush(v, isChecked ? 3 : 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ev_msg_notify) {
            /* 消息推送 */
            Intent intent = new Intent(this, MoveDetectActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("PRI_PUSH", priPush);
            // Passes the current push level so the picker can preselect it; the chosen level comes
            // back as MOVE_SELECTED.
            startActivityForResult(intent, MOVEDETECT);
        } else if (id == R.id.ev_auto_alarm_notify) {
            /* 自动告警 */
            Intent intent = new Intent(this, AutoAlarmActivity.class);
            intent.putExtra("intent_bean", camera);
            // ALARM_URL is sent only when a non-empty URL is known; otherwise the sub-screen gets
            // no such extra.
            if (!StringUtils.isEmpty(alarmUrl)) {
                intent.putExtra("ALARM_URL", alarmUrl);
            }
            startActivityForResult(intent, AUTOALARM);
        }
        else if (id == R.id.ev_ele_notify) {
            /* 低功耗 */
            Intent intent = new Intent(this, PowerModeActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("POWER_STATUS", powerStatus);
            startActivityForResult(intent, POWER_SAVE);
        }
        else if (id == R.id.ev_set_sensitivity) {
            /* 设置灵敏度 */
            Intent intent = new Intent(this, SelResponseRateActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("SENSITIVITYSTATUS", sensitivityStatus);
            startActivityForResult(intent, SENSITIVITY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the resultCode is RESULT_OK and data is present. Each request
        // code then updates its own field and entry text.
        if (resultCode == RESULT_OK) {
            if (requestCode == MOVEDETECT && data != null) {
                // The level maps to text as follows: 3 is long-stay notify, 2 is stay notify, 1 is
                // move notify, and any other value is no notify. A missing extra reads as 0.
                priPush = data.getIntExtra("MOVE_SELECTED", 0);
                /* 消息推送*/
                ((EntryView) viewUtils.getView(R.id.ev_msg_notify)).setRightMoreText(
                        3 == priPush ? getString(R.string.device_long_time_stay_notify) :
                                2 == priPush ? getString(R.string.device_stay_notify) :
                                        1 == priPush ? getString(R.string.device_move_notify) :
                                                getString(R.string.device_not_notify)
                );
            }
            if (requestCode == AUTOALARM && data != null) {
                /* 自动告警 */
                alarmUrl = data.getStringExtra("ALARM_URL");
                // An empty or missing URL is shown as closed, and any other value as opened.
                if (StringUtils.isEmpty(alarmUrl)) {
                    ((EntryView) viewUtils.getView(R.id.ev_auto_alarm_notify)).setRightMoreText(getString(R.string.global_closed));
                } else {
                    ((EntryView) viewUtils.getView(R.id.ev_auto_alarm_notify)).setRightMoreText(getString(R.string.global_opened2));
                }
            }
            if (requestCode == POWER_SAVE && data != null) {
                // Only 1 counts as power-save on; for example, both 0 and 2 show closed.
                powerStatus = data.getIntExtra("POWER_STATUS", 0);
                ((EntryView) viewUtils.getView(R.id.ev_ele_notify)).setRightMoreText(
                        1 == powerStatus ? getString(R.string.global_opened2) : getString(R.string.global_closed));
            }
            if (requestCode == SENSITIVITY && data != null) {
                powerStatus = data.getIntExtra("POWER_STATUS", 0);
            }
        }
    }

    /**
     * 获取低功耗模式
     */
    private void getDevicePowerStatus() {
        // Newer-protocol devices get a sub-device key request and older ones a simple field list.
        // Both ask for power_save and stay_voice in one call, which goes through setDeviceData.
        String command = camera.isNewPactVersion() ?
                CommandBuilder.buildSubDeviceKeys(null, new String[]{"power_save", "stay_voice"}) :
                CommandBuilder.buildGetSimpleFields("power_save", "stay_voice");
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), command, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                String status = ResultUtils.getStringFromResult(entity.getResultMap(), "power_save");
                // powerStatus is replaced only when the device returns a non-empty value;
                // otherwise it keeps its previous value, which is 0 at start.
                if (!StringUtils.isEmpty(status)) {
                    powerStatus = Integer.parseInt(status);
                    ((EntryView) viewUtils.getView(R.id.ev_ele_notify)).setRightMoreText(
                            1 == powerStatus ? getString(R.string.global_opened2) : getString(R.string.global_closed)
                    );
                }

                // stay_voice serves as the auto-alarm URL, and its presence alone decides whether
                // the entry shows opened or closed.
                alarmUrl = ResultUtils.getStringFromResult(entity.getResultMap(), "stay_voice");
                if (StringUtils.isEmpty(alarmUrl)) {
                    ((EntryView) viewUtils.getView(R.id.ev_auto_alarm_notify)).setRightMoreText(
                            getString(R.string.global_closed)
                    );
                } else {
                    ((EntryView) viewUtils.getView(R.id.ev_auto_alarm_notify)).setRightMoreText(
                            getString(R.string.global_opened2)
                    );
                }
            } else toast(type.getMessage());
        }));
    }

    /**
     * 获取设备灵敏度
     */
    private void getDeviceStatus(String... field) {
        // Uses the same protocol split as getDevicePowerStatus but with the caller's fields. The
        // reply is read only for move_sensitive, whatever fields were requested.
        String command = camera.isNewPactVersion() ?
                CommandBuilder.buildSubDeviceKeys(null, field) :
                CommandBuilder.buildGetSimpleFields(field);
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), command, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                String sensitivityStatusStr = ResultUtils.getStringFromResult(entity.getResultMap(), "move_sensitive");
                // Only "1", "2" and "3" update the level and label, as low, middle and high. Any
                // other value leaves sensitivityStatus and the text unchanged.
                switch (sensitivityStatusStr){
                    case "1":
                        ((EntryView) viewUtils.getView(R.id.ev_set_sensitivity)).setRightMoreText(
                                getString(R.string.sensor_low_sensitivity));
                        sensitivityStatus = 1;
                        break;
                    case "2":
                        sensitivityStatus = 2;
                        ((EntryView) viewUtils.getView(R.id.ev_set_sensitivity)).setRightMoreText(
                                getString(R.string.sensor_middle_sensitivity));
                        break;
                    case "3":
                        sensitivityStatus = 3;
                        ((EntryView) viewUtils.getView(R.id.ev_set_sensitivity)).setRightMoreText(
                                getString(R.string.sensor_high_sensitivity));
                        break;
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

    /**
     * 设置设备侦测
     */
    private void setDeviceStatus(View view, String key, int value) {
        // Loading is hidden before notifyResult runs, so it clears on both success and failure.
        showLoading();
        // New-protocol devices get the key and value wrapped by buildMap, older devices by
        // buildSimpleField. Here the key is pri_switch.
        String command = camera.isNewPactVersion() ?
                CommandBuilder.buildMap(new String[]{key}, value) :
                CommandBuilder.buildSimpleField(key, value);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), command, entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                // The switch and the section change only after success. For example, 3 checks the
                // switch and opens the section, and 0 unchecks it and closes it.
                if (type == Cfg.OperationResultType.SUCCESS) {
                    ((EntryView) view).setSwitchChecked(value != 0);
                    animatorLinearLayout.open2CloseAnimator(value != 0);
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * 设置消息推送等级
     */
    private void setPriPush(View view, int pri_push) {
        showLoading();
        // The push level goes through a separate priority API that also takes the device type, not
        // through updateDeviceData.
        ApiClient.getInstance().updateDevicePriority(TAG, camera.getCameraId(), pri_push, camera.getDeviceType(), entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // priPush changes only on success, so a later MoveDetectActivity launch passes
                    // the level the server accepted.
                    priPush = pri_push;
                    ((EntryView) view).setSwitchChecked(pri_push != 0);
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }
}
