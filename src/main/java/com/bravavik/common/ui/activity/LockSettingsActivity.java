/*
 * Settings screen for a lock, doorbell or gateway child device that arrives as a serialized bean
 * in the "intent_bean" extra. initData reads that bean and shows or hides rows by device type.
 * onStart then loads lock details, snapshot data and the city from the server, and onResume asks a
 * Bluetooth lock for its option bits. Row clicks open child screens that carry the device.
 * Bluetooth option switches and the volume seek bar send option frames through BleCtrl, and their
 * replies come back in redEncryptChannel. The shared camera object is updated by renames and child
 * screen results and is handed back to the caller when the screen closes, while deletion runs a
 * confirmation dialog, an optional gateway unbind and a server delete before returning to the home
 * screen.
 */
package com.bravavik.common.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.example.bluetoothlib.control.BleLockCommand;
import com.example.bluetoothlib.control.BleLockOptions;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.BleCtrl;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.db.DevicePwdDao;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.KeyboardHeightObserver;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.event.EventDispatcher;

/**
 * One instance receives the item-click, switch, Bluetooth and seek-bar callbacks. The item-click
 * and event callbacks are empty, and of the Bluetooth callbacks only redEncryptChannel acts on
 * data.
 */
public class LockSettingsActivity extends BaseActivity implements EventDispatcher.EventListener, app.callbacks.OnItemClickListener,
        EntryView.SwitchCheckListener, BleCtrl.BleCtrlListener, OnSeekChangeListener {
    /**
     * Used as the request tag for every ApiClient call and as the log tag.
     */
    public static final String TAG = LockSettingsActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private EntryView mCloudView;
    private ClearAbleEditText caetDeviceName;

    /**
     * Device bean read from the intent in initData; nearly every method dereferences it
     * afterwards, and backLast returns it to the caller with any name or room changes applied.
     */
    private CameraDevice2 camera;
    /**
     * Optional "intent_sensor_id" extra; when non-empty it replaces the child device id in the
     * gateway unbind command and is forwarded to the detail and unlock-alert screens.
     */
    private String lockDeviceId;
    /**
     * Filled from "gateway_id" by getLockInfo; an empty value makes the bind row read unbound, and
     * the value is passed to the gateway bind screen.
     */
    private String gatewayId;

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on SEL_ROOMS,
     * DEVICE_INFO and SEL_CITY, so results for the others are not read.
     */
    private final int DEVICE_INFO = 1;
    private final int UPDATA_FAMILY = 2;
    private final int ALARM_STATUS = 4;
    private final int SEL_ROOMS = 5;
    private final int SEL_CITY = 6;
    private final int BIND_GATEWAY = 7;

    /**
     * Filled from the snapshot's "tried" field in getCameraInfo.
     */
    private String cloudTried;
    // 云存储状态
    public String cloudStorageState;
    /**
     * Raw strings from the lock detail; the two switch values are parsed to int only when
     * non-empty before going to the detection notify screen, and a priSwitch of "0" shows the row
     * as closed.
     */
    private String priSwitch, priPush, alarmUrl;
    /**
     * County name from getCity, shown in the city row and passed to SelectCityActivity as the
     * current choice.
     */
    private String selectedCity;

    /**
     * Name last confirmed by the server; the keyboard-hidden rename compares against it so an
     * unchanged name sends no request.
     */
    private String lastDeviceName;
    /**
     * Kept by KeyboardHeightObserver so backLast can hide the keyboard instead of leaving the
     * screen.
     */
    private boolean isKeyboardShowing = false;


    /**
     * Taken from the "sessionKey" extra for Bluetooth locks and passed into every BleLockCommand
     * frame built here.
     */
    private byte[] sessionKey;
    /**
     * Which Bluetooth switch is awaiting a set-options reply: 0 none, 1 unlock tone, 2 anti-pry, 3
     * fingerprint update; the 39 reply uses it to pick the row and then sets it back to 0.
     */
    private int operaType = 0;
    /**
     * Null until a successful 38 reply; while null, the Bluetooth switches send nothing and the
     * seek bar shows a not-connected toast.
     */
    private BleLockOptions ynBleOptions;
    /**
     * Last thumb position from onSeeking, sent when the drag stops.
     */
    private int volume;

    /**
     * Back handling in two steps: while the keyboard shows and a view has focus, a press only
     * hides the keyboard; otherwise the camera is returned as RESULT_OK under "intent_bean" and
     * the screen finishes.
     */
    private void backLast() {
        if(isKeyboardShowing && getCurrentFocus()!=null){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        } else {
            Intent intent = new Intent();
            intent.putExtra("intent_bean", camera);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The local password record is removed before the server request is sent, and it stays removed
     * when that request fails.
     */
    private void cameraDel(boolean isCloudDel) {
        showLoading();
        DevicePwdDao mDao = new DevicePwdDao(this);
        mDao.deleteByDeviceId(camera.getCameraId());
        // For a gateway whose child type counts as a gateway child device the server delete
        // targets the child id; for any other device it targets the camera id.
        String s = DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isGatewayChildDevice(camera.getChildDeviceType()) ?
                camera.getChildDeviceId() : camera.getCameraId();
        ApiClient.getInstance().deleteDeviceData(TAG, s, false, isCloudDel, entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            // On success the media link is torn down, HomeActivity is started, the deleted id is
            // broadcast, and every other activity is finished so no screen for the removed device
            // stays open.
            if (type == Cfg.OperationResultType.SUCCESS) {
                MediaLinkManager.getInstance().destroyLink(camera.getCameraId());
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                // Same id choice as s above, so the broadcast names the id the server just
                // deleted.
                String deletedId = DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isGatewayChildDevice(camera.getChildDeviceType()) ?
                        camera.getChildDeviceId() : camera.getCameraId();
                setDelBroadcast(deletedId);
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
            } else {
                toast(type.getMessage());
            }
        }));
    }

    /**
     * Wraps the id in a NetEntity with task id "camera_del" and sends it through BaseContext, so
     * any listener for that task can drop the device from its state.
     */
    public void setDelBroadcast(String id){
        NetEntity netEntity = new NetEntity();
        netEntity.setTaskId("camera_del");
        netEntity.setResultString(id);
        BaseContext.instance.sendBroadcast(netEntity);
    }

    /**
     * Delete dialog with a checkbox; I9P series devices get the lock-specific checkbox text and
     * all others the cloud text.
     */
    private void delDevice() {
        String mTitle = getString(R.string.device_unbind_title);
        String mContent = getString(R.string.device_unbind_cloud);
        String mCheck = getString(DeviceType.isI9PSeries(camera.getDeviceType()) ?
                R.string.device_unbind_lock_check : R.string.device_unbind_cloud_check);
        DialogHelper.getInstance().showDeleteCameraDialog(this, mTitle, mContent, mCheck, (button, checkBoxChecked) -> {
            if (button == DialogHelper.DialogButton.RIGHT) {
                // For I9P series and gateway child devices the checkbox is ignored and isCloudDel
                // is forced to false; for other devices the checkbox value is passed on.
                if (DeviceType.isI9PSeries(camera.getDeviceType()) || (DeviceType.isGateway(camera.getDeviceType())
                        && DeviceType.isGatewayChildDevice(camera.getChildDeviceType()))) {
                    cameraDel(false);
                } else {
                    cameraDel(checkBoxChecked);
                }
            }
        });
    }

    /**
     * Confirmation without a checkbox. A gateway whose child is a gateway child device or a LOCK
     * is first unbound from the gateway with isCloudDel false; any other device is deleted
     * directly with isCloudDel true.
     */
    public void delSimpleDevice() {
        DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.device_unbind_title), getString(R.string.device_unbind_content),
                getResources().getString(R.string.global_cancel), getResources().getString(R.string.global_confirm),
                  button -> {
                    if (button == DialogHelper.DialogButton.RIGHT) {
                        if (DeviceType.isGateway(camera.getDeviceType()) && (DeviceType.isGatewayChildDevice(camera.getChildDeviceType())
                                || DeviceType.LOCK == camera.getChildDeviceType())) {
                            delGatewayDevice(false);
                        } else {
                            cameraDel(true);
                        }
                    }
                });
    }

    /**
     * Picks parent and child ids by type. For F5P the gateway id is the parent and the camera id
     * the child; otherwise the camera id is the parent and the child is lockDeviceId when set,
     * else the child device id. For example, a non-F5P device with an empty lockDeviceId sends its
     * child id in the bind-sub-device command, and only a successful reply continues to cameraDel.
     */
    public void delGatewayDevice(boolean isCloudDel) {
        String deviceId = DeviceType.F5P == camera.getDeviceType() ? camera.getGatewayId() : camera.getCameraId();
        String childId = DeviceType.F5P == camera.getDeviceType() ? camera.getCameraId() :
                (TextUtils.isEmpty(lockDeviceId) ? camera.getChildDeviceId() : lockDeviceId);
        String command = CommandBuilder.buildBindSubDevice(1, new String[]{childId});
        ApiClient.getInstance().updateDeviceData(TAG, deviceId, command,
                entity -> ApiClient.getInstance().handleResult(entity, type -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                cameraDel(isCloudDel);
            } else {
                toast(getString(R.string.connect_unbind_fail));
            }
        }));
    }

    /**
     * Checkbox dialog for gateway-type devices, with the pad text for OneKey and the gateway text
     * otherwise; the checkbox goes straight to cameraDel with no gateway unbind step.
     */
    private void delGatewayDevice() {
        String mTitle = getString(R.string.device_unbind_title);
        String mContent = getString(R.string.device_unbind_content);
        String mCheck = getString(DeviceType.OneKey == camera.getDeviceType() ? R.string.device_unbind_pad_check : R.string.device_unbind_gateway_check);
        DialogHelper.getInstance().showDeleteCameraDialog(this, mTitle, mContent, mCheck, (button, checkBoxChecked) -> {
            if (button == DialogHelper.DialogButton.RIGHT) {
                cameraDel(checkBoxChecked);
            }
        });
    }

    /**
     * Requests the snapshot for the child device id when one is set, else for the camera id.
     * onStart starts this together with getLockInfo, and both share one loading indicator, so the
     * indicator is hidden here only when no lock-info request is pending.
     */
    private void getCameraInfo() {
        navBar.post(this::showLoading);
        ApiClient.getInstance().getDeviceSnapshot(TAG, TextUtils.isEmpty(camera.getChildDeviceId()) ?
                camera.getCameraId() : camera.getChildDeviceId(), entity -> {
                    if (!isLockInfo) {
                        hideLoading();
                    }
                    ApiClient.getInstance().handleResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        cloudTried = ResultUtils.getStringFromResult(entity.getResultMap(), "tried");
                        cloudStorageState = ResultUtils.getStringFromResult(entity.getResultMap(), "ts_status");
                        String s = getString(R.string.cloud_not_available);
                        String stringFromResult = ResultUtils.getStringFromResult(entity.getResultMap(), "ts_expire");
                        // "0" and "2" mean available and "1" means expired. "3" and any other
                        // value keep the not-available text set just above.
                        switch (stringFromResult) {
                            case "0":
                            case "2":
                                s = getString(R.string.cloud_available);
                                break;
                            case "1":
                                s = getString(R.string.cloud_expired);
                                break;
                            case "3":
                                s = getString(R.string.cloud_not_available);
                                break;
                        }
                        mCloudView.setRightMoreText(s);
                        // The English app language reads "city"; every other language reads
                        // "city_cn". The value is shown on the timezone row.
                        String city = ResultUtils.getStringFromResult(entity.getResultMap(),
                                LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH
                                        ? "city" : "city_cn");
                        EntryView mView = (EntryView) viewUtils.getView(R.id.ev_device_setting_timezone);
                        mView.setRightMoreText(city);
                    } else {
                        toast(type.getMessage());
                    }
                    });
                });
    }

    /**
     * True from the start of getLockInfo until its reply; getCameraInfo and getCity check it so
     * their replies do not hide the loader while lock info is still loading.
     */
    private boolean isLockInfo = false;

    /**
     * Fills the password, family and go-home rows with counts formatted into unit strings; for
     * example a tmp_password_cnt of "3" goes into global_unit_one as the format argument. It also
     * stores the alarm, push and gateway fields for later clicks.
     */
    private void getLockInfo() {
        isLockInfo = true;
        navBar.post(this::showLoading);
        ApiClient.getInstance().getLockDetail(TAG, camera.getCameraId(), entity -> ApiClient.getInstance().handleResult(
                entity, type -> {
                    isLockInfo = false;
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        String tmp_password_cnt = ResultUtils.getStringFromResult(entity.getResultMap(), "tmp_password_cnt");
                        String user_cnt = ResultUtils.getStringFromResult(entity.getResultMap(), "user_cnt");
                        String plan_cnt = ResultUtils.getStringFromResult(entity.getResultMap(), "plan_cnt");
                        String voiceAuthNumber = ResultUtils.getStringFromResult(entity.getResultMap(), "voice_cnt");
                        alarmUrl = ResultUtils.getStringFromResult(entity.getResultMap(), "alarm_url");
                        priSwitch = ResultUtils.getStringFromResult(entity.getResultMap(), "pri_switch");
                        priPush = ResultUtils.getStringFromResult(entity.getResultMap(), "pri_push");
                        gatewayId = ResultUtils.getStringFromResult(entity.getResultMap(), "gateway_id");
                        // Empty leaves the row text unchanged, "0" shows closed, and any other
                        // value shows opened.
                        if (!StringUtils.isEmpty(priSwitch)) {
                            ((EntryView) viewUtils.getView(R.id.ev_detection_notify)).setRightMoreText(
                                    getString("0".equals(priSwitch)?R.string.global_closed:R.string.global_opened2));
                        }
                        ((EntryView) viewUtils.getView(R.id.lock_password_lay)).setRightMoreText(
                                getString(R.string.global_unit_one, tmp_password_cnt));
                        ((EntryView) viewUtils.getView(R.id.lock_family_lay)).setRightMoreText(
                                getString(R.string.global_unit_polite_people, user_cnt));
                        ((EntryView) viewUtils.getView(R.id.lock_go_home_lay)).setRightMoreText(
                                getString(R.string.global_unit_strip, plan_cnt));
                        // Only the row text is set here; initData keeps this row hidden.
                        if(!StringUtils.isEmpty(voiceAuthNumber)) {
                            ((EntryView) viewUtils.getView(R.id.ev_device_setting_voice_msg)).setRightMoreText(
                                    getString(R.string.global_unit_strip, voiceAuthNumber));
                        }
                        ((EntryView) viewUtils.getView(R.id.rl_bind_gateway)).setRightMoreText(
                                getString(StringUtils.isEmpty(gatewayId) ? R.string.connect_unbind : R.string.connect_bind));
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * Called from onStart for I10M series devices and again after SEL_CITY returns OK, so a newly
     * chosen city shows up. A failed reply leaves the row unchanged without a toast.
     */
    private void getCity() {
        showLoading();
        ApiClient.getInstance().getLockCity(TAG, camera.getCameraId(), camera.getDeviceType(), entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (!isLockInfo) {
                        hideLoading();
                    }
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        selectedCity = ResultUtils.getStringFromResult(entity.getResultMap(), "countyname");
                        ((EntryView) viewUtils.getView(R.id.camera_settings_city_lay)).setRightMoreText(selectedCity);
                    }
                }));
    }

    /**
     * Devices on the new protocol version get a sub-device key query and older ones a simple field
     * query, both for one key. Of the returned values only "c_inside_locked_switch" is applied,
     * where "1" checks the reverse-lock switch and any other number clears it.
     */
    private void getDeviceStatus(String deviceKey) {
        String command = camera.isNewPactVersion() ? CommandBuilder.buildSubDeviceKeys(null, new String[]{deviceKey}) :
                CommandBuilder.buildGetSimpleFields(deviceKey);
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), command, entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        String str = ResultUtils.getStringFromResult(entity.getResultMap(), deviceKey);
                        if(!StringUtils.isEmpty(str)) {
                            if ("c_inside_locked_switch".equals(deviceKey)) {
                                ((EntryView) viewUtils.getView(R.id.tv_lock_revers)).setSwitchChecked(Integer.parseInt(str) == 1);
                            }
                        }
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * Writes one key with the int sent as a string. The switch is set only after a successful
     * reply, so on failure it keeps its old state and a toast shows the error.
     */
    private void setDeviceInfo(View view, String deviceId, String key, int value) {
        showLoading();
        ApiClient.getInstance().setDeviceKeyValue(TAG, deviceId, key, String.valueOf(value),
                entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                ((EntryView) view).setSwitchChecked((value == 1));
            } else {
                toast(type.getMessage());
            }
        }));
    }

    /**
     * Same flow as setDeviceInfo, but the command is built as a map for new-protocol devices and
     * as a simple field otherwise. For example, val 1 checks the switch once the server confirms.
     */
    private void setDeviceStatus(View v, String key, int val) {
        showLoading();
        String command = camera.isNewPactVersion() ? CommandBuilder.buildMap(new String[]{key}, val)
                : CommandBuilder.buildSimpleField(key, val);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), command,
                entity -> {
                    hideLoading();
                    ApiClient.getInstance().handleResult(entity, type -> {
                                if (type == Cfg.OperationResultType.SUCCESS) {
                                    ((EntryView) v).setSwitchChecked((val == 1));
                                } else {
                                    toast(type.getMessage());
                                }
                            });
                });
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_lock_settings;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_white);
    }

    /**
     * Sets the global device type from the bean before any row setup. The voice message row is
     * hidden for every type, and later branches only hide or reveal more rows.
     */
    @Override
    protected void initData() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        lockDeviceId = getIntent().getStringExtra("intent_sensor_id");
        DeviceTypeManager.getInstance().setDeviceType(camera.getDeviceType());
        lastDeviceName = camera.getCameraName();
        caetDeviceName.setText(lastDeviceName);
        viewUtils.setVisible(R.id.ev_device_setting_voice_msg,false);

        // Only the first matching branch runs, so a type that passes an earlier check never
        // reaches a later one.
        if (DeviceType.isDoorbell(camera.getDeviceType())) {
            ((EntryView) viewUtils.getView(R.id.ev_lock_volume)).setSingleMainText(
                    getString(R.string.setting_device_func_volume_setting));
            viewUtils.setVisible(R.id.ev_device_setting_share,true);
            viewUtils.setVisible(R.id.lock_password_lay,false);
            viewUtils.setVisible(R.id.lock_family_lay,false);
            viewUtils.setVisible(R.id.lock_go_home_lay,false);
            viewUtils.setVisible(R.id.lock_open_alert, false);
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, false);
            viewUtils.setVisible(R.id.ev_lock_volume,true);
            // The tamper row and its click handler are set up here rather than in initView because
            // only W5W shows it.
            if(camera.getDeviceType() == DeviceType.W5W) {
                // 防拆
                viewUtils.setVisible(R.id.tv_burglar_proof, true);
                viewUtils.setOnClickListener(R.id.tv_burglar_proof, this);
            }
            ((EntryView) viewUtils.getView(R.id.lock_cloud_server)).isShowBottomSeparate(true);
        } else if (DeviceType.isI9MAX(camera.getDeviceType())) {
            viewUtils.setVisible(R.id.lock_password_lay,false);
        } else if(DeviceType.isI10MSeries(camera.getDeviceType())) {
            viewUtils.setVisible(R.id.camera_settings_city_lay,true);
            viewUtils.setVisible(R.id.lock_password_lay,false);
            viewUtils.setVisible(R.id.ev_lock_setting,true);
            // For the S50M subset the reverse-lock switch gets a listener, and its state is read
            // from the device only when the device is online.
            if(DeviceType.isS50MSeries(camera.getDeviceType())) {
                ((EntryView) viewUtils.getView(R.id.tv_lock_revers)).setSwitchCheckListener(this);
                if (camera.isOnLine()) {
                    getDeviceStatus("c_inside_locked_switch");
                }
            }
        } else if (DeviceType.isI9Series(camera.getDeviceType()) || DeviceType.isBleLockSeries(camera.getDeviceType())) {
            viewUtils.setVisible(R.id.lock_password_lay,false);
            viewUtils.setVisible(R.id.ev_device_setting_call,false);
            viewUtils.setVisible(R.id.lock_family_lay,false);
            viewUtils.setVisible(R.id.lock_go_home_lay,false);
            viewUtils.setVisible(R.id.ev_detection_notify,false);
            viewUtils.setVisible(R.id.lock_cloud_server,false);
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg,false);
            viewUtils.setVisible(R.id.ev_message_notify,false);
            viewUtils.setVisible(R.id.lock_open_alert,false);
            viewUtils.setVisible(R.id.ev_device_setting_timezone,false);
            viewUtils.setVisible(R.id.ev_device_setting_reset_wifi,false);
            if (DeviceType.isBleLockSeries(camera.getDeviceType())) {
                viewUtils.setVisible(R.id.ll_ble_setting, true);
            }
        } else if(DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isI9PSeries(camera.getChildDeviceType())) {
            // An L6PH child also gets the offline-help row in place of the timezone row.
            if(DeviceType.L6PH == camera.getChildDeviceType()) {
                viewUtils.setOnClickListener(R.id.et_offline_help,this);
                viewUtils.setVisible(R.id.et_offline_help,true);
                viewUtils.setVisible(R.id.ev_device_setting_timezone,false);
            }
            viewUtils.setVisible(R.id.lock_password_lay,false);
            viewUtils.setVisible(R.id.ev_device_setting_call,false);
            viewUtils.setVisible(R.id.lock_family_lay,false);
            viewUtils.setVisible(R.id.lock_go_home_lay,false);
            viewUtils.setVisible(R.id.ev_detection_notify,false);
            viewUtils.setVisible(R.id.lock_cloud_server,false);
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg,false);
            viewUtils.setVisible(R.id.ev_device_setting_reset_wifi,false);
        } else if (DeviceType.LOCK == camera.getChildDeviceType()) {
            viewUtils.setVisible(R.id.ev_device_setting_timezone,false);
            viewUtils.setVisible(R.id.lock_password_lay,false);
            viewUtils.setVisible(R.id.ev_device_setting_call,false);
            viewUtils.setVisible(R.id.lock_family_lay,false);
            viewUtils.setVisible(R.id.lock_go_home_lay,false);
            viewUtils.setVisible(R.id.ev_detection_notify,false);
            viewUtils.setVisible(R.id.lock_cloud_server,false);
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg,false);
            viewUtils.setVisible(R.id.ev_device_setting_reset_wifi,false);

            // A LOCK child shows offline help with a bottom separator, while the D3P branch below
            // shows it without one.
            viewUtils.setVisible(R.id.et_offline_help,true);
            ((EntryView) viewUtils.getView(R.id.et_offline_help)).isShowBottomSeparate(true);
            viewUtils.setOnClickListener(R.id.et_offline_help,this);
        } else if (DeviceType.D3P == camera.getDeviceType()) {
            viewUtils.setVisible(R.id.ev_device_setting_timezone,false);
            viewUtils.setVisible(R.id.lock_password_lay,false);
            viewUtils.setVisible(R.id.ev_device_setting_call,false);
            viewUtils.setVisible(R.id.lock_family_lay,false);
            viewUtils.setVisible(R.id.lock_go_home_lay,false);
            viewUtils.setVisible(R.id.ev_detection_notify,false);
            viewUtils.setVisible(R.id.lock_cloud_server,false);
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg,false);
            viewUtils.setVisible(R.id.ev_device_setting_reset_wifi,false);

            viewUtils.setVisible(R.id.ev_message_notify,true);
            viewUtils.setVisible(R.id.et_offline_help,true);
            ((EntryView) viewUtils.getView(R.id.et_offline_help)).isShowBottomSeparate(false);
            viewUtils.setOnClickListener(R.id.et_offline_help,this);
        }
        // Members of a shared home cannot open device details or change the room.
        if (SessionController.getInstance().isShareHome()) {
            viewUtils.setVisible(R.id.ev_device_setting_detail, false);
            viewUtils.setVisible(R.id.device_rooms, false);
        }

        // Registers for BleCtrl replies so option frames reach redEncryptChannel, and hooks the
        // three option switches and the volume seek bar; onDestroy removes the BleCtrl listener.
        if (DeviceType.isBleLockSeries(camera.getDeviceType())) {
            sessionKey = getIntent().getByteArrayExtra("sessionKey");
            BleCtrl.getInstance().addListener(this);
            ((EntryView) viewUtils.getView(R.id.open_lock_volume)).setSwitchCheckListener(this);
            ((EntryView) viewUtils.getView(R.id.prying_notify)).setSwitchCheckListener(this);
            ((EntryView) viewUtils.getView(R.id.finger_update)).setSwitchCheckListener(this);
            ((IndicatorSeekBar) viewUtils.getView(R.id.thumb_seekBar)).setOnSeekChangeListener(this);
        }
    }

    @Override
    protected void initView() {
        // navBar and caetDeviceName are assigned here and used by initData and the request
        // methods, so this has to run before them.
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.global_setting));
        navBar.setBG(R.color.color_white);
        navBar.setOnNavBarClick(button -> {
            if(button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                backLast();
            }
        });

        caetDeviceName = (ClearAbleEditText) viewUtils.getView(R.id.caet_device_name);
        caetDeviceName.setEditText(StringMatchUtils.EditType.DEVICE_NAME,true);
        caetDeviceName.setIsShowClearIcon(false);
        // A rename is sent only when the keyboard hides, not while typing; empty text or the last
        // confirmed name sends nothing.
        new KeyboardHeightObserver(this).setListener(new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                isKeyboardShowing = true;
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                isKeyboardShowing = false;
                if(caetDeviceName.getText()==null || "".equals(caetDeviceName.getText().toString())) return;
                final String newDeviceName = caetDeviceName.getText().toString();
                if(newDeviceName.equals(lastDeviceName))return;
                // Renames by getDeviceOrChildId, so a gateway child is renamed under its own id.
                ApiClient.getInstance().renameDevice(TAG, camera.getDeviceOrChildId(), newDeviceName,
                        entity -> saveDeviceNameRemote(newDeviceName,entity));
            }

            private void saveDeviceNameRemote(String newDeviceName, NetEntity entity){
                ApiClient.getInstance().handleResult(entity, type -> saveDeviceName(newDeviceName, type));
            }
            // On success the confirmed name is stored, and it goes to the camera when no child
            // type is set, else to the child type. On failure nothing changes, so the next
            // keyboard hide sends the same name again.
            private void saveDeviceName(String newDeviceName, Cfg.OperationResultType type){
                if(type == Cfg.OperationResultType.SUCCESS) {
                    lastDeviceName = newDeviceName;
                    if(camera.getChildDeviceType() == null) {
                        camera.setCameraName(newDeviceName);
                    } else {
                        camera.getChildDeviceType().setDeviceName(newDeviceName);
                    }
                }
            }
        });

        // Click handlers are registered for every row, including rows that initData hides for the
        // current type.
        mCloudView = (EntryView) viewUtils.getView(R.id.lock_cloud_server);
        viewUtils.setOnClickListener(R.id.ev_detection_notify,this);
        viewUtils.setOnClickListener(R.id.ev_message_notify,this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_call,this);
        viewUtils.setOnClickListener(R.id.ev_lock_volume,this);
        viewUtils.setOnClickListener(R.id.lock_cloud_server,this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_detail,this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_share,this);
        viewUtils.setOnClickListener(R.id.device_rooms,this);
        viewUtils.setOnClickListener(R.id.camera_settings_city_lay,this);
        viewUtils.setOnClickListener(R.id.lock_password_lay,this);
        viewUtils.setOnClickListener(R.id.lock_family_lay,this);
        viewUtils.setOnClickListener(R.id.lock_go_home_lay,this);
        viewUtils.setOnClickListener(R.id.lock_open_alert,this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_timezone,this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_reset_wifi,this);
        viewUtils.setOnClickListener(R.id.ev_lock_setting, this);
        viewUtils.setOnClickListener(R.id.tv_device_delete,this);
        viewUtils.setOnClickListener(R.id.lock_white_user, this);
        viewUtils.setOnClickListener(R.id.rl_door_notify, this);
        viewUtils.setOnClickListener(R.id.rl_bind_gateway, this);
    }

    @Override
    public void onItemClick(View v, int position) {}

    @Override
    public void onItemLongClick(View v, int position) {}

    /**
     * Results other than RESULT_OK are ignored. SEL_ROOMS stores the chosen room id, DEVICE_INFO
     * the edited name, and SEL_CITY fetches the city again from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == SEL_ROOMS) {
            camera.setGroupId(data.getStringExtra("selected_room_id"));
        } else if (requestCode == DEVICE_INFO) {
            if(camera != null) {
                camera.setCameraName(data.getStringExtra("intent_string"));
            }
        } else if (requestCode == SEL_CITY) {
            getCity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // I9MAX and I10M series load lock counts and snapshot data, and I10M also loads the city;
        // for an I9P series child only the snapshot is loaded. This runs on every start, so coming
        // back from a child screen refreshes the counts.
        if(DeviceType.isI9MAX(camera.getDeviceType()) || DeviceType.isI10MSeries(camera.getDeviceType())) {
            getLockInfo();
            getCameraInfo();
            if(DeviceType.isI10MSeries(camera.getDeviceType())) {
                getCity();
            }
        } else if(DeviceType.isI9PSeries(camera.getChildDeviceType())) {
            getCameraInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(camera != null) {
            // Wakes the lock on every resume; for Bluetooth locks it also sends a get-options
            // frame, and the loader shown here is hidden when the 38 reply arrives.
            lockWakeUp(camera.getDeviceType(), camera.getCameraId());
            if (DeviceType.isBleLockSeries(camera.getDeviceType())) {
                showLoading();
                byte[] bytes = BleLockCommand.getOptions(sessionKey);
                BleCtrl.getInstance().sendData(bytes, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The BleCtrl listener is removed for every type, even those that never added it.
        removeWakeUp();
        BleCtrl.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        backLast();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any screen starts. Some screens receive the bean
        // under "intent_string" rather than "intent_bean", as each branch shows.
        if (ClickUtils2.isFastClick()) return;
        Intent intent;
        int id = v.getId();
        if (id == R.id.ev_detection_notify) {
            intent = new Intent(this, HumanBodyNotifyActivity.class);
            intent.putExtra("intent_bean", camera);
            if(!StringUtils.isEmpty(priSwitch)) {
                // Parsed only when non-empty, so a missing value leaves the extra unset.
                intent.putExtra("PRI_SWITCH", Integer.parseInt(priSwitch));
            }
            if(!StringUtils.isEmpty(priPush)) {
                intent.putExtra("PRI_PUSH", Integer.parseInt(priPush));
            }
            intent.putExtra("ALARM_URL", alarmUrl);
            startActivityForResult(intent, ALARM_STATUS);
        } else if (id == R.id.ev_message_notify) {
            intent = new Intent(this, LockMsgNotifyActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (id == R.id.ev_device_setting_call) {
            intent = new Intent(this, CallSettingActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (id == R.id.ev_lock_volume){
            intent = new Intent(this, SettingVolumeActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (id == R.id.lock_cloud_server) { // 云存储服务 -- 跳转
            String url = ApiClient.getInstance().getWebUrl(ApiClient.getInstance().cloudStorageUrl);
            intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_string", url);
            intent.putExtra("intent_type", "2");
            intent.putExtra("intent_device_Id", camera.getCameraId());
            startActivity(intent);
        } else if (id == R.id.ev_device_setting_detail) {
            intent = new Intent(this, CameraInfoActivity.class);
            intent.putExtra("intent_string", camera);
            if(!StringUtils.isEmpty(lockDeviceId)) {
                intent.putExtra("intent_sensor_id",lockDeviceId);
            }
            if (DeviceType.isBleLockSeries(camera.getDeviceType())) {
                String hardwareVersion = getIntent().getStringExtra("hardwareVersion");
                intent.putExtra("hardwareVersion", hardwareVersion);
            }
            startActivityForResult(intent, DEVICE_INFO);
        } else if (id == R.id.ev_device_setting_share) { // 共享设备
            intent = new Intent(this, ShareDeviceActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (id == R.id.ev_device_setting_reset_wifi) { // 重置wifi
            intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_device_Id", camera.getCameraId());
            intent.putExtra("reset_wifi", true); // 重置wifi
            // The reset page URL is the resolved web URL with the device type's tag appended.
            String url = ApiClient.getInstance().getWebUrl(ApiClient.getInstance().resetWifiUrl)
                    + camera.getDeviceType().getDeviceTAG();
            intent.putExtra("intent_string",url);
            startActivity(intent);
        } else if (id == R.id.ev_device_setting_timezone) { // 更改时区
            intent = new Intent(this, TimeZoneActivity.class);
            intent.putExtra("intent_string", camera);
            startActivity(intent);
        } else if (id == R.id.device_rooms) {
            intent = new Intent(this, SelectRoomActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivityForResult(intent, SEL_ROOMS);
        } else if (id == R.id.lock_password_lay) {
            intent = new Intent(this, TemporaryAuthorizationPwdActivity.class);
            // This screen gets the camera id string under "intent_bean" instead of the bean, plus
            // the child id.
            intent.putExtra("intent_bean", camera.getCameraId());
            intent.putExtra("device_id", camera.getChildDeviceId());
            startActivityForResult(intent, UPDATA_FAMILY);
        } else if (id == R.id.lock_family_lay) {
            intent = new Intent(this, FamilyMemberActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivityForResult(intent, UPDATA_FAMILY);
        } else if (id == R.id.lock_go_home_lay) {
            intent = new Intent(this, GoHomePlanActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivityForResult(intent, UPDATA_FAMILY);
        } else if (id == R.id.lock_white_user) {
            intent = new Intent(this, WhiteUserActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (id == R.id.lock_open_alert) {
            intent = new Intent(this, OpenLockCallActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_sensor_id",lockDeviceId);
            startActivity(intent);
        } else if (id == R.id.rl_door_notify) {
            intent = new Intent(this, LockSwitchActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_string", "DOOR_NOTIFY");
            startActivity(intent);
        } else if (id == R.id.rl_bind_gateway) {
            intent = new Intent(this, BindSmartGatewayActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_string", gatewayId);
            startActivityForResult(intent, BIND_GATEWAY);
        } else if (id == R.id.ev_device_setting_voice_msg) {//语音报警留言音
            intent = new Intent(this, VoiceMessageActivity.class);
            intent.putExtra("intent_string", camera);
            startActivityForResult(intent, UPDATA_FAMILY);
        } else if (id == R.id.ev_lock_setting) {
            intent = new Intent(this, LockSettingActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (id == R.id.et_offline_help) {//离线密码帮助
            intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("reset_wifi", true);
            String url;
            // Without a child type the device's own tag goes on the offline help URL; with one,
            // the child help URL and the child's tag are used.
            if(camera.getChildDeviceType() == null) {
                url = ApiClient.getInstance().getWebUrl(ApiClient.getInstance().offlineHelpUrl) + camera.getDeviceType().getDeviceTAG();
            } else {
                url = ApiClient.getInstance().getWebUrl(ApiClient.getInstance().childOfflineHelpUrl) + camera.getChildDeviceType().getDeviceTAG();
            }
            intent.putExtra("intent_string", url);
            startActivity(intent);
        } else if(id == R.id.camera_settings_city_lay) {
            intent = new Intent(this, SelectCityActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("sel_city", selectedCity);
            startActivityForResult(intent, SEL_CITY);
        } else if (id == R.id.tv_device_delete) {
            // Normal unbind types and gateway child devices take the plain confirmation,
            // gateway-style unbind types take the checkbox gateway dialog, and everything else
            // takes delDevice.
            if (DeviceType.isUnBindNormal(camera.getDeviceType()) || DeviceType.isGatewayChildDevice(camera.getChildDeviceType())) {
                delSimpleDevice();
            } else if(DeviceType.isUnBindGatewayChild(camera.getDeviceType())){
                delGatewayDevice();
            } else {
                delDevice();
            }
        } else if (id == R.id.tv_burglar_proof) {//防拆
            intent = new Intent(this, BurglarProofNotifyActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMessage(ResponseHolder responseData) {}

    @Override
    public void onCheckedChanged(View v, boolean isChecked) {
        int id = v.getId();

        // Offline devices get a toast and return before any id is checked, so no frame is sent.
        if (!camera.isOnLine()) {
            toast(getString(R.string.hint_offline_no_control));
            return;
        }

        // Each Bluetooth option row records operaType, changes one flag in the cached options and
        // sends the whole option bitmap with the session key. A successful 39 reply then toggles
        // the matching row.
        if (id == R.id.open_lock_volume) {//开锁提示音
            // With no options read yet, the change sends nothing and shows no loader.
            if(ynBleOptions != null) {
                operaType = 1;
                showLoading();
                ynBleOptions.setUnlockWarningTone(isChecked);
                byte[] bytes = BleLockCommand.setOptions(sessionKey, ynBleOptions.toOptionsBitMap());
                BleCtrl.getInstance().sendData(bytes, false);
            }
        } else if (id == R.id.prying_notify) {//撬门提示
            if(ynBleOptions != null) {
                operaType = 2;
                showLoading();
                ynBleOptions.setAntiThief(isChecked);
                byte[] bytes = ynBleOptions == null ? null : BleLockCommand.setOptions(sessionKey, ynBleOptions.toOptionsBitMap());
                BleCtrl.getInstance().sendData(bytes, false);
            }
        } else if (id == R.id.finger_update) {//指纹自动更新
            if(ynBleOptions != null) {
                operaType = 3;
                showLoading();
                ynBleOptions.setFingerprintSmartUpdate(isChecked);
                byte[] bytes = BleLockCommand.setOptions(sessionKey, ynBleOptions.toOptionsBitMap());
                BleCtrl.getInstance().sendData(bytes, false);
            }
        }
    }

    @Override
    public void onBlueConnectState(int state) {
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
    }

    @Override
    public void onDiscoveryComplete() {
    }

    @Override
    public void onDiscoveryError(int codeError, String className) {
    }

    @Override
    public void onRssi(int rssi) {
    }

    @Override
    public void redEncryptChannel(byte[] data) {
        // 38: 读取选项的应答, 39: 设置选项的应答
        if (38 == data[0]) {
            hideLoading();
            if (data[1] == 0) {
                byte[] bytes = new byte[4];
                System.arraycopy(data, 2, bytes, 0, bytes.length);
                ynBleOptions = new BleLockOptions(bytes);
                ((EntryView) viewUtils.getView(R.id.open_lock_volume)).setSwitchChecked(ynBleOptions.isUnlockWarningTone());
                ((EntryView) viewUtils.getView(R.id.prying_notify)).setSwitchChecked(ynBleOptions.isAntiThief());
                ((EntryView) viewUtils.getView(R.id.finger_update)).setSwitchChecked(ynBleOptions.isFingerprintSmartUpdate());
                // Volume index 1 maps to progress 30, 2 to 60 and 3 to 90; any other index maps to
                // 0.
                int volumeSettingIndex = ynBleOptions.getVolumeSetting();
                IndicatorSeekBar seekBar = (IndicatorSeekBar) viewUtils.getView(R.id.thumb_seekBar);
                if (1 == volumeSettingIndex) {
                    seekBar.setProgress(30);
                } else if (2 == volumeSettingIndex) {
                    seekBar.setProgress(60);
                } else if (3 == volumeSettingIndex) {
                    seekBar.setProgress(90);
                } else {
                    seekBar.setProgress(0);
                }
                LogAppUtils.logD(TAG, "ynBleOptions: " + ynBleOptions.toString());
            }
        } else if (39 == data[0]) {
            hideLoading();
            if(data[1] == 0) {
                //选项配置成功
                byte[] bytes = new byte[4];
                System.arraycopy(data, 2, bytes, 0, bytes.length);
                // This local object is used only for the log line; the field ynBleOptions keeps
                // the value already changed in onCheckedChanged.
                BleLockOptions ynBleOptions = new BleLockOptions(bytes);
                LogAppUtils.logD(TAG, "ynBleOptions: " + ynBleOptions.toString());
                // operaType picks the row to toggle and is then reset; a value of 0, as after a
                // seek-bar change, toggles no row.
                if (1 == operaType) {
                    EntryView entryView = (EntryView) viewUtils.getView(R.id.open_lock_volume);
                    entryView.setSwitchChecked(!entryView.getSwitchChecked());
                    operaType = 0;
                } else if (2 == operaType) {
                    EntryView entryView = (EntryView) viewUtils.getView(R.id.prying_notify);
                    entryView.setSwitchChecked(!entryView.getSwitchChecked());
                    operaType = 0;
                } else if (3 == operaType) {
                    EntryView entryView = (EntryView) viewUtils.getView(R.id.finger_update);
                    entryView.setSwitchChecked(!entryView.getSwitchChecked());
                    operaType = 0;
                }
            }
        }
    }

    @Override
    public void redDataChannel(byte[] data) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Only the latest position is kept, so a whole drag sends one frame when it stops.
        volume = seekParams.thumbPosition;
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // The thumb position is stored as the volume setting in the cached options and sent as a
        // full bitmap; if no options have been read, a not-connected toast shows instead.
        LogAppUtils.logD(TAG, "volume: " + volume);
        if(ynBleOptions != null) {
            showLoading();
            ynBleOptions.setVolumeSetting(volume);
            byte[] bytes = BleLockCommand.setOptions(sessionKey, ynBleOptions.toOptionsBitMap());
            BleCtrl.getInstance().sendData(bytes, false);
        } else {
            toast(getString(R.string.lock_ble_not_connected));
        }
    }
}
