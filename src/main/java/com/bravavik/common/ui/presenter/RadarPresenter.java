/*
 * Turns radar sensor data into updates on a RadarSensorActivity and sends single-key control
 * commands for the current camera. loadDeviceData asks for a snapshot, which feeds the health
 * count. For an online device it also asks for a key list chosen by device type, and the reply
 * reaches handleDeviceState through ApiClient.notifyResult. Live reports enter through
 * handleReportData, which posts work to the UI thread, where body value and body check are
 * compared with the last values seen. A three-second CountDownTimer, created in the constructor
 * and released by cancelAlarmTimer, keeps the fall alarm on screen.
 */
package com.bravavik.common.ui.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.RadarSensorActivity;

import java.util.Map;

public class RadarPresenter {

    /**
     * These keys name fields in both report maps and server replies, and sendControl sends them as
     * control keys; handleControlResult switches on them, so they must stay compile-time
     * constants.
     */
    public static final String bodyValueKey = "radar_body_value";
    public static final String bodyCheckKey = "radar_body_check";
    public static final String sceneKey = "radar_scenes";
    public static final String lightIntensityKey = "radar_light_inty";
    public static final String lightSwitchKey = "radar_light_switch";
    public static final String checkDistanceKey = "radar_check_de";
    public static final String keepTimeKey = "radar_status_kt";
    public static final String lightCtrlKey = "radar_light_ctrl";
    public static final String bedCheckKey = "radar_bed_check";
    public static final String peopleNumKey = "radar_people_num";
    public static final String postureKey = "radar_posture";
    public static final String respiratoryRateKey = "radar_respiratory_rate";

    private final RadarSensorActivity activity;
    /**
     * Simple class name of the activity, passed as the first argument of every ApiClient request.
     */
    private final String className;
    private CameraDevice2 camera;
    private DeviceType deviceType;
    private CountDownTimer alarmTimer;
    /**
     * True from a body check of 4 until the alarm timer finishes; while it is true,
     * updateBodyCheck records 4 as the last check.
     */
    private boolean alarmActive = false;

    /**
     * A start value of -1 means nothing seen yet, so the first real value always differs and is
     * shown.
     */
    private int lastBodyValue = -1;
    private int lastBodyCheck = -1;
    /**
     * Last people state from updateBodyValue (0 none or still, 1 little move, 2 walk, 3 run); on
     * RD02B a repeated state passes -1 instead of an icon.
     */
    private int lastPeopleState = -1;

    public RadarPresenter(RadarSensorActivity activity, CameraDevice2 camera) {
        className = activity.getClass().getSimpleName();
        this.activity = activity;
        this.camera = camera;
        // The device type is read here and again only in setCamera; the report and load branches
        // depend on it.
        this.deviceType = camera.getDeviceType();
        initAlarmTimer();
    }

    private void showPeopleStill() {
        activity.refreshBodyCheckUi(activity.getString(R.string.radar_people_still), activity.getColor(R.color.app_main_color));
    }

    /**
     * On success, shows the radar_chart_cnt string, or "0" when it is empty; any other result also
     * shows "0".
     */
    private void handleHealthStatistic(NetEntity resultEntity, Cfg.OperationResultType resultType) {
        if (resultType == Cfg.OperationResultType.SUCCESS) {
            String value = "0";
            String getValue = ResultUtils.getStringFromResult(resultEntity.getResultMap(), "radar_chart_cnt");
            if (!TextUtils.isEmpty(getValue)) {
                value = getValue;
            }
            activity.refreshHealthStatisticUi(value);
        } else  {
            activity.refreshHealthStatisticUi("0");
        }
    }

    private void queryHealthStatistic(NetEntity entity){
        // notifyResult turns the raw entity into a result type, and the lambda hands both to
        // handleHealthStatistic.
        ApiClient.getInstance().notifyResult(entity, resultType -> handleHealthStatistic(entity, resultType));
    }

