/*
 * Lets the user turn each push notification of a lock or doorbell on or off. The device is read in
 * setContentViewBefore, ahead of initView, which binds seven switch rows, registers this activity
 * on each, and chooses which rows show by device type. initData then fetches the lock detail and
 * sets every switch from its 0/1 field. Toggling a row sends the matching key with 1 or 0 to the
 * server and sets that row to the value once the write succeeds; a failed call shows its message
 * as a toast. The KEY_ constants are the field names shared by the read and the write.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.Map;

public class LockMsgNotifyActivity extends BaseActivity implements EntryView.SwitchCheckListener {

    private final String TAG = LockMsgNotifyActivity.class.getSimpleName();
    /**
     * Server field names: getLockInfo reads each one and onCheckedChanged writes it, with 1
     * meaning on.
     */
    private final String KEY_PUBLIC_BATTERY_LOW = "battery_low_push";
    private final String KEY_UNLOCK_PUSH = "open_push";
    private final String KEY_OFFLINE_PUSH = "offline_push";
    private final String KEY_UNLOCK_FAIL = "fail_push";
    private final String KEY_MECHANICAL_UNLOCK = "key_push";
    private final String KEY_COMBINATION_UNLOCK = "indoor_push";
    /**
     * Used by the anti-prying row for both doorbells and door locks.
     */
    private final String KEY_DOORBELL_BREAK = "break_push";

    private CameraDevice2 camera;
    private EntryView evUnlockRecord;
    private EntryView evLowPower;
    private EntryView evLockOffline;
    private EntryView evUnlockFail;
    private EntryView evAntiPrying;
    private EntryView evMechanicalUnlock;
    private EntryView evCombinationUnlock;

    private void getLockInfo() {
        // Hidden in the callback for every result, success or not.
        showLoading();
        ApiClient.getInstance().getLockDetail(TAG, camera.getCameraId(), libEntity ->
                ApiClient.getInstance().handleResult(libEntity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> map = ResultUtils.getMapFromResult(libEntity.getResultMap(), "data");
                        // Only exactly 1 turns a switch on; 0 or any other number leaves it off.
                        boolean isEnableOpenPush = 1 == ResultUtils.getIntFromResult(map, KEY_UNLOCK_PUSH);
                        evUnlockRecord.setSwitchChecked(isEnableOpenPush);
                        int openBatteryPush = ResultUtils.getIntFromResult(map, KEY_PUBLIC_BATTERY_LOW);
                        boolean isEnableBatteryPush = 1 == openBatteryPush;
                        evLowPower.setSwitchChecked(isEnableBatteryPush);
                        int openOfflinePush = ResultUtils.getIntFromResult(map, KEY_OFFLINE_PUSH);
                        boolean isEnableOnlinePush = 1 == openOfflinePush;
                        evLockOffline.setSwitchChecked(isEnableOnlinePush);
                        boolean isEnableFailPush = 1 == ResultUtils.getIntFromResult(map, KEY_UNLOCK_FAIL);
                        evUnlockFail.setSwitchChecked(isEnableFailPush);
                        boolean isEnableAntiPryising = 1 == ResultUtils.getIntFromResult(map, KEY_DOORBELL_BREAK);
                        evAntiPrying.setSwitchChecked(isEnableAntiPryising);
                        boolean isEnableMechanicalUnlock = 1 == ResultUtils.getIntFromResult(map, KEY_MECHANICAL_UNLOCK);
                        evMechanicalUnlock.setSwitchChecked(isEnableMechanicalUnlock);
                        boolean isEnableCombinationUnlock = 1 == ResultUtils.getIntFromResult(map, KEY_COMBINATION_UNLOCK);
                        evCombinationUnlock.setSwitchChecked(isEnableCombinationUnlock);
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * This method only shows or hides rows and sets tip texts. Rows a branch does not touch keep
     * the visibility set by the layout.
     */
    private void initEntryViewShow() {
        // Doorbells show the low-power row and, except on W5W, the anti-prying row, with tip texts
        // naming a doorbell.
        if (DeviceType.isDoorbell(camera.getDeviceType())) {
            evLowPower.setVisibility(View.VISIBLE);
            if (DeviceType.W5W == camera.getDeviceType()) {
                evAntiPrying.setVisibility(View.GONE);
            } else {
                evAntiPrying.setVisibility(View.VISIBLE);
            }
            evLowPower.setDoubleLayerTexts("", getString(R.string.message_low_power_alarm_tip, getString(R.string.message_doorbell)));
            evAntiPrying.setDoubleLayerTexts("", getString(R.string.message_anti_prying_alarm_tip, getString(R.string.message_doorbell)));
        } else {
            // Other devices show these four rows, with tip texts naming a door lock, before a type
            // branch below can hide rows or add more.
            evUnlockRecord.setVisibility(View.VISIBLE);
            evUnlockFail.setVisibility(View.VISIBLE);
            evLowPower.setVisibility(View.VISIBLE);
            evAntiPrying.setVisibility(View.VISIBLE);
            evLowPower.setDoubleLayerTexts("", getString(R.string.message_low_power_alarm_tip, getString(R.string.global_door_lock)));
            evAntiPrying.setDoubleLayerTexts("", getString(R.string.message_anti_prying_alarm_tip, getString(R.string.global_door_lock)));
            // The checks run in order, so a type that matches several takes the first matching
            // branch.
            if (DeviceType.isI10MSeries(camera.getDeviceType())) {
                // D5 hides all three of these rows, including the anti-prying row shown just
                // above; every other I10M series device shows them.
                evMechanicalUnlock.setVisibility(DeviceType.D5 != camera.getDeviceType() ? View.VISIBLE : View.GONE);
                evAntiPrying.setVisibility(DeviceType.D5 != camera.getDeviceType() ? View.VISIBLE : View.GONE);
                evCombinationUnlock.setVisibility(DeviceType.D5 != camera.getDeviceType() ? View.VISIBLE : View.GONE);
            } else if (DeviceType.isI9MAX(camera.getDeviceType())) {
                evMechanicalUnlock.setVisibility(View.VISIBLE);
                evCombinationUnlock.setVisibility(View.VISIBLE);
            } else if (DeviceType.isDoorLock(camera.getDeviceType())
                    || (DeviceType.GW5 == camera.getDeviceType()
                    && (DeviceType.isDoorLock(camera.getChildDeviceType()) || DeviceType.LOCK == camera.getChildDeviceType()))) {
                // Reached for door locks and for a GW5 gateway whose child device is a door lock
                // or LOCK.
                evMechanicalUnlock.setVisibility(View.VISIBLE);
                // In this branch only D3P hides the anti-prying row.
                evAntiPrying.setVisibility(DeviceType.D3P != camera.getDeviceType() ? View.VISIBLE : View.GONE);
                evCombinationUnlock.setVisibility(View.VISIBLE);
            } else {
                // Any remaining lock type gets the offline row instead of the mechanical and
                // combination rows.
                evLockOffline.setVisibility(View.VISIBLE);
                evLockOffline.setDoubleLayerTexts("", getString(R.string.message_lock_offline_tip, getString(R.string.global_door_lock)));
            }
        }
    }

    /**
     * Writes one key for the given row; onCheckedChanged passes a value of 1 or 0.
     */
    private void setLockInfo(EntryView entryView, String key, int value) {
        showLoading();
        ApiClient.getInstance().setDeviceKeyValue(TAG, camera.getCameraId(), key, value
                , libEntity -> {
                    ApiClient.getInstance().handleResult(libEntity, type -> {
                        hideLoading();
                        if (type == Cfg.OperationResultType.SUCCESS) {
                            // Turns the sent number back into the switch state: 1 checks the row
                            // and 0 clears it.
                            entryView.setSwitchChecked(1 == value);
                        } else {
                            toast(type.getMessage());
                        }
                    });
                });
    }

    @Override
    protected void initData() {
        getLockInfo();
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // Read before the content view is set, because initView already needs the device type for
        // initEntryViewShow.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, null,getString(R.string.global_msg_notify));
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        evUnlockRecord = viewUtils.getView(R.id.ev_unlock_record);
        evLowPower = viewUtils.getView(R.id.ev_low_power_alarm);
        evLockOffline = viewUtils.getView(R.id.ev_lock_offline);
        evUnlockFail = viewUtils.getView(R.id.ev_unlock_fail);
        evMechanicalUnlock = viewUtils.getView(R.id.ev_mechanical_unlock_alarm);
        evAntiPrying = viewUtils.getView(R.id.ev_anti_prying_alarm);
        evCombinationUnlock = viewUtils.getView(R.id.ev_combination_unlock);

        evUnlockRecord.setSwitchCheckListener(this);
        evLowPower.setSwitchCheckListener(this);
        evLockOffline.setSwitchCheckListener(this);
        evUnlockFail.setSwitchCheckListener(this);
        evMechanicalUnlock.setSwitchCheckListener(this);
        evAntiPrying.setSwitchCheckListener(this);
        evCombinationUnlock.setSwitchCheckListener(this);
        // Runs after all rows are bound, because each branch touches several of them.
        initEntryViewShow();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(View view, boolean isCheck) {
        // Each row id maps to its row and key, and the checked state is sent as 1 or 0. For
        // example, turning on the low-power row sends battery_low_push with 1.
        final int viewId = view.getId();
        if (viewId == R.id.ev_unlock_record) {
            setLockInfo(evUnlockRecord, KEY_UNLOCK_PUSH, isCheck ? 1 : 0);
        } else if (viewId == R.id.ev_low_power_alarm) {
            setLockInfo(evLowPower, KEY_PUBLIC_BATTERY_LOW, isCheck ? 1 : 0);
        } else if (viewId == R.id.ev_lock_offline) {
            setLockInfo(evLockOffline, KEY_OFFLINE_PUSH, isCheck ? 1 : 0);
        } else if (viewId == R.id.ev_unlock_fail) {
            setLockInfo(evUnlockFail, KEY_UNLOCK_FAIL, isCheck ? 1 : 0);
        } else if (viewId == R.id.ev_anti_prying_alarm) {
            setLockInfo(evAntiPrying, KEY_DOORBELL_BREAK, isCheck ? 1 : 0);
        } else if (viewId == R.id.ev_mechanical_unlock_alarm) {
            setLockInfo(evMechanicalUnlock, KEY_MECHANICAL_UNLOCK, isCheck ? 1 : 0);
        } else if (viewId == R.id.ev_combination_unlock) {
            setLockInfo(evCombinationUnlock, KEY_COMBINATION_UNLOCK, isCheck ? 1 : 0);
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_msg_notify;
    }
}
