/*
 * Offers three shared executors: main-thread posting, one background thread running tasks in
 * submission order, and a three-thread pool running tasks concurrently; each lambda and Runnable
 * method pair forwards to the same executor.
 */
package com.bravavik.common.ctrl

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object TaskExecutors {

    val mainExecutor: Executor = MainThreadExecutor()
    val serialExecutor: Executor = Executors.newSingleThreadExecutor()
    /**
     * At most three pool tasks run at once; extra ones wait in an unbounded queue.
     */
    val poolExecutor: Executor = Executors.newFixedThreadPool(3)

    private class MainThreadExecutor : Executor {
        // post queues the task even when called on the main thread, so it never runs inline.
        private val mainHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mainHandler.post(command)
        }
    }

    /**
     * 在单个后台线程顺序执行任务
     */
    fun executeSerial(r: () -> Unit) {
        serialExecutor.execute { r() }
    }
    fun executeSerialTask(r: Runnable) {
        serialExecutor.execute(r)
    }

    /**
     * 执行UI任务
     */
    fun executeOnMain(r: () -> Unit) {
        mainExecutor.execute { r() }
    }
    fun executeOnMainTask(r: Runnable) {
        mainExecutor.execute(r)
    }

    /**
     * 在线程池中执行后台任务（多线程执行）
     */
    fun executeOnPool(r: () -> Unit) {
        poolExecutor.execute { r() }
    }
    fun executeOnPoolTask(r: Runnable) {
        poolExecutor.execute(r)
    }
}
