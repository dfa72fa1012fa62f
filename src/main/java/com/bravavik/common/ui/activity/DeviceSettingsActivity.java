/*
 * Shows and edits the settings of one device, which arrives as a serialized CameraDevice2 in the
 * "intent_bean" extra along with sensor names, vibrate and motor-reverse values. initView reads
 * those extras, wires click and switch listeners and picks which rows are visible from the device
 * and child-device types, then initData fills the name field and fetches the current switch and
 * radar values from ApiClient. Changes go to the server through ApiClient callbacks and are
 * mirrored into the shared camera object. Sub-screens opened for a result write back into that
 * object, and finishActivity hands the camera, motorReverse and sensor list back to the caller.
 * The delete paths unbind and delete the device, then return to HomeActivity.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.db.DevicePwdDao;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.KeyboardHeightObserver;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description: 设备设置
 */
public class DeviceSettingsActivity extends BaseActivity implements EntryView.SwitchCheckListener {

    /**
     * Used as the request tag on every ApiClient call made here.
     */
    public static final String TAG = DeviceSettingsActivity.class.getSimpleName();

    /**摄像机device*/
    private CameraDevice2 camera;
    /**
     * Sensor name maps received in the "SENSOR" extra, replaced by the UPDATE_SENSOR result and
     * returned under "data" when the screen closes.
     */
    private List<Map<String, Object>> deviceNamesSensor;
    private ClearAbleEditText caetDeviceName;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the returning screen apart
     * by these values.
     */
    private final int DEVICE_INFO = 0x01;
    private final int DEVICE_REVERS = 0x02;
    private final int UPDATE_FAMILY = 0x03;
    private final int UPDATE_ROOM = 0x04;
    private final int UPDATE_SENSOR = 0x05;
    //设备是否反转
    private int motorReverse;
    //设备是否振动
    private int vibrate = 1;
    /**
     * Name last known to be on the server: set from the camera in initData and after each
     * successful rename, so an unchanged name is not sent again.
     */
    private String lastDeviceName;
    /**
     * Kept up to date by the KeyboardHeightObserver callbacks below and read by finishActivity.
     */
    private boolean isKeyboardShowing = false;

    /**
     * Layout inflated for this screen.
     */
    @Override
    protected int setContentById() {
        return R.layout.activity_device_setting;
    }

