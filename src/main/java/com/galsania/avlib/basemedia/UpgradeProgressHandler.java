package com.galsania.avlib.basemedia;

import android.os.CountDownTimer;

import com.galsania.avlib.bean.UpdateStatus;

/**
 * Listens for upgrade progress. Each report cancels the given timer and builds a fresh
 * UpdateStatus for the context's device, with status "6" for progress of 100 or above and "1"
 * otherwise (so 100 gives "6" and 42 gives "1"). It publishes that status through statusReporter
 * and, if the owner's upgradeCallback is set, passes the reporter to it.
 */
class UpgradeProgressHandler implements UpgradeProgressTimer.ProgressListener {

    final UpgradeContext outerCallback;

    final CountDownTimer timer;

    final UpdateStatus deviceStatus;

    UpgradeProgressHandler(UpgradeContext outerCallback, CountDownTimer timer, UpdateStatus deviceStatus) {
        this.outerCallback = outerCallback;
        this.timer = timer;
        this.deviceStatus = deviceStatus;
    }

    @Override
    public void onProgress(int i) {
        timer.cancel();
        UpdateStatus status = new UpdateStatus();
        status.setDeviceId(outerCallback.deviceId);
        status.setUpdateStatus(i >= 100 ? "6" : "1");
        status.setProgress(i);
        outerCallback.statusReporter.publish(status);
        if (outerCallback.outer.upgradeCallback != null) {
            outerCallback.outer.upgradeCallback.onProgress(outerCallback.statusReporter);
        }
    }
}
