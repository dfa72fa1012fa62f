/*
 * Fetches a URL in the background and hands the parsed JSON object to a callback. execute runs
 * httpGet through doInBackground on a worker thread. AsyncTask then calls onPostExecute on the
 * main thread, which passes the body to handleResponse. Every failure, whether a bad URL, a
 * non-200 status, a network error or a body that is not a JSON object, ends as a null result
 * delivered with the task's tag.
 */
package com.zj.zjsdk.core.network;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HttpGetTask extends AsyncTask {

    protected TaskResultCallback callback;
    /**
     * Passed back unchanged with each result, so a callback shared by several tasks can tell the
     * results apart.
     */
    protected String tag;
    protected String url;

    public HttpGetTask(TaskResultCallback callback) {
        this(callback, null);
    }

    public HttpGetTask(TaskResultCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    public interface TaskResultCallback {
        void requestTaskResult(JSONObject result, String tag);
    }

    /**
     * Joins entries as key=value pairs with URL-encoded values, e.g. {a: "x y"} gives "a=x+y"; an
     * empty map or a null value makes it return null.
     */
    private String encodeParams(Map<String, String> params) {
        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                        .append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Returns whatever body was read: empty when the request fails before reading, partial if
     * reading fails midway.
     */
    protected String httpGet(Map<String, String>... params) {
        StringBuilder response = new StringBuilder();
        try {
            Log.d("test", "zjsdk.initget.url=" + url);
            URL requestUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setRequestMethod("GET");
            // Connect and read timeouts are 50 seconds each.
            conn.setConnectTimeout(50000);
            conn.setReadTimeout(50000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // A non-200 status is thrown here and caught by the last catch below, so the caller
            // gets an empty string.
            if (conn.getResponseCode() != 200) {
                Log.d("test", "zjsdk.initget.e111=" + "HTTP GET Request Failed with Error code : " + conn.getResponseCode());
                throw new RuntimeException("HTTP GET Request Failed with Error code : " + conn.getResponseCode());
            }

            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                response.append(new String(buffer, 0, n));
            }
        } catch (MalformedURLException me) {
            me.printStackTrace();
            Log.d("test", "zjsdk.initget.e=" + me.toString());
        } catch (IOException ie) {
            ie.printStackTrace();
            Log.d("test", "zjsdk.initget.e2=" + ie.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "zjsdk.initget.e333=" + e.toString());
        }
        return response.toString();
    }

    protected void notifyResult(JSONObject result) {
        if (callback != null) {
            callback.requestTaskResult(result, tag);
        }
    }
    protected void handleResponse(String response) {
        // An empty body, which is what httpGet returns after a failure, is reported to the
        // callback as null.
        if (response == null || response.equals("")) {
            notifyResult(null);
            super.onPostExecute(response);
            return;
        }
        Log.d("test", "zjsdk.initget.result=" + response);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
        } catch (Exception e) {
            notifyResult(null);
            super.onPostExecute(response);
            return;
        } catch (Throwable t) {
            notifyResult(null);
            throw t;
        }
        notifyResult(jsonObject);
        super.onPostExecute(response);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return httpGet((Map<String, String>[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((String) result);
    }
}
