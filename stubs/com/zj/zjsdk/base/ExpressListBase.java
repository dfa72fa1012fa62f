// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.ad.ZjSize;

public class ExpressListBase extends PositionAd<ZjNativeExpressAdListListener> {
    protected boolean autoPlay;
    protected ZjSize size;

    public ExpressListBase(Activity activity, String posId, ZjNativeExpressAdListListener adListener) {
        super(activity, posId, adListener, "NativeExpressAD");
    }

    public void loadAd(int count) {
        onNoAd();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSize(ZjSize size) {
        this.size = size;
    }

    @Override
    protected void notifyError(ZjNativeExpressAdListListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
