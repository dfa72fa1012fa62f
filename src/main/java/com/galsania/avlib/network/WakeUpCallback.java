package com.galsania.avlib.network;

import app.view.ResponseCallback;

import device.monitor.WakeUpHelper;

/**
 * Reports the end of a wake-up (device online, or the helper's error) to the caller of
 * queryCount.
 */
class WakeUpCallback implements WakeUpHelper.WakeUpCallback {
    private final ResponseCallback<Integer> callback;

    WakeUpCallback(ResponseCallback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public void onWakeUp() {
        if (callback != null) {
            callback.success(1);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.fail(code, msg);
        }
    }
}
