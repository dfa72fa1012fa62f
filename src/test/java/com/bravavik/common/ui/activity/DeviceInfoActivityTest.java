package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.utils.AppConstants;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.basemedia.WjaMqttService;
import com.galsania.avlib.ctrl.MqttManager;
import com.galsania.avlib.stub.CameraStandIn;
import com.norbenia.projectframe.base.ProjectContext;
import com.sun.net.httpserver.HttpServer;

import com.bravavik.common.TestBroker;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The live view as the app opens it from the device list: the screen asks the REST stand-in
 * whether the camera is online, links to the camera stand-in over the MQTT broker and plays its
 * stream through the MediaNative stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    private static final String CAMERA = "CAM-LIVE-1";
    private CameraStandIn camera;
    private HttpServer api;
    private volatile String online = "1";

    @Before
    public void setUp() throws Exception {
        TestBroker.start();
        camera = new CameraStandIn("tcp://127.0.0.1:1883", CAMERA);
        camera.start();

        api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        api.createContext("/", exchange -> {
            byte[] body = ("{\"code\":0,\"msg\":\"ok\",\"online\":\"" + online + "\",\"data\":{}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        api.start();
        ApiCtrl.serverHost = "http://127.0.0.1:" + api.getAddress().getPort();
        ProjectContext.sharedPreferUtils.putString2("token", "tok-1");
        ProjectContext.sharedPreferUtils.putString2("auth_token", "user-token");

        WjaMqttService service = Robolectric.setupService(WjaMqttService.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WjaMqttService.class),
                service.onBind(new Intent()));
        AppConstants.MQTT_HOST = "127.0.0.1";
        AppConstants.TURN_HOST = "127.0.0.1";
        AppConstants.IOT_BASE_URL = ApiCtrl.serverHost;
        BaseContext.instance.initMediaControl();
        waitFor(() -> MqttManager.getInstance().isConnected());
    }

    @After
    public void tearDown() throws Exception {
        MediaControl.getInstance().unInitialize();
        camera.stop();
        api.stop(0);
    }

    private ActivityController<DeviceInfoActivity> open() {
        CameraDevice2 device = new CameraDevice2();
        device.setCameraId(CAMERA);
        device.setCameraName("Hall");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity.class)
                .putExtra("intent_bean", device);
        return Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup();
    }

    @Test
    public void onlineCameraPlaysItsLiveStream() throws Exception {
        ActivityController<DeviceInfoActivity> controller = open();
        DeviceInfoActivity activity = controller.get();

        waitFor(() -> activity.videoPlaying);
        assertTrue(activity.videoPlayer.getIsPlaying());
        assertEquals("P2P_LINK", camera.received.get(0).optString("ACTION"));
        // the presenter took the loading cover away once the stream played
        assertEquals(View.GONE, activity.videoPlayer.ivLoadingBg.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void offlineCameraIsNotLinked() throws Exception {
        online = "0";
        ActivityController<DeviceInfoActivity> controller = open();
        DeviceInfoActivity activity = controller.get();

        View error = activity.videoPlayer.getViewHolder().getView(R.id.VideoPlayer_Error_Layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(activity.videoPlaying);
        assertTrue(camera.received.isEmpty());
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
