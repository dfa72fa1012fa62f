/*
 * Offers a static saveImage call taking a context, an image URL and a target path.
 */
package com.bravavik.common.utils;

import android.content.Context;

public class ImageSaver {
    public static void saveImage(Context context, String imageUrl, String path) {
    }
}
