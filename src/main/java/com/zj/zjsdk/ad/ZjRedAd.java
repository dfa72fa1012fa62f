/*
 * Shows a red-packet ad for one position id through a VoiceRedAd adapter, built only when the
 * "VoliceRedAD" config names the "volice" platform. The wrapper sets itself as the adapter's
 * adapterListener, so a load failure reaches onAdLoadFail. That method caches the union id and
 * calls executeLoad, which fetches the next config and loads again. loadRedAd and showRedAd do
 * nothing until an adapter exists.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.adapter.RedAdBase;
import com.zj.zjsdk.adapter.VoiceRedAd;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * 红包广告类
 */
public class ZjRedAd extends RedAdBase implements AdapterCallbacks.AdapterListener {
    private static final String TAG = ZjRedAd.class.getSimpleName();
    private RedAdBase adapter;
    /**
     * Set on setAdapter's error path and cleared only in the constructor, so once it is set, later
     * calls to executeLoad no longer load.
     */
    boolean isError;
    HashSet<String> errorIdCache;

    ViewGroup adView;

    public ZjRedAd(Activity activity, ZjRedAdListener listener, String posId) {
        super(activity, listener, posId);
        if (null == errorIdCache) {
            errorIdCache = new HashSet<>();
        }
        isError = false;
        SdkCore.getInstance().registerPosId(posId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "VoliceRedAD");
        adView = null;
        setAdapter(adConfig, null);
    }

    /**
     * 设置当前广告位
     *
     * @param adConfig 广告位参数
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError adError) {
        Log.d("test", adConfig == null ? "ZjRedAd.adConfig == null" : "ZjRedAd.adConfig != null,adConfig.isValid()=" + adConfig.isValid());
        if (null != adConfig && adConfig.isValid()) {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.adId);
            adapter = null;
            // Any other platform leaves adapter null and is reported with code 999997.
            if ("volice".equals(adConfig.platform)) {
                Log.d("test","ZjRedAd.volice");
                adapter = new VoiceRedAd(getActivity(), adListener, adConfig.adId);
            }
        } else {
            if (null == adError) {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            } else {
                isError = true;
                // adapter still refers to the adapter that failed, so the error goes out through
                // that adapter's listener.
                adapter.getAdListener().onZjAdError(adError);
            }
            return;
        }

        if (null == adapter) {
            Log.d("test","ZjRedAd.adapter == null");
            onZjAdError(new ZjAdError(999997, "Platform not support..."));
            return;
        }

        adapter.setPlatAndId(adConfig.platform, posId);
        adapter.adapterListener = this;
        adapter.isAdLoading = true;
    }

    @Override
    public void showRedAd() {
        if (null == adapter) {
            return;
        }
        adapter.showRedAd();
    }


    @Override
    public void loadRedAd() {
        if (null == adapter) {
            return;
        }
        adapter.loadRedAd();
    }

    /**
     * Trace: id A fails, so A is cached and a new config is tried; if A fails again, it is already
     * cached and the error is reported.
     */
    @Override
    public void onAdLoadFail(String unionId, String platform, ZjAdError adError) {
        // Each failing union id gets one fallback; a repeat reports the error.
        if (!errorIdCache.contains(unionId)) {
            errorIdCache.add(unionId);
            executeLoad(unionId, platform, adError);
        } else {
            onZjAdError(adError);
        }
    }

    /**
     * 失败缓存机制
     *
     * @param unionId  unionId
     * @param platform platform
     */
    private void executeLoad(String unionId, String platform, ZjAdError adError) {
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfigLunXun(posId, "VoliceRedAD", errorIdCache, platform);
        setAdapter(adConfig, adError);
        // Both checks are needed: the error path sets isError, and the unsupported-platform path
        // leaves adapter null.
        if (!isError && null != adapter) {
            adapter.loadRedAd();
        }
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
    }
}
