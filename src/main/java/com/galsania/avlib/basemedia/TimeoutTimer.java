package com.galsania.avlib.basemedia;

import android.os.CountDownTimer;

/**
 * One-shot timeout built on CountDownTimer, started or cancelled through setStart. When it runs
 * out, type 1 fails the owner's wakeUpCallback and type 2 fails its upgradeCallback, both with
 * code -1; any other type does nothing, and ticks are ignored.
 */
class TimeoutTimer extends CountDownTimer {

    final NetApiManager owner;

    final int timeoutType;

    TimeoutTimer(NetApiManager outer, long durationMs, long intervalMs, int timeoutType) {
        super(durationMs, intervalMs);
        this.owner = outer;
        this.timeoutType = timeoutType;
    }

    /**
     * true (re)starts the time-out, false stops it.
     */
    void setStart(boolean start) {
        if (start) {
            start();
        } else {
            cancel();
        }
    }

    @Override
    public void onTick(long miliseconds) {

    }

    @Override
    public void onFinish() {
        if (timeoutType == 1) {
            owner.wakeUpCallback.fail(-1, "唤醒超时");
        } else if(timeoutType == 2) {
            owner.upgradeCallback.fail(-1, "请求超时");
        }
    }
};
