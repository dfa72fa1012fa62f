// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.adapter.mtg;

import android.app.Activity;
import android.view.ViewGroup;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.base.ZjBaseBannerAd;

public class MtgBannerAdapter extends ZjBaseBannerAd {
    public MtgBannerAdapter(Activity activity, String posId, String unitId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener);
    }

    public MtgBannerAdapter(Activity activity, String posId, String unitId, ZjBannerAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener);
        setBannerContainer(container);
    }
}
