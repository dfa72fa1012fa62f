/*
 * Drives the home-membership screens end to end under Robolectric, checking both what the screens
 * show and the backend's "members" table. setUp starts a fresh app, registers a second user and
 * then logs in as the default user; tearDown stops the app. homePage walks from the home screen
 * through the home list and the room manager to the current home's edit page, and invite continues
 * from that page to the list of invite methods. The second and third tests clear the stored token
 * before logging in as the second user, so the app treats the device as that user's phone.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.activity.FamilyHomesTest.clickRow;
import static com.bravavik.common.ui.activity.FamilyHomesTest.data;
import static com.bravavik.common.ui.activity.FamilyHomesTest.rows;
import static com.bravavik.common.ui.activity.FamilyHomesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.norbenia.projectframe.base.ProjectContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Members of a home: invited by account or by scanning their code, shown, removed; they see it. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {
    /**
     * The second user's phone number. setUp registers it, and the tests type it into the account
     * field or log in with it.
     */
    private static final String OTHER = "13800000002";
    private TestApp test;
    private HomeActivity home;
    /**
     * The backend's row for the second user. The last test waits for this same map to change after
     * login, so it must be the backend's own row and not a copy.
     */
    private Map<String, Object> other;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        other = test.backend.addUser(OTHER, "", "86");
        home = test.logIn();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /** The current home's page: the home list, "manage", the home. */
    private HomeEditActivity homePage() throws Exception {
        tap(home, R.id.tv_user_name);
        HomeListActivity list = TestApp.open(home, HomeListActivity.class);
        // With one home the list holds two entries: the home and a trailing "manage" entry.
        TestApp.waitFor(() -> data(list).size() == 2);
        // Row 1 is the "manage" entry after the only home, clicked through its ll_manager child
        // view.
        clickRow(rows(list, R.id.recycle_view), 1, R.id.ll_manager);
        RoomManagerActivity homes = TestApp.open(list, RoomManagerActivity.class);
        // Waiting for a map that has "home_name", not just for any single row, means the loaded
        // home row is in place before row 0 is clicked.
        TestApp.waitFor(() -> data(homes).size() == 1 && data(homes).get(0) instanceof Map && ((Map<?, ?>) data(homes).get(0)).containsKey("home_name"));
        clickRow(rows(homes, R.id.recycle_view), 0, 0);
        return TestApp.open(homes, HomeEditActivity.class);
    }

    /** The invite screen of the home: its code, "other ways". */
    private FamilyListActivity invite(HomeEditActivity page) throws Exception {
        TestApp.click(page, R.id.tv_add_member);
        ShareQrCodeActivity code = TestApp.open(page, ShareQrCodeActivity.class);
        TestApp.click(code, R.id.tv_share_qrcode_other);
        return TestApp.open(code, FamilyListActivity.class);
    }

    private static RecyclerView members(HomeEditActivity page) {
        return page.findViewById(R.id.recycle_view);
    }

    @Test
    public void inviteByAccountSeeAndRemoveAMember() throws Exception {
        HomeEditActivity page = homePage();
        // There is one member row before anyone is invited. After the invite the list grows to
        // two, and row 1 is the new member.
        TestApp.waitFor(() -> members(page).getAdapter() != null && members(page).getAdapter().getItemCount() == 1);
        FamilyListActivity invite = invite(page);
        TestApp.click(invite, R.id.ev_share_account);
        AddFamilyActivity add = TestApp.open(invite, AddFamilyActivity.class);
        TestApp.click(add, R.id.add_family_btn);
        // Submitting with the account field still empty only shows this hint. The screen stays
        // open and nothing is written.
        assertEquals(add.getString(R.string.family_hint_enter_share_phone), TestApp.toast());
        ((TextView) add.findViewById(R.id.et_user_name)).setText(OTHER);
        TestApp.click(add, R.id.add_family_btn);
        // The screen finishing is the sign that the backend accepted the invite. The next line
        // checks that the backend's first member row is the second user.
        TestApp.waitFor(add::isFinishing);
        assertEquals(other.get("user_id"), test.backend.table("members").get(0).get("user_id"));

        page.onResume(); // back on the home's page, which reloads its members
        TestApp.waitFor(() -> members(page).getAdapter().getItemCount() == 2);
        // Row 1 is the invited member. The owner's row stays at 0.
        View row = FamilyHomesTest.row(members(page), 1);
        assertEquals(OTHER, ((TextView) row.findViewById(R.id.tv_member_name)).getText().toString());
        TestApp.tap(row.findViewById(R.id.member_item));
        HomeMemberInfoActivity member = TestApp.open(page, HomeMemberInfoActivity.class);
        TestApp.click(member, R.id.member_delete);
        TestApp.waitFor(member::isFinishing);
        // The invited user was the table's only row, so deleting them from their info page leaves
        // the backend table empty.
        assertTrue(test.backend.table("members").isEmpty());
    }

    @Test
    public void addAMemberByScanningTheirCodeTheySeeTheHome() throws Exception {
        FamilyListActivity invite = invite(homePage());
        TestApp.click(invite, R.id.ev_share_qrcode);
        ShareScanCodeActivity scan = TestApp.open(invite, ShareScanCodeActivity.class);
        // the camera reads the member's own code (MyQrCodeActivity)
        scan.scanResult(new Result("zhidekanzhishenghuouser_" + other.get("user_id"), null, null, BarcodeFormat.QR_CODE), null);
        // The scan screen finishing means the scanned text led to a member row for the second
        // user.
        TestApp.waitFor(scan::isFinishing);
        assertEquals(other.get("user_id"), test.backend.table("members").get(0).get("user_id"));

        ProjectContext.sharedPreferUtils.putString2("token", ""); // the member's phone: not logged in
        home = test.logIn(OTHER);
        tap(home, R.id.tv_user_name);
        HomeListActivity list = TestApp.open(home, HomeListActivity.class);
        TestApp.waitFor(() -> data(list).size() == 3); // their home, the shared home, "manage"
        // Row 0 is the shared home. It shows the backend's home name, and its device-count slot
        // shows the sharing label in place of a number.
        View shared = FamilyHomesTest.row(rows(list, R.id.recycle_view), 0);
        assertEquals("My home", ((TextView) shared.findViewById(R.id.tv_home_name)).getText().toString());
        assertEquals(home.getString(R.string.family_share), ((TextView) shared.findViewById(R.id.tv_device_sum)).getText().toString());
    }

    @Test
    public void aMemberWhoseSharedHomeWentIsMovedToTheirOwn() throws Exception {
        // The first user's first home becomes the shared one. Renaming it "Parents" lets the final
        // title check on "My home" tell the member's own home apart from it.
        Map<String, Object> shared = test.backend.homesOf((String) test.backend.user(TestApp.PHONE).get("user_id")).get(0);
        shared.put("home_name", "Parents");
        String ownHome = (String) other.get("home_id");
        other.put("home_id", shared.get("id")); // their current home was the shared one, and it was taken away
        ProjectContext.sharedPreferUtils.putString2("token", "");
        home = test.logIn(OTHER);
        // Login must point the backend row back to the member's own home. Then the stored default
        // home id and the title are waited for in turn, since each update lands after login
        // returns.
        TestApp.waitFor(() -> ownHome.equals(other.get("home_id")));
        TestApp.waitFor(() -> ownHome.equals(ProjectContext.sharedPreferUtils.getString("default_home_id")));
        TestApp.waitFor(() -> "My home".equals(((TextView) home.findViewById(R.id.tv_user_name)).getText().toString()));
        // After the move, a dialog carries the family_hint_delete_share text.
        assertEquals(home.getString(R.string.family_hint_delete_share),
                ((TextView) FamilyHomesTest.inDialog(R.id.tv_dialog_ios_choices_content)).getText().toString());
    }
}
