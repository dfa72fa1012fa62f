/*
 * Checks the air detector page against a backend device row, two readings for today, and a
 * DEVICECHANGE push on the user's topic. One test walks the page, then its PM2.5 chart, then help,
 * in that order. The device and openTile helpers come from RadarTest.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.activity.RadarTest.device;
import static com.bravavik.common.ui.activity.RadarTest.openTile;
import static com.bravavik.common.ui.fragment.MessagesTest.text;
import static com.bravavik.common.TestApp.toastShows;
import static org.junit.Assert.assertEquals;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.norbenia.projectframe.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The air quality detector opened from its tile: the readings the device holds and reports, a
 * measure's chart of the day, the help page.
 */
@RunWith(RobolectricTestRunner.class)
public class AirTest {
    /**
     * Started before each test and stopped after it.
     */
    private TestApp test;

    @Before
    public void startApp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void stop() {
        test.stop();
    }

    private void reading(String time, int pm25) {
        // Each reading is dated today through DateUtils.getCurrentData, with the given time text
        // and PM2.5; sensor_t is fixed at 22.
        test.backend.table("readings").add(new LinkedHashMap<>(Map.of("device_id", "AIR-1", "create_date", DateUtils.getCurrentData(),
                "log_x", time, "sensor_pm25", pm25, "sensor_t", 22)));
    }

    /** Job: the readings and their levels, a reported change, PM2.5's chart of today, the day before without data, help. */
    @Test
    public void readingsChartsAndHelp() throws Exception {
        // The detector reports PM2.5 30, CO2 1200, temperature 24 and humidity 50.
        device(test, "AIR-1", "HUA6", "sensor_pm25", 30, "sensor_co2", 1200, "sensor_t", 24, "sensor_h", 50);
        reading("0800", 20);
        reading("1000", 45);
        AirDetectionActivity page = openTile(test, "AIR-1", AirDetectionActivity.class);
        TestApp.waitFor(() -> "30".equals(text(page.getWindow().getDecorView(), R.id.tv_pm25_sum)));
        // PM2.5 30 shows as excellent, and CO2 1200 as well.
        assertEquals(page.getString(R.string.sctype_air_excellent), text(page.getWindow().getDecorView(), R.id.tv_pm25_level));
        assertEquals(page.getString(R.string.sctype_air_well), text(page.getWindow().getDecorView(), R.id.tv_co2_level));
        assertEquals("24", text(page.getWindow().getDecorView(), R.id.tv_tempera_sum));

        // The push changes PM2.5 to 80, which moves its level to light pollution.
        TestApp.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")), "{\"type\":\"DEVICECHANGE\",\"data\":{\"sensor_pm25\":80}}");
        TestApp.waitFor(() -> "80".equals(text(page.getWindow().getDecorView(), R.id.tv_pm25_sum)));
        assertEquals(page.getString(R.string.sctype_air_light_pollution), text(page.getWindow().getDecorView(), R.id.tv_pm25_level));

        TestApp.click(page, R.id.rl_pm);
        AirStatisticalChartActivity chart = TestApp.open(page, AirStatisticalChartActivity.class);
        // The hour chart's private datas list, read by reflection, must hold the two readings
        // added above.
        TestApp.waitFor(() -> ((List<?>) ReflectionHelpers.getField(chart.findViewById(R.id.sc_view_hour), "datas")).size() == 2);
        // Stepping back one day shows the no-data toast.
        TestApp.click(chart, R.id.ib_last_date);
        toastShows(chart.getString(R.string.global_no_data));

        // The help icon on the detector page opens HelpActivity.
        TestApp.click(page, R.id.iv_help);
        TestApp.open(page, HelpActivity.class);
    }
}
