/*
 * Starts a JDK HttpServer on a free local port that answers get_status_current, and points
 * IotFacade at it. The handler logs each request's Authorization header with its URL-decoded body,
 * then replies by token: user-token gets code 0 with video_quality 2, and any other token gets
 * code 401. The test binds user-token through AvlibSdk.bindDevice and queries, then rebinds
 * another token to drive the error path.
 */
package com.galsania.avlib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galsania.avlib.ctrl.IotFacade;
import com.galsania.avlib.utils.CommandJson;
import com.sun.net.httpserver.HttpServer;

import api.AvlibSdk;

import app.view.ResultCallback;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * IoT HTTP as the SDK joins it: the base URL set at initialisation, the user's token bound by
 * AvlibSdk.bindDevice, and a device query answered by a local IoT server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IotHttpTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back when the base URL
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v2/command/get_status_current", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            requests.add(auth + " " + URLDecoder.decode(body, "UTF-8"));
            // Only the exact header user-token succeeds, so a query carrying any other bound token
            // gets the 401 reply with token expired.
            String reply = "user-token".equals(auth)
                    ? "{\"code\":0,\"msg\":\"ok\",\"data\":{\"video_quality\":2}}"
                    : "{\"code\":401,\"msg\":\"token expired\"}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count of the reply, which the body then writes in
            // full.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        IotFacade.getInstance().initIot("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void queryGoesToTheConfiguredHostWithTheBoundToken() throws Exception {
        AvlibSdk.bindDevice("user-token", "user/topic");
        Object[] result = query();
        // The data object arrives as a Map with video_quality 2; the logged request must be the
        // bare token, a space, then the body device_id=CAM001&data=<field query JSON>.
        assertEquals(2, ((Map<?, ?>) result[0]).get("video_quality"));
        assertEquals("user-token device_id=CAM001&data=" + CommandJson.buildFieldQuery("video_quality"), requests.get(0));

        // a reply with a code other than 0 is reported with the server's code and message
        AvlibSdk.bindDevice("old-token", "user/topic");
        // The rebind must replace the token in use; otherwise this query would match user-token
        // and succeed.
        result = query();
        assertEquals(401, result[1]);
        assertEquals("token expired", result[2]);
    }

    private Object[] query() throws InterruptedException {
        // Slot 0 holds the value, slot 1 the error code and slot 2 the message; the loop waits up
        // to 10 seconds for either path, idling the main looper so results posted there arrive.
        Object[] result = new Object[3];
        IotFacade.getInstance().queryProperty(null, "CAM001", CommandJson.buildFieldQuery("video_quality"),
                new ResultCallback<Map<String, Object>>() {
                    @Override
                    public void onValue(Map<String, Object> value) {
                        result[0] = value;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        result[1] = code;
                        result[2] = msg;
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && result[1] == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }
}
