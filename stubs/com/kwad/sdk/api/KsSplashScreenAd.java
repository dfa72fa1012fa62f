// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a local AAR, not served): loads no ad;
// every load answers onError(40003, "no ad").
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** No splash ad is ever loaded, so nothing implements it here. */
public interface KsSplashScreenAd {
    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    View getView(Context context, SplashScreenAdInteractionListener listener);
}
