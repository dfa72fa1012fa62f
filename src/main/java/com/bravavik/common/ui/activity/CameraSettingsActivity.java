/*
 * Builds the settings screen for one device passed in the intent. It shows and wires only the rows
 * that fit that device's type, and routes each row tap to a sub-screen, a web page, a picker
 * dialog or a direct device command. initData picks the rows and, for most types, asks the device
 * over P2P for its memory-card state. onStart then calls getCameraInfo each time the screen comes
 * forward, filling cloud, timezone and switch values from the server. Replies arrive through
 * ApiClient callbacks, EventManager events and pushed JSON messages. finishActivity hands the
 * bean, possibly edited in place, back to the caller.
 */
package com.bravavik.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.db.DevicePwdDao;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.utils.AppFileUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.H5Navigator;
import com.bravavik.common.utils.KeyboardHeightObserver;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.TfCardInfo;
import com.galsania.avlib.event.EventCodes;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Serves as the EventManager listener for card replies, the switch listener for the toggle rows,
 * and the notify listener for pushed device reports. onDestroy removes it from both EventManager
 * and BaseContext.
 */
public class CameraSettingsActivity extends BaseActivity implements EventDispatcher.EventListener, EntryView.SwitchCheckListener, NotifyService.MessageListener {

    /**
     * Besides logging, TAG is the request tag passed to every ApiClient call made here.
     */
    public static final String TAG = CameraSettingsActivity.class.getSimpleName();
    /**
     * Request codes for startActivityForResult. onActivityResult reacts only to UPDATA_ZONE,
     * DEVICE_INFO, DEVICE_TF_INFO, REFLUSH_DEVICE_INFO and SET_ROOM, and only when the result is
     * RESULT_OK.
     */
    private final int UPDATA_ZONE = 1;
    private final int UPDATA_FAMILY = 2;
    private final int DEVICE_INFO = 3;
    private final int DEVICE_TF_INFO = 4;
    private final int REFLUSH_DEVICE_INFO = 5;
    private final int SET_WIFI = 7;
    private final int SET_ROOM = 8;
    private CommonNavBar navBar;
    private ClearAbleEditText caetDeviceName;
    /**
     * Device bean received from the caller. Rename, room, name and sleep results edit it in place,
     * and finishActivity returns it under intent_bean.
     */
    private CameraDevice2 camera;
    /**
     * Card info from the first entry of the last non-empty P2P reply. It stays null until such a
     * reply arrives, and the card-row tap lets a null value through to the card screen.
     */
    private TfCardInfo mTFCardInfo;
    private EntryView evCloudService, evSdcardState,evInfraredLight, evLandline;
    /**
     * Filled by getCameraInfo from the snapshot's data map; playName is forwarded to the detection
     * screen as DEFAULT_PLAY_NAME.
     */
    private String cloudTried, cloudState, playName;
    /**
     * playId starts empty, so the detection screen gets no intent_string extra until a snapshot
     * supplies one. lastDeviceName is the name known to be saved on the server; the
     * keyboard-hidden handler compares it with the edit text so an unchanged name is not sent
     * again.
     */
    private String playId = "",lastDeviceName;
    /**
     * Written by the keyboard observer in initView and read by finishActivity to decide between
     * hiding the keyboard and closing the screen.
     */
    private boolean isKeyboardShowing = false;
    /**
     * Stored password record for the device. It stays null for socket and CH series because
     * initData loads it only for other types. onMessage and the card-screen result use that null
     * (or an empty map) to skip the P2P card query.
     */
    private Map<String, Object> devicePwdMap;
    /**
     * Both dialogs are created on their first tap and reused on later taps.
     */
    private IosFunctionBottomDialog encodeDialog, infraredLightDialog;
    /**
     * Night-view value last read or successfully set: "0" shows as close, "4" as open and "1" as
     * auto. It is empty until read, so no picker item is marked selected before the first read.
     */
    private String infraredLightState = "";
    /**
     * Built together with encodeDialog. Each item's value is an Integer: 1 for H.265 and 0 for
     * H.264.
     */
    private List<IosFunctionBottomDialog.IosFunctionItem> encodeList;
    /**
     * Current video_encoding value; 1 means H.265 and any other value is shown as H.264. It stays
     * 0 until a key read or a picker choice changes it.
     */
    private int videoEncoder = 0;
    /**
     * True only when the last key read in getCameraInfo returned a device_auto_reboot entry. It is
     * forwarded to MoreSettingActivity.
     */
    private boolean isSupportAutoReboot = false;

    @Override
    protected int setContentById() {
        return R.layout.activity_camera_setting;
    }

