/*
 * Drives the temporary-password screens of three lock kinds through Robolectric against the
 * TestApp backend, with a fresh app for each test. The gateway-lock tests go through passwords()
 * and addForm(). These seed a gateway and a lock bound to it, open the lock's page once, and
 * reopen the list from that same page on each call. The tests then check the backend's
 * lock_passwords table and the screens. The Wi-Fi test makes all three code kinds from one chooser
 * page and checks the timed code against PasswordEncoder's own output, while the I9 test makes a
 * code straight from its details page.
 */
package com.bravavik.common.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.ui.activity.AddTempPassActivity;
import com.bravavik.common.ui.activity.AddTemporaryPasswordActivity;
import com.bravavik.common.ui.activity.IntelligentDoorLockDetailsActivity;
import com.bravavik.common.ui.activity.LockActivity;
import com.bravavik.common.ui.activity.LockDetailActivity;
import com.bravavik.common.ui.activity.TempPasswordActivity2;
import com.bravavik.common.ui.activity.TemPasswordNewActivity;
import com.bravavik.common.ui.activity.TemporaryAuthorizationPwdActivity;
import com.bravavik.common.ui.activity.TemporaryPasswordActivity;
import com.bravavik.common.widget.EntryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import password.PasswordEncoder;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Temporary passwords: kept by the backend for a gateway lock, made offline for a Wi-Fi lock. */
@RunWith(RobolectricTestRunner.class)
public class LockTempPasswordsTest {
    /**
     * Started anew in setUp for each test and stopped in tearDown; every helper reaches the
     * backend and the application through it.
     */
    private TestApp test;
    /**
     * JUnit makes a new instance per test, so this is null at the start of each test; the first
     * passwords() call sets it, and later calls reuse the page instead of seeding the devices and
     * logging in again.
     */
    private LockDetailActivity page;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /** The gateway lock's temporary passwords, from its page. */
    private TemporaryAuthorizationPwdActivity passwords() throws Exception {
        if (page == null) {
            // The gateway is seeded before the lock, so the lock's gateway id GW-1 names a device
            // the backend already holds; seeding must also come before LockTests.page logs in.
            LockTests.device(test, "GW-1", "GW5", "");
            LockTests.device(test, "LK-1", "LOCK", "GW-1");
            page = LockTests.page(test, "LK-1", LockDetailActivity.class);
        }
        // Each call taps the entry again, so a second call opens a new list activity on top of the
        // same lock page.
        LockTests.tap(page, R.id.tv_temp_password);
        return TestApp.open(page, TemporaryAuthorizationPwdActivity.class);
    }

    /** The list's manage menu, and one of its entries. */
    private void manage(TemporaryAuthorizationPwdActivity list, int entry) throws Exception {
        LockTests.tap(list, R.id.NavBar_RightText);
        // The nav bar's right text opens a PopupWindow rather than a dialog, so the entry is found
        // in the latest popup window Robolectric tracks on the application.
        PopupWindow menu = shadowOf(test.app).getLatestPopupWindow();
        TestApp.tap(menu.getContentView().findViewById(entry));
        // Lets the entry's work finish before the caller looks for the activity it opens.
        TestApp.idle();
    }

    private AddTemporaryPasswordActivity addForm() throws Exception {
        TemporaryAuthorizationPwdActivity list = passwords();
        manage(list, R.id.tv_add_new_password);
        return TestApp.open(list, AddTemporaryPasswordActivity.class);
    }

    @Test
    public void gatewayLockPasswordMadeListedAndDeleted() throws Exception {
        AddTemporaryPasswordActivity form = addForm();
        ((EditText) form.findViewById(R.id.et_pass_input)).setText("246810");
        ((EditText) form.findViewById(R.id.et_user_name_input)).setText("Plumber");
        LockTests.tap(form, R.id.tv_complete);
        TemporaryPasswordActivity made = TestApp.open(form, TemporaryPasswordActivity.class);
        List<Map<String, Object>> kept = test.backend.table("lock_passwords");
        assertEquals(1, kept.size());
        // The saved password is not the typed 246810 but a 10-character code, read through
        // String.valueOf because the row's values are Objects.
        String code = String.valueOf(kept.get(0).get("password"));
        assertEquals("LK-1", kept.get(0).get("device_id"));
        assertEquals(10, code.length());
        // The screen splits the code 4, 4 and 2 with dashes; for example, a saved 1234567890 shows
        // as 1234-5678-90.
        assertEquals(code.substring(0, 4) + "-" + code.substring(4, 8) + "-" + code.substring(8), LockTests.text(made, R.id.temporary_pwd));

        TemporaryAuthorizationPwdActivity list = passwords();
        // LockTests.shown joins each visible TextView's text on its own line, so one row text must
        // read Plumber:<code>; waitFor polls until the reopened list shows it.
        TestApp.waitFor(() -> LockTests.shown(list.findViewById(R.id.recycler_view)).contains("Plumber:" + code));
        list.findViewById(R.id.recycler_view).findViewById(R.id.rl_device).performLongClick(); // delete this one
        // The dialog's right-hand choice confirms the delete started by the long press.
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
        // The delete must reach both the backend table and the shown list.
        TestApp.waitFor(kept::isEmpty);
        TestApp.waitFor(() -> !LockTests.shown(list.findViewById(R.id.recycler_view)).contains("Plumber"));
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        AddTemporaryPasswordActivity form = addForm();
        // With no password typed, the complete tap must only toast and leave the table empty.
        LockTests.tap(form, R.id.tv_complete);
        assertEquals("Password cannot be empty", TestApp.toast());
        assertTrue(test.backend.table("lock_passwords").isEmpty());
    }

