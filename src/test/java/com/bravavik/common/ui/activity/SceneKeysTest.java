/*
 * Checks that a key of a multi-key scene switch runs the one-key scene chosen for it. A gateway, a
 * K6 switch and a lamp switch under it are added, along with mission 7, which turns the lamp on,
 * and a key row bound to mission "0". The key first only shows a hint. It is then bound through
 * the device settings' key screen, and a fresh page's tap on it switches the lamp.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import com.bravavik.common.R;
import com.bravavik.common.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A scene switch's key runs the one-key scene set for it in the key settings. */
@RunWith(RobolectricTestRunner.class)
public class SceneKeysTest extends DevicePageTest {

    @Test
    public void keyRunsTheSceneSetForIt() throws Exception {
        add(GATEWAY, "GW", null);
        add("K6-1", "G-S-K6", GATEWAY);
        Map<String, Object> lamp = add("SW-1", "G-K1", GATEWAY, "power_switch", "0");
        // The mission's only direction sets SW-1's power_switch to "1", which is what the last
        // wait looks for.
        test.backend.table("missions").add(new HashMap<>(Map.of("id", "7", "name", "Go home", "type", "0", "home_id", homeId,
                "directions", List.of(Map.of("device_id", "SW-1", "commands", List.of(Map.of("command", "power_switch", "value", "1")))))));
        // A mission_id of "0" leaves the key unbound. After saving, the test waits on this same
        // map, so it relies on the backend changing the stored row in place.
        Map<String, Object> key = new HashMap<>(Map.of("device_id", "K6-1", "sub_id", "1", "sub_name", "Door", "mission_id", "0"));
        test.backend.table("sub_names").add(key);
        SmartMultiSwitchActivity page = open("K6-1", SmartMultiSwitchActivity.class);

        tapRow(page, "Door"); // no scene set yet: the page's hint
        assertEquals(page.getString(R.string.hint_define_key_function), TestApp.toast());

        click(page, R.id.NavBar_RightFirst);
        DeviceSettingsActivity settings = TestApp.open(page, DeviceSettingsActivity.class);
        click(settings, R.id.ev_keystroke_setting);
        SmartGatewayKeysActivity keys = TestApp.open(settings, SmartGatewayKeysActivity.class);
        tap(row(keys, "Door").findViewById(R.id.item_ev));
        KeyMissionEditActivity edit = TestApp.open(keys, KeyMissionEditActivity.class);
        tap(row(edit, "Go home").findViewById(R.id.sensor_item));
        click(edit, R.id.NavBar_RightText);
        TestApp.waitFor(() -> "7".equals(key.get("mission_id")));
        // Binding the scene keeps the key's name.
        assertEquals("Door", key.get("sub_name"));

        // A new page built from the same intent loads the key's binding and lists the scene's
        // name.
        SmartMultiSwitchActivity again = Robolectric.buildActivity(SmartMultiSwitchActivity.class, page.getIntent()).setup().get();
        text(again, "Go home");
        tapRow(again, "Door");
        TestApp.waitFor(() -> "1".equals(lamp.get("power_switch")));
    }
}
