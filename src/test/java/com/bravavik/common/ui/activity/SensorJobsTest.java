/*
 * Drives the sensor page against the backend's tables. Each test adds a gateway and a child
 * device, fills the rows the page reads, opens SensorActivity for the child and checks what it
 * shows. The last test also renames a key and reopens the page from the same intent, so the name
 * must come back from the backend.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A sensor's state and history, a temperature sensor's readings, a scene switch's keys. */
@RunWith(RobolectricTestRunner.class)
public class SensorJobsTest extends DevicePageTest {

    @Test
    public void sensorShowsItsStateAndHistory() throws Exception {
        add(GATEWAY, "GW", null);
        add("MC-1", "G-MC", GATEWAY);
        // Both log rows are only read, so immutable Map.of rows do here; the page is expected to
        // list each row's message in its history.
        test.backend.table("device_logs").add(Map.of("device_id", "MC-1", "msg", "Door closed", "create_time", "1700003600", "created_at", "2023-11-15 00:13:20"));
        test.backend.table("device_logs").add(Map.of("device_id", "MC-1", "msg", "Door opened", "create_time", "1699900000", "created_at", "2023-11-13 18:26:40"));
        SensorActivity page = open("MC-1", SensorActivity.class);

        // The child is added without an online value and is expected to read as online.
        assertEquals(page.getString(R.string.global_online), shown(page, R.id.tv_device_status));
        text(page, "Door closed");
        text(page, "Door opened");
    }

    @Test
    public void temperatureSensorShowsItsReadings() throws Exception {
        add(GATEWAY, "GW", null);
        add("TE-1", "G-TE", GATEWAY, "sensor_t", "23.5", "sensor_h", "41");
        SensorActivity page = open("TE-1", SensorActivity.class);

        // The readings arrive after the page opens, so the test waits for them; sensor_t and
        // sensor_h are shown exactly as stored, 23.5 and 41.
        TestApp.waitFor(() -> shown(page, R.id.tv_attr_temperature_value).equals("23.5"));
        assertEquals("41", shown(page, R.id.tv_attr_humidity_value));
        assertEquals(View.GONE, page.findViewById(R.id.gks4_lay).getVisibility()); // the scene switch's part
    }

    @Test
    public void sceneSwitchKeyIsRenamedAndKeptForTheNextVisit() throws Exception {
        add(GATEWAY, "GW", null);
        add("K4-1", "G-S-K4", GATEWAY);
        // Wrapped in a HashMap because the rename below is checked on this same row, and a Map.of
        // row cannot be changed.
        test.backend.table("sub_names").add(new HashMap<>(Map.of("device_id", "K4-1", "sub_id", "1", "sub_name", "Key 2", "mission_id", "7", "mission_name", "Good night")));
        SensorActivity page = open("K4-1", SensorActivity.class);
        // The row for sub_id 1 fills the second key's views, the ones with ids ending in _2, with
        // its mission name.
        TestApp.waitFor(() -> shown(page, R.id.sub_name_2).equals("Good night"));

        click(page, R.id.iv_edit_btn_2);
        typeAndConfirm("Bedroom");
        TestApp.waitFor(() -> shown(page, R.id.tv_name_2).equals("Bedroom"));
        assertEquals("Bedroom", test.backend.table("sub_names").get(0).get("sub_name"));

        SensorActivity again = Robolectric.buildActivity(SensorActivity.class, page.getIntent()).setup().get();
        TestApp.waitFor(() -> shown(again, R.id.tv_name_2).equals("Bedroom"));
    }
}
