/*
 * Static helpers for the legacy android.hardware.Camera API: opening a camera by facing or id,
 * choosing a size from supported lists, and building a timestamped output file path. The three
 * size pickers share one shape. A first pass over defList (or fitList when defList is null)
 * applies a specific criterion, and a fallback pass takes the fitList member whose height is
 * nearest targetHeight. Each picker returns null only when no candidate in defList is also in
 * fitList, and fitList must be non-null because contains is called on it.
 */
package com.bravavik.common.ctrl;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.norbenia.projectframe.utils.LogAppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraHelper {
    private static final String TAG = "CameraHelper";
    /**
     * Type codes accepted by createMediaFile; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    public static Camera getBackCamera() {
        return openCameraByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * 根据朝向选择打开指定摄像头（若有多个，默认返回第一个）
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)//9
    private static Camera openCameraByFacing(int facing) {
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // One CameraInfo is reused across the loop; the first camera with the requested facing is
        // opened, and null comes back when none matches, including when zero cameras are reported.
        for (int index = 0; index < cameraCount; index++) {
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == facing) {
                return Camera.open(index);
            }
        }
        return null;
    }

    public static Camera openCamera(int id) {
        return Camera.open(id);
    }

    public static Camera getFrontCamera() {
        return openCameraByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static Camera.Size getOptimalSizeByRatioAndHeight(List<Camera.Size> defList, List<Camera.Size> fitList, int targetWidth, int targetHeight, int targetWidth2) {
        // The target is fixed at 4:3; exact double equality holds for sizes whose width over
        // height is exactly 4/3, such as 640x480 or 1440x1080, because both sides round the same
        // quotient.
        double targetRatio = 4.0 / 3;
        Camera.Size optimalSize = null;
        if (defList == null) {
            defList = fitList;
        }
        double minDiff = Double.MAX_VALUE;
        double ratio;
        for (Camera.Size size : defList) {
            LogAppUtils.logD(TAG, "Support width: " + size.width + "  height: " + size.height);
            ratio = (double) size.width / size.height;
            // Example: targetHeight 500, targetWidth2 1000, with 640x480 and 960x720 in fitList;
            // 640x480 wins with a height gap of 20 against 220, while 1280x960 is skipped because
            // 1280 is not under 1000. Strict < keeps the earlier of two equally close sizes.
            if (ratio == targetRatio && Math.abs(size.height - targetHeight) < minDiff && fitList.contains(size) && size.width < targetWidth2) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        // The fallback ignores ratio and width and picks the fitList member whose height is
        // nearest targetHeight.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : defList) {
                LogAppUtils.logD(TAG, "size width: " + size.width + "  height: " + size.height);
                if (Math.abs(size.height - targetHeight) < minDiff && fitList.contains(size)) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    public static Camera.Size getOptimalSizeByRatio(List<Camera.Size> defList, List<Camera.Size> fitList, int targetWidth, int targetHeight) {
        // Example: 1920x1080 gives a ratio of about 1.778; 1280x720 matches it within the 0.1
        // tolerance, while 640x480, at 1.333, does not.
        double targetRatio = (double) targetWidth / targetHeight;
        Camera.Size optimalSize = null;
        if (defList == null) {
            defList = fitList;
        }
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : defList) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) <= 0.1d && Math.abs(size.height - targetHeight) < minDiff && fitList.contains(size)) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : defList) {
                LogAppUtils.logD(TAG, "size width: " + size.width + "  height: " + size.height);
                if (Math.abs(size.height - targetHeight) < minDiff && fitList.contains(size)) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    public static Camera.Size getOptimalSizeByWidth(List<Camera.Size> defList, List<Camera.Size> fitList, int targetWidth, int targetHeight, int targetWidth2) {
        LogAppUtils.logE(TAG, "W: " + targetWidth + "  h: " + targetHeight);
        Camera.Size optimalSize = null;
        if (defList == null) {
            defList = fitList;
        }
        double minDiff = Double.MAX_VALUE;
        double minWidthDiff = Double.MAX_VALUE;
        for (Camera.Size size : defList) {
            LogAppUtils.logD(TAG, "size width: " + size.width + "  height: " + size.height);
            // Picks the widest size not above targetWidth2; with targetWidth2 1280 and widths 640,
            // 1280 and 1920, 1280 wins with a gap of 0 and 1920 is excluded. Height plays no part
            // in this pass.
            if(size.width <= targetWidth2 && Math.abs(size.width - targetWidth2) < minWidthDiff && fitList.contains(size)){
                optimalSize = size;
                minWidthDiff = Math.abs(size.width - targetWidth2);
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : defList) {
                LogAppUtils.logD(TAG, "size width: " + size.width + "  height: " + size.height);
                if (Math.abs(size.height - targetHeight) < minDiff && fitList.contains(size)) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }

    public static File createMediaFile(Context context, int type) {
        File mediaFile;
        // Returns null when external storage is not mounted, when the directory cannot be created,
        // or when type is neither image nor video.
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return null;
        } else {
            // Images and videos both go into the app's own Movies directory under its external
            // files.
            File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath());
            if (!storageDir.exists() && !storageDir.mkdirs()) {
                Log.d("CameraSample", "failed to create directory");
                return null;
            } else {
                // The timestamp has one-second resolution, so two calls of the same type within
                // the same second yield the same path.
                String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)).format(new Date());
                if (type == MEDIA_TYPE_IMAGE) {
                    mediaFile = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                } else {
                    if (type != MEDIA_TYPE_VIDEO) {
                        return null;
                    }

                    mediaFile = new File(storageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
                }

                // Only a path is built; the file itself is not created here.
                return mediaFile;
            }
        }
    }
}
