// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base.express;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.base.PositionAd;

import java.util.List;

public class ZjBaseExpressFullVideo extends PositionAd<ZjExpressFeedFullVideoListener> {
    protected ZjSize viewSize;

    public ZjBaseExpressFullVideo(Activity activity, String posId, ZjSize viewSize,
            ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, adListener, "ExpressFullVideoFeed");
        this.viewSize = viewSize;
    }

    public void loadAd() {
        loadAd(1);
    }

    public void loadAd(int count) {
        onNoAd();
    }

    public void onResume(List<ZjExpressFeedFullVideoAd> ads) {
    }

    @Override
    protected void notifyError(ZjExpressFeedFullVideoListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