    /**
     * Runs the base setup first, then switches the status bar to white to match the white nav bar
     * set in initView.
     */
    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_ffffff);// 设置状态栏颜色
    }

    /**
     * Reads the extras, then wires listeners and row visibility; every type check below reads
     * camera, so the "intent_bean" extra has to be present. When "VIBRATE" or
     * "USE_PERMISSION_INDEX" is missing, vibrate starts at 1 (on) and motorReverse at 0.
     */
    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        deviceNamesSensor = (List<Map<String, Object>>) getIntent().getSerializableExtra("SENSOR");
        vibrate = getIntent().getIntExtra("VIBRATE", 0x01);
        motorReverse = getIntent().getIntExtra("USE_PERMISSION_INDEX", 0x00);
        // Stores the child device type when there is one, otherwise the device's own type, in the
        // shared DeviceTypeManager.
        DeviceTypeManager.getInstance().setDeviceType(camera.getChildDeviceType() == null ? camera.getDeviceType() : camera.getChildDeviceType());
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.global_setting));
        navBar.setBG(R.color.color_ffffff);
        navBar.setOnNavBarClick(new CommonNavBar.OnNavBarClickListener() {
            @Override
            public void onNavBarClick(CommonNavBar.NavBarButton navBarButton) {
                // Only the left back button is handled. Both branches end in finishActivity, which
                // returns the edited camera to the caller.
                if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                    if (DeviceType.isInfraredChildDevice(camera.getDeviceType()) && camera.getIsRemote() != null && 1 == Integer.parseInt(camera.getIsRemote())) {
                        finishActivity();
                    } else {
                        onBackPressed();
                    }
                }
            }
        });
        caetDeviceName = (ClearAbleEditText) viewUtils.getView(R.id.caet_device_name);
        // Limits input to the DEVICE_NAME edit type; the rename itself is sent when the keyboard
        // hides, not from a save button.
        caetDeviceName.setEditText(StringMatchUtils.EditType.DEVICE_NAME, true);
        //不显示清空按钮
        caetDeviceName.setIsShowClearIcon(false);

        // The observer reports keyboard show and hide for this activity; the name field has no
        // explicit submit action.
        new KeyboardHeightObserver(this).setListener(new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int height) {
                // This flag is set to true when the keyboard is shown and to false when it is
                // hidden, so finishActivity only closes the keyboard and returns while the flag is
                // true. The rename is sent from this callback, so it runs each time the keyboard
                // closes with a non-empty name.
                isKeyboardShowing = false;
                //判断名称的输入框是否为空
                if (caetDeviceName.getText() != null && !"".equals(caetDeviceName.getText().toString())) {
                    // Captured as final so the callback below stores exactly the name that was
                    // sent, even if the field changes while the request is pending.
                    final String deviceName = caetDeviceName.getText().toString();
                    // Skips the request when the name has not changed since the last successful
                    // rename or the initial load, so closing the keyboard repeatedly does not
                    // resend the same name.
                    if (deviceName.equals(lastDeviceName)) {
                        return;
                    }
                    // Renames by getDeviceOrChildId. On success the new name goes into the camera,
                    // or into its child type when one exists, so finishActivity returns it to the
                    // caller.
                    ApiClient.getInstance().renameDevice(TAG, camera.getDeviceOrChildId(), deviceName, entity ->
                            ApiClient.getInstance().notifyResult(entity, type -> {
                                if (type == Cfg.OperationResultType.SUCCESS) {
                                    lastDeviceName = deviceName;
                                    if (camera.getChildDeviceType() == null) {
                                        camera.setCameraName(deviceName);
                                    } else {
                                        camera.getChildDeviceType().setDeviceName(deviceName);
                                    }
                                }
                            }));
                }
            }

            @Override
            public void onKeyboardShown(int height) {
                isKeyboardShowing = true;
            }
        });

        // The indicator-light row reports switch toggles through onCheckedChanged, not onClick.
        EntryView ev_radar_indicator_light = (EntryView) viewUtils.getView(R.id.ev_radar_indicator_light);
        ev_radar_indicator_light.setSwitchCheckListener(this);
        // All of these rows are routed to onClick; rows left hidden below can still be registered,
        // they are just never tapped.
        viewUtils.setOnClickListener(R.id.ev_radar_env_setting, this);
        viewUtils.setOnClickListener(R.id.ev_radar_sensitivity_setting, this);
        viewUtils.setOnClickListener(R.id.ev_radar_alarm_setting, this);
        viewUtils.setOnClickListener(R.id.ev_radar_message_remind, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_detail, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_share, this);
        viewUtils.setOnClickListener(R.id.device_rooms, this);
        viewUtils.setOnClickListener(R.id.device_edit_sin, this);
        viewUtils.setOnClickListener(R.id.device_status_sync, this);
        viewUtils.setOnClickListener(R.id.camera_settings_wifi_lay, this);
        viewUtils.setOnClickListener(R.id.et_timing, this);
        viewUtils.setOnClickListener(R.id.et_door_curtain_dir, this);
        viewUtils.setOnClickListener(R.id.et_door_curtain_style, this);
        viewUtils.setOnClickListener(R.id.ev_keystroke_setting, this);
        viewUtils.setOnClickListener(R.id.et_error_record, this);
        viewUtils.setOnClickListener(R.id.ev_intelligent_linkage, this);
        viewUtils.setOnClickListener(R.id.et_offline_help, this);
        viewUtils.setOnClickListener(R.id.device_child_admin, this);
        EntryView camera_open_setting_lay = (EntryView) viewUtils.getView(R.id.camera_open_setting_lay);
        camera_open_setting_lay.setSwitchCheckListener(this);
        //删除设备按钮
        viewUtils.setOnClickListener(R.id.tv_device_delete, this);
        // An if/else-if chain, so only the first matching branch applies: an infrared child is
        // never treated as a light or gateway, and a gateway with no child never reaches the
        // gateway-child branch.
        if (DeviceType.isInfraredChildDevice(camera.getDeviceType())) {
            viewUtils.setVisible(R.id.device_vibrate, true);
            viewUtils.setVisible(R.id.et_offline_help, false);
            // isRemote is a numeric string; the rename-and-return row appears only when it equals
            // 1.
            if (camera.getIsRemote() != null && 1 == Integer.parseInt(camera.getIsRemote())) {
                viewUtils.setVisible(R.id.device_edit_sin, true);
            }
            EntryView device_vibrate = (EntryView) viewUtils.getView(R.id.device_vibrate);
            // The switch shows the "VIBRATE" extra at first; getCameraInfo can overwrite it with
            // the server's "shake" value.
            device_vibrate.setSwitchChecked(1 == vibrate);
            ((EntryView) viewUtils.getView(R.id.device_vibrate)).setSwitchCheckListener((view, isChecked) -> setDetectStatus(viewUtils.getView(R.id.device_vibrate), "shake", isChecked ? 1 : 0));
        } else if (DeviceType.isLight(camera.getDeviceOrChildType())) {
            //灯定时
            viewUtils.setVisible(R.id.et_timing, true);
        } else if (DeviceType.isGateway(camera.getDeviceType()) && camera.getChildDeviceType() == null) {
            // A standalone gateway other than OneKey hides detect status, key settings and timing.
            // Every standalone gateway hides offline help.
            if (DeviceType.OneKey != camera.getDeviceType()) {
                //检测状态
                viewUtils.setVisible(R.id.camera_open_setting_lay, false);
                //按键设置
                viewUtils.setVisible(R.id.ev_keystroke_setting, false);
                viewUtils.setVisible(R.id.et_timing, false);
            }
            viewUtils.setVisible(R.id.et_offline_help, false);
        } else if (DeviceType.isGatewayChildDevice(camera.getChildDeviceType())) {
            // For a gateway child the curtain, sensor and switch cases are exclusive, but the
            // timing and key-setting checks below run on their own. A GC1 child, for example,
            // shows both status sync and timing.
            if (DeviceType.isDoorCurtainSeries(camera.getChildDeviceType())) {
                //门帘方向设置
                viewUtils.setVisible(R.id.et_door_curtain_dir, true);
                if (DeviceType.GCM == camera.getChildDeviceType()) {
                    viewUtils.setVisible(R.id.et_door_curtain_style, true);
                }
            } else if (DeviceType.isGatewaySensor(camera.getChildDeviceType())
                    && DeviceType.GTE != camera.getChildDeviceType()) {
                viewUtils.setVisible(R.id.camera_open_setting_lay, true);
            } else if (DeviceType.isSwitchDevice(camera.getChildDeviceType()) || DeviceType.GC1 == camera.getChildDeviceType()) {
                viewUtils.setVisible(R.id.device_status_sync, true);
            }
            if (DeviceType.GC1 == camera.getChildDeviceType() || DeviceType.isSwitchDevice(camera.getChildDeviceType())) {
                viewUtils.setVisible(R.id.et_timing, true);
            }
            if (DeviceType.isSceneSwitch(camera.getChildDeviceType())) {
                //按键设置
                viewUtils.setVisible(R.id.ev_keystroke_setting, true);
            }
        } else if (DeviceType.HUA160 == camera.getDeviceType() || DeviceType.HUA320 == camera.getDeviceType()) {
            //WiFi热点
            viewUtils.setVisible(R.id.camera_settings_wifi_lay, true);
        } else if (DeviceType.WP1 == camera.getDeviceType()) {
            viewUtils.setVisible(R.id.et_error_record, true);
            //WiFi热点
            viewUtils.setVisible(R.id.camera_settings_wifi_lay, true);
        } else if (DeviceType.HUA007A == camera.getDeviceType()) {
            //智能联动
            viewUtils.setVisible(R.id.ev_intelligent_linkage, true);
            //WiFi热点
            viewUtils.setVisible(R.id.camera_settings_wifi_lay, true);
        } else if (DeviceType.isRadarSensor(camera.getDeviceType())) {
            viewUtils.setVisible(R.id.ev_radar_message_remind, true);
            if (DeviceType.RD02B == camera.getDeviceType()) {
                viewUtils.setVisible(R.id.ev_radar_indicator_light, true);
                viewUtils.setVisible(R.id.ev_radar_sensitivity_setting, true);
                viewUtils.setVisible(R.id.ev_radar_alarm_setting, true);
            } else if (DeviceType.RD02A == camera.getDeviceType()) {
                viewUtils.setVisible(R.id.ev_radar_indicator_light, true);
                viewUtils.setVisible(R.id.ev_radar_sensitivity_setting, true);
            } else if (DeviceType.SMR601C == camera.getDeviceType()
                    || DeviceType.SMR601G == camera.getDeviceType()) {
                viewUtils.setVisible(R.id.ev_radar_env_setting, true);
                viewUtils.setVisible(R.id.ev_radar_alarm_setting, true);
            }
        } else if (DeviceType.isCWLight(camera.getDeviceType())) {
            if (DeviceType.A806 == camera.getDeviceType()) {
                //WiFi热点
                viewUtils.setVisible(R.id.camera_settings_wifi_lay, true);
            } else if (DeviceType.G806 == camera.getDeviceType()) {
                //离线帮助
                viewUtils.setVisible(R.id.et_offline_help, false);
                //灯组管理列表
                viewUtils.setVisible(R.id.et_light_group_manage, true);
                // This row gets its click listener only here, so only G806 can reach the
                // light-group branch of onClick.
                viewUtils.setOnClickListener(R.id.et_light_group_manage, this);
            }
        }
    }

    /**
     * 获取摄像机信息
     */
    private void getCameraInfo() {
        // The loading view stays up until the response callback calls hideLoading.
        showLoading();
        // Queries by child device id when one is set, otherwise by camera id.
        ApiClient.getInstance().getDeviceSnapshot(TAG, TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId(), entity ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // state_push and shake come back as numeric strings; "1" turns the switch
                        // on and any other number turns it off. Missing keys leave the switch as
                        // it is.
                        String isOpen = ResultUtils.getStringFromResult(entity.getResultMap(), "state_push");
                        if (!StringUtils.isEmpty(isOpen)) {
                            ((EntryView) viewUtils.getView(R.id.camera_open_setting_lay)).setSwitchChecked(1 == Integer.parseInt(isOpen));
                        }
                        String shake = ResultUtils.getStringFromResult(entity.getResultMap(), "shake");
                        if (!StringUtils.isEmpty(shake)) {
                            ((EntryView) viewUtils.getView(R.id.device_vibrate)).setSwitchChecked(1 == Integer.parseInt(shake));
                        }
                        String groupId = ResultUtils.getStringFromResult(entity.getResultMap(), "group_id");
                        // The group id is stored even when empty, so the room shown elsewhere
                        // follows the server.
                        camera.setGroupId(groupId);
                        // Offline devices stop here, so radar values are only read from devices
                        // that can answer.
                        if (!camera.isOnLine()) {
                            return;
                        }
                        if (DeviceType.isRadarSensor(camera.getDeviceType())) {
                            // SMR601C/G show no light or sensitivity rows, so nothing is fetched
                            // for them.
                            if (DeviceType.SMR601C == camera.getDeviceType()
                                    || DeviceType.SMR601G == camera.getDeviceType()) {
                                return;
                            }
                            // Views and keys are parallel arrays: index 0 is the light switch,
                            // index 1 the sensitivity row. getSwitchDeviceStatus depends on that
                            // order.
                            View[] radarSettingView = new View[]{viewUtils.getView(R.id.ev_radar_indicator_light), viewUtils.getView(R.id.ev_radar_sensitivity_setting)};
                            String[] rdKeys = new String[]{"radar_led_mode", "radar_sensitivity"};
                            getSwitchDeviceStatus(radarSettingView, rdKeys);
                        }
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * 获取设备开关状态
     */
    private void getSwitchDeviceStatus(View[] views, String[] keys) {
        // Builds a read request for the listed keys with an empty prefix. It is sent through
        // setDeviceData, and the values come back in the "data" map of the response.
        String msgContent = CommandBuilder.buildSubDeviceKeys("", keys);
        ApiClient.getInstance().setDeviceData(TAG, camera.getDeviceOrChildId(), msgContent, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // Each view is filled from the key at the same index; keys missing from the
                    // reply leave their view unchanged.
                    Map<String, Object> map = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                    for (int i = 0; i < views.length; i++) {
                        if (map.get(keys[i]) != null) {
                            if (keys[i].equals("radar_led_mode")) {
                                // Mode "0" shows the light switch as on. onCheckedChanged writes 0
                                // for on and 1 for off, so reading and writing match.
                                String json = ResultUtils.getStringFromResult(map, keys[i]);
                                ((EntryView) views[i]).setSwitchChecked(json.equals("0"));
                            } else if (keys[i].equals("radar_sensitivity")) {
                                // Builds the item list if needed, so the current value can be
                                // shown before the dialog was ever opened.
                                initDialogItemData();
                                int sensitive = ResultUtils.getIntFromResult(map, keys[i]);
                                for (IosFunctionBottomDialog.IosFunctionItem iosFunctionItem : sensitiveItems) {
                                    iosFunctionItem.setSelected(false);
                                }
                                // RD02A values fall into three bands: 0–3 low, 4–6 middle, 7 and
                                // up high. For example 5 selects the middle item, which is sent
                                // back as 6 when picked.
                                if (DeviceType.RD02A == camera.getDeviceOrChildType()) {
                                    if (sensitive <= 3) {
                                        sensitiveItems.get(0).setSelected(true);
                                        ((EntryView) views[i]).setRightMoreText(sensitiveItems.get(0).getName());
                                    } else if (sensitive <= 6) {
                                        sensitiveItems.get(1).setSelected(true);
                                        ((EntryView) views[i]).setRightMoreText(sensitiveItems.get(1).getName());
                                    } else {
                                        sensitiveItems.get(2).setSelected(true);
                                        ((EntryView) views[i]).setRightMoreText(sensitiveItems.get(2).getName());
                                    }
                                } else {
                                    // Other radars have ten items valued 1–10, so value n selects
                                    // index n-1; 4 selects item "4". A value outside 1–10, such as
                                    // 0, falls back to the first item.
                                    if (sensitive >= 1 && sensitive <= sensitiveItems.size()) {//范围判断
                                        sensitiveItems.get(sensitive - 1).setSelected(true);
                                        ((EntryView) views[i]).setRightMoreText(sensitiveItems.get(sensitive - 1).getName());
                                    } else {
                                        sensitiveItems.get(0).setSelected(true);
                                        ((EntryView) views[i]).setRightMoreText(sensitiveItems.get(0).getName());
                                    }
                                }
                            } else {
                                // Any other key shows its raw string value as the row's right-hand
                                // text.
                                String json = ResultUtils.getStringFromResult(map, keys[i]);
                                ((EntryView) views[i]).setRightMoreText(json);
                            }
                        }
                    }
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == DEVICE_INFO) {
            if (camera != null) {
                //修改本地摄像机名称
                if (camera.getChildDeviceType() == null) {
                    // The detail screen returns the new name in "intent_string"; it goes to the
                    // camera or to its child type, matching the rename path in initView.
                    camera.setCameraName(data.getStringExtra("intent_string"));
                } else {
                    camera.getChildDeviceType().setDeviceName(data.getStringExtra("intent_string"));
                    camera.setChildDeviceType(camera.getChildDeviceType());
                }
            }
        } else if (requestCode == DEVICE_REVERS) {
            // 门帘方向同 设备是否反转相反
            motorReverse = data.getBooleanExtra("USE_PERMISSION_INDEX", true) ? 0 : 1;
        } else if (requestCode == UPDATE_ROOM) {
            // Keeps the chosen room in the camera so it is returned to the caller in
            // finishActivity.
            camera.setGroupId(data.getStringExtra("selected_room_id"));
        } else if (requestCode == UPDATE_SENSOR) {
            // The list is replaced in place when one exists, otherwise a new list is made; either
            // way finishActivity returns the updated names.
            List<Map<String, Object>> deviceNamesSensor = (List<Map<String, Object>>) data.getSerializableExtra("data");
            if (this.deviceNamesSensor != null) {
                this.deviceNamesSensor.clear();
            } else {
                this.deviceNamesSensor = new ArrayList<>();
            }
            this.deviceNamesSensor.addAll(deviceNamesSensor);
        }
    }

    @Override
    protected void initData() {
        lastDeviceName = camera.getCameraName();
        caetDeviceName.setText(lastDeviceName);
        getCameraInfo();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        // With no focused view there is no window token to close the keyboard with, so the screen
        // finishes instead.
        if (isKeyboardShowing) {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                return;
            }
        }
        // The caller gets the updated camera (name, group), the motor-reverse value and, when
        // present, the sensor name list.
        Intent intent = new Intent();
        intent.putExtra("intent_bean", camera);
        intent.putExtra("USE_PERMISSION_INDEX", motorReverse);
        if (deviceNamesSensor != null) {
            intent.putExtra("data", (Serializable) deviceNamesSensor);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCheckedChanged(View currentView, boolean isChecked) {
        int viewId = currentView.getId();
        // Offline devices get a toast and no request for any switch here.
        if (!camera.isOnLine()) {
            toast(getString(R.string.hint_offline_no_control));
            return;
        }
        if (viewId == R.id.camera_open_setting_lay) {
            //检测状态
            setDetectStatus(viewUtils.getView(R.id.camera_open_setting_lay), "state_push", isChecked ? 1 : 0);
        } else if (viewId == R.id.ev_radar_indicator_light) {
            showLoading();
            // Checked sends 0 and unchecked sends 1, written through updateDeviceData by camera
            // id. The switch is set to the new state only on success, and the result message is
            // shown either way.
            String msgContent = CommandBuilder.buildSingleInt("radar_led_mode", isChecked ? 0 : 1);
            ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), msgContent, entity -> {
                hideLoading();
                ApiClient.getInstance().notifyResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        ((EntryView) currentView).setSwitchChecked(isChecked);
                    }
                    toast(type.getMessage());
                });
            });
        }
    }

    /**
     * 设置开关类配置并同步开关状态
     */
    private void setDetectStatus(View view, String key, int value) {
        // Writes one key as a string value, addressed by child id when set, otherwise camera id.
        // On success the switch is set from value == 1, so 1 shows on and 0 shows off.
        ApiClient.getInstance().updateDeviceKeyValue(TAG, TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId(),
                key, String.valueOf(value), entity ->
                        ApiClient.getInstance().notifyResult(entity, type -> {
                            // Closes any open DialogHelper dialog before handling the result.
                            DialogHelper.getInstance().dismissDialog();
                            if (type == Cfg.OperationResultType.SUCCESS) {
                                ((EntryView) view).setSwitchChecked(1 == value);
                                vibrate = value;
                            } else {
                                toast(type.getMessage());
                            }
                        }));
    }

    //雷达灵敏度对话框
    private List<IosFunctionBottomDialog.IosFunctionItem> sensitiveItems;
    /**
     * Created on first use and reused; later opens only pass the item list again.
     */
    private IosFunctionBottomDialog sensitiveDialog;

    @Override
    public void onClick(View v) {
        //连续点击不起作用
        if (ClickUtils2.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        // One intent is shared by the branches; some branches replace it with a new Intent, others
        // only set its class.
        Intent intent = new Intent();
        // Radar rows are handled in this first chain and the remaining rows in the chain below; no
        // view id appears in both.
        if (viewId == R.id.ev_radar_env_setting) {
            intent.setClass(this, RadarEnvSettingActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_radar_sensitivity_setting) {
            // Offline devices get a toast and the dialog is not opened.
            if (!camera.isOnLine()) {
                toast(getString(R.string.hint_offline_no_control));
                return;
            }
            initDialogItemData();
            if (sensitiveDialog == null) {
                sensitiveDialog = new IosFunctionBottomDialog(this, getString(R.string.setting_device_func_sensitive_setting), sensitiveItems,
                        new IosFunctionBottomDialog.IosFunctionListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Sends the item's value: 3, 6 or 9 for RD02A, 1–10 for other
                                // radars. Addressed by device-or-child id.
                                String msgContent = CommandBuilder.buildSingleInt("radar_sensitivity", (Integer) sensitiveItems.get(position).getValue());
                                ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), msgContent, entity ->
                                        ApiClient.getInstance().notifyResult(entity, type -> {
                                            if (type == Cfg.OperationResultType.SUCCESS) {
                                                // On success only one item stays selected and the
                                                // row text shows its name; the toast appears on
                                                // success and failure alike.
                                                for (IosFunctionBottomDialog.IosFunctionItem item : sensitiveItems) {
                                                    item.setSelected(false);
                                                }
                                                sensitiveItems.get(position).setSelected(true);
                                                ((EntryView) viewUtils.getView(R.id.ev_radar_sensitivity_setting)).setRightMoreText(sensitiveItems.get(position).getName());
                                            }
                                            toast(type.getMessage());
                                        }));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                sensitiveDialog.setItems(sensitiveItems);
            }
            sensitiveDialog.show();
        } else if (viewId == R.id.ev_radar_alarm_setting) {
            intent.setClass(this, RadarAlarmSceneActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_radar_message_remind) {
            intent.setClass(this, RadarMsgPushActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }
        if (viewId == R.id.ev_device_setting_detail) {
            //设备详情
            intent.setClass(this, CameraInfoActivity.class);
            intent.putExtra("intent_string", camera);
            startActivityForResult(intent, DEVICE_INFO);
        } else if (viewId ==  R.id.ev_device_setting_share) {
            //分享设备
            intent = new Intent(this, ShareDeviceActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_keystroke_setting) {
            //按键设置
            if (DeviceType.GSK4 == camera.getChildDeviceType() || DeviceType.GSK6 == camera.getChildDeviceType()) {
                intent = new Intent(this, SmartGatewayKeysActivity.class);
                intent.putExtra("intent_bean", camera);
                startActivityForResult(intent, UPDATE_SENSOR);
            } else {
                intent.setClass(this, SceneSwitchEditActivity.class);
                intent.putExtra("intent_bean", camera);
                startActivityForResult(intent, 100);
            }
        } else if (viewId == R.id.et_timing) {
            //定时
            if (DeviceType.isLight(camera.getDeviceOrChildType())) {
                intent.setClass(this, BrowserActivity.class);
                String timeHtmlUrl = ApiClient.getInstance().replaceHost(ApiClient.getInstance().lightGroupSetTimeHtmlUrl);
                // A gateway child is addressed by its child id and type, a standalone light by its own.
                timeHtmlUrl += "deviceId=" + camera.getDeviceOrChildId() + "&deviceType=" + camera.getDeviceOrChildType().getDeviceTAG();
                // Every type except EL100 also gets a gatewayId parameter, e.g.
                // "deviceId=X&deviceType=T&gatewayId=G".
                if (camera.getDeviceOrChildType() != DeviceType.EL100) {
                    timeHtmlUrl += "&gatewayId=" + camera.getGatewayId();
                }
                intent.putExtra("intent_string", timeHtmlUrl);
            } else {
                intent.setClass(this, TimingActivity.class);
            }
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.camera_settings_wifi_lay) {
            //重置WiFi // WiFi热点
            if (TextUtils.isEmpty(camera.getCameraId())) {
                return;
            }
            // A standalone gateway resets WiFi natively, with the reset flag set on the shared
            // device type; other devices open a help web page through resetWifiDialog.
            if (DeviceType.isGateway(camera.getDeviceType()) && camera.getChildDeviceType() == null) {
                intent = new Intent(this, DeviceWifiSetActivity.class);
                intent.putExtra("reset_wifi", true);
                intent.putExtra("intent_string", camera.getCameraId());
                DeviceType deviceType = camera.getDeviceType();
                deviceType.setResetWifi(true);
                DeviceTypeManager.getInstance().setDeviceType(deviceType);
                startActivity(intent);
            } else {
                //重置提示
                resetWifiDialog();
            }
        } else if (viewId == R.id.et_light_group_manage) {
            //灯组管理
            intent.setClass(this, BrowserActivity.class);
            intent.putExtra("intent_bean", camera);
            String groupEdit = ApiClient.getInstance().replaceHost(ApiClient.getInstance().lightGroupEditHtmlUrl);
            intent.putExtra("intent_string", groupEdit);
            startActivity(intent);
        } else if (viewId == R.id.et_offline_help) {
            //离线帮助
            intent.setClass(this, BrowserActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("reset_wifi", true);
            // A device without a child type always ends up with offlineHelpHtmlUrl in
            // "intent_string"; a device with a child type gets offlineHelpChildHtmlUrl.
            if (camera.getChildDeviceType() == null) {
                if (DeviceType.isGatewayChildDevice(camera.getDeviceType())) {
                    String offHtmlUrl = ApiClient.getInstance().replaceHost(ApiClient.getInstance().offlineHelpChildHtmlUrl);
                    intent.putExtra("intent_string", offHtmlUrl);
                }
                String offHtmlUrl = ApiClient.getInstance().replaceHost(ApiClient.getInstance().offlineHelpHtmlUrl);
                intent.putExtra("intent_string", offHtmlUrl);
            } else {
                String offHtmlUrl = ApiClient.getInstance().replaceHost(ApiClient.getInstance().offlineHelpChildHtmlUrl);
                intent.putExtra("intent_string", offHtmlUrl);
            }
            startActivity(intent);
        } else if (viewId == R.id.device_child_admin) {
            //子设备管理
            intent.setClass(this, ChildDeviceSettingActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.et_door_curtain_style) {
            intent.setClass(this, UsePermissionActivity.class);
            // The curtain screen gets the camera under "intent_string" and a function index: 5
            // here, 3 for the direction row. The motor-reverse value is passed inverted, as
            // onActivityResult expects.
            intent.putExtra("intent_string", camera);
            intent.putExtra("USE_FUNCTION_INDEX", 5);
            intent.putExtra("USE_PERMISSION_INDEX", motorReverse != 0 ? false : true);// 门帘方向同 设备是否反转相反
            startActivityForResult(intent, DEVICE_REVERS);
        } else if (viewId == R.id.et_door_curtain_dir) {
            //门帘方向
            intent.setClass(this, UsePermissionActivity.class);
            intent.putExtra("intent_string", camera);
            intent.putExtra("USE_FUNCTION_INDEX", 3);
            intent.putExtra("USE_PERMISSION_INDEX", motorReverse != 0 ? false : true);//门帘方向同 设备是否反转相反
            startActivityForResult(intent, DEVICE_REVERS);
        } else if (viewId == R.id.device_rooms) {
            //房间
            intent = new Intent(this, SelectRoomActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivityForResult(intent, UPDATE_ROOM);
        } else if (viewId == R.id.device_status_sync) {
            //状态同步
            if (DeviceType.isSwitchDevice(camera.getChildDeviceType()) && DeviceType.GK1 != camera.getChildDeviceType()) {
                intent = new Intent(this, SelectorBottonActivity.class);
                intent.putExtra("intent_bean", camera);
                intent.putExtra("intent_string", camera.getChildDeviceId());
            } else {
                intent = new Intent(this, DeviceStatusActivity.class);
                intent.putExtra("intent_bean", camera);
            }
            startActivityForResult(intent, UPDATE_FAMILY);
        } else if (viewId == R.id.device_edit_sin) {
            //设备编辑重命名
            intent.putExtra("is_edit", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (viewId == R.id.et_error_record) {
            //记录
            intent.setClass(this, LogRecordActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_intelligent_linkage) {
            intent.setClass(this, SettingsIntelligentLinkageActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.tv_device_delete) {
            //删除设备
            if (DeviceType.isUnBindNormal(camera.getDeviceType()) || DeviceType.isGatewayChildDevice(camera.getChildDeviceType())) {
                //自己有数据的设备删除
                delSimpleDevice();
            } else if (DeviceType.isUnBindGatewayChild(camera.getDeviceType())) {
                //网关子设备 删除
                delGatewayDevice();
            } else {
                delDevice();
            }
        }
    }

    /**
     * Tells other listeners that a device was removed: a NetEntity with task id "camera_del"
     * carries the deleted id.
     */
    public void setDelBroadcast(String deviceId) {
        NetEntity entity = new NetEntity<String>();
        entity.setTaskId("camera_del");
        entity.setResultString(deviceId);
        BaseContext.instance.sendBroadcast(entity);
    }

    /**
     * 自有数据的设备 Del
     * 删除在线不在线的设备
     */
    public void delSimpleDevice() {
        // A confirm dialog; only the right-hand (confirm) button continues.
        DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.device_unbind_title),
                getString(R.string.device_unbind_content), getResources().getString(R.string.global_cancel),
                getResources().getString(R.string.global_confirm), (button) -> {
                    if (button == DialogHelper.DialogButton.RIGHT) {
                        // Gateways whose child is a gateway child or a LOCK are unbound from the
                        // gateway first, keeping data. Anything else is deleted with all data.
                        if (DeviceType.isGateway(camera.getDeviceType()) &&
                                (DeviceType.isGatewayChildDevice(camera.getChildDeviceType())
                                        || DeviceType.LOCK == camera.getChildDeviceType())) {
                            //网关子设备走这里
                            delGatewayDevice(false);
                        } else {
                            cameraDel(true);
                        }
                    }
                });
    }

    /**
     * Unbinds the child from its gateway and, only on success, deletes it with
     * cameraDel(isDelAllData); a failed unbind shows the unbind-fail toast.
     */
    public void delGatewayDevice(boolean isDelAllData) {
        //F5P绑定预置位子设备用cameraId, 其他用ChildId。
        //F5P绑定预置位网关用cameraId
        String deviceId = DeviceType.F5P == camera.getDeviceType() ? camera.getGatewayId() : camera.getCameraId();
        String content = DeviceType.F5P == camera.getDeviceType() ? camera.getCameraId() : camera.getChildDeviceId();
        ApiClient.getInstance().updateDeviceData(TAG, deviceId,
                CommandBuilder.buildBindSubDevice(1, new String[]{content}), entity ->
                        ApiClient.getInstance().notifyResult(entity, type -> {
                            if (type == Cfg.OperationResultType.SUCCESS) {
                                cameraDel(isDelAllData);
                            } else {
                                toast(getString(R.string.connect_unbind_fail));
                            }
                        }));
    }

    /**
     * Loads sub-device names for the given id into deviceNamesSensor and hides the loading view
     * when the reply arrives.
     */
    public void getSubName(String deviceId) {
        ApiClient.getInstance().getSubDeviceNames(TAG, deviceId, entity ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        deviceNamesSensor = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * 删除设备
     */
    private void delDevice() {
        // A confirm dialog with a checkbox; its text depends on whether the device is in the I9P
        // series.
        DialogHelper.getInstance().showDeleteCameraDialog(this, getString(R.string.device_unbind_title),
                getString(R.string.device_unbind_cloud),
                DeviceType.isI9PSeries(camera.getDeviceType()) ?
                        getString(R.string.device_unbind_lock_check) : getString(R.string.device_unbind_cloud_check),
                (button, isCheck) -> {
                    if (button == DialogHelper.DialogButton.RIGHT) {
                        // I9P devices and gateway children always delete without clearing data,
                        // whatever the checkbox says; other devices pass the checkbox value.
                        if (DeviceType.isI9PSeries(camera.getDeviceType()) || (DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isGatewayChildDevice(camera.getChildDeviceType()))) {
                            cameraDel(false);
                        } else {
                            //删除当前设备
                            cameraDel(isCheck);
                        }
                    }
                });
    }

    /**
     * 删除网关
     */
    private void delGatewayDevice() {
        // The checkbox text differs for OneKey; the checkbox value is passed straight to
        // cameraDel.
        DialogHelper.getInstance().showDeleteCameraDialog(this, getString(R.string.device_unbind_title),
                getString(R.string.device_unbind_content),
                DeviceType.OneKey == camera.getDeviceType() ? getString(R.string.device_unbind_pad_check) : getString(R.string.device_unbind_gateway_check),
                (button, isCheck) -> {
                    if (button == DialogHelper.DialogButton.RIGHT) {
                        cameraDel(isCheck);
                    }
                });
    }

    /**
     * 删除自身设备或网关,
     * 网关 删除网关、删除子设备
     *
     * @param isClearAll 网关子设备是否清空数据
     */
    private void cameraDel(boolean isClearAll) {
        // Removes the stored password for the camera id first, then asks the server to delete the
        // child id (gateway with a gateway child) or the camera id.
        showLoading();
        new DevicePwdDao(this).deleteByDeviceId(camera.getCameraId());
        ApiClient.getInstance().deleteDeviceData(TAG, DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isGatewayChildDevice(camera.getChildDeviceType()) ? camera.getChildDeviceId() : camera.getCameraId(), false, isClearAll, entity ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        //销毁对应的推流
                        MediaLinkManager.getInstance().destroyLink(camera.getCameraId());

                        startActivity(new Intent(this, HomeActivity.class));
                        setDelBroadcast(DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isGatewayChildDevice(camera.getChildDeviceType()) ? camera.getChildDeviceId() : camera.getCameraId());
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * Opens a web help page instead of a dialog and passes the camera id under "intent_device_Id".
     */
    public void resetWifiDialog() {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("intent_device_Id", camera.getCameraId());
        intent.putExtra("reset_wifi", true);
        String offHtmlUrl = "";
        // Light groups get the group-create page; other devices get the network help URL with the
        // device type tag appended, e.g. the help URL followed by T for type tag T.
        if (DeviceType.isLightGroup(camera.getDeviceOrChildType())) {
            offHtmlUrl = ApiClient.getInstance().replaceHost(ApiClient.getInstance().lightGroupCreateHtmlUrl);
        } else {
            offHtmlUrl = ApiClient.getInstance().replaceHost(ApiClient.getInstance().networkHelpHtmlUrl) + camera.getDeviceType().getDeviceTAG();
        }
        intent.putExtra("intent_string", offHtmlUrl);
        startActivity(intent);
    }

    /**
     * 初始化雷达灵敏度选项
     */
    private void initDialogItemData() {
        // Built only once, so the device type at the first call decides the list. RD02A gets three
        // items (low 3, middle 6, high 9) and other radars get ten items labelled and valued 1 to
        // 10.
        if (sensitiveItems == null) {
            sensitiveItems = new ArrayList<>();
            if (DeviceType.RD02A == camera.getDeviceOrChildType()) {
                sensitiveItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_elec_sensitive_low),
                        3, false, R.color.app_main_color, R.color.color_333333));
                sensitiveItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_elec_sensitive_middle),
                        6, false, R.color.app_main_color, R.color.color_333333));
                sensitiveItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_elec_sensitive_high),
                        9, false, R.color.app_main_color, R.color.color_333333));
            } else {
                for (int i = 1; i < 11; i++) {
                    sensitiveItems.add(new IosFunctionBottomDialog.IosFunctionItem(i + "", i, false,
                            R.color.app_main_color, R.color.color_333333));
                }
            }
        }
    }
}
