// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.adapter.reward;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import java.lang.ref.WeakReference;

/**
 * Base of the reward-video adapters; AdapterListener is how an adapter tells the dispatching ad
 * that its platform failed, so the next one is tried.
 */
public abstract class AdapterCallbacks {
    public interface AdapterListener {
        void onAdLoadFail(String unionId, String platform, ZjAdError adError);
    }

    private final WeakReference<Activity> activity;
    protected String posId;
    protected ZjRewardVideoAdListener adListener;
    protected boolean serverSideVerify;
    protected String userId;
    public AdapterListener adapterListener;
    public boolean isAdLoading;

    protected AdapterCallbacks(Activity activity, String posId, ZjRewardVideoAdListener adListener,
            boolean serverSideVerify) {
        this.activity = new WeakReference<>(activity);
        this.posId = posId;
        this.adListener = adListener;
        this.serverSideVerify = serverSideVerify;
    }

    protected Activity getActivity() {
        return activity.get();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public abstract void loadAd();

    public abstract void showAD();

    public abstract void showAD(Activity activity);

    public abstract boolean hasShown();

    public abstract long getExpireTimestamp();

    public abstract void destroy();

    protected void afterShowAd() {
    }

    protected void onZjAdLoaded(String info) {
        isAdLoading = false;
        if (adListener != null) adListener.onZjAdLoaded(info);
    }

    protected void onZjAdVideoCached() {
        if (adListener != null) adListener.onZjAdVideoCached();
    }

    protected void onZjAdShow() {
        if (adListener != null) adListener.onZjAdShow();
    }

    protected void onZjAdClick() {
        if (adListener != null) adListener.onZjAdClick();
    }

    protected void onZjAdVideoComplete() {
        if (adListener != null) adListener.onZjAdVideoComplete();
    }

    protected void onZjAdReward(String info) {
        if (adListener != null) adListener.onZjAdReward(info);
    }

    protected void onZjAdClose() {
        if (adListener != null) adListener.onZjAdClose();
    }

    protected void onZjAdError(ZjAdError error) {
        isAdLoading = false;
        if (adListener != null) adListener.onZjAdError(error);
    }
}
