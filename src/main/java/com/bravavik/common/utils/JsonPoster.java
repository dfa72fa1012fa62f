/*
 * Lazily created singleton that posts JSON to a URL with OkHttp and only logs the outcome. Each
 * postJson call builds its own OkHttpClient and enqueues the request, so it returns at once and
 * the callbacks run later on OkHttp's threads. The body is Gson's serialization of an empty
 * ArrayMap, which is the text "{}".
 */
package com.bravavik.common.utils;

import android.util.ArrayMap;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JsonPoster {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile JsonPoster instance;
    private final String serialNumber = "0000000000000000000";

    private JsonPoster() {}

    public static JsonPoster getInstance() {
        if (instance == null) {
            synchronized (JsonPoster.class) {
                if (instance == null) {
                    instance = new JsonPoster();
                }
            }
        }
        return instance;
    }

    public void postJson(String url) {
        OkHttpClient client = new OkHttpClient();

        // 创建要发送的 JSON 数据
        ArrayMap<String, Object> pushData = new ArrayMap<>();
        // 构建请求体
        String json = new Gson().toJson(pushData);
        // Sends the JSON with an explicit UTF-8 charset in the content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // 创建 POST 请求
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // 发送请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogAppUtils.debug("DEV " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Appends response.body() through its toString, without reading the body stream.
                LogAppUtils.debug("DEV " +
                        "\nprotocol: " + response.protocol() +
                        "\ncode: " + response.code() +
                        "\nmessage: " + response.message() +
                        "\nbody: " + response.body()
                );
            }
        });
    }

    private void release() {}

    public void cancel() {
    }
}
