/*
 * Robolectric tests of the camera's mode pages: night view, low-power mode, a video lock's power
 * saving, picture and indicator light, and time alert. Each test seeds CameraRig with device
 * fields and drives the page with clicks, toggles and the pick helper's time wheels. It then waits
 * until a rig.device field holds the sent value and reopens the page to check that the value is
 * shown. One test instead searches the backend's commands table to confirm that an older-protocol
 * camera was queried with GET_SIMPLE_FIELD while a newer one sits in the same home.
 */
package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.FrameIndicateActivity;
import com.bravavik.common.ui.activity.HumanBodyNotifyActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.ui.activity.LockSettingsActivity;
import com.bravavik.common.ui.activity.LowPowerModeActivity;
import com.bravavik.common.ui.activity.ModeSelActivity;
import com.bravavik.common.ui.activity.NightModeActivity;
import com.bravavik.common.ui.activity.PowerModeActivity;
import com.bravavik.common.ui.activity.TimeAlertActivity;
import com.bravavik.common.ui.activity.UsePermissionActivity;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.wheelview.LoopView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The camera's modes (night view, power, indicator light, time alert): each value set is kept and shown again. */
@RunWith(RobolectricTestRunner.class)
public class CameraModesTest {
    /**
     * Each test assigns this first, and tearDown stops it after every test.
     */
    private CameraRig rig;

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    /**
     * Opens from any Activity, not just the settings page, so nested pages such as settings, then
     * detection, then power can be walked.
     */
    private static <T extends Activity> T open(Activity from, int entry, Class<T> page) throws InterruptedException {
        CameraRig.click(from.findViewById(entry));
        return TestApp.open(from, page);
    }

