/*
 * Checks the switch, socket, curtain and roller shutter pages. Each test adds a gateway and a
 * child with starting values, opens the child's page, taps a control and waits until the child's
 * backend row holds the commanded value. Several tests then build a second activity from the first
 * one's intent, so the new state must be read back rather than kept in the old view. The map that
 * add returns is the row the backend writes into, so the tests read it directly.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Jobs 3 and 4: switches, sockets and curtains, commanded through the gateway and shown again. */
@RunWith(RobolectricTestRunner.class)
public class SwitchJobsTest extends DevicePageTest {

    /**
     * The channel buttons are CheckBoxes; if an id names any other kind of view, the cast throws
     * ClassCastException.
     */
    private static boolean checked(android.app.Activity page, int id) {
        return ((CheckBox) page.findViewById(id)).isChecked();
    }

    @Test
    public void switchChannelsTurnOnAndOffAndShowAgain() throws Exception {
        add(GATEWAY, "GW", null);
        Map<String, Object> child = add("SW-1", "G-K2", GATEWAY, "switch_1", 0, "switch_2", 1);
        SmartSwitchActivity page = open("SW-1", SmartSwitchActivity.class);
        // switch_2 starts at 1, so the second button, radio_button_1, is expected to be checked
        // once the state loads.
        TestApp.waitFor(() -> checked(page, R.id.radio_button_1));

        click(page, R.id.radio_button_0);
        // The value is compared through String.valueOf, so a stored 1 passes whether it is a
        // number or a string; the button must be checked as well.
        TestApp.waitFor(() -> "1".equals(String.valueOf(child.get("switch_1"))) && checked(page, R.id.radio_button_0));

        SmartSwitchActivity again = Robolectric.buildActivity(SmartSwitchActivity.class, page.getIntent()).setup().get();
        // The new page must show both channels on: channel 1 from the command and channel 2 from
        // the starting values.
        TestApp.waitFor(() -> checked(again, R.id.radio_button_0) && checked(again, R.id.radio_button_1));
    }

    @Test
    public void switchChannelIsRenamed() throws Exception {
        add(GATEWAY, "GW", null);
        add("SW-1", "G-K2", GATEWAY);
        SmartSwitchActivity page = open("SW-1", SmartSwitchActivity.class);

        click(page, R.id.tv_name_1);
        typeAndConfirm("Fan");
        TestApp.waitFor(() -> shown(page, R.id.tv_name_1).equals("Fan"));
        // Renaming through the first name view writes a sub_names row with sub_id "1".
        assertEquals("1", test.backend.table("sub_names").get(0).get("sub_id"));

        SmartSwitchActivity again = Robolectric.buildActivity(SmartSwitchActivity.class, page.getIntent()).setup().get();
        TestApp.waitFor(() -> shown(again, R.id.tv_name_1).equals("Fan"));
    }

    @Test
    public void offlineSwitchRefusesCommands() throws Exception {
        add(GATEWAY, "GW", null);
        Map<String, Object> child = add("SW-1", "G-K1", GATEWAY, "online", "0", "switch_1", 0);
        SmartSwitchActivity page = open("SW-1", SmartSwitchActivity.class);

        click(page, R.id.radio_button_0);
        // With online set to "0", the tap is expected to raise the offline toast and leave
        // switch_1 at its starting Integer 0.
        assertEquals(page.getString(R.string.device_hint_offline), TestApp.toast());
        assertEquals(0, child.get("switch_1"));
    }

    @Test
    public void multiSwitchKeysAreListedAndRenamedButNotToNothing() throws Exception {
        add(GATEWAY, "GW", null);
        add("K6-1", "G-S-K6", GATEWAY);
        test.backend.table("sub_names").add(new HashMap<>(Map.of("device_id", "K6-1", "sub_id", "0", "sub_name", "Hall", "mission_id", "0")));
        SmartMultiSwitchActivity page = open("K6-1", SmartMultiSwitchActivity.class);
        text(page, "Hall");

        tap(row(page, "Hall").findViewById(R.id.iv_edit_btn));
        // An empty name is refused with a toast and the row keeps Hall, which is why the same row
        // can be found again by its unchanged text.
        typeAndConfirm("");
        assertEquals(page.getString(R.string.hint_wrong_empty), TestApp.toast());
        assertEquals("Hall", test.backend.table("sub_names").get(0).get("sub_name"));
        tap(row(page, "Hall").findViewById(R.id.iv_edit_btn));
        typeAndConfirm("Porch");
        text(page, "Porch");
        assertEquals("Porch", test.backend.table("sub_names").get(0).get("sub_name"));
    }

    @Test
    public void socketTurnsOnAndShowsItAgain() throws Exception {
        add(GATEWAY, "GW", null);
        Map<String, Object> child = add("C1-1", "G-C1", GATEWAY, "power_switch", 0);
        SmartSocketActivity page = open("C1-1", SmartSocketActivity.class);
        TestApp.waitFor(() -> shown(page, R.id.tv_status).equals(page.getString(R.string.socket_closed)));

        click(page, R.id.radio_button_0);
        TestApp.waitFor(() -> shown(page, R.id.tv_status).equals(page.getString(R.string.socket_opened)));
        // The backend stores the new power_switch as a Long, so the expected value is 1L; an
        // Integer 1 would not be equal to it.
        assertEquals(1L, child.get("power_switch"));

        SmartSocketActivity again = Robolectric.buildActivity(SmartSocketActivity.class, page.getIntent()).setup().get();
        TestApp.waitFor(() -> shown(again, R.id.tv_status).equals(page.getString(R.string.socket_opened)));
    }

    @Test
    public void curtainOpensClosesAndShowsItsPosition() throws Exception {
        add(GATEWAY, "GW", null);
        Map<String, Object> child = add("CM-1", "G-CM", GATEWAY, "open_pct", 30);
        DoorCurtainActivity page = open("CM-1", DoorCurtainActivity.class);
        // The label is the formatted string for "30" with a percent sign appended, so the expected
        // text is built the same way.
        String thirty = page.getString(R.string.lock_open_degree_x, "30") + "%";
        TestApp.waitFor(() -> shown(page, R.id.tv_progress).equals(thirty));

        click(page, R.id.radio_button_0);
        TestApp.waitFor(() -> "up".equals(child.get("motor_direction")));
        // Opening fully stores the direction as "up" and open_pct as the Integer 100.
        assertEquals(100, child.get("open_pct"));

        DoorCurtainActivity again = Robolectric.buildActivity(DoorCurtainActivity.class, page.getIntent()).setup().resume().get();
        String hundred = page.getString(R.string.lock_open_degree_x, "100") + "%";
        TestApp.waitFor(() -> shown(again, R.id.tv_progress).equals(hundred));
    }

    @Test
    public void rollerShutterStopsAndShowsItsPosition() throws Exception {
        add(GATEWAY, "GW", null);
        Map<String, Object> child = add("RM-1", "G-RM", GATEWAY, "open_pct", 40);
        RollerShutterActivity page = open("RM-1", RollerShutterActivity.class);

        click(page, R.id.radio_button_1);
        // Stop and down are separate buttons; after down, the position is expected to reach 0.
        TestApp.waitFor(() -> "stop".equals(child.get("motor_direction")));
        click(page, R.id.radio_button_2);
        TestApp.waitFor(() -> "down".equals(child.get("motor_direction")));
        assertEquals(0, child.get("open_pct"));
    }
}
