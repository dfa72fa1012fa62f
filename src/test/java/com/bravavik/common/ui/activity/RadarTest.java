package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.fragment.MessagesTest.list;
import static com.bravavik.common.ui.fragment.MessagesTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Radar sensors opened from their tile in the home tab: the state the device holds, today's run
 * logs, live reports on the user's topic.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarTest {
    private TestApp test;
    private long now;

    @Before
    public void startApp() throws Exception {
        test = TestApp.start();
        now = System.currentTimeMillis() / 1000;
    }

    @After
    public void stop() {
        test.stop();
    }

    /** A device of the user's home with the given fields (name, type, online and more). */
    static Map<String, Object> device(TestApp test, String id, String type, Object... fields) {
        Map<String, Object> device = new LinkedHashMap<>(Map.of("device_id", id, "device_name", id + " name", "device_type", type, "online", "1"));
        for (int i = 0; i < fields.length; i += 2) device.put((String) fields[i], fields[i + 1]);
        return test.backend.addDevice(String.valueOf(test.backend.user(TestApp.PHONE).get("home_id")), device);
    }

    /** The device's page as its tile opens it, in an app whose NotifyService takes reports. */
    static <T extends Activity> T openTile(TestApp test, String id, Class<T> page) throws Exception {
        test.logIn();
        HomeActivity home = test.restart();
        TestApp.tapDevice(home, id);
        return TestApp.open(home, page);
    }

    private void report(String id, String data) throws Exception {
        TestApp.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")),
                "{\"type\":\"DEVICE_REPORT\",\"device_id\":\"" + id + "\",\"data\":" + data + "}");
    }

    private static String shown(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    /** Job: a fall radar's people and posture, today's log, then a fall reported live. */
    @Test
    public void radarShowsItsStateTodaysLogAndALiveFall() throws Exception {
        device(test, "RADAR-1", "SMR601C", "radar_people_num", 2, "radar_posture", 2);
        test.backend.table("run_logs").add(new LinkedHashMap<>(Map.of("device_id", "RADAR-1", "event_time", String.valueOf(now - 60), "msg", "Someone came in")));
        test.backend.table("run_logs").add(new LinkedHashMap<>(Map.of("device_id", "RADAR-1", "event_time", String.valueOf(now - 3 * 86400), "msg", "Older")));
        RadarSensorActivity page = openTile(test, "RADAR-1", RadarSensorActivity.class);
        TestApp.waitFor(() -> page.getString(R.string.radar_drop_state_sit).equals(shown(page, R.id.tv_radar_drop)));
        assertEquals("2", shown(page, R.id.tv_radar_current_people));
        RecyclerView log = list(page.getWindow().getDecorView(), R.id.rv_today_log, 2);
        assertEquals("Someone came in", text(log.getChildAt(1), R.id.tv_msg));

        report("RADAR-1", "{\"radar_posture\":5,\"radar_people_num\":1}");
        TestApp.waitFor(() -> page.getString(R.string.radar_drop_state_drop).equals(shown(page, R.id.tv_radar_drop)));
        assertEquals("1", shown(page, R.id.tv_radar_current_people));
    }

    /** Job: a sleep radar's heartbeat, breath and sleep state, then light sleep reported live. */
    @Test
    public void sleepRadarShowsItsStateAndLiveSleep() throws Exception {
        device(test, "RADAR-2", "VSR601C", "radar_heartbeat", 64, "breath_max_gap", 15, "radar_second_status", 0, "total", 12);
        RadarSensorNewActivity page = openTile(test, "RADAR-2", RadarSensorNewActivity.class);
        TestApp.waitFor(() -> page.getString(R.string.radar_awake).equals(shown(page, R.id.tv_man_status)));
        assertEquals("64", shown(page, R.id.tv_heartbeat_count));
        assertEquals("15", shown(page, R.id.tv_breath_count));
        assertEquals("12" + page.getString(R.string.global_minute2), shown(page, R.id.tv_bed_time));

        report("RADAR-2", "{\"radar_second_status\":1,\"radar_heartbeat\":58}");
        TestApp.waitFor(() -> page.getString(R.string.radar_l_sleep).equals(shown(page, R.id.tv_man_status)));
        assertEquals("58", shown(page, R.id.tv_heartbeat_count));
    }
}
