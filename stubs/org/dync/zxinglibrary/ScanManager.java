// Stand-in for the dync QR scanner's ScanManager (org.dync.zxinglibrary, not served): shows the
// camera preview on the SurfaceView, decodes preview frames (or a photo) with the served zxing
// core and reports through ScanListener.
package org.dync.zxinglibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.dync.zxinglibrary.view.ViewfinderView;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ScanManager implements SurfaceHolder.Callback {
    /** Scan mode 1: QR codes only; any other mode: every format zxing reads. */
    public static final int MODE_QR = 1;

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final ScanListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Map<DecodeHintType, Object> photoHints;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Camera camera;
    private boolean surfaceReady;
    private boolean scanning;
    private boolean flashOn;
    private boolean vibrate;
    private long delay;

    public ScanManager(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView,
            int mode, ScanListener listener) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (mode == MODE_QR) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        // a photo may be a saved picture of a code: clean, so read as a pure code where the finder misses it
        photoHints = new EnumMap<>(hints);
        photoHints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
    }

    /** The stand-in has no beep sound; vibrate makes the phone vibrate on a result. */
    public void init(boolean beep, boolean vibrate) {
        this.vibrate = vibrate;
        surfaceView.getHolder().addCallback(this);
        listener.initFinish();
    }

    public void startScan() {
        scanning = true;
        resume();
    }

    public void resume() {
        if (camera == null && surfaceReady) {
            try {
                camera = Camera.open();
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.setDisplayOrientation(90);
                camera.startPreview();
                requestFrame();
            } catch (Exception e) {
                camera = null;
                listener.scanError(e);
            }
        }
    }

    public void pause() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            flashOn = false;
        }
    }

    public void release() {
        scanning = false;
        pause();
        surfaceView.getHolder().removeCallback(this);
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void restartScan() {
        main.postDelayed(() -> {
            scanning = true;
            requestFrame();
        }, delay);
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void switchLight(boolean open) {
        if (camera == null) return;
        try {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            flashOn = open;
        } catch (RuntimeException e) {
            flashOn = false;
        }
    }

    /** Decodes the code in the photo at photoPath. */
    public void scanningImage(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            listener.scanError(new Exception("photo url is null!"));
            return;
        }
        new Thread(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
            if (bitmap == null) {
                main.post(() -> listener.scanError(new Exception("photo can not be read")));
                return;
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            decode(new RGBLuminanceSource(w, h, pixels), bitmap);
        }).start();
    }

    private void requestFrame() {
        if (camera != null && scanning) {
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                new Thread(() -> decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false), null)).start();
            });
        }
    }

    private void decode(LuminanceSource source, Bitmap bitmap) {
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            result = bitmap == null ? null : readPure(source);
        } finally {
            reader.reset();
        }
        final Result found = result;
        main.post(() -> {
            if (found != null) {
                scanning = false;
                if (vibrate) {
                    Vibrator v = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
                    if (v != null) v.vibrate(200);
                }
                listener.scanResult(found, bitmap);
            } else if (bitmap != null) {
                listener.scanError(new Exception("no code found in the photo"));
            } else {
                requestFrame();
            }
        });
    }

    private Result readPure(LuminanceSource source) {
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), photoHints);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (scanning) resume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        pause();
    }
}
