/*
 * Builds file paths inside the folders AppFileUtils gives, each named by the current epoch
 * milliseconds. The video path, the screenshot folder and deletion are passed straight to
 * AppFileUtils.
 */
package com.bravavik.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * Paths of new screenshots, recordings and downloads (in the folders of AppFileUtils).
 */
public class FileUtils2 {

    public static String getDirPath(String folderName) {
        return AppFileUtils.getAppFolderPath(folderName);
    }

    public static String getNewPicturePath() {
        // The file name is the millisecond time, so two calls within the same millisecond give the
        // same path.
        return getDirPath(Environment.DIRECTORY_PICTURES) + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public static String getNewVideoPath() {
        return AppFileUtils.getNewVideoPath();
    }

    public static String getNewApkPath() {
        return getDirPath(Environment.DIRECTORY_DOWNLOADS) + File.separator + System.currentTimeMillis() + ".apk";
    }

    public static String getScreenShotsFolderPath() {
        return AppFileUtils.getScreenShotsFolderPath();
    }

    public static boolean deleteFile(String path) {
        return AppFileUtils.deleteFile(path);
    }
}
