/*
 * Downloads one video or image into the app's media folder on a background thread, for a client
 * that has bound to the service. onBind reads the URL, name, duration and type from the binding
 * intent. The client then calls startDownload, which starts a DownloadThread that either streams
 * the URL straight to a file or hands a TS/m3u8 URL to TsToMp4FileCtrl for conversion. The
 * volatile stopped flag links the binding side and the worker: startDownload clears it, onUnbind
 * sets it, and the copy loop and converter callback read it to choose between success and deleting
 * the partial file.
 */
package com.bravavik.common.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.StringDynamicUtil;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.utils.AppFileUtils;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.utils.StringUtils;
import com.galsania.avlib.basemedia.TsToMp4FileCtrl;

import app.view.ResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadFileService extends Service {
    private String url;
    private String fileType;
    private String fileName;
    private String fileDuration;
    private DownloadThread downloadThread;
    /**
     * Starts true so that onUnbind does nothing before startDownload. It is volatile because the
     * main thread writes it while the download thread reads it.
     */
    private volatile boolean stopped = true;
    /**
     * May be null. Most paths call onStart, then onSuccess or onFail with the local path. The
     * no-network path calls only onFail, with an empty string.
     */
    private DownloadCallback callback;

    // 自定义的 Binder 类
    public class LocalBinder extends Binder {
        public LoadFileService getService() {
            return LoadFileService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // All four values come from the binding intent, so startDownload must run only after the
        // bind has delivered them.
        url = intent.getStringExtra("intent_string");
        // API 26 及以上将 http 地址换成 https
        if (Build.VERSION.SDK_INT >= 26 && !StringUtils.isEmpty(url)) {
            if (url.startsWith("http:")) {
                url = url.replace("http:", "https:");
            }
        }
        fileName = intent.getStringExtra("file_name");
        fileDuration = intent.getStringExtra("file_duration");
        fileType = intent.getStringExtra("file_type");
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding only raises the flag; the worker notices it at its next chunk or in the
        // converter result and cleans up there. A TS conversion runs outside the copy loop, so it
        // is also cancelled directly.
        if(downloadThread!=null&&!downloadThread.isInterrupted()) {
            if (!stopped) {
                stopped = true;
                if (url.contains(".ts?") || url.contains("m3u8?")) {
                    TsToMp4FileCtrl.getInstance().cancelTsToMp4();
                }
            }
        }
        return super.onUnbind(intent);
    }

    /**
     * "mp4" saves to the Movies app folder as .mp4; any other fileType is saved as .jpg in
     * Pictures.
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            // Without network it reports failure before any file is created or any Looper is
            // prepared.
            if(!NetworkUtils.isNetworkAvailable(BaseContext.instance)){
                showToast(StringDynamicUtil.INSTANCE().getResString(R.string.wifi_connect_error));
                if(callback!=null){
                    callback.onFail("");
                }
                return;
            }
            LogAppUtils.debug("TOM 下载视频URL：" + url);
            if ("mp4".equals(fileType)) {
                // Stays 0 when fileDuration is empty or not in H:M:S form, and that 0 is what the
                // converter receives.
                int fileDurationTotal = 0;
                String dirPath = android.os.Environment.DIRECTORY_MOVIES;
                String localFilePath = AppFileUtils.getAppFolderPath(dirPath) + File.separator + fileName + ".mp4";

                // A Looper is prepared and kept looping, likely so converter callbacks or toasts
                // needing a looper can run. A direct download quits it when done, so loop() returns
                // and the thread ends; a TS conversion keeps it, because TsToMp4FileCtrl's handler is
                // bound to the looper of the thread that first loaded that class.
                Looper.prepare();
                // TS and m3u8 URLs are recognised only when followed by a query string, as ".ts?"
                // or "m3u8?".
                if (url.contains(".ts?") || url.contains("m3u8?")) {
                    if (!TextUtils.isEmpty(fileDuration)) {
                        String[] splits = fileDuration.split(":");
                        if (splits != null && splits.length == 3) {
                            // For example "01:02:03" gives 1*3600 + 2*60 + 3 = 3723 seconds; each
                            // part must be numeric for parseInt.
                            fileDurationTotal = Integer.parseInt(splits[0])*60*60 + Integer.parseInt(splits[1]) * 60 + Integer.parseInt(splits[2]);
                        }
                    }
                    convertTsToMp4(fileDurationTotal, localFilePath);
                } else {
                    downloadFile(localFilePath);
                }
                // Blocks until this thread's looper is quit, which downloadFile does in its
                // finally block.
                Looper.loop();
            } else {
                String dirPath = android.os.Environment.DIRECTORY_PICTURES;
                String localFilePath = AppFileUtils.getAppFolderPath(dirPath) + File.separator + fileName + ".jpg";
                Looper.prepare();
                downloadFile(localFilePath);
                Looper.loop();
            }
        }
    }

    /**
     * Each call replaces the callback and starts a new thread, so a thread from an earlier call
     * would report to the newest callback.
     */
    public void startDownload(DownloadCallback callback) {
        this.callback = callback;
        downloadThread = new DownloadThread();
        stopped = false;
        downloadThread.start();
    }

    /**
     * Streams the URL into localFilePath, creating the file first if needed. When it completes
     * without a stop, it triggers a media scan, toasts, and calls onSuccess. When stopped, it
     * deletes the file and calls onFail. Any exception toasts a network error and calls onFail.
     */
    private void downloadFile(final String localFilePath) {
        File file = new File(localFilePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        HttpURLConnection httpUrlConnection = null;
        try {
            // this.url is the service field; the local URL object only shadows its name.
            URL url = new URL(this.url);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            if (httpUrlConnection != null) {
                if (callback != null) {
                    callback.onStart();
                }
                OutputStream outputStream = new FileOutputStream(file);
                InputStream inputStream = httpUrlConnection.getInputStream();
                int len = 0;
                byte[] buf = new byte[1024];
                // stopped is checked before each read, so a stop takes effect at the next
                // 1024-byte chunk boundary.
                while (!stopped && (len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.close();
                inputStream.close();
                // onFail is called here only when the file still exists, after deleting the
                // partial copy.
                if (stopped) {
                    if (file.exists()) {
                        file.delete();
                        if(callback!=null){
                            callback.onFail(localFilePath);
                        }
                    }
                } else {
                    // Asks the media scanner to index the saved file so it shows in gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    showToast("mp4".equals(fileType)?
                            StringDynamicUtil.INSTANCE().getResString(R.string.global_download_success_to_album) :
                            StringDynamicUtil.INSTANCE().getResString(R.string.global_screenshot_success_to_album));
                    if(callback!=null){
                        callback.onSuccess(localFilePath);
                    }
                }
            }
        } catch (Exception e) {
            showToast(StringDynamicUtil.INSTANCE().getResString(R.string.wifi_connect_error));
            if(callback!=null){
                callback.onFail(localFilePath);
            }
            e.printStackTrace();
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
            // Quitting this thread's looper lets Looper.loop() in DownloadThread.run return;
            // quitSafely still delivers messages that are already due.
            Looper myLooper = Looper.myLooper();
            if (myLooper != null) {
                myLooper.quitSafely();
            }
        }
    }

    /**
     * Passes URL, total seconds and target path to TsToMp4FileCtrl. A success while still running
     * toasts and reports the path. A success after a stop deletes the output and reports failure
     * instead.
     */
    private void convertTsToMp4(int videoTotalTime, final String localFilePath) {
        if (callback != null) {
            callback.onStart();
        } else {
            LogAppUtils.debug("mCallback：为空");
        }
        TsToMp4FileCtrl.getInstance().setTsToMp4File(url, videoTotalTime, localFilePath, new ResponseCallback<Integer>() {
            @Override
            public void success(Integer localFileIndex) {
                if (!stopped) {
                    showToast(StringDynamicUtil.INSTANCE().getResString(R.string.global_download_success_to_album));
                    // Setting stopped after success makes a later onUnbind skip cancelTsToMp4.
                    stopped = true;
                    if (callback != null) {
                        callback.onSuccess(localFilePath);
                    }
                } else {
                    File file = new File(localFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (callback != null) {
                        callback.onFail(localFilePath);
                    }
                }
            }

            @Override
            public void fail(long errorCode, String errorMsg) {
                showToast(StringDynamicUtil.INSTANCE().getResString(R.string.wifi_connect_error));
                if (callback != null) {
                    callback.onFail(localFilePath);
                }
            }
        });
    }

    public interface DownloadCallback {
        void onStart();

        void onSuccess(String path);
        void onFail(String path);
    }

    /**
     * Shows nothing itself: it broadcasts a NetEntity with task id "global_toast" carrying the
     * text, leaving display to whatever handles that task id.
     */
    private void showToast(String showTxt) {
        NetEntity mEntity = new NetEntity();
        mEntity.setTaskId("global_toast");
        mEntity.setResultString(showTxt);
        BaseContext.instance.sendBroadcast(mEntity);
    }
}
