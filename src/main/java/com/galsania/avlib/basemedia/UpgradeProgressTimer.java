/*
 * Drives an estimated firmware-upgrade progress bar while polling the device's upgrade status. Two
 * Handler tasks run once a second: progressTask raises a 0-100 percentage over 300 ticks, and
 * countdownTask counts 300 seconds down, queries status every fifth tick and reports code 7 when
 * time runs out. A query that returns update_status "2" switches to fastProgressTask, which
 * finishes the bar in 5 ms steps. stop and the stopped flag end every task.
 */
package com.galsania.avlib.basemedia;

import android.os.Handler;

import com.galsania.avlib.bean.TaskResult;
import com.galsania.avlib.bean.UpdateStatus;
import com.galsania.avlib.utils.MapBeanMapper;

@Deprecated
public class UpgradeProgressTimer {

    private int countdown = 300;
    private boolean active = true;
    private DeviceStatusApi statusRequester;
    private Handler handler = new Handler();
    private String currentStatus = "0";
    private ProgressListener progressListener;
    private boolean silentMode;
    private String updateStatus;
    private String deviceId;
    private boolean stopped;

    Runnable countdownTask = this::onCountdownTick;

    private void onCountdownTick() {
        if (stopped) {
            return;
        }
        countdown--;
        // Polling happens when the countdown reaches 295, 290 and so on, and is skipped in silent
        // mode.
        boolean shouldQuerySlow = !silentMode && countdown % 5 == 0;
        if (shouldQuerySlow && !currentStatus.equals("3")) {
            requestStatus(true);
        }
        if (!active) {
            handler.removeCallbacks(progressTask);
            handler.removeCallbacks(countdownTask);
            handler.removeMessages(0);
        }

        // When the countdown reaches 0, reposting stops and code 7 is reported through
        // reportStatus.
        if (countdown > 0 && countdown <= 300) {
            handler.postDelayed(countdownTask, 1000);
        } else {
            reportStatus(7);
        }

        if (currentStatus.equals("3")) {
            requestStatus(true);
        }
    }

    Runnable progressTask = this::onProgressTick;

    private int progressCount;

    private void onProgressTick() {
        if (stopped) {
            return;
        }
        progressCount++;
        // The float division keeps fractions: tick 150 gives 50, whereas integer division would
        // give 0 until tick 300.
        int progress = (int) ((progressCount / (float) 300) * 100);
        progressListener.onProgress(progress);
        if (countdown > 0 && countdown <= 300) {
            handler.postDelayed(progressTask, 1000);
        }
    }

    Runnable fastProgressTask = this::onFastProgressTick;

    private void onFastProgressTick() {
        if (stopped) {
            return;
        }
        progressCount++;
        int progress = (int) ((progressCount / (float) 300) * 100);
        progressListener.onProgress(progress);

        // Starting from count 150, the remaining 150 steps at 5 ms take about 0.75 seconds plus
        // handler delay.
        if (progressCount < 300) {
            handler.postDelayed(fastProgressTask, 5);
        } else {
            handler.removeCallbacks(fastProgressTask);
        }
    }

    private void requestStatus(final boolean isUpdateQuery) {
        statusRequester.checkUpgrade(deviceId, "", new CloudCommandApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Replies that arrive after stop, or after the countdown has left its range, are
                // ignored.
                if (!stopped && countdown <= 300) {
                    updateStatus = MapBeanMapper.getString(((TaskResult) result).getResultMap(), "update_status");
                    String updateStatusUpgrading = "2";
                    if (updateStatusUpgrading.equals(updateStatus) && isUpdateQuery) {
                        startFastProgress(UpgradeProgressTimer.this);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public void start(DeviceStatusApi instance, boolean isOnlineMode, String deviceId, final ProgressListener progressListener) {
        this.statusRequester = instance;
        // When true, the countdown skips its every-fifth-second status queries.
        this.silentMode = isOnlineMode;
        this.progressListener = progressListener;
        this.deviceId = deviceId;
        handler.post(progressTask);
        handler.post(countdownTask);
    }

    public void handleStatusCode(String code) {
        int status = Integer.parseInt(code);
        // Codes 3, 4 and 7 are final and go to reportStatus, 6 asks for another status query, and
        // a non-numeric code throws NumberFormatException.
        if (3 == status || 4 == status || 7 == status) {
            reportStatus(status);
            active = false;
        } else if (6 == status) {
            requestStatus(true);
        }
    }

    static void startFastProgress(UpgradeProgressTimer timer) {
        timer.handler.removeMessages(0);
        timer.handler.removeCallbacks(timer.progressTask);
        timer.handler.removeCallbacks(timer.countdownTask);
        timer.active = false;
        timer.handler.post(timer.fastProgressTask);
    }

    public void stop() {
        stopped = true;
        handler.removeMessages(0);
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(countdownTask);
        // The reset countdown would let late replies pass the countdown check, but the stopped
        // flag rejects them.
        countdown = 300;
    }

    private void reportStatus(int status) {
        handler.removeMessages(0);
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(countdownTask);

        // an end state (3, 4, or 7 on time-out) completes the progress
        if (progressListener instanceof com.galsania.avlib.basemedia.ProgressListener) {
            ((com.galsania.avlib.basemedia.ProgressListener) progressListener).onProgress(status, 100, status + "");
        }
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