    /**
     * Reads the "data" submap and refreshes only the controls whose keys are present, so keys
     * absent from the reply leave their UI unchanged.
     */
    private void handleDeviceState(NetEntity resultEntity, Cfg.OperationResultType resultType) {
        if (resultType == Cfg.OperationResultType.SUCCESS) {
            Map<String, Object> data = ResultUtils.getMapFromResult(resultEntity.getResultMap(), "data");
            if (data.containsKey(lightIntensityKey)) {
                int value = ResultUtils.getIntFromResult(data, lightIntensityKey, -1);
                activity.refreshLightStrengthUi(value);
            }
            if (data.containsKey(lightSwitchKey)) {
                int value = ResultUtils.getIntFromResult(data, lightSwitchKey, -1);
                activity.refreshLightSwitchUi(value);
            }
            if (data.containsKey(lightCtrlKey)) {
                int value = ResultUtils.getIntFromResult(data, lightCtrlKey, -1);
                activity.refreshLightCtrlUi(value);
            }
            if (data.containsKey(checkDistanceKey)) {
                // Unlike the other keys, this one is read without a -1 default and shifted down by
                // one, so a stored 3 reaches refreshFarDistanceUi as 2.
                int value = ResultUtils.getIntFromResult(data, checkDistanceKey) - 1;
                activity.refreshFarDistanceUi(value);
            }
            if (data.containsKey(keepTimeKey)) {
                int value = ResultUtils.getIntFromResult(data, keepTimeKey, -1);
                activity.refreshKeepTimeUi(value);
            }
            if (data.containsKey(sceneKey)) {
                int value = ResultUtils.getIntFromResult(data, sceneKey, -1);
                activity.refreshSceneUi(value);
            }

            if (data.containsKey(bedCheckKey)) {
                int value = ResultUtils.getIntFromResult(data, bedCheckKey, -1);
                activity.refreshInBedUi(value);
            }
            if (data.containsKey(respiratoryRateKey)) {
                int value = ResultUtils.getIntFromResult(data, respiratoryRateKey, -1);
                activity.refreshBreathUi(value);
            }
            if (data.containsKey(peopleNumKey)) {
                int value = ResultUtils.getIntFromResult(data, peopleNumKey, -1);
                activity.refreshPeopleNumUi(value);
            }
            if (data.containsKey(postureKey)) {
                int value = ResultUtils.getIntFromResult(data, postureKey, -1);
                updatePosture(value);
            }

            // The configuration submap decides whether the in-bed breathing view is shown; see
            // updateBedLocation.
            if (data.containsKey("radar_configuration")) {
                updateBedLocation(data);
            }
        } else {
            // On failure, nothing is refreshed and only the result message is toasted.
            activity.toast(resultType.getMessage());
        }
    }

    private void queryDeviceState(NetEntity resultEntity){
        ApiClient.getInstance().notifyResult(resultEntity, resultType -> handleDeviceState(resultEntity, resultType));
    }

    /**
     * A missing key gives -1, which updateBodyValue ignores.
     */
    private void handleBodyValue(Map reports) {
        int value = ResultUtils.getIntFromResult(reports, bodyValueKey, -1);
        updateBodyValue(value);
    }

    private void handleBodyCheck(int status) {
        updateBodyCheck(status);
    }

    /**
     * Both keys are read even if the report holds only one of them, so the missing one reaches its
     * refresh method as -1.
     */
    private void refreshLightState(Map reports) {
        int lightInt = ResultUtils.getIntFromResult(reports, lightIntensityKey, -1);
        activity.refreshLightStrengthUi(lightInt);
        int lightAuto = ResultUtils.getIntFromResult(reports, lightSwitchKey, -1);
        activity.refreshLightSwitchUi(lightAuto);
    }

    /**
     * As with the light state, absent keys arrive as -1; only updatePosture drops -1, while the
     * other three refresh methods receive it.
     */
    private void refreshSensorState(Map reports) {
        int inBedStatus = ResultUtils.getIntFromResult(reports, bedCheckKey, -1);
        activity.refreshInBedUi(inBedStatus);
        int breathStatus = ResultUtils.getIntFromResult(reports, respiratoryRateKey, -1);
        activity.refreshBreathUi(breathStatus);


        int peopleNumStatus = ResultUtils.getIntFromResult(reports, peopleNumKey, -1);
        activity.refreshPeopleNumUi(peopleNumStatus);

        int postureStatus = ResultUtils.getIntFromResult(reports, postureKey, -1);
        updatePosture(postureStatus);
    }

