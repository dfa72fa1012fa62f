/*
 * Runs a NetSpeedCalculator on a java.util.Timer thread: after delayMillis and then every
 * periodMillis, SpeedTask asks it for the speed text and sends that String to the handler under
 * the configured what, or MSG_NET_SPEED by default. The setters return this for chaining and must
 * be called before start, which reads them when building and scheduling a fresh task. stop cancels
 * both task and timer.
 */
package com.bravavik.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norbenia.projectframe.utils.LogAppUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 实时网速监控
 */
public class NetSpeedTimer {
    private static final String LOG_TAG = "k1";
    /**
     * Marks that no custom what was set, so SpeedTask uses MSG_NET_SPEED.
     */
    private static final int DEFAULT_WHAT = -101011010;

    public static final int MSG_NET_SPEED = 101010;// msg.what

    private Timer timer;
    private SpeedTask task;
    private final Context context;
    private final NetSpeedCalculator netSpeed;
    private final Handler handler;

    private int what = DEFAULT_WHAT;
    private long delayMillis = 0;
    private long periodMillis = 1000;

    public NetSpeedTimer(Context context, NetSpeedCalculator netSpeed, Handler handler) {
        this.context = context;
        this.netSpeed = netSpeed;
        this.handler = handler;
    }

    public NetSpeedTimer setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public NetSpeedTimer setWhat(int what) {
        this.what = what;
        return this;
    }

    public NetSpeedTimer setPeriodMillis(long periodMillis) {
        this.periodMillis = periodMillis;
        return this;
    }

    public void start() {
        // A cancelled Timer or TimerTask can't be scheduled again, so start stops first and builds
        // a new pair; stop nulls both fields, so the checks below always create them.
        stop();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new SpeedTask(context, netSpeed, handler, what);
        }
        if (timer != null) {
            timer.schedule(task, delayMillis, periodMillis);
        }
    }

    public void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 任务
     */
    private static class SpeedTask extends TimerTask {
        private final Context context;
        private final NetSpeedCalculator netSpeed;
        private final Handler handler;
        private final int what;

        public SpeedTask(Context context, NetSpeedCalculator netSpeed, Handler handler, int what) {
            this.context = context;
            this.handler = handler;
            this.netSpeed = netSpeed;
            this.what = what;
        }

        @Override
        public void run() {
            // Runs on the Timer's thread; the handler delivers the message on its own looper
            // thread.
            if (netSpeed != null && handler != null) {
                LogAppUtils.logD(LOG_TAG, "NetSpeedTimer run()");
                Message msg = handler.obtainMessage();
                if (what != DEFAULT_WHAT) {
                    msg.what = what;
                } else {
                    msg.what = MSG_NET_SPEED;
                }
                msg.obj = netSpeed.getSpeedText(context.getApplicationInfo().uid);
                handler.sendMessage(msg);
            }
        }
    }
}
