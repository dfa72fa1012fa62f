package com.galsania.avlib.utils;

import android.hardware.Camera;

import java.util.List;

public class CameraHelper {

    /**
     * The preview size to capture with: one the camera can also record (when it lists video
     * sizes), whose width is nearest the wanted width, and among those the one whose shape is
     * nearest the view's (width by height).
     */
    public static Camera.Size chooseSizeByWidth(List<Camera.Size> videoSizes, List<Camera.Size> previewSizes,
                                                int viewWidth, int viewHeight, int wantedWidth) {
        float ratio = viewHeight > 0 ? (float) viewWidth / viewHeight : 0;
        Camera.Size best = null;
        for (Camera.Size size : previewSizes) {
            if (videoSizes != null && !videoSizes.contains(size)) {
                continue;
            }
            if (best == null || isBetter(size, best, wantedWidth, ratio)) {
                best = size;
            }
        }
        return best != null ? best : previewSizes.get(0);
    }

    private static boolean isBetter(Camera.Size size, Camera.Size best, int wantedWidth, float ratio) {
        int gap = Math.abs(size.width - wantedWidth);
        int bestGap = Math.abs(best.width - wantedWidth);
        if (gap != bestGap) {
            return gap < bestGap;
        }
        return Math.abs((float) size.width / size.height - ratio) < Math.abs((float) best.width / best.height - ratio);
    }
}
