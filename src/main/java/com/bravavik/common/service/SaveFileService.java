/*
 * Copies a finished media file into the device's shared media store without blocking the caller.
 * Callers use the static start method with a path and a type code. On Android O and later the
 * service starts in the foreground. onHandleIntent checks the extras and hands the work to a new
 * thread. dispatchSave waits 500 ms, then chooses by type. Type 0 inserts the file as video,
 * requests a media scan and reports failures by toast broadcast. Type 1 inserts it as an image.
 * Type 2 inserts it as video with no scan or toast. Any other type is ignored.
 */
package com.bravavik.common.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.StringDynamicUtil;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.ContentResolverCtrl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * @Des: 保存文件到原生相册服务
 */
public class SaveFileService extends IntentService {
    private static final String TAG = SaveFileService.class.getSimpleName();
    /**
     * Marks intents built by start so onHandleIntent skips any other action.
     */
    private static final String ACTION = "YOOCAM.service.SaveFileService";

    public SaveFileService() {
        super("SaveFileService");
    }

    /**
     * O and later require startForegroundService here, which in turn requires the startForeground
     * call made in onCreate.
     */
    static public void start(String filePath, int type) {
        LogAppUtils.logD(TAG,"start()");

        Intent intent = new Intent(BaseContext.instance, SaveFileService.class);
        intent.setAction(ACTION);
        intent.putExtra("file_path", filePath);
        intent.putExtra("file_type", type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BaseContext.instance.startForegroundService(intent);
        } else {
            BaseContext.instance.startService(intent);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogAppUtils.logD(TAG,"onCreate()");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel id is the app name plus "_SAVE". Creating a channel with an existing id
            // does not add a second channel.
            final String channelId = BaseContext.instance.getString(R.string.app_name) + "_SAVE";
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
            // Notification id 1 with an empty notification meets the foreground requirement of
            // startForegroundService.
            startForeground(1, new Notification.Builder(getApplicationContext(), channelId).build());
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        LogAppUtils.logD(TAG,"onHandleIntent()");
        if (intent != null && intent.getAction().equals(ACTION)) {
            String filePath = intent.getStringExtra("file_path");
            // An empty path or the -1 default for a missing type ends the intent without any work.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            int type = intent.getIntExtra("file_type", -1);
            if (type == -1) {
                return;
            }

            SaveFileService service = this;
            // The save runs on its own thread, so it is not bound to the IntentService worker,
            // which finishes once onHandleIntent returns.
            new Thread(() -> service.dispatchSave(type, filePath)).start();

        }
    }

    private void dispatchSave(int type, String filePath) {

        try {//延迟500ms执行
            // An interrupt only logs and continues straight to the save.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // 0 → video with scan and failure toast, 1 → image, 2 → video only; other values do
        // nothing.
        if (type == 0) {
            performSave2(filePath);
        } else if (type == 1) {
            saveToAlbum(filePath);
        } else if (type == 2) {
            saveToFiles(filePath);
        }

    }

    /**
     * 保存到相册
     */
    private void saveToAlbum(String filePath) {
        File srcFile = new File(filePath);
        // Missing paths and directories are skipped silently; the open stream is handed to
        // ContentResolverCtrl.
        if (srcFile.exists() && srcFile.isFile()) {
            try {
                FileInputStream inputStream = new FileInputStream(srcFile);
                ContentResolverCtrl.getInstance().insertImage(BaseContext.instance, inputStream, srcFile.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存到文件
     */
    private void saveToFiles(String filePath) {
        File srcFile = new File(filePath);
        // Same checks as saveToAlbum, but the file is inserted as a video.
        if (srcFile.exists() && srcFile.isFile()) {
            try {
                FileInputStream inputStream = new FileInputStream(srcFile);
                ContentResolverCtrl.getInstance().insertVideo(BaseContext.instance, inputStream, srcFile.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void performSave2(String videoPath) {
        LogAppUtils.logD(TAG,"performSave() 文件保存中...");
        File file = new File(videoPath);

        // Both a missing file and a failure to open it broadcast the same failure toast.
        if (file.exists() && file.isFile()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                ContentResolverCtrl.getInstance().insertVideo(BaseContext.instance, inputStream, file.getName());
                // The scan request is posted to the main looper, so scanMedia runs on the UI
                // thread after the insert call returns.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> scanMedia(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showToast(StringDynamicUtil.INSTANCE().getResString(R.string.video_record_fail));
            }
        } else {
            showToast(StringDynamicUtil.INSTANCE().getResString(R.string.video_record_fail));
        }
    }

    private void showToast(String msg){
        NetEntity netEntity = new NetEntity();
        netEntity.setTaskId("global_toast");
        netEntity.setResultString(msg);
        BaseContext.instance.sendBroadcast(netEntity);
    }

    private static void scanMedia(File file) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri asks the media scanner to index that
        // single file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        BaseContext.instance.sendBroadcast(intent);
    }
}
