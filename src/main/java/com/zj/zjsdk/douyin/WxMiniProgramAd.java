/*
 * Fetches a WeChat mini program id and path from the ad server and launches it through the WeChat
 * open SDK. loadAd first checks that the SDK class can be loaded. It then fills channelId and
 * appKey from the "dy" platform config if needed, signs channelId, userId and appKey, and posts
 * them. On code 200 the data field is read as a JSON object whose xcxId and xcxUrl drive the
 * launch, and load then show are reported. setUserId must run before loadAd for the user id to be
 * sent, signed and appended to the path.
 */
package com.zj.zjsdk.douyin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zj.zjnews.utils.JsonUtil;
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

public class WxMiniProgramAd extends DouYinBaseAd {

    /**
     * WeChat app id supplied by the caller and used to create the IWXAPI on each launch.
     */
    private final String wxAppId;
    private String channelId;
    private String appKey;
    private String userId;

    public WxMiniProgramAd(Activity activity, ZjDouYinAdListener adListener, String posId, String wxAppId) {
        super(activity, adListener, posId);
        this.wxAppId = wxAppId;
        loadPlatformConfig();
    }

    /**
     * The last readable "dy" entry supplies the channel id and app key.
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

    private void launchWxMiniProgram(String userName, String path) {
        if (!TextUtils.isEmpty(path)) {
            onZjAdShow();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), wxAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            // Channel and user are appended as a query, e.g. path "pages/a" with channel "c1" and
            // user "u9" becomes "pages/a?ch=c1&uid=u9".
            req.path = path + "?ch=" + channelId + "&uid=" + userId;
            // 0 selects the release build in the WeChat SDK's mini program type values.
            req.miniprogramType = 0;
            wxapi.sendReq(req);
        } else {
            onZjAdError(new ZjAdError(1002, "数据为空"));
        }
    }


    @Override
    public void loadAd() {
        super.loadAd();

        try {
            // Throwable is caught, so a missing SDK class ends here with error 999997 and no
            // request is sent.
            Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
        } catch (Throwable e) {
            e.printStackTrace();
            onZjAdError(new ZjAdError(999997, "未检测到WXAPI"));
            return;
        }

        if (TextUtils.isEmpty(channelId)) {
            loadPlatformConfig();
        }

        // Unlike the H5 ad, no timestamp is signed, e.g. "c1", "u9" and "k" hash the text "c1u9k".
        String sign = HashUtils.hash(channelId + userId + appKey);

        RequestParams params = new RequestParams("https://api.adserver.example/game/appletV2");
        params.addQueryStringParameter("channel_id", channelId);
        params.addQueryStringParameter("user_id", userId);
        params.addQueryStringParameter("sign", sign);
        Log.d("test", "loadAdTask.params=" + params.toString());
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String response) {
                Log.d("test", "loadAdTasks.o=" + response);

                if (!TextUtils.isEmpty(response)) {
                    try {
                        int code = JsonUtil.getInt(new JSONObject(response), "code");
                        if (code == 200) {
                            String data = JsonUtil.getString(new JSONObject(response), "data");
                            // data is itself a JSON string that is parsed again for each field; a
                            // value that is not an object throws JSONException and ends in error
                            // 1000.
                            String xcxId = JsonUtil.getString(new JSONObject(data), "xcxId");
                            String xcxUrl = JsonUtil.getString(new JSONObject(data), "xcxUrl");
                            onZjAdLoad();
                            launchWxMiniProgram(xcxId, xcxUrl);
                        } else {
                            // msg is read only when the code is not 200, and it is passed along
                            // with that code.
                            String msg = JsonUtil.getString(new JSONObject(response), "msg");
                            onZjAdError(new ZjAdError(code, msg));
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                onZjAdError(new ZjAdError(1000, "数据为空"));
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Transport failures report 1001 whatever the cause.
                Log.d("test", "loadAdTasks.onError=" + throwable.toString());
                onZjAdError(new ZjAdError(1001, "数据为空"));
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
    public void setUserId(String userId) {
        super.setUserId(userId);
        this.userId = userId;
    }
}
