package com.galsania.avlib.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Debug-switchable logger for the AV lib
 */
@Deprecated
public class AvLogger {
    /**
     * Starts false, so every log method and logException print nothing until setDebug(true) is
     * called.
     */
    private static boolean debug;
    /**
     * Not read or written by any method in this class.
     */
    private static ExecutorService executor;

    /**
     * Returns the File when it already exists or was just created; returns null when createNewFile
     * reports false.
     */
    public static File ensureFile(String path) {
        File file = new File(path);
        try {
            if (!file.exists() && !file.createNewFile()) {
                file = null;
            }
        } catch (IOException e) {
            logException(e);
            file = null;
        }
        return file;
    }

    /**
     * Print the object message
     *
     * @param data
     */
    public static void debugObject(Object data) {
        // String concatenation turns a null argument into the text "null" rather than throwing.
        debug(data + "");
    }

    /**
     * Print the string message
     *
     * @param data
     */
    public static void debug(String data) {
        logDebug("AV_LIB-D", data);
    }

    /**
     * Print the object by format
     */
    public static void debugFormat(String format, Object... data) {
        // String.format runs even when debug is off, so a bad format string throws regardless of
        // the debug flag.
        debug(String.format(format, data));
    }

    /**
     * Print the object as error message
     *
     * @param data object value
     */
    public static void errorObject(Object data) {
        error(data + "");
    }

    /**
     * Print the error message as string
     *
     * @param data string messages
     */
    public static void error(String data) {
        logError("AV_LIB-E", data);
    }

    public static void errorFormat(String format, Object... data) {
        error(String.format(format, data));
    }

    /**
     * Print the exception information
     *
     * @param exception the exception to print
     */
    public static void logException(Exception exception) {
        // Stack traces go to standard error, not to the Android log, and only in debug mode.
        if (debug && exception != null) {
            exception.printStackTrace();
        }
    }

    /**
     * Get the status which shows if is debugging.
     *
     * @return true if the application is debug, false the other
     */
    public static boolean isDebug() {
        return debug;
    }

    /**
     * Print the objects information
     *
     * @param data
     */
    public static void infoObject(Object data) {
        info(data + "");
    }

    /**
     * Print the string object
     *
     * @param data
     */
    public static void info(String data) {
        logInfo("AV_LIB-I", data);
    }

    public static void infoFormat(String format, Object... data) {
        info(String.format(format, data));
    }

    /**
     * Log the debug info, if debug mode
     *
     * @param tag
     * @param msg
     */
    public static void logDebug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    /**
     * Log the error as same as debg information
     *
     * @param tag
     * @param msg
     */
    public static void logError(String tag, String msg) {
        // Errors are suppressed like debug output when the flag is off; nothing is logged in
        // release mode.
        if (debug) {
            Log.e(tag, msg);
        }
    }

    /**
     * Log the info, if debug mode
     *
     * @param tag
     * @param msg
     */
    public static void logInfo(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    /**
     * Set the app is at debug mode or not
     */
    public static void setDebug(boolean debug) {
        // Static and unsynchronized, so one call switches logging for the whole process.
        AvLogger.debug = debug;
    }

}
