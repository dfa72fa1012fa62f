/*
 * Decodes an image file at a reduced sample size, writes it back out as a JPEG in the app's avatar
 * folder and returns the new path. If any step throws, it returns an empty string instead. It also
 * passes avatar display on to ImageLoader, using one resource for every default image.
 */
package com.bravavik.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norbenia.projectframe.utils.BitmapUtils;
import com.norbenia.projectframe.utils.FileUtils;
import com.bravavik.common.R;

import java.io.File;
import java.io.FileInputStream;

/**
 * 图片压缩工具类
 */

public class ImageCompressor {
    /**
     * 压缩图片并保存到 avatar 目录
     *
     * @param context
     * @param srcFile
     * @return 压缩后的图片路径，失败时返回空字符串
     */
    public static String compressAvatarImage(Context context, String srcFile) {
        // Declared outside the try so that finally can reach it, including when the constructor
        // throws and it is still null.
        FileInputStream fis = null;
        try {
            // 1. 使用 FileDescriptor 读取原始文件
            // 按采样尺寸解码，避免一次性将整个大图加载进内存
            fis = new FileInputStream(srcFile);
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromDescriptor(fis.getFD(), 600, 800);

            // 2. 生成 JPEG 图片
            String desFile = FileUtils.getAppFolderPath("avatar") + File.separator + System.currentTimeMillis() + ".jpeg";
            // The file is named after the current millisecond count, so two calls in the same
            // millisecond target the same path. Quality 100 is the highest JPEG setting.
            return BitmapUtils.compressAndGenImage(bitmap, desFile, 100);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A missing source file, a failed decode and a failed write all end here, so callers
            // can only tell failure by the empty string.
            return "";
        } finally {
            // 关闭输入流
            FileUtils.closeIO(fis);
        }
    }

    /**
     * 压缩图片并保存到 avatar 目录
     *
     * @param srcFile
     * @return 压缩后的图片路径，失败时返回空字符串
     */
    public static String compressImage(String srcFile) {
        FileInputStream fis = null;
        try {
            // 1. 使用 FileDescriptor 读取原始文件
            // 按采样尺寸解码，避免一次性将整个大图加载进内存
            fis = new FileInputStream(srcFile);
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromDescriptor(fis.getFD(), 600, 800);

            // 2. 生成 JPEG 图片
            String desFile = FileUtils.getAppFolderPath("avatar") + File.separator + System.currentTimeMillis() + ".jpeg";
            return BitmapUtils.compressAndGenImage(bitmap, desFile, 100);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        } finally {
            // 关闭输入流
            FileUtils.closeIO(fis);
        }
    }

    // 通用加载方法
    private static void loadImageWithDefaults(Context context,
                                              String miniUrl,
                                              ImageView imageView,
                                              int defaultResId,
                                              int defaultAvatarResId) {
        // The avatar resource becomes the placeholder and the other resource becomes both the
        // error and the null-URL image. The request then goes through loadImageWithResources to
        // loadImage.
        ImageLoader.loadImageWithPlaceholderAndError(imageView, miniUrl, defaultAvatarResId, defaultResId);
    }

    /**
     * 加载头像
     *
     * @param context
     * @param miniUrl
     * @param imageView
     */
    public static void loadAvatar(Context context, String miniUrl, ImageView imageView) {
        // The same resource is passed in both roles, so loading, a failed load and a null URL all
        // look the same.
        loadImageWithDefaults(context, miniUrl, imageView, R.color.color_dddddd, R.color.color_dddddd);
    }
}
