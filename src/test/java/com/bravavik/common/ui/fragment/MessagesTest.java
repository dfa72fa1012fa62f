/*
 * Tests the Messages tab after login and provides helpers that EventMessagesTest reuses. message
 * writes a row into the backend's videos table, messagesTab switches to the tab, list waits for a
 * RecyclerView to settle on a row count, and layout gives a view a size so its rows are bound. The
 * tests add rows before logging in, then read the list's rows, tap them and check the started
 * intent, or check how rows change after read-all and after an MQTT report.
 */
package com.bravavik.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.adapter.FragmentsPagerAdapter;
import com.bravavik.common.adapter.RecyclerEmptyAdapter;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ui.activity.EventMessageActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.LockRecordActivity;
import com.bravavik.common.ui.activity.LogRecordActivity;
import com.bravavik.common.ui.activity.SensorActivity;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Messages tab (MsgFragment) after the log-in: the backend's messages of the user's devices,
 * marked read, each opening the screen of its kind, new ones announced over MQTT.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private TestApp test;
    private long now;

    @Before
    public void startApp() throws Exception {
        test = TestApp.start();
        // Seconds since the epoch, the unit that event_time is kept in.
        now = System.currentTimeMillis() / 1000;
    }

    @After
    public void stop() {
        test.stop();
    }

    /** A message as the server keeps it for a device's event. */
    public static Map<String, Object> message(TestApp test, String deviceId, String deviceType, String type, int status, long time) {
        Map<String, Object> row = new LinkedHashMap<>();
        // video_id is one more than the table's current size, so the first row gets 1 and the
        // second gets 2.
        row.put("video_id", test.backend.table("videos").size() + 1);
        row.put("device_id", deviceId);
        row.put("device_name", deviceId + " name");
        row.put("device_type", deviceType);
        row.put("type", type);
        row.put("status", status);
        row.put("event_time", String.valueOf(time));
        test.backend.table("videos").add(row);
        return row;
    }

    private Map<String, Object> message(String deviceId, String deviceType, String type, int status) {
        // Each new row is 60 seconds older than the one before: with two rows already in the
        // table, the third is dated now - 120, so insertion order is also newest-first order.
        return message(test, deviceId, deviceType, type, status, now - 60L * test.backend.table("videos").size());
    }

    public static View messagesTab(HomeActivity home) {
        // Taps the second bottom button so that fragment 1 of the pager is the one shown, then
        // returns its root view.
        TestApp.click(home, R.id.radio_button_1);
        ViewPager2 pager = home.findViewById(R.id.container);
        return ((FragmentsPagerAdapter) pager.getAdapter()).getFragment(1).getView();
    }

    /** The list of a tab or screen once it shows count rows (0: its empty page), laid out. */
    public static RecyclerView list(View tab, int count) throws InterruptedException {
        return list(tab, R.id.recycle_view, count);
    }

    public static RecyclerView list(View root, int id, int count) throws InterruptedException {
        // The id names a pull-to-refresh wrapper; the RecyclerView inside it is the one polled.
        RecyclerView list = ((UniversalRVWithPullToRefresh) root.findViewById(id)).getRecyclerView();
        TestApp.waitFor(() -> {
            layout(list);
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            // An empty list is expected to hold one placeholder item in a RecyclerEmptyAdapter, so
            // count 0 waits for one item and one child; any other count waits for exactly that
            // many items and at least that many children.
            return adapter instanceof BaseUniversalAdapter && adapter instanceof RecyclerEmptyAdapter == (count == 0)
                    && ((BaseUniversalAdapter<?>) adapter).getAllData().size() == Math.max(count, 1)
                    && list.getChildCount() >= Math.max(count, 1);
        });
        return list;
    }

    public static void layout(View view) {
        // Measures at exactly 480 by 1600 and lays out at that size, so the RecyclerView binds
        // rows that getChildAt can return.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    public static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
    /** Job: the tab lists the messages, the unread dot shows, an event opens EventMessageActivity and is read. */
    @Test
    public void messagesTabListsMessagesAndOpensTheEvent() throws Exception {
        Map<String, Object> move = message("CAM-1", "Q1", "MOVE", 0);
        message("LOCK-1", "L5", "UNLOCK", 1);
        HomeActivity home = test.logIn();

        RecyclerView list = list(messagesTab(home), 2);
        View first = list.getChildAt(0);
        assertEquals("CAM-1 name", text(first, R.id.tv_alarm_device));
        assertEquals(home.getString(R.string.message_move_detect), text(first, R.id.tv_alarm_content));
        // The unread MOVE row, with status 0, shows the latest label, and the read UNLOCK row,
        // with status 1, shows the read label; the dot marks that unread messages remain.
        assertEquals(home.getString(R.string.message_status_latest), text(first, R.id.tv_alarm_read_status));
        assertEquals(home.getString(R.string.message_status_read), text(list.getChildAt(1), R.id.tv_alarm_read_status));
        assertEquals(View.VISIBLE, home.findViewById(R.id.dot_tips).getVisibility());

        Thread.sleep(600);
        TestApp.tap(first.findViewById(R.id.cv_item_layout));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EventMessageActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the device as a CameraDevice2 and the message's event_time string as
        // SEL_DATE.
        assertEquals("CAM-1", ((CameraDevice2) next.getSerializableExtra("intent_bean")).getCameraId());
        assertEquals(move.get("event_time"), next.getStringExtra("SEL_DATE"));
        // Opening the message marks its row read on the backend; the status is compared through
        // String.valueOf, so either a number or a string 1 passes.
        TestApp.waitFor(() -> "1".equals(String.valueOf(move.get("status"))));
    }

    /** Job, mistake: no messages: the list shows its "no record" page. */
    @Test
    public void noMessagesShowsTheEmptyPage() throws Exception {
        HomeActivity home = test.logIn();
        RecyclerView list = list(messagesTab(home), 0);
        // With no rows, the list holds only its placeholder, which shows the no-record text.
        assertEquals(home.getString(R.string.global_no_record), text(list.getChildAt(0), R.id.empty_info_tv));
    }

    /** Locks' records, radar logs and gateway sensors: each message opens the screen its kind names. */
    @Test
    public void eachMessageKindOpensItsScreen() throws Exception {
        message("LOCK-1", "L5", "UNLOCK", 1);
        message("RADAR-1", "R-D02A", "MSG", 0);
        message("SENSOR-1", "G-K1", "MSG", 0);
        HomeActivity home = test.logIn();
        RecyclerView list = list(messagesTab(home), 3);
        // The screens are listed in the order the rows were added, which is newest first, so row i
        // must open screens[i] for the device of table row i.
        Class<?>[] screens = {LockRecordActivity.class, LogRecordActivity.class, SensorActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Thread.sleep(600);
            TestApp.tap(list.getChildAt(i).findViewById(R.id.cv_item_layout));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(test.backend.table("videos").get(i).get("device_id"),
                    ((CameraDevice2) next.getSerializableExtra("intent_bean")).getCameraId());
        }
    }

    /** "Read all" from the tab's menu: every message is read, the dot goes. */
    @Test
    public void readAllMarksEveryMessageRead() throws Exception {
        message("CAM-1", "Q1", "MOVE", 0);
        message("CAM-2", "Q1", "HUMAN", 0);
        HomeActivity home = test.logIn();
        View tab = messagesTab(home);
        list(tab, 2);
        TestApp.tap(tab.findViewById(R.id.NavBar_RightFirst));
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        layout(menu);
        // The first menu entry is read all; its answer is an "ok" toast.
        TestApp.tap(menu.getChildAt(0).findViewById(R.id.ll_item_ios));
        TestApp.toastShows("ok");
        assertEquals(View.GONE, home.findViewById(R.id.dot_tips).getVisibility());
        // Every row's status is expected to become 1 on the backend.
        for (Map<String, Object> row : test.backend.table("videos")) assertEquals("1", String.valueOf(row.get("status")));
        RecyclerView list = list(tab, 2);
        TestApp.waitFor(() -> { // the list's reload lands after the answer
            layout(list);
            return home.getString(R.string.message_status_read).equals(text(list.getChildAt(0), R.id.tv_alarm_read_status));
        });
    }

    /** A device's alarm report on the user's topic reloads the tab with the new message. */
    @Test
    public void alarmReportArrivesLive() throws Exception {
        test.logIn();
        HomeActivity home = test.restart();
        View tab = messagesTab(home);
        list(tab, 0);
        // The row is added before the report because the tab reloads from the backend; the report
        // itself carries only the device and an alarm_event.
        message("CAM-1", "Q1", "HUMAN", 0);
        // Published on the topic stored with the backend user for TestApp.PHONE.
        TestApp.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")),
                "{\"type\":\"DEVICE_REPORT\",\"device_id\":\"CAM-1\",\"data\":{\"alarm_event\":{\"report_type\":\"3\"}}}");
        RecyclerView list = list(tab, 1);
        assertEquals(home.getString(R.string.message_human_detect), text(list.getChildAt(0), R.id.tv_alarm_content));
    }
}