    @Test
    public void wifiLockMakesOneTimeTimedAndCountedCodes() throws Exception {
        LockTests.device(test, "F3-1", "F3", "");
        // An F3 lock with no gateway opens LockActivity, not the lock detail page; its chooser
        // page stays open, and each of the three kinds below starts from it in turn.
        LockActivity lock = LockTests.page(test, "F3-1", LockActivity.class);
        LockTests.tap(lock, R.id.ll_temp_password);
        TempPasswordActivity2 kinds = TestApp.open(lock, TempPasswordActivity2.class);

        LockTests.tap(kinds, R.id.rl_password_once);
        AddTempPassActivity once = TestApp.open(kinds, AddTempPassActivity.class);
        ((EditText) once.findViewById(R.id.et_pass_input)).setText("13579");
        LockTests.tap(once, R.id.tv_complete);
        // Only the one-time code's shape is checked (four digits, then a dash), not its value.
        assertTrue(LockTests.text(TestApp.open(once, TemporaryPasswordActivity.class), R.id.temporary_pwd).matches("\\d{4}-.+"));

        LockTests.tap(kinds, R.id.rl_password_hours);
        AddTempPassActivity timed = TestApp.open(kinds, AddTempPassActivity.class);
        ((EditText) timed.findViewById(R.id.et_pass_input)).setText("13579");
        LockTests.tap(timed, R.id.ev_valid_time);
        // Picks row 5 of the validity wheel, so the entry shows 5; the code below expects period 6
        // for this choice.
        pick(5);
        assertEquals("5", ((EntryView) timed.findViewById(R.id.ev_valid_time)).getRightText());
        LockTests.tap(timed, R.id.tv_complete);
        TemPasswordNewActivity shown = TestApp.open(timed, TemPasswordNewActivity.class);
        LocalDate today = LocalDate.now();
        // Start and end day are both today, so the expected code comes from the same encoder with
        // the input 13579 and period 6; the shown code has its dashes stripped before the
        // comparison.
        String code = PasswordEncoder.getInstance().encodeByPeriod("13579", 6, today.getYear(), today.getMonthValue(), today.getDayOfMonth(),
                today.getYear(), today.getMonthValue(), today.getDayOfMonth()); // the 6th period
        assertEquals(code, LockTests.text(shown, R.id.tv_password).replace("-", ""));
        LockTests.tap(shown, R.id.icon_copy); // copied for sharing
        assertEquals("Copied", TestApp.toast());

        LockTests.tap(kinds, R.id.rl_password_times);
        AddTempPassActivity counted = TestApp.open(kinds, AddTempPassActivity.class);
        ((EditText) counted.findViewById(R.id.et_pass_input)).setText("13579");
        LockTests.tap(counted, R.id.ev_valid_sum);
        pick(3);
        LockTests.tap(counted, R.id.tv_complete);
        // The chosen count of 3 appears as is in tv_date_time on the result page.
        assertEquals("3", LockTests.text(TestApp.open(counted, TemPasswordNewActivity.class), R.id.tv_date_time));
    }

    /** The open wheel turned to the row and confirmed. */
    private static void pick(int row) {
        // Works on the latest dialog and its wheel at index 1, so it must run right after the tap
        // that opened the wheel.
        IosScrollDialog wheel = (IosScrollDialog) ShadowDialog.getLatestDialog();
        wheel.setWheelPosition(1, row);
        TestApp.tap(wheel.findViewById(R.id.tv_dialog_positive));
        TestApp.idle();
    }

    @Test
    public void i9LockAuthorizationCodeKept() throws Exception {
        LockTests.device(test, "I9-1", "I9", "");
        // The I9 lock takes the code on its details page directly, with no list or add form in
        // between.
        IntelligentDoorLockDetailsActivity page = LockTests.page(test, "I9-1", IntelligentDoorLockDetailsActivity.class);
        ((EditText) page.findViewById(R.id.et_pass_input)).setText("112233");
        ((EditText) page.findViewById(R.id.et_user_name_input)).setText("Cleaner");
        LockTests.tap(page, R.id.tv_complete);
        TemporaryPasswordActivity made = TestApp.open(page, TemporaryPasswordActivity.class);
        Map<String, Object> kept = test.backend.table("lock_passwords").get(0);
        assertEquals("I9-1", kept.get("device_id"));
        assertEquals("Cleaner", kept.get("username"));
        // The result page gets the backend's saved password as its pwd extra, so the two must
        // match.
        assertEquals(kept.get("password"), made.getIntent().getStringExtra("pwd"));
        assertEquals("Cleaner", LockTests.text(made, R.id.tv_use_name));
    }
}
