// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;

/** A splash ad: fetched (and shown in a container) or only fetched, then shown. */
public class BaseSplashAd extends PositionAd<ZjSplashAdListener> {
    protected final int loadTimeout;
    protected ViewGroup container;
    protected boolean isFetchAdOnly;

    public BaseSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int loadTimeout) {
        super(activity, posId, adListener, "SplashAD");
        this.loadTimeout = loadTimeout;
    }

    public void fetchAdOnly() {
        isFetchAdOnly = true;
    }

    public void fetchAndShowIn(ViewGroup container) {
        isFetchAdOnly = false;
        this.container = container;
    }

    public void showAd(ViewGroup container) {
        this.container = container;
    }

    protected void onZjAdLoaded() {
        if (adListener != null) adListener.onZjAdLoaded();
    }

    protected void onZjAdShow() {
        if (adListener != null) adListener.onZjAdShow();
    }

    protected void onZjAdClicked() {
        if (adListener != null) adListener.onZjAdClicked();
    }

    protected void onZjAdTickOver() {
        if (adListener != null) adListener.onZjAdTickOver();
    }

    protected void onZjAdDismissed() {
        if (adListener != null) adListener.onZjAdDismissed();
    }

    @Override
    protected void notifyError(ZjSplashAdListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
