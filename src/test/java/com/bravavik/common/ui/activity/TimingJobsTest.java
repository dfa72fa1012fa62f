/*
 * Exercises timers and countdowns. A switch's timer list is reached from its page's fourth button,
 * a light's from its timing link, and a socket's countdown from its own page. Each test edits
 * through the add or edit page and then reads the device row: the timer map under a key starting
 * with "timer", or countdown_list for the socket. Times are stored as HHmmss strings, so 8:30
 * becomes "083000", and the lists show them as HH:mm:ss.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Timers and countdowns, kept on the stand-in device and listed again. */
@RunWith(RobolectricTestRunner.class)
public class TimingJobsTest extends DevicePageTest {

    /**
     * Opens the switch page for the child's device_id and taps radio_button_3, which is expected
     * to start TimingActivity; that list page is returned.
     */
    private TimingActivity timers(Map<String, Object> child) throws Exception {
        SmartSwitchActivity page = open(String.valueOf(child.get("device_id")), SmartSwitchActivity.class);
        click(page, R.id.radio_button_3);
        return TestApp.open(page, TimingActivity.class);
    }

    private static Map<?, ?> timerOf(Map<String, Object> device) {
        // Returns the value of the first key starting with "timer" in the map's iteration order,
        // or null once none is left; each test holds at most one timer.
        for (Map.Entry<String, Object> e : device.entrySet()) if (e.getKey().startsWith("timer")) return (Map<?, ?>) e.getValue();
        return null;
    }

    @Test
    public void switchTimerIsAddedListedAndDeleted() throws Exception {
        add(GATEWAY, "GW", null);
        Map<String, Object> child = add("K1-1", "G-K1", GATEWAY);
        TimingActivity list = timers(child);

        click(list, R.id.NavBar_RightFirst);
        pickItem(0); // open
        AddTimingActivity add = TestApp.open(list, AddTimingActivity.class);
        click(add, R.id.ev_add_time);
        pickTime(8, 30);
        click(add, R.id.NavBar_RightText);
        // Saving finishes the add page; the test waits for that before reading the stored time.
        TestApp.waitFor(add::isFinishing);
        assertEquals("083000", timerOf(child).get("time"));

        // A fresh list built from the same intent must show the stored timer; a long press on its
        // row, then confirm, removes the timer key from the device.
        TimingActivity again = Robolectric.buildActivity(TimingActivity.class, list.getIntent()).setup().get();
        View row = row(again, "08:30:00");
        row.findViewById(R.id.voiceLayout).performLongClick();
        confirm();
        TestApp.waitFor(() -> timerOf(child) == null);
    }

    @Test
    public void timerWithoutATimeIsNotSaved() throws Exception {
        add(GATEWAY, "GW", null);
        Map<String, Object> child = add("K1-1", "G-K1", GATEWAY);
        TimingActivity list = timers(child);
        click(list, R.id.NavBar_RightFirst);
        pickItem(1); // close
        AddTimingActivity add = TestApp.open(list, AddTimingActivity.class);

        // No time was picked, so saving is refused: a toast appears, the page stays open and no
        // timer key is written.
        click(add, R.id.NavBar_RightText);
        assertEquals(add.getString(R.string.timer_choose_start_time), TestApp.toast());
        assertFalse(add.isFinishing());
        assertNull(timerOf(child));
    }

    @Test
    public void timerIsSwitchedOffAndMovedToAnotherTime() throws Exception {
        add(GATEWAY, "GW", null);
        // A mutable HashMap, because the page is expected to change enable and time in place on
        // this very map; enable starts as the number 1 and is expected back as the string "0".
        Map<String, Object> timer = new HashMap<>(Map.of("time", "073000", "week", "1111100", "enable", 1,
                "exc", List.of(Map.of("sid", "switch_1", "spv", "1"))));
        Map<String, Object> child = add("K1-1", "G-K1", GATEWAY, "timer1", timer);
        TimingActivity list = timers(child);

        View row = row(list, "07:30:00");
        // The week mask 1111100 is expected to be listed with the workday label.
        text(list, list.getString(R.string.global_workday));
        tap(row.findViewById(R.id.switch_open));
        TestApp.waitFor(() -> "0".equals(timer.get("enable")));

        // A plain tap on the row, not a long press, opens it for editing; saving 9:15 rewrites
        // time to "091500" in the same map.
        tap(row.findViewById(R.id.voiceLayout));
        AddTimingActivity edit = TestApp.open(list, AddTimingActivity.class);
        click(edit, R.id.ev_add_time);
        pickTime(9, 15);
        click(edit, R.id.NavBar_RightText);
        TestApp.waitFor(() -> "091500".equals(timer.get("time")));
    }

    @Test
    public void socketCountsDownToOff() throws Exception {
        add(GATEWAY, "GW", null);
        Map<String, Object> socket = add("C1-1", "G-C1", GATEWAY, "power_switch", 1);
        SmartSocketActivity page = open("C1-1", SmartSocketActivity.class);

        click(page, R.id.radio_button_2);
        // A countdown of zero hours and zero minutes is refused with a toast, and no
        // countdown_list is written.
        pickTime(0, 0);
        assertEquals(page.getString(R.string.timer_delay_time_not_00), TestApp.toast());
        assertNull(socket.get("countdown_list"));

        click(page, R.id.radio_button_2);
        pickTime(1, 30);
        TestApp.waitFor(() -> socket.get("countdown_list") instanceof List && !((List<?>) socket.get("countdown_list")).isEmpty());
        Map<?, ?> task = (Map<?, ?>) ((List<?>) socket.get("countdown_list")).get(0);
        assertEquals("5400", task.get("t_time"));
        assertEquals(Map.of("pri_switch", "0"), task.get("todo"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_timing_sum).getVisibility());
    }

    @Test
    public void lightTimerIsAddedAndListed() throws Exception {
        // The light is added with no gateway, and its timers are kept on its own row.
        Map<String, Object> light = add("L-1", "A806", null, "power_switch", 1);
        CWLightActivity page = open("L-1", CWLightActivity.class);
        click(page, R.id.tv_timing);
        TimingDeviceActivity list = TestApp.open(page, TimingDeviceActivity.class);

        click(list, R.id.NavBar_RightFirst);
        AddTimingDeviceActivity add = TestApp.open(list, AddTimingDeviceActivity.class);
        click(add, R.id.ev_add_time);
        pickTime(22, 0);
        click(add, R.id.NavBar_RightText);
        TestApp.waitFor(add::isFinishing);
        assertEquals("220000", timerOf(light).get("time"));

        TimingDeviceActivity again = Robolectric.buildActivity(TimingDeviceActivity.class, list.getIntent()).setup().get();
        text(again, "22:00:00");
    }

    /** A light's timer with no action listed, switched off from the list: the device's timer is disabled. */
    @Test
    public void lightTimerWithoutActionIsSwitchedOff() throws Exception {
        Map<String, Object> timer = new HashMap<>(Map.of("time", "073000", "week", "1111100", "enable", 1, "exc", List.of()));
        add("L-1", "A806", null, "power_switch", 1, "timer1", timer);
        CWLightActivity page = open("L-1", CWLightActivity.class);
        click(page, R.id.tv_timing);
        TimingDeviceActivity list = TestApp.open(page, TimingDeviceActivity.class);

        tap(row(list, "07:30:00").findViewById(R.id.switch_open));
        TestApp.waitFor(() -> "0".equals(timer.get("enable")));
    }
}
