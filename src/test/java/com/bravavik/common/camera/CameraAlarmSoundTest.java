/*
 * Drives the camera and video lock alarm, sound and temperature pages through a CameraRig, and
 * checks that each choice reaches the rig's device map and shows again when the page is reopened.
 * Each test builds its own rig with starting device values, walks from the settings or live view
 * with CameraRig.click and TestApp.open, and polls with TestApp.waitFor until the device map or
 * the screen holds the expected value instead of asserting at once. The tests share only the rig
 * field, which tearDown stops after each one. Small helpers read an EntryView row's label or
 * switch, set the wheel pickers, and hand a chosen broadcast type back to its caller as an
 * activity result.
 */
package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ctrl.CosUploader;
import com.bravavik.common.service.PM3RecordingService;
import com.bravavik.common.ui.activity.AutoAlarmActivity;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.DetectionNotifyActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.ui.activity.HumanBodyNotifyActivity;
import com.bravavik.common.ui.activity.LockSettingsActivity;
import com.bravavik.common.ui.activity.MusicActivity;
import com.bravavik.common.ui.activity.SelectTemperaTTSActivity;
import com.bravavik.common.ui.activity.SoundLightAlarmActivity;
import com.bravavik.common.ui.activity.SoundLightPeriodContentActivity;
import com.bravavik.common.ui.activity.TemperaDetectionNotifyActivity;
import com.bravavik.common.utils.FileUtils2;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.wheelview.LoopView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The camera's detection, alarm and sound pages: each value set is kept and shown again on reopening. */
@RunWith(RobolectricTestRunner.class)
public class CameraAlarmSoundTest {
    /**
     * The running test's rig; each test assigns it on its first line, and tearDown stops it.
     */
    private CameraRig rig;

    /**
     * JUnit makes a new instance for each test, so the rig stopped here is always the one this
     * test built.
     */
    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    /**
     * The right-hand label of an EntryView row, where these pages show a setting's current value;
     * tests compare it with string resources or literals such as "08:30-18:00".
     */
    private static String right(Activity page, int entry) {
        return ((EntryView) page.findViewById(entry)).getTvRightMore().getText().toString();
    }

    /**
     * The switch state of an EntryView row, checked after reopening to see that a toggle came back
     * on.
     */
    private static boolean checked(Activity page, int entry) {
        return ((EntryView) page.findViewById(entry)).getSwitchChecked();
    }

    /** A video lock's settings, as its live view's settings button opens them. */
    private LockSettingsActivity lockSettings() throws Exception {
        // The live view comes from tapping the camera on the home page and the lock settings from
        // its first right nav button, so each call builds a new chain of pages.
        TestApp.tapDevice(rig.home, CameraRig.CAM);
        DeviceInfoActivity live = TestApp.open(rig.home, DeviceInfoActivity.class);
        CameraRig.click(live.findViewById(R.id.NavBar_RightFirst));
        return TestApp.open(live, LockSettingsActivity.class);
    }

