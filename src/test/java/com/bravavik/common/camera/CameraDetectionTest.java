/*
 * Drives the camera and video lock detection pages through a CameraRig: a value is changed on a
 * child page, the test polls until the rig's device map holds it, then reopens the page and checks
 * its label, switch or mark. Child pages open with TestApp.open; back() closes one and hands its
 * result to the caller by hand, since Robolectric passes no activity results between activities
 * itself. detection() returns only once the sensitivity row has text, so tests tap a page whose
 * rows are filled. The rig field lives for one test and is stopped in tearDown.
 */
package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.AlarmActivity;
import com.bravavik.common.ui.activity.AlarmPlanActivity;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.DetectionAreaActivity;
import com.bravavik.common.ui.activity.DetectionNotifyActivity;
import com.bravavik.common.ui.activity.DeviceSwitchActivity;
import com.bravavik.common.ui.activity.HumanBodyNotifyActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.ui.activity.LockSettingsActivity;
import com.bravavik.common.ui.activity.SelResponseRateActivity;
import com.bravavik.common.ui.activity.SensitiveActivity;
import com.bravavik.common.widget.EntryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The detection settings' own pages: sensitivity, auto alarm and its sound, the detection area. */
@RunWith(RobolectricTestRunner.class)
public class CameraDetectionTest {
    private CameraRig rig;

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    private DetectionNotifyActivity detection(CameraSettingsActivity settings) throws Exception {
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_detect));
        DetectionNotifyActivity detection = TestApp.open(settings, DetectionNotifyActivity.class);
        // Polls until the sensitivity row has any text, then idles so other posted work also runs.
        TestApp.waitFor(() -> !String.valueOf(right(detection, R.id.ev_move_sensitive)).isEmpty()); // the reads landed
        TestApp.idle();
        return detection;
    }

    private static String right(Activity page, int id) {
        // Reads the row through getRightText, the label where this page shows the current value.
        return ((EntryView) page.findViewById(id)).getRightText();
    }

    /** The child page closes and its caller takes its result. */
    private static void back(Activity caller, Activity page) {
        // onBackPressed sets the page's result and closes it.
        page.onBackPressed();
        // The page's own start intent stands for the request, and its result code and data go back
        // to the caller.
        shadowOf(caller).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        TestApp.idle();
    }

    @Test
    public void sensitivityAndAutoAlarmWithItsSoundAreKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig();
        CameraSettingsActivity settings = rig.settings();
        DetectionNotifyActivity detection = detection(settings);
        CameraRig.click(detection.findViewById(R.id.ev_move_sensitive));
        SensitiveActivity sensitive = TestApp.open(detection, SensitiveActivity.class);
        CameraRig.click(sensitive.findViewById(R.id.tv_sensitive_high));
        // High is stored as move_sensitive 3 and shown as "High" once back on the detection page.
        TestApp.waitFor(() -> "3".equals(String.valueOf(rig.device.get("move_sensitive"))));
        back(detection, sensitive);
        assertEquals("High", right(detection, R.id.ev_move_sensitive));

        CameraRig.click(detection.findViewById(R.id.ev_auto_alarm));
        DeviceSwitchActivity alarm = TestApp.open(detection, DeviceSwitchActivity.class);
        CameraRig.toggle(alarm, R.id.ev_lock_switch);
        // Auto alarm on stores alarm_auto 1; the sound row becomes visible only after that.
        TestApp.waitFor(() -> "1".equals(String.valueOf(rig.device.get("alarm_auto"))));
        TestApp.waitFor(() -> alarm.findViewById(R.id.auto_alarm_voice).getVisibility() == View.VISIBLE);
        CameraRig.click(alarm.findViewById(R.id.auto_alarm_voice));
        RecyclerView sounds = CameraRig.rows(ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions), 2);
        CameraRig.click(sounds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_ios)); // the dog
        // The second sound in the dialog is stored as an alarm_url ending in dog.mp3.
        TestApp.waitFor(() -> String.valueOf(rig.device.get("alarm_url")).endsWith("dog.mp3"));
        back(detection, alarm);
        TestApp.waitFor(() -> "On".equals(right(detection, R.id.ev_auto_alarm)));
        detection.finish();

        DetectionNotifyActivity again = detection(settings);
        TestApp.waitFor(() -> "High".equals(right(again, R.id.ev_move_sensitive)) && "On".equals(right(again, R.id.ev_auto_alarm)));
        CameraRig.click(again.findViewById(R.id.ev_auto_alarm));
        DeviceSwitchActivity alarmAgain = TestApp.open(again, DeviceSwitchActivity.class);
        TestApp.waitFor(((EntryView) alarmAgain.findViewById(R.id.ev_lock_switch))::getSwitchChecked);
        // The kept dog.mp3 sound is labelled "Alarm on forced opening" on this page.
        assertEquals("Alarm on forced opening", right(alarmAgain, R.id.auto_alarm_voice));
    }

    @Test
    public void aDetectionAreaIsKeptOnceDrawnNotBefore() throws Exception {
        rig = new CameraRig("device_type", "Q3");
        CameraSettingsActivity settings = rig.settings();
        DetectionNotifyActivity detection = detection(settings);
        CameraRig.click(detection.findViewById(R.id.ev_detection_rect));
        DetectionAreaActivity area = TestApp.open(detection, DetectionAreaActivity.class);
        // The first tap on the right nav text enters edit mode, the second saves.
        CameraRig.click(area.findViewById(R.id.NavBar_RightText)); // edit
        CameraRig.click(area.findViewById(R.id.NavBar_RightText)); // save, no area drawn
        // Saving with no area drawn gives a toast and writes nothing.
        TestApp.toastShows("Select at least one detection area");
        assertFalse(rig.device.containsKey("detection_area"));

        View grid = area.findViewById(R.id.coordinator);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A drag from (1, 1) to the middle of the grid; the test expects it kept as sx 0.0 and
            // ex 50.0.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 1 : grid.getWidth() / 2f,
                    action == MotionEvent.ACTION_DOWN ? 1 : grid.getHeight() / 2f, 0));
        }
        CameraRig.click(area.findViewById(R.id.NavBar_RightText)); // save
        TestApp.waitFor(() -> rig.device.get("detection_area") instanceof List);
        Map<?, ?> kept = (Map<?, ?>) ((List<?>) rig.device.get("detection_area")).get(0);
        assertEquals("0.0", kept.get("sx"));
        assertEquals("50.0", kept.get("ex"));
    }

    /** A stored area is read on opening and saved again as it is, with no new drag. */
    @Test
    public void aStoredDetectionAreaIsKeptWhenSavedUnchanged() throws Exception {
        rig = new CameraRig("device_type", "Q3");
        List<Map<String, String>> stored = List.of(Map.of("sx", "10.0", "sy", "20.0", "ex", "50.0", "ey", "60.0"));
        rig.device.put("detection_area", stored);
        DetectionNotifyActivity detection = detection(rig.settings());
        CameraRig.click(detection.findViewById(R.id.ev_detection_rect));
        DetectionAreaActivity area = TestApp.open(detection, DetectionAreaActivity.class);
        // Waits until the page has sent a command that reads detection_area from the device.
        TestApp.waitFor(() -> List.copyOf(rig.test.backend.table("commands")).stream().anyMatch(c -> "detection_area".equals(c.get("VALUE"))));
        Thread.sleep(1000); // the read's answer lands
        CameraRig.click(area.findViewById(R.id.NavBar_RightText)); // edit
        CameraRig.click(area.findViewById(R.id.NavBar_RightText)); // save
        // Waits for a different list object, then compares contents: the area was written again
        // with the same values.
        TestApp.waitFor(() -> rig.device.get("detection_area") != stored);
        assertEquals(stored, rig.device.get("detection_area"));
    }

    @Test
    public void aCamerasAlarmPlansAreListed() throws Exception {
        rig = new CameraRig("device_type", "RA2");
        // A plan from 22:00 to 06:00 is listed as "22:00-06:00".
        rig.test.backend.table("camera_plans").add(new HashMap<>(Map.of("device_id", CameraRig.CAM, "name", "Nights", "begin", "22:00", "end", "06:00")));
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.camera_settings_notifi_lay));
        AlarmActivity alarm = TestApp.open(settings, AlarmActivity.class);
        CameraRig.click(alarm.findViewById(R.id.alarm_plan_lay));
        AlarmPlanActivity plans = TestApp.open(alarm, AlarmPlanActivity.class);
        RecyclerView list = plans.findViewById(R.id.plan_list);
        TestApp.waitFor(() -> "Nights".equals(rowText(list, R.id.user_name)));
        assertEquals("22:00-06:00", rowText(list, R.id.voice_time));
    }

    private AlarmActivity alarm(CameraSettingsActivity settings) throws Exception {
        CameraRig.click(settings.findViewById(R.id.camera_settings_notifi_lay));
        return TestApp.open(settings, AlarmActivity.class);
    }

    /**
     * On the alarm page close_iv, open_iv and notifi_switch are CompoundButtons, read through
     * isChecked.
     */
    private static boolean checked(Activity page, int id) {
        return ((CompoundButton) page.findViewById(id)).isChecked();
    }

    @Test
    public void aCameraArmedWithItsPushOnIsKeptAndShownOnReopening() throws Exception {
        // push_status 1 shows as close_iv checked; opening and turning the push on give
        // push_status 2 and move_push 1.
        rig = new CameraRig("push_status", "1", "move_push", "0");
        CameraSettingsActivity settings = rig.settings();
        AlarmActivity alarm = alarm(settings);
        TestApp.waitFor(() -> checked(alarm, R.id.close_iv)); // kept closed
        CameraRig.click(alarm.findViewById(R.id.open_iv));
        CameraRig.click(alarm.findViewById(R.id.notifi_switch));
        TestApp.waitFor(() -> "2".equals(String.valueOf(rig.device.get("push_status"))) && "1".equals(String.valueOf(rig.device.get("move_push"))));
        alarm.finish();

        AlarmActivity again = alarm(settings);
        TestApp.waitFor(() -> checked(again, R.id.open_iv) && checked(again, R.id.notifi_switch));
        assertFalse(checked(again, R.id.close_iv));
    }

    private static String rowText(RecyclerView list, int id) {
        // Returns null until the first row is laid out and holds a TextView with that id, so
        // waitFor keeps polling instead of throwing.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        View text = row == null ? null : row.itemView.findViewById(id);
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }

    private HumanBodyNotifyActivity lockDetection(LockSettingsActivity settings) throws Exception {
        CameraRig.click(settings.findViewById(R.id.ev_detection_notify));
        return TestApp.open(settings, HumanBodyNotifyActivity.class);
    }

    @Test
    public void aVideoLocksSensitivityIsKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig("device_type", "I10M", "pri_switch", "1"); // detection on (its rows show); an F3-series lock's settings offer no detection
        TestApp.tapDevice(rig.logIn(), CameraRig.CAM);
        DeviceInfoActivity live = TestApp.open(rig.home, DeviceInfoActivity.class);
        CameraRig.click(live.findViewById(R.id.NavBar_RightFirst));
        LockSettingsActivity settings = TestApp.open(live, LockSettingsActivity.class);
        HumanBodyNotifyActivity detection = lockDetection(settings);
        CameraRig.click(detection.findViewById(R.id.ev_set_sensitivity));
        SelResponseRateActivity rate = TestApp.open(detection, SelResponseRateActivity.class);
        CameraRig.click(rate.findViewById(R.id.ev_middle_rate));
        // Picking a rate closes the page; medium is stored as move_sensitive 2.
        TestApp.waitFor(rate::isFinishing);
        assertEquals("2", String.valueOf(rig.device.get("move_sensitive")));
        detection.finish();

        HumanBodyNotifyActivity again = lockDetection(settings);
        // The reopened detection page labels move_sensitive 2 "Medium sensitivity".
        TestApp.waitFor(() -> "Medium sensitivity".equals(right(again, R.id.ev_set_sensitivity)));
        CameraRig.click(again.findViewById(R.id.ev_set_sensitivity));
        SelResponseRateActivity rateAgain = TestApp.open(again, SelResponseRateActivity.class);
        // The right icon marks the kept rate: hidden on low, shown on medium.
        assertEquals(View.GONE, rateAgain.findViewById(R.id.ev_low_rate).findViewById(R.id.ivRightIcon).getVisibility());
        assertEquals(View.VISIBLE, rateAgain.findViewById(R.id.ev_middle_rate).findViewById(R.id.ivRightIcon).getVisibility());
    }
}
