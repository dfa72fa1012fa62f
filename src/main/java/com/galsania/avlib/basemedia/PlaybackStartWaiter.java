/*
 * Starts playback of a file on a device and waits for a matching completion event, reporting the
 * outcome once through a ResponseCallback. startWaiting picks a random request id, starts playback
 * and registers for events. onEventMessage accepts only events whose description parses to that
 * id, and a Handler timeout reports failure if none arrives in time. stopWaiting unregisters the
 * listener and cancels the timer.
 */
package com.galsania.avlib.basemedia;

import android.os.Handler;

import com.galsania.avlib.bean.PlayType;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

import app.view.ResponseCallback;

import java.util.Random;

public class PlaybackStartWaiter implements EventDispatcher.EventListener {

    private boolean completed;
    private ResponseCallback<Integer> resultCallback;

    protected int requestId = 0;
    private boolean waiting = false;
    private int timeoutMillis = 30 * 1000;
    /**
     * Created with the constructing thread's Looper, so the timeout runs on that thread and that
     * thread needs a Looper.
     */
    private Handler handler = new Handler();

    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!completed) {
                waiting = false;
                if (resultCallback != null) {
                    resultCallback.fail(-1L, "fail");
                }
            }
        }
    };

    @Override
    public void onEventMessage(ResponseHolder messageEvent) {
        AvLogger.info("eventMessage code :" + messageEvent.getErrorCode());
        //判断收到的openid是否和openId一致，不一致不播放
        int id = 0;
        try {
            id = Integer.parseInt(messageEvent.getDescription());
        } catch (Exception e) {
            id = -1;
        }
        // A description that fails to parse becomes -1, which can never match because requestId is
        // drawn from 0 to 65534.
        if (!waiting || id != requestId) {
            return;
        }
        if (messageEvent.getErrorCode() == 13) {
            waiting = false;
            AvLogger.info("E_EVENT_CODE_PLAY_COMPLETE :" + messageEvent.getErrorCode());
            if (resultCallback != null) {
                resultCallback.success(0);
            }
            AvLibManager.getInstance().setPlayParams(requestId, PlayType.REPLAY_TYPE);
            completed = true;
            handler.removeCallbacks(timeoutTask);
        }
    }

    void startWaiting(String deviceId, int timeoutSeconds, String message, ResponseCallback<Integer> listener) {
        waiting = true;
        resultCallback = listener;
        timeoutMillis = timeoutSeconds * 1000;
        requestId = new Random().nextInt(65535);
        AvLibManager.getInstance().playFile(deviceId, requestId, message);
        EventManager.getInstance().addListener(this);
        completed = false;
        // Clearing first cancels a timeout left from an earlier wait, so a new 10-second wait gets
        // a fresh 10000 ms window.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    void stopWaiting() {
        AvLibManager.getInstance().setPlayParams(requestId, PlayType.REPLAY_TYPE);
        handler.removeCallbacksAndMessages(null);
        EventManager.getInstance().removeListener(this);
    }

}
