// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.adapter.reward.AdapterCallbacks;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

/** The reward-video ad: without an ad configuration every load reports "no ad position". */
public class ZjRewardVideoAd extends AdapterCallbacks {
    private String rewardName;
    private int rewardAmount;
    private boolean shown;

    public ZjRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener) {
        super(activity, posId, adListener, false);
        SdkCore.getInstance().recordPosId(posId);
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    @Override
    public void loadAd() {
        if (ZjSdkConfig.instance().getAdConfig(posId, "RewardVideoAD") == null) {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void showAD() {
        onZjAdError(new ZjAdError(999001, "no ad loaded"));
    }

    @Override
    public void showAD(Activity activity) {
        showAD();
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void destroy() {
    }
}
