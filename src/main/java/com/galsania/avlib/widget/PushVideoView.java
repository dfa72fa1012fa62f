/*
 * Camera preview view that shows a front or back camera on its own surface texture and sends each
 * preview frame to one device over P2P while pushing is on. setPushDeviceId sets the device and
 * registers a media-event listener. The preview opens once the texture is available and canPreview
 * is set, and that step chooses previewSize. openPushData then asks for the push stream, and the
 * device's event 12324 turns pushing on, so onPreviewFrame starts sending. closePush stops
 * sending, and a destroyed texture releases the camera.
 */
package com.galsania.avlib.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;

import api.AvlibSdk;

import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.utils.CameraHelper;

import java.io.IOException;
import java.util.List;

public class PushVideoView extends TextureView implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {

    private Camera camera;
    private String deviceId;
    private boolean canPreview;
    /**
     * Defaults to the front camera. It is read when the camera opens and is sent with every open
     * and frame call, so changing it while pushing changes the flag on later frames.
     */
    private boolean front = true;
    private Camera.Size previewSize;
    /**
     * Set only by the listener from setPushDeviceId and cleared by closePush; while it is false,
     * preview frames are dropped.
     */
    private boolean pushing;
    /**
     * Display rotation in degrees from openPreview, kept in 0..359 by the modulo steps.
     */
    private int orientation;
    private EventDispatcher.EventListener pushListener;

    public PushVideoView(Context context) {
        super(context);
        initView();
    }

    public PushVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PushVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public void closePush() {
        // Closes the push video for this device on channel 0 over P2P before frames stop being
        // sent.
        AvLibManager.getInstance().closePushVideo(deviceId, 0, StreamProtocol.P2P);
        pushing = false;
    }

    public boolean isFront() {
        return front;
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (pushing) {
            // Uses the previewSize chosen in openPreview and the same fixed values as
            // openPushData, sending the whole buffer as one frame.
            AvLibManager.getInstance().sendStreamData(front, deviceId, 0, StreamProtocol.P2P, previewSize.width, previewSize.height, 15, 300, data, data.length);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Without canPreview the texture stays empty until openPreview is called. openPreview
        // needs the texture to exist because it reads getSurfaceTexture.
        if (canPreview) {
            openPreview();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets TextureView release the SurfaceTexture itself; the camera is
        // released first.
        releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void openPreview() {
        int mFace = (front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // stays null when no camera with the wanted facing exists
        Camera openedCamera = null;
        // Picks the first camera whose facing matches, and break stops after one open.
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == mFace) {
                openedCamera = Camera.open(i);
                break;
            }
        }
        camera = openedCamera;
        if (camera == null) {
            AvLogger.logError("PushVideoView", "no camera with the wanted facing");
            return;
        }

        int beFace = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // degrees stays 0, so the result comes from the sensor orientation alone. A front sensor
        // at 270 gives (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90. A back sensor at 90
        // gives (90 - 0 + 360) % 360 = 90.
        int degrees = 0;

        // 计算预览角度
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(beFace, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            orientation = (info.orientation + degrees) % 360;
            orientation = (360 - orientation) % 360;
            // compensate the mirror
        } else { // back-facing
            orientation = (info.orientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(orientation);

        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> videoPreviewSizes = parameters.getSupportedVideoSizes();
        // previewSize is set only here, after a camera has opened, and is then used by
        // onPreviewFrame and openPushData.
        previewSize = CameraHelper.chooseSizeByWidth(videoPreviewSizes, supportedPreviewSizes, this.getMeasuredHeight(), this.getMeasuredWidth(), 640);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        AvLogger.logError("PushVideoView", "width: " + previewSize.width + "  height: " + previewSize.height);
        if (!front && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            // Continuous video focus is set only on a back camera that supports it.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        // Failures are only logged; the camera stays open and is still freed later by
        // releaseCamera.
        try {
            camera.setParameters(parameters);
            camera.setPreviewCallback(this);
            camera.setPreviewTexture(this.getSurfaceTexture());
            camera.startPreview();
        } catch (RuntimeException runtimeException) {
            AvLogger.logError("PushVideoView", "setParameters failed  " + runtimeException.getMessage());
        } catch (IOException e) {
            AvLogger.logError("PushVideoView", "Surface texture is unavailable or unsuitable " + e.getMessage());
        }
        camera.getParameters().setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    public void openPushData() {
        // Starts the stream only when not already pushing and a camera gave a preview size; pushing
        // becomes true only after the device confirms with event 12324.
        if (!pushing && previewSize != null)
            AvLibManager.getInstance().openPushVideo(front, deviceId, 0, StreamProtocol.P2P, previewSize.width, previewSize.height, 15, 300);
    }

    public void releaseCamera() {
        // A null camera is skipped, so repeated calls do nothing.
        if (camera != null) {
            camera.lock();
            camera.stopPreview();
            // Clearing the callback before release stops frames reaching onPreviewFrame from a
            // released camera. Nulling the field afterwards lets openPreview open a camera again.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }


    /**
     * Only read when the surface texture becomes available; setting it never opens a preview by
     * itself.
     */
    public void setCanPreview(boolean canPreview) {
        this.canPreview = canPreview;
    }

    public void setPushDeviceId(String deviceId, boolean canPreview) {
        this.deviceId = deviceId;
        this.canPreview = canPreview;
        // Replaces an earlier call's listener; a detached view drops it and takes it back when
        // attached again.
        AvlibSdk.getP2pApi().removeMediaEventCallBack(pushListener);
        pushListener = new EventDispatcher.EventListener() {
            @Override
            public void onEventMessage(ResponseHolder responseHolder) {
                // deviceId here is the method parameter captured by the listener, which shadows
                // the field, so only events whose message equals that id count.
                if (deviceId.equals(responseHolder.getMessage())) {
                    if (responseHolder.getErrorCode() == 12324) {
                        AvLogger.info("E_EVENT_CODE_OPEN_PUSH_STREAM");
                        pushing = true;
                    }
                }
            }
        };
        AvlibSdk.getP2pApi().addMediaEventCallBack(pushListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pushListener != null) AvlibSdk.getP2pApi().addMediaEventCallBack(pushListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pushListener != null) AvlibSdk.getP2pApi().removeMediaEventCallBack(pushListener);
        super.onDetachedFromWindow();
    }

    private void initView() {
        // The view is its own texture listener, so texture availability and destruction drive
        // openPreview and releaseCamera.
        this.setSurfaceTextureListener(this);
    }

    /**
     * Takes effect on the next openPreview; an already open camera is left as it is.
     */
    public void isFront(boolean front) {
        this.front = front;
    }
}
