/*
 * Covers sharing the gateway GW-1 with another user: sharing by account from the device's settings
 * and seeing it on the other user's home, changing a permission and cancelling from the shares
 * list, and setting permissions per user from the share screen. setUp registers a second user,
 * adds the gateway to the logged-in user's home and then logs in. Share rows live in the backend's
 * "shares" table; tests either create them through the UI or add LinkedHashMap rows directly,
 * which the backend then updates in place. Two dialog helpers drive the permission wheel and the
 * bottom list of functions, and the static settings helper is shared with the rooms test.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.activity.FamilyHomesTest.clickRow;
import static com.bravavik.common.ui.activity.FamilyHomesTest.data;
import static com.bravavik.common.ui.activity.FamilyHomesTest.rows;
import static com.bravavik.common.ui.activity.FamilyHomesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.dialog.IosScrollDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenia.projectframe.base.ProjectContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Sharing a device with another user: from its settings, the shares list, permissions, cancel. */
@RunWith(RobolectricTestRunner.class)
public class FamilySharingTest {
    private static final String OTHER = "13800000002";
    private TestApp test;
    private HomeActivity home;
    private Map<String, Object> other;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        other = test.backend.addUser(OTHER, "", "86");
        String homeId = (String) test.backend.user(TestApp.PHONE).get("home_id");
        test.backend.addDevice(homeId, Map.of("device_id", "GW-1", "device_name", "Gateway", "device_type", "GW", "online", "1"));
        home = test.logIn();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /** A device's settings as a user reaches them: its tile, its page, the page's settings button. */
    static <T extends android.app.Activity> DeviceSettingsActivity settings(HomeActivity home, String deviceId, Class<T> pageType) throws Exception {
        TestApp.tapDevice(home, deviceId);
        T page = TestApp.open(home, pageType);
        tap(page, R.id.NavBar_RightFirst);
        return TestApp.open(page, DeviceSettingsActivity.class);
    }

    @Test
    public void shareADeviceTheOtherUserSeesIt() throws Exception {
        DeviceSettingsActivity settings = settings(home, "GW-1", SmartGatewayActivity.class);
        TestApp.click(settings, R.id.ev_device_setting_share);
        ShareDeviceActivity share = TestApp.open(settings, ShareDeviceActivity.class);
        ((TextView) share.findViewById(R.id.et_share_device_user_id)).setText("13900000000");
        ShadowToast.reset(); // the answer's message is the next toast
        TestApp.click(share, R.id.bt_share_commit);
        // The backend's error message is shown as it is in a toast, and no share row is written.
        assertEquals("no such user", TestApp.toast());
        assertTrue(test.backend.table("shares").isEmpty());

        ((TextView) share.findViewById(R.id.et_share_device_user_id)).setText(OTHER);
        TestApp.click(share, R.id.bt_share_commit);
        TestApp.waitFor(share::isFinishing);
        // share_uid of the new row is the other user's id.
        assertEquals(other.get("user_id"), test.backend.table("shares").get(0).get("share_uid"));

        ProjectContext.sharedPreferUtils.putString2("token", ""); // the other user's phone: not logged in
        HomeActivity otherHome = test.logIn(OTHER);
        RecyclerView tiles = otherHome.findViewById(R.id.rv_small_device);
        // The other user's small-device tiles hold exactly one entry, the shared gateway.
        TestApp.waitFor(() -> tiles.getAdapter() != null && ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData().size() == 1);
        CameraDevice2 shared = (CameraDevice2) ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData().get(0);
        assertEquals("GW-1", shared.getCameraId());
        // getShare reads 1 for a device shared to this user. String.valueOf accepts either a
        // number or a string.
        assertEquals("1", String.valueOf(shared.getShare()));
    }

