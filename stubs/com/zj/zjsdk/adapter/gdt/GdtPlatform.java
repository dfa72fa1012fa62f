// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.adapter.gdt;

import android.content.Context;
import com.zj.zjsdk.base.AdPlatform;
import org.json.JSONObject;

public class GdtPlatform extends AdPlatform {
    public GdtPlatform(Context context, JSONObject config) {
        super(context, config);
    }
}
