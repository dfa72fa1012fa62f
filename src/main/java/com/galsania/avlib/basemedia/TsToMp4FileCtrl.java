/*
 * Runs one playFile task for a device under a random task id and turns the event stream into a
 * single callback. It reports success when an event with code 13 carries that id in its
 * description, and failure with -1 if none arrives within the given number of seconds. The
 * singleton tracks one task at a time: a new call replaces the previous callback, id and timeout.
 */
package com.galsania.avlib.basemedia;

import android.os.Handler;

import com.galsania.avlib.bean.PlayType;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

import app.view.ResponseCallback;

import java.util.Random;

@Deprecated
public class TsToMp4FileCtrl implements EventDispatcher.EventListener {
    private static final TsToMp4FileCtrl instance = new TsToMp4FileCtrl();
    protected int taskId = 0;
    private boolean waitingForResult = false;
    private boolean completed;
    private int timeoutMs = 30 * 1000;
    private ResponseCallback<Integer> callback;

    private TsToMp4FileCtrl() {

    }

    public static TsToMp4FileCtrl getInstance() {
        return instance;
    }

    public void setTsToMp4File(String deviceId, int duration, String ts, ResponseCallback<Integer> callback) {
        waitingForResult = true;
        this.callback = callback;
        // duration is in seconds, so 30 gives a 30000 ms timeout.
        timeoutMs = duration * 1000;
        // The id falls in 0 to 65534; events are matched by parsing their description as this
        // number.
        taskId = new Random().nextInt(0xFFFF);
        // The listener is added on every call and is removed only by cancelTsToMp4. It is added,
        // and the timeout set, before the request goes, so that a quick completion is not missed.
        EventManager.getInstance().addListener(this);
        completed = false;
        // Drops the previous call's pending timeout so that only this task's timeout can fire.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(timeoutTask, timeoutMs);
        AvLibManager.getInstance().playFile(deviceId, taskId, ts);
    }

    public void cancelTsToMp4() {
        AvLibManager.getInstance().setPlayParams(taskId, PlayType.REPLAY_TYPE);
        handler.removeCallbacksAndMessages(null);
        EventManager.getInstance().removeListener(this);
    }

    @Override
    public void onEventMessage(ResponseHolder eventMessage) {

        AvLogger.info("eventMessage code :" + eventMessage.getErrorCode());
        // This local variable shadows the field; the comparison below uses this.taskId.
        int taskId = 0;

        try {
            String description = eventMessage.getDescription();
            // an unparsable description matches no task
            taskId = -1;
            taskId = Integer.parseInt(description);
        } catch (Exception e) {
        }

        if (waitingForResult && taskId == this.taskId) {
            // Other codes for the matching task are ignored and leave the timeout running.
            if (eventMessage.getErrorCode() == 13) {
                waitingForResult = false;
                AvLogger.info("E_EVENT_CODE_PLAY_COMPLETE :" + eventMessage.getErrorCode());
                if (callback != null) {
                    callback.success(0);
                }
                AvLibManager.getInstance().setPlayParams(this.taskId, PlayType.REPLAY_TYPE);
                completed = true;
                handler.removeCallbacks(timeoutTask);
            }
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, because the
     * singleton is created then; timeoutTask runs on that thread.
     */
    private Handler handler = new Handler();

    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // completed blocks a failure report after a success; cancelTsToMp4 removes the pending
            // task altogether.
            if (!completed) {
                if (callback != null) {
                    callback.fail(-1, "fail");
                }
            }
        }
    };
}
