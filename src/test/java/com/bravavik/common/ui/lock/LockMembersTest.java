/*
 * Drives a gateway lock's family-member pages under Robolectric, tapping through them as a user
 * would and checking both the screens and the backend's lock_users and commands tables. setUp
 * gives each test a fresh TestApp with gateway GW-1 and lock LK-1 seeded under it, and tearDown
 * stops it. members() reaches the member list from the lock's detail page. save() types a
 * nickname, confirms it, then hands the finished page's result back to the list so the list
 * reloads and shows the name. The Wi-Fi lock test uses a D3P lock instead, whose list renames
 * members through a dialog.
 */
package com.bravavik.common.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.AddMemberActivity;
import com.bravavik.common.ui.activity.AddNameActivity;
import com.bravavik.common.ui.activity.AddOpenLockStyleActivity;
import com.bravavik.common.ui.activity.FamilyMemberActivity;
import com.bravavik.common.ui.activity.LockActivity;
import com.bravavik.common.ui.activity.LockDetailActivity;
import com.bravavik.common.ui.activity.LockMemActivity;
import com.bravavik.common.ui.activity.MemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** A gateway lock's family members: added, renamed, and a way of opening enrolled and named. */
@RunWith(RobolectricTestRunner.class)
public class LockMembersTest {
    /**
     * Replaced in setUp before each test and stopped in tearDown after it; the tests read its
     * backend tables directly.
     */
    private TestApp test;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        LockTests.device(test, "GW-1", "GW5", "");
        // The lock is seeded after the gateway it names as its last argument, so LK-1 hangs under
        // GW-1.
        LockTests.device(test, "LK-1", "LOCK", "GW-1");
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /**
     * Returns the member list started by the tap on LK-1's detail page's family-member entry.
     */
    private FamilyMemberActivity members() throws Exception {
        LockDetailActivity page = LockTests.page(test, "LK-1", LockDetailActivity.class);
        LockTests.tap(page, R.id.tv_family_mem);
        return TestApp.open(page, FamilyMemberActivity.class);
    }

    /** The member's nickname typed in its page, saved, and the list shown again. */
    private void save(FamilyMemberActivity list, AddMemberActivity member, String nickname) throws Exception {
        LockTests.tap(member, R.id.ev_nick_name);
        LockTests.answerDialog(nickname);
        LockTests.tap(member, R.id.NavBar_RightText);
        // Waits for the save to finish the page, so the backend already holds the row when the
        // list is told to reload.
        TestApp.waitFor(member::isFinishing);
        // Robolectric does not route a finished activity's result to its caller, so RESULT_OK is
        // delivered by hand; this is what makes the list reload.
        shadowOf(list).receiveResult(member.getIntent(), Activity.RESULT_OK, null);
        // Polls the recycler's visible text, since the reload happens asynchronously.
        TestApp.waitFor(() -> LockTests.shown(list.findViewById(R.id.recycleView)).contains(nickname));
    }

    @Test
    public void memberAddedRenamedAndAWayEnrolledAndNamed() throws Exception {
        FamilyMemberActivity list = members();
        LockTests.tap(list, R.id.tv_add_member);
        save(list, TestApp.open(list, AddMemberActivity.class), "Grandma");
        List<Map<String, Object>> users = test.backend.table("lock_users");
        assertEquals(1, users.size());
        // The lock's own user number for this member, kept so the enrol command can be checked
        // against it later.
        String userId = String.valueOf(users.get(0).get("lock_inside_user_id"));
        assertEquals("LK-1", users.get(0).get("device_id"));

        // Tapping the first row opens the member's page; with one member, that row is Grandma.
        TestApp.tap(list.findViewById(R.id.recycleView).findViewById(R.id.rl_item_layout));
        MemberActivity member = TestApp.open(list, MemberActivity.class);
        // save() is reused on the member page, so a rename goes through the same nickname dialog
        // and result path as an add.
        save(list, member, "Granny");
        // Still one row: the rename updates Grandma's row in place rather than adding a member.
        assertEquals(1, users.size());
        assertEquals("Granny", users.get(0).get("nickname"));

        LockTests.tap(member, R.id.ev_password); // add a password way: the lock is told to enroll it
        AddOpenLockStyleActivity style = TestApp.open(member, AddOpenLockStyleActivity.class);
        // The command is sent asynchronously, so the test polls for any row carrying user_num
        // before reading the newest one.
        TestApp.waitFor(() -> test.backend.table("commands").stream().anyMatch(c -> c.containsKey("user_num")));
        List<Map<String, Object>> commands = test.backend.table("commands");
        // The newest command must name the member's user number and carry add_type 1 for the
        // password way.
        Map<String, Object> command = commands.get(commands.size() - 1);
        assertEquals(userId, command.get("user_num"));
        assertEquals("1", command.get("add_type"));

        // the lock reports the password written (UPDATEUSER, type_id 3): the way is named
        Intent written = new Intent(style, AddNameActivity.class).putExtra("intent_bean", style.getIntent().getSerializableExtra("intent_bean"))
                .putExtra("ACTION_TYPE", 1).putExtra("user_id", userId).putExtra("STYLE_TYPE_ID", "3");
        // The naming page is built directly with the extras a report would carry, and setup()
        // takes it through its full start, so no push message is needed here.
        AddNameActivity name = Robolectric.buildActivity(AddNameActivity.class, written).setup().get();
        ((EditText) name.findViewById(R.id.et_name)).setText("Door code");
        LockTests.tap(name, R.id.NavBar_RightText);
        TestApp.waitFor(name::isFinishing);
        // Naming writes onto the same member row: name and type_id are set and no new row appears.
        assertEquals(1, users.size());
        assertEquals("Door code", users.get(0).get("name"));
        assertEquals("3", users.get(0).get("type_id"));
    }

