package com.galsania.sdlib.qr.net.util;

import com.galsania.avlib.utils.AvLogger;

/**
 * The set-up library's log, under the SDK's switch (setDebug, debug are AvLogger's).
 */
public class LogUtils extends AvLogger {

    public static void i(String msg) {
        info(msg);
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }
}
