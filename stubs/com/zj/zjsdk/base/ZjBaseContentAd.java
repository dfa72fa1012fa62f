// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAdListener;

public class ZjBaseContentAd extends PositionAd<ZjContentAdListener> {
    public ZjBaseContentAd(Activity activity, ZjContentAdListener adListener, String posId) {
        super(activity, posId, adListener, "ContentAD");
    }

    public void showAd(int containerId) {
        onNoAd();
    }

    public void hideAd() {
    }

    @Override
    protected void notifyError(ZjContentAdListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
