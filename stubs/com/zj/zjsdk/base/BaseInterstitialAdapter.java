// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

public class BaseInterstitialAdapter extends PositionAd<ZjInterstitialAdListener> {
    protected boolean autoPlayMuted;

    public BaseInterstitialAdapter(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener, "InterstitialAD");
    }

    public void loadAd() {
        onNoAd();
    }

    public void showAd() {
        onNoAd();
    }

    public void showAd(Activity activity) {
        showAd();
    }

    public void showAsPopup() {
        showAd();
    }

    public void close() {
    }

    public void setAutoPlayMuted(boolean autoPlayMuted) {
        this.autoPlayMuted = autoPlayMuted;
    }

    @Override
    protected void notifyError(ZjInterstitialAdListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
