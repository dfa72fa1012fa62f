package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.activity.RadarTest.device;
import static com.bravavik.common.ui.activity.RadarTest.openTile;
import static com.bravavik.common.ui.fragment.MessagesTest.layout;
import static com.bravavik.common.ui.fragment.MessagesTest.text;
import static com.bravavik.common.TestApp.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * A radar's settings from its page's settings screen (DeviceSettingsActivity): alarm scenes,
 * message push and the room (environment), kept on the device and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarSettingsTest {
    private TestApp test;
    private Map<String, Object> radar;
    private DeviceSettingsActivity settings;

    @Before
    public void startApp() throws Exception {
        test = TestApp.start();
        radar = device(test, "RADAR-1", "SMR601C", "radar_sit_switch", 2, "radar_stay_switch", 0, "radar_push", "1",
                "radar_configuration", new HashMap<>());
    }

    @After
    public void stop() {
        test.stop();
    }

    /** The settings screen of the radar's page, and the entry of it tapped. */
    private <T extends Activity> T setting(int entry, Class<T> page) throws Exception {
        RadarSensorActivity radarPage = openTile(test, "RADAR-1", RadarSensorActivity.class);
        TestApp.click(radarPage, R.id.NavBar_RightFirst);
        settings = TestApp.open(radarPage, DeviceSettingsActivity.class);
        Thread.sleep(600);
        TestApp.click(settings, entry);
        return TestApp.open(settings, page);
    }

    private static String right(Activity page, int row) {
        return ((TextView) page.findViewById(row).findViewById(R.id.tvRightText)).getText().toString();
    }

    /** Job: the sit alarm shown, set to 60 minutes, kept and shown again; push shown on, turned off, kept and shown off again. */
    @Test
    public void alarmSceneAndPushAreKeptAndShownAgain() throws Exception {
        RadarAlarmSceneActivity scene = setting(R.id.ev_radar_alarm_setting, RadarAlarmSceneActivity.class);
        TestApp.waitFor(() -> scene.getString(R.string.radar_alarm_30min).equals(right(scene, R.id.ev_radar_sit_alarm)));
        TestApp.click(scene, R.id.ev_radar_sit_alarm);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        layout(items);
        TestApp.tap(items.getChildAt(4).findViewById(R.id.ll_item_ios));
        toastShows("ok");
        assertEquals("4", String.valueOf(radar.get("radar_sit_switch")));
        RadarAlarmSceneActivity again = Robolectric.buildActivity(RadarAlarmSceneActivity.class, scene.getIntent()).setup().get();
        TestApp.waitFor(() -> scene.getString(R.string.radar_alarm_60min).equals(right(again, R.id.ev_radar_sit_alarm)));

        assertTrue(settings.findViewById(R.id.ev_radar_message_remind).isShown()); // a radar's settings offer it
        TestApp.click(settings, R.id.ev_radar_message_remind);
        RadarMsgPushActivity push = TestApp.open(settings, RadarMsgPushActivity.class);
        Switch master = push.findViewById(R.id.ev_radar_message_send_switch).findViewById(R.id.switchRight);
        assertEquals(View.GONE, push.findViewById(R.id.ev_settings_leave_bed).getVisibility()); // a sleep radar's row
        TestApp.waitFor(master::isChecked);
        DevicePageTest.settle(); // every read of the page lands before the switch is turned
        Thread.sleep(600);
        TestApp.tap(master);
        TestApp.waitFor(() -> "0".equals(radar.get("radar_push")));
        TestApp.waitFor(() -> !master.isChecked()); // the answer lands on the page after the store
        Thread.sleep(600); // back on the settings a while after the switch (taps within 0.5 s are ignored)
        TestApp.click(settings, R.id.ev_radar_message_remind);
        RadarMsgPushActivity reopened = TestApp.open(settings, RadarMsgPushActivity.class);
        TestApp.waitFor(() -> reopened.findViewById(R.id.ll_radar_message_send_settings).getVisibility() == View.GONE);
        assertFalse(((Switch) reopened.findViewById(R.id.ev_radar_message_send_switch).findViewById(R.id.switchRight)).isChecked());
    }

    /** Job and mistake: the door needs the room first (a warning); the room's left edge kept, then the door opens. */
    @Test
    public void roomIsKeptBeforeTheDoor() throws Exception {
        RadarEnvSettingActivity env = setting(R.id.ev_radar_env_setting, RadarEnvSettingActivity.class);
        TestApp.click(env, R.id.ev_radar_env_door_setting);
        assertEquals(env.getString(R.string.radar_env_no_ppm), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_radar_env_warning));
        assertNull(shadowOf(env).getNextStartedActivity());
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_radar_env_warning_btn)); // the warning read

        TestApp.click(env, R.id.ev_radar_env_sense_area);
        RadarEnvDetailActivity area = TestApp.open(env, RadarEnvDetailActivity.class);
        for (int row : new int[]{R.id.ev_radar_env_left, R.id.ev_radar_env_right, R.id.ev_radar_env_front, R.id.ev_radar_env_height}) {
            TestApp.click(area, row);
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_ios_edit_input)).setText("150");
            TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_edit_right));
        }
        TestApp.click(area, R.id.NavBar_RightText);
        toastShows("ok");
        assertEquals(150L, ((Map<?, ?>) radar.get("radar_configuration")).get("radar_ppm_left"));

        RadarEnvSettingActivity again = Robolectric.buildActivity(RadarEnvSettingActivity.class, env.getIntent()).setup().get();
        TestApp.click(again, R.id.ev_radar_env_door_setting); // once the page's fetch has landed (its spinner gone)
        TestApp.open(again, RadarEnvDetailActivity.class);
    }
}
