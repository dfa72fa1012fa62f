/*
 * Exercises a gateway lock's go-home plans, duress-alarm settings and white list, each starting
 * from LK-1's detail page opened in setUp. setUp seeds gateway GW-1, lock LK-1 under it and one
 * member, Kid, so a plan has a member to attach to. pick() sets times through the picker dialog,
 * and newPlan() opens the add page and waits for Kid to load. The tests check stored rows in
 * lock_plans, voice_msgs and the device row, and the toasts shown for refused input.
 */
package com.bravavik.common.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.ui.activity.AddGoHomePlanActivity;
import com.bravavik.common.ui.activity.AddWhiteUserActivity;
import com.bravavik.common.ui.activity.GoHomePlanActivity;
import com.bravavik.common.ui.activity.InputActivity;
import com.bravavik.common.ui.activity.LockDetailActivity;
import com.bravavik.common.ui.activity.LockSettingsActivity;
import com.bravavik.common.ui.activity.OpenLockCallActivity;
import com.bravavik.common.ui.activity.StressActivity;
import com.bravavik.common.ui.activity.WhiteUserActivity;
import com.bravavik.common.widget.EntryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A gateway lock's go-home plans, its duress alarm (call number, duress ways) and white list. */
@RunWith(RobolectricTestRunner.class)
public class LockPlansTest {
    private TestApp test;
    private LockDetailActivity page;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        LockTests.device(test, "GW-1", "GW5", "");
        LockTests.device(test, "LK-1", "LOCK", "GW-1");
        // Map.of is immutable, so the row is copied into a HashMap the backend can change. The
        // row's id 7 is what a plan stores; 1 is the lock's own user number.
        test.backend.table("lock_users").add(new HashMap<>(Map.of("id", "7", "device_id", "LK-1",
                "lock_inside_user_id", "1", "nickname", "Kid")));
        page = LockTests.page(test, "LK-1", LockDetailActivity.class);
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /** A time picked on the field's picker (hour and minute wheels) and confirmed. */
    private static void pick(AddGoHomePlanActivity plan, int field, int hour, int minute) throws Exception {
        LockTests.tap(plan, field);
        IosScrollDialog picker = (IosScrollDialog) ShadowDialog.getLatestDialog();
        // Wheel positions are set, not labels; the later 18:00-19:30 check shows that position 18
        // on wheel 1 and 30 on wheel 2 read back as those hours and minutes.
        picker.setWheelPosition(1, hour);
        picker.setWheelPosition(2, minute);
        TestApp.tap(picker.findViewById(R.id.tv_dialog_positive));
    }

    private AddGoHomePlanActivity newPlan(GoHomePlanActivity plans) throws Exception {
        LockTests.tap(plans, R.id.NavBar_RightFirst);
        AddGoHomePlanActivity plan = TestApp.open(plans, AddGoHomePlanActivity.class);
        // Waiting for Kid to show means the members have loaded, so a saved plan has a member to
        // go to.
        TestApp.waitFor(() -> LockTests.shown(plan.findViewById(R.id.ev_members)).contains("Kid"));
        return plan;
    }

    @Test
    public void goHomePlanKeptForTheFirstMemberAndListed() throws Exception {
        TestApp.waitFor(() -> page.findViewById(R.id.tv_go_home).isEnabled());
        LockTests.tap(page, R.id.tv_go_home);
        GoHomePlanActivity plans = TestApp.open(page, GoHomePlanActivity.class);
        AddGoHomePlanActivity plan = newPlan(plans);
        pick(plan, R.id.ev_start_time, 18, 0);
        pick(plan, R.id.ev_end_time, 19, 30);
        LockTests.tap(plan, R.id.NavBar_RightText);
        TestApp.waitFor(plan::isFinishing);
        List<Map<String, Object>> kept = test.backend.table("lock_plans");
        assertEquals(1, kept.size());
        assertEquals("LK-1", kept.get(0).get("device_id"));
        // The plan stores the member row's id, 7, not the lock user number 1.
        assertEquals("7", kept.get(0).get("lock_user_id"));
        // Robolectric does not deliver results on its own, so the list is told by hand to reload.
        shadowOf(plans).receiveResult(plan.getIntent(), Activity.RESULT_OK, null);
        // The list row joins begin and end with a dash: 18:00 and 19:30 give 18:00-19:30.
        TestApp.waitFor(() -> LockTests.shown(plans.findViewById(R.id.recycle_list)).contains("18:00-19:30"));
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        LockTests.tap(page, R.id.tv_go_home);
        AddGoHomePlanActivity plan = newPlan(TestApp.open(page, GoHomePlanActivity.class));
        pick(plan, R.id.ev_start_time, 22, 0);
        // An end of 06:00 is earlier than the 22:00 start, so the picker refuses it and the end
        // stays unset.
        pick(plan, R.id.ev_end_time, 6, 0);
        assertEquals("Start time cannot be later than end time", TestApp.toast());
        // Clears the refusal toast so the next read gets the save's message.
        ShadowToast.reset();
        LockTests.tap(plan, R.id.NavBar_RightText);
        // The refused end was never kept, so saving asks for an end and writes no plan.
        assertEquals("Choose end time", TestApp.toast());
        assertTrue(test.backend.table("lock_plans").isEmpty());
    }

