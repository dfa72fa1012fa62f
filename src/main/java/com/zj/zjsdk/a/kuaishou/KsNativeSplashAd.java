/*
 * Loads one Kuaishou native ad for a splash slot, draws it into a host view with a skip button,
 * and reports events through the base splash class. fetchAdOnly and fetchAndShowIn both go through
 * loadAndShow to requestNativeAd; the loaded ad comes back in onNativeAdLoad and goes to
 * handleLoadedAd. Drawing is always inflateSplashView, then updateMaterialVisibility, then
 * bindAdContent. handleLoadedAd runs these right away unless the ad is fetch-only; otherwise
 * showAd runs them later. The ad, the host view, the inflated child views and the countdown are
 * fields shared by all these steps.
 */
package com.zj.zjsdk.a.kuaishou;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.base.BaseSplashAd;
import com.zj.zjsdk.utils.CountDownHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class KsNativeSplashAd extends BaseSplashAd implements KsLoadManager.NativeAdListener {
    protected static final int STATE_IDLE = 0, STATE_LOADED = 1, STATE_SHOWING = 1;

    protected NativeUnifiedAD unifiedAd;
    protected KsNativeAd ksNativeAd;

    /**
     * 当前状态
     */
    protected boolean adStarted;
    /**
     * Host view that receives the inflated splash layout and is hidden when the user skips.
     * loadAndShow sets it only for a non-null argument; showAd always sets it.
     */
    ViewGroup splashContainer;

    ZjNativeAdContainer adContainer;
    TextView skipButton;
    ImageView imageAd;
    ZjMediaView mediaView;

    /**
     * 视频声音
     */
    boolean soundEnabled = false;


    /**
     * 广告请求参数
     */
    KsScene scene;
    /**
     * 跳过倒计时
     */
    CountDownHelper countDown;
    /**
     * Countdown length in seconds. It is multiplied by 1000 because the countdown works in
     * milliseconds, so 5 becomes 5000 ms with 1000 ms ticks.
     */
    int skipSeconds = 5;

    public KsNativeSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int loadTimeout) {
        super(activity, adListener, posId, loadTimeout);

        createScene();

    }

    /**
     * Shows the skip button, makes it clickable, and starts a one-second timer kept in countDown
     * so that skip or cancel can stop it. When the timer ends, an image ad finishes through
     * onZjAdTickOver; a video ad ends later through onVideoPlayComplete instead.
     */
    private void startCountDown(long time, boolean isVideo) {
        skipButton.setVisibility(View.VISIBLE);
        setSkipClickListener();
        (countDown = new CountDownHelper(time, 1000) {

            @Override
            public void onFinish() {
                skipButton.setText("跳过");
                if (!isVideo) onZjAdTickOver();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("main","millisUntilFinished=="+millisUntilFinished);
                // Integer division drops the fraction, so 4300 ms left shows as "跳过 4s".
                skipButton.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }
        }).start();

    }

    private void bindClickView(ViewGroup clickView, KsNativeAd nativeAd) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(clickView);
        nativeAd.registerViewForInteraction(clickView, clickViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadDetailDialogClickListener) {
                return false;
            }

            @Override
            public void onAdShow(KsNativeAd ad) {

            }

            @Override
            public void onAdClicked(View view, KsNativeAd ad) {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    /**
     * Stores the ad first so that showAd can draw it later. The loaded callback fires before the
     * fetch-only check, so fetch-only callers are still told about the load.
     */
    private void handleLoadedAd(KsNativeAd nativeAd) {
        this.ksNativeAd = nativeAd;

        // 广告已经加载成功
        onZjAdLoaded();

        // 如果当前设置了仅拉取广告，则不显示开屏广告
        if (isFetchAdOnly) {
            return;
        }

        // The order matters: the next two calls use the view fields that inflateSplashView
        // assigns.
        inflateSplashView(splashContainer);
        updateMaterialVisibility(ksNativeAd);
        bindAdContent(ksNativeAd);
    }

    /**
     * Inflates with no parent and then replaces everything in the given container. It assigns the
     * adContainer, imageAd, skipButton and mediaView fields that the later steps depend on.
     */
    private void inflateSplashView(ViewGroup zjKsAdContainer) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zj_ks_ad_splash_view, null);
        // 定义控件

        // 视频容器
        adContainer = view.findViewById(R.id.zj_ks_nativeAdContainer);

        // 大图
        imageAd = view.findViewById(R.id.zj_ks_image_ad);

        // 跳过按钮
        skipButton = view.findViewById(R.id.zj_ks_button_skip);

        // 视频图层
        mediaView = view.findViewById(R.id.zj_ks_ad_mediaView);

        zjKsAdContainer.removeAllViews();
        zjKsAdContainer.addView(view);
    }

    private void updateMaterialVisibility(KsNativeAd nativeAd) {
        // Per the branch comments, 2 is a large image and 1 is a video. Any other type leaves
        // visibility unchanged and starts no countdown.
        int materialType = nativeAd.getMaterialType();
        if (materialType == 2) {
            // 大图
            imageAd.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            // An image ad starts the countdown as soon as it is drawn; a video ad waits for
            // onVideoPlayStart.
            startCountDown(skipSeconds * 1000, false);
        } else if (materialType == 1) {
            // 视频
            imageAd.setVisibility(View.GONE);
            // mediaView stays hidden for video too, because bindAdContent puts the video view
            // directly into adContainer.
            mediaView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the inner view of adContainer for interaction, with adContainer as the click
     * target, and forwards show and click events to the base class. It then places either the
     * video view or the first image.
     */
    private void bindAdContent(KsNativeAd nativeAd) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(adContainer);
        nativeAd.registerViewForInteraction(adContainer.getContainer(), clickViewList,
                new KsNativeAd.AdInteractionListener() {
                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadDetailDialogClickListener) {
                        return false;
                    }

                    @Override
                    public void onAdShow(KsNativeAd ad) {
                        onZjAdShow();
                    }

                    @Override
                    public void onAdClicked(View view, KsNativeAd ad) {
                        onZjAdClicked();

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });

        if (nativeAd.getMaterialType() == 1) {
            nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    startCountDown(skipSeconds * 1000, true);
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // The message joins both codes, so code 3 with extra 7 becomes "error.3:7".
                    onZjAdError(new ZjAdError(code, "error." + code + ":" + extra));
                }

                @Override
                public void onVideoPlayComplete() {
                    // Video ads end when playback completes, because their countdown does not end
                    // them.
                    onZjAdTickOver();
                }
            });
            KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(soundEnabled)
                    .dataFlowAutoStart(false)
                    .build();
            View view = nativeAd.getVideoView(getActivity(), config);
            // The view is added only if it has no parent, because Android rejects adding a child
            // that is already attached elsewhere.
            if (view != null && view.getParent() == null) {
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        } else {
            // Only the first image is used, and only when it reports itself valid; it is loaded
            // into imageAd through the xUtils image binder.
            if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                KsImage image = nativeAd.getImageList().get(0);
                if (image != null && image.isValid()) {
                    x.image().bind(imageAd, image.getImageUrl());
                }
            }
        }
    }

    /**
     * On skip, hides the host, the ad and the button, stops the timer, drops the ad reference, and
     * then reports dismissal. The button only gets this handler from startCountDown, so for a
     * video it works only after playback starts.
     */
    private void setSkipClickListener() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashContainer.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                skipButton.setVisibility(View.GONE);
                skipButton.setText("");
                if (countDown != null) {
                    countDown.cancel();
                }
                if (ksNativeAd != null) {
                    ksNativeAd = null;
                }
                onZjAdDismissed();
            }
        });
    }

    protected void createScene() {
        Log.d("ks","nativead.posId=="+posId);
        try {

            // Asks for a single ad; onNativeAdLoad uses only the first. If posId is not numeric,
            // the exception is swallowed and scene stays null.
            scene = new KsScene.Builder(Long.parseLong(posId)).adNum(1).build();
            scene.setAdNum(1);
        } catch (Exception e) {
            // 广告位ID无法解析时不创建请求参数
        }
    }

    /**
     * adStarted is set here and never reset in this class, so each instance makes at most one
     * request. A null container keeps the host view that was set earlier.
     */
    public void loadAndShow(ViewGroup container) {
        // 如果当前正在加载广告或者已经显示过广告，则不重新加载
        if (adStarted) {
            return;
        }

        if (null != container) {
            this.splashContainer = container;
        }

        adStarted = true;
        // Stops any countdown left from an earlier display before a new request starts.
        if (countDown != null) {
            countDown.cancel();
        }

        // 执行广告的请求逻辑
        requestNativeAd();
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        // Loads with no container; handleLoadedAd then sees the fetch-only state and skips
        // drawing.
        loadAndShow(null);
    }

    @Override
    public void fetchAndShowIn(final ViewGroup container) {
        super.fetchAndShowIn(container);

        // 直接请求广告并展示
        loadAndShow(container);
    }

    protected void requestNativeAd() {

        KsAdSDK.getLoadManager().loadNativeAd(scene, KsNativeSplashAd.this);

    }

    public void release() {

    }

    @Override
    public void onError(int code, String msg) {
        onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        // Only the first ad is used. A null or empty list is ignored, and no listener call is
        // made.
        if (list != null && list.size() > 0) {
            KsNativeAd nativeAd = list.get(0);
            handleLoadedAd(nativeAd);
        }
    }

    public void cancelCountDown() {
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * Draws the ad that was loaded earlier. A load must have succeeded first, because the drawing
     * steps read ksNativeAd.
     */
    @Override
    public void showAd(ViewGroup container) {
        this.splashContainer = container;
        inflateSplashView(container);
        updateMaterialVisibility(ksNativeAd);
        bindAdContent(ksNativeAd);
    }

}
