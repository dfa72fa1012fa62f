/*
 * Creates a content ad for one position from server config, and delegates showAd and hideAd to a
 * ks content adapter when the config platform is "ks". All configuration happens in the
 * constructor. A missing or invalid config, or a platform other than ks or BMH, is reported
 * through onZjAdError, with no fallback to another config.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.a.kuaishou.KsContentAdapter;
import com.zj.zjsdk.base.ZjBaseContentAd;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONObject;

public class ZjContentAd extends ZjBaseContentAd {
    private static final String TAG = "ZjContentAd";
    private ZjBaseContentAd adapter;

    public void regContentAd(Context context, String key) {

    }


    public ZjContentAd(Activity activity, ZjContentAdListener adListener, String posId) {
        super(activity, adListener, posId);
        SdkCore.getInstance().recordPosId(posId);
        ZjAdError adError = null;
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "ContentAD");
        // The config lookup uses the fixed type string "ContentAD".
        if (adConfig == null || !adConfig.isValid()) {
            adError = new ZjAdError(999999, "\u672a\u627e\u5230\u5e7f\u544a\u4f4d");
        } else {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.platformPosId);
            if (adConfig.platform.equals("ks")) {
                Log.d("test","ZjContentAd.ks");
                int isInitKs = adConfig.initKs;
                // The ks SDK is initialised only when initKs is 1: with pm_appid from params if it
                // is there, otherwise with the default init. A missing key throws inside the try
                // and leaves appId empty.
                if(isInitKs == 1){
                    String appId = "";
                    try {
                        JSONObject extraData = adConfig.params;
                        if (extraData != null) {
                            appId = extraData.getString("pm_appid");
                        }
                    } catch (Exception e) {
                    }
                    if(!TextUtils.isEmpty(appId)){
                        ZjSdk.initKsAppId(activity.getApplicationContext(),appId);
                    }else{
                        ZjSdk.initKs(activity.getApplicationContext());
                    }
                }
                adapter = new KsContentAdapter(activity, adListener, adConfig.platformPosId);
            } else if (adConfig.platform.equals("BMH")) {
                Log.d("test","ZjContentAd.ks");
            } else {
                adError = new ZjAdError(999997, "Platform not support");
            }
        }
        if (adError != null) {
            onZjAdError(adError);
        }
    }

    @Override
    public void showAd(int i) {
        // showAd and hideAd do nothing whenever the constructor built no adapter, including after
        // an error.
        if(adapter != null){adapter.showAd(i);}
    }

    @Override
    public void hideAd() {
        if(adapter != null){adapter.hideAd();}
    }
}
