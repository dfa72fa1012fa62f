/*
 * Loads template full-screen video feed ads from the TT SDK, renders each one and places the
 * rendered view into viewContain. loadAd is guarded by a loading flag, which onError and
 * onNativeExpressAdLoad clear. Each loaded ad gets an interaction listener that maps click, show
 * and render results onto the ZjExpressFullVideoFeedListener, and is then rendered. The
 * render-success callback reports exposure and replaces the container's content.
 */
package com.zj.zjsdk.tt.expressfeed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.adapter.tt.TtAdManager;
import com.zj.zjsdk.base.express.ZjBaseExpressFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲模板全屏视频信息流广告
 */
public class ExpressFullVideoFeedAdapter extends ZjBaseExpressFeedAd implements TTAdNative.NativeExpressAdListener {
    private boolean loading = false;
    private TtAdManager adManager;
    public ExpressFullVideoFeedAdapter(Activity activity, String posId, ZjExpressFullVideoFeedListener adListener) {
        // The short constructor passes no container and no size, so requestAds falls back to 1080
        // by 1920.
        this(activity, posId, null, null, adListener);
    }
    public ExpressFullVideoFeedAdapter(Activity activity, String posId, ViewGroup viewContain, ZjSize viewSize, ZjExpressFullVideoFeedListener adListener) {
        super(activity, posId,viewSize,adListener);
        adManager= TtAdManager.getInstance(activity);
        // A null container keeps whatever viewContain the base class set.
        if(viewContain!=null){ this.viewContain = viewContain; }
    }

    private void requestAds(int adcount) {
        Log.d("test","ZjExpressFullVideoFeed2.loadServerAd(count))");
        // If the SDK is not initialised, the listener gets error 999985 and the loading flag is
        // left untouched.
        if (!adManager.isInitialized(activity)){
            if (this.adListener != null) {
                this.adListener.onZjAdError(new ZjAdError(999985, "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
            }
            return;
        }
        loading = true;
        // The express view size comes from viewSize when it is given, otherwise 1080 by 1920; the
        // image size is fixed at 640 by 320.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(this.posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(this.viewSize == null?1080:this.viewSize.getWidth(), this.viewSize == null?1920:this.viewSize.getHeight())
                .setImageAcceptedSize(640, 320)
                .setAdCount(adcount)
                .build();
        adManager.adNative.loadExpressDrawFeedAd(adSlot, this);
    }

    @Override
    public void loadAd() {
        Log.d("test","ZjExpressFullVideoFeed2.loadAd=");
        this.loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        Log.d("test","ZjExpressFullVideoFeed2.loadAd(count))");
        // Ignored while a request is pending.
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
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        loading = false;
        if (null == ads || ads.isEmpty()) {return;}
        List finalAds = new ArrayList<>();
        for (TTNativeExpressAd ad:ads){
            finalAds.add(new TtExpressFeedAdWrapper(ad));

            // Each ad may interrupt video playback, and its listener is attached before render is
            // called, so render callbacks have a listener to reach.
            ad.setCanInterruptVideoPlay(true);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (adListener != null) {adListener.onADClicked();}
                }
                @Override
                public void onAdShow(View view, int type) {
                    if (adListener != null) {adListener.onAdShow();}
                }
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // Render failures use the fixed code 10000 with the SDK's message.
                    if (adListener != null) {adListener.onZjAdError(new ZjAdError(10000,msg));}
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (adListener != null) {adListener.onADExposed();}
                    // Each successful render clears the container and adds its own view, so when
                    // several ads load, the last one rendered is the one left showing.
                    viewContain.removeAllViews();
                    viewContain.addView(view);
                }
            });
            ad.render();
        }
    }}
