/*
 * Walks the settings pages of gateway locks, Wi-Fi locks, video locks and a doorbell. Each value
 * is changed through its own page, the test waits for the backend's device row to hold it, then
 * reopens the page to see it shown again. Gateway-lock settings come from the lock's detail page.
 * Video-lock and doorbell settings come from the home screen through the device's live view. The
 * helpers chain these opens so each check starts from a newly started page, and drag() moves
 * sliders to their end.
 */
package com.bravavik.common.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.BurglarProofNotifyActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.ui.activity.DoorLockSettingsActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.IntelligentDoorLockDetailsActivity;
import com.bravavik.common.ui.activity.LockBackLightActivity;
import com.bravavik.common.ui.activity.LockDetailActivity;
import com.bravavik.common.ui.activity.LockMsgNotifyActivity;
import com.bravavik.common.ui.activity.LockSettingActivity;
import com.bravavik.common.ui.activity.LockSettingsActivity;
import com.bravavik.common.ui.activity.LockSwitchActivity;
import com.bravavik.common.ui.activity.LockVolumeActivity;
import com.bravavik.common.ui.activity.SelectCityActivity;
import com.bravavik.common.ui.activity.ShareDeviceActivity;
import com.bravavik.common.ui.activity.TimeZoneActivity;
import com.bravavik.common.widget.EntryView;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;