    @Test
    public void theSharesListSetsAPermissionAndCancels() throws Exception {
        // Map.of alone is immutable, so the row is copied into a LinkedHashMap that the backend
        // can update in place.
        Map<String, Object> row = new LinkedHashMap<>(Map.of("device_id", "GW-1", "share_uid", other.get("user_id"),
                "nickname", OTHER, "profile", "", "permission", "0"));
        List<Map<String, Object>> shares = test.backend.table("shares");
        shares.add(row);
        // Tab 2 of the bottom navigation holds the device-share entry.
        home.mBottomNavView.setItemTabCheck(2);
        tap(home, R.id.ev_device_share);
        ShareActivity list = TestApp.open(home, ShareActivity.class);
        TestApp.waitFor(() -> data(list, R.id.rv_share_device_list).size() == 1);
        clickRow(rows(list, R.id.rv_share_device_list), 0, R.id.item_view);
        ShareDetailActivity detail = TestApp.open(list, ShareDetailActivity.class);
        TestApp.waitFor(() -> data(detail, R.id.rv_share_user_list).size() == 1);
        // The count label reads "1/4" with one share row present.
        assertEquals("1/4", ((TextView) detail.findViewById(R.id.tv_share_number)).getText().toString());

        clickRow(rows(detail, R.id.rv_share_user_list), 0, R.id.ll_item_layout);
        function(2); // manage the device
        // the page reloads its list on the answer; the row to tap is the reloaded one, with the new permission
        TestApp.waitFor(() -> data(detail, R.id.rv_share_user_list).stream().anyMatch(user -> "1".equals(String.valueOf(((Map<?, ?>) user).get("permission")))));
        clickRow(rows(detail, R.id.rv_share_user_list), 0, R.id.ll_item_layout);
        function(0); // cancel the share
        // Cancelling removes the row from the backend. With no shares left, the detail screen
        // closes.
        TestApp.waitFor(shares::isEmpty);
        TestApp.waitFor(detail::isFinishing);
    }

    /** Each user's row of the device's share screen sets that user's permission, not an earlier one's. */
    @Test
    public void theShareScreenSetsThePermissionOfTheUserTapped() throws Exception {
        // A third user gives two share rows with opposite permissions: the first is view-only
        // ("0") and the second manages ("1").
        Map<String, Object> third = test.backend.addUser("13800000003", "", "86");
        List<Map<String, Object>> shares = test.backend.table("shares");
        Map<String, Object> first = new LinkedHashMap<>(Map.of("device_id", "GW-1", "share_uid", other.get("user_id"),
                "nickname", OTHER, "profile", "", "permission", "0"));
        Map<String, Object> second = new LinkedHashMap<>(Map.of("device_id", "GW-1", "share_uid", third.get("user_id"),
                "nickname", "13800000003", "profile", "", "permission", "1"));
        shares.add(first);
        shares.add(second);
        DeviceSettingsActivity settings = settings(home, "GW-1", SmartGatewayActivity.class);
        TestApp.click(settings, R.id.ev_device_setting_share);
        ShareDeviceActivity share = TestApp.open(settings, ShareDeviceActivity.class);
        TestApp.click(share, R.id.bt_share_other);
        FamilyListActivity list = TestApp.open(share, FamilyListActivity.class);
        // The list shows both share rows, in table order: first, then second.
        TestApp.waitFor(() -> data(list).size() == 2);

        clickRow(rows(list, R.id.recycle_view), 0, R.id.ll_item_layout);
        permission(1); // the first user manages the device
        TestApp.waitFor(() -> "1".equals(String.valueOf(first.get("permission"))));
        // This waits for the reloaded list to show the new permission before tapping row 1, so the
        // tap lands on the refreshed row.
        TestApp.waitFor(() -> data(list).size() == 2 && "1".equals(String.valueOf(((Map<?, ?>) data(list).get(0)).get("permission"))));
        clickRow(rows(list, R.id.recycle_view), 1, R.id.ll_item_layout);
        permission(0); // the second user only sees it
        // Both permissions are "1" before the second change. The wait ends as soon as either one
        // changes, and the asserts then show that it was the second row, not the first.
        TestApp.waitFor(() -> !"1".equals(String.valueOf(first.get("permission"))) || !"1".equals(String.valueOf(second.get("permission"))));
        assertEquals("1", String.valueOf(first.get("permission")));
        assertEquals("0", String.valueOf(second.get("permission")));
    }

    /** Picks the permission (0 view only, 1 manage) in the open permission wheel and confirms it. */
    private static void permission(int value) {
        // The last IosScrollDialog in getShownDialogs that is still showing is used.
        IosScrollDialog wheel = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof IosScrollDialog && dialog.isShowing()) wheel = (IosScrollDialog) dialog;
        }
        wheel.setWheelPosition(1, value);
        TestApp.tap(wheel.findViewById(R.id.tv_dialog_positive));
        TestApp.idle();
    }

    /** Taps an entry of the bottom dialog of functions. */
    private static void function(int position) {
        // The functions list is looked up by id inside the shown dialog, and each entry is clicked
        // through its ll_item_ios view.
        RecyclerView items = (RecyclerView) FamilyHomesTest.inDialog(R.id.rv_dialog_ios_functions);
        clickRow(items, position, R.id.ll_item_ios);
    }
}
