// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.platform.tt;

import android.app.Activity;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.base.ExpressListBase;

public class TtListAdapter extends ExpressListBase {
    public TtListAdapter(Activity activity, String posId, ZjNativeExpressAdListListener adListener) {
        super(activity, posId, adListener);
    }
}
