/*
 * Shows and edits the radar alarm settings of one camera: a nobody-delay time, a stay alarm and,
 * for SMR601C and SMR601G devices, a sit alarm. initView reads the camera from the intent and
 * wires the rows, and initData then sends the relevant keys to the device and turns the integers
 * in the reply's "data" map into row labels. Tapping a row opens a bottom dialog whose choice is
 * sent back through setRadarData. The stored values and the lazily built item lists are shared
 * between the reply handler and the dialogs, so a label and the dialog selection always come from
 * the same list.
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
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RadarAlarmSceneActivity extends BaseActivity {
    private static final String TAG = RadarAlarmSceneActivity.class.getSimpleName();
    /**
     * Assigned only in initView from the "intent_bean" extra, so initData and onClick rely on
     * initView having run first.
     */
    private CameraDevice2 camera;
    private EntryView evDelayTime;
    private EntryView evStayAlarm;
    private EntryView evSitAlarm;
    private IosFunctionBottomDialog delayDialog;
    private IosFunctionBottomDialog stayDialog;
    private IosFunctionBottomDialog sitDialog;
    /**
     * Built lazily by the init*Item methods and shared by initData's label lookup and the dialogs;
     * an item's value is the integer sent to or read from the device, and its name is the row
     * label.
     */
    private List<IosFunctionBottomDialog.IosFunctionItem> delayItems;
    private List<IosFunctionBottomDialog.IosFunctionItem> stayItems;
    private List<IosFunctionBottomDialog.IosFunctionItem> sitItems;
    /**
     * These keys are also case labels in setRadarData, which compiles only because they are final
     * fields with constant initializers.
     */
    private final String KEY_NOBODY_DELAY = "radar_status_kt";
    private final String KEY_STAY_ALARM = "radar_stay_switch";
    private final String KEY_SIT_ALARM = "radar_sit_switch";
    private final int SELECT_COLOR = R.color.app_main_color;
    private final int DEFAULT_COLOR = R.color.color_333333;
    /**
     * Last value read from or written to the device; the dialogs use it to mark the selected item
     * when they are shown again. The starting 0 matches each list's first item.
     */
    private int delayValue = 0;
    private int stayValue = 0;
    private int sitValue = 0;
    @Override
    protected int setContentById() {
        return R.layout.activity_radar_alarm_scene;
    }

    @Override
    protected void initData() {
        // The key set depends on the device type. Only SMR601C and SMR601G request the sit key,
        // which matches initView making the sit row visible and clickable only for those types.
        String subDevKey;
        // SMR601C / SMR601G report the sit alarm instead of the nobody delay
        if (DeviceType.SMR601C == camera.getDeviceType() || DeviceType.SMR601G == camera.getDeviceType()){subDevKey = CommandBuilder.buildSubDeviceKeys("", new String[]{KEY_STAY_ALARM,KEY_SIT_ALARM});}else {
        subDevKey = CommandBuilder.buildSubDeviceKeys("", new String[]{KEY_NOBODY_DELAY, KEY_STAY_ALARM});}
        // The loading indicator is hidden inside the result callback, which runs for both success
        // and failure.
        showLoading();
        // Reads use getDeviceOrChildId, while setRadarData writes with getCameraId.
        ApiClient.getInstance().setDeviceData(TAG, camera.getDeviceOrChildId(),subDevKey, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map mapOfCmd = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                    // Each key is handled only if the reply contains it, so a missing key leaves
                    // the row's text and the stored value unchanged.
                    if (mapOfCmd.containsKey(KEY_NOBODY_DELAY)) {
                        delayValue = ResultUtils.getIntFromResult(mapOfCmd, KEY_NOBODY_DELAY);
                        if (delayItems == null) {
                            initDelayItem();
                        }
                        // The row label is the name of the item whose value equals the device
                        // value. For example, a delay of 3 selects the item built from
                        // radar_delay_1min. A value with no matching item leaves the label
                        // unchanged.
                        for (IosFunctionBottomDialog.IosFunctionItem item : delayItems) {
                            if (delayValue == (int) item.getValue())
                                evDelayTime.setRightMoreText(item.getName());
                        }
                    }
                    if (mapOfCmd.containsKey(KEY_STAY_ALARM)) {
                        stayValue = ResultUtils.getIntFromResult(mapOfCmd, KEY_STAY_ALARM);
                        if (stayItems == null) {
                            initStayItem();
                        }
                        for (IosFunctionBottomDialog.IosFunctionItem item : stayItems) {
                            if (stayValue == (int) item.getValue())
                                evStayAlarm.setRightMoreText(item.getName());
                        }
                    }
                    if (mapOfCmd.containsKey(KEY_SIT_ALARM)) {
                        sitValue = ResultUtils.getIntFromResult(mapOfCmd, KEY_SIT_ALARM);
                        if (sitItems == null) {
                            initSitItem();
                        }
                        for (IosFunctionBottomDialog.IosFunctionItem item : sitItems) {
                            if (sitValue == (int) item.getValue())
                                evSitAlarm.setRightMoreText(item.getName());
                        }
                    }
                } else {
                    // On failure the result type's message is shown and no stored values change.
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        CommonNavBar bar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        bar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.setting_device_func_alert_setting));
        // Only the left nav button is handled, and it closes the screen.
        bar.setOnNavBarClick(item -> {
            if (item == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        evDelayTime = (EntryView) viewUtils.getView(R.id.ev_radar_delay_time);
        evDelayTime.setOnClickListener(this);
        evStayAlarm = (EntryView) viewUtils.getView(R.id.ev_radar_stop_alarm);
        evStayAlarm.setOnClickListener(this);
        // For the two sit-capable types the delay row is hidden and the sit row is shown and
        // wired. For every other type evSitAlarm stays null.
        if (DeviceType.SMR601C == camera.getDeviceType() || DeviceType.SMR601G == camera.getDeviceType()) {
            evDelayTime.setVisibility(View.GONE);
            evSitAlarm = (EntryView) viewUtils.getView(R.id.ev_radar_sit_alarm);
            evSitAlarm.setVisibility(View.VISIBLE);
            evSitAlarm.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Every row tap is refused while the camera's online flag is null or "0", so no dialog
        // opens and no command is sent.
        if (camera.getOnline() == null || camera.getOnline().equals("0")) {
            toast(getResources().getString(R.string.hint_offline_no_control));
            return;
        }
        int id = view.getId();
        if (id == R.id.ev_radar_delay_time) {
            showDelayDialog();
        } else if (id == R.id.ev_radar_stop_alarm) {
            showStayDialog();
        } else if (id == R.id.ev_radar_sit_alarm) {
            showSitDialog();
        }
    }

    /**
     * Both callers already check for null first. The synchronized check here returns early, so the
     * list is never rebuilt and item objects already held by a dialog stay the same.
     */
    private synchronized void initDelayItem() {
        if (delayItems != null) {
            return;
        }
        delayItems = new ArrayList<>();
        // Delay choices map to device values 0 to 6 in list order, and value 0 starts selected.
        delayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_delay_default_value), 0, true, SELECT_COLOR, DEFAULT_COLOR));
        delayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_delay_10sec), 1, false, SELECT_COLOR, DEFAULT_COLOR));
        delayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_delay_30sec), 2, false, SELECT_COLOR, DEFAULT_COLOR));
        delayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_delay_1min), 3, false, SELECT_COLOR, DEFAULT_COLOR));
        delayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_delay_2min), 4, false, SELECT_COLOR, DEFAULT_COLOR));
        delayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_delay_5min), 5, false, SELECT_COLOR, DEFAULT_COLOR));
        delayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_delay_10min), 6, false, SELECT_COLOR, DEFAULT_COLOR));
    }

    private synchronized void initStayItem() {
        if (stayItems != null) {
            return;
        }
        stayItems = new ArrayList<>();
        // Stay choices map to device values 0 to 8: 0 is the global_null entry and 1 to 8 are the
        // radar_alarm_* entries in list order.
        stayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.global_null), 0, true, SELECT_COLOR, DEFAULT_COLOR));
        stayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_15min), 1, false, SELECT_COLOR, DEFAULT_COLOR));
        stayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_30min), 2, false, SELECT_COLOR, DEFAULT_COLOR));
        stayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_45min), 3, false, SELECT_COLOR, DEFAULT_COLOR));
        stayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_60min), 4, false, SELECT_COLOR, DEFAULT_COLOR));
        stayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_75min), 5, false, SELECT_COLOR, DEFAULT_COLOR));
        stayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_90min), 6, false, SELECT_COLOR, DEFAULT_COLOR));
        stayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_105min), 7, false, SELECT_COLOR, DEFAULT_COLOR));
        stayItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_120min), 8, false, SELECT_COLOR, DEFAULT_COLOR));
    }

    private synchronized void initSitItem() {
        if (sitItems != null) {
            return;
        }
        sitItems = new ArrayList<>();
        // The sit list uses the same labels and 0 to 8 values as the stay list, but it is a
        // separate list with its own selection flags.
        sitItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.global_null), 0, true, SELECT_COLOR, DEFAULT_COLOR));
        sitItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_15min), 1, false, SELECT_COLOR, DEFAULT_COLOR));
        sitItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_30min), 2, false, SELECT_COLOR, DEFAULT_COLOR));
        sitItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_45min), 3, false, SELECT_COLOR, DEFAULT_COLOR));
        sitItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_60min), 4, false, SELECT_COLOR, DEFAULT_COLOR));
        sitItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_75min), 5, false, SELECT_COLOR, DEFAULT_COLOR));
        sitItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_90min), 6, false, SELECT_COLOR, DEFAULT_COLOR));
        sitItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_105min), 7, false, SELECT_COLOR, DEFAULT_COLOR));
        sitItems.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_alarm_120min), 8, false, SELECT_COLOR, DEFAULT_COLOR));
    }

    /**
     * Sends one key with an integer value and updates local state only after the device reports
     * success. The name is the label shown on the row once the write succeeds.
     */
    private void setRadarData(String keyStr, int value, String name) {
        String command = CommandBuilder.buildSingleInt(keyStr, value);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), command, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                hideLoading();
                // The result message is shown for success and failure alike.
                toast(type.getMessage());
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // Each key updates its own stored value and row. A key outside the three is
                    // ignored.
                    switch (keyStr) {
                        case KEY_NOBODY_DELAY:
                            delayValue = value;
                            evDelayTime.setRightMoreText(name);
                            break;
                        case KEY_SIT_ALARM:
                            sitValue = value;
                            evSitAlarm.setRightMoreText(name);
                            break;
                        case KEY_STAY_ALARM:
                            stayValue = value;
                            evStayAlarm.setRightMoreText(name);
                            break;
                        default:
                            break;
                    }
                }
            });
        });
    }

    /**
     * The dialog is created once and reused. When it is created, it shows the list with the
     * selection flags it already has. On later calls the flags are first synced to delayValue.
     */
    private void showDelayDialog() {
        if (delayItems == null) {
            initDelayItem();
        }
        if (delayDialog == null) {
            delayDialog = new IosFunctionBottomDialog(this, getString(R.string.radar_delay_time), delayItems, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes the same delayItems list the dialog was built with. The
                    // value and label are sent to setRadarData, and delayValue changes only when
                    // that write succeeds.
                    setRadarData(KEY_NOBODY_DELAY, (int) delayItems.get(position).getValue(), delayItems.get(position).getName());
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // A dialog that is already showing is dismissed before its items are replaced, and the
            // show call below then opens it again.
            if (delayDialog.isShowing()) {
                delayDialog.dismiss();
            }
            // Exactly the item whose value equals delayValue is marked selected. For example, a
            // delayValue of 2 marks only the third item.
            for (IosFunctionBottomDialog.IosFunctionItem item : delayItems) {
                item.setSelected(delayValue == (int) item.getValue());
            }
            delayDialog.setItems(delayItems);
        }
        delayDialog.show();
    }

    /**
     * Works like showDelayDialog, but with stayItems, stayValue and the stay key.
     */
    private void showStayDialog() {
        if (stayItems == null) {
            initStayItem();
        }
        if (stayDialog == null) {
            stayDialog = new IosFunctionBottomDialog(this, getString(R.string.radar_alarm_stay), stayItems, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    setRadarData(KEY_STAY_ALARM, (int) stayItems.get(position).getValue(), stayItems.get(position).getName());
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // Same dismiss, resync and reshow order as the delay dialog, driven by stayValue.
            if (stayDialog.isShowing()) {
                stayDialog.dismiss();
            }
            for (IosFunctionBottomDialog.IosFunctionItem item : stayItems) {
                item.setSelected(stayValue == (int) item.getValue());
            }
            stayDialog.setItems(stayItems);
        }
        stayDialog.show();
    }

    /**
     * Works like showDelayDialog for the sit alarm. It is reachable only through the sit row,
     * which gets a click listener just for SMR601C and SMR601G.
     */
    private void showSitDialog() {
        if (sitItems == null) {
            initSitItem();
        }
        if (sitDialog == null) {
            sitDialog = new IosFunctionBottomDialog(this, getString(R.string.radar_alarm_sit), sitItems, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    setRadarData(KEY_SIT_ALARM, (int) sitItems.get(position).getValue(), sitItems.get(position).getName());
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // A dialog that is already showing is dismissed first, and then the selection is
            // rebuilt from sitValue.
            if (sitDialog.isShowing()) {
                sitDialog.dismiss();
            }
            for (IosFunctionBottomDialog.IosFunctionItem item : sitItems) {
                item.setSelected(sitValue == (int) item.getValue());
            }
            sitDialog.setItems(sitItems);
        }
        sitDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each dialog exists only after its first use, hence the null checks. Any dialog still
        // showing is dismissed when the activity stops.
        if (delayDialog != null && delayDialog.isShowing()) {
            delayDialog.dismiss();
        }
        if (stayDialog != null && stayDialog.isShowing()) {
            stayDialog.dismiss();
        }
        if (sitDialog != null && sitDialog.isShowing()) {
            sitDialog.dismiss();
        }
    }
}
