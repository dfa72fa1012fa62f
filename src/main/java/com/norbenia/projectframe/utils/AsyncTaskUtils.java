/*
 * doGet and doPost each turn the parameters into a request, and send enqueues it on the one shared
 * OkHttp client. The callback builds the NetEntity through answer or failure, both built on
 * newEntity, and deliver hands it to the listeners. A bad URL skips the network but still goes
 * through deliver, so when called on the main thread, listeners run only after doGet or doPost has
 * returned.
 */
package com.norbenia.projectframe.utils;

import android.os.Handler;
import android.os.Looper;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.bean.NetResultType;

import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP engine: sends a request in the background and hands its answer, as a NetEntity named
 * by the task id, to the listeners on the main thread. An answer with a 2xx status is
 * NET_CONNECT_SUCCESS with its JSON object parsed into the result map; no answer or another status
 * is NET_CONNECT_FAIL with an empty result map and the error in the result string.
 */
@SuppressWarnings("rawtypes")
public class AsyncTaskUtils {
    private static final String TAG = AsyncTaskUtils.class.getSimpleName();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * deliver posts through this main-looper handler, because OkHttp runs enqueue callbacks on its
     * own threads and listeners may touch views.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public interface OnNetReturnListener {
        void onDateReturn(NetEntity netEntity);
    }

    /**
     * GET with the parameters in the query string.
     */
    public static void doGet(String taskId, String url, Map<String, ?> params, OnNetReturnListener... listeners) {
        // HttpUrl.parse gives null for text that is not an http or https URL, so a malformed or
        // relative url ends here as NET_CONNECT_FAIL with resultString "Bad URL: " plus the url.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(failure(taskId, params, "Bad URL: " + url), listeners);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                // Null values are left out of the request, yet newEntity still copies them into
                // the request parameters; toText sends a map or list as JSON, so {"ids": [1, 2]}
                // goes out as ids=[1,2], encoded.
                if (param.getValue() != null) {
                    builder.addQueryParameter(param.getKey(), JsonUtils.toText(param.getValue()));
                }
            }
        }
        send(taskId, new Request.Builder().url(builder.build()).get().build(), params, listeners);
    }

    /**
     * POST with the parameters as a form body.
     */
    public static void doPost(String taskId, String url, Map<String, ?> params, OnNetReturnListener... listeners) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(failure(taskId, params, "Bad URL: " + url), listeners);
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                // Same rule as doGet: null values are skipped, and maps and lists are sent as JSON
                // text.
                if (param.getValue() != null) {
                    body.add(param.getKey(), JsonUtils.toText(param.getValue()));
                }
            }
        }
        send(taskId, new Request.Builder().url(httpUrl).post(body.build()).build(), params, listeners);
    }

    private static void send(String taskId, Request request, Map<String, ?> params, OnNetReturnListener[] listeners) {
        LogAppUtils.logD(TAG, taskId + " -> " + request.method() + " " + request.url());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogAppUtils.logE(TAG, taskId + " <- " + e);
                deliver(failure(taskId, params, String.valueOf(e)), listeners);
            }

            @Override
            public void onResponse(Call call, Response response) {
                NetEntity entity;
                // try-with-resources closes the body on every path; string() reads it whole and
                // may throw IOException, which becomes a failure like onFailure's.
                try (ResponseBody responseBody = response.body()) {
                    String body = responseBody == null ? "" : responseBody.string();
                    LogAppUtils.logD(TAG, taskId + " <- " + response.code() + " " + body);
                    // isSuccessful holds for codes 200 to 299; a 404 becomes a failure whose
                    // resultString is "HTTP 404 " followed by the body.
                    if (response.isSuccessful()) {
                        entity = answer(taskId, params, body);
                    } else {
                        entity = failure(taskId, params, "HTTP " + response.code() + " " + body);
                    }
                } catch (IOException e) {
                    LogAppUtils.logE(TAG, taskId + " <- " + e);
                    entity = failure(taskId, params, String.valueOf(e));
                }
                deliver(entity, listeners);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static NetEntity answer(String taskId, Map<String, ?> params, String body) {
        NetEntity entity = newEntity(taskId, params, NetResultType.NET_CONNECT_SUCCESS);
        entity.setResultString(body);
        try {
            // A body that is no JSON object, such as an array or empty text, leaves the empty
            // default map; the entity stays NET_CONNECT_SUCCESS with the raw text in resultString.
            entity.setResultMap(JsonUtils.jsonToMap(body));
        } catch (JSONException e) {
            LogAppUtils.logE(TAG, taskId + " answer is no JSON object: " + e.getMessage());
        }
        return entity;
    }

    private static NetEntity failure(String taskId, Map<String, ?> params, String error) {
        NetEntity entity = newEntity(taskId, params, NetResultType.NET_CONNECT_FAIL);
        entity.setResultString(error);
        return entity;
    }

    @SuppressWarnings("unchecked")
    private static NetEntity newEntity(String taskId, Map<String, ?> params, NetResultType type) {
        NetEntity entity = new NetEntity();
        entity.setTaskId(taskId);
        entity.setNetResultType(type);
        if (params != null) {
            // A copy, so later changes to the caller's map do not show in the delivered entity.
            entity.setRequestParameter(new HashMap<>(params));
        }
        return entity;
    }

    private static void deliver(NetEntity entity, OnNetReturnListener[] listeners) {
        MAIN_HANDLER.post(() -> {
            // Null only when a caller passes null explicitly; calling with no listeners gives an
            // empty array, so nothing runs.
            if (listeners == null) {
                return;
            }
            for (OnNetReturnListener listener : listeners) {
                if (listener != null) {
                    listener.onDateReturn(entity);
                }
            }
        });
    }
}