    @Test
    public void lockDetectionAndItsAutoAlarmSoundAreKeptAndShownOnReopening() throws Exception {
        // pri_switch starts at 0, so the settings row first reads global_closed; after the move
        // detection toggle the test expects 3 in the device map.
        rig = new CameraRig("device_type", "I9M", "pri_switch", "0");
        rig.logIn();
        LockSettingsActivity settings = lockSettings();
        // Waits for the closed label first, so the tap lands on a page already filled from the
        // device.
        TestApp.waitFor(() -> right(settings, R.id.ev_detection_notify).equals(settings.getString(R.string.global_closed)));
        CameraRig.click(settings.findViewById(R.id.ev_detection_notify));
        HumanBodyNotifyActivity detection = TestApp.open(settings, HumanBodyNotifyActivity.class);
        TestApp.waitFor(() -> right(detection, R.id.ev_auto_alarm_notify).equals(detection.getString(R.string.global_closed)));
        CameraRig.toggle(detection, R.id.ev_move_detection);
        TestApp.waitFor(() -> "3".equals(String.valueOf(rig.device.get("pri_switch"))));

        CameraRig.click(detection.findViewById(R.id.ev_auto_alarm_notify));
        AutoAlarmActivity alarm = TestApp.open(detection, AutoAlarmActivity.class);
        CameraRig.toggle(alarm, R.id.auto_alarm);
        // Turning auto alarm on stores a default stay_voice ending in alarm.mp3 before any sound
        // is picked.
        TestApp.waitFor(() -> String.valueOf(rig.device.get("stay_voice")).endsWith("alarm.mp3"));
        CameraRig.click(alarm.findViewById(R.id.auto_alarm_voice));
        // The click opens the sound list dialog, so the latest dialog is that list.
        RecyclerView sounds = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        // Adapter position 1 is the second sound in the list; the test expects stay_voice to end
        // in dog.mp3 after it is tapped.
        CameraRig.click(CameraRig.rows(sounds, 2).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_ios)); // the dog
        TestApp.waitFor(() -> String.valueOf(rig.device.get("stay_voice")).endsWith("dog.mp3"));

