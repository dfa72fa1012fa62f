/*
 * Logs the external storage root and the content URI that the app's FileProvider, registered under
 * the package name plus ".provider", gives for a named file there; getUriForFile throws
 * IllegalArgumentException when the provider's configured paths do not cover that file.
 */
package com.bravavik.common.ctrl;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.norbenia.projectframe.utils.LogAppUtils;

import java.io.File;

public class ExternalFileUriLogger {
    private static final String TAG = "FileProviderCtrl";

    public static void logFileUri(Context context, String fileName) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        LogAppUtils.logD(TAG, "path: " + path);
        File file = new File(path, fileName);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        LogAppUtils.logD(TAG, "uri: " + uri.getPath());
    }
}
