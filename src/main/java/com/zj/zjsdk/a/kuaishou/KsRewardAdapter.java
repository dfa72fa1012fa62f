/*
 * Loads one Kuaishou reward video ad and later shows it, translating Kuaishou's load and playback
 * callbacks into the AdapterCallbacks events. loadAd calls loadRewardAd, which stores the first ad
 * returned; showAD calls showRewardAd, which attaches the interaction listener and then plays the
 * ad. The stored rewardVideoAd is the only state the two share.
 */
package com.zj.zjsdk.a.kuaishou;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.reward.AdapterCallbacks;

import java.util.List;

public class KsRewardAdapter extends AdapterCallbacks {
	
    private KsRewardVideoAd rewardVideoAd;

	public KsRewardAdapter(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean serverSideVerify) {
		super(activity, posId, adListener, serverSideVerify);
	}
	
	/**
	 * Plays the ad only if one is stored and reports itself enabled; otherwise it reports error
	 * 999001. The listener is attached before playback so that no events are missed. The callers
	 * here always pass a null config.
	 */
	private void showRewardAd(KsVideoPlayConfig videoPlayConfig) {
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    onZjAdClick();
                    Log.d("test","ZjRewardVideoAd.onAdClicked");
                }

                @Override
                public void onPageDismiss() {
                    onZjAdClose();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // The message is only the extra code as text; for example, extra 5 gives "5".
                    onZjAdError(new ZjAdError(code, extra + ""));
                }

                @Override
                public void onVideoPlayEnd() {
                    onZjAdVideoComplete();
                }

                @Override
                public void onVideoPlayStart() {
                    onZjAdShow();
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {

                }

                @Override
                public void onRewardVerify() {
                    // A verified reward is reported with this adapter's posId.
                    onZjAdReward(posId);
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStep) {

                }
            });
            rewardVideoAd.showRewardVideoAd(getActivity(), videoPlayConfig);
            super.afterShowAd();
        }else {
			onZjAdError(new ZjAdError(999001,"暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
		}
    }
	
	/**
	 * Clears the old ad first, so a showAD call during the new request gets the no-ad error rather
	 * than the previous ad. A posId that is not numeric makes Long.parseLong throw out of this
	 * method.
	 */
	public void loadRewardAd() {
    	rewardVideoAd = null;
        KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("test","ZjRewardVideoAd.onError... i = "+code+", s = "+msg);
                ZjAdError adError = new ZjAdError(code, msg);
                onZjAdError(adError);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // Keeps only the first ad and reports both loaded and cached together. A null or
                // empty list becomes error 88888.
                if (adList != null && adList.size() > 0) {
                    rewardVideoAd = adList.get(0);
                    onZjAdLoaded(posId);
                    onZjAdVideoCached();
                } else {
                    Log.d("test","ZjRewardVideoAd.adList=null");
                    ZjAdError zjAdError = new ZjAdError(88888, "没有获取到广告内容");
                    onZjAdError(zjAdError);
                }
            }

        });
    }

	@Override
	public boolean hasShown() {
		// Always returns false.
		return false;
	}

	@Override
	public void loadAd() {
		loadRewardAd();
	}

	@Override
	public void showAD() {
		showRewardAd(null);
	}

	@Override
	public void showAD(Activity activity) {
		showRewardAd(null);
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public long getExpireTimestamp() {
		// Always returns 0.
		return 0;
	}

}
