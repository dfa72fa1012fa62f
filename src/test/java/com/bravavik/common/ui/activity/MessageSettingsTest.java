/*
 * Drives the message settings screen through Robolectric the way a user reaches it, from the
 * Messages tab's menu, and checks each change against the backend's user map fetched once in
 * startApp. The helpers openSettings, toggle, pick and checked are shared steps. Toggle and pick
 * let the looper idle after their tap, so the asserts that follow see both the screen's answer and
 * the store. A test that needs a starting profile writes it into the same map before openSettings
 * runs.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.fragment.MessagesTest.layout;
import static com.bravavik.common.ui.fragment.MessagesTest.list;
import static com.bravavik.common.ui.fragment.MessagesTest.message;
import static com.bravavik.common.ui.fragment.MessagesTest.messagesTab;
import static com.bravavik.common.ui.fragment.MessagesTest.text;
import static com.bravavik.common.TestApp.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.widget.wheelview.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Message settings (MsgSettingActivity from the Messages tab's menu): receiving and quiet time,
 * kept in the user's profile and shown again; the message centre leading to the messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsTest {
    private TestApp test;
    private Map<String, Object> user;

    @Before
    public void startApp() throws Exception {
        test = TestApp.start();
        // This map is the backend's stored profile for the logged-in phone. Tests put settings
        // into it before a screen loads and read it after a tap to see what the screen saved.
        user = test.backend.user(TestApp.PHONE);
    }

    @After
    public void stop() {
        test.stop();
    }

    private MsgSettingActivity openSettings() throws Exception {
        HomeActivity home = test.logIn();
        TestApp.tap(messagesTab(home).findViewById(R.id.NavBar_RightFirst));
        // The menu's rows exist only after layout(menu). The second row (index 1) is the settings
        // entry, so reordering the menu breaks every test here.
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        layout(menu);
        TestApp.tap(menu.getChildAt(1).findViewById(R.id.ll_item_ios));
        return TestApp.open(home, MsgSettingActivity.class);
    }

    private static void toggle(MsgSettingActivity screen, int row) throws InterruptedException {
        // Waits past the half second in which the app drops a second tap, so a toggle right after
        // opening the screen, or after another toggle, still registers.
        Thread.sleep(600);
        TestApp.tap(screen.findViewById(row).findViewById(R.id.switchRight));
        TestApp.idle();
    }

    /** The row's time picker set to hh:mm and confirmed. */
    private static void pick(MsgSettingActivity screen, int row, int hour, int minute) {
        TestApp.click(screen, row);
        // The wheels' positions are the hour and minute themselves, so pick(screen, row, 22, 30)
        // ends with "22:30" stored.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LoopView) picker.findViewById(R.id.lv_dialog_1)).setCurrentPosition(hour);
        ((LoopView) picker.findViewById(R.id.lv_dialog_2)).setCurrentPosition(minute);
        TestApp.tap(picker.findViewById(R.id.tv_dialog_positive));
        TestApp.idle();
    }

    private static boolean checked(MsgSettingActivity screen, int row) {
        return ((Switch) screen.findViewById(row).findViewById(R.id.switchRight)).isChecked();
    }

    /** Job: receiving and quiet time from 22:30 switched on, kept, shown again on a new visit. */
    @Test
    public void settingsAreKeptAndShownAgain() throws Exception {
        MsgSettingActivity screen = openSettings();
        // Waiting until the quiet-time row is gone lets the screen's first load of the profile
        // land before any toggle.
        TestApp.waitFor(() -> screen.findViewById(R.id.ev_message_no_disturb).getVisibility() == View.GONE);
        toggle(screen, R.id.ev_message_receive);
        toastShows("ok");
        assertEquals("1", user.get("device_msg"));
        toggle(screen, R.id.ev_message_no_disturb);
        TestApp.waitFor(() -> "1".equals(user.get("bother")));
        TestApp.waitFor(screen.findViewById(R.id.ev_message_no_disturb_start)::isShown); // the answer shows the quiet time's rows
        pick(screen, R.id.ev_message_no_disturb_start, 22, 30);
        TestApp.waitFor(() -> "22:30".equals(user.get("bother_begin")));
        // The end was never picked, yet it is stored as 06:00 together with the start.
        assertEquals("06:00", user.get("bother_end"));

        // A second screen built straight from its class shows only what it reads back from the
        // stored profile: both switches on, the 22:30 start and a visible end row.
        MsgSettingActivity again = Robolectric.buildActivity(MsgSettingActivity.class).setup().get();
        TestApp.waitFor(() -> checked(again, R.id.ev_message_no_disturb));
        assertTrue(checked(again, R.id.ev_message_receive));
        assertEquals("22:30", text(again.findViewById(R.id.ev_message_no_disturb_start), R.id.tvRightText));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ev_message_no_disturb_end).getVisibility());
    }

    /** Mistake: a quiet time starting when it ends is refused with the code's message. */
    @Test
    public void quietTimeOfNoLengthIsRefused() throws Exception {
        user.put("device_msg", "1");
        user.put("bother", "1");
        MsgSettingActivity screen = openSettings();
        TestApp.waitFor(() -> checked(screen, R.id.ev_message_no_disturb));
        // A start of 6:00 equals the 06:00 end the screen keeps when none is picked, which gives a
        // quiet time of no length.
        pick(screen, R.id.ev_message_no_disturb_start, 6, 0);
        toastShows(screen.getString(R.string.message_no_disturb_hint_same_time));
        assertFalse(user.containsKey("bother_begin"));
        // The start row still shows 23:00, so the refused time never reaches the screen either.
        assertEquals("23:00", text(screen.findViewById(R.id.ev_message_no_disturb_start), R.id.tvRightText));
    }

    /** The message centre (opened by nothing yet): its unread badge, the messages, the settings. */
    @Test
    public void messageCentreLeadsToMessagesAndSettings() throws Exception {
        // Adds one message from CAM-1, stamped with the current time in seconds.
        message(test, "CAM-1", "Q1", "MOVE", 0, System.currentTimeMillis() / 1000);
        test.logIn();
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class,
                new Intent().putExtra("intent_int", 120)).setup().get();
        // The intent_int extra of 120 is above 99, so the badge shows "99+" rather than the
        // number.
        assertEquals("99+", text(centre.getWindow().getDecorView(), R.id.dot_tips));
        TestApp.click(centre, R.id.msg_lay);
        MessageActivity messages = TestApp.open(centre, MessageActivity.class);
        // The list has one row, and its device column shows the device's name as the backend holds
        // it.
        assertEquals("CAM-1 name", text(list(messages.getWindow().getDecorView(), 1).getChildAt(0), R.id.tv_alarm_device));
        TestApp.click(centre, R.id.NavBar_RightFirst);
        TestApp.open(centre, MsgSettingActivity.class);
    }
}
