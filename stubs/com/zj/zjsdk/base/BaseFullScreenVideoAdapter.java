// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;

public class BaseFullScreenVideoAdapter extends PositionAd<ZjFullScreenVideoAdListener> {
    public BaseFullScreenVideoAdapter(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener, "FullScreenVideoAD");
    }

    public void loadAd() {
        onNoAd();
    }

    public void showAd() {
        onNoAd();
    }

    @Override
    protected void notifyError(ZjFullScreenVideoAdListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
