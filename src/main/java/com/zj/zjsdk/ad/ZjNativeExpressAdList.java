/*
 * Loads a list of express ads for one position id through a single platform adapter picked from
 * the slot config. Only the gdt and GDT2 (unless interfaceType is 2), TT and ks platforms produce
 * an adapter; any other platform is reported as unsupported with code 999997. Failures come back
 * through onAdLoadFail, which remembers each failing union id in errorIdCache and tries the next
 * config via executeLoad. The requested ad count is kept in MCount so a fallback adapter asks for
 * the same number.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.platform.gdt.GdtListAdapter;
import com.zj.zjsdk.a.kuaishou.KsListAdapter;
import com.zj.zjsdk.platform.tt.TtListAdapter;
import com.zj.zjsdk.base.ExpressListBase;
import com.zj.zjsdk.base.ExtraConfigReceiver;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public class ZjNativeExpressAdList extends ExpressListBase implements AdapterCallbacks.AdapterListener {
    private ExpressListBase adapter;
    boolean isCanLoad = true;
    /**
     * Last count passed to loadAd; a fallback that happens before any loadAd call uses the default
     * of 1.
     */
    private int MCount = 1;
    HashSet<String> errorIdCache;

    public ZjNativeExpressAdList(Activity activity, String posId, ZjNativeExpressAdListListener listener) {
        super(activity, posId, listener);

        if (null == errorIdCache) {
            errorIdCache = new HashSet<>();
        }
        SdkCore.getInstance().registerPosId(posId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        setAdapter(adConfig, null);
    }

    @Override
    public void loadAd(int mCount) {
        // Stored even when no adapter exists, so a later fallback can still request this count.
        MCount = mCount;
        if (null == adapter) {
            return;
        }
        adapter.loadAd(mCount);
    }

    /**
     * 设置当前广告位
     *
     * @param adConfig 广告位参数
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError adError) {
        if (null != adConfig && adConfig.isValid()) {
            adapter = null;
            // Unlike the single-ad wrapper, these adapters take no container view, and the two gdt
            // spellings share one case.
            switch (adConfig.platform) {
                case "gdt":
                case "GDT2":
                    Log.d("test","ZjNativeExpressAd.gdt="+adConfig.adId);
                    // With interfaceType 2 no adapter is built, so the null check below reports
                    // code 999997.
                    if (adConfig.interfaceType == 2){
                        break;
                    }
                    adapter = new GdtListAdapter(getActivity(), adConfig.adId, adListener);
                    break;
                case "TT":
                    Log.d("test","ZjNativeExpressAd.tt="+adConfig.adId);
                    adapter = new TtListAdapter(getActivity(), adConfig.adId, adListener);
                    break;
                case "ks":
                    Log.d("test","ZjNativeExpressAd.ks="+adConfig.adId);
                    // Initialization runs only when needKsInit is 1, with "pm_appid" from extras
                    // when it can be read and initKs otherwise.
                    if (adConfig.needKsInit == 1) {
                        String ks_app_id = "";
                        try {
                            if (null != adConfig.extras) ks_app_id = adConfig.extras.getString("pm_appid");
                        } catch (Exception e) {
                        }
                        if (!TextUtils.isEmpty(ks_app_id)) {
                            ZjSdk.initKsAppId(getActivity().getApplicationContext(), ks_app_id);
                        } else {
                            ZjSdk.initKs(getActivity().getApplicationContext());
                        }
                    }
                    adapter = new KsListAdapter(getActivity(), adConfig.adId, adListener);
                    break;
            }

            if (null != adapter && ExtraConfigReceiver.class.isAssignableFrom(adapter.getClass())) {
                ((ExtraConfigReceiver) adapter).setExtras(adConfig.extras);
            }
        } else {
            if (null == adError) {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            } else {
                Log.d("test","ZjNativeExpressAd.adError != null");
                // Stops executeLoad from calling loadAd; the failure goes through the listener of
                // the adapter set last, since adapter is not cleared here.
                isCanLoad = false;
                adapter.adListener.onZjAdError(adError);
            }
            return;
        }

        if (null == adapter) {
            Log.d("test","ZjNativeExpressAd.adapter == null");
            adListener.onZjAdError(new ZjAdError(999997, "Platform not support"));
            return;
        }

        adapter.setPlatAndId(adConfig.platform, posId);
        // Registers this wrapper so the adapter's load failures reach onAdLoadFail.
        adapter.adapterListener = this;
        adapter.isAdLoading = true;
        adapter.confirm_dialog = adConfig.confirmDialog == 1;
    }

    /**
     * For example, if id A fails and the next config also gives A, the second failure finds A
     * cached and is reported through onZjAdError.
     */
    @Override
    public void onAdLoadFail(String unionId, String platform, ZjAdError adError) {
        // One fallback for each failing union id; a second failure of the same id is reported to the
        // caller.
        if (!errorIdCache.contains(unionId)) {
            Log.d("test","test1111");
            errorIdCache.add(unionId);
            executeLoad(unionId, platform, adError);
        } else {
            Log.d("test","test2222");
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
        // Cleared by an earlier error path, so it must be set again before each retry.
        isCanLoad = true;
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfigLunXun(posId, adType, errorIdCache, platform);
        setAdapter(adConfig, adError);
        // Reuses the stored count, so the fallback asks for as many ads as the caller first
        // requested.
        if (isCanLoad)loadAd(MCount);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        if (null == adapter) {
            return;
        }
        adapter.setAutoPlay(autoPlay);
    }

    @Override
    public void setSize(ZjSize size) {
        if (null == adapter) {
            return;
        }
        adapter.setSize(size);
    }
}
