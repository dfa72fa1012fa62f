// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.platform.gdt;

import android.app.Activity;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.base.ExpressListBase;

public class GdtListAdapter extends ExpressListBase {
    public GdtListAdapter(Activity activity, String posId, ZjNativeExpressAdListListener adListener) {
        super(activity, posId, adListener);
    }
}