    /**
     * Loading is hidden and the message toasted whatever the outcome. On success the UI shows the
     * value that was sent, not one read back. Keys outside the switch, such as lightIntensityKey,
     * only produce the toast.
     */
    private void handleControlResult(String needControlKey, int needControlValue, Cfg.OperationResultType resultType) {
        activity.hideLoading();
        activity.toast(resultType.getMessage());
        if (resultType == Cfg.OperationResultType.SUCCESS) {
            switch (needControlKey) {
                case sceneKey:
                    activity.refreshSceneUi(needControlValue);
                    break;
                case checkDistanceKey:
                    activity.refreshFarDistanceUi(needControlValue);
                    break;
                case lightCtrlKey:
                    activity.refreshLightCtrlUi(needControlValue);
                    break;
                case lightSwitchKey:
                    activity.refreshLightSwitchUi(needControlValue);
                    break;
                case keepTimeKey:
                    activity.refreshKeepTimeUi(needControlValue);
                    break;
            }
        }
    }

    private void handleControlResponse(String needControlKey, int needControlValue, NetEntity resultEntity) {
        ApiClient.getInstance().notifyResult(resultEntity, resultType -> handleControlResult(needControlKey, needControlValue, resultType));
    }

    private void updateBodyCheck(int check) {
        // A check of 4 passes even when repeated, so each fall report restarts the alarm
        // countdown; other codes pass only when they change.
        if (check == 4 || lastBodyCheck != check) {

            if (check == 4) {
                alarmActive = true;
                // Cancel before start makes the countdown begin again from a full three seconds.
                alarmTimer.cancel();
                alarmTimer.start();
                activity.runOnUiThread(this::showDropAlarm);
            } else if (check == 0) {
                activity.runOnUiThread(this::showPeopleNo);
            } else if (check == 2) {
                activity.runOnUiThread(this::showPeopleActive);
            } else if (check == 3) {
                activity.runOnUiThread(this::showPeopleStill);
            }

            // While the alarm runs, 4 is stored whatever was shown. Example: 4, then 2 within
            // three seconds shows "active" but stores 4; after the timer ends, a second 2 differs
            // from 4 and is shown again.
            lastBodyCheck = alarmActive ? 4 : check;
        }
    }

    /**
     * Maps a body value to a motion label: 0 none, 1 still, 2 to 30 little move, 31 to 60 walk, 61
     * and up run. Negative and unchanged values are skipped. RD02B uses refreshPeopleStateUi with
     * an icon; other types use refreshBodyValueUi with a tip line.
     */
    private void updateBodyValue(int value) {
        if (value < 0 || value == lastBodyValue) return;
        lastBodyValue = value;

        int newPeopleState = -1;
        int bodyCheck = -1;

        if (value == 0) {
            if (DeviceType.RD02B == deviceType) {
                // States 0 and 1 share people state 0, so switching between "no one" and "still"
                // on RD02B passes -1 rather than an icon.
                activity.refreshPeopleStateUi(activity.getString(R.string.radar_people_no), lastPeopleState == 0 ? -1 : R.drawable.radar_icon_unmanned);
            } else {
                activity.refreshBodyValueUi(activity.getString(R.string.radar_people_no), "");
            }
            bodyCheck = 0;
            newPeopleState = 0;
        } else if (value == 1) {
            if (DeviceType.RD02B == deviceType) {
                activity.refreshPeopleStateUi(activity.getString(R.string.radar_people_still), lastPeopleState == 0 ? -1 : R.drawable.radar_icon_static);
            } else {
                activity.refreshBodyValueUi(activity.getString(R.string.radar_people_still), activity.getString(R.string.radar_still_tip));
            }
            bodyCheck = 1;
            newPeopleState = 0;
        } else if (value >= 61) {
            if (DeviceType.RD02B == deviceType) {
                activity.refreshPeopleStateUi(activity.getString(R.string.radar_run), lastPeopleState == 3 ? -1 : R.drawable.radar_icon_static);
            } else {
                activity.refreshBodyValueUi(activity.getString(R.string.radar_run), activity.getString(R.string.radar_run_tip));
            }
            bodyCheck = 2;
            newPeopleState = 3;
        } else if (value < 31) {
            if (DeviceType.RD02B == deviceType) {
                activity.refreshPeopleStateUi(activity.getString(R.string.radar_little_move), lastPeopleState == 1 ? -1 : R.drawable.radar_icon_static);
            } else {
                activity.refreshBodyValueUi(activity.getString(R.string.radar_little_move), activity.getString(R.string.radar_little_move_tip));
            }
            bodyCheck = 2;
            newPeopleState = 1;
        } else {
            if (DeviceType.RD02B == deviceType) {
                activity.refreshPeopleStateUi(activity.getString(R.string.radar_walk), lastPeopleState == 2 ? -1 : R.drawable.radar_icon_static);
            } else {
                activity.refreshBodyValueUi(activity.getString(R.string.radar_walk), activity.getString(R.string.radar_walk_tip));
            }
            bodyCheck = 2;
            newPeopleState = 2;
        }
        // Saved before updateBodyCheck runs, so the next call compares against this state.
        lastPeopleState = newPeopleState;

        // Turns the local code into a body-check code: none becomes 0, still becomes 3, and any
        // movement becomes 2.
        if (bodyCheck == 0) {
            updateBodyCheck(0);
        } else if (bodyCheck == 1) {
            updateBodyCheck(3);
        } else {
            updateBodyCheck(2);
        }
    }

