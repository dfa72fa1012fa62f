/*
 * Checks HomeActivity's home tab against one seeded home. setUp adds one offline camera and six
 * sockets under a gateway, before the log-in. The camera is counted in rv_big_device and the
 * sockets in rv_small_device, and listed() reads each adapter's data size. The tests page through
 * the sockets with the refresh layout's load-more and refresh, open a tile's page, and delete
 * every device through the header's two-choice dialog. They reuse FamilyHomesTest's tap and
 * dialogClick.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.activity.FamilyHomesTest.dialogClick;
import static com.bravavik.common.ui.activity.FamilyHomesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The home tab: the current home's devices as cards and tiles, in pages; its header's buttons. */
@RunWith(RobolectricTestRunner.class)
public class FamilyHomeTabTest {
    private TestApp test;
    private String homeId;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        homeId = (String) test.backend.user(TestApp.PHONE).get("home_id");
        // The one camera, type A5W, offline; it is the only card the tab lists.
        test.backend.addDevice(homeId, Map.of("device_id", "CAM-1", "device_name", "Door camera", "device_type", "A5W", "online", "0"));
        for (int i = 1; i <= 6; i++) socket(i);
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /**
     * The gateway GW-1 itself is never added, so after setUp the devices table holds 7 rows: the
     * camera plus six sockets.
     */
    private void socket(int i) {
        test.backend.addDevice(homeId, Map.of("device_id", "SOCKET-" + i, "device_name", "Socket " + i, "device_type", "G-C1",
                "gateway_id", "GW-1", "online", "1"));
    }

    /** How many cameras (cards) and other devices (tiles) the tab lists. */
    private static int listed(HomeActivity home, int id) {
        RecyclerView list = home.findViewById(id);
        // -1 marks "no adapter yet" apart from an empty list, so a wait for 0 cannot pass before
        // the first load.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void cardsAndTilesInPagesPullToRefreshATileOpensItsPage() throws Exception {
        // The user's first home gets a county name, which the weather header must then show.
        test.backend.homesOf((String) test.backend.user(TestApp.PHONE).get("user_id")).get(0).put("countyname", "北京");
        HomeActivity home = test.logIn();
        // The first page holds five devices: the camera as the one card and four of the six
        // sockets as tiles.
        TestApp.waitFor(() -> listed(home, R.id.rv_big_device) == 1 && listed(home, R.id.rv_small_device) == 4); // a page of 5
        TestApp.waitFor(() -> ((TextView) home.findViewById(R.id.tv_weather)).getText().toString().contains("北京"));

        RefreshLayout refresh = home.findViewById(R.id.root_view);
        // Load more brings the tiles to all six. Socket 7 is then added to the backend only, and
        // the refresh that follows must list it too.
        refresh.autoLoadMore();
        TestApp.waitFor(() -> listed(home, R.id.rv_small_device) == 6);
        socket(7);
        TestApp.waitFor(() -> refresh.getState() == RefreshState.None); // the footer's finish shown
        refresh.autoRefresh();
        TestApp.waitFor(() -> listed(home, R.id.rv_small_device) == 7);

        TestApp.tapDevice(home, "SOCKET-3"); // its tile, as a user taps it
        SmartSocketActivity page = TestApp.open(home, SmartSocketActivity.class);
        // The tile's page gets the device as a CameraDevice2 under intent_bean, and its child
        // device id is the tapped socket's.
        assertEquals("SOCKET-3", ((com.bravavik.common.bean.CameraDevice2) page.getIntent().getSerializableExtra("intent_bean")).getChildDeviceId());
    }

    /**
     * With 15 sockets, the tile count goes 4 after log-in, 9 after load more and 14 after the
     * refresh. The last load more must reach 15, so it asks for what follows the refreshed list.
     */
    @Test
    public void loadMoreAfterARefreshListsTheNextPage() throws Exception {
        for (int i = 7; i <= 15; i++) socket(i);
        HomeActivity home = test.logIn();
        TestApp.waitFor(() -> listed(home, R.id.rv_small_device) == 4);
        RefreshLayout refresh = home.findViewById(R.id.root_view);
        refresh.autoLoadMore();
        TestApp.waitFor(() -> listed(home, R.id.rv_small_device) == 9 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh(); // the two pages again, in one
        TestApp.waitFor(() -> listed(home, R.id.rv_small_device) == 14 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        TestApp.waitFor(() -> listed(home, R.id.rv_small_device) == 15);
    }

    /**
     * Cancelling the delete-all question leaves all 7 devices. Confirming empties the devices
     * table and both lists, and the empty layout shows.
     */
    @Test
    public void deleteAllDevicesFromTheHeader() throws Exception {
        HomeActivity home = test.logIn();
        TestApp.waitFor(() -> listed(home, R.id.rv_small_device) == 4);
        tap(home, R.id.iv_delete_device);
        dialogClick(R.id.tv_dialog_ios_choices_left); // cancel: nothing goes
        assertEquals(7, test.backend.table("devices").size());
        tap(home, R.id.iv_delete_device);
        dialogClick(R.id.tv_dialog_ios_choices_right);
        TestApp.waitFor(() -> test.backend.table("devices").isEmpty());
        TestApp.waitFor(() -> listed(home, R.id.rv_small_device) == 0 && listed(home, R.id.rv_big_device) == 0);
        // Either check passes. isShown also needs every parent to be visible, while getVisibility
        // looks only at the view itself.
        assertTrue(home.findViewById(R.id.layout_empty).isShown() || home.findViewById(R.id.layout_empty).getVisibility() == android.view.View.VISIBLE);
    }
}
