package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.service.NotifyService;
import com.galsania.avlib.stub.CameraStandIn;
import com.norbenia.projectframe.utils.ActivityUtils;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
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

    /** Logs in, the doorbell rings through the server; the call screen that opens. */
    private CallActivity ring() throws Exception {
        test.logIn();
        // the notify service as the system creates it for the logged-in user: it takes the user's topic
        Robolectric.setupService(NotifyService.class).onBind(new Intent());
        Thread.sleep(500);
        MqttClient server = new MqttClient("tcp://127.0.0.1:1883", "SRV-push", new MemoryPersistence());
        server.connect();
        server.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")), ("{\"type\":\"DEVICE_REPORT\",\"device_id\":\""
                + DOOR + "\",\"device_name\":\"Front door\",\"device_type\":\"B1\",\"event_id\":\"EV-1\",\"data\":{\"doorbell\":1}}")
                .getBytes(StandardCharsets.UTF_8), 0, false);
        server.disconnect();
        TestApp.waitFor(() -> shadowOf(test.app).peekNextStartedActivity() != null);
        Intent call = shadowOf(test.app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(DOOR, call.getStringExtra("intent_device_Id"));
        return Robolectric.buildActivity(CallActivity.class, call).setup().get();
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

    @Test
    public void decliningTellsTheDoorbellAndClosesTheCall() throws Exception {
        CallActivity call = ring();
        TestApp.click(call, R.id.tv_call_disconnect);
        TestApp.waitFor(() -> "0".equals(String.valueOf(door.fields.get("answering_state"))));
        assertTrue(call.isFinishing());
        assertEquals(null, shadowOf(call).getNextStartedActivity());
    }
}
