/*
 * Drives the device settings page and the pages it opens, using DevicePageTest's shared steps.
 * Each test seeds devices in the backend, opens the device's page from the home tab, and enters
 * settings through the nav bar's right button. It then checks what the device map or a backend
 * table holds afterwards. Keyboard events are fed straight to the settings page's
 * KeyboardHeightObserver listener by reflection. Where a question dialog follows a network answer,
 * settle() runs first so that the answer's dialog hiding lands before the question shows.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.Switch;
import android.widget.TextView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.utils.KeyboardHeightObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device settings and the pages they open, each kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsJobsTest extends DevicePageTest {

    /**
     * Returns the settings page that TestApp.open brings up above the device page, once its right
     * nav button has been clicked.
     */
    private DeviceSettingsActivity settings(Activity page) throws Exception {
        click(page, R.id.NavBar_RightFirst);
        return TestApp.open(page, DeviceSettingsActivity.class);
    }

    /** The soft keyboard opens over the page, the user types, and it closes again (the settings page renames on its closing). */
    private static void keyboardOpensAndCloses(Activity page, Runnable typing) throws Exception {
        // Reaches the decor view's global-layout listeners by reflection. mOnGlobalLayoutListeners
        // holds a container, and its mData list is walked. Each KeyboardHeightObserver found gets
        // its listener called directly: shown with a height of 600, then the typing, then hidden
        // with 0.
        ViewTreeObserver observer = page.getWindow().getDecorView().getViewTreeObserver();
        Field listeners = ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        listeners.setAccessible(true);
        Object array = listeners.get(observer);
        Field list = array.getClass().getDeclaredField("mData");
        list.setAccessible(true);
        // If no KeyboardHeightObserver is registered on the page, the typing never runs, and a
        // later wait for its effect times out.
        for (Object listener : (List<?>) list.get(array)) {
            if (listener instanceof KeyboardHeightObserver) {
                Field to = KeyboardHeightObserver.class.getDeclaredField("listener");
                to.setAccessible(true);
                ((KeyboardHeightObserver.KeyboardHeightListener) to.get(listener)).onKeyboardShown(600);
                typing.run();
                ((KeyboardHeightObserver.KeyboardHeightListener) to.get(listener)).onKeyboardHidden(0);
            }
        }
        TestApp.idle();
    }

    /**
     * The rename ends up in the device's map. Deleting a gateway child sends its gateway a
     * bind_subdev value of action 1 with the child's id in subdev_list, and the app ends on the
     * home tab.
     */
    @Test
    public void switchIsRenamedAndDeleted() throws Exception {
        Map<String, Object> gateway = add(GATEWAY, "GW", null);
        Map<String, Object> child = add("SW-1", "G-K2", GATEWAY);
        DeviceSettingsActivity page = settings(open("SW-1", SmartSwitchActivity.class));

        keyboardOpensAndCloses(page, () -> ((TextView) page.findViewById(R.id.caet_device_name)).setText("Kitchen"));
        TestApp.waitFor(() -> "Kitchen".equals(child.get("device_name")));
        settle(); // the rename's answer hides the page's one dialog: it lands before the question shows

        click(page, R.id.tv_device_delete);
        confirm();
        TestApp.waitFor(() -> test.backend.device("SW-1") == null);
        // Values are compared as the backend stores them: the action is a Long, so an Integer 1
        // would not be equal.
        assertEquals(Map.of("action", 1L, "subdev_list", List.of("SW-1")), gateway.get("bind_subdev"));
        TestApp.open(page, HomeActivity.class);
    }

    /** Once the keyboard has closed, back leaves the settings though the name field keeps its focus. */
    @Test
    public void backLeavesAfterTheKeyboardClosed() throws Exception {
        add(GATEWAY, "GW", null);
        add("SW-1", "G-K2", GATEWAY);
        DeviceSettingsActivity page = settings(open("SW-1", SmartSwitchActivity.class));
        shadowOf(page).setCurrentFocus(page.findViewById(R.id.caet_device_name)); // the name field keeps the focus
        keyboardOpensAndCloses(page, () -> { });
        click(page, R.id.NavBar_LeftFirst);
        assertTrue(page.isFinishing());
    }

    /** A curtain's settings offer its direction row and none of a radar's rows. */
    @Test
    public void curtainOffersNoRadarRow() throws Exception {
        add(GATEWAY, "GW", null);
        add("CM-1", "G-CM", GATEWAY);
        DeviceSettingsActivity page = settings(open("CM-1", DoorCurtainActivity.class));
        assertTrue(page.findViewById(R.id.et_door_curtain_dir).isShown());
        // Each radar row id must be in the curtain page's layout, or findViewById gives null and
        // isShown throws; here they are present but hidden.
        for (int row : new int[]{R.id.ev_radar_message_remind, R.id.ev_radar_alarm_setting, R.id.ev_radar_env_setting,
                R.id.ev_radar_indicator_light, R.id.ev_radar_sensitivity_setting}) {
            assertFalse(page.findViewById(row).isShown());
        }
    }

    /**
     * Turning on a child's switch_open in the child-device list stores home "1" on that child, and
     * a newly opened list shows the switch checked.
     */
    @Test
    public void gatewayChildIsKeptInHomeModeAndShownSo() throws Exception {
        add(GATEWAY, "GW", null);
        Map<String, Object> sensor = add("MC-1", "G-MC", GATEWAY);
        DeviceSettingsActivity page = settings(open(GATEWAY, SmartGatewayActivity.class));
        click(page, R.id.device_child_admin);
        // The child's row is found by "Name MC-1", the name add() gives every device, and then the
        // switch inside that row is tapped.
        tap(row(TestApp.open(page, ChildDeviceSettingActivity.class), "Name MC-1").findViewById(R.id.switch_open));
        TestApp.waitFor(() -> "1".equals(sensor.get("home")));

        // A second ChildDeviceSettingActivity is opened, so the checked state is what a new list
        // shows rather than the switch just tapped.
        click(page, R.id.device_child_admin);
        Switch home = row(TestApp.open(page, ChildDeviceSettingActivity.class), "Name MC-1").findViewById(R.id.switch_open);
        assertTrue(home.isChecked());
    }

    /** SW-1's button "Fan" at its status-sync page, with switch SW-2 chosen to follow. */
    private DeviceStatusActivity fanFollowsSw2() throws Exception {
        add(GATEWAY, "GW", null);
        add("SW-1", "G-K2", GATEWAY);
        add("SW-2", "G-K3", GATEWAY);
        // A HashMap copy keeps the row mutable, which Map.of's map is not.
        test.backend.table("sub_names").add(new HashMap<>(Map.of("device_id", "SW-1", "sub_id", "1", "sub_name", "Fan")));
        DeviceSettingsActivity page = settings(open("SW-1", SmartSwitchActivity.class));

        click(page, R.id.device_status_sync);
        SelectorBottonActivity buttons = TestApp.open(page, SelectorBottonActivity.class);
        tap(row(buttons, "Fan").findViewById(R.id.rl_scenes));
        DeviceStatusActivity sync = TestApp.open(buttons, DeviceStatusActivity.class);
        tap(row(sync, "Name SW-2").findViewById(R.id.voiceLayout));
        return sync;
    }

    /**
     * Saving adds a status_syncs row for SW-1's sub 1. Its device_syncs is only checked to contain
     * SW-2, not matched whole.
     */
    @Test
    public void switchButtonFollowsAnotherSwitch() throws Exception {
        DeviceStatusActivity sync = fanFollowsSw2();
        click(sync, R.id.NavBar_RightText);
        // The wait covers both the page finishing and the row appearing, so neither one is read
        // before it happens.
        TestApp.waitFor(() -> sync.isFinishing() && !test.backend.table("status_syncs").isEmpty());
        Map<String, Object> kept = test.backend.table("status_syncs").get(0);
        assertEquals("SW-1", kept.get("device_id"));
        assertEquals("1", kept.get("sub_id"));
        assertTrue(String.valueOf(kept.get("device_syncs")).contains("SW-2"));
    }

    /** Tapping the chosen switch again and confirming turns its sync off: Save keeps no status sync. */
    @Test
    public void switchButtonStopsFollowingWhenItsChoiceIsTakenBack() throws Exception {
        DeviceStatusActivity sync = fanFollowsSw2();
        settle(); // the page's two loads end (each hides its one dialog) before the question shows
        tap(row(sync, "Name SW-2").findViewById(R.id.voiceLayout));
        // confirm() waits for a shown dialog with the choices' right button, which is the question
        // that takes SW-2's choice back.
        confirm();
        click(sync, R.id.NavBar_RightText);
        TestApp.waitFor(sync::isFinishing);
        // List.of() equals any empty list, so this checks that the table has no rows at all.
        assertEquals(List.of(), test.backend.table("status_syncs"));
    }

    /**
     * Saving with no air sensor chosen shows the choose-air-detector toast and stores nothing.
     * After AQ-1's row is tapped, saving stores "AQ-1" in the fan's hua_device_ids.
     */
    @Test
    public void fanFollowsAnAirSensorButNotNone() throws Exception {
        Map<String, Object> fan = add("HU-2", "HUA-007A", null, "power_switch", "1");
        add("AQ-1", "HUA6", null);
        DeviceSettingsActivity page = settings(open("HU-2", WindControlMachineActivity.class));
        click(page, R.id.ev_intelligent_linkage);
        SettingsIntelligentLinkageActivity linkage = TestApp.open(page, SettingsIntelligentLinkageActivity.class);
        // Waits for the sensor's row to show, so the first save runs on a loaded list with nothing
        // picked.
        text(linkage, "Name AQ-1");

        click(linkage, R.id.NavBar_RightText);
        assertEquals(linkage.getString(R.string.smart_hint_choose_air_detector), TestApp.toast());
        assertNull(fan.get("hua_device_ids"));
        tap(row(linkage, "Name AQ-1").findViewById(R.id.rl_item_information));
        click(linkage, R.id.NavBar_RightText);
        TestApp.waitFor(() -> "AQ-1".equals(fan.get("hua_device_ids")));
    }

    /** The curtain style page shows the stored side and saves that side when left as shown. */
    @Test
    public void curtainStyleSavesTheShownSide() throws Exception {
        // The gateway starts with "2" as its open_style.
        Map<String, Object> gateway = add(GATEWAY, "GW", null, "open_style", "2"); // the curtain's style is the gateway's
        add("CM-1", "G-CM", GATEWAY);
        DoorCurtainActivity door = open("CM-1", DoorCurtainActivity.class);
        // getCurtainSide is read statically off the class. The wait ends once the curtain page has
        // taken side 2.
        TestApp.waitFor(() -> DoorCurtainActivity.getCurtainSide() == 2);
        DeviceSettingsActivity page = settings(door);
        click(page, R.id.et_door_curtain_style);
        UsePermissionActivity style = TestApp.open(page, UsePermissionActivity.class);
        // The style page is saved without any change, so a default other than the stored side
        // would show up as a changed open_style.
        click(style, R.id.NavBar_RightText);
        TestApp.toastShows(style.getString(R.string.global_update_success));
        assertEquals("2", gateway.get("open_style"));
    }

    /**
     * A One-Key device lists the log rows whose gateway_id is its own; the logged device MC-2 is
     * never seeded. Clearing after the confirm empties device_logs.
     */
    @Test
    public void gatewayLogIsListedAndCleared() throws Exception {
        add("OK-1", "One-Key", null);
        test.backend.table("device_logs").add(Map.of("device_id", "MC-2", "gateway_id", "OK-1", "msg", "Door opened", "create_time", "1700000000"));
        SmartGateway2Activity gateway = open("OK-1", SmartGateway2Activity.class);
        click(gateway, R.id.more_tv);
        DeviceLogsActivity logs = TestApp.open(gateway, DeviceLogsActivity.class);
        text(logs, "Door opened");
        settle(); // the list's loads end (each hides the page's one dialog) before the question shows

        // The right nav text asks to clear the log, and confirm() taps the right button of that
        // question.
        click(logs, R.id.NavBar_RightText);
        confirm();
        TestApp.waitFor(() -> test.backend.table("device_logs").isEmpty());
    }
}