    /**
     * Each corner is an "x,y" string that defaults to "0,0". The view is enabled only when all
     * four coordinates are nonzero, so "12,30" and "80,95" give true while "0,30" gives false. A
     * string without exactly two parts leaves its pair at 0, and a non-numeric part makes
     * Integer.parseInt throw.
     */
    private void updateBedLocation(Map<String, Object> data) {
        Map radarConfig = ResultUtils.getMapFromResult(data, "radar_configuration");
        boolean isAllSet = false;
        if (radarConfig.containsKey("radar_bed_location_above1") || radarConfig.containsKey("radar_bed_location_below1")) {
            int bedLeftTopX = 0, bedLeftTopY = 0, bedRightBottomX = 0, bedRightBottomY = 0;

            String location = ResultUtils.getStringFromResult(radarConfig, "radar_bed_location_above1", "0,0");
            String locations[] = location.split(",");
            if (locations.length == 2) {
                bedLeftTopX = Integer.parseInt(locations[0]);
                bedLeftTopY = Integer.parseInt(locations[1]);
            }
            String location2 = ResultUtils.getStringFromResult(radarConfig, "radar_bed_location_below1", "0,0");
            String locations2[] = location2.split(",");
            if (locations2.length == 2) {
                bedRightBottomX = Integer.parseInt(locations2[0]);
                bedRightBottomY = Integer.parseInt(locations2[1]);
            }

            if (bedLeftTopX != 0 && bedLeftTopY != 0 && bedRightBottomX != 0 && bedRightBottomY != 0) {
                isAllSet = true;
            }
        }
        activity.refreshInBedBreathShowUi(isAllSet);
    }

    /**
     * Posture codes 0, 1, 2, 4 and 5 each have a label, color and icon; 4 and 5 use the warning
     * colors, and any other code, 3 included, changes nothing.
     */
    private void updatePosture(int posture) {
        if (posture == -1) {
            return;
        }
        if (posture == 0) {
            activity.refreshDropStateUi(activity.getString(R.string.radar_drop_state_unman),  activity.getColor(R.color.app_main_color), R.drawable.radar_icon_drop_unmanned);
        } else if (posture == 1) {
            activity.refreshDropStateUi(activity.getString(R.string.radar_drop_state_move), activity.getColor(R.color.app_main_color), R.drawable.radar_icon_drop_static);
        } else if (posture == 2) {
            activity.refreshDropStateUi(activity.getString(R.string.radar_drop_state_sit), activity.getColor(R.color.app_main_color), R.drawable.radar_icon_drop_sit);
        } else if (posture == 4) {
            activity.refreshDropStateUi(activity.getString(R.string.radar_drop_state_low), activity.getColor(R.color.color_faa700), R.drawable.radar_icon_drop_lowprofile);
        } else if (posture == 5) {
            activity.refreshDropStateUi(activity.getString(R.string.radar_drop_state_drop), activity.getColor(R.color.color_fa3232), R.drawable.radar_icon_drop_fall);
        }
    }

