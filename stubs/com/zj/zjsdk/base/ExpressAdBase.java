// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;

public class ExpressAdBase extends PositionAd<ZjNativeExpressAdListener> {
    protected ViewGroup container;
    protected boolean autoPlay;
    protected ZjSize size;

    public ExpressAdBase(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, "NativeExpressAD");
        this.container = container;
    }

    public void loadAd() {
        onNoAd();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSize(ZjSize size) {
        this.size = size;
    }

    @Override
    protected void notifyError(ZjNativeExpressAdListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
