package com.galsania.sdlib.qr.net.util;

import com.galsania.avlib.utils.AvLogger;

/**
 * The same log switch as LogUtils (setDebug is AvLogger's).
 */
public class StmLogUtils extends AvLogger {
}
