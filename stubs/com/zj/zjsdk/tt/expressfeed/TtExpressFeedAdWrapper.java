// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.tt.expressfeed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

/** A Pangle express ad as the SDK's feed ad. */
public class TtExpressFeedAdWrapper implements ZjExpressFeedFullVideoAd {
    final TTNativeExpressAd ad;

    public TtExpressFeedAdWrapper(TTNativeExpressAd ad) {
        this.ad = ad;
    }
}
