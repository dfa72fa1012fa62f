/*
 * Fronts a full-screen video ad position by choosing one platform adapter from the position's
 * config and forwarding load and show calls to it. The constructor asks ZjSdkConfig for the first
 * config and builds an adapter. This object registers itself as that adapter's listener, so a load
 * failure comes back through onAdLoadFail. Each failed unionId goes into errorIdCache, and
 * executeLoad asks for another config given the cached ids, rebuilds the adapter and loads again.
 * When no further config is returned, isError is set and the carried platform error goes to the
 * caller's listener, which ends the chain.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.adapter.bd.BdFullScreenVideoAdapter;
import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.adapter.gdt.GdtFullScreenVideoAdapter;
import com.zj.zjsdk.a.kuaishou.KsFullScreenVideoAdapter;
import com.zj.zjsdk.adapter.mtg.MtgFullScreenVideoAdapter;
import com.zj.zjsdk.adapter.sig.SigFullScreenVideoAdapter;
import com.zj.zjsdk.adapter.tt.TtFullScreenVideoAdapter;
import com.zj.zjsdk.adapter.zj.ZjFullScreenVideoAdapter;
import com.zj.zjsdk.base.BaseFullScreenVideoAdapter;
import com.zj.zjsdk.base.ExtraConfigReceiver;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public class ZjFullScreenVideoAd extends BaseFullScreenVideoAdapter implements AdapterCallbacks.AdapterListener {

    /**
     * Ids of configs whose load already failed for this position; grows by one per failure and is
     * passed to getAdConfigLunXun on every retry.
     */
    HashSet<String> errorIdCache;
    private BaseFullScreenVideoAdapter adapter;
    /**
     * Set when a retry finds no config while an error is being carried; executeLoad reads it to
     * skip loadAd, and nothing here resets it.
     */
    boolean isError;

    public ZjFullScreenVideoAd(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
        // Created before the first setAdapter call, because onAdLoadFail and executeLoad read and
        // add to it.
        if (null == errorIdCache) errorIdCache = new HashSet<>();
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        // A null error marks the first lookup, so if it finds nothing the failure is reported as a
        // not-found error rather than as the end of a retry chain.
        setAdapter(adConfig, null);
    }

    //轮询
    private void executeLoad(String unionId, String platform, ZjAdError zjAdError) {
        // Runs after unionId has already been added to errorIdCache; the lookup gets the failed
        // ids and the platform that just failed.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfigLunXun(posId, adType, errorIdCache, platform);
        setAdapter(adConfig, zjAdError);
        // When no fallback config exists, setAdapter has already delivered the error and set
        // isError, so loading is skipped.
        if (!isError) {
            loadAd();
        }
    }

    /**
     * Builds the adapter for the config's platform; an unknown platform leaves none.
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError zjAdError) {
        // Only a config that is present and passes isValid builds an adapter; anything else falls
        // to the error branch at the end.
        if (null != adConfig && adConfig.isValid()) {
            // Cleared first so a platform string matching no case leaves adapter null and is
            // reported as unsupported, instead of keeping the previous failed adapter.
            adapter = null;
            switch (adConfig.platform) {
                case "ZJ":
                    Log.d("test", "ZjFullScreenVideoAd.Zj=" + adConfig.platformPosId);
                    adapter = new ZjFullScreenVideoAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "TT":
                    Log.d("test", "ZjFullScreenVideoAd.tt=" + adConfig.platformPosId);
                    adapter = new TtFullScreenVideoAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "BD":
                    Log.d("test", "ZjFullScreenVideoAd.BD=" + adConfig.platformPosId);
                    adapter = new BdFullScreenVideoAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "gdt":
                // Both spellings build the same GDT adapter.
                case "GDT2":
                    Log.d("test", "ZjFullScreenVideoAd.gdt=" + adConfig.platformPosId);
                    adapter = new GdtFullScreenVideoAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "sig":
                    Log.d("test", "ZjFullScreenVideoAd.sig=" + adConfig.platformPosId);
                    adapter = new SigFullScreenVideoAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "ks":
                    Log.d("test", "ZjFullScreenVideoAd.ks=" + adConfig.platformPosId);
                    // needInitSdk == 1 asks for the ks SDK to be initialised before its adapter is
                    // built; getString throws when pm_appid is missing, and the empty catch then
                    // leads to the default initKs call.
                    if (adConfig.needInitSdk == 1) {
                        String u_appid = "";
                        try {
                            if (adConfig.extra != null) {
                                u_appid = adConfig.extra.getString("pm_appid");
                            }
                        } catch (Exception ignored) {
                        }
                        // a dedicated app id from the config takes precedence over the default one
                        if (!TextUtils.isEmpty(u_appid)) {
                            ZjSdk.initKsAppId(getActivity().getApplicationContext(), u_appid);
                        } else {
                            ZjSdk.initKs(getActivity().getApplicationContext());
                        }
                    }
                    adapter = new KsFullScreenVideoAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "MTG":
                    String unitID = "";
                    try {
                        if (adConfig.extra != null) {
                            // optString gives an empty string when unitID is absent, so the MTG
                            // adapter can receive an empty unit id.
                            unitID = adConfig.extra.optString("unitID");
                        }
                    } catch (Exception ignored) {
                    }
                    adapter = new MtgFullScreenVideoAdapter(getActivity(), adConfig.platformPosId, unitID, adListener);
                    break;
            }

            // Adapters implementing ExtraConfigReceiver also get the config's raw extra object.
            if (null != adapter && ExtraConfigReceiver.class.isAssignableFrom(adapter.getClass())) {
                ((ExtraConfigReceiver) adapter).setExtraConfig(adConfig.extra);
            }
            if (null != adapter) {
                // The adapter is tagged with the outer posId, not the platform position id it
                // loads.
                adapter.setPlatAndId(adConfig.platform, posId);
                // Routing adapter callbacks to this object is what lets onAdLoadFail drive the
                // fallback chain; confirmDialog value 1 turns confirm_dialog on, any other value
                // leaves it off.
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
                adapter.confirm_dialog = adConfig.confirmDialog == 1;
            } else {
                Log.d("test", "ZjFullScreenVideoAd.adapter == null");
                onZjAdError(new ZjAdError(999997, "Platform not support"));
            }
        } else {
            // A carried error means a retry found no further config: the original platform error
            // goes straight to the listener, and isError blocks the reload in executeLoad.
            if (zjAdError != null) {
                isError = true;
                adListener.onZjAdError(zjAdError);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        }
    }

    @Override
    public void loadAd() {
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    @Override
    public void showAd() {
        if (adapter != null)
            adapter.showAd();
    }

    @Override
    public void onAdLoadFail(String unionId, String platform, ZjAdError zjAdError) {
        // Example: unionId A fails, is cached, and executeLoad tries the next config B; if A is
        // reported again it is already cached, so the error goes out through onZjAdError with no
        // further retry.
        if (!errorIdCache.contains(unionId)) {
            errorIdCache.add(unionId);
            executeLoad(unionId, platform, zjAdError);
        } else {
            onZjAdError(zjAdError);
        }
    }


}
