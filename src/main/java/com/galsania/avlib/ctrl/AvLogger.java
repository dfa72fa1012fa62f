/*
 * Logs library messages to logcat and, once init has named a file, also appends them to that file
 * on a background pool. The static enabled flag gates every path. File writes also need ready and
 * executor, which only init sets, so messages logged before init reach logcat only. Pool threads
 * take the class lock while writing, so entries from concurrent writes do not interleave.
 */
package com.galsania.avlib.ctrl;

import android.util.Log;

import com.galsania.avlib.utils.DateUtils2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AvLogger {

    /**
     * Stays null when the file could not be created, so later writes to file are skipped.
     */
    private static File logFile; //日志文件
    private static boolean enabled = true; // 默认开启日志逻辑
    private static ExecutorService executor;  // 使用线程池来进行日志 
    private static boolean ready = false;

    /**
     * Package-private and reached through AvLibManager.initLogFile. It creates the file when it is
     * absent; if createNewFile reports false, the file is dropped and later file writes are
     * skipped.
     */
    static void init(String path) {
        ready = true;
        executor = Executors.newFixedThreadPool(15);
        File log = new File(path);
        try {
            if (!log.exists() && !log.createNewFile()) {
                log = null;
            }
        } catch (IOException e) {
            logException(e);
        }
        logFile = log;
    }

    /**
     * Opens the file in append mode for each entry and closes it afterwards. Holding the class
     * lock across the whole open, write and close keeps two pool threads from mixing their lines.
     * Each entry starts on a new line with a timestamp, the tag and the message, separated by two
     * spaces.
     */
    private static void writeToFile(String tag, String msg) {
        try {
            synchronized (AvLogger.class) {
                File file = logFile;
                if (file == null)
                    return;
                BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
                bw.write("\n"
                        + DateUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "  " + tag + "  " + msg);
                bw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Returns silently unless logging is enabled and init has run. Otherwise it queues the write,
     * so the calling thread never waits on disk I/O.
     */
    private static void writeAsync(final String tag, final String msg) {
        if (!enabled)
            return;
        if (!ready)
            return;
        if (executor == null) {
            return;
        }
        executor.execute(() -> writeToFile(tag, msg));
    }

    /**
     * The "" + msg step turns a null argument into the text null instead of throwing.
     */
    public static void debug(Object msg) {
        debug("" + msg);
    }

    public static void debug(String msg) {
        logDebug("AV_LIB-D", msg);
    }

    /**
     * String.format runs before the enabled check, so the arguments are formatted even when
     * logging is off.
     */
    public static void debugFormat(String format, Object... params) {
        debug(String.format(format, params));
    }

    public static void error(Object msg) {
        error("" + msg);
    }

    public static void error(String msg) {
        logError("AV_LIB-E", msg);
    }

    public static void errorFormat(String format, Object... params) {
        error(String.format(format, params));
    }

    /**
     * Prints the full stack trace to stderr but writes only e.toString() to the file, and nothing
     * goes to logcat.
     */
    public static void logException(Exception e) {
        if (!enabled || e == null)
            return;
        e.printStackTrace();
        writeAsync("Exception", e.toString());
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void info(Object msg) {
        info("" + msg);
    }

    public static void info(String msg) {
        logInfo("AV_LIB-I", msg);
    }

    public static void infoFormat(String format, Object... params) {
        info(String.format(format, params));
    }

    public static void logDebug(String tag, String msg) {
        if (!enabled)
            return;
        Log.d(tag, msg);
        writeAsync(tag, msg);
    }

    public static void logError(String tag, String msg) {
        if (!enabled)
            return;
        Log.e(tag, msg);
        writeAsync(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (!enabled)
            return;
        Log.i(tag, msg);
        writeAsync(tag, msg);
    }
}