    /** A start picked later than the end already chosen is refused; the plan keeps the earlier start. */
    @Test
    public void startAfterTheChosenEndIsRefused() throws Exception {
        LockTests.tap(page, R.id.tv_go_home);
        AddGoHomePlanActivity plan = newPlan(TestApp.open(page, GoHomePlanActivity.class));
        pick(plan, R.id.ev_start_time, 8, 0);
        pick(plan, R.id.ev_end_time, 10, 0);
        // Clears earlier toasts so the toast read after the third pick is that pick's refusal.
        ShadowToast.reset();
        pick(plan, R.id.ev_start_time, 12, 0);
        assertEquals("08:00", ((EntryView) plan.findViewById(R.id.ev_start_time)).getRightText());
        assertEquals("Start time cannot be later than end time", TestApp.toast());
        LockTests.tap(plan, R.id.NavBar_RightText);
        TestApp.waitFor(plan::isFinishing);
        assertEquals("08:00", test.backend.table("lock_plans").get(0).get("begin"));
        assertEquals("10:00", test.backend.table("lock_plans").get(0).get("end"));
    }

    @Test
    public void duressCallNumberKeptAndDuressWaysListed() throws Exception {
        // A duress way for Kid, with force_finger 1, is seeded so the duress-ways list has a row
        // to show.
        test.backend.table("lock_forces").add(new HashMap<>(Map.of("device_id", "LK-1", "type", "0", "nickname", "Kid", "force_finger", 1)));
        LockTests.tap(page, R.id.NavBar_RightFirst);
        LockSettingsActivity settings = TestApp.open(page, LockSettingsActivity.class);
        LockTests.tap(settings, R.id.lock_open_alert);
        OpenLockCallActivity alarm = TestApp.open(settings, OpenLockCallActivity.class);
        LockTests.tap(alarm, R.id.ev_pressing_phone);
        InputActivity input = TestApp.open(alarm, InputActivity.class);
        // Clears older toasts so the read that follows is the input page's own.
        ShadowToast.reset();
        LockTests.tap(input, R.id.NavBar_RightText); // nothing typed: the code's own message
        assertEquals("Enter an emergency phone number", TestApp.toast());
        // An empty entry leaves emergency_tel unset on LK-1's row.
        assertEquals(null, test.backend.device("LK-1").get("emergency_tel"));
        ((EditText) input.findViewById(R.id.et_input)).setText("13900000000");
        LockTests.tap(input, R.id.NavBar_RightText);
        TestApp.waitFor(input::isFinishing);
        // The typed number is stored on the lock's device row, not the gateway's.
        assertEquals("13900000000", test.backend.device("LK-1").get("emergency_tel"));

        LockTests.tap(settings, R.id.lock_open_alert); // shown again on reopening
        OpenLockCallActivity again = TestApp.open(settings, OpenLockCallActivity.class);
        // Waits for the number on the reopened page, which fills it in after loading.
        TestApp.waitFor(() -> LockTests.shown(again.findViewById(R.id.ev_pressing_phone)).contains("13900000000"));
        LockTests.tap(again, R.id.et_stress_finger);
        StressActivity ways = TestApp.open(again, StressActivity.class);
        TestApp.waitFor(() -> LockTests.shown(ways.findViewById(R.id.recycle_list)).contains("Kid"));
    }

    @Test
    public void whiteListUserAddedAndListed() throws Exception {
        LockTests.tap(page, R.id.NavBar_RightFirst);
        LockSettingsActivity settings = TestApp.open(page, LockSettingsActivity.class);
        LockTests.tap(settings, R.id.lock_white_user);
        WhiteUserActivity list = TestApp.open(settings, WhiteUserActivity.class);
        LockTests.tap(list, R.id.NavBar_RightFirst);
        AddWhiteUserActivity add = TestApp.open(list, AddWhiteUserActivity.class);
        LockTests.tap(add, R.id.NavBar_RightText); // no nickname yet: the form's own message
        assertEquals("Enter nickname", TestApp.toast());
        // No white-list row yet: an empty nickname sends nothing.
        assertTrue(test.backend.table("voice_msgs").isEmpty());
        LockTests.tap(add, R.id.ev_nick_name);
        LockTests.answerDialog("Neighbour");
        LockTests.tap(add, R.id.NavBar_RightText);
        TestApp.waitFor(add::isFinishing);
        // The white-list entry is stored in voice_msgs against the gateway GW-1, not the lock
        // LK-1.
        assertEquals("GW-1", test.backend.table("voice_msgs").get(0).get("device_id"));
        // Handed back by hand so the list reloads and shows Neighbour.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        TestApp.waitFor(() -> LockTests.shown(list.findViewById(R.id.recycle_list)).contains("Neighbour"));
    }
}
