// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.adapter.gdt.express;

import android.app.Activity;
import android.view.ViewGroup;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.base.express.ZjBaseExpressFeedAd;

public class GdtFeedFullVideoAdapter extends ZjBaseExpressFeedAd {
    public GdtFeedFullVideoAdapter(Activity activity, String posId, ZjExpressFullVideoFeedListener adListener, ViewGroup container) {
        super(activity, posId, null, adListener);
        viewContain = container;
    }
}
