/*
 * Measures download speed once: start records a baseline of received kilobytes and its time, then
 * posts sample 2000 ms later, which sends one message with what 100 and the kb/s as an Integer.
 */
package com.bravavik.common.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

public class NetSpeedReporter {
    private final Context context;
    private final Handler handler;

    private long lastRxKilobytes = 0;
    private long lastSampleTime = 0;

    public NetSpeedReporter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 0 when per-uid counting is unsupported, else the device-wide received total divided by 1024.
     */
    private long readRxKilobytes() {
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED
                ? 0
                : (TrafficStats.getTotalRxBytes() / 1024);
    }

    private void sample() {
        sendSpeed();
    }


    private void sendSpeed() {
        // Example: 3000 KB more after 2000 ms gives 3000 * 1000 / 2000 = 1500 kb/s; integer
        // division drops any fraction.
        long rxKilobytes = readRxKilobytes();
        long nowTime = System.currentTimeMillis();
        // 当前网速 kb/s
        int curSpeed = (int) ((rxKilobytes - lastRxKilobytes) * 1000 / (nowTime - lastSampleTime));
        long speed = ((rxKilobytes - lastRxKilobytes) * 1000) % (nowTime - lastSampleTime);
        lastSampleTime = nowTime;
        lastRxKilobytes = rxKilobytes;

        Message msg = handler.obtainMessage();
        msg.what = 100; //消息(一个整型值)
        msg.obj = curSpeed; //消息(一个任意对象)
        handler.sendMessage(msg); // 向Handler发送消息
    }

    public void start() {
        lastRxKilobytes = readRxKilobytes();
        lastSampleTime = System.currentTimeMillis();
        handler.postDelayed(() -> sample(), 2000);
    }
}
