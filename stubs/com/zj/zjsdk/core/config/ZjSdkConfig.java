// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
// Without the ZJ server there is no ad configuration: load reports no platforms and every ad
// position is unknown (getAdConfig answers null), so each ad reports "no ad position" to its
// listener.
package com.zj.zjsdk.core.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ZjSdkConfig {
    public interface ConfigCallback {
        void onConfigLoaded(JSONArray platforms);
    }

    /** One ad position's configuration as the server would send it. */
    public static class AdConfig {
        public String platform;
        public String platformPosId;
        public String adId;
        public int initKs;
        public int initSdk;
        public int needInitSdk;
        public int needKsInit;
        public int interfaceType;
        public int confirmDialog;
        public JSONObject params;
        public JSONObject extra;
        public JSONObject extras;

        public boolean isValid() {
            return platform != null && (platformPosId != null || adId != null);
        }
    }

    public static boolean isDebug;
    public static boolean hasInit;
    private static ZjSdkConfig instance;

    public String zj_appId;
    private JSONArray platforms;

    public static synchronized ZjSdkConfig instance() {
        if (instance == null) instance = new ZjSdkConfig();
        return instance;
    }

    public void load(Context context, String appId, ConfigCallback callback) {
        zj_appId = appId;
        new Handler(Looper.getMainLooper()).post(() -> callback.onConfigLoaded(platforms));
    }

    public JSONArray getPlatforms() {
        return platforms;
    }

    public AdConfig getAdConfig(String posId, String adType) {
        return null;
    }

    public AdConfig getAdConfigLunXun(String posId, String adType, Set<String> failedIds, String platform) {
        return null;
    }

    public String getTypeAdId(String type) {
        return null;
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", zj_appId);
        return params;
    }
}
