// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk, com.pangle.cn:ads-sdk-pro, not served):
// loads no ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Declares only the draw-feed loaders; Pangle's TTAdNative also loads other ad kinds.
 */
public interface TTAdNative {
    interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener);

    void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener);
}