        // Reopening goes through the live view again, so the values shown come from the device and
        // not from the pages still held.
        LockSettingsActivity again = lockSettings();
        // Now global_opened2, since pri_switch is no longer 0.
        TestApp.waitFor(() -> right(again, R.id.ev_detection_notify).equals(again.getString(R.string.global_opened2)));
        CameraRig.click(again.findViewById(R.id.ev_detection_notify));
        HumanBodyNotifyActivity detectionAgain = TestApp.open(again, HumanBodyNotifyActivity.class);
        TestApp.waitFor(() -> checked(detectionAgain, R.id.ev_move_detection));
        TestApp.waitFor(() -> right(detectionAgain, R.id.ev_auto_alarm_notify).equals(detectionAgain.getString(R.string.global_opened2)));
        CameraRig.click(detectionAgain.findViewById(R.id.ev_auto_alarm_notify));
        AutoAlarmActivity alarmAgain = TestApp.open(detectionAgain, AutoAlarmActivity.class);
        // Switch and sound label are checked in one poll, as they may fill at different moments.
        TestApp.waitFor(() -> checked(alarmAgain, R.id.auto_alarm)
                && alarmAgain.getString(R.string.lock_alarm_dog).equals(right(alarmAgain, R.id.auto_alarm_voice)));
    }

    @Test
    public void pacifyingMusicIsKeptAndMarkedOnReopening() throws Exception {
        rig = new CameraRig("device_type", "Q1P", "cry_check_switch", "1");
        // HashMap wraps the Map.of literal, since Map.of maps are immutable; the test expects the
        // rows listed in the order added, so position 1 is Rain with id 8.
        rig.test.backend.table("musics").add(new HashMap<>(Map.of("id", "7", "name", "Lullaby", "url", "http://127.0.0.1/l.mp3")));
        rig.test.backend.table("musics").add(new HashMap<>(Map.of("id", "8", "name", "Rain", "url", "http://127.0.0.1/r.mp3")));
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_detect));
        DetectionNotifyActivity detection = TestApp.open(settings, DetectionNotifyActivity.class);
        CameraRig.click(detection.findViewById(R.id.ev_music));
        MusicActivity music = TestApp.open(detection, MusicActivity.class);
        CameraRig.click(CameraRig.rows(music.findViewById(R.id.recycle_list), 2).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.musicLayout));
        // Picking a track writes both its id and its name to the device.
        TestApp.waitFor(() -> "8".equals(String.valueOf(rig.device.get("cry_play_id"))));
        assertEquals("Rain", rig.device.get("cry_play_name"));
        // Finishing the list makes the next tap open a new MusicActivity that has to read the kept
        // track.
        music.finish();

        CameraRig.click(detection.findViewById(R.id.ev_music));
        RecyclerView again = CameraRig.rows(TestApp.open(detection, MusicActivity.class).findViewById(R.id.recycle_list), 2);
        // The choose mark shows only on the kept track's row; row 0, Lullaby, must not show it.
        assertEquals(View.VISIBLE, again.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chooseMusicIv).getVisibility());
        assertFalse(again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chooseMusicIv).isShown());
    }

    /** The time picker of the page's row set to hh:mm and confirmed. */
    private static void pick(Activity page, int row, int hour, int minute) {
        // Wheel positions map straight to values here: hour 8 and minute 30 give "0830" on the
        // device and "08:30" on the row, and 38 on the first wheel gives temp 38.
        CameraRig.click(page.findViewById(row));
        // The row's click opens the picker, so the latest dialog is that picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LoopView) picker.findViewById(R.id.lv_dialog_1)).setCurrentPosition(hour);
        ((LoopView) picker.findViewById(R.id.lv_dialog_2)).setCurrentPosition(minute);
        CameraRig.click(picker.findViewById(R.id.tv_dialog_positive));
    }

    /**
     * One SoundLightPeriodContentActivity serves both the period row and the play content row of
     * the alarm page.
     */
    private SoundLightPeriodContentActivity soundLightPage(SoundLightAlarmActivity alarm, int entry) throws Exception {
        CameraRig.click(alarm.findViewById(entry));
        return TestApp.open(alarm, SoundLightPeriodContentActivity.class);
    }

    /** The sound and light alarm page of a 4G camera, as its settings open it. */
    private SoundLightAlarmActivity soundLightAlarm(CameraSettingsActivity settings) throws Exception {
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_sound_light));
        return TestApp.open(settings, SoundLightAlarmActivity.class);
    }

    @Test
    public void soundLightAlarmItsModeAndPeriodAreKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig("device_type", "ZS-4G");
        CameraSettingsActivity settings = rig.settings();
        SoundLightAlarmActivity alarm = soundLightAlarm(settings);
        // Turning the alarm on stores acousto_alarm_mode 1.
        CameraRig.toggle(alarm, R.id.ev_sound_light_alarm);
        TestApp.waitFor(() -> "1".equals(String.valueOf(rig.device.get("acousto_alarm_mode"))));
        CameraRig.click(alarm.findViewById(R.id.ev_sound_light_mode));
        Dialog modes = ShadowDialog.getLatestDialog();
        ((LoopView) modes.findViewById(R.id.lv_dialog_1)).setCurrentPosition(0); // light
        CameraRig.click(modes.findViewById(R.id.tv_dialog_positive));
        // Wheel position 0 on the mode picker is light, stored as acousto_alarm_mode 3.
        TestApp.waitFor(() -> "3".equals(String.valueOf(rig.device.get("acousto_alarm_mode"))));

        SoundLightPeriodContentActivity period = soundLightPage(alarm, R.id.ev_alarm_period);
        pick(period, R.id.ev_alarm_start_time, 8, 30);
        pick(period, R.id.ev_alarm_end_time, 18, 0);
        // Saving the period sends start and end as hhmm with no colon: 08:30 gives "0830" and
        // 18:00 gives "1800"; the test waits for the end, then expects the start already written.
        CameraRig.click(period.findViewById(R.id.NavBar_RightText));
        TestApp.waitFor(() -> "1800".equals(rig.device.get("acousto_alarm_end")));
        assertEquals("0830", rig.device.get("acousto_alarm_start"));

        // The alarm page is finished and reopened from the settings, so its rows are rebuilt from
        // the device: period "08:30-18:00", alarm on, mode light.
        alarm.finish();
        SoundLightAlarmActivity again = soundLightAlarm(settings);
        TestApp.waitFor(() -> "08:30-18:00".equals(right(again, R.id.ev_alarm_period)) && checked(again, R.id.ev_sound_light_alarm)
                && again.getString(R.string.device_sound_light_mode_light).equals(right(again, R.id.ev_sound_light_mode)));
    }

    /** Killed while recording, the service is never started again without its intent (a sticky restart hands it none). */
    @Test
    public void recordingServiceIsNotRestartedWithoutItsIntent() throws Exception {
        rig = new CameraRig("device_type", "ZS-4G", "acousto_alarm_mode", "1");
        // RECORD_AUDIO is granted up front, as pressing the record button records sound.
        shadowOf(rig.test.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SoundLightPeriodContentActivity content = soundLightPage(soundLightAlarm(rig.settings()), R.id.ev_play_content);
        // Only ACTION_DOWN is sent: recording starts on the press, not on a click.
        content.findViewById(R.id.iv_alarm_record).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TestApp.waitFor(() -> rig.startedService(PM3RecordingService.class) != null);
        Intent started = rig.startedService(PM3RecordingService.class);
        // Robolectric records the start request without running the service, so the test builds it
        // from the same intent and calls onStartCommand itself to read its return value.
        ServiceController<PM3RecordingService> recorder = Robolectric.buildService(PM3RecordingService.class, started).create();
        int restart = recorder.get().onStartCommand(started, 0, 1);
        recorder.destroy();
        // A sticky restart would pass a null intent; not sticky never restarts and redeliver
        // restarts with the intent, so either return passes.
        assertTrue(restart == Service.START_NOT_STICKY || restart == Service.START_REDELIVER_INTENT);
    }

    /** A recording that cannot start (its file can't be written) is reported: the page asks to record again. */
    @Test
    public void aRecordingThatCannotStartGivesThePageBack() throws Exception {
        rig = new CameraRig("device_type", "ZS-4G", "acousto_alarm_mode", "1");
        shadowOf(rig.test.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SoundLightPeriodContentActivity content = soundLightPage(soundLightAlarm(rig.settings()), R.id.ev_play_content);
        content.findViewById(R.id.iv_alarm_record).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TestApp.waitFor(() -> rig.startedService(PM3RecordingService.class) != null);
        // The retry tip is hidden while the recording starts.
        assertFalse(content.findViewById(R.id.tv_alarm_record_tip1).isShown());
        long now = System.currentTimeMillis(); // each file name of the next 10 s is taken by a folder
        // A directory is made for every millisecond of the next 10 000, each named as a recording
        // file, so a recording named record_voice_<ms>.mp3 in that window can't be created as a
        // file.
        for (long t = now; t < now + 10_000; t++) new File(FileUtils2.getDirPath("voice"), "record_voice_" + t + ".mp3").mkdir();
        Robolectric.buildService(PM3RecordingService.class, rig.startedService(PM3RecordingService.class)).create().startCommand(0, 1);
        // The service's failure reaches the page, which shows the tip to record again.
        TestApp.waitFor(() -> content.findViewById(R.id.tv_alarm_record_tip1).isShown());
    }

    @Test
    public void recordedAlarmSoundIsUploadedKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig("device_type", "ZS-4G", "acousto_alarm_mode", "1");
        // The qcloud row supplies the upload bucket "voices", which the kept voice URL later
        // contains.
        rig.test.backend.table("qcloud").add(Map.of("qcloud_bucket", "voices", "qcloud_region", "local"));
        rig.test.backend.table("acousto_sounds").add(Map.of("bell_ring_id", 1, "url", "http://127.0.0.1/bell1.mp3")); // the samples
        rig.test.backend.table("acousto_sounds").add(Map.of("bell_ring_id", 2, "url", "http://127.0.0.1/bell2.mp3"));
        shadowOf(rig.test.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CameraSettingsActivity settings = rig.settings();
        // Recording starts only once the uploader is ready, so the finished recording can be
        // uploaded.
        TestApp.waitFor(CosUploader.getInstance()::isReady);
        SoundLightAlarmActivity alarm = soundLightAlarm(settings);
        SoundLightPeriodContentActivity content = soundLightPage(alarm, R.id.ev_play_content);
        CameraRig.click(content.findViewById(R.id.NavBar_RightText)); // no sound recorded yet: not kept
        TestApp.toastShows(content.getString(R.string.hint_record_voice_first));
        // Neither a device value nor the custom sound icon may appear from a save with nothing
        // recorded.
        assertFalse(rig.device.containsKey("acousto_alarm_voice") || content.findViewById(R.id.iv_alarm_voice_diy).isShown());

        View record = content.findViewById(R.id.iv_alarm_record);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TestApp.waitFor(() -> rig.startedService(PM3RecordingService.class) != null);
        // As in the restart test, the started service is built and run by hand from its start
        // intent.
        ServiceController<PM3RecordingService> recorder = Robolectric.buildService(PM3RecordingService.class,
                rig.startedService(PM3RecordingService.class)).create().startCommand(0, 1);
        Thread.sleep(1200); // the user holds the button: the recording lasts over its 1 s minimum
        // ACTION_UP at 1200 ms ends the press; the page then stops the recording service, as the
        // next assert checks.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(shadowOf(rig.test.app).getNextStoppedService().getComponent().getClassName().endsWith("PM3RecordingService"));
        recorder.destroy();
        TestApp.waitFor(() -> content.findViewById(R.id.iv_alarm_voice_diy).isShown()); // uploaded: the custom sound can be picked
        CameraRig.click(content.findViewById(R.id.NavBar_RightText));
        // Saving the custom sound writes its uploaded URL and acousto_alarm_voice 3.
        TestApp.waitFor(() -> String.valueOf(rig.device.get("acousto_voice_url")).contains("voices"));
        assertEquals("3", String.valueOf(rig.device.get("acousto_alarm_voice")));

        // Reopening the content page from the same alarm page must still offer the custom sound.
        SoundLightPeriodContentActivity contentAgain = soundLightPage(alarm, R.id.ev_play_content);
        TestApp.waitFor(() -> contentAgain.findViewById(R.id.iv_alarm_voice_diy).isShown());
        alarm.finish();
        SoundLightAlarmActivity again = soundLightAlarm(settings);
        // The reopened alarm page labels the play content row device_sound_diy.
        TestApp.waitFor(() -> again.getString(R.string.device_sound_diy).equals(right(again, R.id.ev_play_content)));

        DataSource bell = DataSource.toDataSource("http://127.0.0.1/bell2.mp3");
        // ShadowMediaPlayer accepts a data source only once media info for it is registered: here
        // 1000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(bell, new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The create listener keeps the shadow of the newest player, whose data source the poll
        // checks.
        ShadowMediaPlayer.setCreateListener((made, shadow) -> player[0] = shadow);
        SoundLightPeriodContentActivity samples = soundLightPage(again, R.id.ev_play_content);
        View sound2 = samples.findViewById(R.id.rl_alarm_voice2);
        TestApp.waitFor(() -> { TestApp.tap(sound2); return player[0] != null && bell.equals(player[0].getDataSource()); }); // tapped till its address came: it plays
        CameraRig.click(samples.findViewById(R.id.NavBar_RightText));
        // Saving with the second sample picked writes acousto_alarm_voice 2, replacing the custom
        // sound's 3.
        TestApp.waitFor(() -> "2".equals(String.valueOf(rig.device.get("acousto_alarm_voice"))));
    }

    @Test
    public void temperatureDetectionAndItsBroadcastAreKeptAndShownOnReopening() throws Exception {
        rig = new CameraRig("device_type", "TMC1");
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.device_tempera_dc));
        TemperaDetectionNotifyActivity tempera = TestApp.open(settings, TemperaDetectionNotifyActivity.class);
        // Each toggle writes one value: detection gives body_t_check_switch 1, notify gives
        // temp_push 1, broadcast gives bc_type 0.
        CameraRig.toggle(tempera, R.id.ev_tempera_dt);
        TestApp.waitFor(() -> "1".equals(String.valueOf(rig.device.get("body_t_check_switch"))));
        CameraRig.toggle(tempera, R.id.ev_tempera_notify);
        TestApp.waitFor(() -> "1".equals(String.valueOf(rig.device.get("temp_push"))));
        CameraRig.toggle(tempera, R.id.ev_therm);
        TestApp.waitFor(() -> "0".equals(String.valueOf(rig.device.get("bc_type"))));
        pick(tempera, R.id.ev_therm_setting, 38, 0); // 38 degrees
        TestApp.waitFor(() -> "38".equals(String.valueOf(rig.device.get("temp"))));
        TestApp.waitFor(() -> "38".equals(right(tempera, R.id.ev_therm_setting))); // shown once the camera took it

        // Choosing abnormal temperatures only stores bc_type 2.
        broadcastAbnormalOnly(tempera);
        TestApp.waitFor(() -> "2".equals(String.valueOf(rig.device.get("bc_type"))));
        tempera.finish();

        CameraRig.click(settings.findViewById(R.id.device_tempera_dc));
        TemperaDetectionNotifyActivity again = TestApp.open(settings, TemperaDetectionNotifyActivity.class);
        // The reopened page labels the broadcast type temperature_broadcast_abnormal.
        TestApp.waitFor(() -> again.getString(R.string.temperature_broadcast_abnormal).equals(right(again, R.id.ev_therm_type)));
        TestApp.waitFor(() -> checked(again, R.id.ev_tempera_notify) && checked(again, R.id.ev_tempera_dt)
                && checked(again, R.id.ev_therm) && "38".equals(right(again, R.id.ev_therm_setting)));
    }

    /** The detection threshold picked (temp) is not sent as the broadcast's alarm threshold (at_v) when the broadcast type changes. */
    @Test
    public void detectionThresholdPickedLeavesTheBroadcastThresholdAsItWas() throws Exception {
        // at_v starts at 37, apart from the detection threshold temp that the test picks.
        rig = new CameraRig("device_type", "TMC1", "at_v", "37");
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.device_tempera_dc));
        TemperaDetectionNotifyActivity tempera = TestApp.open(settings, TemperaDetectionNotifyActivity.class);
        CameraRig.toggle(tempera, R.id.ev_tempera_dt);
        TestApp.waitFor(() -> "1".equals(String.valueOf(rig.device.get("body_t_check_switch"))));
        CameraRig.toggle(tempera, R.id.ev_therm);
        TestApp.waitFor(() -> "0".equals(String.valueOf(rig.device.get("bc_type"))));
        // The broadcast threshold row shows the device's at_v of 37 once broadcasting is on.
        TestApp.waitFor(() -> "37".equals(right(tempera, R.id.ev_therm_setting_tts)));
        pick(tempera, R.id.ev_therm_setting, 38, 0); // 38 degrees
        TestApp.waitFor(() -> "38".equals(String.valueOf(rig.device.get("temp"))));

        broadcastAbnormalOnly(tempera);
        TestApp.waitFor(() -> "2".equals(String.valueOf(rig.device.get("bc_type"))));
        // After the type change at_v must still be 37 even though temp is now 38.
        assertEquals("37", String.valueOf(rig.device.get("at_v")));
    }

    /** The broadcast type page, where "abnormal temperatures only" is chosen and handed back. */
    private static void broadcastAbnormalOnly(TemperaDetectionNotifyActivity tempera) throws Exception {
        CameraRig.click(tempera.findViewById(R.id.ev_therm_type));
        // The request intent is taken before the page opens so the result can be matched to it.
        Intent asked = shadowOf(tempera).peekNextStartedActivityForResult().intent;
        SelectTemperaTTSActivity type = TestApp.open(tempera, SelectTemperaTTSActivity.class);
        CameraRig.click(type.findViewById(R.id.tv_player_e)); // abnormal temperatures only
        CameraRig.click(type.findViewById(R.id.NavBar_LeftFirst));
        // Robolectric doesn't pass results between activities on its own, so the type page's
        // result is handed to the caller here.
        shadowOf(tempera).receiveResult(asked, Activity.RESULT_OK, shadowOf(type).getResultIntent());
    }
}
