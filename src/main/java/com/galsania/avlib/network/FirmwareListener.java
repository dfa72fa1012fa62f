package com.galsania.avlib.network;

import com.galsania.avlib.bean.UpdateStatus;

import app.view.ResponseCallback;

import device.monitor.FirmwareUpdateTracker;

/**
 * Passes the progress and status of a firmware upgrade, as FirmwareUpdateTracker follows it, to
 * the caller of queryDeviceList.
 */
class FirmwareListener implements FirmwareUpdateTracker.UpdateListener {
    private final ResponseCallback<UpdateStatus> callback;

    FirmwareListener(ResponseCallback<UpdateStatus> callback) {
        this.callback = callback;
    }

    @Override
    public void onStatusChanged(int status) {
        UpdateStatus updateStatus = new UpdateStatus();
        updateStatus.setUpdateStatus(status + "");
        if (callback != null) {
            callback.success(updateStatus);
        }
    }

    @Override
    public void onProgress(int progress) {
        UpdateStatus updateStatus = new UpdateStatus();
        // the same codes as the device reports: 1 upgrading, 6 done
        updateStatus.setUpdateStatus(progress >= 100 ? "6" : "1");
        updateStatus.setProgress(progress);
        if (callback != null) {
            callback.success(updateStatus);
        }
    }
}