    private void initAlarmTimer() {
        // Runs for 3000 ms with ticks ignored. onFinish clears alarmActive and hides the alarm on
        // the UI thread.
        alarmTimer = new CountDownTimer(3 * 1000 , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                alarmActive = false;
                activity.runOnUiThread(this::hideDropAlarm);
            }

            private void hideDropAlarm() {
                activity.refreshDropAlarmUi(false);
            }
        };
    }

    private void showDropAlarm() {
        activity.refreshDropAlarmUi(true);
    }

    private void showPeopleNo() {
        activity.refreshBodyCheckUi(activity.getString(R.string.radar_people_no), activity.getColor(R.color.color_333333));
    }


    private void showPeopleActive() {
        activity.refreshBodyCheckUi(activity.getString(R.string.radar_people_active), activity.getColor(R.color.app_main_color));
    }

    /**
     * Synchronized entry for live reports, with all UI work posted to the UI thread. The lambdas
     * hold the reports map itself, so it is read when they run. Body states other than the fall
     * code reach updateBodyCheck only through the body value mapping.
     */
    public synchronized void handleReportData(Map<String, Object> reports) {
        if (reports.containsKey(bodyValueKey) || reports.containsKey(bodyCheckKey)) {
            activity.runOnUiThread(() -> handleBodyValue(reports));
            int check = ResultUtils.getIntFromResult(reports, bodyCheckKey, -1);
            // Only a fall code is passed to updateBodyCheck directly from a report.
            if (check == 4) {
                activity.runOnUiThread(() -> handleBodyCheck(check));
            }
        }
        // Device types other than RD02B, SMR601C and SMR601G get body updates only.
        if (DeviceType.RD02B == deviceType) {
            if (reports.containsKey(lightIntensityKey) || reports.containsKey(lightSwitchKey)) {
                activity.runOnUiThread(() -> refreshLightState(reports));
            }
        } else if (DeviceType.SMR601C == deviceType || DeviceType.SMR601G == deviceType) {
            if (reports.containsKey(bedCheckKey) || reports.containsKey(respiratoryRateKey) || reports.containsKey(peopleNumKey) || reports.containsKey(postureKey)) {
                activity.runOnUiThread(() -> refreshSensorState(reports));
            }
        }
    }

    /**
     * Later loads, reports and controls use the new camera and type; the last-seen values and the
     * alarm state are kept.
     */
    public void setCamera(CameraDevice2 camera) {
        this.camera = camera;
        this.deviceType = camera.getDeviceType();
    }

    public void sendControl(String needControlKey, int needControlValue) {
        String resultData = CommandBuilder.buildSingleInt(needControlKey, needControlValue);
        // The loading shown here is hidden in handleControlResult once the response arrives.
        activity.showLoading();
        ApiClient.getInstance().updateDeviceData(className, camera.getCameraId(), resultData, resultEntity -> handleControlResponse(needControlKey, needControlValue, resultEntity));
    }

    /**
     * Safe to call twice, since the second call finds the timer null.
     */
    public void cancelAlarmTimer() {
        if (alarmTimer == null) {
            return;
        }
        alarmTimer.cancel();
        alarmTimer = null;
    }

    // 加载设备数据
    public void loadDeviceData() {
        // The snapshot is requested even for an offline camera, so the health count is still
        // filled; device-state keys are requested only when it is online.
        ApiClient.getInstance().getDeviceSnapshot(className, camera.getCameraId(), this::queryHealthStatistic);
        if(! camera.isOnLine()){
            return;
        }
        String keys[];
        // Each type requests only the keys its UI shows; types not listed get the general six-key
        // set.
        switch (deviceType) {
            case RD02A:
                keys = new String[]{lightIntensityKey, lightCtrlKey, checkDistanceKey, keepTimeKey};
                break;
            case RD02B:
                keys = new String[]{lightIntensityKey, lightCtrlKey, sceneKey};
                break;
            case SMR601C:
            case SMR601G:
                keys = new String[]{peopleNumKey, postureKey, "radar_configuration"};
                break;
            default:
                keys = new String[]{sceneKey, lightSwitchKey, lightIntensityKey, checkDistanceKey, lightCtrlKey, keepTimeKey};
                break;
        }
        String resultData = CommandBuilder.buildSubDeviceKeys("", keys);
        // The reply comes back through queryDeviceState, which refreshes only the keys it
        // contains.
        ApiClient.getInstance().setDeviceData(className, camera.getCameraId(), resultData, this::queryDeviceState);
    }
}
