/*
 * Builds a dy ad for one position from the "DouyinAD" config, and forwards loadAd and setUserId to
 * the chosen implementation. For the "dy" platform, the type value in params picks between two
 * mini-program variants and an H5 ad. Setup runs once, in the constructor, and config problems are
 * reported through onZjAdError.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.douyin.WxMiniProgramAd;
import com.zj.zjsdk.douyin.DouYinH5Ad;
import com.zj.zjsdk.douyin.DouYinBaseAd;
import com.zj.zjsdk.douyin.WxMiniProgramSignedAd;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

import org.json.JSONObject;

public class ZjDouYinAd extends DouYinBaseAd {
    private static final String TAG = "ZjDouYinAd";
    boolean isError;
    private DouYinBaseAd adapter;
    ViewGroup adView;
    HashSet<String> errorIdCache;
    /**
     * A copy of the position id, used as the prefix in setUserId.
     */
    String postId;

    public ZjDouYinAd(Activity activity, ZjDouYinAdListener adListener, String posId) {
        super(activity, adListener, posId);
        if(this.errorIdCache == null){ this.errorIdCache = new HashSet<>();}
        postId = posId;
        isError = false;
        SdkCore.getInstance().recordPosId(posId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "DouyinAD");
        adView = null;
        // A null error makes an invalid config report the fixed 999999 error.
        setAdapter(adConfig,null);
    }

    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError error) {
        ZjAdError adError = null;

        if(adConfig == null){
            Log.d("test","ZjDouYinAd.adConfig == null");
        }else{
            Log.d("test","ZjDouYinAd.adConfig != null,adConfig.isValid()="+adConfig.isValid());
        }
        // With a non-null error, the original error goes to the adapter's listener instead of a
        // new one being created.
        if (adConfig == null || !adConfig.isValid()) {
            if(error != null){
                isError = true;
                adapter.getAdListener().onZjAdError(error);
                return;
            }
            adError = new ZjAdError(999999, "\u672a\u627e\u5230\u5e7f\u544a\u4f4d");
        } else {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.platformPosId);
            if("dy".equals(adConfig.platform)){
                Log.d("test","ZjDouYinAd.dy");
                // type defaults to 0 and appId to empty; a malformed value throws inside the try
                // and keeps whatever was read before it. For example, type 1 builds
                // WxMiniProgramSignedAd with app_id, type 2 builds WxMiniProgramAd, and 0 or any
                // other value builds DouYinH5Ad.
                int type = 0;
                String appId = "";
                try {
                    JSONObject extraData = adConfig.params;
                    if (extraData != null) {
                        if (extraData.has("type")) {
                            type = adConfig.params.getInt("type");
                        }
                        if (adConfig.params.has("app_id")) {
                            appId = adConfig.params.getString("app_id");
                        }
                    }
                }catch (Exception e){

                }
                if(type == 1){
                    adapter = new WxMiniProgramSignedAd(this.getActivity(),adListener,adConfig.platformPosId,appId);
                }else if(type == 2){
                    adapter = new WxMiniProgramAd(this.getActivity(),adListener,adConfig.platformPosId,appId);
                }else{
                    adapter = new DouYinH5Ad(this.getActivity(),adListener,adConfig.platformPosId);
                }
            }
            // Any platform other than "dy" leaves adapter null and produces the 999997 error.
            if (adapter != null) {
                adapter.setPlatAndId(adConfig.platform, posId);
                adapter.isAdLoading = true;
            }else{
                Log.d("test","ZjDouYinAd.adapter == null");
                adError = new ZjAdError(999997, "Platform not support...");
            }
        }
        if(adError != null){ onZjAdError(adError); }
    }

    @Override
    public void loadAd() {
        if(adapter != null){adapter.loadAd();}
    }

    @Override
    public void setUserId(String userId) {
        // Prefixes the user id with the position id, so position P1 and user u9 give "P1:u9". The
        // same value is set on this object and on the adapter.
        String uid = postId+":"+userId;
        super.setUserId(uid);
        if(adapter != null){
            adapter.setUserId(uid);
        }
    }

}