/** Lock settings: each value set is kept by the backend and shows again on reopening. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    private TestApp test;
    /**
     * Logged in on first use by videoLockSettings and reused for later calls in the same test;
     * JUnit makes a new instance per test, so it starts null each time.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /**
     * Seeds GW-1 and LK-1 under it, then opens LK-1's settings through its detail page's
     * right-hand title button.
     */
    private LockSettingsActivity gatewayLockSettings() throws Exception {
        LockTests.device(test, "GW-1", "GW5", "");
        LockTests.device(test, "LK-1", "LOCK", "GW-1");
        LockDetailActivity page = LockTests.page(test, "LK-1", LockDetailActivity.class);
        LockTests.tap(page, R.id.NavBar_RightFirst);
        return TestApp.open(page, LockSettingsActivity.class);
    }

    /** A video lock's (or doorbell's) settings, as its live view's settings button opens them. */
    private LockSettingsActivity videoLockSettings(String id) throws Exception {
        // Logs in once per test, but every call still taps the device on home, so it returns
        // settings opened from a fresh live page.
        if (home == null) home = test.logIn();
        TestApp.tapDevice(home, id);
        DeviceInfoActivity live = TestApp.open(home, DeviceInfoActivity.class);
        LockTests.tap(live, R.id.NavBar_RightFirst);
        return TestApp.open(live, LockSettingsActivity.class);
    }

    private LockSettingActivity lockSetting(LockSettingsActivity settings) throws Exception {
        LockTests.tap(settings, R.id.ev_lock_setting);
        return TestApp.open(settings, LockSettingActivity.class);
    }

    private LockBackLightActivity backLight(LockSettingsActivity settings) throws Exception {
        // The backlight page sits one level down, under the lock-setting page.
        LockSettingActivity lockSetting = lockSetting(settings);
        LockTests.tap(lockSetting, R.id.ev_lock_back_light);
        return TestApp.open(lockSetting, LockBackLightActivity.class);
    }

    private BurglarProofNotifyActivity burglarProof(LockSettingsActivity settings) throws Exception {
        LockTests.tap(settings, R.id.tv_burglar_proof);
        return TestApp.open(settings, BurglarProofNotifyActivity.class);
    }

    /**
     * Reads the value shown on the right of a settings row, such as the chosen city.
     */
    private static String right(LockSettingsActivity settings, int id) {
        return ((EntryView) settings.findViewById(id)).getRightText();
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
        // All three events share one timestamp and sit at x equal to the bar's width, so down,
        // move and up land on the right end; the tests expect that to store 100.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth(), 1, 0));
        }
        // Lets the seek bar's listeners and the request they start run before the caller waits.
        TestApp.idle();
    }

    @Test
    public void gatewayLockNotificationAndDoorbellNotifySwitchesKeptAndShownAgain() throws Exception {
        LockSettingsActivity settings = gatewayLockSettings();
        LockMsgNotifyActivity notify = notices(settings);
        // The unlock-record switch is stored as open_push on the gateway GW-1, not on the lock.
        LockTests.tap(notify.findViewById(R.id.ev_unlock_record), R.id.switchRight);
        TestApp.waitFor(() -> "1".equals(String.valueOf(test.backend.device("GW-1").get("open_push"))));
        // A fresh notices page is opened to check that the switch reads back as on.
        EntryView again = notices(settings).findViewById(R.id.ev_unlock_record);
        TestApp.waitFor(again::getSwitchChecked);

        LockTests.tap(settings, R.id.rl_door_notify);
        EntryView bell = TestApp.open(settings, LockSwitchActivity.class).findViewById(R.id.ev_lock_switch);
        TestApp.loaded(); // the device's answer read
        assertFalse(bell.getSwitchChecked());
        LockTests.tap(bell, R.id.switchRight);
        // The doorbell-notify switch is stored as gateway_bell_switch on GW-1.
        TestApp.waitFor(() -> "1".equals(String.valueOf(test.backend.device("GW-1").get("gateway_bell_switch"))));
        assertEquals(View.GONE, settings.findViewById(R.id.ev_lock_setting).getVisibility()); // a video lock's row

        LockTests.tap(settings, R.id.rl_door_notify); // refused: the switch keeps the state the user picked
        EntryView refused = TestApp.open(settings, LockSwitchActivity.class).findViewById(R.id.ev_lock_switch);
        TestApp.loaded();
        // Removing GW-1's row makes the next change fail, so the tap ends in a toast.
        test.backend.table("devices").remove(test.backend.device("GW-1"));
        ShadowToast.reset();
        LockTests.tap(refused, R.id.switchRight);
        // Waits for any toast, since only its appearance, not its text, is checked; the preceding
        // reset clears earlier ones.
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(refused.getSwitchChecked());
    }

    @Test
    public void wifiLockRenamedAndDeleted() throws Exception {
        LockTests.device(test, "I9-1", "I9", "");
        IntelligentDoorLockDetailsActivity page = LockTests.page(test, "I9-1", IntelligentDoorLockDetailsActivity.class);
        LockTests.tap(page, R.id.NavBar_RightFirst);
        DoorLockSettingsActivity settings = TestApp.open(page, DoorLockSettingsActivity.class);
        // Renaming goes through the edit dialog, whose right-hand button confirms.
        LockTests.tap(settings, R.id.entry_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_ios_edit_input)).setText("Front door");
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_edit_right));
        TestApp.waitFor(() -> "Front door".equals(test.backend.device("I9-1").get("device_name")));
        TestApp.waitFor(() -> "Front door".equals(((EntryView) settings.findViewById(R.id.entry_name)).getRightText()));

        LockTests.tap(settings, R.id.tv_del_device);
        // The right-hand choice of the confirm dialog deletes: the backend row goes and the
        // settings page closes.
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
        TestApp.waitFor(() -> test.backend.device("I9-1") == null);
        TestApp.waitFor(settings::isFinishing);
    }

    @Test
    public void videoLockSettingsAndDoorbellBurglarProofKeptAndShownAgain() throws Exception {
        // Seeds backlight 20 and volume 30, so the pages must show the loaded values before a drag
        // moves them to 100.
        LockTests.device(test, "I10M-1", "I10M", "").putAll(Map.of("display_light_value", "20", "lock_volume_value", "30"));
        LockTests.device(test, "W5W-1", "W5-W", "");
        LockBackLightActivity light = backLight(videoLockSettings("I10M-1"));
        IndicatorSeekBar bar = light.findViewById(R.id.thumb_seekBar);
        // The bar must first show the stored 20, proving the page loaded it.
        TestApp.waitFor(() -> bar.getProgress() == 20);
        drag(bar);
        TestApp.waitFor(() -> "100".equals(String.valueOf(test.backend.device("I10M-1").get("display_light_value"))));
        // Reopened through home and a new live page, so the 100 comes back from the backend rather
        // than from the old page.
        IndicatorSeekBar again = backLight(videoLockSettings("I10M-1")).findViewById(R.id.thumb_seekBar);
        TestApp.waitFor(() -> again.getProgress() == 100);

        LockSettingActivity lockSetting = lockSetting(videoLockSettings("I10M-1"));
        LockVolumeActivity volume = volume(lockSetting);
        // The volume text shows the seeded 30 before the drag.
        TestApp.waitFor(() -> LockTests.text(volume, R.id.tv_system_volume).contains("30"));
        drag(volume.findViewById(R.id.system_volume_seek_bar));
        TestApp.waitFor(() -> "100".equals(String.valueOf(test.backend.device("I10M-1").get("lock_volume_value"))));
        // Reopened from the same lock-setting page; the new volume page must read 100.
        LockVolumeActivity reopened = volume(lockSetting);
        TestApp.waitFor(() -> LockTests.text(reopened, R.id.tv_system_volume).contains("100"));

        LockTests.tap(lockSetting, R.id.ev_lock_chaos_keyboard);
        LockSwitchActivity chaos = TestApp.open(lockSetting, LockSwitchActivity.class);
        LockTests.tap(chaos.findViewById(R.id.ev_lock_switch), R.id.switchRight);
        // The chaos-keyboard page closes after its switch is tapped, so it is reopened to check
        // the switch.
        TestApp.waitFor(chaos::isFinishing);
        assertEquals("1", String.valueOf(test.backend.device("I10M-1").get("c_kb_switch")));
        LockTests.tap(lockSetting, R.id.ev_lock_chaos_keyboard);
        EntryView chaosAgain = TestApp.open(lockSetting, LockSwitchActivity.class).findViewById(R.id.ev_lock_switch);
        TestApp.waitFor(chaosAgain::getSwitchChecked);

        // W5-W is the doorbell; its burglar-proof page has two switches, stored as
        // prevent_wreck_switch and break_push.
        LockSettingsActivity doorbell = videoLockSettings("W5W-1");
        BurglarProofNotifyActivity proof = burglarProof(doorbell);
        LockTests.tap(proof.findViewById(R.id.ev_burglar_proof), R.id.switchRight);
        TestApp.waitFor(() -> "1".equals(String.valueOf(test.backend.device("W5W-1").get("prevent_wreck_switch"))));
        LockTests.tap(proof.findViewById(R.id.ev_burglar_proof_msg), R.id.switchRight);
        TestApp.waitFor(() -> "1".equals(String.valueOf(test.backend.device("W5W-1").get("break_push"))));
        BurglarProofNotifyActivity proofAgain = burglarProof(doorbell);
        TestApp.waitFor(((EntryView) proofAgain.findViewById(R.id.ev_burglar_proof))::getSwitchChecked);
        TestApp.waitFor(((EntryView) proofAgain.findViewById(R.id.ev_burglar_proof_msg))::getSwitchChecked);
    }

    @Test
    public void videoLockCityAndTimeZoneKeptAndShownAgainAndDoorbellShared() throws Exception {
        // City and time-zone rows are copied into HashMaps because Map.of is immutable; the city
        // row's areaid is what the device stores as city_code.
        test.backend.table("cities").add(new HashMap<>(Map.of("areaid", "101010100", "countyname", "北京")));
        test.backend.table("timezones").add(new HashMap<>(Map.of("city", "Beijing", "city_cn", "北京", "time_zone", "GMT+08:00")));
        test.backend.table("timezones").add(new HashMap<>(Map.of("city", "London", "city_cn", "伦敦", "time_zone", "GMT+00:00")));
        // A second user, found by phone on the share page; their user_id is what the share row
        // must hold.
        Map<String, Object> other = test.backend.addUser("13800000002", "", "86");
        LockTests.device(test, "I10M-1", "I10M", "");
        LockTests.device(test, "W5W-1", "W5-W", "");
        LockSettingsActivity settings = videoLockSettings("I10M-1");

        LockTests.tap(settings, R.id.camera_settings_city_lay);
        SelectCityActivity cities = TestApp.open(settings, SelectCityActivity.class);
        RecyclerView cityRows = cities.findViewById(R.id.recycler_view);
        // Waits for more than four rows so that row 3, which holds a nested list of hot cities, is
        // present.
        TestApp.waitFor(() -> cityRows.getAdapter().getItemCount() > 4);
        // Row 3's nested RecyclerView item_rv holds the hot cities; its first row is tapped.
        RecyclerView hot = LockTests.row(cityRows, 3).findViewById(R.id.item_rv);
        LockTests.tap(LockTests.row(hot, 0), R.id.tv_child_name); // the first hot city, Beijing
        TestApp.waitFor(cities::isFinishing);
        assertEquals("101010100", String.valueOf(test.backend.device("I10M-1").get("city_code")));
        // The result is handed back by hand so settings shows the chosen city's name.
        shadowOf(settings).receiveResult(cities.getIntent(), Activity.RESULT_OK, null);
        TestApp.waitFor(() -> "北京".equals(right(settings, R.id.camera_settings_city_lay)));

        LockTests.tap(settings, R.id.ev_device_setting_timezone);
        TimeZoneActivity zones = TestApp.open(settings, TimeZoneActivity.class);
        RecyclerView zoneRows = zones.findViewById(R.id.time_zone_lv);
        // The adapter is null until the zones load, so both checks are needed before the count is
        // read.
        TestApp.waitFor(() -> zoneRows.getAdapter() != null && zoneRows.getAdapter().getItemCount() >= 2);
        // Row 1 is London, the second seeded zone.
        LockTests.tap(LockTests.row(zoneRows, 1), R.id.zoneLayout);
        // The chosen zone's city is stored as city on the device row.
        TestApp.waitFor(() -> "London".equals(test.backend.device("I10M-1").get("city")));

        LockSettingsActivity again = videoLockSettings("I10M-1");
        // Both values come back on a settings page opened anew.
        TestApp.waitFor(() -> "北京".equals(right(again, R.id.camera_settings_city_lay)));
        TestApp.waitFor(() -> "伦敦".equals(right(again, R.id.ev_device_setting_timezone))); // the app's language: Chinese

        LockSettingsActivity doorbell = videoLockSettings("W5W-1"); // only a doorbell's settings share it
        LockTests.tap(doorbell, R.id.ev_device_setting_share);
        ShareDeviceActivity share = TestApp.open(doorbell, ShareDeviceActivity.class);
        ((TextView) share.findViewById(R.id.et_share_device_user_id)).setText("13800000002");
        // The share is stored in shares with the device id and the other user's id.
        LockTests.tap(share, R.id.bt_share_commit);
        TestApp.waitFor(share::isFinishing);
        assertEquals(other.get("user_id"), test.backend.table("shares").get(0).get("share_uid"));
        assertEquals("W5W-1", test.backend.table("shares").get(0).get("device_id"));
    }

    /** A video lock whose data has no chaos-keyboard switch: its page opens with the switch off. */
    @Test
    public void chaosKeyboardWithoutItsSwitchInTheDataShowsOff() throws Exception {
        LockTests.device(test, "I10M-1", "I10M", "").remove("c_kb_switch"); // the backend's seed of it taken out
        LockSettingActivity lockSetting = lockSetting(videoLockSettings("I10M-1"));
        LockTests.tap(lockSetting, R.id.ev_lock_chaos_keyboard);
        LockSwitchActivity chaos = TestApp.open(lockSetting, LockSwitchActivity.class);
        TestApp.loaded(); // the device's answer read
        assertFalse(((EntryView) chaos.findViewById(R.id.ev_lock_switch)).getSwitchChecked());
        // The page stays open: a missing field does not close it.
        assertFalse(chaos.isFinishing());
    }
}
