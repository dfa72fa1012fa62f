/*
 * Initializes the speech voice SDK from a platform config JSON, reading appId and appKey, and
 * returns whether init was reached.
 */
package com.zj.zjsdk.adapter;

import android.content.Context;
import android.util.Log;

import com.xlx.speech.voicereadsdk.bean.VoiceConfig;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.zj.zjsdk.base.AdPlatform;

import org.json.JSONObject;

/**
 * 初始化红包SDK
 */
public class VoiceRedInitAdapter extends AdPlatform {

    private static final String TAG = "d";

    public VoiceRedInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean initSdk() {
        // Returns false rather than throwing when the config or context is missing.
        if (config == null || getContext() == null) {
            return false;
        }
        // getString throws when a key is missing, which lands in the catch and returns false, as
        // does any exception from SpeechVoiceSdk.init. appKey is passed as the app secret, and SDK
        // toasts are turned off.
        try {
            String appId = config.getString("appId");
            String appSecret = config.getString("appKey");
            Log.d("test", "ZjRedSdkInitAdapter.appid=" + appId);
            if (appId == null) {
                return false;
            }
            SpeechVoiceSdk.init(getContext(), new VoiceConfig.Builder().appId(appId).appSecret(appSecret).showToast(false).build());
            return true;
        } catch (Exception ignored) {

        }
        return false;
    }

}
