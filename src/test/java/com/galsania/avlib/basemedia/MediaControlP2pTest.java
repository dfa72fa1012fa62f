package com.galsania.avlib.basemedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.ServerConfig;
import com.galsania.avlib.bean.TfCardInfo;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.MqttManager;
import com.galsania.avlib.event.EventManager;
import com.galsania.avlib.stub.CameraStandIn;

import app.view.ProgressCallback;
import app.view.ResponseCallback;

import com.bravavik.common.TestBroker;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The media SDK as the app joins it: MediaControl.initialize with the hosts from the settings,
 * then a P2P link whose signalling goes over a real MQTT broker to the camera stand-in, a TF-card
 * query answered by the camera, and a live stream through the MediaNative stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaControlP2pTest {
    private static final String CAMERA = "CAM001";
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        TestBroker.start();
        camera = new CameraStandIn("tcp://127.0.0.1:1883", CAMERA);
        camera.start();
        // the app binds WjaMqttService; Robolectric hands over the service's binder
        WjaMqttService service = Robolectric.setupService(WjaMqttService.class);
        Application app = RuntimeEnvironment.getApplication();
        // Maps the service's component to the binder from onBind, so a bindService for
        // WjaMqttService is handed this service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WjaMqttService.class), service.onBind(new android.content.Intent()));
    }

    @After
    public void tearDown() throws Exception {
        // MediaControl is reached through getInstance, so it is uninitialised here before the
        // camera stops, keeping one test's setup out of the next.
        MediaControl.getInstance().unInitialize();
        camera.stop();
    }

    @Test
    public void linkQueryAndStreamThroughTheCamera() throws Exception {
        // Lets the listener append while waitFor iterates the list in find.
        List<ResponseHolder> events = new CopyOnWriteArrayList<>();
        EventManager.getInstance().addListener(events::add);
        boolean[] initialized = new boolean[1];
        MediaControl.getInstance().initialize(RuntimeEnvironment.getApplication(),
                ServerConfig.DEFAULT.changeServer("127.0.0.1", "127.0.0.1", 3478, "http://127.0.0.1:9", ""),
                new ProgressCallback() {
                    @Override
                    public void success() {
                        initialized[0] = true;
                    }

                    @Override
                    public void onProgress(long code) {
                    }
                });
        // success is asserted right after initialize, with no looper idle in between, so it must
        // have been called during initialize itself.
        assertTrue(initialized[0]);
        // The MQTT connection must be up before the link signalling below can reach the camera.
        waitFor(() -> MqttManager.getInstance().isConnected());

        ConnectTask[] linked = new ConnectTask[1];
        // Any fail code ends the test at once through the AssertionError.
        MediaControl.getInstance().getLinkHandler(CAMERA, "user-token", false, new ResponseCallback<ConnectTask>() {
            @Override
            public void success(ConnectTask task) {
                linked[0] = task;
            }

            @Override
            public void fail(long code, String msg) {
                throw new AssertionError("link failed " + code);
            }
        });
        waitFor(() -> linked[0] != null);
        assertEquals(CAMERA, linked[0].getName());
        // The camera records messages in order: P2P_LINK first, then the TF query at index 1.
        assertEquals("P2P_LINK", camera.received.get(0).optString("ACTION"));

        // the TF-card query goes to the camera over the link; its answer comes back as event 770
        assertEquals(0, MediaControl.getInstance().p2pGetTFInfo(CAMERA, "123456"));
        // Event 770's extra is a list of TfCardInfo, and the first entry must name CAM001.
        waitFor(() -> find(events, 770) != null);
        TfCardInfo card = ((List<TfCardInfo>) find(events, 770).getExtra()).get(0);
        assertEquals(CAMERA, card.getDeviceId());
        assertEquals("GET_TF_INFO_LIST", camera.received.get(1).optString("ACTION"));

        // the live stream of the link in player window 7 gives frames and playback state
        assertEquals(0, AvLibManager.getInstance().addStream(CAMERA, "123456", linked[0].getTimeout(), 7, 0, 0));
        // Event 330's extra is a PlaybackProgress, whose play time must rise above zero once the
        // stream runs.
        waitFor(() -> find(events, 330) != null);
        assertTrue(((PlaybackProgress) find(events, 330).getExtra()).getPlayTime() > 0);
        File snapshot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snap.png");
        // The capture targets the same window 7; the test waits for event 4117 before checking
        // that the file has bytes.
        assertEquals(0, AvLibManager.getInstance().startCapture(7, snapshot.getPath()));
        waitFor(() -> find(events, 4117) != null);
        assertTrue(snapshot.length() > 0);
    }

    @Test
    public void unInitializeBeforeTheServiceConnectsUnbindsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Counts the existing bindings first, so the check is relative: initialize must add
        // exactly one and unInitialize must remove it again.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        MediaControl.getInstance().initialize(app, ServerConfig.DEFAULT.changeServer("127.0.0.1", "127.0.0.1", 3478, "http://127.0.0.1:9", ""),
                new ProgressCallback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void onProgress(long code) {
                    }
                });
        assertEquals(bound + 1, shadowOf(app).getBoundServiceConnections().size());
        // the binding's callback has not arrived yet (the main looper has not run)
        MediaControl.getInstance().unInitialize();
        assertEquals(bound, shadowOf(app).getBoundServiceConnections().size());
    }

    /**
     * Returns the first event whose error code equals the code, or null, so repeated events of one
     * code yield the earliest.
     */
    private static ResponseHolder find(List<ResponseHolder> events, int code) {
        for (ResponseHolder e : events) {
            if (e.getErrorCode() == code) {
                return e;
            }
        }
        return null;
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so callbacks posted there run,
     * and fails with timed out once the deadline passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
