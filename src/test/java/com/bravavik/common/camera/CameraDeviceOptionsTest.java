/*
 * Robolectric tests that drive the camera's device option pages through CameraRig. Each test seeds
 * the rig with device fields and opens a page from CameraSettingsActivity or the desk page. It
 * toggles, clicks or picks values and polls until rig.device holds what the app sent, then reopens
 * the page to check that the saved value is shown. The network speed test also replaces
 * TrafficStats with the Traffic shadow, which reads its counts off the BackendServer kept in a
 * static field, and routes HTTP through proxy properties that tearDown clears.
 */
package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.TrafficStats;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.MoreSettingActivity;
import com.bravavik.common.ui.activity.NetworkSpeedActivity;
import com.bravavik.common.ui.activity.PtzSettingActivity;
import com.bravavik.common.ui.activity.SmartDeskActivity;
import com.bravavik.common.ui.activity.SmartDeskSittingActivity;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.wheelview.LoopView;
import com.bravavik.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** The camera's device options: PTZ (tracking, cruise), more settings (scheduled restart), sitting posture, network speed. */
@RunWith(RobolectricTestRunner.class)
public class CameraDeviceOptionsTest {
    /**
     * Each test assigns this before anything else, and tearDown stops it after every test.
     */
    private CameraRig rig;

    /**
     * System properties live for the whole JVM, so the proxy settings made by the network speed
     * test are cleared here; otherwise later tests' HTTP would go to a port whose server has been
     * stopped.
     */
    @After
    public void tearDown() throws Exception {
        rig.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The phone's count of the app's traffic (Robolectric keeps none): the bytes of the files the stand-in received and served. */
    @Implements(TrafficStats.class)
    public static class Traffic {
        /**
         * Robolectric calls the shadow methods statically, with no instance, so the server has to
         * be reachable through this field; it must be set before the speed page reads traffic.
         */
        static BackendServer backend;

        @Implementation
        protected static long getUidTxBytes(int uid) {
            // The uid argument is ignored, so every uid reports the same count; upload traffic is
            // what the server received.
            return backend.received.get();
        }

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return backend.served.get();
        }
    }

    /**
     * Clicks the entry row on the settings page, then waits through TestApp.open for the activity
     * of the given type that the click started, and returns it.
     */
    private static <T extends Activity> T open(CameraSettingsActivity settings, int entry, Class<T> type) throws Exception {
        CameraRig.click(settings.findViewById(entry));
        return TestApp.open(settings, type);
    }

    /**
     * The id must name an EntryView, or the cast throws ClassCastException.
     */
    private static boolean checked(Activity screen, int entry) {
        return ((EntryView) screen.findViewById(entry)).getSwitchChecked();
    }

    @Test
    public void trackingAndCruiseAreKeptOneAtATimeAndShownOnReopening() throws Exception {
        // The rig takes alternating field name and value pairs that seed the camera's fields.
        rig = new CameraRig("device_type", "QT2");
        CameraSettingsActivity settings = rig.settings();
        PtzSettingActivity ptz = open(settings, R.id.ev_device_setting_ptz, PtzSettingActivity.class);
        CameraRig.toggle(ptz, R.id.ev_ptz_cruise);
        // The switch is awaited before the field is asserted, so the assertion runs after the app
        // has handled its answer.
        TestApp.waitFor(() -> checked(ptz, R.id.ev_ptz_cruise));
        assertEquals("1", rig.device.get("cruise"));
        CameraRig.toggle(ptz, R.id.ev_ptz_tracking); // cruise is on: one at a time
        TestApp.toastShows(ptz.getString(R.string.global_one_function_a_time));
        // The refused toggle must send nothing: the rig was built without this field, so any write
        // would add the key.
        assertFalse(rig.device.containsKey("move_track_switch"));
        CameraRig.toggle(ptz, R.id.ev_ptz_cruise);
        TestApp.waitFor(() -> !checked(ptz, R.id.ev_ptz_cruise));
        assertEquals("0", rig.device.get("cruise"));
        CameraRig.toggle(ptz, R.id.ev_ptz_tracking);
        // String.valueOf lets the check pass whether the field is stored as a number or as a
        // string.
        TestApp.waitFor(() -> "1".equals(String.valueOf(rig.device.get("move_track_switch"))));
        ptz.finish();

        // The page is finished and opened again, so the new instance must read both switches back
        // from the device.
        PtzSettingActivity again = open(settings, R.id.ev_device_setting_ptz, PtzSettingActivity.class);
        TestApp.waitFor(() -> checked(again, R.id.ev_ptz_tracking));
        assertFalse(checked(again, R.id.ev_ptz_cruise));
    }

