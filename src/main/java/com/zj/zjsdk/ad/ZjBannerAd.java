/*
 * Wraps one banner position in a network-specific adapter chosen from server config, and switches
 * to another config when that adapter reports a load failure. The constructor records the position
 * id and builds the first adapter. setBannerContainer and setRefresh forward to whichever adapter
 * is current, and loadAD starts it. Each adapter gets this object as its adapterListener, so a
 * failure arrives in onAdLoadFail. That method adds the failed union id to errorIdCache and calls
 * executeLoad, which picks a new config, re-applies the saved container and loads again. A union
 * id that is already in the cache ends the chain with onZjAdError.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.adapter.baidu.BdBannerAdapter;
import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.adapter.gdt.GdtBannerAdapter;
import com.zj.zjsdk.a.kuaishou.KsBannerAdapter;
import com.zj.zjsdk.adapter.mtg.MtgBannerAdapter;
import com.zj.zjsdk.adapter.tt.TtBannerAdapter;
import com.zj.zjsdk.adapter.zj.ZjPlatformBannerAdapter;
import com.zj.zjsdk.base.ExtraConfigReceiver;
import com.zj.zjsdk.base.ZjBaseBannerAd;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

import org.json.JSONObject;

public class ZjBannerAd extends ZjBaseBannerAd implements AdapterCallbacks.AdapterListener {
    /**
     * The current network adapter; it is replaced on every setAdapter call with a valid config,
     * and left null when the platform string matches no case.
     */
    private ZjBaseBannerAd adapter;
    /**
     * The last container passed to setBannerContainer, kept so executeLoad can hand it to a
     * replacement adapter.
     */
    ViewGroup viewGroup;
    /**
     * Union ids that have already failed; passed to getAdConfigLunXun and checked in onAdLoadFail,
     * so a second failure for the same id stops the fallback chain.
     */
    HashSet<String> errorIdCache;
    /**
     * Set once a fallback attempt finds no usable config, so that executeLoad skips loading;
     * nothing in this class resets it.
     */
    boolean isError = false;

    public ZjBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        this(activity, posId, adListener, null);
    }

    public ZjBannerAd(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener);
        if (errorIdCache == null) { errorIdCache = new HashSet<>(); }
        SdkCore.getInstance().recordPosId(posId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, this.adType);
        // A null error here means an invalid config reports the fixed 999999 error instead of a
        // fallback error.
        setAdapter(adConfig,null);
    }

    /**
     * Called only from onAdLoadFail after the failed id has been cached. For example, if the
     * adapter for union id A fails, the cache becomes {A} and a config is chosen using {A} and the
     * failed platform. A new adapter is then built, given the saved container and loaded. If no
     * config comes back, the original error is reported and isError stops the load.
     */
    private void executeLoad(String unionId, String platform, ZjAdError error) {
        // The failed-id cache and the failed platform steer which config is picked next.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfigLunXun(posId, this.adType,errorIdCache,platform);
        setAdapter(adConfig,error);
        // Re-applies the container saved by setBannerContainer to the replacement adapter before
        // it loads.
        setBannerContainer(viewGroup);
        // isError means setAdapter has already reported the error because no fallback config
        // exists, so loading stops here.
        if(isError){return;}
         Log.d("test","ZjBannerAd.adapter == adError=false");
        this.loadAD();
    }

    /**
     * Builds the adapter for adConfig. With a missing or invalid config, a non-null error marks a
     * fallback attempt, and that original error goes straight to adListener. A null error marks
     * the first attempt, which reports the fixed 999999 error through onZjAdError.
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig,ZjAdError error) {
        ZjAdError adError = null;
        if (adConfig == null || !adConfig.isValid()) {
            if(error != null){
                isError = true;
                Log.d("test","ZjBannerAd.adapter == adError");
                adListener.onZjAdError(error);
                return;
            }
            adError = new ZjAdError(999999, "\u672a\u627e\u5230\u5e7f\u544a\u4f4d");
        } else {
            Log.d("test","ZjBannerAd.adConfig.platform="+ adConfig.platform);
            // Cleared first so that an unmatched platform leaves it null and produces the 999997
            // error below, instead of reusing the previous adapter.
            adapter = null;
            switch (adConfig.platform) {
                case "TT":  //穿山甲
                    Log.d("test","ZjBannerAd.tt");
                    // Every platform case uses the container-taking constructor only when
                    // bannerContainer is already set.
                    if(bannerContainer != null){
                        adapter = new TtBannerAdapter(getActivity(), adConfig.platformPosId,adListener,bannerContainer);
                    }else{
                        adapter = new TtBannerAdapter(getActivity(), adConfig.platformPosId,adListener);
                    }
                    break;
                case "gdt": //优量汇
                // Both GDT platform codes build the same adapter type.
                case "GDT2": //优量汇2
                    Log.d("test","ZjBannerAd.gdt");
                    if(bannerContainer != null){
                        adapter = new GdtBannerAdapter(getActivity(), adConfig.platformPosId,adListener,bannerContainer);
                    }else{
                        adapter = new GdtBannerAdapter(getActivity(), adConfig.platformPosId,adListener);
                    }
                    break;
                case "BD":  //百度
                    Log.d("test","ZjBannerAd.BD");
                    if(bannerContainer != null){
                        adapter = new BdBannerAdapter(getActivity(), adConfig.platformPosId,adListener,bannerContainer);
                    }else{
                        adapter = new BdBannerAdapter(getActivity(), adConfig.platformPosId,adListener);
                    }
                    break;
                case "ks":
                    Log.d("test","ZjBannerAd.ks");
                    // When initKs is 1, the ks SDK is initialised before the adapter is built,
                    // using pm_appid from params if present. getString throws on a missing key;
                    // the exception is swallowed, appId stays empty and the default initKs runs
                    // instead.
                    int isInitKs = adConfig.initKs;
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
                            ZjSdk.initKsAppId(getActivity().getApplicationContext(),appId);
                        }else{
                            ZjSdk.initKs(getActivity().getApplicationContext());
                        }
                    }
                    if(bannerContainer != null){
                        adapter = new KsBannerAdapter(getActivity(), adConfig.platformPosId,adListener,bannerContainer);
                    }else{
                        adapter = new KsBannerAdapter(getActivity(), adConfig.platformPosId,adListener);
                    }
                    break;
                case "MTG":
                    String MTGPlacementId = "";
                    try {
                        JSONObject extraData = adConfig.params;
                        if (extraData != null) {
                            // optString returns an empty string for a missing unitID, so
                            // MtgBannerAdapter can receive an empty placement id.
                            MTGPlacementId = extraData.optString("unitID");
                        }
                    } catch (Exception e) {
                    }
                    if(bannerContainer==null){
                        adapter = new MtgBannerAdapter(getActivity(), adConfig.platformPosId,MTGPlacementId,adListener);
                    }else{
                        adapter = new MtgBannerAdapter(getActivity(), adConfig.platformPosId,MTGPlacementId,adListener,bannerContainer);
                    }
                    break;
                case "ZJ":  //自建平台
                    Log.d("test","ZjBannerAd.ZJ");
                    if(bannerContainer != null){
                        adapter = new ZjPlatformBannerAdapter(getActivity(), adConfig.platformPosId,adListener,bannerContainer);
                    }else{
                        adapter = new ZjPlatformBannerAdapter(getActivity(), adConfig.platformPosId,adListener);
                    }
                    break;
            }
            // Setup shared by every built adapter: the extra params, the platform and position id,
            // and this object as adapterListener so failures reach onAdLoadFail. It also sets the
            // loading flag, and confirm_dialog, which is true only when confirmDialog equals 1.
            if (adapter != null) {
                if (ExtraConfigReceiver.class.isAssignableFrom(adapter.getClass())) {
                    ((ExtraConfigReceiver) adapter).setParams(adConfig.params);
                }
                adapter.setPlatAndId(adConfig.platform, posId);
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
                adapter.confirm_dialog = (adConfig.confirmDialog == 1 ? true : false);
            }else{
                Log.d("test","ZjBannerAd.adapter == null");
                adError = new ZjAdError(999997, "Platform not support");
            }
        }
        // Errors raised in this method go through onZjAdError, not straight to adListener as in
        // the fallback branch.
        if(adError != null){ onZjAdError(adError);}
    }
    @Override
    public void loadAD() {
        // Does nothing when setAdapter produced no adapter; the error was already reported there.
        if(adapter != null){adapter.loadAD();}
    }
    @Override
    public void onAdLoadFail(String unionId, String platform, ZjAdError adError) {
        // The first failure for a union id triggers a fallback; a repeat failure for the same id
        // reports the error and stops.
        if (!errorIdCache.contains(unionId)) {
            errorIdCache.add(unionId);
            executeLoad(unionId,platform,adError);
        }else{
            onZjAdError(adError);
        }
    }
    @Override
    public void setBannerContainer(ViewGroup bannerContainer) {
        // The container is saved even when no adapter exists, so executeLoad can apply it to the
        // next adapter.
        viewGroup = bannerContainer;
        if(adapter != null){ adapter.setBannerContainer(bannerContainer); }
    }

    @Override
    public void setRefresh(int seconds) {
        // Applies only to the current adapter; a replacement built by executeLoad does not get
        // this refresh interval.
        if(adapter != null){adapter.setRefresh(seconds);}
    }


}
