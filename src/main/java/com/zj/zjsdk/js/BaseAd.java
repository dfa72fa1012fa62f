/*
 * Base for the ad handlers: it holds the activity, ad id and listener, offers empty load and show
 * methods, and routes events to the listener.
 */
package com.zj.zjsdk.js;

import android.app.Activity;

public abstract class BaseAd {
    protected AdEventListener listener;
    protected String adId;
    protected Activity activity;
    protected String adType;

    /**
     * Leaves adType null; the handlers use this form, so only AdDispatcher carries a type.
     */
    BaseAd(Activity activity, String adId, AdEventListener listener)
    {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    BaseAd(Activity activity, String adId,String adType, AdEventListener listener)
    {
        this.activity = activity;
        this.adId = adId;
        this.adType = adType;
        this.listener = listener;
    }

    public void loadAd()
    {

    }
    public void showAd()
    {

    }

    /**
     * Drops the event without notice when no listener was given.
     */
    protected void dispatchEvent(String event,String params)
    {
        if (listener != null)
            listener.eventCallBack(event,params);
    }

}
