// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk, com.pangle.cn:ads-sdk-pro, not served):
// loads no ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Pangle's TTNativeExpressAd also has getExpressAdView and destroy, absent here.
 */
public interface TTNativeExpressAd {
    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    void render();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);
}
