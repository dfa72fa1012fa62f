/*
 * Robolectric tests of the camera's detection, volume and voice message pages. Each test opens a
 * page from rig.settings() and changes a value. It then waits until the device's fields or the
 * backend's voice_msgs table hold that value, and reopens the page from the same settings screen
 * to check that the value is shown.
 */
package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.AddVoiceMessageActivity;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.DetectionNotifyActivity;
import com.bravavik.common.ui.activity.SettingVolumeActivity;
import com.bravavik.common.ui.activity.VoiceMessageActivity;
import com.bravavik.common.widget.EntryView;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The camera's detection, alarm and device options: each value set is kept and shown again. */
@RunWith(RobolectricTestRunner.class)
public class CameraOptionsTest {
    /**
     * Each test assigns this first, and tearDown stops it after every test.
     */
    private CameraRig rig;

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void motionDetectionAndItsNotificationAreKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig("device_type", "Q1P"); // a camera with motion detection
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_detect));
        DetectionNotifyActivity detection = TestApp.open(settings, DetectionNotifyActivity.class);
        EntryView motion = detection.findViewById(R.id.ev_move_detection);
        // The toggle runs only after the page's read command has been logged and the main looper
        // drained.
        TestApp.waitFor(() -> rig.test.backend.table("commands").size() > 0); // the page read the switches
        TestApp.idle();
        CameraRig.toggle(detection, R.id.ev_move_detection);
        // Only the first character of the field is checked, so anything that follows the flag does
        // not matter.
        TestApp.waitFor(() -> String.valueOf(rig.device.get("move_check_switch")).startsWith("1"));
        CameraRig.toggle(detection, R.id.ev_move_notify);
        TestApp.waitFor(() -> "1".equals(String.valueOf(rig.device.get("move_push"))));
        detection.finish();

        CameraRig.click(settings.findViewById(R.id.ev_device_setting_detect));
        DetectionNotifyActivity again = TestApp.open(settings, DetectionNotifyActivity.class);
        EntryView motionAgain = again.findViewById(R.id.ev_move_detection);
        TestApp.waitFor(motionAgain::getSwitchChecked);
        // Both switches on the reopened page must come back on from the device's fields.
        TestApp.waitFor(((EntryView) again.findViewById(R.id.ev_move_notify))::getSwitchChecked);
    }

    @Test
    public void volumeIsKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig("device_type", "Q3"); // a Q camera's settings offer the volume
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_volume));
        SettingVolumeActivity volume = TestApp.open(settings, SettingVolumeActivity.class);
        IndicatorSeekBar intercom = volume.findViewById(R.id.isk_volume_intercom);
        // The main looper is drained before the drag.
        TestApp.idle();
        CameraRig.drag(intercom, 0.5f);
        // The progress that results from dragging to half the bar is read back rather than
        // assumed, and is what the device must hold as volume_number.
        int set = intercom.getProgress();
        TestApp.waitFor(() -> String.valueOf(set).equals(String.valueOf(rig.device.get("volume_number"))));
        volume.finish();

        CameraRig.click(settings.findViewById(R.id.ev_device_setting_volume));
        IndicatorSeekBar again = TestApp.open(settings, SettingVolumeActivity.class).findViewById(R.id.isk_volume_intercom);
        TestApp.waitFor(() -> again.getProgress() == set);
        // A positive value rules out a pass where both the stored and the shown volume stay at
        // zero.
        assertTrue(set > 0);
    }

    @Test
    public void aTextMessageIsKeptAndListedOnReopening() throws Exception {
        rig = new CameraRig();
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_voice_msg));
        VoiceMessageActivity messages = TestApp.open(settings, VoiceMessageActivity.class);
        CameraRig.click(messages.findViewById(R.id.NavBar_RightFirst));
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        // The kinds dialog has two rows, and position 0 is the text kind.
        CameraRig.click(CameraRig.rows(kinds, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_ios)); // text
        AddVoiceMessageActivity add = TestApp.open(messages, AddVoiceMessageActivity.class);
        ((TextView) add.findViewById(R.id.tv_edit_msg_text)).setText("Dinner is ready");
        CameraRig.click(add.findViewById(R.id.NavBar_RightText)); // no title: not saved
        // The save without a title sent nothing, so the table stays empty.
        assertTrue(rig.test.backend.table("voice_msgs").isEmpty());
        ((TextView) add.findViewById(R.id.et_input_title)).setText("Dinner");
        CameraRig.click(add.findViewById(R.id.NavBar_RightText));
        // With a title, the save finishes the page once it succeeds.
        TestApp.waitFor(add::isFinishing);
        assertEquals("Dinner is ready", rig.test.backend.table("voice_msgs").get(0).get("content"));

        messages.finish();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_voice_msg));
        // The reopened list has one row, and it shows the message's title, "Dinner", not its
        // content.
        RecyclerView list = CameraRig.rows(TestApp.open(settings, VoiceMessageActivity.class).findViewById(R.id.recycle_list), 1);
        assertEquals("Dinner", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_msg_content)).getText().toString());
    }
}
