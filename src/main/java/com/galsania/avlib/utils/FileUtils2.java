package com.galsania.avlib.utils;

import java.io.File;

public class FileUtils2 {

    /**
     * Size in bytes of the file at path, 0 when there is none.
     */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
