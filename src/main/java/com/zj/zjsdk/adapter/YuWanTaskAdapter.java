/*
 * Fetches and opens task-wall tasks for the yw platform. setUserId should come first: it stores
 * the user id, hands it and a device id to YwSDK, and that id also goes into the request
 * signature. loadAdTasks rereads the yw entry of the SDK config, signs appKey+userId+appId, and
 * requests one page of tasks over HTTP with xUtils. It hands the parsed list to the listener, or
 * reports an error through onZjAdError if the request fails. loadAd and clickTask open the SDK's
 * web activity, the latter for one advert and task.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zj.zjdsp.core.utils.DeviceIdUtil;
import com.zj.zjnews.utils.JsonUtil;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjYwTaskListener;
import com.zj.zjsdk.ad.yw.ZjYwTaskBean;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YuWanTaskAdapter extends YuWanTaskBase {

    /**
     * Held strongly, unlike the base's weak reference, and used for device ids and for opening the
     * web activity.
     */
    Activity activity;

    String appId = "";
    String sign = "";
    String appKey = "";
    private String userId;

    public YuWanTaskAdapter(Activity activity, String zjPosId, ZjYwTaskListener adListener) {
        super(activity, adListener, zjPosId);
        this.activity = activity;
    }

    /**
     * Leaves the previous values alone when the platforms array is missing. Otherwise it clears
     * them, so a config without a yw entry sends an empty appId and sign. If several entries say
     * yw, the last one wins, and entries without a platform key throw and are skipped.
     */
    private void refreshSignConfig() {
        JSONArray platforms = ZjSdkConfig.instance().getPlatforms();
        if (platforms == null) {
            return;
        }
        appId = "";
        sign = "";
        appKey = "";
        for (int i = 0; i < platforms.length(); i++) {
            try {
                JSONObject config = platforms.getJSONObject(i);
                String platform = config.getString("platform");
                if ("yw".equals((platform))) {
                    appId = config.optString("appId", "");
                    appKey = config.optString("appKey", "");
                    // The hash input is a plain concatenation: appKey "k", user "u" and appId "a"
                    // hash the string "kua". A null userId concatenates as "null".
                    sign = HashUtils.hash(appKey + userId + appId);
                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void loadAdTasks(int page) {//获取任务列表

        refreshSignConfig();
        RequestParams requestParams = new RequestParams("https://yuwanapi.xinliangxiang.com/v2/cpa-advert-list/index");
        requestParams.addQueryStringParameter("deviceIdentity", ZjDeviceId.getDeviceId(activity));
        requestParams.addQueryStringParameter("appId", appId);
        requestParams.addQueryStringParameter("mediaUserId", this.userId);
        requestParams.addQueryStringParameter("sign", sign);
        requestParams.addQueryStringParameter("page", page);//当前页码
        requestParams.addQueryStringParameter("getAllData", "1");//获取全部数据返回
        Log.d("test", "loadAdTask.params=" + requestParams.toString());
        // Callbacks arrive asynchronously, and onSuccess casts the body to String. onCancelled
        // only logs, so a cancelled request reaches neither listener method.
        x.http().request(HttpMethod.GET, requestParams, new Callback.CommonCallback() {
            @Override
            public void onSuccess(Object o) {//成功
                parseTaskList((String) o);
            }

            private void parseTaskList(String response) {
                Log.d("test", "loadAdTasks.o=" + response);
                List<ZjYwTaskBean> taskList = new ArrayList<>();
                // An empty response yields an empty list rather than an error, so a successful
                // request always hands the listener a non-null list.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    // If parsing fails, data stays empty and an empty task list is passed.
                    String data = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        data = JsonUtil.getString(jsonObject, "data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Gson returns null for an empty string, which keeps the empty list; a
                        // malformed array throws JsonParseException and has the same result.
                        List<ZjYwTaskBean> parsed = gson.fromJson(data, new TypeToken<ArrayList<ZjYwTaskBean>>() {
                        }.getType());
                        if (parsed != null) {
                            taskList = parsed;
                        }
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
                // adListener is called here without the null check that onZjAdError applies.
                adListener.onZjAdLoad(taskList);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d("test", "loadAdTasks.onError=" + throwable.toString());
                // Every transport failure is reported with the fixed code 1000, whatever the
                // throwable.
                onZjAdError(new ZjAdError(1000, "数据为空"));
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.d("test", "loadAdTasks.onCancelled=" + e.toString());
            }

            @Override
            public void onFinished() {
                Log.d("test", "loadAdTasks.onFinished");
            }
        });
    }


    @Override
    public void loadAd() {
        YwSDK_WebActivity.Companion.open(activity);

    }

    @Override
    public void clickTask(int advertId, int taskId) {
        //advertId 广告ID  taskId 任务ID
        YwSDK_WebActivity.Companion.open(activity, String.valueOf(advertId), taskId);
    }

    @Override
    public void setUserId(String id) {
        super.setUserId(id);
        this.userId = id;
        YwSDK.Companion.refreshMediaUserId(this.userId);
        // Falls back to DeviceIdUtil.getDeviceUUID when ZjDeviceId gives an empty id; whichever
        // value results is sent to YwSDK as the OAID.
        String deviceId = ZjDeviceId.getDeviceId(activity);
        if (deviceId.isEmpty()) {
            deviceId = DeviceIdUtil.getDeviceUUID(activity);
        }
        YwSDK.Companion.refreshOaid(deviceId);
    }
}