    @Override
    protected void initData() {
        // The bean must arrive under intent_bean. caetDeviceName, used two lines below, must
        // already have been assigned by initView.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Seeds lastDeviceName with the current name so a keyboard hide with no edit sends no
        // rename.
        lastDeviceName=camera.getCameraName();
        caetDeviceName.setText(lastDeviceName);
        // Stores this device's type in the shared DeviceTypeManager singleton. The reset-wifi tap
        // later marks the type and stores it again.
        DeviceTypeManager.getInstance().setDeviceType(camera.getDeviceType());
        // Socket and CH series skip the P2P path: no event listener, no password lookup and no
        // card query. Their card row keeps its layout text and devicePwdMap stays null.
        if (!DeviceType.isSocketSeries(camera.getDeviceType()) && !DeviceType.isCHSeries(camera.getDeviceType())) {
            EventManager.getInstance().addListener(this);
            // Loads the stored password for this device id from the local database.
            devicePwdMap = new DevicePwdDao(this).getDeviceByDeviceId(camera.getCameraId());
            // Starts the card query whose reply comes back in onEventMessage as
            // EVENT_TF_FILE_LIST_REPLY. When the stored password is empty or missing, a built-in
            // default password is sent instead. The same password choice is repeated in
            // onActivityResult and onMessage.
            MediaControl.getInstance().p2pGetTFInfo(camera.getCameraId(), "".equals(ResultUtils.getStringFromResult(devicePwdMap, "devicePwd")) ? "123456" : ResultUtils.getStringFromResult(devicePwdMap, "devicePwd"));
        }
        // The landline row is shown and wired only for these types, and getCameraInfo fetches
        // landline status only for the same types.
        if (DeviceType.isSupportLandline(camera.getDeviceType())) {
            viewUtils.setVisible(R.id.ev_device_setting_landline, true);
            viewUtils.setOnClickListener(R.id.ev_device_setting_landline, this);
        }
        // The chain below is tested top to bottom and only the first matching branch runs, so a
        // type matched by several checks gets the earliest branch. Rows a branch does not touch
        // keep their layout visibility.
        if (DeviceType.TMC1 == camera.getDeviceType()) {
            viewUtils.setVisible(R.id.device_tempera_dc, true);
            viewUtils.setVisible(R.id.ev_device_setting_detect, false);
            viewUtils.setVisible(R.id.ev_device_setting_card_video, false);
            viewUtils.setVisible(R.id.ev_device_setting_reset_wifi, false);
            viewUtils.setVisible(R.id.ev_device_setting_timezone, false);
        } else if (DeviceType.Q2W == camera.getDeviceType()
                || DeviceType.XZLQ1Pro == camera.getDeviceType()) {
            // The sleep row's switch is checked when isOpen parses to 0: "0" gives checked, "1"
            // gives unchecked. An empty isOpen leaves the layout default.
            viewUtils.setVisible(R.id.ev_device_setting_sleep, true);
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, true);
            viewUtils.setVisible(R.id.ev_device_setting_volume, true);
            viewUtils.setVisible(R.id.ev_device_setting_automatic_maintenance, true);
            if (!StringUtils.isEmpty(camera.getIsOpen())) {
                ((EntryView) viewUtils.getView(R.id.ev_device_setting_sleep)).setSwitchChecked(Integer.parseInt(camera.getIsOpen()) == 0);
            }
        } else if (DeviceType.isQSeries(camera.getDeviceType())) {
            viewUtils.setVisible(R.id.ev_device_setting_sleep, true);
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, true);
            viewUtils.setVisible(R.id.ev_device_setting_volume, true);
            if (!StringUtils.isEmpty(camera.getIsOpen())) {
                ((EntryView) viewUtils.getView(R.id.ev_device_setting_sleep)).setSwitchChecked(Integer.parseInt(camera.getIsOpen()) == 0);
            }
        } else if (DeviceType.isQT2(camera.getDeviceType())) {
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, true);
            viewUtils.setVisible(R.id.ev_device_setting_ptz, true);
            viewUtils.setVisible(R.id.ev_device_setting_sleep, true);
            viewUtils.setVisible(R.id.ev_device_setting_volume, true);
            if (!StringUtils.isEmpty(camera.getIsOpen())) {
                ((EntryView) viewUtils.getView(R.id.ev_device_setting_sleep)).setSwitchChecked(Integer.parseInt(camera.getIsOpen()) == 0);
            }
        } else if (DeviceType.S1 == camera.getDeviceType()) {
            // S1 hides notifications, cloud, card, wifi, detail, speed, screen direction, timezone
            // and PTZ, leaving few rows besides rename, share and delete.
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, false);
            viewUtils.setVisible(R.id.camera_settings_notifi_lay, false);
            viewUtils.setVisible(R.id.ev_device_setting_cloud_storage, false);
            viewUtils.setVisible(R.id.ev_device_setting_card_video, false);
            viewUtils.setVisible(R.id.ev_device_setting_reset_wifi, false);
            viewUtils.setVisible(R.id.ev_device_setting_detail, false);
            viewUtils.setVisible(R.id.network_speed_lay, false);
            viewUtils.setVisible(R.id.ev_device_setting_screen_direct, false);
            viewUtils.setVisible(R.id.ev_device_setting_timezone, false);
            viewUtils.setVisible(R.id.ev_device_setting_ptz, false);
        }else if ("RA2".equals(camera.getTypeId())){
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, false);
            viewUtils.setVisible(R.id.ev_device_setting_reset_wifi, false);
            viewUtils.setVisible(R.id.ev_device_setting_screen_direct, true);
            viewUtils.setVisible(R.id.ev_device_setting_ptz, false);
        } else if (DeviceType.QJ == camera.getDeviceType()) {
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, false);
            viewUtils.setVisible(R.id.ev_device_setting_screen_direct, true);
            viewUtils.setVisible(R.id.ev_device_setting_ptz, false);
        } else if (DeviceType.HUA6 == camera.getDeviceType()) {
            viewUtils.setVisible(R.id.ev_device_setting_detect, false);
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, false);
            viewUtils.setVisible(R.id.camera_settings_notifi_lay, false);
            viewUtils.setVisible(R.id.ev_device_setting_cloud_storage, false);
            viewUtils.setVisible(R.id.ev_device_setting_card_video, false);
            viewUtils.setVisible(R.id.network_speed_lay, false);
            viewUtils.setVisible(R.id.ev_device_setting_screen_direct, false);
            viewUtils.setVisible(R.id.ev_device_setting_timezone, false);
            viewUtils.setVisible(R.id.ev_device_setting_ptz, false);
            viewUtils.setVisible(R.id.et_offline_help, true);
            viewUtils.setVisible(R.id.device_settings_sc_lay, true);
            viewUtils.setOnClickListener(R.id.device_settings_sc_lay, this);
        } else if( DeviceType.IR01 == camera.getDeviceType()){
            viewUtils.setVisible(R.id.ev_device_setting_detect, false);
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, false);
            viewUtils.setVisible(R.id.camera_settings_notifi_lay, false);
            viewUtils.setVisible(R.id.ev_device_setting_cloud_storage, false);
            viewUtils.setVisible(R.id.ev_device_setting_card_video, false);
            viewUtils.setVisible(R.id.network_speed_lay, false);
            viewUtils.setVisible(R.id.ev_device_setting_screen_direct, false);
            viewUtils.setVisible(R.id.ev_device_setting_timezone, false);
            viewUtils.setVisible(R.id.ev_device_setting_ptz, false);
        }else if (DeviceType.isLight(camera.getDeviceType()) || DeviceType.isLight(camera.getChildDeviceType())) {
            viewUtils.setVisible(R.id.ev_device_setting_screen_direct, false);
            viewUtils.setVisible(R.id.ev_device_setting_ptz, false);
            viewUtils.setVisible(R.id.ev_device_setting_detect, false);
            viewUtils.setVisible(R.id.ev_device_setting_cloud_storage, false);
            viewUtils.setVisible(R.id.ev_device_setting_card_video, false);
            viewUtils.setVisible(R.id.ev_device_setting_timezone, false);
            viewUtils.setVisible(R.id.et_offline_help, true);
            viewUtils.setVisible(R.id.ev_device_setting_reset_wifi, false);
            // This overrides the visibility set two lines above. For a light group, help is hidden
            // and the manual row is shown; for a single light, help stays visible and the manual
            // row keeps its layout visibility.
            viewUtils.setVisible(R.id.et_offline_help, !DeviceType.isLightGroup(camera.getDeviceType()) && !DeviceType.isLightGroup(camera.getChildDeviceType()));
            if (DeviceType.isLightGroup(camera.getDeviceType()) || DeviceType.isLightGroup(camera.getChildDeviceType())) {
                viewUtils.setVisible(R.id.device_light_man, true);
            }
            // Both listeners are set for any light type, even when the manual row stays hidden.
            viewUtils.setOnClickListener(R.id.device_light_man, this);
            viewUtils.setOnClickListener(R.id.et_offline_help, this);
        } else if (DeviceType.isA5Series(camera.getDeviceType())) {
            viewUtils.setVisible(R.id.ev_device_setting_sleep, true);
            if (!StringUtils.isEmpty(camera.getIsOpen())) {
                ((EntryView) viewUtils.getView(R.id.ev_device_setting_sleep)).setSwitchChecked(Integer.parseInt(camera.getIsOpen()) == 0);
            }
            // 4G ball devices show night mode and 4G flow. Warm light, sound-light, cloud, wifi
            // reset and power mode each depend on their own DeviceType check.
            if (DeviceType.is4gBallDevice(camera.getDeviceType())) {
                viewUtils.setVisible(R.id.ev_device_setting_warm_light, !DeviceType.isNotShowWarmLight(camera.getDeviceType()));
                viewUtils.setVisible(R.id.ev_device_setting_night_mode, true);
                // XZLQ23 and XZLQ23_2 hide the sound-light row; other 4G ball types show it.
                if (DeviceType.XZLQ23 == camera.getDeviceType()
                        || DeviceType.XZLQ23_2 == camera.getDeviceType()) {
                    viewUtils.setVisible(R.id.ev_device_setting_sound_light, false);
                } else {
                    viewUtils.setVisible(R.id.ev_device_setting_sound_light, true);
                }
                viewUtils.setVisible(R.id.ev_device_setting_4g_flow, true);
                if (DeviceType.isNotShowCloud(camera.getDeviceType())) {
                    viewUtils.setVisible(R.id.ev_device_setting_cloud_storage, false);
                }
                if (DeviceType.isOnlyScanCodeAdd(camera.getDeviceType())) {
                    viewUtils.setVisible(R.id.ev_device_setting_reset_wifi, false);
                }
                if (DeviceType.isLowPowerCameraDevice(camera.getDeviceType())) {
                    viewUtils.setVisible(R.id.ev_device_setting_power_mode, true);
                }
            } else if (DeviceType.isMinionBallDevice(camera.getDeviceType())) {
                viewUtils.setVisible(R.id.ev_device_setting_warm_light, !DeviceType.isNotShowWarmLight(camera.getDeviceType()));
                viewUtils.setVisible(R.id.ev_device_setting_night_mode, true);
                // The sound-light row is hidden for XZLE31 and XZLQ31. Its title reads sound-only
                // for E2402 and sound-and-light for every other minion ball type;
                // SoundLightAlarmActivity receives this title on tap.
                viewUtils.setVisible(R.id.ev_device_setting_sound_light,DeviceType.XZLE31 != camera.getDeviceType() && DeviceType.XZLQ31 != camera.getDeviceType());
                if (DeviceType.E2402 != camera.getDeviceType()) {
                    ((EntryView) viewUtils.getView(R.id.ev_device_setting_sound_light)).setSingleMainText(getString(R.string.setting_device_func_sound_light));
                }else {
                    ((EntryView) viewUtils.getView(R.id.ev_device_setting_sound_light)).setSingleMainText(getString(R.string.setting_device_func_sound));
                }
            }else if(DeviceType.isMinions(camera.getDeviceType())){
                // Minions show the time-alert row and the infrared row, whose text comes from
                // night_view_model read in getCameraInfo.
                viewUtils.setVisible(R.id.ev_device_setting_time_alert,true);
                evInfraredLight.setVisibility(View.VISIBLE);
            }else if (DeviceType.XZLQ41 == camera.getDeviceType()
                    || DeviceType.XZLQ43 == camera.getDeviceType()
                    || DeviceType.XZLQ45 == camera.getDeviceType()
                    || DeviceType.XZLQ51 == camera.getDeviceType()
                    || DeviceType.XZLQ33 == camera.getDeviceType()  ) {
                // These five types show night mode, call and maintenance. XZLQ33 shows voice
                // message but hides volume and encoding; the other four do the reverse.
                viewUtils.setVisible(R.id.ev_device_setting_night_mode,true);
                viewUtils.setVisible(R.id.ev_device_setting_automatic_maintenance, true);
                viewUtils.setVisible(R.id.ev_device_setting_call, true);
                viewUtils.setVisible(R.id.ev_device_setting_volume,DeviceType.XZLQ33 != camera.getDeviceType());
                viewUtils.setVisible(R.id.ev_device_setting_video_encode,DeviceType.XZLQ33 != camera.getDeviceType());
                viewUtils.setVisible(R.id.ev_device_setting_voice_msg,DeviceType.XZLQ33 == camera.getDeviceType());
            } else if (DeviceType.A5W == camera.getDeviceType() || DeviceType.XZLQ1 == camera.getDeviceType()) {
                viewUtils.setVisible(R.id.ev_device_setting_automatic_maintenance, true);
            }
        } else if (DeviceType.isSmartConfig(camera.getDeviceType())
                || DeviceType.isCHSeries(camera.getDeviceType())
                || DeviceType.isSocketSeries(camera.getDeviceType())) {
            ((EntryView) viewUtils.getView(R.id.ev_device_setting_detail)).setSingleMainText(getString(R.string.setting_device_global_device_detail));
            viewUtils.setVisible(R.id.ev_device_setting_screen_direct, false);
            viewUtils.setVisible(R.id.ev_device_setting_ptz, false);
            viewUtils.setVisible(R.id.ev_device_setting_detect, false);
            viewUtils.setVisible(R.id.ev_device_setting_cloud_storage, false);
            viewUtils.setVisible(R.id.ev_device_setting_card_video, false);
            viewUtils.setVisible(R.id.ev_device_setting_timezone, false);
            ((EntryView) viewUtils.getView(R.id.ev_device_setting_reset_wifi)).isShowBottomSeparate(false);
        } else if (DeviceType.isCHMSeries(camera.getDeviceType())) {
            ((EntryView) viewUtils.getView(R.id.ev_device_setting_detail)).setSingleMainText(getString(R.string.setting_device_global_device_detail));
            // CHM series show the sleep switch with the same isOpen-to-checked rule as the other
            // branches, and hide PTZ.
            if (!StringUtils.isEmpty(camera.getIsOpen())) {
                ((EntryView) viewUtils.getView(R.id.ev_device_setting_sleep)).setSwitchChecked(Integer.parseInt(camera.getIsOpen()) == 0);
            }
            viewUtils.setVisible(R.id.ev_device_setting_ptz, false);
            viewUtils.setVisible(R.id.ev_device_setting_sleep, true);
        } else if (DeviceType.isGunDevice(camera.getDeviceType())) {
            // Gun devices show sleep, sound-light (with its sound-and-light title), volume and
            // work mode; the 4G flow row is added only when the type is also a 4G device.
            viewUtils.setVisible(R.id.ev_device_setting_sleep, true);
            viewUtils.setVisible(R.id.ev_device_setting_sound_light, true);
            ((EntryView) viewUtils.getView(R.id.ev_device_setting_sound_light)).setSingleMainText(getString(R.string.setting_device_func_sound_light));
            viewUtils.setVisible(R.id.ev_device_setting_volume, true);
            if (DeviceType.is4gDevice(camera.getDeviceType())) {
                viewUtils.setVisible(R.id.ev_device_setting_4g_flow, true);
            }
            viewUtils.setVisible(R.id.ev_device_setting_work_mode, true);
        } else if (DeviceType.isWJAS202(camera.getDeviceType())) {
            // WJAS202 gets its sleep switch state from the sleep_switch key read in getCameraInfo
            // rather than from isOpen, and hides cloud and wifi reset.
            viewUtils.setVisible(R.id.ev_device_setting_sleep, true);
            viewUtils.setVisible(R.id.ev_device_setting_warm_light, true);
            viewUtils.setVisible(R.id.ev_device_setting_night_mode, true);
            viewUtils.setVisible(R.id.ev_device_setting_sound_light, true);
            viewUtils.setVisible(R.id.ev_device_setting_cloud_storage, false);
            viewUtils.setVisible(R.id.ev_device_setting_reset_wifi, false);
        } else {
            // Fallback branch. G3 series get the sleep switch; plain G3 keeps the wifi row
            // retitled as network, and other G3 series hide it. Every fallback type shows screen
            // direction and hides voice message and PTZ.
            if (DeviceType.isG3Series(camera.getDeviceType())) {
                viewUtils.setVisible(R.id.ev_device_setting_sleep, true);
                viewUtils.setVisible(R.id.device_tempera_dc, DeviceType.TMC1 == camera.getDeviceType());
                viewUtils.setVisible(R.id.ev_device_setting_sleep, !(DeviceType.TMC1 == camera.getDeviceType()));
                if (!StringUtils.isEmpty(camera.getIsOpen())) {
                    ((EntryView) viewUtils.getView(R.id.ev_device_setting_sleep)).setSwitchChecked(Integer.parseInt(camera.getIsOpen()) == 0);
                }
                if (camera.getDeviceType().equals(DeviceType.G3)) {
                    ((EntryView) viewUtils.getView(R.id.ev_device_setting_reset_wifi)).setSingleMainText(getString(R.string.setting_network));
                } else {
                    viewUtils.setVisible(R.id.ev_device_setting_reset_wifi, false);
                }
            }
            viewUtils.setVisible(R.id.ev_device_setting_voice_msg, false);
            viewUtils.setVisible(R.id.ev_device_setting_screen_direct, true);
            viewUtils.setVisible(R.id.ev_device_setting_ptz, false);
        }
        viewUtils.setVisible(R.id.ev_device_setting_automatic_maintenance,false);
        // Subscribes to pushed messages handled in onMessage; onDestroy removes the subscription.
        BaseContext.instance.addNotifyListener(this);
    }

    @Override
    protected void initView() {
        // The left nav button goes through finishActivity, the same path as the back key.
        navBar = viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.global_setting));
        navBar.setBG(R.color.color_white);
        // Only LEFT_FIRST is handled; other nav buttons do nothing here.
        navBar.setOnNavBarClick(navButton -> {
            if (navButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finishActivity();
            }
        });
        caetDeviceName = viewUtils.getView(R.id.caet_device_name);
        caetDeviceName.setEditText(StringMatchUtils.EditType.DEVICE_NAME, true);
        // Hides the clear icon, so the field is edited only by typing.
        caetDeviceName.setIsShowClearIcon(false);
        // While the keyboard shows, back only hides it (finishActivity); once it hides, a changed
        // name is sent.
        KeyboardHeightObserver observer = new KeyboardHeightObserver(this);
        observer.setKeyboardHeightListener(new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int height) {
                // Cleared first, so the next back press after the keyboard hides closes the screen
                // instead of just hiding it.
                isKeyboardShowing = false;
                // An empty name or an unchanged name sends nothing.
                if (null == caetDeviceName.getText() || "".equals(caetDeviceName.getText().toString())) {
                    return;
                }
                String deviceName = caetDeviceName.getText().toString();
                if(deviceName.equals(lastDeviceName) ){
                    return;
                }
                // The rename is sent for the device-or-child id. On failure nothing local changes,
                // so lastDeviceName keeps the old value and the next keyboard hide sends the typed
                // name again. On success a child device's name is stored on its child type, and
                // any other device's name on the bean itself.
                ApiClient.getInstance().renameDevice(TAG, camera.getDeviceOrChildId(), deviceName,
                        netEntity -> ApiClient.getInstance().notifyResult(netEntity,
                                operationResultType -> {
                                    if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                                        lastDeviceName=deviceName;
                                        if (camera.getChildDeviceType() == null) {
                                            camera.setCameraName(deviceName);
                                        } else {
                                            camera.getChildDeviceType().setDeviceName(deviceName);
                                        }
                                    }
                                }));
            }

            @Override
            public void onKeyboardShown(int height) {
                isKeyboardShowing = true;
            }
        });
        // Rows kept in fields because asynchronous callbacks and onClick update or read them
        // later.
        evCloudService = viewUtils.getView(R.id.ev_device_setting_cloud_storage);
        evSdcardState = viewUtils.getView(R.id.ev_device_setting_card_video);
        evInfraredLight = viewUtils.getView(R.id.camera_setting_infrared_light);
        evLandline = viewUtils.getView(R.id.ev_device_setting_landline);
        // Every row is wired here regardless of type; rows that initData hides cannot be tapped.
        // Rows that only some types show, such as landline, chart and light manual, are wired in
        // initData.
        viewUtils.setOnClickListener(R.id.ev_device_setting_detect, this);
        viewUtils.setOnClickListener(R.id.camera_settings_notifi_lay, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_screen_direct, this);
        ((EntryView) viewUtils.getView(R.id.ev_device_setting_sleep)).setSwitchCheckListener(this);
        ((EntryView) viewUtils.getView(R.id.ev_device_setting_warm_light)).setSwitchCheckListener(this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_call, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_volume, this);
        ((EntryView) viewUtils.getView(R.id.ev_device_setting_move_track)).setSwitchCheckListener(this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_night_mode, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_sound_light, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_time_alert, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_video_encode, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_power_mode, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_work_mode, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_4g_flow, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_cloud_storage, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_card_video, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_detail, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_share, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_automatic_maintenance, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_reset_wifi, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_timezone, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_more, this);
        evInfraredLight.setOnClickListener(this);
        viewUtils.setOnClickListener(R.id.device_rooms, this);
        viewUtils.setOnClickListener(R.id.network_speed_lay, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_voice_msg, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_ptz, this);
        viewUtils.setOnClickListener(R.id.rl_alarm_clock, this);
        viewUtils.setOnClickListener(R.id.device_status_sync, this);
        viewUtils.setOnClickListener(R.id.device_tempera_dc, this);
        viewUtils.setOnClickListener(R.id.camera_settings_Sitting_lay, this);
        viewUtils.setOnClickListener(R.id.et_offline_help, this);
        viewUtils.setOnClickListener(R.id.tv_device_delete, this);
        ((EntryView) viewUtils.getView(R.id.camera_setting_alarm_sound)).setSwitchCheckListener(this);
    }

    /**
     * 获取摄像头信息
     */
    private void getCameraInfo() {
        // Posting through navBar queues the loading indicator on the main thread. Only the
        // snapshot request drives the indicator; the landline and key reads below run without it.
        navBar.post(this::showLoading);
        //获取设备信息
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
            navBar.post(this::hideLoading);
            if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                // The snapshot payload sits under data.
                Map<String, Object> resultMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                cloudTried = ResultUtils.getStringFromResult(resultMap, "tried");
                playName = ResultUtils.getStringFromResult(resultMap, "cry_play_name");
                cloudState = ResultUtils.getStringFromResult(resultMap, "ts_status");
                String cloudStatus = getString(R.string.cloud_not_available);
                // ts_expire values "0" and "2" show available, "1" shows expired, and "3", an
                // empty value or any other value shows not available.
                switch (ResultUtils.getStringFromResult(resultMap, "ts_expire")) {
                    case "0":
                    case "2":
                        cloudStatus = getString(R.string.cloud_available);
                        break;
                    case "1":
                        cloudStatus = getString(R.string.cloud_expired);
                        break;
                    case "3":
                        cloudStatus = getString(R.string.cloud_not_available);
                        break;
                }
                evCloudService.setRightMoreText(cloudStatus);
                ((EntryView) viewUtils.getView(R.id.ev_device_setting_timezone)).setRightMoreText(ResultUtils.getStringFromResult(resultMap, (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "city" : "city_cn")));
                // play_id is read from the top-level result map, not from the data map used above.
                playId = ResultUtils.getStringFromResult(netEntity.getResultMap(), "play_id");
            } else {
                toast(operationResultType.getMessage());
            }
        }));

        // Landline status mapping: 1 shows in use, 2 expired, 3 near expiry, and 0 or any other
        // value not available. A landline tap later compares this row text to choose the buy page
        // or the manage page.
        if (DeviceType.isSupportLandline(camera.getDeviceType())) {
            ApiClient.getInstance().getDeviceVideoInfo(TAG, camera.getCameraId(), netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> resultMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                    String cloudStatus = getString(R.string.cloud_not_available);
                    switch (ResultUtils.getIntFromResult(resultMap, "status")) {
                        case 0:
                            cloudStatus = getString(R.string.cloud_not_available);
                            break;
                        case 1: //使用中
                            cloudStatus = getString(R.string.cloud_in_use);
                            break;
                        case 2: //已过期
                            cloudStatus = getString(R.string.cloud_expired);
                            break;
                        case 3: //即将到期
                            cloudStatus = getString(R.string.cloud_near_expire);
                            break;
                    }
                    evLandline.setRightMoreText(cloudStatus);
                } else {
                    toast(operationResultType.getMessage());
                }
            }));
        }
        // While offline, the device key read is skipped. Switch rows keep their current state and
        // isSupportAutoReboot keeps its previous value.
        if (!camera.isOnLine()) {
            return;
        }
        // Key lists follow the same type groups as initData. Types in none of these groups leave
        // keys empty and send no request. For example, a minion ball device asks for four keys:
        // night view, move track, light switch and auto reboot.
        String keys = "";
        if (DeviceType.is4gBallDevice(camera.getDeviceType())) {
            keys = CommandBuilder.buildSubDeviceKeys("", new String[]{"move_track_switch", "light_switch", "device_auto_reboot"});
        } else if (DeviceType.isMinionBallDevice(camera.getDeviceType())) {
            keys = CommandBuilder.buildSubDeviceKeys("", new String[]{"night_view_model", "move_track_switch", "light_switch", "device_auto_reboot"});
        } else if(DeviceType.isMinions(camera.getDeviceType())){
            keys = CommandBuilder.buildSubDeviceKeys("", new String[]{"night_view_model", "move_track_switch", "device_auto_reboot"});
        } else if (DeviceType.XZLQ41 == camera.getDeviceType()
                || DeviceType.XZLQ43 == camera.getDeviceType()
                || DeviceType.XZLQ45 == camera.getDeviceType()
                || DeviceType.XZLQ51 == camera.getDeviceType()
                || DeviceType.XZLQ33 == camera.getDeviceType()) {
            keys = CommandBuilder.buildSubDeviceKeys("", new String[]{"night_view_model", "move_track_switch", "video_encoding", "device_auto_reboot"});
        } else if (DeviceType.isWJAS202(camera.getDeviceType())) {
            keys = CommandBuilder.buildSubDeviceKeys("", new String[]{"move_track_switch", "light_switch", "sleep_switch"});
        }
        if (!TextUtils.isEmpty(keys)) {
            // Sends the key list for the device-or-child id and reads the returned values from
            // data. Each row is updated only when its key is present, so keys the device omits
            // leave their rows alone. A failed read changes nothing and shows no toast.
            ApiClient.getInstance().setDeviceData(TAG, camera.getDeviceOrChildId(), keys, netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> resultMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                    if (resultMap.containsKey("night_view_model")) {
                        infraredLightState = ResultUtils.getStringFromResult(resultMap, "night_view_model");
                        // "1" shows auto, "4" shows open, and "0" or any other value shows close.
                        evInfraredLight.setRightMoreText(infraredLightState.equals("1") ? getString(R.string.global_auto) : (infraredLightState.equals("4") ? getString(R.string.global_open2) : getString(R.string.global_close)));
                    }
                    if (resultMap.containsKey("move_track_switch")) {
                        int status = ResultUtils.getIntFromResult(resultMap, "move_track_switch");
                        ((EntryView) viewUtils.getView(R.id.ev_device_setting_move_track)).setSwitchChecked(status == 1);
                    }
                    if (resultMap.containsKey("light_switch")) {
                        int status = ResultUtils.getIntFromResult(resultMap, "light_switch");
                        ((EntryView) viewUtils.getView(R.id.ev_device_setting_warm_light)).setSwitchChecked(status == 1);
                    }
                    if (resultMap.containsKey("video_encoding")) {
                        // Stores the value so the encoding picker can mark it: 1 selects H.265,
                        // any other value H.264.
                        videoEncoder = ResultUtils.getIntFromResult(resultMap, "video_encoding");
                        ((EntryView) viewUtils.getView(R.id.ev_device_setting_video_encode)).setRightMoreText(getString(videoEncoder == 1 ? R.string.video_h265 : R.string.video_h264));
                    }
                    if (resultMap.containsKey("device_auto_reboot")) {
                        // Support for auto reboot is judged by the key's presence alone, whatever
                        // its value.
                        isSupportAutoReboot = true;
                    } else {
                        isSupportAutoReboot = false;
                    }
                    if(resultMap.containsKey("sleep_switch")){
                        String sleep_switch = ResultUtils.getStringFromResult(resultMap,"sleep_switch");
                        ((EntryView) viewUtils.getView(R.id.ev_device_setting_sleep)).setSwitchChecked(Integer.parseInt(sleep_switch)==0);
                    }
                }
            }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UPDATA_ZONE) {
            ((EntryView) viewUtils.getView(R.id.ev_device_setting_timezone)).setRightMoreText(data.getStringExtra("zoneName"));
        } else if (requestCode == DEVICE_INFO) {
            if (null != camera) {
                // Stores the name returned by the info screen on the bean, so the bean returned by
                // finishActivity carries it.
                camera.setCameraName(data.getStringExtra("intent_string"));
            }
        } else if (requestCode == DEVICE_TF_INFO) {
            // Repeats the card query after the card screen closes, so the row reflects any change
            // made there. It is skipped when no stored password map exists, which includes socket
            // and CH series.
            if (null != camera && null != devicePwdMap && devicePwdMap.size() > 0) {
                MediaControl.getInstance().p2pGetTFInfo(camera.getCameraId(), "".equals(ResultUtils.getStringFromResult(devicePwdMap, "devicePwd")) ? "123456" : ResultUtils.getStringFromResult(devicePwdMap, "devicePwd"));
            }
        } else if (requestCode == REFLUSH_DEVICE_INFO) {
            // The voice message screen returns this code; a full info read follows.
            getCameraInfo();
        } else if (requestCode == SET_ROOM) {
            // Stores the chosen room id on the bean, which finishActivity passes back to the
            // caller.
            camera.setGroupId(data.getStringExtra("selected_room_id"));
        }
    }

    @Override
    public void onBackPressed() {
        // Routing back through finishActivity means a back press while the keyboard shows only
        // hides it.
        finishActivity();
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        int viewId = view.getId();
        // Nothing is sent while the device is offline; only a toast is shown.
        if (!camera.isOnLine()) {
            toast(getString(R.string.hint_offline_no_control));
            return;
        }
        if (viewId == R.id.ev_device_setting_sleep) {
            // Sleep is inverted: checked sends 0 and unchecked sends 1. Warm light and move track
            // send 1 when checked. setDeviceStatus uses the same rules when it confirms the
            // switch.
            setDeviceStatus(viewUtils.getView(R.id.ev_device_setting_sleep), "sleep_switch", isChecked ? 0 : 1);
        } else if (viewId == R.id.ev_device_setting_warm_light) {
            setDeviceStatus(viewUtils.getView(R.id.ev_device_setting_warm_light), "light_switch", isChecked ? 1 : 0);
        } else if (viewId == R.id.ev_device_setting_move_track) {
            setDeviceStatus(viewUtils.getView(R.id.ev_device_setting_move_track), "move_track_switch", isChecked ? 1 : 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils2 reports as too fast are dropped before any branch runs.
        if (ClickUtils2.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.ev_device_setting_detect) {
            Intent intent = new Intent(this, DetectionNotifyActivity.class);
            intent.putExtra("intent_bean", camera);
            // The play id is passed only once a snapshot has supplied it.
            if (!StringUtils.isEmpty(playId)) {
                intent.putExtra("intent_string", playId);
            }
            intent.putExtra("DEFAULT_PLAY_NAME", playName);
            startActivity(intent);
        }else if (viewId == R.id.ev_device_setting_power_mode) {
            Intent intent = new Intent(this, LowPowerModeActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_screen_direct) {
            Intent intent = new Intent(this, FrameIndicateActivity.class);
            // Some target screens receive the bean under intent_string and others under
            // intent_bean; each key must match what that screen reads.
            intent.putExtra("intent_string", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_call) {
            Intent intent = new Intent(this, CallSettingActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_ptz) {
            Intent intent = new Intent(this, PtzSettingActivity.class);
            intent.putExtra("intent_string", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_voice_msg) {
            Intent intent = new Intent(this, VoiceMessageActivity.class);
            intent.putExtra("intent_string", camera);
            // Started for a result so that returning triggers a full refresh through
            // REFLUSH_DEVICE_INFO.
            startActivityForResult(intent, REFLUSH_DEVICE_INFO);
        } else if (viewId == R.id.ev_device_setting_volume) {
            Intent intent = new Intent(this, SettingVolumeActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_night_mode) {
            Intent intent = new Intent(this, NightModeActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_sound_light) {
            Intent intent = new Intent(this, SoundLightAlarmActivity.class);
            intent.putExtra("intent_bean", camera);
            // Passes the row's current title, which initData set to the sound-and-light or
            // sound-only text.
            intent.putExtra("title",((EntryView) viewUtils.getView(R.id.ev_device_setting_sound_light)).getSingleMainText());
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_time_alert) {
            Intent intent = new Intent(this, TimeAlertActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }else if (viewId == R.id.ev_device_setting_video_encode) {
            if(!camera.isOnLine()){
                toast(getString(R.string.hint_offline_no_control));
                return;
            }
            // On later taps the existing items are re-marked from videoEncoder. For example, with
            // videoEncoder 1, only the H.265 item is selected.
            if (null != encodeDialog && null != encodeList) {
                for (IosFunctionBottomDialog.IosFunctionItem iosFunctionItem : encodeList) {
                    iosFunctionItem.setSelected(videoEncoder == ((Integer) iosFunctionItem.getValue()));
                }
                encodeDialog.setItems(encodeList);
            } else {
                encodeList = new ArrayList<>();
                // Items carry Integer values, 1 for H.265 and 0 for H.264, which onItemClick sends
                // and casts back.
                encodeList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.video_h265), 1, videoEncoder == 1, R.color.app_main_color, -1));
                encodeList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.video_h264), 0, videoEncoder == 0 , R.color.app_main_color, -1));
                encodeDialog = new IosFunctionBottomDialog(this, null, encodeList, new IosFunctionBottomDialog.IosFunctionListener() {
                    @Override
                    public void onItemClick(int selectPosition) {
                        showLoading();
                        // Builds a map command with key video_encoding and the chosen value, sent
                        // for the camera id. The row text and videoEncoder change only on success,
                        // and the result message is toasted either way.
                        String command = CommandBuilder.buildMap(new String[]{"video_encoding"}, encodeList.get(selectPosition).getValue());
                        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), command, netEntity -> {
                            // The indicator is hidden before notifyResult, so it clears whatever
                            // the outcome.
                            hideLoading();
                            ApiClient.getInstance().notifyResult(netEntity, resultType -> {
                                if (resultType == Cfg.OperationResultType.SUCCESS) {
                                    ((EntryView) viewUtils.getView(R.id.ev_device_setting_video_encode)).setRightMoreText(getString(((Integer) encodeList.get(selectPosition).getValue()) == 1 ? R.string.video_h265 : R.string.video_h264));
                                    videoEncoder = (Integer) encodeList.get(selectPosition).getValue();
                                }
                                toast(resultType.getMessage());
                            });
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            // Dismissing first means a dialog that is already open is shown again with the freshly
            // marked items.
            if (encodeDialog.isShowing()) {
                encodeDialog.dismiss();
            }
            encodeDialog.show();
        } else if (viewId == R.id.ev_device_setting_landline) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_bean", camera);
            // Reads the landline row text set by getCameraInfo. Not available opens the buy page;
            // any other text opens the manage page.
            if (evLandline.getRightText().equals(getString(R.string.cloud_not_available))) {
                intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().landlineBuyUrl));
            } else {
                intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().landlineManageUrl));
            }
            intent.putExtra("intent_type", "2");
            intent.putExtra("intent_device_Id", camera.getCameraId());
            startActivity(intent);
        }  else if (viewId == R.id.ev_device_setting_4g_flow) {
            new H5Navigator().openWithIccidCheck(TAG, this, camera);
        } else if (viewId == R.id.ev_device_setting_cloud_storage) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().cloudStorageUrl));
            intent.putExtra("intent_type", "2");
            intent.putExtra("intent_device_Id", camera.getCameraId());
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_card_video) {
            // Pushed device values cached in BaseContext for this camera id; format_tf_status is
            // read from them.
            Map<String, Object> dataMap = BaseContext.instance.getDeviceMap(camera.getCameraId());
            // No card is assumed when the known card status is empty or "0". A null mTFCardInfo,
            // meaning no reply yet, passes this check.
            if (mTFCardInfo != null && (TextUtils.isEmpty(mTFCardInfo.getTfStatus()) || "0".equals(mTFCardInfo.getTfStatus()))) {
                toast(getString(R.string.hint_no_sdcard));
                return;
            }
            // A format_tf_status of "1" blocks the card screen while formatting runs.
            if ("1".equals(ResultUtils.getStringFromResult(dataMap, "format_tf_status"))) {
                toast(getString(R.string.device_tf_formatting_please_wait));
                return;
            }
            Intent intent;
            // These types use the newer card screen; all others use TFInfoActivity. Both receive
            // the bean under CAMERA and the card info under intent_bean.
            if (DeviceType.isMinions(camera.getDeviceType()) || DeviceType.is4gBallDevice(camera.getDeviceType()) || DeviceType.isMinionBallDevice(camera.getDeviceType()) || camera.getDeviceType() == DeviceType.XZLQ43 || camera.getDeviceType() == DeviceType.XZLQ45 || DeviceType.isWJAS202(camera.getDeviceType())) {
                intent = new Intent(this, NewTFInfoActivity.class);
            } else {
                intent = new Intent(this, TFInfoActivity.class);
            }
            intent.putExtra("CAMERA", camera);
            intent.putExtra("intent_bean", mTFCardInfo);
            // The card screen's result triggers a fresh card query in onActivityResult.
            startActivityForResult(intent, DEVICE_TF_INFO);
        } else if (viewId == R.id.ev_device_setting_detail) {
            Intent intent = new Intent(this, CameraInfoActivity.class);
            intent.putExtra("intent_string", camera);
            startActivityForResult(intent, DEVICE_INFO);
        } else if (viewId == R.id.ev_device_setting_share) {
            Intent intent = new Intent(this, ShareDeviceActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_automatic_maintenance) {
            Intent intent = new Intent(this, AutoMaintenanceActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.ev_device_setting_reset_wifi) {
            // Nothing happens when the device has no camera id.
            if (TextUtils.isEmpty(camera.getCameraId())) {
                return;
            }
            // G3 series go to the native wifi screen, with their device type marked for reset and
            // stored again in DeviceTypeManager. All others open the reset web page built by
            // resetWifi.
            if (DeviceType.isG3Series(camera.getDeviceType())) {
                Intent intent = new Intent(this, DeviceWifiSetActivity.class);
                intent.putExtra("reset_wifi", true);
                intent.putExtra("intent_string", camera.getCameraId());
                DeviceType type = camera.getDeviceType();
                type.setResetWifi(true);
                DeviceTypeManager.getInstance().setDeviceType(type);
                startActivityForResult(intent, SET_WIFI);
            } else {
                resetWifi();
            }
        } else if (viewId == R.id.ev_device_setting_timezone) {
            Intent intent = new Intent(this, TimeZoneActivity.class);
            intent.putExtra("intent_string", camera);
            // The timezone screen's result updates the timezone row with the chosen zone name.
            startActivityForResult(intent, UPDATA_ZONE);
        } else if (viewId == R.id.ev_device_setting_more) {
            Intent intent = new Intent(this,MoreSettingActivity.class);
            intent.putExtra("intent_string", camera);
            // Passes false when no key read has reported auto reboot, for example when the device
            // was offline at every onStart.
            intent.putExtra("isSupportAutoReboot", isSupportAutoReboot);
            startActivity(intent);
        } else if (viewId == R.id.camera_settings_notifi_lay) {
            Intent intent = new Intent(this, AlarmActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.network_speed_lay) {
            startActivity(new Intent(this, NetworkSpeedActivity.class));
        } else if (viewId == R.id.device_settings_sc_lay) {
            Intent intent = new Intent(this, AirStatisticalChartActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.device_rooms) {
            Intent intent = new Intent(this, SelectRoomActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivityForResult(intent, SET_ROOM);
        } else if (viewId == R.id.device_status_sync) {
            Intent intent = new Intent(this, DeviceStatusActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivityForResult(intent, UPDATA_FAMILY);
        } else if (viewId == R.id.device_tempera_dc) {
            Intent intent = new Intent(this, TemperaDetectionNotifyActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivityForResult(intent, UPDATA_FAMILY);
        } else if (viewId == R.id.camera_settings_Sitting_lay) {
            Intent intent = new Intent(this, SmartDeskSittingActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (viewId == R.id.device_light_man) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().lightManualUrl));
            startActivity(intent);
        } else if (viewId == R.id.et_offline_help) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("reset_wifi", true);
            if (camera.getChildDeviceType() == null) {
                if (DeviceType.isGatewayChildDevice(camera.getDeviceType())) {
                    // A device without a child type gets the child help page if it is itself a
                    // gateway child, else the general page. Any device with a child type gets the
                    // child page.
                    intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().childOfflineHelpUrl));
                } else {
                    intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().offlineHelpUrl));
                }
            } else {
                intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().childOfflineHelpUrl));
            }
            startActivity(intent);
        }else if (viewId == R.id.camera_setting_infrared_light) {
            // The infrared picker sends commands, so it is blocked while offline.
            if(!camera.isOnLine()){
                toast(getString(R.string.hint_offline_no_control));
                return;
            }
            // Items are rebuilt on each tap so the selected mark follows infraredLightState. Their
            // values are the strings "0", "4" and "1".
            List<IosFunctionBottomDialog.IosFunctionItem> items = new ArrayList<>();
            items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.global_close), "0", infraredLightState.equals("0"), R.color.app_main_color, -1));
            items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.global_open2), "4",infraredLightState.equals("4"), R.color.app_main_color, -1));
            items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.global_auto), "1",infraredLightState.equals("1"), R.color.app_main_color, -1));
            if (null == infraredLightDialog) {
                infraredLightDialog = new IosFunctionBottomDialog(this, null, items, new IosFunctionBottomDialog.IosFunctionListener() {
                    @Override
                    public void onItemClick(int selectPosition) {
                        // Parses the chosen string value into the night_view_model int. For
                        // example, choosing open sends 4.
                        String command = CommandBuilder.buildSingleInt("night_view_model", Integer.parseInt((String) items.get(selectPosition).getValue()));
                        showLoading();
                        // Sent for the device-or-child id. On success the stored state and the row
                        // text take the chosen item; the message is toasted either way.
                        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), command, netEntity -> ApiClient.getInstance().notifyResult(netEntity, resultType -> {
                            hideLoading();
                            if (resultType == Cfg.OperationResultType.SUCCESS) {
                                infraredLightState = (String) items.get(selectPosition).getValue();
                                evInfraredLight.setRightMoreText(items.get(selectPosition).getName());
                            }
                            toast(resultType.getMessage());
                        }));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                // An existing dialog gets the fresh items and keeps its first listener.
                infraredLightDialog.setItems(items);
            }
            infraredLightDialog.show();
        } else if (viewId == R.id.tv_device_delete) {
            // Picks the unbind flow. Normal-unbind types and gateway children get the simple
            // confirm; gateway-child unbind types get the gateway dialog with checkbox; all others
            // get the camera dialog.
            if (DeviceType.isUnBindNormal(camera.getDeviceType()) || DeviceType.isGatewayChildDevice(camera.getChildDeviceType())) {
                delSimpleDevice();
            } else if (DeviceType.isUnBindGatewayChild(camera.getDeviceType())) {
                delGatewayDevice();
            } else {
                delDevice();
            }
        }
    }

    /**
     * 重置wifi
     */
    private void resetWifi() {
        // Opens the reset-wifi web page with the bean, device id and reset flag.
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("intent_bean", camera);
        intent.putExtra("intent_device_Id", camera.getCameraId());
        intent.putExtra("reset_wifi", true);
        String url;
        // Light groups, checked by device-or-child type, use their own page. The listed camera
        // types all append the CE1M01 tag to the reset URL, and any other type appends its own
        // tag.
        if (DeviceType.isLightGroup(camera.getDeviceOrChildType())) {
            url = ApiClient.getInstance().replaceHost(ApiClient.getInstance().lightGroupResetWifiUrl);
        } else if (DeviceType.XZLQ41 == camera.getDeviceType()
                || DeviceType.XZLQ43 == camera.getDeviceType()
                || DeviceType.XZLQ45 == camera.getDeviceType()
                || DeviceType.XZLQ51 == camera.getDeviceType()
                || DeviceType.XZLQ33 == camera.getDeviceType()
                || DeviceType.isMinions(camera.getDeviceType())
                || DeviceType.isMinionBallDevice(camera.getDeviceType())
                || DeviceType.XZLQ1 == camera.getDeviceType()) {
            url = ApiClient.getInstance().replaceHost(ApiClient.getInstance().resetWifiUrl) + DeviceType.CE1M01.getDeviceTAG();
        } else {
            url = ApiClient.getInstance().replaceHost(ApiClient.getInstance().resetWifiUrl) + camera.getDeviceType().getDeviceTAG();
        }
        intent.putExtra("intent_string", url);
        startActivity(intent);
    }

    /**
     * 退出设置页
     */
    private void finishActivity() {
        // While the keyboard shows (see initView), a back press only hides the keyboard and the
        // screen stays open. Otherwise the screen closes and returns the bean.
        if (isKeyboardShowing && getCurrentFocus() != null) {
            // Hides the keyboard from the focused view's window, leaving the screen open.
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            Intent intent = new Intent();
            intent.putExtra("intent_bean", camera);
            // RESULT_OK with the bean lets the caller pick up any rename, room or sleep change
            // made here.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both listeners, matching the registrations in initData.
        BaseContext.instance.removeNotifyListener(this);
        EventManager.getInstance().removeListener(this);
    }

    @Override
    public void onEventMessage(final ResponseHolder eventMessage) {
        // Card list reply from the P2P query started in initData, onActivityResult or onMessage.
        if (eventMessage.getErrorCode() == EventCodes.EVENT_TF_FILE_LIST_REPLY) {
            ArrayList<TfCardInfo> info = (ArrayList<TfCardInfo>) eventMessage.getExtra();
            // Read before posting; the runnable below uses it to choose between the formatting
            // text and the no-card text.
            Map<String, Object> dataMap = BaseContext.instance.getDeviceMap(camera.getCameraId());
            // View changes are posted to the UI thread, whatever thread delivers the event.
            runOnUiThread(() -> {
                // With an empty or null list the row shows formatting when format_tf_status is
                // "1", else no card, and mTFCardInfo keeps its previous value.
                if (info == null || info.size() == 0) {
                    evSdcardState.setRightMoreText(("1".equals(ResultUtils.getStringFromResult(dataMap, "format_tf_status")) ? getString(R.string.device_tf_formatting) : getString(R.string.setting_no_sdcard)));
                    return;
                }
                // Only the first card in the list is used.
                mTFCardInfo = info.get(0);
                // A null card or a status that is empty or "0" is treated as no card; otherwise
                // the row shows the remaining-space text from mbTogb.
                if (mTFCardInfo == null || TextUtils.isEmpty(mTFCardInfo.getTfStatus()) || "0".equals(mTFCardInfo.getTfStatus())) {
                    evSdcardState.setRightMoreText(("1".equals(ResultUtils.getStringFromResult(dataMap, "format_tf_status"))) ? getString(R.string.device_tf_formatting) : getString(R.string.setting_no_sdcard));
                } else {
                    evSdcardState.setRightMoreText(mbTogb(mTFCardInfo));
                }
            });
        } else if (eventMessage.getErrorCode() == 12306) {
            runOnUiThread(() -> evSdcardState.setRightMoreText(getString(R.string.setting_no_sdcard)));
        }
    }

    @Override
    public void onMessage(String message) {
        LogAppUtils.logD(TAG, "msg: " + message);
        try {
            // Parses the pushed JSON; a parse failure is only printed and the message is dropped.
            Map<String, Object> map = JsonUtils.jsonToMap(message);
            // Only messages of type DEVICE_REPORT are handled here.
            if ("DEVICE_REPORT".equals(map.get("type"))) {
                Map<String, Object> data = ResultUtils.getMapFromResult(map, "data");
                // Stops when the report has no data, or when no password map exists, as for socket
                // and CH series.
                if (data.isEmpty() || camera == null || devicePwdMap == null) {
                    return;
                }
                runOnUiThread(() -> {
                    String formatTfStatus = ResultUtils.getStringFromResult(data, "format_tf_status");
                    if (TextUtils.isEmpty(formatTfStatus)) {
                        return;
                    }
                    // Status 0 toasts success and 2 toasts failure, and both re-query the card.
                    // Other values such as 1 show nothing here; the card-row tap shows the wait
                    // toast instead.
                    int status = Integer.parseInt(formatTfStatus);
                    if (status == 0 || 2 == status) {
                        toast(status == 0 ? getString(R.string.device_tf_format_success) : getString(R.string.device_tf_format_fail));
                        MediaControl.getInstance().p2pGetTFInfo(camera.getCameraId(), "".equals(ResultUtils.getStringFromResult(devicePwdMap, "devicePwd")) ? "123456" : ResultUtils.getStringFromResult(devicePwdMap, "devicePwd"));
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running here means each return to the foreground, from any sub-screen, re-reads
        // snapshot, landline and device values.
        getCameraInfo();
    }

    /**
     * 获取SD卡剩余容量百分比
     */
    private String mbTogb(TfCardInfo tf) {
        String str = "";
        String totalSize = tf.getTfTotalSize();
        // An empty total or a total of "0" gives the not-obtained text, which also keeps the
        // division below away from zero.
        if (TextUtils.isEmpty(totalSize) || totalSize.equals("0")) {
            str += getString(R.string.device_tf_room_remained_not_get);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Remaining percent is free divided by total, times 100, with two decimals. For
            // example, free "8" and total "32" give 25.00%.
            float d = (Float.parseFloat(tf.getTfFreeSize()) / (Float.parseFloat(tf.getTfTotalSize()))) * 100;
            str += getString(R.string.global_remaining, decimalFormat.format(d) + "%");
        }
        return str;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes an open infrared picker when the screen stops.
        if (null != infraredLightDialog && infraredLightDialog.isShowing()) {
            infraredLightDialog.dismiss();
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Paints the status bar white to match the nav bar background set in initView.
        changeStatusBarColor(R.color.color_white);
    }

    /**
     * 解绑设备
     */
    private void delDevice() {
        // The checkbox label reads lock for I9P series and cloud for everything else.
        DialogHelper.getInstance().showDeleteCameraDialog(this, getString(R.string.device_unbind_title),
                getString(R.string.device_unbind_cloud), getString(DeviceType.isI9PSeries(camera.getDeviceType()) ?
                        R.string.device_unbind_lock_check : R.string.device_unbind_cloud_check),
                (buttonType, checkBox) -> {
                    if (buttonType == DialogHelper.DialogButton.RIGHT) {
                        // I9P series, and gateways with a gateway child, always delete with false
                        // and ignore the checkbox. Other types pass the checkbox state on.
                        if (DeviceType.isI9PSeries(camera.getDeviceType()) ||
                                (DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isGatewayChildDevice(camera.getChildDeviceType()))) {
                            cameraDel(false);
                        } else {
                            cameraDel(checkBox);
                        }
                    }
                });
    }

    /**
     * 解绑网关设备
     */
    private void delGatewayDevice() {
        // OneKey gets the pad label on the checkbox; other types get the gateway label. The
        // checkbox state goes straight to cameraDel.
        DialogHelper.getInstance().showDeleteCameraDialog(this, getString(R.string.device_unbind_title),
                getString(R.string.device_unbind_content), getString(DeviceType.OneKey == camera.getDeviceType() ?
                        R.string.device_unbind_pad_check : R.string.device_unbind_gateway_check), (type, checked) -> {
                    if (type == DialogHelper.DialogButton.RIGHT) {
                        cameraDel(checked);
                    }
                });
    }

    /**
     * 简单的删除弹窗
     */
    private void delSimpleDevice() {
        // Plain confirm dialog with no checkbox.
        DialogHelper.getInstance().showTwoButtonDialog(CameraSettingsActivity.this, getString(R.string.device_unbind_title),
                getString(R.string.device_unbind_content), getResources().getString(R.string.global_cancel), getResources().getString(R.string.global_confirm), buttonType -> {
                    if (buttonType == DialogHelper.DialogButton.RIGHT) {
                        // A gateway with a gateway child or a lock child first unbinds the child
                        // on the gateway, then deletes with false. Every other device deletes with
                        // true.
                        if (DeviceType.isGateway(camera.getDeviceType()) && (DeviceType.isGatewayChildDevice(camera.getChildDeviceType()) || DeviceType.LOCK == camera.getChildDeviceType())) {
                            delGatewayDevice(false);
                        } else {
                            cameraDel(true);
                        }
                    }
                });
    }

    /**
     * 删除
     *
     * @param isclean 是否也清除云录像及图片
     */
    private void cameraDel(final boolean isclean) {
        showLoading();
        // The stored password is removed before the request is sent, whatever the request's
        // outcome.
        new DevicePwdDao(this).deleteByDeviceId(camera.getCameraId());
        // A gateway with a gateway child deletes by the child id; any other device deletes by its
        // camera id. isclean comes from the calling dialog.
        ApiClient.getInstance().deleteDeviceData(TAG, DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isGatewayChildDevice(camera.getChildDeviceType()) ? camera.getChildDeviceId() : camera.getCameraId(), false, isclean, netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
            hideLoading();
            if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                // On success the media link is closed and the screenshot named by the
                // device-or-child id is deleted. Home is then started, the broadcast sent and
                // every other screen finished.
                MediaLinkManager.getInstance().destroyLink(camera.getCameraId());
                File file = new File(AppFileUtils.getScreenShotsFolderPath() + File.separator + camera.getDeviceOrChildId());
                if (file.exists()) {
                    // 删除已截好的图
                    file.delete();
                }
                startActivity(new Intent(CameraSettingsActivity.this, HomeActivity.class));
                // 通知首页刷新数据
                setDelBroadcast(DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isGatewayChildDevice(camera.getChildDeviceType()) ? camera.getChildDeviceId() : camera.getCameraId());
                // 关闭除Home的所有页面
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
            } else {
                toast(operationResultType.getMessage());
            }
        }));
    }

    /**
     * 网关解绑
     *
     * @param clearData 是否清理数据
     */
    private void delGatewayDevice(final boolean clearData) {
        // F5P swaps roles: the command goes to the gateway id with the camera id as the child.
        // Other types send it to the camera id with the child device id.
        String dev = DeviceType.F5P == camera.getDeviceType() ? camera.getGatewayId() : camera.getCameraId();
        String cid = DeviceType.F5P == camera.getDeviceType() ? camera.getCameraId() : camera.getChildDeviceId();
        // No loading indicator shows during this request; cameraDel shows one only after the
        // gateway accepts. On failure the unbind-failed toast appears and no delete is sent.
        ApiClient.getInstance().updateDeviceData(TAG, dev, CommandBuilder.buildBindSubDevice(1, cid), netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
            if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                cameraDel(clearData);
            } else {
                toast(getString(R.string.connect_unbind_fail));
            }
        }));
    }

    /**
     * 发送广播，解除设备绑定
     *
     * @param cameraId 设备id
     */
    private void setDelBroadcast(String cameraId) {
        NetEntity broadcast = new NetEntity();
        // Receivers of BaseContext broadcasts see task id camera_del with the deleted device id as
        // the result string.
        broadcast.setTaskId("camera_del");
        broadcast.setResultString(cameraId);
        BaseContext.instance.sendBroadcast(broadcast);
    }

    /**
     * 修改设备状态
     */
    private void setDeviceStatus(final View view, String keys, Object values) {
        showLoading();
        // Newer-protocol devices get a map command and others a simple field command. Either way
        // it goes to the camera id.
        String command = camera.isNewPactVersion() ? CommandBuilder.buildMap(new String[]{keys}, values) : CommandBuilder.buildSimpleField(keys, values);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), command, netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
            hideLoading();
            if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                // For sleep, the sent value is stored on the bean as a string, for example 0
                // becomes "0". initData parses that value next time, and the switch is checked
                // when the value is 0.
                if (keys.equals("sleep_switch")) {
                    camera.setIsOpen(String.valueOf(values));
                    if (values instanceof String) {
                        ((EntryView) view).setSwitchChecked(values.equals(String.valueOf(0)));
                    } else if (values instanceof Integer) {
                        ((EntryView) view).setSwitchChecked((int) values == 0);
                    }
                } else {
                    // Other keys check the switch when the value is 1. String and Integer values
                    // are both handled; callers on this screen pass Integers.
                    if (values instanceof String) {
                        ((EntryView) view).setSwitchChecked(values.equals("1"));
                    } else if (values instanceof Integer) {
                        ((EntryView) view).setSwitchChecked((int) values == 1);
                    }
                }
            } else {
                // On failure only a toast is shown; this code does not touch the switch.
                toast(R.string.global_operate_fail);
            }
        }));
    }

}
