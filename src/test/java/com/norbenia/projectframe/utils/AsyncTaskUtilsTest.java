/*
 * Tests AsyncTaskUtils.doGet and doPost against a real HTTP server bound to the loopback
 * interface, started before each test on a port the system picks and stopped after it. The /api
 * context records the raw query and the request body and answers the same JSON envelope every
 * time; /broken answers 500 with no body. Each test hands over a callback that stores the
 * NetEntity in a one-slot array, and await keeps running the Robolectric main looper until that
 * slot fills, so a callback posted to the main thread can run. The assertions then compare the
 * recorded request with the parsed result, read through ResultUtils.
 */
package com.norbenia.projectframe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.bean.NetResultType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncTaskUtilsTest {
    private HttpServer server;
    private String baseUrl;
    /**
     * Volatile because the server's handler thread writes these while the test thread reads them
     * after await.
     */
    private volatile String receivedQuery;
    private volatile String receivedBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 keeps the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", exchange -> {
            receivedQuery = exchange.getRequestURI().getRawQuery();
            try (InputStream in = exchange.getRequestBody()) {
                // The body is read in full before the answer goes out, so receivedBody is already
                // set when the client gets its response and the callback fires.
                receivedBody = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"hall\",\"count\":2}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/broken", exchange -> {
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls for up to ten seconds. Each round runs the pending main-looper tasks, then sleeps 10
     * ms so the worker thread can go on. On timeout it returns null, and the test's first call on
     * the entity then fails.
     */
    private NetEntity await(NetEntity[] holder) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (holder[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return holder[0];
    }

    @Test
    public void getSendsParamsAndHandsBackParsedAnswer() throws Exception {
        // LinkedHashMap keeps insertion order, which the expected query home_id=7&lang=en relies
        // on.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("home_id", 7);
        params.put("lang", "en");
        NetEntity[] result = new NetEntity[1];
        AsyncTaskUtils.doGet("homeInfo", baseUrl + "/api", params, entity -> result[0] = entity);

        NetEntity entity = await(result);
        assertEquals("home_id=7&lang=en", receivedQuery);
        assertEquals("homeInfo", entity.getTaskId());
        assertEquals(NetResultType.NET_CONNECT_SUCCESS, entity.getNetResultType());
        assertEquals(0, ResultUtils.getIntFromResult(entity.getResultMap(), "code"));
        Map<String, Object> data = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
        assertEquals("hall", ResultUtils.getStringFromResult(data, "name"));
        assertEquals(2, ResultUtils.getIntFromResult(data, "count"));
        // The entity also carries the parameters the request was sent with.
        assertEquals("en", entity.getRequestParameter().get("lang"));
    }

    @Test
    public void postSendsParamsAsForm() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("name", "a b");
        NetEntity[] result = new NetEntity[1];
        AsyncTaskUtils.doPost("rename", baseUrl + "/api", params, entity -> result[0] = entity);

        NetEntity entity = await(result);
        // The space in "a b" is expected encoded as %20, not +, in the form body.
        assertEquals("name=a%20b", receivedBody);
        assertEquals(NetResultType.NET_CONNECT_SUCCESS, entity.getNetResultType());
        assertEquals("ok", ResultUtils.getStringFromResult(entity.getResultMap(), "msg"));
    }

    @Test
    public void serverErrorGivesFailure() throws Exception {
        NetEntity[] result = new NetEntity[1];
        // Null params means a request with no parameters.
        AsyncTaskUtils.doGet("broken", baseUrl + "/broken", null, entity -> result[0] = entity);

        NetEntity entity = await(result);
        assertEquals("broken", entity.getTaskId());
        assertEquals(NetResultType.NET_CONNECT_FAIL, entity.getNetResultType());
        // A 500 gives a failure with an empty result map, not a parsed body.
        assertTrue(entity.getResultMap().isEmpty());
    }

    @Test
    public void unreachableServerGivesFailure() throws Exception {
        int closedPort;
        // The socket is bound to a free port and closed at once, so the request goes to a port
        // where nothing is likely to be listening and the connection fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        NetEntity[] result = new NetEntity[1];
        AsyncTaskUtils.doPost("offline", "http://127.0.0.1:" + closedPort + "/api", null, entity -> result[0] = entity);

        NetEntity entity = await(result);
        assertEquals("offline", entity.getTaskId());
        assertEquals(NetResultType.NET_CONNECT_FAIL, entity.getNetResultType());
        assertTrue(entity.getResultMap().isEmpty());
    }
}
