/*
 * Gives the process one lazily started background HandlerThread for running posted Runnables in
 * order. postTask and postDelayedTask start it on demand. stopShared quits it and clears the
 * handler, so the next post starts a new thread. removeTask does nothing when no thread is
 * running.
 */
package com.bravavik.common.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * 单例工作线程类
 */
public class SharedWorkerThread extends HandlerThread {
    private static SharedWorkerThread sThread;
    private static Handler sHandler;

    public SharedWorkerThread() {
        super("ThreadName", Process.THREAD_PRIORITY_DEFAULT);
    }

    public static synchronized void stopShared() {
        if (sThread != null) {
            sThread.quit();
            sThread = null;
            sHandler = null;
        }
    }

    public static synchronized void postTask(final Runnable runnable) {
        ensureStarted();
        sHandler.post(runnable);
    }

    public static synchronized void postDelayedTask(final Runnable runnable, long nDelay) {
        ensureStarted();
        sHandler.postDelayed(runnable, nDelay);
    }

    public static synchronized void ensureStarted() {
        if (sThread == null) {
            synchronized (SharedWorkerThread.class) {
                if (sThread == null) {
                    sThread = new SharedWorkerThread();
                    sThread.start();
                    // getLooper waits until the new thread's looper exists, so the handler is
                    // usable at once.
                    sHandler = new Handler(sThread.getLooper());
                }
            }
        }
    }

    public static void removeTask(final Runnable runnable) {
        if (sHandler != null && runnable != null) {
            sHandler.removeCallbacks(runnable);
        }
    }
}
