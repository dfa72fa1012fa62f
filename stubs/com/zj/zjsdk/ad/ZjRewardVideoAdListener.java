// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad;


public interface ZjRewardVideoAdListener {
    void onZjAdLoaded(String info);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdExpose();

    void onZjAdClick();

    void onZjAdVideoComplete();

    void onZjAdReward(String info);

    void onZjAdTradeId(String tradeId, String content, boolean isAward);

    void onZjAdClose();

    void onZjAdShowError(ZjAdError error);

    void onZjAdError(ZjAdError error);
}
