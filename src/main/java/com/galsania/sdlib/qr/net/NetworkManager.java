/*
 * Sends GET requests to the set-up server with OkHttp and turns each JSON reply into a callback on
 * the main thread. The three public requests share get, which builds the URL from baseUrl and the
 * path, adds device_id when given, and sends the auth string as-is in the Authorization header
 * when it is not empty. A reply whose "code" is 0 becomes a ResultBean holding the whole map. Any
 * other code, an unreadable body or a network error becomes a failure. baseUrl, appKey and token
 * are read when each request is made, so they must be set before it.
 */
package com.galsania.sdlib.qr.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galsania.avlib.utils.MapBeanMapper;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.sdlib.qr.net.bean.ResultBean;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests of the Wi-Fi set-up steps to the IoT server (host set by the app): the cipher that
 * goes into the QR code or to the device's hotspot, and the device's status while it joins.
 * Replies {code, message, data} with code 0 are successes; callbacks run on the main thread.
 */
public class NetworkManager {
    private static final NetworkManager instance = new NetworkManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Starts empty, so a request made before setBaseUrl or setServerUrl builds a URL with no
     * scheme. HttpUrl.parse rejects that, giving fail(-1).
     */
    private String baseUrl = "";
    private String appKey = "";
    private String token = "";

    public static NetworkManager getInstance() {
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Sets the same field as setBaseUrl.
     */
    public void setServerUrl(String serverUrl) {
        this.baseUrl = serverUrl;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Cipher for the AP set-up, with the app key. */
    public void init(NetRequest.ResultCallback<ResultBean> callback) {
        get("api/v2/device/cipher", null, appKey, new Reply() {
            public void ok(ResultBean bean) { callback.onSuccess(bean); }
            public void fail(int code, String msg) { callback.onFailure(code, msg); }
        });
    }

    /** Cipher for the QR set-up, with the user's token. */
    public void requestCipher(NetCallbacks.ResultCallback<ResultBean> callback) {
        get("api/v2/device/cipher", null, token, new Reply() {
            public void ok(ResultBean bean) { callback.onSuccess(bean); }
            public void fail(int code, String msg) { callback.onFail(code, msg); }
        });
    }

    /** Status of the device being set up (device_status 1 = online). */
    public void queryDeviceStatus(String deviceId, NetRequest.ResultCallback<ResultBean> callback) {
        get("api/v2/device/info", deviceId, appKey, new Reply() {
            public void ok(ResultBean bean) { callback.onSuccess(bean); }
            public void fail(int code, String msg) { callback.onFailure(code, msg); }
        });
    }

    /**
     * Lets the three requests share one get while feeding two callback types whose failure methods
     * have different names.
     */
    private interface Reply {
        void ok(ResultBean bean);

        void fail(int code, String msg);
    }

    private void get(String path, String deviceId, String auth, Reply reply) {
        HttpUrl url = HttpUrl.parse(baseUrl.endsWith("/") ? baseUrl + path : baseUrl + "/" + path);
        if (url == null) {
            main.post(() -> reply.fail(-1, "server address is empty"));
            return;
        }
        if (deviceId != null) {
            url = url.newBuilder().addQueryParameter("device_id", deviceId).build();
        }
        Request.Builder request = new Request.Builder().url(url);
        if (!TextUtils.isEmpty(auth)) {
            request.header("Authorization", auth);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> reply.fail(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Map<String, Object> map = JsonMapUtils.parseJsonToMap(response.body() == null ? "" : response.body().string());
                    // -1 is the default passed for a map without a usable code, so such a reply is
                    // treated as a failure.
                    int code = MapBeanMapper.getInt(map, "code", -1);
                    if (code == 0) {
                        main.post(() -> reply.ok(new ResultBean(map)));
                    } else {
                        main.post(() -> reply.fail(code, MapBeanMapper.getString(map, "message")));
                    }
                } catch (Exception e) {
                    // Covers both reading and parsing the body; either failure is reported as code
                    // -1.
                    main.post(() -> reply.fail(-1, "data parse error"));
                } finally {
                    // Closing in finally releases the response on every path, including parse
                    // errors.
                    response.close();
                }
            }
        });
    }
}
