/*
 * Opens lock pages for seeded devices and checks what they show from the backend's device rows,
 * and which pages their taps start. setUp only starts the app, so each test seeds its own devices,
 * and tearDown stops it.
 */
package com.bravavik.common.ui.lock;

import static com.bravavik.common.TestApp.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.FamilyMemberActivity;
import com.bravavik.common.ui.activity.LockActivity;
import com.bravavik.common.ui.activity.LockDetailActivity;
import com.bravavik.common.ui.activity.LockSettingsActivity;
import com.bravavik.common.ui.activity.TempPasswordActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The lock pages as the home tab opens them, with their state from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LockPagesTest {
    private TestApp test;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    @Test
    public void wifiLockPageShowsGuardDaysAndLeadsToItsPages() throws Exception {
        // The row's days field drives the guard sentence; the wait allows for the page loading it
        // after it opens.
        LockTests.device(test, "F3-1", "F3", "").put("days", "12");
        LockActivity page = LockTests.page(test, "F3-1", LockActivity.class);
        TestApp.waitFor(() -> LockTests.text(page, R.id.tv_security_sum).equals("Guarding your home for 12 days"));
        int bar = ((ColorDrawable) page.findViewById(R.id.NavBar_RL).getBackground()).getColor();
        int title = ((TextView) page.findViewById(R.id.NavBar_Title)).getCurrentTextColor();
        // Contrast check: the bar must be opaque and (title luminance + 0.05) / (bar luminance +
        // 0.05) must exceed 3, so the title must be the lighter colour. For example, a white title
        // (1.0) on a bar of luminance 0.2 gives 1.05 / 0.25 = 4.2 and passes.
        assertTrue("title readable on its bar", Color.alpha(bar) == 255 && (Color.luminance(title) + 0.05) / (Color.luminance(bar) + 0.05) > 3);
        LockTests.tap(page, R.id.ll_temp_password);
        // The temporary-password page gets the device id as its intent_bean string.
        assertEquals("F3-1", TestApp.open(page, TempPasswordActivity2.class).getIntent().getStringExtra("intent_bean"));
        LockTests.tap(page, R.id.NavBar_RightFirst);
        TestApp.open(page, LockSettingsActivity.class);
    }

    @Test
    public void gatewayLockPageShowsStateAndBattery() throws Exception {
        LockTests.device(test, "GW-1", "GW5", "");
        // device() returns the lock's row, so putAll sets its fields before the page reads them.
        Map<String, Object> lock = LockTests.device(test, "LK-1", "LOCK", "GW-1");
        lock.putAll(Map.of("device_status", "1", "lock_elec_value", "60", "days", "3"));
        LockDetailActivity page = LockTests.page(test, "LK-1", LockDetailActivity.class);
        // The page shows 75% for a stored value of 60, so the test pins the page's conversion, not
        // the raw field.
        TestApp.waitFor(() -> LockTests.text(page, R.id.tv_power).equals("75%"));
        assertEquals("Online", LockTests.text(page, R.id.tv_online));
        LockTests.tap(page, R.id.tv_family_mem);
        assertEquals("LK-1", TestApp.open(page, FamilyMemberActivity.class).getIntent().getStringExtra("intent_sensor_id"));
    }

    @Test
    public void lockWithoutItsBoundLockSaysSo() throws Exception {
        LockTests.device(test, "I9P-1", "I9P", ""); // its own gateway, with no lock bound to it
        LockDetailActivity page = LockTests.page(test, "I9P-1", LockDetailActivity.class);
        toastShows("Bound lock not found"); // the page's own toast, the latest
        assertFalse(page.findViewById(R.id.tv_family_mem).isEnabled());
    }
}
