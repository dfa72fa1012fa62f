// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.base.PositionAd;

public class ZjBaseExpressFeedAd extends PositionAd<ZjExpressFullVideoFeedListener> {
    protected ZjSize viewSize;
    protected ViewGroup viewContain;

    public ZjBaseExpressFeedAd(Activity activity, String posId, ZjSize viewSize,
            ZjExpressFullVideoFeedListener adListener) {
        super(activity, posId, adListener, "ExpressFullVideoFeed");
        this.viewSize = viewSize;
    }

    public void loadAd() {
        loadAd(1);
    }

    public void loadAd(int count) {
        onNoAd();
    }

    public void onResume() {
    }

    @Override
    protected void notifyError(ZjExpressFullVideoFeedListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
