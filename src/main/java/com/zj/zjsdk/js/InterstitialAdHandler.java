/*
 * Wraps an interstitial ad from the SDK and relays each of its callbacks to the listener as a
 * named event. The ad object is created in the constructor with this handler as its listener, so
 * loadAd and showAd only forward to it.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

public class InterstitialAdHandler extends BaseAd implements ZjInterstitialAdListener {
    ZjInterstitialAd interstitialAd;

    InterstitialAdHandler(Activity activity, String adId, AdEventListener listener) {
        super(activity, adId, listener);
        interstitialAd = new ZjInterstitialAd(activity, adId, this);

    }

    @Override
    public void onZjAdClicked() {
        dispatchEvent("onZjAdClicked", "");
    }

    @Override
    public void onZjAdClosed() {
        Log.i("ZjJSAdInterstitial", "onZjAdClosed");
        // The page receives "onZjAdClosed" here, while the reward video handler sends
        // "onZjAdClose".
        dispatchEvent("onZjAdClosed", "");
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        // The payload is the error message, not the code.
        dispatchEvent("onZjAdError", error.getErrorMsg());
    }

    @Override
    public void onZjAdLoaded() {
        dispatchEvent("onZjAdLoaded", "");
    }

    @Override
    public void onZjAdShow() {
        dispatchEvent("onZjAdShow", "");
    }

    @Override
    public void loadAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void showAd() {
        // Any exception thrown while showing is logged and swallowed, so no error event reaches
        // the page for it.
        try {
            if (interstitialAd != null) {
                interstitialAd.showAd();
            }
        } catch (Exception e) {
            Log.i("ZjJSAdInterstitial", e.getMessage());
        }

    }
}
