/*
 * Loads draw-feed video ads from the TT SDK through the shared TtAdManager, and hands them to the
 * listener wrapped as ZjNativeFullVideoFeedAd. loadAd sets a loading flag and sends a request with
 * this object as the SDK callback. Both onError and onDrawFeedAdLoad clear the flag, so only one
 * request runs at a time and loadAd calls made meanwhile are dropped.
 */
package com.zj.zjsdk.tt.drawfeed;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;
import com.zj.zjsdk.base.natives.ZjBaseDrawFeedAd;
import com.zj.zjsdk.adapter.tt.TtAdManager;

import java.util.ArrayList;
import java.util.List;

public class TtDrawFeedAdLoader extends ZjBaseDrawFeedAd implements TTAdNative.DrawFeedAdListener {
    private boolean loading = false;
    private TtAdManager adManager;
    public TtDrawFeedAdLoader(Activity activity, String posId, ZjNativeFullVideoFeedListener adListener) {
        super(activity, posId, adListener);
        adManager= TtAdManager.getInstance(activity);
    }

    private void requestAds(int adcount) {
        // If the SDK is not initialised, the listener gets error 999985 and loading stays false,
        // so a later call can try again.
        if (!adManager.isInitialized(activity)){
            if (this.adListener != null) {
                this.adListener.onZjAdError(new ZjAdError(999985, "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
            }
            return;
        }
        loading = true;
        Log.i("test", "onZjAdError.posId="+posId);
        // The accepted image size is fixed at 1080 by 1920, whatever count is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(adcount)
                .build();
        adManager.adNative.loadDrawFeedAd(adSlot, this);
    }

    @Override
    public void loadAd() {
        this.loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        // Calls made while a request is pending are ignored, not queued.
        if (loading) {return;}
        requestAds(count);
    }

    @Override
    public void onError(int code, String message) {
        loading = false;
        if (this.adListener != null) {
            this.adListener.onZjAdError(new ZjAdError(code, message));
        }
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
        loading = false;
        // A null or empty result only clears the flag; the listener gets neither data nor an
        // error.
        if (null == ads || ads.isEmpty()) {return;}
        List<ZjNativeFullVideoFeedAd> finalAds = new ArrayList<>();
        for (TTDrawFeedAd ad:ads){
            finalAds.add(new TtDrawFeedAdWrapper(ad));
        }
        if (this.adListener != null) {this.adListener.onZjNativeFullVideoFeedAdDataLoaded(finalAds);}
    }
 }
