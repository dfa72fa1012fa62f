/*
 * Drives appliance pages against devices added on the backend: the clothes hanger, water purifier,
 * fans and the smart desk. Helpers such as add, open, click, settle, pickTime, confirm, shown,
 * text, row and tap are inherited from DevicePageTest. Each test adds a device, opens its page,
 * acts on it, and then waits until either the device's map or the page shows the change. The map
 * that add returns is read directly while waiting, so the commands the page sends appear in it.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.widget.BtnTimingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The clothes hanger, water purifier, fans and the smart desk against their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ApplianceJobsTest extends DevicePageTest {

    @Test
    public void clothesHangerMovesLightsUpAndDisinfects() throws Exception {
        Map<String, Object> hanger = add("CH-1", "CH2", null, "light_switch", "0"); // a CH1 has no disinfection
        ClothesHangerActivity page = open("CH-1", ClothesHangerActivity.class);
        settle(); // the page reads whether the hanger is online

        // radio_button_2 moves the hanger down.
        click(page, R.id.radio_button_2);
        TestApp.waitFor(() -> "down".equals(hanger.get("motor_direction")));
        click(page, R.id.tv_light);
        // The light is switched on the device first; the button shows as checked only after that.
        TestApp.waitFor(() -> "1".equals(hanger.get("light_switch")));
        TestApp.waitFor(() -> ((BtnTimingView) page.findViewById(R.id.tv_light)).isCheck());
        click(page, R.id.tv_disinfect);
        pickTime(10, 0); // 10 minutes
        TestApp.waitFor(() -> hanger.get("countdown_list") instanceof List && !((List<?>) hanger.get("countdown_list")).isEmpty());
        Map<?, ?> task = (Map<?, ?>) ((List<?>) hanger.get("countdown_list")).get(0);
        // Ten minutes is 600 seconds, sent as text.
        assertEquals("600", task.get("t_time"));
        assertEquals(Map.of("disinfection", "0"), task.get("todo"));
        // The timer reads 10:00, or 09:xx once it has ticked.
        TestApp.waitFor(() -> shown(page.findViewById(R.id.tv_disinfect), R.id.tv_timing).matches("10:00|09:\\d\\d"));
    }

    /** The hanger's page opened again while its disinfection countdown runs shows that countdown. */
    @Test
    public void reopenedClothesHangerShowsTheRunningCountdown() throws Exception {
        Map<String, Object> hanger = add("CH-1", "CH2", null);
        ClothesHangerActivity page = open("CH-1", ClothesHangerActivity.class);
        settle();
        click(page, R.id.tv_disinfect);
        pickTime(10, 0);
        TestApp.waitFor(() -> hanger.get("countdown_list") instanceof List && !((List<?>) hanger.get("countdown_list")).isEmpty());

        // A second instance built from the same intent, while the countdown set above is still on
        // the device.
        ClothesHangerActivity again = Robolectric.buildActivity(ClothesHangerActivity.class, page.getIntent()).setup().get();
        TestApp.waitFor(() -> shown(again.findViewById(R.id.tv_disinfect), R.id.tv_timing).matches("10:00|09:\\d\\d"));
    }

    /** The hanger's page left: a later report shows on the page open now, not on the one left. */
    @Test
    public void leftClothesHangerTakesNoLaterReport() throws Exception {
        add("CH-1", "CH2", null);
        ClothesHangerActivity left = RadarTest.openTile(test, "CH-1", ClothesHangerActivity.class);
        settle();
        // Leaves with the back button and waits for the destroy before opening the next page.
        click(left, R.id.NavBar_LeftFirst);
        TestApp.destroyed(left);
        ClothesHangerActivity page = Robolectric.buildActivity(ClothesHangerActivity.class, left.getIntent()).setup().get();
        settle();
        // A light push for CH-1 on the user's topic.
        TestApp.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")),
                "{\"type\":\"DEVICECHANGE\",\"device_id\":\"CH-1\",\"data\":{\"light_switch\":\"1\"}}");
        // radio_button_3 is checked on the page that is open now, but stays unchecked on the page
        // that was left.
        TestApp.waitFor(((CheckBox) page.findViewById(R.id.radio_button_3))::isChecked);
        assertFalse(((CheckBox) left.findViewById(R.id.radio_button_3)).isChecked());
    }

    @Test
    public void waterPurifierShowsWaterQualityAndFilterLife() throws Exception {
        add("WP-1", "WP1", null);
        // A run log with water in 180, water out 12, and five filter levels, of which only filter
        // 2 is at 8.
        test.backend.table("run_logs").add(Map.of("device_id", "WP-1", "data", Map.of("water_in", 180, "water_out", 12,
                "wp_cwf_1", 80, "wp_cwf_2", 8, "wp_cwf_3", 60, "wp_cwf_4", 60, "wp_cwf_5", 60, "wp_error", 0)));
        test.backend.table("water_use").add(Map.of("device_id", "WP-1", "water_count", "12", "month_water_count", "300"));
        WaterPurifierActivity page = open("WP-1", WaterPurifierActivity.class);

        TestApp.waitFor(() -> shown(page, R.id.tv_before_purify).equals(page.getString(R.string.water_purifier_before_tds, 180)));
        // 300 is the month's water count from the water_use row.
        text(page, "300");
        text(page, "8%");
        // The row showing 8% is filter 2's, and its item opens the detail page.
        tap(row(page, "8%").findViewById(R.id.rl_item_water_filter));
        WaterPurifierDetailActivity detail = TestApp.open(page, WaterPurifierDetailActivity.class);
        text(detail, page.getString(R.string.water_purifier_filter2));
    }

    /** The purifier's month of water use, and its clear confirmed with the right button. */
    @Test
    public void waterPurifierStatisticsAreCleared() throws Exception {
        add("WP-1", "WP1", null);
        // A HashMap copy, so that the clear can act on a row that can change.
        test.backend.table("water_months").add(new HashMap<>(Map.of("device_id", "WP-1", "all", "300", "max", "20", "min", "5", "logs", List.of())));
        WaterPurifierActivity page = open("WP-1", WaterPurifierActivity.class);
        settle();
        click(page, R.id.tv_water_detail);
        AirStatisticalChartActivity chart = TestApp.open(page, AirStatisticalChartActivity.class);
        TestApp.waitFor(() -> shown(chart, R.id.tv_water_month).equals(chart.getString(R.string.water_purifier_water_month_count, "300")));
        click(chart, R.id.tv_data_clear);
        // Confirms the clear with the dialog's confirming button.
        confirm();
        TestApp.waitFor(() -> test.backend.table("water_months").isEmpty());
    }

    /** A water reading without a status (no wp_error) still shows its water quality and filter life. */
    @Test
    public void waterPurifierShowsAReadingWithoutAStatus() throws Exception {
        add("WP-1", "WP1", null);
        // The same reading as above, with no wp_error key.
        test.backend.table("run_logs").add(Map.of("device_id", "WP-1", "data", Map.of("water_in", 180, "water_out", 12,
                "wp_cwf_1", 80, "wp_cwf_2", 8, "wp_cwf_3", 60, "wp_cwf_4", 60, "wp_cwf_5", 60)));
        WaterPurifierActivity page = open("WP-1", WaterPurifierActivity.class);

        TestApp.waitFor(() -> shown(page, R.id.tv_before_purify).equals(page.getString(R.string.water_purifier_before_tds, 180)));
        text(page, "8%");
    }

    @Test
    public void windMachineChangesModeAndItsFilter() throws Exception {
        // Power on, af_mode 1, and filter levels of 15, 60 and 90 for low, medium and high.
        Map<String, Object> fan = add("HU-1", "HUA-160", null, "power_switch", 1, "af_mode", 1, "afl_l", 15, "afl_m", 60, "afl_h", 90);
        WindMachineActivity page = open("HU-1", WindMachineActivity.class);
        TestApp.waitFor(() -> shown(page.findViewById(R.id.in_low_lay), R.id.tv_progress_num).equals("15%"));

        click(page, R.id.radio_button_2);
        // radio_button_2 sets af_mode to 3, which is stored as a Long.
        TestApp.waitFor(() -> Long.valueOf(3).equals(fan.get("af_mode")));
        // Resets the low filter and confirms; the page and the device's afl_l both read 100.
        tap(page.findViewById(R.id.in_low_lay).findViewById(R.id.tv_reset));
        confirm();
        TestApp.waitFor(() -> shown(page.findViewById(R.id.in_low_lay), R.id.tv_progress_num).equals("100%"));
        assertEquals(100, fan.get("afl_l"));
    }

    @Test
    public void offlineWindMachineRefusesPower() throws Exception {
        // An offline fan with power on.
        Map<String, Object> fan = add("HU-1", "HUA-320", null, "online", "0", "power_switch", 1);
        WindMachineActivity page = open("HU-1", WindMachineActivity.class);

        click(page, R.id.tv_power);
        // The power tap shows the operate-fail toast, and power_switch stays 1.
        assertEquals(page.getString(R.string.global_operate_fail), TestApp.toast());
        assertEquals(1, fan.get("power_switch"));
    }

    @Test
    public void windControlTurnsOffAndResetsItsFilter() throws Exception {
        // Here the fields are strings, unlike the Wind Machine's numbers.
        Map<String, Object> fan = add("HU-2", "HUA-007A", null, "power_switch", "1", "afl_h", "10");
        WindControlMachineActivity page = open("HU-2", WindControlMachineActivity.class);
        settle();

        click(page, R.id.ll_power);
        // The power tap sends power_switch "0" as a string.
        TestApp.waitFor(() -> "0".equals(fan.get("power_switch")));
        settle(); // the page reads the fan again
        click(page, R.id.tv_reset);
        confirm();
        // After the reset, afl_h is the Integer 100, replacing the string "10".
        TestApp.waitFor(() -> Integer.valueOf(100).equals(fan.get("afl_h")));
    }

    @Test
    public void smartDeskTakesAWritingPosition() throws Exception {
        Map<String, Object> desk = add("SD-1", "SD1", null, "table_flip", "0");
        SmartDeskActivity page = open("SD-1", SmartDeskActivity.class);

        click(page, R.id.model_write);
        // The writing position sets table_flip to 2, stored as a Long.
        TestApp.waitFor(() -> Long.valueOf(2).equals(desk.get("table_flip")));
    }
}
