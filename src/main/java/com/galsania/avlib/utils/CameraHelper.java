package com.galsania.avlib.utils;

import android.hardware.Camera;

import java.util.List;

public class CameraHelper {

    /**
     * The preview size, among those the camera can also record (when it lists video sizes), whose
     * aspect is nearest to the view's (viewWidth x viewHeight) and whose width is nearest to
     * targetWidth.
     */
    public static Camera.Size chooseSizeByWidth(List<Camera.Size> videoSizes, List<Camera.Size> previewSizes,
                                                int viewWidth, int viewHeight, int targetWidth) {
        double aspect = viewHeight == 0 ? 0 : (double) viewWidth / viewHeight;
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : previewSizes) {
            if (videoSizes != null && !videoSizes.contains(size)) {
                continue;
            }
            double score = Math.abs((double) size.width / size.height - aspect) * 1000 + Math.abs(size.width - targetWidth);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best != null ? best : previewSizes.get(0);
    }
}
