/*
 * execute turns one TaskResult into an OkHttp request, runs it on the shared client and records
 * the outcome on the same object it returns. Every failure path maps to a NetConnectStatus, so no
 * exception reaches the caller. Any reply whose body parses counts as success, whatever its HTTP
 * status.
 */
package com.galsania.avlib.net;

import com.galsania.avlib.bean.NetConnectStatus;
import com.galsania.avlib.bean.TaskResult;
import com.galsania.sdlib.espble.JsonMapUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a TaskResult request synchronously (call it off the main thread): GET sends the
 * parameters in the query, POST as a form. The JSON reply goes into the result map.
 */
@Deprecated
public class NetClient {
    /**
     * One client is shared by all calls, so connections and threads are pooled across requests. It
     * keeps OkHttp's default timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public enum HttpMethod {
        GET,
        POST
    }

    public static TaskResult execute(TaskResult task) {
        Request.Builder request = new Request.Builder();
        Map<String, Object> params = task.getRequestParameter();
        // HttpUrl.parse returns null for a string that is not an http or https URL. That case is
        // reported as not connected, and nothing goes on the network.
        HttpUrl url = HttpUrl.parse(task.getUrl());
        if (url == null) {
            task.setNetResultType(NetConnectStatus.NET_NOT_CONNECT);
            return task;
        }
        // Any method other than POST, including null, takes the GET branch below.
        if (task.getRequestMethod() == HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = url.newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            request.url(query.build());
        }
        // header() sets one value per name; each value is stringified the same way as the
        // parameters.
        if (task.getRequestHead() != null) {
            for (Map.Entry<String, Object> e : task.getRequestHead().entrySet()) {
                request.header(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // try-with-resources closes the response and frees its connection whether parsing succeeds
        // or throws.
        try (Response response = client.newCall(request.build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            // The status is set only after parsing returns, so a parse exception leaves
            // NET_PARSE_FAIL instead.
            task.setResultMap(JsonMapUtils.parseJsonToMap(body));
            task.setNetResultType(NetConnectStatus.NET_CONNECT_SUCCESS);
        } catch (IOException e) {
            task.setNetResultType(NetConnectStatus.NET_CONNECT_FAIL);
        } catch (Exception e) {
            task.setNetResultType(NetConnectStatus.NET_PARSE_FAIL);
        }
        return task;
    }
}
