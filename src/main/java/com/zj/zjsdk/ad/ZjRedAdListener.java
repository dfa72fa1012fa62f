/*
 * Callbacks handed to ZjRedAd, one for each event: load, error, success, show, voice completion
 * and close.
 */
package com.zj.zjsdk.ad;

// 红包回调
public interface ZjRedAdListener {
    void onZjAdLoad();

    void onZjAdError(ZjAdError error);

    void onZjAdSuccess();

    void onZjAdShow();

    void onZjVoiceComplete();

    void onZjAdClose();
}
