/*
 * Fetches a WeChat mini program id and path and launches it through the WeChat open SDK, following
 * the same load, show and error flow as WxMiniProgramAd. Here the request uses camelCase
 * parameters and an order-independent signature built by buildSecurityString. The answer's data
 * field is a JSON array, and only its first element's xcxId and xcxUrl are launched. Config comes
 * from the "dy" platform entry, the SDK class is checked before any request, and setUserId must
 * run before loadAd for the user id to be sent and appended.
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

import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WxMiniProgramSignedAd extends DouYinBaseAd {

    private final String wxAppId;
    private String channelId;
    private String appKey;
    private String userId;

    public WxMiniProgramSignedAd(Activity activity, ZjDouYinAdListener adListener, String posId, String wxAppId) {
        super(activity, adListener, posId);
        this.wxAppId = wxAppId;
        loadPlatformConfig();
    }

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
     * Show is reported before the SDK request is sent; an empty path reports error 1002 instead.
     */
    private void launchWxMiniProgram(String userName, String path) {
        if (!TextUtils.isEmpty(path)) {
            onZjAdShow();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), wxAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            // Example: path "p/x" with channel "c1" and user "u9" gives "p/x?ch=c1&uid=u9".
            req.path = path + "?ch=" + channelId + "&uid=" + userId;
            req.miniprogramType = 0;
            wxapi.sendReq(req);
        } else {
            onZjAdError(new ZjAdError(1002, "数据为空"));
        }
    }

    /**
     * 排序去重后拼接，再取哈希
     */
    public String buildSecurityString(String[] ids) {
        // A TreeSet sorts by String natural order (UTF-16 code units) and drops duplicates, so the
        // order of the inputs does not change the result.
        Set<String> securitySrt = new TreeSet<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (String id : ids) {
            // String.valueOf turns a null id into the text "null".
            securitySrt.add(String.valueOf(id));
        }
        for (String s : securitySrt) {
            stringBuilder.append(s);
        }
        // Example: {"u9", "c1", "k"} joins as "c1ku9", and {"a", "b", "a"} joins as "ab" before
        // hashing.
        return HashUtils.hash(stringBuilder.toString());
    }

    @Override
    public void loadAd() {
        super.loadAd();

        try {
            // Loading the SDK class by name with Throwable caught means its absence reports 999997
            // and stops before the request.
            Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
        } catch (Throwable e) {
            e.printStackTrace();
            onZjAdError(new ZjAdError(999997, "未检测到WXAPI"));
            return;
        }

        if (TextUtils.isEmpty(channelId)) {
            loadPlatformConfig();
        }

        // The three values are signed as a set, so swapping the channel and user ids yields the
        // same sign.
        String sign = buildSecurityString(new String[]{channelId, userId, appKey});

        RequestParams params = new RequestParams("https://api.adserver.example/api/task/accountsv3");
        params.addQueryStringParameter("channelId", channelId);
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("securityStr", sign);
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
                            // data is parsed as an array; any other JSON shape throws and falls
                            // through to error 1000.
                            JSONArray jsonArray = new JSONArray(data);
                            // An empty array is reported as an error.
                            if (jsonArray.length() > 0) {
                                // Only the first element is used; any further entries are ignored.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String xcxId = JsonUtil.getString(jsonObject, "xcxId");
                                String xcxUrl = JsonUtil.getString(jsonObject, "xcxUrl");
                                onZjAdLoad();
                                launchWxMiniProgram(xcxId, xcxUrl);
                            } else {
                                onZjAdError(new ZjAdError(1000, "数据为空"));
                            }
                        } else {
                            String msg = JsonUtil.getString(new JSONObject(response), "msg");
                            onZjAdError(new ZjAdError(code, msg));
                        }
                        // Every parsed branch returns, so the trailing 1000 covers only an empty
                        // body or a JSON parse failure.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                onZjAdError(new ZjAdError(1000, "数据为空"));
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d("test", "loadAdTasks.onError=" + throwable.toString());
                // Network errors become 1001, while cancellation below reports nothing.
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
        // Stored here for the request and the launch path, and on the log by the base class.
        super.setUserId(userId);
        this.userId = userId;
    }
}
