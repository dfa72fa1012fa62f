/*
 * Page-facing getters for SDK config, ad ids and the current user, each returned as a string;
 * initSDK only logs.
 */
package com.zj.zjsdk.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONObject;

import java.util.Map;

public class ZjJSSdk extends JsBridgeBase {

    private static final String TAG = "ZjJSSdk";

    /**
     * 初始化SDK java实现回调
     */
    @JavascriptInterface
    public void initSDK(String initParams) {
        Log.i(TAG, "initSDK");
    }

    /**
     * 获取ad id
     */
    @JavascriptInterface
    public String getAdId(String type) {
        // The lookup by type is handed to ZjSdkConfig.
        return ZjSdkConfig.instance().getTypeAdId(type);
    }

    /**
     * 获取配置参数
     */
    @JavascriptInterface
    public String getConfig() {

        Map map =  ZjSdkConfig.instance().getParams();

        // The config map becomes one JSON object string for the page.
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    @JavascriptInterface
    public String getUser() {
        // The page gets an empty JSON object when no user is set, so this result is not null.
        String jsonStr = "{}";
        if (user != null)
        {
             JSONObject jsonObject = new JSONObject(user.getMas());
            jsonStr =  jsonObject.toString();
        }
        return jsonStr;
    }
}
