/*
 * Picks one concrete ad handler from the adType string and forwards load and show calls to it, so
 * the bridge can treat every ad kind through one BaseAd reference. The handler is chosen once in
 * the constructor and is never replaced afterwards.
 */
package com.zj.zjsdk.js;

import android.app.Activity;

public class AdDispatcher extends BaseAd {

    /**
     * Stays null when adType matches none of the three strings, which makes loadAd and showAd do
     * nothing.
     */
    BaseAd  delegate ;

    public AdDispatcher(Activity activity, String adId, String adType, AdEventListener listener) {
        super(activity, adId, adType, listener);

        // adType must not be null, since equals is called on it; matching is exact and
        // case-sensitive, and the strings are used as they stand.
        if (adType.equals("rewardVideo"))
        {
            delegate = new RewardVideoAdHandler(activity,adId,listener);
        }else if (adType.equals("InterstitialAd"))
        {
            delegate = new InterstitialAdHandler(activity,adId,listener);
        }else if (adType.equals("VoliceRedAD"))
        {
            delegate = new RedAdHandler(activity,adId,listener);

        }


    }

    public AdDispatcher(Activity activity, String adId, String userId, String rewardName, int rewardAmount,String adType, AdEventListener listener) {
        super(activity, adId, adType, listener);

        if (adType.equals("rewardVideo"))
        {
            delegate = new RewardVideoAdHandler(activity,adId,userId,rewardName,rewardAmount,listener);
        }else if (adType.equals("InterstitialAd"))
        {
            delegate = new InterstitialAdHandler(activity,adId,listener);
        }else if (adType.equals("VoliceRedAD"))
        {
            delegate = new RedAdHandler(activity,adId,userId,listener);

        }
    }

    @Override
    public void loadAd()
    {
        if (delegate != null)
            delegate.loadAd();
    }


    @Override
    public void showAd()
    {
        if (delegate != null)
            delegate.showAd();
    }
}
