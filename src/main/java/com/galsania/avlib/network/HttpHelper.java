/*
 * get builds a fresh client with the current NetworkConfig timeouts and enqueues one GET. It then
 * posts exactly one of onSuccess or onFailure back to the main looper, so callbacks may touch
 * views.
 */
package com.galsania.avlib.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galsania.avlib.network.utils.RequestError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import listener.RequestCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET of a JSON object (such as the relay lookup {"addr": ...}); the result is delivered on
 * the main thread.
 */
public class HttpHelper {
    /**
     * OkHttp calls back on its own threads, so every result is posted through this main-looper
     * handler.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void get(String token, String url, RequestCallback<JsonObject> callback) {
        NetworkConfig config = NetworkConfig.getInstance();
        // A new client is built on every call, so timeout changes apply at once. No write timeout
        // is set here, so OkHttp's default applies.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(url);
        // An empty or null token sends no Authorization header.
        if (!TextUtils.isEmpty(token)) {
            request.header("Authorization", token);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure becomes code -1003 with text from ErrorMessages; for
                // example, a timeout gives "network timeout".
                main.post(() -> callback.onFailure(new RequestError(RequestError.ErrorType.HTTP_OTHER_ERROR.getErrorCode(), ErrorMessages.messageOf(e))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it. The HTTP status is not checked, so
                // an error reply with a JSON object still reaches onSuccess.
                String body = response.body() == null ? "" : response.body().string();
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    main.post(() -> callback.onSuccess(json));
                } catch (RuntimeException e) {
                    main.post(() -> callback.onFailure(new RequestError(RequestError.ErrorType.PARSE_ERROR.getErrorCode(), RequestError.ErrorType.PARSE_ERROR.getErrorMsg())));
                }
            }
        });
    }
}