    /** The time picker the row opens, set to hh:mm and confirmed. */
    private static void pick(View row, int hour, int minute) {
        CameraRig.click(row);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LoopView) picker.findViewById(R.id.lv_dialog_1)).setCurrentPosition(hour);
        ((LoopView) picker.findViewById(R.id.lv_dialog_2)).setCurrentPosition(minute);
        TestApp.tap(picker.findViewById(R.id.tv_dialog_positive));
        TestApp.idle();
    }

    /**
     * String.valueOf makes numbers and strings compare alike, and a missing field reads as "null".
     */
    private String field(String name) {
        return String.valueOf(rig.device.get(name));
    }

    @Test
    public void nightAndPowerModesOfALowPowerCameraAreKeptAndShownOnReopening() throws Exception {
        // a 4G low-power camera of the older protocol (simple fields), its battery at 80%, in hybrid mode
        rig = new CameraRig("device_type", "S22-4G", "pact_version", "2", "electricity_value", "80", "power_save_mode", "1");
        CameraSettingsActivity settings = rig.settings();
        NightModeActivity night = open(settings, R.id.ev_device_setting_night_mode, NightModeActivity.class);
        CameraRig.click(night.findViewById(R.id.tv_night_switch)); // on: red
        // Turning night view on sends 1; choosing full colour then sends 2.
        TestApp.waitFor(() -> "1".equals(field("night_view_model")));
        CameraRig.click(night.findViewById(R.id.rl_night_full_color));
        TestApp.waitFor(() -> "2".equals(field("night_view_model")));
        night.finish();
        View fullColor = open(settings, R.id.ev_device_setting_night_mode, NightModeActivity.class).findViewById(R.id.rl_night_full_color);
        // An enabled full-colour row with a background marks it as the selected mode on the
        // reopened page.
        TestApp.waitFor(() -> fullColor.isEnabled() && fullColor.getBackground() != null);

        LowPowerModeActivity power = open(settings, R.id.ev_device_setting_power_mode, LowPowerModeActivity.class);
        // The hybrid box is checked because of the seeded power_save_mode "1".
        TestApp.waitFor(((CheckBox) power.findViewById(R.id.hybrid_power_mode).findViewById(R.id.low_power_mode_cb))::isChecked);
        View normal = power.findViewById(R.id.normal_power_mode);
        // Clicking the normal row switches to that mode; the device later reads it as
        // power_save_mode "3".
        CameraRig.click(normal);
        pick(normal.findViewById(R.id.low_power_mode_start_time_ly), 22, 0);
        pick(normal.findViewById(R.id.low_power_mode_end_time_ly), 6, 30);
        // Start and end are sent as hhmm joined by a comma: 22:00 and 06:30 give "2200,0630".
        TestApp.waitFor(() -> "2200,0630".equals(field("power_save_time")));
        assertEquals("3", field("power_save_mode"));
        power.finish();
        View again = open(settings, R.id.ev_device_setting_power_mode, LowPowerModeActivity.class).findViewById(R.id.normal_power_mode);
        TestApp.waitFor(((CheckBox) again.findViewById(R.id.low_power_mode_cb))::isChecked);
        // On reopening, the stored "2200" and "0630" are shown as "22:00" and "06:30".
        assertEquals("22:00", ((TextView) again.findViewById(R.id.low_power_mode_start_time)).getText().toString());
        assertEquals("06:30", ((TextView) again.findViewById(R.id.low_power_mode_end_time)).getText().toString());
    }

    @Test
    public void anOlderProtocolCameraIsAskedForItsPowerModeInItsOwnFormatBesideANewerOne() throws Exception {
        // The rig's camera speaks protocol 2, and a second camera of the same type with protocol 4
        // is added to the same home.
        rig = new CameraRig("device_type", "S22-4G", "pact_version", "2", "power_save_mode", "1");
        rig.test.backend.addDevice(rig.homeId(), Map.of("device_id", "CAM-18", "device_name", "Gate", "device_type", "S22-4G", "online", "1", "pact_version", "4"));
        LowPowerModeActivity power = open(rig.settings(), R.id.ev_device_setting_power_mode, LowPowerModeActivity.class);
        // Waiting for the hybrid box means the power mode read has been answered before the
        // commands are searched.
        TestApp.waitFor(((CheckBox) power.findViewById(R.id.hybrid_power_mode).findViewById(R.id.low_power_mode_cb))::isChecked);
        // Each command row carries device_id, ACTION and VALUE; the value is turned into a string
        // so the field name can be found in it.
        assertTrue(rig.test.backend.table("commands").stream().anyMatch(c -> CameraRig.CAM.equals(c.get("device_id"))
                && "GET_SIMPLE_FIELD".equals(c.get("ACTION")) && String.valueOf(c.get("VALUE")).contains("power_save_mode")));
    }

    @Test
    public void aVideoLocksPowerSavingIsKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig("device_type", "I20M", "pri_switch", "1"); // detection on (its rows show); an F3-series lock's settings offer no detection, an I10M no power saving
        // The lock's settings are reached from the home screen through its live page's nav button,
        // not through rig.settings().
        TestApp.tapDevice(rig.logIn(), CameraRig.CAM);
        DeviceInfoActivity live = TestApp.open(rig.home, DeviceInfoActivity.class);
        LockSettingsActivity settings = open(live, R.id.NavBar_RightFirst, LockSettingsActivity.class);
        HumanBodyNotifyActivity detection = open(settings, R.id.ev_detection_notify, HumanBodyNotifyActivity.class);
        PowerModeActivity power = open(detection, R.id.ev_ele_notify, PowerModeActivity.class);
        // Turning power saving on sends power_save "1".
        CameraRig.toggle(power, R.id.tv_power_notify);
        TestApp.waitFor(() -> "1".equals(field("power_save")));
        power.finish();
        PowerModeActivity again = open(detection, R.id.ev_ele_notify, PowerModeActivity.class);
        TestApp.waitFor(((EntryView) again.findViewById(R.id.tv_power_notify))::getSwitchChecked);

        ModeSelActivity modes = open(again, R.id.tv_power_mode_sel, ModeSelActivity.class);
        CameraRig.toggle(modes, R.id.tv_general); // on: power_save stays 1
        // The second toggle turns the general mode off, which sends power_save "0".
        CameraRig.toggle(modes, R.id.tv_general);
        TestApp.waitFor(() -> "0".equals(field("power_save")));
        detection.finish();
        // The detection page is opened afresh from settings, and its power row's right text must
        // read the closed string once power_save is "0".
        EntryView saving = open(settings, R.id.ev_detection_notify, HumanBodyNotifyActivity.class).findViewById(R.id.ev_ele_notify);
        TestApp.waitFor(() -> settings.getString(R.string.global_closed).equals(saving.getRightText()));
    }

    @Test
    public void pictureAndIndicatorLightAreKeptAndShownAgain() throws Exception {
        // A video_encoding of "0" is shown as H.264 on the frame page.
        rig = new CameraRig("device_type", "Q3", "video_encoding", "0", "video_direction", "3"); // upside down
        CameraSettingsActivity settings = rig.settings();
        FrameIndicateActivity frame = open(settings, R.id.ev_device_setting_screen_direct, FrameIndicateActivity.class);
        EntryView encode = frame.findViewById(R.id.ev_device_setting_video_encode);
        TestApp.waitFor(() -> frame.getString(R.string.video_h264).equals(encode.getRightText())); // the light read
        assertTrue(frame.findViewById(R.id.ev_indicate).isShown()); // a Q camera's light
        CameraRig.toggle(frame, R.id.ev_indicate);
        // Turning the indicator on sends indicator_switch "1".
        TestApp.waitFor(() -> "1".equals(field("indicator_switch")));
        UsePermissionActivity flip = open(frame, R.id.ev_frame_turn, UsePermissionActivity.class);
        CameraRig.click(flip.findViewById(R.id.tv_only_see)); // face front
        // Choosing face front sends video_direction "0", replacing the seeded 3.
        TestApp.waitFor(() -> "0".equals(field("video_direction")));
        flip.finish();
        // Both pages are finished, so the reopen builds a fresh frame page that reads the values
        // back.
        frame.finish();
        FrameIndicateActivity again = open(settings, R.id.ev_device_setting_screen_direct, FrameIndicateActivity.class);
        TestApp.waitFor(((EntryView) again.findViewById(R.id.ev_indicate))::getSwitchChecked);
        TestApp.waitFor(() -> again.getString(R.string.device_face_front).equals(((EntryView) again.findViewById(R.id.ev_frame_turn)).getRightText()));
    }

    @Test
    public void timeAlertIsKeptAndShownAgainButNotAnAlertEndingAtItsStart() throws Exception {
        // No timing fields are seeded, so the page opens with the alert off.
        rig = new CameraRig("device_type", "C-E1M01");
        CameraSettingsActivity settings = rig.settings();
        TimeAlertActivity alert = open(settings, R.id.ev_device_setting_time_alert, TimeAlertActivity.class);
        TestApp.waitFor(() -> alert.findViewById(R.id.ev_time_alert_start).getVisibility() == View.GONE); // off
        CameraRig.toggle(alert, R.id.ev_time_alert);
        // Turning the alert on sends the whole day, "00:00-23:59".
        TestApp.waitFor(() -> "00:00-23:59".equals(field("timing_alarm_time")));
        pick(alert.findViewById(R.id.ev_time_alert_start), 23, 59); // the same as its end
        TestApp.toastShows(alert.getString(R.string.hint_start_not_equal_start));
        // The refused pick leaves the stored range unchanged.
        assertEquals("00:00-23:59", field("timing_alarm_time"));
        pick(alert.findViewById(R.id.ev_time_alert_start), 8, 0);
        // The range is "HH:mm-HH:mm": a start of 8:00 gives "08:00-23:59".
        TestApp.waitFor(() -> "08:00-23:59".equals(field("timing_alarm_time")));
        alert.finish();
        TimeAlertActivity reopened = open(settings, R.id.ev_device_setting_time_alert, TimeAlertActivity.class);
        EntryView start = reopened.findViewById(R.id.ev_time_alert_start);
        // The reopened start row shows only the start half of the range.
        TestApp.waitFor(() -> "08:00".equals(start.getRightText()));
        assertTrue(((EntryView) reopened.findViewById(R.id.ev_time_alert)).getSwitchChecked());
    }
}
