package com.norbenia.projectframe.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared worker thread: prepared once, runs posted tasks in order, destroyed when done with.
 */
public class BackgroundThread {
    private static HandlerThread thread;
    private static Handler handler;

    public static synchronized void prepareThread() {
        if (thread == null) {
            thread = new HandlerThread("BackgroundThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * Runs the task on the thread; dropped when the thread is not prepared.
     */
    public static synchronized void post(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    public static synchronized void destroyThread() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
