package com.norbenia.projectframe.utils;

import com.norbenia.projectframe.base.ProjectContext;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * The app's folders (under its external files folder, or its internal one when there is none).
 */
public class FileUtils {

    /**
     * The path of the app folder of that name, made if missing.
     */
    public static String getAppFolderPath(String folderName) {
        File base = ProjectContext.appContext.getExternalFilesDir(null);
        if (base == null) {
            base = ProjectContext.appContext.getFilesDir();
        }
        File folder = new File(base, folderName);
        if (!folder.exists() && !folder.mkdirs()) {
            LogAppUtils.error("Cannot make folder " + folder);
        }
        return folder.getAbsolutePath();
    }

    /**
     * The file of that name in the app folder (the folder is made if missing, the file is not).
     */
    public static File getSdCardAppFile(String folderName, String fileName) {
        return new File(getAppFolderPath(folderName), fileName);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    LogAppUtils.error("closeIO: " + e);
                }
            }
        }
    }
}
