/*
 * Fronts an interstitial ad position: it reads the position's config, builds one platform adapter
 * and forwards load, show, popup, close and mute calls to it. The constructor records the position
 * id with SdkCore and builds the first adapter, with this object as the adapter's listener for
 * load failures. Each failure adds the failing unionId to errorIdCache and asks for a fallback
 * config given those ids, then rebuilds and reloads the adapter. When no fallback is returned, the
 * carried error is delivered and isError stops further loads.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.adapter.bd.BdInterstitialAdapter;
import com.zj.zjsdk.adapter.bd.BdInterstitialNativeAdapter;
import com.zj.zjsdk.adapter.bd.BdInterstitialTypeThreeAdapter;
import com.zj.zjsdk.adapter.bd.BdInterstitialTypeTwoAdapter;
import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.adapter.gdt.GdtInterstitialAdapter;
import com.zj.zjsdk.a.kuaishou.KsInterstitialAdapter;
import com.zj.zjsdk.adapter.mtg.MtgInterstitialAdapter;
import com.zj.zjsdk.adapter.tt.TtInterstitialAdapter;
import com.zj.zjsdk.adapter.ww.WwImageAdapter;
import com.zj.zjsdk.adapter.ww.WwVideoImageAdapter;
import com.zj.zjsdk.adapter.zj.ZjInterstitialAdapter;
import com.zj.zjsdk.base.BaseInterstitialAdapter;
import com.zj.zjsdk.base.ExtraConfigReceiver;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public class ZjInterstitialAd extends BaseInterstitialAdapter implements AdapterCallbacks.AdapterListener {

    private BaseInterstitialAdapter adapter;
    /**
     * Failed unionIds for this position, passed to getAdConfigLunXun on every retry.
     */
    HashSet<String> errorIdCache;
    /**
     * Becomes true when a retry finds no config; nothing in this class clears it.
     */
    boolean isError;

    public ZjInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
        if (null == errorIdCache) errorIdCache = new HashSet<>();
        // SdkCore records the position id before any config lookup takes place.
        SdkCore.instance().recordPosId(posId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        setAdapter(adConfig, null);
    }

    //轮询
    private void executeLoad(String unionId, String platform, ZjAdError zjAdError) {
        // Looks up a fallback config using the failed ids and the platform that just failed.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfigLunXun(posId, adType, errorIdCache, platform);
        setAdapter(adConfig, zjAdError);
        // Skipped when setAdapter found no fallback and has already delivered the error.
        if (!isError) {
            loadAd();
        }
    }

    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError zjAdError) {
        if (null != adConfig && adConfig.isValid()) {
            // Reset so an unmatched platform, or a BD is_chapin outside 1 to 4, leaves adapter
            // null and is reported as unsupported.
            adapter = null;
            switch (adConfig.platform) {
                case "ZJ":
                    Log.d("test", "ZjInterstitialAd.ZJ");
                    adapter = new ZjInterstitialAdapter(getActivity(), adConfig.platformPosId, adListener);
                    // Only the ZJ adapter also receives the outer position id.
                    adapter.zjPosId = posId;
                    break;
                case "TT":
                    Log.d("test", "ZjInterstitialAd.TT");
                    adapter = new TtInterstitialAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "BD":
                    // Stays 1, the plain BdInterstitialAdapter, when extra is null or is_chapin is
                    // missing or not an int, since getInt throws and the catch keeps the default.
                    int is_chapin = 1;
                    try {
                        if (adConfig.extra != null) {
                            is_chapin = adConfig.extra.getInt("is_chapin");
                        }
                    } catch (Exception ignored) {
                    }
                    Log.d("test", "ZjInterstitialAd.BD, isInterstitial = " + is_chapin);
                    // Example: is_chapin 3 picks BdInterstitialTypeThreeAdapter, while 0 or 5
                    // picks none and ends in the unsupported report.
                    if (is_chapin == 1) {
                        adapter = new BdInterstitialAdapter(getActivity(), adConfig.platformPosId, adListener);
                    } else if (is_chapin == 2) {
                        adapter = new BdInterstitialTypeTwoAdapter(getActivity(), adConfig.platformPosId, adListener);
                    } else if (is_chapin == 3) {
                        adapter = new BdInterstitialTypeThreeAdapter(getActivity(), adConfig.platformPosId, adListener);
                    } else if (is_chapin == 4) {
                        adapter = new BdInterstitialNativeAdapter(getActivity(), adConfig.platformPosId, adListener);
                    }
                    break;
                // GDT2 and gdt build the same adapter class.
                case "GDT2":
                    Log.d("test", "ZjInterstitialAd.GDT2");
                    adapter = new GdtInterstitialAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "gdt":
                    Log.d("test", "ZjInterstitialAd.gdt");
                    adapter = new GdtInterstitialAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "ks":
                    Log.d("test", "ZjInterstitialAd.ks");
                    // needInitSdk == 1 initialises the ks SDK first; a missing pm_appid makes
                    // getString throw, leaving u_appid empty so the default initKs runs.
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
                    adapter = new KsInterstitialAdapter(getActivity(), adConfig.platformPosId, adListener);
                    break;
                case "ww":
                    // videoimg 1 selects the video-image adapter; a missing key, null extra or any
                    // other value gives WwImageAdapter.
                    int videoimg = 0;
                    try {
                        if (adConfig.extra != null) {
                            videoimg = adConfig.extra.getInt("videoimg");
                        }
                    } catch (Exception ignored) {
                    }
                    Log.d("test", "ZjInterstitialAd.ww");
                    if (videoimg == 1) {
                        adapter = new WwVideoImageAdapter(getActivity(), adConfig.platformPosId, adListener);
                    } else {
                        adapter = new WwImageAdapter(getActivity(), adConfig.platformPosId, adListener);
                    }
                    break;
                case "MTG":
                    String unitID = "";
                    try {
                        if (adConfig.extra != null) {
                            // optString yields an empty string when unitID is absent, and that
                            // empty value is passed on.
                            unitID = adConfig.extra.optString("unitID");
                        }
                    } catch (Exception ignored) {
                    }
                    adapter = new MtgInterstitialAdapter(getActivity(), adConfig.platformPosId, unitID, adListener);
                    break;
            }

            // Adapters implementing ExtraConfigReceiver also get the config's raw extra object.
            if (null != adapter && ExtraConfigReceiver.class.isAssignableFrom(adapter.getClass())) {
                ((ExtraConfigReceiver) adapter).setExtraConfig(adConfig.extra);
            }
            if (null != adapter) {
                // Tagging with the outer posId and routing callbacks to this object lets
                // onAdLoadFail run the retry chain; confirmDialog 1 turns confirm_dialog on.
                adapter.setPlatAndId(adConfig.platform, posId);
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
                adapter.confirm_dialog = adConfig.confirmDialog == 1;
            } else {
                Log.d("test", "ZjInterstitialAd.adapter == null");
                onZjAdError(new ZjAdError(999997, "Platform not support"));
            }
        } else {
            // A carried error means the retry chain has run out; it goes to the current adapter's
            // adListener, and isError blocks the reload in executeLoad.
            if (zjAdError != null) {
                isError = true;
                adapter.adListener.onZjAdError(zjAdError);
            } else {
                // With no carried error, this is the initial lookup finding nothing.
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        }
    }

    @Override
    public void close() {
        // Each forwarding method does nothing while adapter is null, for example after an
        // unsupported platform.
        if (null != adapter) {
            adapter.close();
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
    public void showAd(Activity activity) {
        if (adapter != null) {
            adapter.showAd(activity);
        }
    }

    @Override
    public void showAsPopup() {
        if (adapter != null) {
            adapter.showAsPopup();
        }
    }

    @Override
    public void setAutoPlayMuted(boolean autoPlayMuted) {
        // The superclass receives the setting even when no adapter was built.
        super.setAutoPlayMuted(autoPlayMuted);
        if (adapter != null) {
            adapter.setAutoPlayMuted(autoPlayMuted);
        }
    }

    @Override
    public void onAdLoadFail(String unionId, String platform, ZjAdError zjAdError) {
        // Example: a first failure for unionId A caches A and retries with another config; a
        // second failure reported for A is passed to onZjAdError without a retry.
        if (!errorIdCache.contains(unionId)) {
            errorIdCache.add(unionId);
            executeLoad(unionId, platform, zjAdError);
        } else {
            onZjAdError(zjAdError);
        }
    }

}
