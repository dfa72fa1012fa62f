/*
 * Drives one legacy android.hardware.Camera. openAndPreview opens the back or front camera
 * according to frontCamera. startPreview then sets NV21 frames at 640x480, focus, flash off and
 * rotation, binds the caller's SurfaceTexture and hands each preview frame to the PreviewCallback
 * given at construction. switchCamera releases the device, flips frontCamera and runs the same
 * sequence. The camera field is null until an open succeeds and again after release, and the
 * flash, preview and release paths check for that first. Failures to open or configure are logged
 * through AvLogger, not thrown.
 */
package com.bravavik.common.utils;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import com.galsania.avlib.utils.AvLogger;

import java.util.List;

public class CameraController {
    /**
     * Fixed size requested from every camera; if the device rejects 640x480, setParameters in
     * startPreview throws and the exception is only logged, so preview does not start.
     */
    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    private Camera camera;
    private final Context context;
    private final Camera.PreviewCallback previewCallback;

    /**
     * Picks the camera openAndPreview opens, and in startPreview the focus preference and the
     * orientation formula; switchCamera flips it.
     */
    private boolean frontCamera = false;
    private int displayOrientation;
    private final boolean autoFocusEnabled = true;
    /**
     * Set once startPreview runs on the current camera, so a later call stops the running preview
     * before reconfiguring; release clears it.
     */
    private boolean previewing = false;

    /**
     * Expected to be a Surface.ROTATION_* value; read only in updateDisplayOrientation, so a
     * change applies at the next startPreview.
     */
    private int defaultRotation = 0;

    public CameraController(Context context, Camera.PreviewCallback previewCallback) {
        this.context = context;
        this.previewCallback = previewCallback;
    }

    public void setDefaultRotation(int defaultRotation) {
        this.defaultRotation = defaultRotation;
    }


    //打开或者关闭闪光灯
    public void setFlashEnabled(boolean isOpen) {
        // Has no effect before openAndPreview or after release; startPreview also forces flash
        // off, so torch must be turned on again after each open or switch.
        if (this.camera != null) {
            Camera.Parameters params = this.camera.getParameters();
            PackageManager pm = context.getPackageManager();
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            String cameraFeature = PackageManager.FEATURE_CAMERA_FLASH;
            // The mode changes only when the system lists the camera-flash feature; torch is set
            // only if the camera reports it, while off is set without checking.
            for (FeatureInfo f : features) {
                if (cameraFeature.equals(f.name)) {
                    if (isOpen) {
                        List<String> flashModes = params.getSupportedFlashModes();
                        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        }
                    } else {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }
                }
            }
            this.camera.setParameters(params);
        }
    }

    /**
     * The facing constant serves as the id, so back opens camera 0 and front camera 1; if
     * Camera.open throws, camera keeps its previous value.
     */
    private void openCamera(int cameraId) {
        try {
            this.camera = Camera.open(cameraId);
        } catch (Exception e) {
            AvLogger.logException(e);
        }
    }

    private void startPreview(SurfaceTexture surfaceTexture) {
        if ((this.camera == null)) {
            return;
        }
        // Preview must be stopped before settings such as preview size are changed.
        if (previewing) this.camera.stopPreview();
        previewing = true;

        Camera.Parameters parameters = this.camera.getParameters();
        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
        List<String> listFocusMode = parameters.getSupportedFocusModes();

        parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

        String currentFocusMode = parameters.getFocusMode();

        // Front cameras prefer fixed focus, back cameras continuous-picture focus, each falling
        // back to auto; if neither is listed, the current focus mode stays.
        if (frontCamera) {
            if (listFocusMode.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            } else if (listFocusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        } else {
            if (listFocusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (listFocusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }

        updateDisplayOrientation(frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        parameters.set("rotation", displayOrientation);
        parameters.setRotation(displayOrientation);

        // Callback, texture and parameters are attached before startPreview; an exception at any
        // step is logged and preview stays stopped while previewing is already true.
        try {
            this.camera.setPreviewCallback(this.previewCallback);
            this.camera.setPreviewTexture(surfaceTexture);
            this.camera.setParameters(parameters);
            this.camera.startPreview();
        } catch (Exception e) {
            AvLogger.logException(e);
        }
    }

    /**
     * Example: back sensor at 90 with ROTATION_90 gives (90 - 90 + 360) % 360 = 0; front sensor at
     * 270 with ROTATION_0 gives 270, then (360 - 270) % 360 = 90, the extra step compensating the
     * front camera's mirroring.
     */
    private void updateDisplayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int degrees = 0;
        // A value other than the four Surface constants leaves degrees at 0.
        switch (this.defaultRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            this.displayOrientation = (info.orientation + degrees) % 360;
            this.displayOrientation = (360 - this.displayOrientation) % 360;
        } else {
            this.displayOrientation = (info.orientation - degrees + 360) % 360;
        }
        this.camera.setDisplayOrientation(this.displayOrientation);
    }

    /**
     * The current camera is freed before the flag flips and the other one opens.
     */
    public void switchCamera(SurfaceTexture surfaceTexture) {
        release();
        frontCamera = !frontCamera;
        openAndPreview(surfaceTexture);
    }

    /**
     * Null before a successful open and after release.
     */
    public Camera getCamera() {
        return camera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void openAndPreview(SurfaceTexture surfaceTexture) {
        openCamera(frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        startPreview(surfaceTexture);
    }

    /**
     * The callback is cleared before stopping so no further frames reach it; with no open camera
     * nothing happens.
     */
    public void release() {
        if ((this.camera != null)) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
            previewing = false;
        }
    }
}
