/*
 * Loads an express ad for one position id by building a platform adapter from the slot config and
 * forwarding loadAd, setAutoPlay and setSize to it. The wrapper sets itself as the adapter's
 * adapterListener, so a load failure comes back through onAdLoadFail. That method records the
 * failing union id in errorIdCache and calls executeLoad, which fetches another config and builds
 * a new adapter. The adapter field, isCanLoad and errorIdCache are shared across these steps, and
 * setAdapter must run before loadAd can reach a platform.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.platform.baidu.BaiduExpressAdapter;
import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.platform.gdt.GdtExpressAdapter;
import com.zj.zjsdk.a.kuaishou.KsExpressAdapter;
import com.zj.zjsdk.platform.mtg.MtgExpressAdapter;
import com.zj.zjsdk.platform.ww.WwExpressAdapter;
import com.zj.zjsdk.platform.zj.ZjExpressAdapter;
import com.zj.zjsdk.platform.tt.TtExpressAdapter;
import com.zj.zjsdk.base.ExpressAdBase;
import com.zj.zjsdk.base.ExtraConfigReceiver;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * Delegates to one platform adapter chosen from the slot config; when an adapter reports a load
 * failure, the next config is fetched and tried, skipping ids already in errorIdCache.
 */
public class ZjNativeExpressAd extends ExpressAdBase implements AdapterCallbacks.AdapterListener {
    /**
     * Current platform adapter; null when no valid config was found or the platform is not
     * handled, and every forwarding method then does nothing.
     */
    private ExpressAdBase adapter;
    /**
     * Cleared on the error path of setAdapter so that executeLoad skips loadAd after the final
     * error has been reported.
     */
    boolean isCanLoad = true;
    /**
     * Union ids that have already failed for this instance; it lives as long as the wrapper, so
     * fallbacks never reset it.
     */
    HashSet<String> errorIdCache;

    public ZjNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener listener, ViewGroup parent) {
        super(activity, posId, listener, parent);
        // The field has no initializer, so the set is created here, before setAdapter runs and
        // before any failure can reach onAdLoadFail.
        if (null == errorIdCache) {
            errorIdCache = new HashSet<>();
        }
        SdkCore.getInstance().registerPosId(posId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        // A null adError marks the first lookup: a missing config is then reported with code
        // 999999 instead of being forwarded as an earlier failure.
        setAdapter(adConfig, null);
    }

    @Override
    public void loadAd() {
        if (null == adapter) {
            return;
        }
        adapter.loadAd();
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

    /**
     * 设置当前广告位
     *
     * @param adConfig 广告位参数
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError adError) {
        if (null != adConfig && adConfig.isValid()) {
            // Cleared first so that a platform string matching no case leaves it null, which the
            // check after the switch reports as unsupported.
            adapter = null;
            // The match is case sensitive, so for example "gdt" and "GDT2" are both handled but
            // "GDT" is not.
            switch (adConfig.platform) {
                case "gdt":
                    Log.d("test","ZjNativeExpressAd.gdt="+adConfig.adId+",interfaceType = "+adConfig.interfaceType);
                    // interfaceType 2 leaves adapter unset here, so the "Platform not support"
                    // error below is reported.
                    if (adConfig.interfaceType == 2){
                        break;
                    }else {
                        adapter = new GdtExpressAdapter(getActivity(), adConfig.adId, adListener, container);
                    }
                    break;
                case "GDT2":
                    Log.d("test","ZjNativeExpressAd.GDT2="+adConfig.adId+",interfaceType = "+adConfig.interfaceType);
                    if (adConfig.interfaceType == 2){
                        break;
                    }else {
                        adapter = new GdtExpressAdapter(getActivity(), adConfig.adId, adListener, container);
                    }
                    break;
                case "TT":
                    Log.d("test","ZjNativeExpressAd.tt="+adConfig.adId);
                    adapter = new TtExpressAdapter(getActivity(), adConfig.adId, adListener, container);
                    break;
                case "ks":
                    Log.d("test","ZjNativeExpressAd.ks="+adConfig.adId);
                    // Only when needKsInit is 1 is initialization run here. The "pm_appid" value
                    // from extras is used if it can be read; a read failure is swallowed and
                    // leaves the id empty, which falls back to initKs.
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
                    adapter = new KsExpressAdapter(getActivity(), adConfig.adId, adListener, container);
                    break;
                case "ww":
                    Log.d("test","ZjNativeExpressAd.ww="+adConfig.adId);
                    adapter = new WwExpressAdapter(getActivity(), adConfig.adId, adListener, container);
                    break;
                case "ZJ":
                    Log.d("test","ZjNativeExpressAd.ZJ="+adConfig.adId);
                    adapter = new ZjExpressAdapter(getActivity(), adConfig.adId, adListener, container);
                    // Only this platform copies the wrapper's position id into zjPosId.
                    zjPosId = posId;
                    break;
                case "BD":
                    Log.d("test","ZjNativeExpressAd.BD="+adConfig.adId);
                    adapter = new BaiduExpressAdapter(getActivity(), adConfig.adId, adListener, container);
                    break;
                // An unknown platform string matches no case and leaves adapter unset.
                case "MTG":
                    String mtgUnitId = "";
                    try {
                        // optString yields an empty id when "unitID" is missing, and the adapter
                        // is still built with it.
                        if (null != adConfig.extras) mtgUnitId = adConfig.extras.optString("unitID");
                    } catch (Exception e) {
                    }
                    adapter = new MtgExpressAdapter(
                            getActivity(), adConfig.adId, mtgUnitId,
                            adListener, container);
                    break;
            }

            // Adapters that implement ExtraConfigReceiver get the whole extras object from the
            // config before loading.
            if (null != adapter && ExtraConfigReceiver.class.isAssignableFrom(adapter.getClass())) {
                ((ExtraConfigReceiver) adapter).setExtras(adConfig.extras);
            }
        } else {
            if (null == adError) {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            } else {
                Log.d("test","ZjNativeExpressAd.adError != null");
                // adapter is not cleared on this path, so the original failure is delivered
                // through the listener of the adapter set last.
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

        // The wrapper's posId is passed here, not adConfig.adId, so the platform name changes on
        // fallback while the position id stays the same.
        adapter.setPlatAndId(adConfig.platform, posId);
        // Routes the new adapter's load failures back into onAdLoadFail, which is what drives the
        // fallback chain.
        adapter.adapterListener = this;
        adapter.isAdLoading = true;
        adapter.confirm_dialog = adConfig.confirmDialog == 1;
    }

    /**
     * Trace: the adapter for union id A fails, so A is added and executeLoad fetches a new config.
     * If that config again yields A and it fails, A is already cached and onZjAdError ends the
     * chain. If no config is returned, the error goes out through setAdapter's error path instead.
     */
    @Override
    public void onAdLoadFail(String unionId, String platform, ZjAdError adError) {
        // Each failing union id triggers one fallback at most; a repeat of the same id ends the
        // chain with the error.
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
        // Reset here because an earlier error path may have left it false.
        isCanLoad = true;
        // errorIdCache is passed so the config lookup can leave out ids that already failed.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfigLunXun(posId, adType, errorIdCache, platform);
        // The original adError is passed on so that, when no further config exists, this failure
        // is the one reported.
        setAdapter(adConfig, adError);
        if (isCanLoad)loadAd();
    }
}
