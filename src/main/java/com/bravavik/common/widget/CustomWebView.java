/*
 * Wraps a WebView with JavaScript and DOM storage on, and turns its client callbacks into calls on
 * one optional listener: page start, progress, title, and a finish reported as success or failure
 * depending on whether the main frame failed. A file request from the page is held as a pending
 * callback while the listener opens the camera or gallery; the screen then answers through
 * uploadImgFromSysPhotos or uploadImgFromCamera, or cancels with resetCallBack. The setters store
 * device details that page script reads through the "android" object, and the page can close the
 * activity registered with the listener.
 */
package com.bravavik.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;

/**
 * The app's web page view (help, store, cloud and TF pages). It tells the screen about loading
 * and titles, lets the page pick a picture from the gallery or the camera (the screen opens them
 * and hands the result back), and offers the page the device it is about through the "android"
 * object.
 */
public class CustomWebView extends WebView {

    public interface WebViewListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinishedSuccess(WebView view, String url);

        void onPageFinishedFail(WebView view, String url);

        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);

        void callSystemPhoto();

        void callSystemCamera();
    }

    private Activity activity;
    private WebViewListener listener;
    private ValueCallback<Uri[]> fileCallback;
    /**
     * Set when the main frame fails between onPageStarted and onPageFinished; it picks which
     * finish callback runs.
     */
    private boolean loadFailed;
    /**
     * Both type and id start as empty strings, so the page reads "" until the setters run.
     */
    private String deviceId = "";
    private String deviceType = "";
    private int pageType;
    private boolean isSetWiFi;
    private boolean infoMsg;
    private CameraDevice2 camera;

    public CustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Page script reaches the Bridge methods through this name, e.g. android.getDeviceId().
        addJavascriptInterface(new Bridge(), "android");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared at every start so one failed load does not mark the next one as failed.
                loadFailed = false;
                if (listener != null) {
                    listener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images are ignored; only the page itself
                // counts.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The flag recorded by onReceivedError, not this call, decides which finish
                // callback the listener gets.
                if (listener == null) {
                    return;
                }
                if (loadFailed) {
                    listener.onPageFinishedFail(view, url);
                } else {
                    listener.onPageFinishedSuccess(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Without a listener nothing can open a picker, so returning false leaves the
                // request unhandled and the callback is not kept.
                if (listener == null) {
                    return false;
                }
                // An earlier request still waiting is answered with null first, because only one
                // callback is held at a time.
                resetCallBack();
                fileCallback = callback;
                if (params.isCaptureEnabled()) {
                    listener.callSystemCamera();
                } else {
                    listener.callSystemPhoto();
                }
                // True tells the WebView that fileCallback will be answered later by one of the
                // upload methods or resetCallBack.
                return true;
            }
        });
    }

    /**
     * The screen the page belongs to (closed by the page's closePage) and its listener (may be
     * null).
     */
    public void setOnWebViewListener(Activity activity, WebViewListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(DeviceType deviceType) {
        // A null type is stored as "", which lets Bridge.getDeviceType fall back to the camera's
        // type.
        this.deviceType = deviceType == null ? "" : deviceType.getDeviceTAG();
    }

    public void setCamera(CameraDevice2 camera) {
        this.camera = camera;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setIsSetWiFi(boolean isSetWiFi) {
        this.isSetWiFi = isSetWiFi;
    }

    /**
     * Whether the user has used the free trial (the service pages show it).
     */
    public void setInfoMsg(boolean infoMsg) {
        this.infoMsg = infoMsg;
    }

    /**
     * The gallery's answer to the page's file chooser.
     */
    public void uploadImgFromSysPhotos(int resultCode, Intent data) {
        if (fileCallback == null) {
            return;
        }
        // A cancelled pick, a missing intent or a missing data URI all send null, which the page
        // sees as no file chosen.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared after answering because each callback takes only one answer.
        fileCallback = null;
    }

    public void uploadImgFromCamera(Uri uri) {
        if (fileCallback != null) {
            // Same delivery as the gallery path; a null uri ends the choice with nothing picked.
            fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            fileCallback = null;
        }
    }

    /**
     * Ends a pending file choice with nothing chosen.
     */
    public void resetCallBack() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    /**
     * The picture at the path scaled down to at most 1280 pixels a side.
     */
    public Bitmap compressBitmap(String path, Context context) {
        // The first decode only reads the size, so no pixels are loaded while the scale is chosen.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side divided by it is at most 1280: a 4000 x 3000
        // picture tries 1 and 2 and stops at 4, decoding to about 1000 x 750.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * What the page can ask the app.
     */
    private class Bridge {
        /**
         * Bridge methods are called by the page's script on a WebView thread, not the UI thread.
         */
        @JavascriptInterface
        public String getDeviceId() {
            return deviceId;
        }

        @JavascriptInterface
        public String getDeviceType() {
            // The camera's type is used only when setDeviceType left the type empty; a set type
            // always wins.
            return camera != null && camera.getDeviceType() != null && deviceType.isEmpty()
                    ? camera.getDeviceType().getDeviceTAG() : deviceType;
        }

        @JavascriptInterface
        public int getPageType() {
            return pageType;
        }

        @JavascriptInterface
        public boolean isSetWiFi() {
            return isSetWiFi;
        }

        @JavascriptInterface
        public boolean isTried() {
            return infoMsg;
        }

        @JavascriptInterface
        public void closePage() {
            // finish is posted to the UI thread because this runs on the script thread; with no
            // registered activity the call does nothing.
            if (activity != null) {
                activity.runOnUiThread(activity::finish);
            }
        }
    }
}
