/*
 * Initializes YwSDK from a platform config JSON and reports the outcome as a boolean.
 */
package com.zj.zjsdk.adapter;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.zj.zjsdk.base.AdPlatform;

import org.json.JSONObject;

/**
 * 初始化 YwSDK
 */
public class YuWanInitAdapter extends AdPlatform {

    private static final String TAG = "g";

    public YuWanInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean initSdk() {
        if (config == null || getContext() == null) {
            return false;
        }
        // A missing appId or appKey makes getString throw. That, and any init failure, including a
        // context that fails the Application cast, is caught and gives false.
        try {
            String appId = config.getString("appId");
            String appSecretKey = config.getString("appKey");
            Log.d("test", "ZjYwSdkInitAdapter.appid=" + appId);
            if (appId == null) {
                return false;
            }
            // The app key goes first and appId second; the last two arguments are empty strings.
            YwSDK.Companion.init((Application) getContext(), appSecretKey, appId, "", "");
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

}
