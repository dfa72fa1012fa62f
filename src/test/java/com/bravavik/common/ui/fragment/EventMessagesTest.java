/*
 * Tests the camera's alarm clip screen reached from the Messages tab. Clips are message rows made
 * with MessagesTest.message, each given a visible flag, a video URL on the backend and a duration.
 * today is the current day's midnight as a timestamp, so adding seconds to it places a clip inside
 * or outside that day. Both tests log in, tap the tab's first row and take the
 * EventMessageActivity it starts, then check the day's list, the player, the dialogs and deletion
 * against the backend's videos table.
 */
package com.bravavik.common.ui.fragment;

import static com.bravavik.common.ui.fragment.MessagesTest.layout;
import static com.bravavik.common.ui.fragment.MessagesTest.list;
import static com.bravavik.common.ui.fragment.MessagesTest.message;
import static com.bravavik.common.ui.fragment.MessagesTest.messagesTab;
import static com.bravavik.common.ui.fragment.MessagesTest.text;
import static com.bravavik.common.TestApp.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.dialog.OpenCloudStorageDialog;
import com.bravavik.common.ui.activity.RadarTest;
import com.bravavik.common.ui.activity.EventMessageActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.norbenia.projectframe.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * A camera's alarm clips (EventMessageActivity with AlarmMsgFragment), opened from a message of
 * the Messages tab: the day's clips, the one of the message played, deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class EventMessagesTest {
    private TestApp test;
    private long today;

    @Before
    public void startApp() throws Exception {
        test = TestApp.start();
        // The current date joined with midnight gives the day's start, so today + 60 is one minute
        // into the day and today - 3600 is one hour before it.
        today = DateUtils.dataToTimestamp(DateUtils.getCurrentData() + " 00:00:00");
    }

    @After
    public void stop() {
        test.stop();
    }

    private Map<String, Object> clip(String type, long time) {
        Map<String, Object> clip = message(test, "CAM-1", "Q1", type, 0, time);
        clip.put("visible", 1);
        // The URL uses the row's video_id, so each clip points at its own file under /clips on the
        // backend.
        clip.put("video_url", test.backend.baseUrl() + "/clips/" + clip.get("video_id") + ".mp4");
        clip.put("duration", "00:00:10");
        return clip;
    }

    /** The clips screen as the first message of the tab opens it. */
    private EventMessageActivity openFirstMessage() throws Exception {
        HomeActivity home = test.logIn();
        Thread.sleep(600);
        // The tab's list is awaited with as many rows as the videos table holds before its first
        // row is tapped.
        TestApp.tap(list(messagesTab(home), test.backend.table("videos").size()).getChildAt(0).findViewById(R.id.cv_item_layout));
        return TestApp.open(home, EventMessageActivity.class);
    }

    /** Job: the day's clips, newest first, the message's clip played, the cloud storage offered; a clip deleted. */
    @Test
    public void clipsOfTheDayPlayAndDelete() throws Exception {
        RadarTest.device(test, "CAM-1", "Q1", "ts_status", 0);
        Map<String, Object> first = clip("MOVE", today + 60);
        clip("HUMAN", today + 120);
        clip("MOVE", today - 3600);
        EventMessageActivity screen = openFirstMessage();
        View page = screen.getWindow().getDecorView();
        // Only the two clips inside today are expected: the HUMAN clip at today + 120 comes first
        // as the newest, and the clip at today - 3600 is left out.
        RecyclerView clips = list(page, R.id.rv_alarm_video, 2);
        assertEquals(screen.getString(R.string.message_human_detect), text(clips.getChildAt(0), R.id.tv_alert_msg));
        assertEquals("2 " + screen.getString(R.string.global_unit_tiao), text(page, R.id.tv_total_video));
        TestApp.waitFor(() -> ((VideoPlayer) page.findViewById(R.id.video_player)).getIsPlaying());
        layout(clips);
        // The clip of the opened message, the MOVE clip at today + 60 in the second row, is marked
        // with the app's main color.
        assertEquals(screen.getColor(R.color.app_main_color), ((TextView) clips.getChildAt(1).findViewById(R.id.tv_alert_time)).getCurrentTextColor());

        // The cloud storage dialog is expected for this camera, which is added with ts_status 0;
        // it is dismissed so that the next latest dialog is the delete confirmation.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OpenCloudStorageDialog);
        ShadowDialog.getLatestDialog().dismiss();

        Thread.sleep(400);
        clips.getChildAt(0).findViewById(R.id.alert_item).performLongClick();
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
        toastShows("ok");
        // Deleting the first row, the HUMAN clip, drops the count to 1 and the videos table from 3
        // rows to 2, and the message's own clip is kept.
        assertEquals("1 " + screen.getString(R.string.global_unit_tiao), text(page, R.id.tv_total_video));
        assertEquals(2, test.backend.table("videos").size());
        assertTrue(test.backend.table("videos").contains(first));
    }

    /** The calendar of the clips' day moved a month on or back, the same day picked. */
    private static void pickMonth(EventMessageActivity screen, int button) {
        TestApp.click(screen, R.id.ll_select_date);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(button));
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.calendar_confirm));
        TestApp.idle();
    }

    /** Mistakes: a day after today is refused; a day without clips shows "no alarm". */
    @Test
    public void daysWithoutClips() throws Exception {
        clip("MOVE", today + 60);
        EventMessageActivity screen = openFirstMessage();
        View page = screen.getWindow().getDecorView();
        list(page, R.id.rv_alarm_video, 1);
        pickMonth(screen, R.id.calendar_right);
        toastShows(screen.getString(R.string.hint_select_not_beyond_now));
        pickMonth(screen, R.id.calendar_left);
        RecyclerView clips = list(page, R.id.rv_alarm_video, 0);
        assertEquals(screen.getString(R.string.global_no_alarm), text(clips.getChildAt(0), R.id.empty_info_tv));
        assertFalse(text(page, R.id.tv_select_date).equals(DateUtils.getCurrentData()));
    }
}
