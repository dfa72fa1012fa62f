// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk, com.pangle.cn:ads-sdk-pro, not served):
// loads no ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
