package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.PushMessageHelper;
import com.bravavik.common.db.DevicePwdDao;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.galsania.avlib.stub.CameraStandIn;
import com.galsania.avlib.widget.PushVideoView;
import com.norbenia.projectframe.utils.ActivityUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A doorbell call as the server sends it: a DEVICE_REPORT with doorbell 1 on the user's topic,
 * taken by the app's NotifyService, which opens the call screen; answering or declining goes to
 * the backend stand-in and on to the doorbell (the camera stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private static final String DOOR = "DOOR-1";
    private TestApp test;
    private CameraStandIn door;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        door = new CameraStandIn("tcp://127.0.0.1:1883", DOOR);
        door.start();
        shadowOf(test.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        test.backend.addDevice(String.valueOf(test.backend.user(TestApp.PHONE).get("home_id")), new HashMap<>(Map.of(
                "device_id", DOOR, "device_name", "Front door", "device_type", "B1", "online", "1", "bell_push", "2")));
    }

    @After
    public void tearDown() throws Exception {
        door.stop();
        test.stop();
        // the run ends the app's activities: none stays on ActivityUtils' stack for the next test
        for (Activity left; (left = ActivityUtils.getInstanse().currentActivity()) != null; ) {
            ActivityUtils.getInstanse().onActivityDestroyed(left);
        }
    }

    /** Logs in (once), the doorbell of the type rings through the server; the call screen that opens. */
    private <T extends Activity> T ring(Class<T> screen, String type, String eventId) throws Exception {
        if (home == null) {
            home = test.logIn();
            // the notify service as the system creates it for the logged-in user: it takes the user's topic
            Robolectric.setupService(NotifyService.class).onBind(new Intent());
            Thread.sleep(500);
        }
        TestApp.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")), "{\"type\":\"DEVICE_REPORT\",\"device_id\":\""
                + DOOR + "\",\"device_name\":\"Front door\",\"device_type\":\"" + type + "\",\"event_id\":\"" + eventId
                + "\",\"data\":{\"doorbell\":1}}");
        TestApp.waitFor(() -> shadowOf(test.app).peekNextStartedActivity() != null);
        Intent call = shadowOf(test.app).getNextStartedActivity();
        assertEquals(screen.getName(), call.getComponent().getClassName());
        assertEquals(DOOR, call.getStringExtra("intent_device_Id"));
        return Robolectric.buildActivity(screen, call).setup().get();
    }

    private CallActivity ring() throws Exception {
        return ring(CallActivity.class, "B1", "EV-1");
    }

    /** A doorbell with two-way intercom (XZL-Q45: its call_push 3 lets the call ring) rings. */
    private TwoWayCallActivity ringTwoWay(String eventId) throws Exception {
        test.backend.device(DOOR).putAll(Map.of("device_type", "XZL-Q45", "call_push", "3"));
        shadowOf(test.app).grantPermissions(Manifest.permission.CAMERA);
        return ring(TwoWayCallActivity.class, "XZL-Q45", eventId);
    }

    /** Whether the doorbell was told through the server that the call was answered (1) or not (0). */
    private boolean told(String eventId, int state) {
        return new ArrayList<>(door.received).stream().map(cmd -> cmd.optJSONObject("VALUE")).anyMatch(value -> value != null
                && eventId.equals(value.optString("event_id")) && value.optInt("state", -1) == state);
    }

    /** The caller at the door leaves: the doorbell's answering status 0 comes through the server on the user's topic. */
    private void hangUp() throws Exception {
        door.report(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")),
                new JSONObject().put("ACTION", "REPLY_TO_ANSWERING_STATUS").put("device_id", DOOR).put("state", 0));
    }

    @Test
    public void answeringOpensTheIntercomAndTellsTheDoorbell() throws Exception {
        CallActivity call = ring();
        TestApp.click(call, R.id.tv_call_connect);
        TestApp.waitFor(() -> "1".equals(String.valueOf(door.fields.get("answering_state"))));
        IntercomActivity intercom = TestApp.open(call, IntercomActivity.class);
        assertEquals(DOOR, ((CameraDevice2) intercom.getIntent().getSerializableExtra("intent_bean")).getCameraId());
        assertTrue(call.isFinishing());
        // the intercom links to the doorbell for its video and talk
        TestApp.waitFor(() -> door.received.stream().anyMatch(cmd -> "P2P_LINK".equals(cmd.optString("ACTION"))));
    }

    /** A password kept for the doorbell (as the SD-card page keeps one) is the one the intercom links with. */
    @Test
    public void intercomLinksWithTheDoorbellsKeptPassword() throws Exception {
        CallActivity call = ring();
        new DevicePwdDao(test.app).saveDevicePwd("", DOOR, "door-pwd", 0);
        TestApp.click(call, R.id.tv_call_connect);
        IntercomActivity intercom = TestApp.open(call, IntercomActivity.class);
        assertEquals("door-pwd", ((VideoPlayer) intercom.findViewById(R.id.device_video_player)).getDevicePwd());
    }

    @Test
    public void decliningTellsTheDoorbellAndClosesTheCall() throws Exception {
        CallActivity call = ring();
        TestApp.click(call, R.id.tv_call_disconnect);
        TestApp.waitFor(() -> "0".equals(String.valueOf(door.fields.get("answering_state"))));
        assertTrue(call.isFinishing());
        assertEquals(null, shadowOf(call).getNextStartedActivity());
    }

    /** A "CALL" screen (a gateway's call) left with back does not answer by itself 3 s later. */
    @Test
    public void callLeftWithBackIsNotAnsweredLater() throws Exception {
        home = test.logIn();
        PushMessageHelper.getInstance().launchCallScreen(home, "CALL", DOOR, "Front door", "B1", "EV-5");
        CallActivity call = TestApp.open(home, CallActivity.class);
        call.onBackPressed();
        TestApp.waitFor(() -> told("EV-5", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // past the 3 s auto-answer
        assertEquals(null, shadowOf(call).getNextStartedActivity());
        assertFalse(told("EV-5", 1));
    }

    @Test
    public void twoWayVideoAnswerSendsThePhonesPictureUntilTheDoorbellHangsUp() throws Exception {
        TwoWayCallActivity call = ringTwoWay("EV-2");
        TestApp.click(call, R.id.tv_two_way_video_connect);
        TestApp.waitFor(() -> told("EV-2", 1));
        // the intercom with the phone's front camera, its texture ready as it shows (Robolectric draws
        // none, so the system's call by hand), before it links on resuming
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        ActivityController<TwoWayIntercomActivity> shown = Robolectric.buildActivity(TwoWayIntercomActivity.class,
                shadowOf(call).getNextStartedActivity()).create();
        PushVideoView phone = shown.get().findViewById(R.id.cameraView);
        phone.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        TwoWayIntercomActivity intercom = shown.start().postCreate(null).resume().visible().get();
        // once linked, the phone camera's frames go to the doorbell
        TestApp.waitFor(() -> {
            phone.onPreviewFrame(new byte[4096], null);
            TestApp.idle();
            return new ArrayList<>(door.received).stream().anyMatch(cmd -> "PUSH_VIDEO".equals(cmd.optString("ACTION")));
        });
        hangUp();
        TestApp.waitFor(() -> intercom.isFinishing());
    }

    /** A phone with no front camera (only a back one) answers by video: the door's picture shows, with none of the phone's. */
    @Test
    public void twoWayVideoAnswerOnAPhoneWithoutAFrontCameraStillShowsTheDoor() throws Exception {
        TwoWayCallActivity call = ringTwoWay("EV-6");
        TestApp.click(call, R.id.tv_two_way_video_connect);
        TestApp.waitFor(() -> told("EV-6", 1));
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // back-facing
        ActivityController<TwoWayIntercomActivity> shown = Robolectric.buildActivity(TwoWayIntercomActivity.class,
                shadowOf(call).getNextStartedActivity()).create();
        PushVideoView phone = shown.get().findViewById(R.id.cameraView);
        phone.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        TwoWayIntercomActivity intercom = shown.start().postCreate(null).resume().visible().get();
        TestApp.waitFor(() -> ((VideoPlayer) intercom.findViewById(R.id.device_video_player)).getIsPlaying());
        hangUp();
        TestApp.waitFor(() -> intercom.isFinishing());
    }

    @Test
    public void twoWayIntercomLinksWithTheDoorbellsKeptPassword() throws Exception {
        TwoWayCallActivity call = ringTwoWay("EV-7");
        new DevicePwdDao(test.app).saveDevicePwd("", DOOR, "door-pwd", 0);
        TestApp.click(call, R.id.tv_two_way_video_connect);
        TestApp.waitFor(() -> told("EV-7", 1));
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<TwoWayIntercomActivity> shown = Robolectric.buildActivity(TwoWayIntercomActivity.class,
                shadowOf(call).getNextStartedActivity()).create();
        PushVideoView phone = shown.get().findViewById(R.id.cameraView);
        phone.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        VideoPlayer player = shown.start().postCreate(null).resume().visible().get().findViewById(R.id.device_video_player);
        TestApp.waitFor(() -> player.getIsPlaying());
        assertEquals("door-pwd", player.getDevicePwd());
    }

    @Test
    public void twoWayCallDeclinedOrLeftUnansweredTellsTheDoorbellAndEnds() throws Exception {
        TwoWayCallActivity call = ringTwoWay("EV-3");
        TestApp.click(call, R.id.tv_two_way_disconnect);
        TestApp.waitFor(() -> told("EV-3", 0));
        assertTrue(call.isFinishing());

        // a second call ends at the door before anyone answers
        TwoWayCallActivity unanswered = ringTwoWay("EV-4");
        hangUp();
        TestApp.waitFor(() -> told("EV-4", 0));
        assertTrue(unanswered.isFinishing());
        assertEquals(null, shadowOf(unanswered).getNextStartedActivity());
    }
}
