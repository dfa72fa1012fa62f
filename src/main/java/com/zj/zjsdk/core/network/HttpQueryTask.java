/*
 * Sends a GET request whose query string is built from a parameter map, and reports the "data"
 * object of the JSON reply to a callback. httpGet runs on a worker thread through doInBackground,
 * and onPostExecute hands the body to handleResponse on the main thread. The callback receives
 * data only when the reply parses and its "code" field is 200. In every other case it receives
 * null along with the tag.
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

public class HttpQueryTask extends AsyncTask {

    protected QueryResultCallback callback;
    protected String url;
    protected String tag;

    public HttpQueryTask(QueryResultCallback callback) {
        this(callback, null);
    }

    public HttpQueryTask(QueryResultCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    public interface QueryResultCallback {
        void onTaskResult(JSONObject result, String tag);
    }

    /**
     * Joins entries with URL-encoded values and returns null for an empty map or a null value.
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

    protected String httpGet(Map<String, String>... params) {
        StringBuilder response = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder();
            // Only the first map is read, and values go in as their toString text without URL
            // encoding, so each must already be valid in a query string; e.g. {appId: "a1", adId:
            // "b2"} gives "?appId=a1&adId=b2" in the map's iteration order. Calling with no map
            // throws here and is caught, giving an empty body.
            for (Map.Entry<String, String> entry : params[0].entrySet()) {
                sb.append(entry.getKey()).append("=")
                        .append(entry.getValue().toString())
                        .append("&");
            }
            // Drops the trailing ampersand; an empty map leaves the builder empty, so the URL gets
            // no question mark.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.lastIndexOf("&"));
            }
            Log.d("test", "zjsdk.initget.url=" + url);
            URL requestUrl = new URL(url + (sb.length() > 0 ? ("?" + sb.toString()) : ""));
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(50000);
            conn.setReadTimeout(50000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // A non-200 status is thrown with its message before any reading and caught below, so
            // the result is an empty string.
            if (conn.getResponseCode() != 200) {
                Log.d("test", "zjsdk.initget.e111=" + "HTTP GET Request Failed with Error code : " + conn.getResponseCode() + "," + conn.getResponseMessage());
                throw new RuntimeException("HTTP GET Request Failed with Error code : " + conn.getResponseCode() + "," + conn.getResponseMessage());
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
            callback.onTaskResult(result, tag);
        }
    }

    protected void handleResponse(String response) {
        JSONObject jo = null;
        if (response != null && !response.equals("")) {
            Log.d("test", "zjsdk.initget.result=" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-integer code, or a missing "data" object, throws and is
                // swallowed, leaving jo null; any code other than 200 also leaves it null.
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    jo = jsonObject.getJSONObject("data");
                }
            } catch (Exception e) {

            } catch (Throwable t) {
                notifyResult(null);
                throw t;
            }
        }
        notifyResult(jo);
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
