// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.adapter.tt;

import android.app.Activity;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.base.BaseFullScreenVideoAdapter;

public class TtFullScreenVideoAdapter extends BaseFullScreenVideoAdapter {
    public TtFullScreenVideoAdapter(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
    }
}