    @Test
    public void scheduledRestartIsKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig("device_type", "ZS-4G", "light_switch", "1");
        // The Map.of values are copied into a mutable map because the app's writes change switch,
        // time and cycle in place; the test keeps this reference to assert on them. A cycle of
        // "1111111" has all seven days on.
        Map<String, Object> reboot = new LinkedHashMap<>(Map.of("switch", 0, "time", "0300", "cycle", "1111111"));
        rig.device.put("device_auto_reboot", reboot); // a camera that restarts on a schedule
        CameraSettingsActivity settings = rig.settings();
        // The warm light switch reflects the seeded light_switch "1", so the settings page has
        // read its fields before More opens.
        TestApp.waitFor(() -> checked(settings, R.id.ev_device_setting_warm_light)); // its answer came
        MoreSettingActivity more = open(settings, R.id.ev_device_setting_more, MoreSettingActivity.class);
        EntryView time = more.findViewById(R.id.ev_schedule_time);
        // The stored time "0300" is shown as "03:00".
        TestApp.waitFor(() -> "03:00".equals(time.getRightText()));
        assertFalse(time.isShown()); // off: the schedule's rows folded away
        CameraRig.toggle(more, R.id.ev_schedule_restarts);
        TestApp.waitFor(() -> checked(more, R.id.ev_schedule_restarts) && time.isShown());
        assertEquals("1", String.valueOf(reboot.get("switch")));
        CameraRig.click(time);
        // The picker is the latest dialog, opened by the time row; wheel positions 7 and 30 pick
        // 07:30, which is sent as "0730".
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LoopView) picker.findViewById(R.id.lv_dialog_1)).setCurrentPosition(7);
        ((LoopView) picker.findViewById(R.id.lv_dialog_2)).setCurrentPosition(30);
        CameraRig.click(picker.findViewById(R.id.tv_dialog_positive));
        TestApp.waitFor(() -> "07:30".equals(time.getRightText()));
        assertEquals("0730", reboot.get("time"));
        CheckBox sunday = more.findViewById(R.id.timerChooseWeekSun);
        sunday.setPressed(true); // a finger's tap
        // The click unchecks Sunday, and the cycle goes from "1111111" to "0111111", so Sunday is
        // the first character of the string.
        CameraRig.click(sunday);
        TestApp.waitFor(() -> "0111111".equals(reboot.get("cycle")));
        TestApp.loaded(); // the answer's end closes the latest dialog, a confirm dialog too
        CameraRig.click(more.findViewById(R.id.setting_restart_bt));
        // Accepting the restart confirmation makes the device record a set_reboot key.
        CameraRig.confirm();
        TestApp.waitFor(() -> rig.device.containsKey("set_reboot"));
        more.finish();

        MoreSettingActivity again = open(settings, R.id.ev_device_setting_more, MoreSettingActivity.class);
        TestApp.waitFor(() -> "07:30".equals(((EntryView) again.findViewById(R.id.ev_schedule_time)).getRightText()));
        assertTrue(checked(again, R.id.ev_schedule_restarts));
        // On reopening, Sunday is read back unchecked from the cycle "0111111".
        assertFalse(((CheckBox) again.findViewById(R.id.timerChooseWeekSun)).isChecked());
    }

    @Test
    public void sittingPostureIsKeptOnceRegisteredAndShownOnReopening() throws Exception {
        // A posture_ns of "0" stands for no registered posture in this test, and posture_switch
        // starts off.
        rig = new CameraRig("device_type", "SD1", "posture_ns", "0", "posture_switch", "0");
        // This sitting page is reached from the desk page opened off the home screen, not through
        // rig.settings().
        TestApp.tapDevice(rig.logIn(), CameraRig.CAM);
        SmartDeskActivity desk = TestApp.open(rig.home, SmartDeskActivity.class);
        Thread.sleep(1000); // the settings open a second after the last tap (ClickUtils2.isFastDoubleClick, by the wall clock)
        CameraRig.click(desk.findViewById(R.id.NavBar_RightFirst));
        CameraSettingsActivity settings = TestApp.open(desk, CameraSettingsActivity.class);
        SmartDeskSittingActivity sitting = open(settings, R.id.camera_settings_Sitting_lay, SmartDeskSittingActivity.class);
        // The hint toast appears on opening while no posture is registered.
        TestApp.toastShows(sitting.getString(R.string.desk_hint_register_standard_position));
        CameraRig.toggle(sitting, R.id.smart_sitting); // no posture registered: nothing is sent
        sitting.finish();
        // Checked after finish: the toggle on the unregistered page left posture_switch at "0".
        assertEquals("0", rig.device.get("posture_switch"));

        // The field is changed between openings, and the next page reads it when it opens.
        rig.device.put("posture_ns", "1"); // the posture registered at the desk
        SmartDeskSittingActivity registered = open(settings, R.id.camera_settings_Sitting_lay, SmartDeskSittingActivity.class);
        String shown = registered.getString(R.string.desk_setting_registered);
        // The "registered" text confirms the page has read posture_ns "1" before the toggle is
        // sent.
        TestApp.waitFor(() -> shown.equals(((EntryView) registered.findViewById(R.id.smart_sitting_register)).getRightText()));
        CameraRig.toggle(registered, R.id.smart_sitting);
        TestApp.waitFor(() -> "1".equals(String.valueOf(rig.device.get("posture_switch"))));
        registered.finish();

        SmartDeskSittingActivity again = open(settings, R.id.camera_settings_Sitting_lay, SmartDeskSittingActivity.class);
        TestApp.waitFor(() -> checked(again, R.id.smart_sitting));
    }

    @Test
    @Config(shadows = Traffic.class)
    public void networkSpeedIsMeasuredAgainstTheServer() throws Exception {
        rig = new CameraRig();
        Traffic.backend = rig.test.backend;
        // 4 << 20 is 4,194,304 zero bytes (4 MiB), served at the speed test's download path.
        rig.test.backend.files.put("/apk/speedtest_update.apk", new byte[4 << 20]); // the file the test downloads
        System.setProperty("http.proxyHost", "127.0.0.1"); // the phone's network reaches other hosts through the stand-in
        // For a base URL ending in ":port", the greedy ".*:" removes everything up to the last
        // colon and leaves the port digits.
        System.setProperty("http.proxyPort", rig.test.backend.baseUrl().replaceAll(".*:", ""));
        NetworkSpeedActivity speed = open(rig.settings(), R.id.network_speed_lay, NetworkSpeedActivity.class);
        CameraRig.click(speed.findViewById(R.id.speed_btn));
        // The result layout only becomes visible once the measurement has finished.
        TestApp.waitFor(() -> speed.findViewById(R.id.text_lay).getVisibility() == View.VISIBLE);
        // The upload body must have exactly the size of the app's own package file.
        assertEquals(new File(speed.getPackageResourcePath()).length(), rig.test.backend.files.get("/api/upload").length); // the app's package went up
        // The server served only the download file, exactly 4 MiB.
        assertEquals(4 << 20, rig.test.backend.served.get());
        // The speed figure must be plain digits, or parseLong throws NumberFormatException.
        long figure = Long.parseLong(((TextView) speed.findViewById(R.id.speed_tv)).getText().toString());
        // The figure is bounded by the kilobytes the server received; for example, 10,240,000
        // bytes received caps it at 10,000.
        assertTrue(figure > 0 && figure <= rig.test.backend.received.get() / 1024);
    }
}
