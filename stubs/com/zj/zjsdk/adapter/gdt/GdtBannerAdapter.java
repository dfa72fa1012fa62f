// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.adapter.gdt;

import android.app.Activity;
import android.view.ViewGroup;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.base.ZjBaseBannerAd;

public class GdtBannerAdapter extends ZjBaseBannerAd {
    public GdtBannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener);
    }

    public GdtBannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener);
        setBannerContainer(container);
    }
}
