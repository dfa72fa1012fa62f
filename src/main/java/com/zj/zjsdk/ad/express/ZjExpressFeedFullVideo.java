/*
 * Loads full-video feed ads for one position, falling back to other platforms. The constructor
 * picks a platform adapter from the config, and that adapter reports load failures back through
 * onAdLoadFail. Each failing union id is added to errorIdCache, and executeLoad asks the config
 * for another entry that avoids those ids and the failing platform, swaps in the new adapter and
 * repeats the last requested count. The chain ends when no entry is left, which hands the original
 * error to the listener, or when an id fails a second time.
 */
package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.adapter.zj.ZjExpressFullVideoAdapter;
import com.zj.zjsdk.adapter.ks.KuaishouExpressFullVideoAdapter;
import com.zj.zjsdk.adapter.tt.express.TtExpressFullVideoAdapter;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.base.express.ZjBaseExpressFullVideo;
import com.zj.zjsdk.base.ExtraConfigReceiver;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class ZjExpressFeedFullVideo extends ZjBaseExpressFullVideo implements AdapterCallbacks.AdapterListener {

    ZjBaseExpressFullVideo adapter;
    /**
     * Last count passed to loadAd, reused when a fallback adapter has to load again.
     */
    int mCount = 1;
    boolean isError = false;

    /**
     * Union ids that have already failed; it only grows, so each id triggers at most one fallback
     * attempt.
     */
    HashSet<String> errorIdCache;//轮询ID缓存

    public ZjExpressFeedFullVideo(Activity activity, String postId, ZjExpressFeedFullVideoListener adListener) {
        this(activity, postId, null, adListener);
    }

    public ZjExpressFeedFullVideo(Activity activity, String postId, ZjSize viewSize,
            ZjExpressFeedFullVideoListener adListener) {
        super(activity, postId, viewSize, adListener);

        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }

        SdkCore.getInstance().registerPosId(postId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance()
                .getAdConfig(postId, "ExpressFullVideoFeed");
        // No error is passed here, so a missing config at construction is reported as 999999
        // rather than as a load failure.
        setAdapter(adConfig, null);
    }


    /**
     * The failed ids and the failed platform go to getAdConfigLunXun so it can choose a different
     * entry.
     */
    private void executeLoad(String unionId, String platform, ZjAdError adError) {
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance()
                .getAdConfigLunXun(posId, "ExpressFullVideoFeed", errorIdCache, platform);
        setAdapter(adConfig, adError);
        // setAdapter sets isError when no fallback entry remains; the listener has already
        // received the error by then, so no new load is started.
        if (!isError) {
            loadAd(mCount);//通知FullVideoAd调用loadAd()
        }
    }

    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError adError) {
        if (adConfig != null && adConfig.isValid()) {
            Log.d("test", "ZjExpressFullVideoFeed2.gdt.adConfig.adID=" + adConfig.adId);
            // Cleared first so that a platform the switch does not know leaves it null and reports
            // 999997, instead of keeping the adapter that just failed.
            adapter = null;
            switch (adConfig.platform) {
                case "GDT2":
                case "gdt":
                    adapter = new com.zj.zjsdk.adapter.gdt.express.GdtExpressFeedAdapter(getActivity(), adConfig.adId,
                            viewSize, adListener);
                    break;
                case "TT":
                    adapter = new TtExpressFullVideoAdapter(getActivity(), adConfig.adId, viewSize, adListener);
                    break;
                case "ZJ":
                    adapter = new ZjExpressFullVideoAdapter(getActivity(), adConfig.adId, viewSize, adListener);
                    adapter.zj_posId = posId;
                    break;
                case "ks":
                    String appId = "";
                    // When initSdk is 1 the Kuaishou SDK is initialized with pm_appid from extra;
                    // a missing key or a parse error leaves appId empty, and initialization then
                    // runs without an app id.
                    if (adConfig.initSdk == 1) {//需开启初始化快手sdk
                        try {
                            JSONObject extra = adConfig.extra;
                            if (extra != null) {
                                appId = extra.getString("pm_appid");//解析appId
                            }
                        } catch (Exception e) {
                        }
                        if (!TextUtils.isEmpty(appId)) {
                            ZjSdk.initKsAppId(getActivity().getApplicationContext(), appId);
                        } else {
                            ZjSdk.initKs(getActivity().getApplicationContext());
                        }
                    }
                    adapter = new KuaishouExpressFullVideoAdapter(getActivity(), adConfig.adId,
                            viewSize, adListener);
                    break;
            }

            if (adapter != null) {
                if (ExtraConfigReceiver.class.isAssignableFrom(adapter.getClass())) {//渠道新增配置项扩展支持
                    ((ExtraConfigReceiver) adapter).setExtraConfig(adConfig.extra);//渠道配置扩展项
                }
                adapter.setPlatAndId(adConfig.platform, posId);//通知adapter当前平台和id
                // Registering this object as listener is what sends the adapter's load failures to
                // onAdLoadFail and into the fallback chain.
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
                
                // The dialog is enabled only when confirmDialog equals 1; any other value disables
                // it.
                adapter.confirm_dialog = adConfig.confirmDialog == 1;//通知adapter是否显示确认弹框
            } else {
                Log.d("test", "ZjExpressFeedFullVideo.adapter == null");
                adListener.onZjAdError(new ZjAdError(999997, "Platform not support"));
            }

        } else {
            if (adError == null) {
                this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
            } else {
                isError = true;
                adListener.onZjAdError(adError);//返回加载error
            }
        }
    }

    @Override
    public void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        this.mCount = count;
        if (adapter != null) {
            adapter.loadAd(count);
        } 
    }

    @Override
    public void onAdLoadFail(String unionId, String platform, ZjAdError adError) {
        if (!errorIdCache.contains(unionId)) {//如果缓存中没有当前id，则去加载其他渠道
            errorIdCache.add(unionId);
            executeLoad(unionId, platform, adError);
        } else {
            this.onZjAdError(adError);
        }
    }

    @Override
    public void onResume(List<ZjExpressFeedFullVideoAd> adList) {
        if (this.adapter != null) {
            this.adapter.onResume(adList);
        }
    }
}
