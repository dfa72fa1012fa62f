package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.DetectionNotifyActivity;
import com.bravavik.common.ui.activity.SettingVolumeActivity;
import com.bravavik.common.widget.EntryView;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's detection, alarm and device options: each value set is kept and shown again. */
@RunWith(RobolectricTestRunner.class)
public class CameraOptionsTest {
    private CameraRig rig;

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void motionDetectionAndItsNotificationAreKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig();
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_detect));
        DetectionNotifyActivity detection = TestApp.open(settings, DetectionNotifyActivity.class);
        EntryView motion = detection.findViewById(R.id.ev_move_detection);
        TestApp.waitFor(() -> rig.test.backend.table("commands").size() > 0); // the page read the switches
        TestApp.idle();
        CameraRig.toggle(detection, R.id.ev_move_detection);
        TestApp.waitFor(() -> String.valueOf(rig.device.get("move_check_switch")).startsWith("1"));
        CameraRig.toggle(detection, R.id.ev_move_notify);
        TestApp.waitFor(() -> "1".equals(String.valueOf(rig.device.get("move_push"))));
        detection.finish();

        CameraRig.click(settings.findViewById(R.id.ev_device_setting_detect));
        DetectionNotifyActivity again = TestApp.open(settings, DetectionNotifyActivity.class);
        EntryView motionAgain = again.findViewById(R.id.ev_move_detection);
        TestApp.waitFor(motionAgain::getSwitchChecked);
        TestApp.waitFor(((EntryView) again.findViewById(R.id.ev_move_notify))::getSwitchChecked);
    }

    @Test
    public void volumeIsKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig();
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_volume));
        SettingVolumeActivity volume = TestApp.open(settings, SettingVolumeActivity.class);
        IndicatorSeekBar intercom = volume.findViewById(R.id.isk_volume_intercom);
        TestApp.idle();
        CameraRig.drag(intercom, 0.5f);
        int set = intercom.getProgress();
        TestApp.waitFor(() -> String.valueOf(set).equals(String.valueOf(rig.device.get("volume_number"))));
        volume.finish();

        CameraRig.click(settings.findViewById(R.id.ev_device_setting_volume));
        IndicatorSeekBar again = TestApp.open(settings, SettingVolumeActivity.class).findViewById(R.id.isk_volume_intercom);
        TestApp.waitFor(() -> again.getProgress() == set);
        assertTrue(set > 0);
    }
}
