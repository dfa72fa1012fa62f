/*
 * Fetches an H5 page URL from the ad server and opens it in ZjDouYinActivity. The channel id and
 * app key come from the "dy" entry of the SDK platform config, which is read on construction and
 * read again in loadAd while channelId is still empty. loadAd signs channelId, userId, a
 * millisecond timestamp and appKey and posts them. On code 200 it reports load, then opens the
 * returned URL, which reports show. setUserId must run before loadAd for the user id to be sent
 * and signed.
 */
package com.zj.zjsdk.douyin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjnews.utils.JsonUtil;
import com.zj.zjsdk.ZjDouYinActivity;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjDouYinAdListener;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.utils.HashUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DouYinH5Ad extends DouYinBaseAd {

    private String userId;
    private String channelId;
    private String appKey;

    public DouYinH5Ad(Activity activity, ZjDouYinAdListener adListener, String posId) {
        super(activity, adListener, posId);
        loadPlatformConfig();
    }

    /**
     * Scans every platform entry; a later "dy" entry overwrites an earlier one, and entries that
     * fail to read are skipped.
     */
    private void loadPlatformConfig() {
        JSONArray platforms = ZjSdkConfig.instance().getPlatforms();
        if (platforms == null) {
            return;
        }
        for (int i = 0; i < platforms.length(); i++) {
            try {
                JSONObject jsonObject = platforms.getJSONObject(i);
                if (("dy").equals(jsonObject.getString("platform"))) {
                    channelId = jsonObject.getString("appId");
                    appKey = jsonObject.getString("appkey");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Requires a live activity; if the weak reference was cleared, getActivity returns null and
     * the page is not opened.
     */
    private void openH5Page(String url) {
        if (!TextUtils.isEmpty(url)) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Show is reported before the activity is started.
            onZjAdShow();
            Intent intent = new Intent(activity, ZjDouYinActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else {
            onZjAdError(new ZjAdError(1002, "数据为空"));
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (TextUtils.isEmpty(channelId)) {
            loadPlatformConfig();
        }

        Log.d("test", "this.userId=" + userId);

        // The same timestamp string is sent as time and is part of the signed text, e.g. channel
        // "c1", user "u9", time "123" and key "k" hash the text "c1u9123k".
        String timeStmp = System.currentTimeMillis() + "";
        String sign = HashUtils.hash(channelId + userId + timeStmp + appKey);

        RequestParams params = new RequestParams("https://api.adserver.example/api/douyin/follow_h5url");
        params.addQueryStringParameter("channel_id", channelId);
        params.addQueryStringParameter("time", timeStmp);
        params.addQueryStringParameter("user_id", userId);
        params.addQueryStringParameter("sign", sign);
        Log.d("test", "loadAdTask.params=" + params.toString());
        // The request runs asynchronously and its results arrive in the callbacks below; onSuccess
        // casts the body to String.
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String response) {
                Log.d("test", "loadAdTasks.o=" + response);

                if (!TextUtils.isEmpty(response)) {
                    try {
                        // The body is parsed afresh for each field that is read.
                        int code = JsonUtil.getInt(new JSONObject(response), "code");
                        String msg = JsonUtil.getString(new JSONObject(response), "msg");
                        if (code == 200) {
                            String data = JsonUtil.getString(new JSONObject(response), "data");
                            onZjAdLoad();
                            openH5Page(data);
                        } else {
                            onZjAdError(new ZjAdError(code, msg));
                        }
                        // Both branches return here, so only a JSONException falls through to the
                        // 1000 error below.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for an empty body or for one that is not valid JSON.
                onZjAdError(new ZjAdError(1000, "数据为空"));
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d("test", "loadAdTasks.onError=" + throwable.toString());
                onZjAdError(new ZjAdError(1001, "数据为空"));
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                // A cancelled request reaches neither the listener nor the log.
                Log.d("test", "loadAdTasks.onCancelled=" + e.toString());
            }

            @Override
            public void onFinished() {
                Log.d("test", "loadAdTasks.onFinished");
            }
        });
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        this.userId = userId;
    }
}
