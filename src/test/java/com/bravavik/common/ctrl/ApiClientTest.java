/*
 * Sends requests through ApiClient and ApiCtrl to a local JDK HttpServer and checks what reaches
 * it and how the answers are judged. Before each test, the server starts on a free loopback port,
 * ApiCtrl.serverHost is pointed at it and a token is stored. The server's handler records the last
 * request's path and form fields and replies with the status and body held in fields that a test
 * can change. rename() sends one renameDevice call, runs the main looper until the callback fires,
 * then turns the answer into a result type through notifyResult.
 */
package com.bravavik.common.ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * ApiClient's requests through ApiCtrl to a local server, the host set through ApiCtrl's setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    /**
     * These fields are volatile because the handler writes them on the server's threads while the
     * test thread reads them.
     */
    private volatile String path;
    private volatile Map<String, String> params;
    private volatile int status = 200;
    /**
     * The default answer is code 0 with an empty data object, which the first test expects as
     * SUCCESS.
     */
    private volatile String answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One context at "/" catches every path, so the path the client really used is recorded.
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            try (InputStream in = exchange.getRequestBody()) {
                params = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The status comes from the field, so a test can answer 500 with any body.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The host is set only after start, because the port is known only from the bound address.
        ApiCtrl.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
        // The stored token is expected to come back as the request's token field.
        ProjectContext.sharedPreferUtils.putString2("token", "tok-123");
    }

    @After
    public void stopServer() {
        // Stops at once, with no wait for open exchanges.
        server.stop(0);
    }

    /**
     * Decodes an urlencoded body. For example, "a=1&b=x%20y" gives {a=1, b=x y}. Pairs with no '='
     * or an empty key are skipped, an empty body gives an empty map, and a repeated key keeps its
     * last value.
     */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private Cfg.OperationResultType rename() throws InterruptedException {
        NetEntity[] answered = new NetEntity[1];
        ApiClient.getInstance().renameDevice("rename", "dev-1", "Hall", entity -> answered[0] = entity);
        // Polls for up to 10 seconds and idles the main looper on each pass so that callbacks
        // posted to it run.
        long deadline = System.currentTimeMillis() + 10000;
        while (answered[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", answered[0]);
        Cfg.OperationResultType[] type = new Cfg.OperationResultType[1];
        ApiClient.getInstance().notifyResult(answered[0], t -> type[0] = t);
        // type[0] is read right after notifyResult, so it stays null unless notifyResult reports
        // before it returns.
        return type[0];
    }

    @Test
    public void renamePostsSignedParamsWithTokenToPathOnSetHost() throws Exception {
        assertEquals(Cfg.OperationResultType.SUCCESS, rename());
        assertEquals("/api/device/set/alt", path);
        assertEquals("dev-1", params.get("device_id"));
        assertEquals("Hall", params.get("device_name"));
        assertEquals("tok-123", params.get("token"));
        // The nonce is checked by its length, 16 characters, since its value changes with each
        // request.
        assertEquals(16, params.get("nonce").length());
        Map<String, Object> signed = new HashMap<>(params);
        // sign is removed before recomputing, because it is not part of its own input. All other
        // posted fields are.
        signed.remove("sign");
        assertEquals(SignHelper.INSTANCE.sign(signed), params.get("sign"));
    }

    @Test
    public void errorCodeAndHttpFailureAreFail() throws Exception {
        // Code 1 gives FAIL, and the result type carries the server's msg.
        answer = "{\"code\":1,\"msg\":\"device offline\"}";
        Cfg.OperationResultType type = rename();
        assertEquals(Cfg.OperationResultType.FAIL, type);
        assertEquals("device offline", type.getMessage());

        // A 500 status gives FAIL even with a body that reports code 0.
        status = 500;
        answer = "{\"code\":0,\"msg\":\"ok\"}";
        assertEquals(Cfg.OperationResultType.FAIL, rename());
    }
}
