package com.bravavik.common.ui.lock;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.DoorLockSettingsActivity;
import com.bravavik.common.ui.activity.IntelligentDoorLockDetailsActivity;
import com.bravavik.common.ui.activity.LockDetailActivity;
import com.bravavik.common.ui.activity.LockMsgNotifyActivity;
import com.bravavik.common.ui.activity.LockSettingActivity;
import com.bravavik.common.ui.activity.LockSettingsActivity;
import com.bravavik.common.ui.activity.LockSwitchActivity;
import com.bravavik.common.ui.activity.LockVolumeActivity;
import com.bravavik.common.widget.EntryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;


/** Lock settings: each value set is kept by the backend and shows again on reopening. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    private TestApp test;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    private LockSettingsActivity gatewayLockSettings() throws Exception {
        LockTests.device(test, "GW-1", "GW5", "").putAll(Map.of("lock_volume_value", "30", "c_kb_switch", "0"));
        LockTests.device(test, "LK-1", "LOCK", "GW-1");
        LockDetailActivity page = LockTests.page(test, "LK-1", LockDetailActivity.class);
        LockTests.tap(page, R.id.NavBar_RightFirst);
        return TestApp.open(page, LockSettingsActivity.class);
    }

    private LockMsgNotifyActivity notices(LockSettingsActivity settings) throws Exception {
        LockTests.tap(settings, R.id.ev_message_notify);
        return TestApp.open(settings, LockMsgNotifyActivity.class);
    }

    private LockVolumeActivity volume(LockSettingActivity lockSetting) throws Exception {
        LockTests.tap(lockSetting, R.id.ev_lock_volume);
        return TestApp.open(lockSetting, LockVolumeActivity.class);
    }

    /** Drags a slider to its end, as a finger does. */
    private static void drag(View bar) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth(), 1, 0));
        }
        TestApp.idle();
    }

    @Test
    public void notificationSwitchAndVolumeKeptAndShownAgain() throws Exception {
        LockSettingsActivity settings = gatewayLockSettings();
        LockMsgNotifyActivity notify = notices(settings);
        LockTests.tap(notify.findViewById(R.id.ev_unlock_record), R.id.switchRight);
        TestApp.waitFor(() -> "1".equals(String.valueOf(test.backend.device("GW-1").get("open_push"))));
        EntryView again = notices(settings).findViewById(R.id.ev_unlock_record);
        TestApp.waitFor(again::getSwitchChecked);

        LockTests.tap(settings, R.id.ev_lock_setting);
        LockSettingActivity lockSetting = TestApp.open(settings, LockSettingActivity.class);
        LockVolumeActivity volume = volume(lockSetting);
        TestApp.waitFor(() -> LockTests.text(volume, R.id.tv_system_volume).contains("30"));
        drag(volume.findViewById(R.id.system_volume_seek_bar));
        TestApp.waitFor(() -> "100".equals(String.valueOf(test.backend.device("GW-1").get("lock_volume_value"))));
        LockVolumeActivity reopened = volume(lockSetting);
        TestApp.waitFor(() -> LockTests.text(reopened, R.id.tv_system_volume).contains("100"));

        LockTests.tap(lockSetting, R.id.ev_lock_chaos_keyboard);
        LockSwitchActivity chaos = TestApp.open(lockSetting, LockSwitchActivity.class);
        LockTests.tap(chaos.findViewById(R.id.ev_lock_switch), R.id.switchRight);
        TestApp.waitFor(chaos::isFinishing);
        assertEquals("1", String.valueOf(test.backend.device("GW-1").get("c_kb_switch")));
        LockTests.tap(lockSetting, R.id.ev_lock_chaos_keyboard);
        EntryView chaosAgain = TestApp.open(lockSetting, LockSwitchActivity.class).findViewById(R.id.ev_lock_switch);
        TestApp.waitFor(chaosAgain::getSwitchChecked);
    }

    @Test
    public void wifiLockRenamedAndDeleted() throws Exception {
        LockTests.device(test, "I9-1", "I9", "");
        IntelligentDoorLockDetailsActivity page = LockTests.page(test, "I9-1", IntelligentDoorLockDetailsActivity.class);
        LockTests.tap(page, R.id.NavBar_RightFirst);
        DoorLockSettingsActivity settings = TestApp.open(page, DoorLockSettingsActivity.class);
        LockTests.tap(settings, R.id.entry_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_ios_edit_input)).setText("Front door");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_edit_right).performClick();
        TestApp.waitFor(() -> "Front door".equals(test.backend.device("I9-1").get("device_name")));
        TestApp.waitFor(() -> "Front door".equals(((EntryView) settings.findViewById(R.id.entry_name)).getRightText()));

        LockTests.tap(settings, R.id.tv_del_device);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right).performClick();
        TestApp.waitFor(() -> test.backend.device("I9-1") == null);
        TestApp.waitFor(settings::isFinishing);
    }
}
