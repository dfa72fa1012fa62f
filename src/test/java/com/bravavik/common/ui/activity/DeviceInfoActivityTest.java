/*
 * Robolectric tests that drive the app's camera live view from log-in onward. Each test gets a new
 * TestApp and a CameraStandIn connected to the local broker under the id CAM, seeds a device in
 * the backend for the logged-in user, taps its card on the home tab and opens DeviceInfoActivity.
 * Assertions read what the camera recorded in its received commands, fields and talk-audio count,
 * and what the screens, toasts, dialogs, popups and album folders show. Most checks poll with
 * TestApp.waitFor, and short sleeps keep taps more than 500 ms apart because the app drops quicker
 * ones.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.dialog.DeviceUpdateDialog;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.service.P2PService;
import com.bravavik.common.utils.AppFileUtils;
import com.galsania.avlib.stub.CameraStandIn;
import com.norbenia.projectframe.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The camera's live view as a user opens it: log-in, the camera's card on the home tab, the live
 * view linked to the camera stand-in over the broker, its stream played through the MediaNative
 * stand-in; the bar's commands go through the backend stand-in on to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    /**
     * One id serves both the device seeded in the backend and the CameraStandIn, so the card the
     * user taps and the camera that answers are the same device.
     */
    private static final String CAM = "CAM-LIVE-1";
    private TestApp test;
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        // A new app and camera are made for every test, so backend tables and camera fields start
        // empty each time.
        test = TestApp.start();
        camera = new CameraStandIn("tcp://127.0.0.1:1883", CAM);
        camera.start();
        // Granted before any screen opens, so album saves and talk run without a runtime
        // permission request.
        shadowOf(test.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        // The camera is stopped before the app; both are stopped before the activity stack is
        // cleared.
        camera.stop();
        test.stop();
        // the run ends the app's activities: none stays on ActivityUtils' stack for the next test
        for (Activity left; (left = ActivityUtils.getInstanse().currentActivity()) != null; ) {
            // The loop ends only once currentActivity() returns null, so every activity still on
            // the stack is handed to onActivityDestroyed.
            ActivityUtils.getInstanse().onActivityDestroyed(left);
        }
    }

    /** Seeds the camera (type Q1P: pan/tilt and music) in the user's home. */
    private Map<String, Object> seed(String id, String type, String online) {
        // Wrapped in a HashMap because Map.of is immutable, and upgrade() later adds version
        // fields to the returned map.
        Map<String, Object> fields = new HashMap<>(Map.of("device_id", id, "device_name", "Hall", "device_type", type,
                "online", online));
        // The home id is read from the user record of TestApp.PHONE; String.valueOf turns a
        // numeric or text id into the same string key.
        return test.backend.addDevice(String.valueOf(test.backend.user(TestApp.PHONE).get("home_id")), fields);
    }

    /** Logs in; the user taps a device a moment later (ClickUtils2 drops taps within 500 ms of the last). */
    private HomeActivity home() throws Exception {
        HomeActivity home = test.logIn();
        // 600 ms is past the 500 ms window, so the first tap on a card is not taken as a repeat of
        // the log-in tap.
        Thread.sleep(600);
        return home;
    }

    /** Logs in, taps the camera's card and brings up its live view. */
    private DeviceInfoActivity open(String id) throws Exception {
        HomeActivity home = home();
        TestApp.tapDevice(home, id);
        // Opens the DeviceInfoActivity that the tap started, with home as the screen that started
        // it.
        return TestApp.open(home, DeviceInfoActivity.class);
    }

    private DeviceInfoActivity playing() throws Exception {
        // Online "1" lets the live view link and play at once, without the offline or wake-up
        // paths.
        seed(CAM, "Q1P", "1");
        DeviceInfoActivity live = open(CAM);
        TestApp.waitFor(() -> live.videoPlaying);
        return live;
    }

    /** Waits for a toast with the text (ToastUtils shows it in its own view). */
    private void toast(String text) throws InterruptedException {
        // Any toast shown so far counts, matched case-insensitively on its tv_text label, so a
        // toast shown earlier with the same text also satisfies the wait.
        TestApp.waitFor(() -> shadowOf(test.app).getShownToasts().stream().anyMatch(toast -> text.equalsIgnoreCase(
                ((TextView) toast.getView().findViewById(R.id.tv_text)).getText().toString())));
    }

    /**
     * Depth-first search that checks the view itself, then each child in order, returning the
     * first RecyclerView found or null; for a LinearLayout holding a FrameLayout that holds the
     * list, the list comes back from the second level.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // A plain View fails the instanceof test on the first pass, so the loop body never runs
        // for leaves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps a bottom-bar box by id, then idles so work posted by the click runs before the caller
     * checks anything.
     */
    private static void box(DeviceInfoActivity live, int id) {
        TestApp.tap(live.mSnvBottomBar.findViewById(id));
        TestApp.idle();
    }

    @Test
    public void liveViewPlaysUnderTheNameAndClarityReachesTheCamera() throws Exception {
        DeviceInfoActivity live = playing();
        assertEquals("Hall", ((TextView) live.findViewById(R.id.NavBar_Title)).getText().toString());
        assertTrue(live.videoPlayer.getIsPlaying());
        // Each listed view of the player must be hidden while the live video plays.
        for (int id : new int[]{R.id.VideoPlayer_Error_Tips, R.id.VideoPlayer_Loading_Text, R.id.VideoPlayer_NetSpeed,
                R.id.VideoPlayer_RecordTime, R.id.VideoPlayer_speed, R.id.VideoPlayer_speed_portrait, R.id.VideoPlayer_TFCtrlBar_PlayTime,
                R.id.VideoPlayer_TFCtrlBar_SeekBar, R.id.VideoPlayer_TFCtrlBar_VideoTime, R.id.tv_whole_mention_content,
                R.id.tv_whole_mention_btn, R.id.iv_camera, R.id.iv_camera_is_open})
            assertFalse(live.videoPlayer.getViewHolder().getView(id).isShown()); // no error, loading, record, speed, SD-card bar or mention over the live video
        // The first command the camera received is the link, so nothing reaches it before the live
        // view links.
        assertEquals("P2P_LINK", camera.received.get(0).optString("ACTION"));
        // the whole picture on the screen right under the title bar, the bar's buttons whole under it
        Rect nav = new Rect(), player = new Rect(), bar = new Rect();
        View video = live.findViewById(R.id.vs_video_player);
        assertTrue(live.findViewById(R.id.CommonNavBar).getGlobalVisibleRect(nav) && video.getGlobalVisibleRect(player)
                && live.mSnvBottomBar.getGlobalVisibleRect(bar));
        // The player's rectangle starts at x 0 right under the nav bar and spans the nav bar's
        // width; for a nav bar ending at y 200 and a video 600 high, it is (0, 200, right, 800).
        assertEquals(new Rect(0, nav.bottom, nav.right, nav.bottom + video.getHeight()), player);
        assertEquals(new Rect(0, player.bottom, nav.right, player.bottom + live.mSnvBottomBar.getHeight()), bar);

        TestApp.tap(live.videoPlayer.getViewHolder().getView(R.id.VideoPlayer_Clarity));
        PopupWindow popup = shadowOf(test.app).getLatestPopupWindow();
        TestApp.tap(popup.getContentView().findViewById(R.id.RB_VideoPlayer_SD));
        // Choosing SD in the clarity popup sets video_quality to "0" on the camera.
        TestApp.waitFor(() -> "0".equals(String.valueOf(camera.fields.get("video_quality"))));
        toast(live.getString(R.string.device_clarity_to_sd));
        // After the SD choice the activity's camera bean reports a code rate of "320".
        assertEquals("320", live.camera.getCodeRate());
    }

    @Test
    public void offlineCameraShowsOfflineAndIsNotLinked() throws Exception {
        seed(CAM, "Q1P", "0");
        DeviceInfoActivity live = open(CAM);
        View error = live.videoPlayer.getViewHolder().getView(R.id.VideoPlayer_Error_Layout);
        String offline = live.getString(R.string.global_device_has_offline);
        // Both the error layout's visibility and the offline text are checked in one poll, so the
        // wait ends only when both hold.
        TestApp.waitFor(() -> error.getVisibility() == View.VISIBLE
                && offline.contentEquals(live.videoPlayer.getViewHolder().getText(R.id.VideoPlayer_Error_Tips)));

        // A screenshot on an offline camera gives a hint toast instead of a picture.
        box(live, DeviceInfoActivity.ID_SCREENSHOT);
        toast(live.getString(R.string.hint_video_no_play_control));
        // Nothing at all was sent to the offline camera, the link included.
        assertTrue(camera.received.isEmpty());
        assertTrue(AppFileUtils.getVideoBeans(AppFileUtils.getAppFolderPath(Environment.DIRECTORY_PICTURES), ".jpg").isEmpty());
    }

    @Test
    public void snapshotAndRecordingLandInTheAlbum() throws Exception {
        DeviceInfoActivity live = playing();
        String pictures = AppFileUtils.getAppFolderPath(Environment.DIRECTORY_PICTURES);
        String movies = AppFileUtils.getAppFolderPath(Environment.DIRECTORY_MOVIES);
        // the bar's boxes stand side by side, each with its own width: their labels don't run together
        ViewGroup boxes = live.mSnvBottomBar.findViewById(R.id.ll_scroll_view);
        // Each box's left edge must lie at or past the right edge of the box before it, starting
        // from the second box.
        for (int i = 1; i < boxes.getChildCount(); i++) {
            assertTrue(boxes.getChildAt(i - 1).getWidth() > 0 && boxes.getChildAt(i).getLeft() >= boxes.getChildAt(i - 1).getRight());
        }

        box(live, DeviceInfoActivity.ID_SCREENSHOT);
        // Exactly one image, .jpg or .png, is in the pictures folder after the snapshot.
        TestApp.waitFor(() -> AppFileUtils.getVideoBeans(pictures, ".jpg", ".png").size() == 1);
        box(live, DeviceInfoActivity.ID_VIDEO);
        // The same video box both starts and stops recording; between the taps the player reports
        // it is recording.
        assertTrue(live.videoPlayer.getIsRecording());
        Thread.sleep(500);
        box(live, DeviceInfoActivity.ID_VIDEO);
        TestApp.waitFor(() -> AppFileUtils.getVideoBeans(movies, ".mp4").size() == 1);
        // The recorded .mp4 file holds data, not just a name in the folder.
        assertTrue(new File(AppFileUtils.getVideoBeans(movies, ".mp4").get(0).getPhotoPath()).length() > 0);
        toast(live.getString(R.string.global_download_success_to_album));
    }

    @Test
    public void talkTurnsTheIntercomOnAndSendsAudioWhileOn() throws Exception {
        // the microphone gives a buffer every 20 ms, as a real one does
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        DeviceInfoActivity live = playing();
        box(live, DeviceInfoActivity.ID_TALK);
        View talk = live.findViewById(R.id.iv_intercom_all);
        assertEquals(View.VISIBLE, talk.getVisibility());
        // The talk button can be tapped only once it has a width, which comes after its picture
        // has loaded.
        TestApp.waitFor(() -> talk.getWidth() > 0); // its picture loaded (Glide)
        TestApp.tap(talk);
        TestApp.idle();
        // talkAudio counts audio that reached the camera; above zero means the microphone's
        // buffers are being sent.
        TestApp.waitFor(() -> camera.talkAudio.get() > 0);
        assertEquals("1", String.valueOf(camera.fields.get("intercom")));

        // Waiting 600 ms keeps the second tap outside the 500 ms window, so it turns talk off
        // instead of being dropped.
        Thread.sleep(600);
        TestApp.waitFor(() -> talk.getWidth() > 0);
        TestApp.tap(talk);
        TestApp.idle();
        TestApp.waitFor(() -> "0".equals(String.valueOf(camera.fields.get("intercom"))));
        assertFalse(live.videoPlayer.getIsTalking());
    }

    @Test
    public void panTiltAndMusicReachTheCamera() throws Exception {
        // The music row goes into the backend before the live view opens, so the music box lists
        // it when shown.
        test.backend.table("musics").add(new HashMap<>(Map.of("id", "7", "name", "Lullaby", "url", "http://127.0.0.1/l.mp3")));
        DeviceInfoActivity live = playing();

        box(live, DeviceInfoActivity.ID_PTZ);
        View left = live.findViewById(R.id.iv_ctrl_left);
        assertEquals(View.VISIBLE, live.findViewById(R.id.ch_status_ctrl_lay).getVisibility());
        // A press and release at (0, 0) on the left arrow; the camera then shows set_pdz "3".
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestApp.waitFor(() -> "3".equals(String.valueOf(camera.fields.get("set_pdz"))));

        box(live, DeviceInfoActivity.ID_MUSIC);
        TestApp.tap(live.findViewById(R.id.iv_play_music_status));
        // The broadcast field on the camera carries the track's URL, checked by its file name.
        TestApp.waitFor(() -> String.valueOf(camera.fields.get("voice_broadcast")).contains("l.mp3"));
        TestApp.waitFor(() -> "Lullaby".contentEquals(((TextView) live.findViewById(R.id.tv_music_name)).getText()));
    }

    @Test
    public void steeringHeldStopsTheCameraWhenLiftedOffTheRingOrCancelled() throws Exception {
        DeviceInfoActivity live = playing();
        View steering = live.findViewById(R.id.steering_view);
        // A point left of the centre by a quarter of the height: for a 400 by 200 view, x is 200 -
        // 50 = 150 and y is 100.
        float x = steering.getWidth() / 2f - steering.getHeight() / 4f, y = steering.getHeight() / 2f; // on the left quarter
        // Runs twice, ending the hold once with UP and once with CANCEL; both must send the stop
        // value "0".
        for (int end : new int[]{MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
            Thread.sleep(600); // the app drops a command within 500 ms of the last
            steering.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            Thread.sleep(200); // held
            TestApp.waitFor(() -> "7".equals(String.valueOf(camera.fields.get("set_pdz")))); // turning left
            // The end event at (0, 0) lies off the ring, as when the finger leaves it.
            steering.dispatchTouchEvent(MotionEvent.obtain(0, 0, end, 0, 0, 0)); // off the ring, or taken by the page's scroll
            TestApp.waitFor(() -> "0".equals(String.valueOf(camera.fields.get("set_pdz"))));
        }
    }

    @Test
    public void barAndTitleButtonsOpenRecordsSettingsAndSharing() throws Exception {
        DeviceInfoActivity live = playing();
        box(live, DeviceInfoActivity.ID_PLAYBACK);
        TestApp.tap(live.findViewById(R.id.NavBar_RightFirst));
        TestApp.tap(live.findViewById(R.id.NavBar_RightSecond));
        Set<String> pages = new HashSet<>();
        // Drains every activity the live view started; each must carry the bean for CAM.
        for (Intent next; (next = shadowOf(live).getNextStartedActivity()) != null; ) {
            pages.add(next.getComponent().getClassName());
            assertEquals(CAM, ((CameraDevice2) next.getSerializableExtra("intent_bean")).getCameraId());
        }
        // A set, so the order of the three pages does not matter and a page started twice counts
        // once.
        assertEquals(Set.of(RecordCombineActivity.class.getName(), CameraSettingsActivity.class.getName(),
                ShareDeviceActivity.class.getName()), pages);
    }

    @Test
    public void sleepingCameraIsWokenUpBeforeTheLink() throws Exception {
        // Online "2" on this type makes the live view wake the camera before linking.
        seed(CAM, "S22-4G", "2");
        DeviceInfoActivity live = open(CAM);
        TestApp.waitFor(() -> live.videoPlaying);
        // Waking sets online to "1" both on the camera and in the backend's device record.
        assertEquals("1", String.valueOf(camera.fields.get("online")));
        assertEquals("1", test.backend.device(CAM).get("online"));
    }

    @Test
    public void baseStationListsItsCamerasAndEachOpensItsLiveView() throws Exception {
        seed("STA-1", "S1", "1");
        // Added straight to the devices table with station_id STA-1, so the camera belongs to the
        // station and not to the home's list.
        test.backend.table("devices").add(new HashMap<>(Map.of("device_id", CAM, "name", "Yard", "device_type", "Q1",
                "online", "1", "station_id", "STA-1")));
        HomeActivity home = home();
        TestApp.tapDevice(home, "STA-1");
        StationCameraListActivity station = TestApp.open(home, StationCameraListActivity.class);
        RecyclerView list = recycler(station.findViewById(R.id.recycleView));
        TestApp.waitFor(() -> list.findViewById(R.id.station_camera_name_tv) != null);
        assertEquals("Yard", ((TextView) list.findViewById(R.id.station_camera_name_tv)).getText().toString());
        Intent links;
        // Skips services started before the P2PService; if none is ever started, the next call
        // returns null and the test fails on getComponent.
        do {
            links = shadowOf(station).getNextStartedService();
        } while (!P2PService.class.getName().equals(links.getComponent().getClassName()));
        // The link service gets the station's cameras as a list, and its first entry is CAM.
        assertEquals(CAM, ((CameraDevice2) ((List<?>) links.getSerializableExtra("list")).get(0)).getCameraId());

        TestApp.tap(list.findViewById(R.id.camera_list_item));
        DeviceInfoActivity live = TestApp.open(station, DeviceInfoActivity.class);
        TestApp.waitFor(() -> live.videoPlaying);
        assertEquals(CAM, live.getDeviceUUID());
    }

    @Test
    public void firmwareUpdateOfferedByTheLiveViewRunsToItsEnd() throws Exception {
        upgrade("Q1P", "3", 61); // the new protocol: the version asked for every minute
    }

    @Test
    public void firmwareUpdateOfAnOlderProtocolDoorbellRunsToItsEndByItsProgress() throws Exception {
        upgrade("B1", "2", 6); // the upgrade's progress asked for every 5 s
    }

    /** The live view offers the update, the camera info page runs it; the progress shown to its end after the seconds. */
    private void upgrade(String type, String pactVersion, int seconds) throws Exception {
        // The installed version Q1P_1.0.0 and the latest Q1P_1.1.0 differ, which makes the live
        // view offer the update; the info page shows them without the type prefix.
        Map<String, Object> device = seed(CAM, type, "1");
        device.putAll(Map.of("pact_version", pactVersion, "current_version", "Q1P_1.0.0", "firmware_version", "Q1P_1.0.0",
                "latest_version", "Q1P_1.1.0", "update_status", "1"));
        DeviceInfoActivity live = open(CAM);
        // The offer comes as a choices dialog; its right button accepts and opens the camera info
        // page.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof IosChoicesDialog);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
        CameraInfoActivity info = TestApp.open(live, CameraInfoActivity.class);
        EntryView version = info.findViewById(R.id.ev_device_version);
        // the version shown, and the update's dot once the latest version is known
        TestApp.waitFor(() -> "1.0.0".contentEquals(version.getTvRightMore().getText())
                && version.findViewById(R.id.ivRightDot).getVisibility() == View.VISIBLE);

        TestApp.tap(version);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeviceUpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        TestApp.tap(update.findViewById(R.id.tv_update_now));
        toast(live.getString(R.string.device_upgrade_hint));
        // The camera holds the new firmware version as soon as the update is started.
        assertEquals("Q1P_1.1.0", camera.fields.get("firmware_version"));
        // Advances the main looper's clock so the app's timed checks run: 6 s covers one 5 s
        // progress poll, 61 s covers one minute-long version poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        toast(live.getString(R.string.device_upgrade_success));
        // The dialog shows 100% once the update is reported done.
        assertEquals("100%", ((TextView) update.findViewById(R.id.tv_update_progress)).getText().toString());
        assertEquals("1.1.0", version.getTvRightMore().getText().toString());
    }
}
