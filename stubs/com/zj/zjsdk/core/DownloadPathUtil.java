// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.core;

import android.content.Context;

import java.io.File;

/** The folder downloads go to: the app's external download folder, else its cache. */
public final class DownloadPathUtil {
    private DownloadPathUtil() {
    }

    public static String getDownloadPath(Context context) {
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = context.getCacheDir();
        return dir.getPath();
    }
}
