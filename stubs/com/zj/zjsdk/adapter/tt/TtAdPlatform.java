// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.adapter.tt;

import android.content.Context;
import com.zj.zjsdk.base.AdPlatform;
import org.json.JSONObject;

public class TtAdPlatform extends AdPlatform {
    public TtAdPlatform(Context context, JSONObject config) {
        super(context, config);
    }
}
