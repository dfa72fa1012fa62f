// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.base.BaseSplashAd;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

/** The splash ad: without an ad configuration a fetch reports "no ad position" to the listener. */
public class ZjSplashAd extends BaseSplashAd {
    public ZjSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int loadTimeout) {
        super(activity, adListener, posId, loadTimeout);
        SdkCore.getInstance().recordPosId(posId);
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        load();
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        load();
    }

    private void load() {
        if (ZjSdkConfig.instance().getAdConfig(posId, adType) == null) {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }
}
