/*
 * Adapts one TT draw-feed ad to the ZjNativeFullVideoFeedAd interface. Getters and setters
 * delegate to the wrapped ad, and return null or do nothing when it is null.
 * registerViewForInteraction saves the caller's listener and registers this wrapper with the SDK.
 * SDK click and show callbacks then arrive here and are passed on with the wrapper, not the SDK
 * ad, as the ad argument.
 */
package com.zj.zjsdk.tt.drawfeed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;

import java.util.List;

public class TtDrawFeedAdWrapper implements TTNativeAd.AdInteractionListener, ZjNativeFullVideoFeedAd {
    /**
     * Set by registerViewForInteraction; SDK callbacks that arrive before that are dropped.
     */
    ZjNativeFullVideoFeedAd.InteractionListener interactionListener;
    /**
     * Saved by setFeedVideoListener; the SDK bridge uses the captured listener parameter rather
     * than this field.
     */
    ZjNativeFullVideoFeedAd.FeedVideoListener feedVideoListener;
    private TTDrawFeedAd drawFeedAd;

    /**
     * Package-private; within this package, TtDrawFeedAdLoader creates one for each loaded ad.
     */
    TtDrawFeedAdWrapper(TTDrawFeedAd drawFeedAd) {
        this.drawFeedAd = drawFeedAd;
    }

    @Override
    public View getAdView() {
        return drawFeedAd != null ? drawFeedAd.getAdView() : null;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container,
                                           @NonNull List<View> clickViews,
                                           @Nullable List<View> creativeViews, InteractionListener listener) {
        this.interactionListener = listener;
        if(this.drawFeedAd!=null)this.drawFeedAd.registerViewForInteraction(container, clickViews, creativeViews, this);
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        if(this.drawFeedAd!=null)this.drawFeedAd.setCanInterruptVideoPlay(canInterruptVideoPlay);
    }

    @Override
    public void setPauseIcon(Bitmap icon, int iconSize) {
        if(this.drawFeedAd!=null)this.drawFeedAd.setPauseIcon(icon, iconSize);
    }

    @Override
    public void setFeedVideoListener(ZjNativeFullVideoFeedAd.FeedVideoListener listener) {
        this.feedVideoListener = listener;
        // Bridges the SDK's draw-video click and retry callbacks to the given listener; with a
        // null listener the bridge is still installed and ignores events.
        if(this.drawFeedAd!=null)this.drawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
            @Override
            public void onClick() {
                if(null!=listener){listener.onClick();}
            }

            @Override
            public void onClickRetry() {if(null!=listener){listener.onClickRetry();}}
        });
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
        if(this.drawFeedAd!=null)this.drawFeedAd.setActivityForDownloadApp(activity);
    }

    @Override
    public String getTitle() {
        return drawFeedAd != null ? drawFeedAd.getTitle() : null;
    }

    @Override
    public String getButtonText() {
        return drawFeedAd != null ? drawFeedAd.getButtonText() : null;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        // Passes this wrapper on, so the caller receives its own ad type.
        if(null!=interactionListener){interactionListener.onAdClicked(view,this);}
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if(null!=interactionListener){interactionListener.onAdCreativeClick(view,this);}
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if(null!=interactionListener){interactionListener.onAdShow(this);}
    }
}
