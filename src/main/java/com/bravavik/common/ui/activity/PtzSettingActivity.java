/*
 * Manages three switches on a pan-tilt camera (object tracking, sound location and cruise) and
 * allows only one of them on at a time. initView reads the camera from the "intent_string" extra
 * and wires the switches. initData starts two requests: one reads the tracking and sound fields
 * through a device-data command, and one reads "cruise" from a device snapshot. A toggle that
 * would turn on a second function is undone on screen with a toast. Any other toggle goes to the
 * device, and the switch is set to the requested value only on success. Tracking and sound share
 * setDeviceStatus, keyed by field name, while cruise has its own call.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public class PtzSettingActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    private static final String TAG = PtzSettingActivity.class.getSimpleName();
    /**
     * These field names are used both to build the commands and to read the values back from the
     * reply map.
     */
    private final String KEY_MOVE_TRACK = "move_track_switch";
    private final String KEY_SOUND_TRACK = "sound_track_switch";
    private CameraDevice2 camera;

    /**
     * onCheckedChanged reads all three switches to enforce the one-at-a-time rule.
     */
    private EntryView evPtzTrack, evSoundTrack, evCruise; //物体跟踪，声音定位，巡航

    @Override
    protected void initData() {
        getDeviceStatus();
        getCruiseStatus();
    }

    @Override
    protected void initView() {
        // camera is needed just below for the device-type check and by every request, so it is
        // read before anything else here.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");

        CommonNavBar commonNavBar = viewUtils.getView(R.id.navBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_device_func_ptz_setting));
        commonNavBar.setOnNavBarClick(buttonType -> {
            if (buttonType == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        evPtzTrack = viewUtils.getView(R.id.ev_ptz_tracking);
        evSoundTrack = viewUtils.getView(R.id.ev_ptz_sound_location);
        evCruise = viewUtils.getView(R.id.ev_ptz_cruise);

        evPtzTrack.setSwitchCheckListener(this);
        evSoundTrack.setSwitchCheckListener(this);
        evCruise.setSwitchCheckListener(this);

        //TODO 后面看是否需要跟着机型切换，目前暂时隐藏
        if (DeviceType.isQT2(camera.getDeviceType())) {
            // The sound-location row is made visible only for QT2 devices; for others it keeps
            // whatever visibility the layout gives it.
            viewUtils.setVisible(R.id.ev_ptz_sound_location, true);
        }
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {
        // For example, turning tracking on while cruise is on sets tracking back off, shows a
        // toast and sends nothing. Turning any switch off is always sent.
        int viewId = view.getId();
        if (viewId == R.id.ev_ptz_tracking) {
            //如果跟踪打开，而二者任一打开
            if (checked && (evSoundTrack.getSwitchChecked() || evCruise.getSwitchChecked())) {
                evPtzTrack.setSwitchChecked(false);
                toast(getString(R.string.global_one_function_a_time));
            } else {
                setDeviceStatus(KEY_MOVE_TRACK, checked ? 1 : 0);
            }
        } else if (viewId == R.id.ev_ptz_sound_location) {
            if (checked && (evPtzTrack.getSwitchChecked() || evCruise.getSwitchChecked())) {
                evSoundTrack.setSwitchChecked(false);
                toast(getString(R.string.global_one_function_a_time));
            } else {
                setDeviceStatus(KEY_SOUND_TRACK, checked ? 1 : 0);
            }
        } else if (viewId == R.id.ev_ptz_cruise) {
            if (checked && (evPtzTrack.getSwitchChecked() || evSoundTrack.getSwitchChecked())) {
                evCruise.setSwitchChecked(false);
                toast(getString(R.string.global_one_function_a_time));
            } else {
                setCruiseStatus(checked ? 1 : 0);
            }
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_switch;
    }

    private void getDeviceStatus() {
        String cmd;
        if (camera.isNewPactVersion()) {
            // Both the move-track and sound-track keys are asked for. The sound-track value below is
            // applied only if the reply includes it.
            cmd = CommandBuilder.buildSubDeviceKeys("", new String[]{KEY_MOVE_TRACK, KEY_SOUND_TRACK});
        } else {
            // The older format asks for the two fields by name in one command.
            cmd = CommandBuilder.buildGetSimpleFields(KEY_MOVE_TRACK, KEY_SOUND_TRACK);
        }
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), cmd,
                netEntity -> ApiClient.getInstance().handleResult(netEntity, genericResultType -> {
                    if (genericResultType == Cfg.OperationResultType.SUCCESS) {
                        //物体跟踪
                        String moveTrack = ResultUtils.getStringFromResult(netEntity.getResultMap(), KEY_MOVE_TRACK);
                        // An empty or missing value leaves the switch as drawn; "1" checks it and
                        // any other number unchecks it.
                        if (!StringUtils.isEmpty(moveTrack)) {
                            EntryView trackingView = viewUtils.getView(R.id.ev_ptz_tracking);
                            trackingView.setSwitchChecked(1 == Integer.parseInt(moveTrack));
                        }

                        //声源定位
                        String soundTrack = ResultUtils.getStringFromResult(netEntity.getResultMap(), KEY_SOUND_TRACK);
                        if (!StringUtils.isEmpty(soundTrack)) {
                            EntryView soundTrackView = viewUtils.getView(R.id.ev_ptz_sound_location);
                            soundTrackView.setSwitchChecked(1 == Integer.parseInt(soundTrack));
                        }
                    } else {
                        toast(genericResultType.getMessage());
                    }
                }));
    }

    private void setDeviceStatus(String key, int status) {
        String cmd;
        if (this.camera.isNewPactVersion()) {
            cmd = CommandBuilder.buildMap(new String[]{key}, status);
        } else {
            cmd = CommandBuilder.buildSimpleField(key, status);
        }
        // The loading indicator is shown only once the command string is built, and it is hidden
        // inside the result callback.
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), cmd,
                netEntity -> ApiClient.getInstance().handleResult(netEntity, genericResultType -> {
                    hideLoading();
                    if (genericResultType == Cfg.OperationResultType.SUCCESS) {
                        // The only callers pass KEY_MOVE_TRACK or KEY_SOUND_TRACK, so any key
                        // other than tracking updates the sound-location switch.
                        if (KEY_MOVE_TRACK.equals(key)) {
                            viewUtils.<EntryView>getView(R.id.ev_ptz_tracking).setSwitchChecked(1 == status);
                        } else {
                            viewUtils.<EntryView>getView(R.id.ev_ptz_sound_location).setSwitchChecked(1 == status);
                        }
                    }
                    // Unlike the read requests, the result message is shown on success as well as
                    // on failure.
                    toast(genericResultType.getMessage());
                }));
    }

    private void setCruiseStatus(int status) {
        showLoading();
        ApiClient.getInstance().updateCruiseMode(TAG, camera.getCameraId(), status,
                netEntity -> ApiClient.getInstance().handleResult(netEntity, genericResultType -> {
                    hideLoading();
                    if (genericResultType == Cfg.OperationResultType.SUCCESS) {
                        // Cruise goes through its own cruise-mode call with the numeric status
                        // rather than a built command, and on success its switch takes the sent
                        // value.
                        evCruise.setSwitchChecked(1 == status);
                    }
                    toast(genericResultType.getMessage());
                }));

    }

    /**
     * Switch changes arrive through onCheckedChanged, so no click is handled here.
     */
    @Override
    public void onClick(View v) {
        //do nothing
    }

    private void getCruiseStatus() {
        // This request and getDeviceStatus run side by side from initData, and only this one shows
        // the loading indicator.
        showLoading();
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(),
                netEntity -> ApiClient.getInstance().handleResult(netEntity, genericResultType -> {
                    hideLoading();
                    if (genericResultType == Cfg.OperationResultType.SUCCESS) {
                        // The cruise state comes from the "cruise" field of the snapshot result,
                        // read the same way as the other switch values.
                        String cruise = ResultUtils.getStringFromResult(netEntity.getResultMap(), "cruise");
                        if (!StringUtils.isEmpty(cruise)) {
                            viewUtils.<EntryView>getView(R.id.ev_ptz_cruise).setSwitchChecked(1 == Integer.parseInt(cruise));
                        }
                    } else {
                        toast(genericResultType.getMessage());
                    }
                }));
    }
}
