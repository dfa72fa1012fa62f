// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a local AAR, not served): loads no ad;
// every load answers onError(40003, "no ad").
package com.kwad.sdk.api;

import android.app.Activity;

/** No reward video is ever loaded, so nothing implements it here. */
public interface KsRewardVideoAd {
    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();

        void onVideoSkipToEnd(long playDuration);

        void onRewardStepVerify(int taskType, int currentTaskStep);
    }

    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);
}
