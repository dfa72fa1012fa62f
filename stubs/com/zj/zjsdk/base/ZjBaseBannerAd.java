// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;

public class ZjBaseBannerAd extends PositionAd<ZjBannerAdListener> {
    protected ViewGroup bannerContainer;

    public ZjBaseBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener, "BannerAD");
    }

    public void loadAD() {
        onNoAd();
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public void setRefresh(int seconds) {
    }

    @Override
    protected void notifyError(ZjBannerAdListener listener, ZjAdError error) {
        listener.onZjAdError(error);
    }
}
