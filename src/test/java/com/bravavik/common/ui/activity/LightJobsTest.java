/*
 * Checks the CW light page for device type A806 against the device's backend row: power, the
 * brightness slider, a preset mode, and colour temperature set by touching the arc. It also checks
 * that a fresh page shows the stored values again, and covers editing a mode and refusing a mode
 * with no name. The page writes some values as strings and some as numbers, so the tests compare
 * "1", "70" and "83" as strings but 50 as an Integer.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.SeekBar;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.widget.ArcSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A CW light's power, brightness, colour temperature and modes, kept by the stand-in and shown again. */
@RunWith(RobolectricTestRunner.class)
public class LightJobsTest extends DevicePageTest {

    @Test
    public void lightTurnsOnDimsAndRunsAModeShownAgain() throws Exception {
        // The light starts off, at brightness 80 and colour temperature 20.
        Map<String, Object> light = add("L-1", "A806", null, "power_switch", 0, "light_brightness", 80, "cct_value", 20);
        CWLightActivity page = open("L-1", CWLightActivity.class);
        // Waiting for the sleep label ensures the modes have loaded before anything is tapped.
        TestApp.waitFor(() -> shown(page, R.id.tv_mode_sleep).equals("Sleep"));

        click(page, R.id.iv_light);
        TestApp.waitFor(() -> "1".equals(light.get("power_switch")));
        SeekBar strength = page.findViewById(R.id.sb_light_strength);
        strength.setProgress(70);
        // setProgress alone sends nothing. The page sends brightness from onStopTrackingTouch,
        // which is called here as a finger lift would call it.
        page.onStopTrackingTouch(strength);
        TestApp.waitFor(() -> "70".equals(light.get("light_brightness")));

        click(page, R.id.ll_mode_sleep);
        // The sleep mode sets brightness to 50, stored as an Integer, unlike the slider's "70".
        TestApp.waitFor(() -> Integer.valueOf(50).equals(light.get("light_brightness")));
        ArcSeekBar colour = page.findViewById(R.id.arc_light_seek_bar); // touched at the arc's right end
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at full width and half height touch the arc's right end, which the
            // page turns into colour temperature 83.
            colour.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, colour.getWidth(), colour.getHeight() / 2f, 0));
        }
        TestApp.waitFor(() -> "83".equals(light.get("cct_value")));
        // A new activity built from the same intent reads the stored row and shows brightness 50%
        // and arc progress 83.
        CWLightActivity again = Robolectric.buildActivity(CWLightActivity.class, page.getIntent()).setup().get();
        TestApp.waitFor(() -> shown(again, R.id.tv_light_percent).equals("50%"));
        assertEquals(83, ((ArcSeekBar) again.findViewById(R.id.arc_light_seek_bar)).getProgress());
    }

    @Test
    public void modeIsEditedAndKept() throws Exception {
        add("L-1", "A806", null, "power_switch", 1);
        CWLightActivity page = open("L-1", CWLightActivity.class);
        TestApp.waitFor(() -> shown(page, R.id.tv_mode_read).equals("Read"));

        click(page, R.id.tv_edit);
        CWModeActivity edit = TestApp.open(page, CWModeActivity.class);
        ((SeekBar) edit.findViewById(R.id.sb_light_strength)).setProgress(40);
        click(edit, R.id.tv_upload);
        TestApp.waitFor(edit::isFinishing);
        // The edited mode is stored as the first light_modes row, with brightness "40".
        assertEquals("40", test.backend.table("light_modes").get(0).get("light_brightness"));
    }

    @Test
    public void modeWithoutANameIsNotUploaded() throws Exception {
        add("L-1", "A806", null, "power_switch", 1);
        List<Map<String, Object>> modes = test.backend.table("light_modes");
        // Modes 1 to 4 are stored with empty names in both languages and brightness 60.
        for (int mode = 1; mode <= 4; mode++) {
            modes.add(new HashMap<>(Map.of("device_id", "L-1", "mode", mode, "name", "", "name_en", "", "light_brightness", 60)));
        }
        CWLightActivity page = open("L-1", CWLightActivity.class);
        settle();

        click(page, R.id.tv_edit);
        CWModeActivity edit = TestApp.open(page, CWModeActivity.class);
        ((SeekBar) edit.findViewById(R.id.sb_light_strength)).setProgress(40);
        click(edit, R.id.tv_upload);
        // The upload is refused with the hint to add a name, and the first mode keeps its
        // brightness of 60.
        assertEquals(edit.getString(R.string.hint_add_name_first), TestApp.toast());
        assertEquals(60, modes.get(0).get("light_brightness"));
    }
}
