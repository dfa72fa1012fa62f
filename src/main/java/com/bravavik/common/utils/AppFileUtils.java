package com.bravavik.common.utils;

import android.os.Environment;

import com.bravavik.common.bean.VideoBean;
import com.norbenia.projectframe.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's picture, video and screenshot folders and the media files in them.
 */
public class AppFileUtils {

    public static String getAppFolderPath(String folderName) {
        return FileUtils.getAppFolderPath(folderName);
    }

    public static boolean deleteFile(String path) {
        return path != null && FileUtils.deleteFile(path);
    }

    /**
     * The folder of the last frames of the devices' live views (one subfolder per device).
     */
    public static String getScreenShotsFolderPath() {
        return getAppFolderPath("ScreenShots");
    }

    public static String getNewVideoPath() {
        return getAppFolderPath(Environment.DIRECTORY_MOVIES) + File.separator + System.currentTimeMillis() + ".mp4";
    }

    /**
     * The files of the folder whose names end with one of the suffixes, newest first; modifyTime
     * is the day ("yyyy-MM-dd"), which the lists group by.
     */
    public static List<VideoBean> getVideoBeans(String folderPath, String... suffixes) {
        List<VideoBean> beans = new ArrayList<>();
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return beans;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (File file : files) {
            if (!file.isFile() || !hasSuffix(file.getName(), suffixes)) {
                continue;
            }
            VideoBean bean = new VideoBean();
            bean.setPhotoId(file.lastModified());
            bean.setPhotoName(file.getName());
            bean.setPhotoPath(file.getAbsolutePath());
            bean.setLastTime(file.lastModified());
            bean.setModifyTime(day.format(new Date(file.lastModified())));
            beans.add(bean);
        }
        Collections.sort(beans);
        return beans;
    }

    private static boolean hasSuffix(String name, String[] suffixes) {
        for (String suffix : suffixes) {
            if (name.toLowerCase(Locale.US).endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
