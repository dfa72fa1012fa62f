// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk;

public interface ZjH5ContentListener {
    void onGameExit(ZjUser user);

    void onIntegralExpend(ZjUser user, int expend);

    void onIntegralNotEnough(ZjUser user, int remain);

    void onFinishTasks(ZjUser user, int integral);

    void onZjAdLoaded(String adId);

    void onZjAdClick();

    void onZjAdReward(ZjUser user, int integral);

    void onZjAdReward(String adId);

    void onZjAdTradeId(String tradeId);

    void onZjUserBehavior(String behavior);
}
