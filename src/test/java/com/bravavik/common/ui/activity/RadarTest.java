package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.fragment.MessagesTest.list;
import static com.bravavik.common.ui.fragment.MessagesTest.text;
import static com.bravavik.common.TestApp.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.widget.SmartSpinner;
import com.norbenia.projectframe.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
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
    public static Map<String, Object> device(TestApp test, String id, String type, Object... fields) {
        Map<String, Object> device = new LinkedHashMap<>(Map.of("device_id", id, "device_name", id + " name", "device_type", type, "online", "1"));
        for (int i = 0; i < fields.length; i += 2) device.put((String) fields[i], fields[i + 1]);
        return test.backend.addDevice(String.valueOf(test.backend.user(TestApp.PHONE).get("home_id")), device);
    }

    /**
     * The device's page as its tile opens it, in an app whose NotifyService takes reports (after
     * the half second in which the app drops a second tap).
     */
    static <T extends Activity> T openTile(TestApp test, String id, Class<T> page) throws Exception {
        test.logIn();
        HomeActivity home = test.restart();
        Thread.sleep(600);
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
        assertFalse(page.findViewById(R.id.tv_scene).isShown()); // the RD02B's scene row
        RecyclerView log = list(page.getWindow().getDecorView(), R.id.rv_today_log, 2);
        assertEquals("Someone came in", text(log.getChildAt(1), R.id.tv_msg));
        assertTrue(log.getChildAt(1).getGlobalVisibleRect(new Rect())); // the log's row on the screen

        report("RADAR-1", "{\"radar_posture\":5,\"radar_people_num\":1}");
        TestApp.waitFor(() -> page.getString(R.string.radar_drop_state_drop).equals(shown(page, R.id.tv_radar_drop)));
        assertEquals("1", shown(page, R.id.tv_radar_current_people));
    }

    /** An offline fall radar shows itself offline and asks the device for nothing. */
    @Test
    public void offlineRadarShowsOffline() throws Exception {
        device(test, "RADAR-1", "SMR601C", "online", "0", "radar_posture", 2);
        RadarSensorActivity page = openTile(test, "RADAR-1", RadarSensorActivity.class);
        TestApp.waitFor(() -> page.getString(R.string.global_offline).equals(shown(page, R.id.tv_radar_drop)));
        TestApp.idle();
        assertEquals(0, test.backend.table("commands").size());
    }

    /** Job: a sleep radar's heartbeat, breath and sleep state, then light sleep reported live. */
    @Test
    public void sleepRadarShowsItsStateAndLiveSleep() throws Exception {
        device(test, "RADAR-2", "VSR601C", "radar_heartbeat", 64, "breath_max_gap", 15, "radar_second_status", 0, "total", 12);
        RadarSensorNewActivity page = openTile(test, "RADAR-2", RadarSensorNewActivity.class);
        TestApp.waitFor(() -> page.getString(R.string.radar_awake).equals(shown(page, R.id.tv_man_status)));
        assertEquals("64", shown(page, R.id.tv_heartbeat_count));
        assertEquals("15", shown(page, R.id.tv_breath_count));
        TestApp.waitFor(() -> ("12" + page.getString(R.string.global_minute2)).equals(shown(page, R.id.tv_bed_time)));

        report("RADAR-2", "{\"radar_second_status\":1,\"radar_heartbeat\":58}");
        TestApp.waitFor(() -> page.getString(R.string.radar_l_sleep).equals(shown(page, R.id.tv_man_status)));
        assertEquals("58", shown(page, R.id.tv_heartbeat_count));
    }

    private void log(String id, long time, String msg, String bodyCheck) {
        test.backend.table("run_logs").add(new LinkedHashMap<>(Map.of("device_id", id, "event_time", String.valueOf(time), "msg", msg, "radar_body_check", bodyCheck)));
    }

    private void reading(String id, String date, String time, int body) {
        test.backend.table("readings").add(new LinkedHashMap<>(Map.of("device_id", id, "create_date", date, "log_x", time, "radar_body_value", body, "duration", 600)));
    }

    /** The calendar of the page moved a month back as often as asked, the month's first day picked. */
    private static void monthsBack(Activity page, int months) {
        TestApp.click(page, R.id.tv_select_date);
        for (int i = 0; i < months; i++) TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.calendar_left));
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.calendar_confirm));
        TestApp.idle();
    }

    /** Job: the radar's run logs by day (headed by their day), by kind, on a picked day; a day without any. */
    @Test
    public void runLogsByDayKindAndPickedDay() throws Exception {
        device(test, "RADAR-1", "SMR601C");
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.set(Calendar.DAY_OF_MONTH, 1);
        monthAgo.add(Calendar.MONTH, -1);
        monthAgo.set(Calendar.HOUR_OF_DAY, 12);
        log("RADAR-1", now - 60, "Someone came in", "1");
        log("RADAR-1", now - 120, "Nobody", "0");
        log("RADAR-1", monthAgo.getTimeInMillis() / 1000, "A month ago", "1");
        RadarSensorActivity radar = openTile(test, "RADAR-1", RadarSensorActivity.class);
        TestApp.click(radar, R.id.ev_radar_more_log);
        LogRecordActivity page = TestApp.open(radar, LogRecordActivity.class);
        View root = page.getWindow().getDecorView();
        RecyclerView logs = list(root, R.id.recycle_view, 5);
        assertEquals("Nobody", text(logs.getChildAt(2), R.id.tv_msg));
        assertEquals("A month ago", text(logs.getChildAt(4), R.id.tv_msg));

        TestApp.click(page, R.id.tv_title);
        ((SmartSpinner) page.findViewById(R.id.smart_spinner)).onItemClick(null, 2);
        logs = list(root, R.id.recycle_view, 4);
        assertEquals("Someone came in", text(logs.getChildAt(1), R.id.tv_msg));

        monthsBack(page, 1);
        logs = list(root, R.id.recycle_view, 2);
        assertEquals("A month ago", text(logs.getChildAt(1), R.id.tv_msg));
        monthsBack(page, 2);
        assertEquals(page.getString(R.string.global_no_record), text(list(root, R.id.recycle_view, 0).getChildAt(0), R.id.empty_info_tv));
    }

    /** A tap on an empty cell before a month's first day keeps that first day picked. */
    @Test
    public void emptyCalendarCellKeepsThePickedDay() throws Exception {
        device(test, "RADAR-1", "SMR601C");
        RadarSensorActivity radar = openTile(test, "RADAR-1", RadarSensorActivity.class);
        TestApp.click(radar, R.id.ev_radar_more_log);
        LogRecordActivity page = TestApp.open(radar, LogRecordActivity.class);
        TestApp.click(page, R.id.tv_select_date);
        View grid = ShadowDialog.getLatestDialog().findViewById(R.id.calendar_month_view);
        Canvas screen = new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888));
        grid.draw(screen); // the month as the screen shows it, which the grid's taps read
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        do {
            TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.calendar_left));
            grid.draw(screen);
            month.add(Calendar.MONTH, -1);
        } while (month.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY); // a month with an empty cell before its first day
        float x = (month.get(Calendar.DAY_OF_WEEK) - 1.5f) * grid.getWidth() / 7;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.calendar_confirm));
        TestApp.idle();
        assertEquals(DateUtils.formatTime(month.getTimeInMillis(), "yyyy-MM-dd"), shown(page, R.id.tv_select_date));
    }

    /** Job: the run logs of all days again after a picked day, by the calendar's all-dates switch under its week row. */
    @Test
    public void runLogsOfAllDaysAgainFromTheCalendar() throws Exception {
        device(test, "RADAR-1", "SMR601C");
        log("RADAR-1", now - 60, "Today", "1");
        log("RADAR-1", now - 40 * 86400L, "Earlier", "1");
        RadarSensorActivity radar = openTile(test, "RADAR-1", RadarSensorActivity.class);
        TestApp.click(radar, R.id.ev_radar_more_log);
        LogRecordActivity page = TestApp.open(radar, LogRecordActivity.class);
        View root = page.getWindow().getDecorView();
        list(root, R.id.recycle_view, 4);
        monthsBack(page, 3);
        list(root, R.id.recycle_view, 0);

        TestApp.click(page, R.id.tv_select_date);
        View all = ShadowDialog.getLatestDialog().findViewById(R.id.switchAllDate);
        Rect seen = new Rect();
        assertTrue(all.getGlobalVisibleRect(seen) && seen.height() == all.getHeight()); // whole in the dialog
        TestApp.tap(all);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.calendar_confirm));
        assertEquals(page.getString(R.string.global_all_date), shown(page, R.id.tv_select_date));
        assertEquals("Earlier", text(list(root, R.id.recycle_view, 4).getChildAt(3), R.id.tv_msg));
    }

    /** Job: the health statistics' days, a day's chart, a day deleted; a day without data. */
    @Test
    public void healthStatisticsDaysChartsAndDelete() throws Exception {
        device(test, "RADAR-1", "SMR601C");
        reading("RADAR-1", "2024-05-02", "0800", 10);
        reading("RADAR-1", "2024-05-02", "0900", 30);
        reading("RADAR-1", "2024-05-01", "2300", 20);
        RadarSensorActivity radar = openTile(test, "RADAR-1", RadarSensorActivity.class);
        TestApp.waitFor(() -> ("2" + radar.getString(R.string.global_unit_tiao)).equals(shown(radar, R.id.tv_health_statistic_count)));
        View row = radar.findViewById(R.id.rl_health_statistic);
        assertTrue(row.isShown() && row.getHeight() > 0); // a row the user can tap
        TestApp.click(radar, R.id.rl_health_statistic);
        RadarSensorStatisticActivity days = TestApp.open(radar, RadarSensorStatisticActivity.class);
        RecyclerView list = list(days.getWindow().getDecorView(), R.id.rv_health_log, 2);
        assertEquals("2024-05-02 " + days.getString(R.string.radar_health_statistics), text(list.getChildAt(0), R.id.tv_multiplex_text));

        TestApp.tap(list.getChildAt(0).findViewById(R.id.ll_multiplex_item));
        RadarSensorChartActivity chart = TestApp.open(days, RadarSensorChartActivity.class);
        TestApp.waitFor(() -> ((List<?>) ReflectionHelpers.getField(chart.findViewById(R.id.scv_body), "datas")).size() == 2);

        list.getChildAt(1).findViewById(R.id.ll_multiplex_item).performLongClick();
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
        TestApp.waitFor(() -> test.backend.table("readings").size() == 2);
        list(days.getWindow().getDecorView(), R.id.rv_health_log, 1);

        RadarSensorChartActivity none = Robolectric.buildActivity(RadarSensorChartActivity.class,
                new Intent().putExtra("intent_bean", chart.getIntent().getSerializableExtra("intent_bean")).putExtra("create_date", "2024-05-01")).setup().get();
        toastShows(none.getString(R.string.global_no_data));
    }

    /** Job: the sleep radar's behaviour of the latest day (yesterday): count, total, longest and average minutes; then of an earlier day. */
    @Test
    public void behaviourOfTheLatestDay() throws Exception {
        device(test, "RADAR-2", "VSR601C");
        String yesterday = DateUtils.formatTime(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd");
        reading("RADAR-2", yesterday, "0100", 1);
        reading("RADAR-2", yesterday, "0300", 2);
        RadarSensorNewActivity radar = openTile(test, "RADAR-2", RadarSensorNewActivity.class);
        TestApp.click(radar, R.id.rl_behavior_analysis);
        RadarStatisticActivity page = TestApp.open(radar, RadarStatisticActivity.class);
        TestApp.waitFor(() -> "2".equals(shown(page, R.id.tv_radar_health_num)));
        assertEquals("20", shown(page, R.id.tv_radar_health_time));
        assertEquals("10", shown(page, R.id.tv_radar_health_long_time));
        assertEquals("10", shown(page, R.id.tv_radar_health_average_time));
        assertFalse(page.findViewById(R.id.tv_back_last).isShown()); // the latest day: no "back to the latest"
        // an earlier day chosen in the date list: the date row, scrolled into view whole, shows it, and that day's figures
        RecyclerView days = page.findViewById(R.id.rv_data);
        int earlier = days.getAdapter().getItemCount() - 2;
        days.scrollToPosition(earlier);
        TestApp.idle();
        TestApp.tap(days.findViewHolderForAdapterPosition(earlier).itemView);
        TestApp.waitFor(() -> "0".equals(shown(page, R.id.tv_radar_health_num)));
        View date = page.findViewById(R.id.tv_select_date);
        date.requestRectangleOnScreen(new Rect(0, 0, date.getWidth(), date.getHeight()), true);
        TestApp.idle();
        Rect seen = new Rect();
        assertTrue(date.getGlobalVisibleRect(seen) && seen.height() == date.getHeight());
        assertEquals(DateUtils.formatTime(System.currentTimeMillis() - 2 * 86400000L, "yyyy-MM-dd"), shown(page, R.id.tv_select_date));
    }
}
