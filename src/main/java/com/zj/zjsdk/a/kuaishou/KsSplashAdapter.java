/*
 * Uses Kuaishou's ready-made splash screen ad. This class is both the load listener and the
 * on-screen interaction listener, and it forwards each event to the matching BaseSplashAd method.
 * fetchAdOnly and fetchAndShowIn both load through loadSplashAd. When the ad arrives it is stored,
 * and showSplashAd draws it into the inherited container unless the ad is fetch-only; in that case
 * showAd draws it later. The download tips and request-count callbacks do nothing.
 */
package com.zj.zjsdk.a.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.base.BaseSplashAd;

public class KsSplashAdapter extends BaseSplashAd implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {

	KsSplashScreenAd splashAd;
	
	public KsSplashAdapter(Activity activity, ZjSplashAdListener adListener, String posId, int maxAppNum) {
		super(activity, adListener, posId, maxAppNum);
	}

	@Override
	public void onAdClicked() {
		super.onZjAdClicked();
	}
	@Override
	public void onAdShowEnd() {
		// The end of the display counts as the countdown running out, while onSkippedAd below
		// counts as a dismissal.
		super.onZjAdTickOver();
	}
	@Override
	public void onAdShowError(int code, String message) {
		super.onZjAdError(new ZjAdError(code,message));
	}
	@Override
	public void onAdShowStart() {
		super.onZjAdShow();
	}
	@Override
	public void onDownloadTipsDialogCancel() {
		
	}
	@Override
	public void onDownloadTipsDialogDismiss() {
		
	}
	@Override
	public void onDownloadTipsDialogShow() {
		
	}
	@Override
	public void onError(int code, String message) {
		super.onZjAdError(new ZjAdError(code,message));
	}
	@Override
	public void onRequestResult(int adNumber) {}
	@Override
	public void onSkippedAd() {
		super.onZjAdDismissed();
	}
	@Override
	public void onSplashScreenAdLoad(KsSplashScreenAd kSSplashScreenAd) {
		// Stored so that a later showAd can draw it when the ad is fetch-only.
		splashAd = kSSplashScreenAd;
		super.onZjAdLoaded();
		// 如果当前设置了仅拉取，则不进行广告展现
		if (isFetchAdOnly) {
			return;
		}
		showSplashAd();
	}

	private void loadSplashAd() {
		// A posId that is not numeric makes Long.parseLong throw out of this method.
		KsScene scene = new KsScene.Builder(Long.parseLong(posId))
				.build();
		// With no load manager, error 999988 is reported instead of a request.
		if (KsAdSDK.getLoadManager() != null) {
			KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
		}else {
			super.onZjAdError(new ZjAdError(999988,"SDK初始化尚未完成！"));
		}
	}

	/**
	 * Reports error 40004 if nothing has loaded. Otherwise it replaces the container's contents
	 * with the ad view stretched to fill it; with no container, the view is created but not
	 * attached.
	 */
	private void showSplashAd() {
		if(splashAd==null){
			super.onZjAdError(new ZjAdError(40004,"广告尚未加载成功"));
			return;
		}
		View view = splashAd.getView(getActivity(), KsSplashAdapter.this);
		if(container!=null){
			container.removeAllViews();
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			container.addView(view);
		}
	}

	@Override
	public void fetchAdOnly() {
		super.fetchAdOnly();
		loadSplashAd();
	}

	@Override
	public void fetchAndShowIn(ViewGroup container) {
		super.fetchAndShowIn(container);
		loadSplashAd();
	}

	@Override
	public void showAd(ViewGroup container) {
		// The base call runs first; showSplashAd then reads the inherited container field.
		super.showAd(container);
		showSplashAd();
	}

}