    /** The enrolling page left: the lock's later report goes on to naming from the page open now, not from the one left. */
    @Test
    public void leftEnrollingPageTakesNoLaterReport() throws Exception {
        FamilyMemberActivity list = members();
        LockTests.tap(list, R.id.tv_add_member);
        save(list, TestApp.open(list, AddMemberActivity.class), "Grandma");
        TestApp.tap(list.findViewById(R.id.recycleView).findViewById(R.id.rl_item_layout));
        MemberActivity member = TestApp.open(list, MemberActivity.class);
        test.restart(); // the app's push service on the user's topic
        LockTests.tap(member, R.id.ev_password);
        AddOpenLockStyleActivity left = TestApp.open(member, AddOpenLockStyleActivity.class);
        // NavBar_LeftFirst is the back arrow; the page must be destroyed before a second enrolling
        // page opens.
        LockTests.tap(left, R.id.NavBar_LeftFirst);
        TestApp.destroyed(left);
        LockTests.tap(member, R.id.ev_password);
        AddOpenLockStyleActivity style = TestApp.open(member, AddOpenLockStyleActivity.class);
        // The report goes out on the logged-in user's topic, read from the backend's user row for
        // TestApp.PHONE.
        TestApp.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")),
                "{\"type\":\"UPDATEUSER\",\"data\":{\"update_type\":\"1\",\"type_id\":\"3\"}}");
        TestApp.open(style, AddNameActivity.class);
        // The left page started nothing, so its listener no longer acts once it is destroyed.
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    /** The nickname typed in the list's rename dialog, confirmed. */
    private static void rename(LockMemActivity list, String nickname) throws Exception {
        // Tapping a member's row opens the rename dialog, which is then filled and confirmed with
        // its right-hand button.
        LockTests.tap(list.findViewById(R.id.recycleView), R.id.item_view);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_ios_edit_input)).setText(nickname);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_edit_right));
        // Lets queued work run, so the dialog's toast or request happens before the caller
        // asserts.
        TestApp.idle();
    }

    @Test
    public void wifiLockMemberAddedListedAndRenamed() throws Exception {
        LockTests.device(test, "D3P-1", "D3P", "");
        LockActivity page = LockTests.page(test, "D3P-1", LockActivity.class);
        LockTests.tap(page, R.id.radio_button_2); // the Members tab
        LockMemActivity list = TestApp.open(page, LockMemActivity.class);
        LockTests.tap(list, R.id.tv_add_member); // none yet: the first is an administrator
        AddMemberActivity member = TestApp.open(list, AddMemberActivity.class);
        // The add page is opened with ACTION_TYPE 0 while the list is still empty.
        assertEquals(0, member.getIntent().getIntExtra("ACTION_TYPE", -1));
        LockTests.tap(member, R.id.ev_nick_name);
        LockTests.answerDialog("Dad");
        LockTests.tap(member, R.id.NavBar_RightText);
        TestApp.waitFor(member::isFinishing);
        shadowOf(list).receiveResult(member.getIntent(), Activity.RESULT_OK, null);
        TestApp.waitFor(() -> LockTests.shown(list.findViewById(R.id.recycleView)).contains("Dad"));
        // user is the backend's own row map; later waits poll this same map, so they see the
        // rename once the backend writes it.
        Map<String, Object> user = test.backend.table("lock_users").get(0);
        assertEquals("D3P-1", user.get("device_id"));

        rename(list, ""); // an empty name: the dialog's own message, nothing sent
        assertEquals("Invalid name", TestApp.toast());
        // Nickname unchanged, so the empty name never reached the backend.
        assertEquals("Dad", user.get("nickname"));
        rename(list, "Father");
        TestApp.waitFor(() -> "Father".equals(user.get("nickname")));
        TestApp.waitFor(() -> LockTests.shown(list.findViewById(R.id.recycleView)).contains("Father"));
    }

    @Test
    public void memberWithoutNicknameIsNotSaved() throws Exception {
        FamilyMemberActivity list = members();
        LockTests.tap(list, R.id.tv_add_member);
        AddMemberActivity member = TestApp.open(list, AddMemberActivity.class);
        // Saving with no nickname shows the page's prompt and writes no row.
        LockTests.tap(member, R.id.NavBar_RightText);
        assertEquals("Enter nickname", TestApp.toast());
        assertTrue(test.backend.table("lock_users").isEmpty());
    }
}
