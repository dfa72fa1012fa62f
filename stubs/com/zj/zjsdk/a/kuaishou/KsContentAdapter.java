// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.a.kuaishou;

import android.app.Activity;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.base.ZjBaseContentAd;

public class KsContentAdapter extends ZjBaseContentAd {
    public KsContentAdapter(Activity activity, ZjContentAdListener adListener, String posId) {
        super(activity, adListener, posId);
    }
}
