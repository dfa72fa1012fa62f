/*
 * Sends a JSON string by POST on a new OkHttp client and ignores the outcome: failures are dropped
 * and the reply is only closed. Callers learn nothing about delivery.
 */
package com.galsania.avlib.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fire-and-forget POST of a JSON body; nothing is sent without a URL.
 */
public class NetworkRequest {

    public static void post(String url, String token, String json) {
        // An empty or null url returns before any request is built.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        if (!TextUtils.isEmpty(token)) {
            // The token is sent only when it is not empty.
            request.header("Authorization", token);
        }
        new OkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the unread response frees its connection.
                response.close();
            }
        });
    }
}
