// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.adapter.ks;

import android.app.Activity;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.base.express.ZjBaseExpressFullVideo;

public class KuaishouExpressFullVideoAdapter extends ZjBaseExpressFullVideo {
    public KuaishouExpressFullVideoAdapter(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, viewSize, adListener);
    }
}
