// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk, com.pangle.cn:ads-sdk-pro, not served):
// loads no ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Extends TTNativeAd directly, where Pangle's TTDrawFeedAd extends TTFeedAd.
 */
public interface TTDrawFeedAd extends TTNativeAd {
    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }

    View getAdView();

    String getTitle();

    String getButtonText();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener);

    void setActivityForDownloadApp(Activity activity);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setDrawVideoListener(DrawVideoListener listener);

    void setPauseIcon(Bitmap icon, int iconSize);
}
