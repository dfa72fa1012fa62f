// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base.natives;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;
import com.zj.zjsdk.base.PositionAd;

public class ZjBaseDrawFeedAd extends PositionAd<ZjNativeFullVideoFeedListener> {
    public ZjBaseDrawFeedAd(Activity activity, String posId, ZjNativeFullVideoFeedListener adListener) {
        super(activity, posId, adListener, "DrawFeedAD");
    }

    public void loadAd() {
        loadAd(1);
    }

    public void loadAd(int count) {
        onNoAd();
    }

    @Override
    protected void notifyError(ZjNativeFullVideoFeedListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
