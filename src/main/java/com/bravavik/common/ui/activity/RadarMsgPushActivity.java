/*
 * Lets the user turn radar push notifications on and off for one device: a master switch plus a
 * set of sub-switches that depends on the device type. initView decides which sub-switches exist
 * and records them as keys in radarSwitchOnMap, and initData then loads their current states from
 * the device snapshot. Each toggle goes through onCheckedChanged, which blocks offline devices and
 * otherwise calls setRadarSwitchDeviceInfo to write "1" or "0" for one key. Once a write succeeds,
 * the views and the map are updated. When the last enabled sub-switch goes off, a second write
 * turns the master off.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.Map;
import java.util.Set;

public class RadarMsgPushActivity extends BaseActivity implements EntryView.SwitchCheckListener {

    private static final String TAG = RadarMsgPushActivity.class.getSimpleName();

    /**
     * 雷达消息推送 总开关
     */
    private final String RADAR_PUSH = "radar_push";
    /**
     * 雷达消息推送 无人
     */
    private final String RADAR_NOBODY = "nobody_push";
    /**
     * 雷达消息推送 有人
     */
    private final String RADAR_BODY = "body_push";
    /**
     * 雷达消息推送 离床
     */
    private final String RADAR_LEAVE_BED = "leave_bed_push";
    /**
     * 雷达消息推送 清醒
     */
    private final String RADAR_CLEAR = "clear_push";
    /**
     * 雷达消息推送 浅层睡眠
     */
    private final String RADAR_SLIGHT = "slight_push";
    /**
     * 雷达消息推送 深层睡眠
     */
    private final String RADAR_DEEP = "deep_push";

    private CameraDevice2 camera;
    /**
     * Container of the sub-switches; it is hidden while the master switch is off.
     */
    private LinearLayout radarLinearLayout;

    /**
     * Keys are the sub-switch keys used by this device type, and values are their last known on
     * state. Afterwards only keys already present are updated, so the key set fixed in initView
     * decides which switches count when deciding whether to close the master.
     */
    private final Map<String, Boolean> radarSwitchOnMap = new ArrayMap<>();

    /**
     * Reads the device snapshot, using the child device id when one is set and the camera id
     * otherwise. Each string flag is mapped to a switch in which only "1" means on, so null, empty
     * or any other value shows as off.
     */
    private void getCameraInfo() {
        showLoading();
        ApiClient.getInstance()
                .getDeviceSnapshot(TAG, TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId(), netEntity -> {
                    ApiClient.getInstance().notifyResult(netEntity, result -> {
                        hideLoading();
                        if (result == Cfg.OperationResultType.SUCCESS) {
                            String onOff = ResultUtils.getStringFromResult(netEntity.getResultMap(), RADAR_PUSH);
                            ((EntryView) viewUtils.getView(R.id.ev_radar_message_send_switch)).setSwitchChecked(onOff != null && onOff.equals("1"));
                            // An empty or "0" master overrides the stored sub-values: the panel is
                            // hidden and every sub-switch and map entry is forced off without
                            // reading their own keys.
                            if (TextUtils.isEmpty(onOff) || "0".equals(onOff)) {
                                radarLinearLayout.setVisibility(View.GONE);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_nobody)).setSwitchChecked(false);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_body)).setSwitchChecked(false);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_leave_bed)).setSwitchChecked(false);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_clear)).setSwitchChecked(false);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_light_sleep)).setSwitchChecked(false);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_deep_sleep)).setSwitchChecked(false);
                                Set<String> keys = radarSwitchOnMap.keySet();
                                for (String key : keys) {
                                    radarSwitchOnMap.put(key, false);
                                }
                            } else {
                                // With the master on, all six sub-keys are read and shown, even
                                // for switches hidden on this device type; the containsKey guards
                                // keep the map limited to the keys chosen in initView.
                                radarLinearLayout.setVisibility(View.VISIBLE);
                                onOff = ResultUtils.getStringFromResult(netEntity.getResultMap(), RADAR_NOBODY);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_nobody)).setSwitchChecked(onOff != null && onOff.equals("1"));
                                // On a VSR601C the map has no nobody_push key, so this put is
                                // skipped and the hidden switch does not affect the close-master
                                // check.
                                if (radarSwitchOnMap.containsKey(RADAR_NOBODY))
                                    radarSwitchOnMap.put(RADAR_NOBODY, onOff != null && onOff.equals("1"));

                                onOff = ResultUtils.getStringFromResult(netEntity.getResultMap(), RADAR_BODY);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_body)).setSwitchChecked(onOff != null && onOff.equals("1"));
                                if (radarSwitchOnMap.containsKey(RADAR_BODY))
                                    radarSwitchOnMap.put(RADAR_BODY, onOff != null && onOff.equals("1"));

                                onOff = ResultUtils.getStringFromResult(netEntity.getResultMap(), RADAR_LEAVE_BED);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_leave_bed)).setSwitchChecked(onOff != null && onOff.equals("1"));
                                if (radarSwitchOnMap.containsKey(RADAR_LEAVE_BED))
                                    radarSwitchOnMap.put(RADAR_LEAVE_BED, onOff != null && onOff.equals("1"));

                                onOff = ResultUtils.getStringFromResult(netEntity.getResultMap(), RADAR_CLEAR);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_clear)).setSwitchChecked(onOff != null && onOff.equals("1"));
                                if (radarSwitchOnMap.containsKey(RADAR_CLEAR))
                                    radarSwitchOnMap.put(RADAR_CLEAR, onOff != null && onOff.equals("1"));

                                onOff = ResultUtils.getStringFromResult(netEntity.getResultMap(), RADAR_SLIGHT);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_light_sleep)).setSwitchChecked(onOff != null && onOff.equals("1"));
                                if (radarSwitchOnMap.containsKey(RADAR_SLIGHT))
                                    radarSwitchOnMap.put(RADAR_SLIGHT, onOff != null && onOff.equals("1"));

                                onOff = ResultUtils.getStringFromResult(netEntity.getResultMap(), RADAR_DEEP);
                                ((EntryView) viewUtils.getView(R.id.ev_settings_deep_sleep)).setSwitchChecked(onOff != null && onOff.equals("1"));
                                if (radarSwitchOnMap.containsKey(RADAR_DEEP))
                                    radarSwitchOnMap.put(RADAR_DEEP, onOff != null && onOff.equals("1"));
                            }
                        } else {
                            toast(result.getMessage());
                        }
                    });
                });
    }

    /**
     * Writes one key with "1" for on and "0" for off, and changes the views and the map only after
     * the result is reported as success; on any other result nothing is updated here.
     */
    private void setRadarSwitchDeviceInfo(View view, String key, boolean onOff) {
        showLoading();
        String param = onOff ? "1" : "0";
        ApiClient.getInstance().setDeviceValue(TAG, camera.getCameraId(), key, param, netEntity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(netEntity, result -> {
                if (result == Cfg.OperationResultType.SUCCESS) {
                    // A master write sets the panel visibility, checks or unchecks every switch to
                    // match, and sets every map entry to the same value.
                    if (key.equals(RADAR_PUSH)) {
                        if (onOff) radarLinearLayout.setVisibility(View.VISIBLE);
                        else radarLinearLayout.setVisibility(View.GONE);

                        ((EntryView) viewUtils.getView(R.id.ev_radar_message_send_switch)).setSwitchChecked(onOff);
                        ((EntryView) viewUtils.getView(R.id.ev_settings_nobody)).setSwitchChecked(onOff);
                        ((EntryView) viewUtils.getView(R.id.ev_settings_body)).setSwitchChecked(onOff);
                        ((EntryView) viewUtils.getView(R.id.ev_settings_leave_bed)).setSwitchChecked(onOff);
                        ((EntryView) viewUtils.getView(R.id.ev_settings_clear)).setSwitchChecked(onOff);
                        ((EntryView) viewUtils.getView(R.id.ev_settings_light_sleep)).setSwitchChecked(onOff);
                        ((EntryView) viewUtils.getView(R.id.ev_settings_deep_sleep)).setSwitchChecked(onOff);
                        Set<String> keys = radarSwitchOnMap.keySet();
                        for (String k : keys) {
                            radarSwitchOnMap.put(k, onOff);
                        }
                    } else {
                        ((EntryView) view).setSwitchChecked(onOff);
                        if (radarSwitchOnMap.containsKey(key)) radarSwitchOnMap.put(key, onOff);

                        // 子开关全部关闭时，同时关闭总开关
                        boolean closeMaster = true;
                        for (String k : radarSwitchOnMap.keySet()) {
                            if (ResultUtils.getBooleanFromResult(radarSwitchOnMap, k)) {
                                closeMaster = false;
                                break;
                            }
                        }
                        if (closeMaster) {
                            // The same view is passed along, but the master branch never uses it
                            // because the key is RADAR_PUSH.
                            setRadarSwitchDeviceInfo(view, RADAR_PUSH, false);
                        }
                    }
                }
            });
        });
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Without a device the screen closes at once; initData repeats the null check so it does
        // nothing in that case.
        if (camera == null) {
            finish();
            return;
        }

        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", getString(R.string.setting_device_func_message_notify));
        navBar.setOnNavBarClick(viewType -> {
            if (viewType == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
        });

        radarLinearLayout = (LinearLayout) viewUtils.getView(R.id.ll_radar_message_send_settings);

        ((EntryView) viewUtils.getView(R.id.ev_radar_message_send_switch)).setSwitchCheckListener(this);

        // Default layout: the nobody and body switches are shown and tracked as the two sub-keys.
        viewUtils.setVisible(R.id.ev_settings_nobody, true);
        viewUtils.setVisible(R.id.ev_settings_body, true);
        ((EntryView) viewUtils.getView(R.id.ev_settings_nobody)).setSwitchCheckListener(this);
        ((EntryView) viewUtils.getView(R.id.ev_settings_body)).setSwitchCheckListener(this);
        radarSwitchOnMap.put(RADAR_NOBODY, false);
        radarSwitchOnMap.put(RADAR_BODY, false);

        // A VSR601C swaps those for four other switches, so both the visible views and the map
        // keys change; the map then holds exactly leave_bed_push, clear_push, slight_push and
        // deep_push.
        if (DeviceType.VSR601C == camera.getDeviceType()) {
            viewUtils.setVisible(R.id.ev_settings_body, false);
            viewUtils.setVisible(R.id.ev_settings_nobody, false);
            viewUtils.setVisible(R.id.ev_settings_leave_bed, true);
            viewUtils.setVisible(R.id.ev_settings_clear, true);
            viewUtils.setVisible(R.id.ev_settings_light_sleep, true);
            viewUtils.setVisible(R.id.ev_settings_deep_sleep, true);
            ((EntryView) viewUtils.getView(R.id.ev_settings_leave_bed)).setSwitchCheckListener(this);
            ((EntryView) viewUtils.getView(R.id.ev_settings_clear)).setSwitchCheckListener(this);
            ((EntryView) viewUtils.getView(R.id.ev_settings_light_sleep)).setSwitchCheckListener(this);
            ((EntryView) viewUtils.getView(R.id.ev_settings_deep_sleep)).setSwitchCheckListener(this);

            radarSwitchOnMap.remove(RADAR_NOBODY);
            radarSwitchOnMap.remove(RADAR_BODY);
            radarSwitchOnMap.put(RADAR_LEAVE_BED, false);
            radarSwitchOnMap.put(RADAR_CLEAR, false);
            radarSwitchOnMap.put(RADAR_SLIGHT, false);
            radarSwitchOnMap.put(RADAR_DEEP, false);
        }

        // Online devices start with the panel visible, while offline ones show the master
        // unchecked; getCameraInfo later sets both from the snapshot if it succeeds.
        if (camera.getOnline().equals("1")) {
            radarLinearLayout.setVisibility(View.VISIBLE);
        } else {
            ((EntryView) viewUtils.getView(R.id.ev_radar_message_send_switch)).setSwitchChecked(false);
        }
    }

    @Override
    protected void initData() {
        if (camera == null) return;
        getCameraInfo();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_radar_sensor_msg_push;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        int viewId = view.getId();
        // While the device is offline every toggle is answered with a toast and no write is sent;
        // otherwise the view id selects which key to write.
        if (!camera.isOnLine()) {
            toast(getString(R.string.hint_offline_no_control));
        } else {
            if (viewId == R.id.ev_radar_message_send_switch) {
                setRadarSwitchDeviceInfo(view, RADAR_PUSH, isChecked);
            } else if (viewId == R.id.ev_settings_nobody) {
                setRadarSwitchDeviceInfo(view, RADAR_NOBODY, isChecked);
            } else if (viewId == R.id.ev_settings_body) {
                setRadarSwitchDeviceInfo(view, RADAR_BODY, isChecked);
            } else if (viewId == R.id.ev_settings_leave_bed) {
                setRadarSwitchDeviceInfo(view, RADAR_LEAVE_BED, isChecked);
            } else if (viewId == R.id.ev_settings_clear) {
                setRadarSwitchDeviceInfo(view, RADAR_CLEAR, isChecked);
            } else if (viewId == R.id.ev_settings_light_sleep) {
                setRadarSwitchDeviceInfo(view, RADAR_SLIGHT, isChecked);
            } else if (viewId == R.id.ev_settings_deep_sleep) {
                setRadarSwitchDeviceInfo(view, RADAR_DEEP, isChecked);
            }
        }
    }
}
