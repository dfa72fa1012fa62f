/*
 * Launches a mini program for a position whose config names the mini platform, through the Tencent
 * OpenSDK IWXAPI. The constructor reads the app id, mini_id and optional adUnitId from the config
 * and logs a start event; loadAd later builds and sends the launch request. A missing config or id
 * is reported through ZjMiniListener.onZjAdError.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.adapter.log.AdLogBuilder;
import com.zj.zjsdk.base.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.lang.ref.WeakReference;

public class ZjMiniPrograms extends AdBase {

    protected WeakReference<Activity> reference;

    protected Activity getActivity() {
        if (null != reference) {
            return reference.get();
        }
        return null;
    }

    protected String platform;
    /**
     * Empty until the config supplies them; an empty mini_id makes showMiniPrograms report a
     * parameter error.
     */
    String mini_id = "", mAdUnitId = "";

    private static final String TAG = ZjMiniPrograms.class.getSimpleName();
    AdLog adLog;
    ZjSdkConfig.AdConfig adConfig;
    ZjMiniListener adListener;

    String mAppId;
    /**
     * Stays empty unless the caller passes a non-empty unid; it is appended to the launch path as
     * adUnitUid.
     */
    String mUserId = "";

    public ZjMiniPrograms(Activity activity, String uId, String unid, ZjMiniListener adListener) {
        reference = new WeakReference<>(activity);
        adLog = new AdLogBuilder(platform, uId);
        adLog.adType = "WECHAT_MINI";
        adConfig = ZjSdkConfig.instance().getAdConfig(uId, "WECHAT_MINI");
        this.adListener = adListener;
        // A config for another platform leaves mAppId null and mini_id empty, so loadAd later
        // reports a parameter error.
        if (null != adConfig) {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.platformPosId);
            if (adConfig.platform.equals("mini")) {
                setPlatAndId(adConfig.platform, uId);
                try {
                    if (adConfig.extra != null) {
                        mAppId = adConfig.platformPosId;
                        // getString throws when mini_id is absent; mAppId is already set, and the
                        // outer catch reports a missing mini-program id.
                        mini_id = adConfig.extra.getString("mini_id"); //原始id
                    }
                    // adUnitId is optional: any failure reading it is swallowed and mAdUnitId
                    // stays empty.
                    try {
                        mAdUnitId = adConfig.extra.getString("adUnitId");
                    } catch (Exception ignored) {
                    }
                    if (!TextUtils.isEmpty(unid)) {
                        mUserId = unid;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adListener != null) {
                        adListener.onZjAdError(new ZjAdError(999997, "未找到小程序id"));
                    }
                }
            }
        } else {
            if (adListener != null) {
                adListener.onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        }
    }

    public void loadAd() {
        // Does nothing when no config was found, since the constructor already reported that.
        if (adConfig != null) {
            showMiniPrograms(getActivity(), mAppId, mini_id, mAdUnitId);
        }
    }


    private void setPlatAndId(String plat, String id) {
        adLog.platform = plat;
        adLog.posId = id;
        adLog.logEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(getActivity(), adLog);
    }

    private void showMiniPrograms(Activity activity, String appId, String mini_id, String adUnitId) {
        String path;
        Log.d("test", "showMiniPrograms...appId = " + appId + ", mini_id = " + mini_id);
        // Both the app id and mini_id must be non-empty; otherwise the parameter error is
        // reported.
        if (!(TextUtils.isEmpty(appId) || TextUtils.isEmpty(mini_id))) {
            // The weak reference may already be cleared, which is reported as a launch failure.
            if (activity == null) {
                if (adListener != null) {
                    adListener.onZjAdError(new ZjAdError(999998, "拉起失败"));
                }
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = mini_id; //微信原始ID
            // Example: adUnitId u1 and user id 7 give
            // pages/tab_home?adUnitId=u1&adUnitAppId=<zj_appId>&adUnitUid=7; the values are joined
            // as they are, without URL encoding.
            path = "pages/tab_home?adUnitId=" + adUnitId +
                    "&adUnitAppId=" + ZjSdkConfig.instance().zj_appId +
                    "&adUnitUid=" + mUserId;
            req.path = path;
            req.miniprogramType = 0;// 0-正式版  1-开发版  2-体验版
            api.sendReq(req);
        } else {
            if (adListener != null) {
                adListener.onZjAdError(new ZjAdError(999998, "广告参数异常"));
            }
        }
    }

}
