/*
 * Plays one video, either a local file or a recorded item, and lets the user save, share or delete
 * it. The launching intent's "intent_int" extra selects the mode: 0 for a local file, 1 for a
 * recorded item. The download and share buttons for recorded items bind LoadFileService. Its
 * callback unbinds the service, then either shares the fetched file or hands it to
 * SaveFileService. Playback starts again on every onStart and stops in onStop, and the player's
 * progress callbacks drive the seek bar in whole seconds.
 */
package com.bravavik.common.ui.activity;

import listener.VideoPlayerListener;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.RecordingItem;
import com.bravavik.common.bean.VideoBean;
import com.bravavik.common.service.LoadFileService;
import com.bravavik.common.service.SaveFileService;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.FileUtils2;
import com.bravavik.common.utils.TimeFormatUtils;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.bravavik.common.wxapi.ShareUtils;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.PlayType;

import video.model.PlayParams;

public class VideoActivity extends BaseActivity implements VideoPlayerListener {
    private final String TAG = VideoActivity.class.getSimpleName();
    /**
     * Intent extra key holding the total-duration text, read only when a recorded item is shown.
     */
    public static final String VIDEO_TOTAL_TIME = "videoTotalTime";//视频总时间
    /**
     * Set just before a recorded-item download starts, so that the finish callback knows whether
     * to share the file or save it.
     */
    private boolean isSharingVideo = false;//是否正在分享视频
    private VideoBean videoBean;//视频列表对象
    private RecordingItem recordingItem;//录像列表对象
    /**
     * True from the download callback's start until it finishes; while set, new download and
     * recorded-item share requests are refused with a toast.
     */
    private boolean isDownloading;

    private VideoPlayer videoPlayer;//播放器对象
    /**
     * 0 selects the local-file fields (videoBean), 1 the recorded-item fields (recordingItem); any
     * other value leaves the title and duration unset.
     */
    private int videoType;

    @Override
    protected void initData() {
        // Stays "--:--" when the mode is 1 but no recorded item arrived in the intent.
        String videoTotalTime = "--:--";
        if (videoType == 0) {
            videoTotalTime = videoBean.getDuration();
            viewUtils.setText(R.id.NavBar_Title, videoBean.getPhotoName());
            // The delete button is shown only for local files, so deleteFiles always works on
            // videoBean's path.
            viewUtils.setVisible(R.id.iv_delete, true);
        } else if (videoType == 1 && recordingItem != null) {
            videoTotalTime = getIntent().getStringExtra(VIDEO_TOTAL_TIME);
            viewUtils.setText(R.id.NavBar_Title, recordingItem.getFileName());
            viewUtils.setVisible(R.id.iv_delete, false);
        }

        // Normalises the duration to mm:ss: "01:23:45" matches the three-part pattern and becomes
        // "23:45" by dropping the first three characters; "12:34" is kept; any other text becomes
        // "--:--".
        if (StringMatchUtils.isMatchTargetPattern(videoTotalTime, "^[\\d]{2}:[\\d]{2}:[\\d]{2}$")) {
            videoTotalTime = videoTotalTime.substring(3);
        } else if (!StringMatchUtils.isMatchTargetPattern(videoTotalTime, "^[\\d]{2}:[\\d]{2}$")) {
            videoTotalTime = "--:--";
        }
        videoPlayer.setVideoTotalTime(videoTotalTime);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_video;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_ffffff);

        // All three extras are read together; which object is later used depends only on
        // videoType.
        videoType = getIntent().getIntExtra("intent_int", 0);
        videoBean = getIntent().getParcelableExtra("local_video");
        recordingItem = getIntent().getParcelableExtra("msg_video");
    }

    @Override
    protected void initView() {
        videoPlayer = (VideoPlayer) viewUtils.getView(R.id.video_player);

        videoPlayer.setPlayType(VideoPlayer.PlayerType.NORMAL);
        videoPlayer.setVideoPlayerListener(this);

        viewUtils.setOnClickListener(R.id.NavBar_LeftFirst, this);
        viewUtils.setOnClickListener(R.id.iv_download, this);
        viewUtils.setOnClickListener(R.id.iv_share, this);
        viewUtils.setOnClickListener(R.id.iv_delete, this);
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Download needs both storage permissions; when they are missing, isPermissionGranted(1,
        // ...) returns false, and a denial is reported through request code 1 in
        // onRequestPermissionsResult.
        if (id == R.id.iv_download) {
            //点击了下载
            if (!isPermissionGranted(1, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            if (isDownloading) {
                toast(getString(R.string.global_downloading));
                return;
            }
            if (videoType == 0) {
                //本地视频
                if (TextUtils.isEmpty(videoBean.getPhotoPath())) {
                    toast(getString(R.string.hint_file_not_exist));
                } else {
                    toast(getString(R.string.global_download_success_to_album));
                    // Local files are already on the device, so the success toast is shown right
                    // away and copying is left to SaveFileService with mode 0.
                    SaveFileService.start(videoBean.getPhotoPath(), 0);
                }
            } else if (videoType == 1) {
                //录像列表
                if (TextUtils.isEmpty(recordingItem.getFilePath())) {
                    toast(getString(R.string.hint_file_not_exist));
                } else {
                    // Cleared so that a finished download is saved rather than shared.
                    isSharingVideo = false;
                    downloadVideoFile(recordingItem.getFilePath(), recordingItem.getFileName(),
                            TimeFormatUtils.formatTime(recordingItem.getLength(), "HH:mm:ss"));
                }
            }
        } else if (id == R.id.iv_share) {
            if (videoType == 0) {
                //本地视频
                if (TextUtils.isEmpty(videoBean.getPhotoPath())) {
                    toast(getString(R.string.hint_file_not_exist));
                } else {
                    ShareUtils.shareFile(this, TAG, videoBean.getPhotoPath());
                }
            } else if (videoType == 1) {
                //录像列表
                if (isDownloading) {
                    toast(getString(R.string.global_downloading));
                    return;
                }
                if (TextUtils.isEmpty(recordingItem.getFilePath())) {
                    toast(getString(R.string.hint_file_not_exist));
                } else {
                    // A recorded item has to be downloaded before it can be shared; this flag
                    // routes the finished file to ShareUtils instead of SaveFileService.
                    isSharingVideo = true;
                    downloadVideoFile(recordingItem.getFilePath(), recordingItem.getFileName(),
                            TimeFormatUtils.formatTime(recordingItem.getLength(), "HH:mm:ss"));
                }
            }
        } else if (id == R.id.iv_delete) {
            DialogHelper.getInstance().showTwoButtonDialog(this, null, getResources().getString(R.string.hint_delete_video), getResources().getString(R.string.global_cancel), getResources().getString(R.string.global_confirm), new DialogHelper.CustomDialogListener() {
                @Override
                public void onCustomDialogClick(DialogHelper.DialogButton dialogButton) {
                    // RIGHT is the button given the confirm text, so only confirming deletes the
                    // file.
                    if (dialogButton == DialogHelper.DialogButton.RIGHT) {
                        deleteFiles(videoBean.getPhotoPath());
                    }
                }
            });
        } else if (id == R.id.NavBar_LeftFirst) {
            finishActivity();
        }
    }

    /**
     * Guards every unbindService call, so that the connection is unbound at most once across the
     * finish callback, the network-failure handler and onDestroy.
     */
    private boolean isDownloadServiceBind;
    private final ServiceConnection downloadService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to LoadFileService.LocalBinder, so this connection only works
            // with that service running in this process.
            LoadFileService loadFileService = ((LoadFileService.LocalBinder) service).getService();
            loadFileService.startDownload(new LoadFileService.DownloadCallback() {

                @Override
                public void onStart() {
                    // Without storage permission the start is ignored, so isDownloading stays
                    // false and no start toast appears.
                    if (!isExternalStoragePermissionGranted(1)) {
                        return;
                    }
                    isDownloading = true;
                    // Toasts are posted to the UI thread through runOnUiThread.
                    runOnUiThread(this::showDownloadStartToast);
                }

                @Override
                public void onSuccess(String path) {
                    onDownloadFinished(path, true);
                }

                @Override
                public void onFail(String path) {
                    onDownloadFinished(path, false);
                }

                private void showDownloadStartToast() {
                    toast(getString(R.string.about_start_download));
                }


                // Shared by the success and failure callbacks; it always clears isDownloading
                // before anything else.
                private void onDownloadFinished(String path, boolean success) {
                    isDownloading = false;
                    // When the service was already unbound (network failure or onDestroy), the
                    // result is dropped, so nothing is shared or saved.
                    if (!isDownloadServiceBind) {
                        return;
                    }
                    isDownloadServiceBind = false;
                    unbindService(downloadService);
                    // A failure, or a success with an empty path, only unbinds the service.
                    if (success && !TextUtils.isEmpty(path)) {
                        if (isSharingVideo) {
                            isSharingVideo = false;
                            runOnUiThread(() -> shareDownloadedFile(path));
                        } else {
                            // Saving uses mode 2 here, unlike the mode 0 used for local files.
                            SaveFileService.start(path, 2);
                        }
                    }
                }

                private void shareDownloadedFile(String path) {
                    ShareUtils.shareFile(VideoActivity.this, TAG, path);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onDateReceiver(NetEntity netEntity) {
        super.onDateReceiver(netEntity);
        // On a "NetWorkStateFail" event the download connection is dropped; a later finish
        // callback then returns early at the bind guard.
        if ("NetWorkStateFail".equals(netEntity.getTaskId())) {
            if (isDownloadServiceBind) {
                isDownloadServiceBind = false;
                unbindService(downloadService);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 is the one used for the storage checks; a single denied entry is
            // enough to show the explanation dialog.
            case 1:
                boolean granted = true;
                for (int g : grantResults) {
                    if (g == PackageManager.PERMISSION_DENIED) {
                        granted = false;
                    }
                }
                if (!granted) {
                    showPermissionRequestDialog(getString(R.string.hint_permission_storage));
                }
        }
    }

    /**
     * 下载视频文件到内存卡
     *
     * @param filePath 视频的路径
     * @param fileName 文件名
     */
    private void downloadVideoFile(String filePath, String fileName, String duration) {
        // Path, name, duration and a fixed ".mp4" type are passed to LoadFileService as extras;
        // BIND_AUTO_CREATE starts the service if needed, and the download begins in
        // onServiceConnected.
        Intent intent = new Intent(VideoActivity.this, LoadFileService.class);
        intent.putExtra("intent_string", filePath);
        intent.putExtra("file_name", fileName);
        intent.putExtra("file_duration", duration);
        intent.putExtra("file_type", ".mp4");
        bindService(intent, downloadService, Context.BIND_AUTO_CREATE);
        isDownloadServiceBind = true;
    }

    /**
     * 删除文件
     */
    private void deleteFiles(String filePath) {
        // Finishes with RESULT_OK only when the delete succeeds; on failure the screen stays open.
        if (FileUtils2.deleteFile(filePath)) {
            toast(getString(R.string.global_delete_success));
            finishActivity();
        } else {
            toast(getString(R.string.global_delete_fail));
        }
    }

    @Override
    public void videoFpsInfo(int originFps, int currentFps) {

    }

    @Override
    public void videoError(int code) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onVideoPlayerClick(View view) {

    }

    @Override
    public void onPlayButtonClick() {

    }

    @Override
    public void onPauseButtonClick() {

    }

    @Override
    public void changeScream(boolean isScream) {

    }

    @Override
    public void Screenshot(String filePath) {
    }

    @Override
    public void deviceRetryLink(String deviceId) {

    }

    @Override
    public void onAudioStatus(boolean isMute) {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void updateProgress(PlaybackProgress progress) {
        // Updates only while the user isn't dragging the seek bar and getWaitingProgress() is -1.
        // Times arrive in milliseconds and are divided down to whole seconds, e.g. a play time of
        // 65400 becomes 65.
        if (videoPlayer != null) {
            if (!videoPlayer.getIsSeekBarTracking() && videoPlayer.getWaitingProgress() == -1) {
                LogAppUtils.logD(TAG, "progress： " + progress.getPlayTime() + "  duration: " + progress.getDuration());
                // The cast applies to the raw value before the integer division, so fractions of a
                // second are dropped.
                videoPlayer.setTfProgress((int) progress.getPlayTime() / 1000);
                videoPlayer.setTfProgressMax((int) progress.getDuration() / 1000);
            }
        }
    }

    @Override
    public void recordCallBack(int type, String msg) {

    }

    @Override
    public void cloudTerraceCtrl(int state) {

    }

    @Override
    public void saveScreenshot() {

    }

    @Override
    public void uploadImage(String filePath, String tag) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen restarts playback; a SystemClock time
        // value is passed as the video name.
        if (videoType == 0) {
            //本地文件
            playVideo(videoBean.getPhotoPath(), String.valueOf(SystemClock.currentThreadTimeMillis()));
        } else if (videoType == 1) {
            //在线文件
            playVideo(recordingItem.getFilePath(), String.valueOf(SystemClock.currentThreadTimeMillis()));
        }
        videoPlayer.setLoadViewVis(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart, stopping the player whenever the activity is no longer visible.
        videoPlayer.onVideoStop();
    }

    @Override
    protected void onDestroy() {
        // Unbinds here if a download is still bound, so the connection does not outlive the
        // activity.
        if (isDownloadServiceBind) {
            isDownloadServiceBind = false;
            unbindService(downloadService);
        }
        super.onDestroy();
    }

    /**
     * 播放视频文件
     * @param filePath 路径
     * @param fileName 名称
     */
    public void playVideo(String filePath, String fileName) {
        PlayParams playParams = new PlayParams();
        // Both local and recorded items are played with REPLAY_TYPE, with the path as the URL and
        // a fixed video ID of 0.
        playParams.setPlayType(PlayType.REPLAY_TYPE);
        playParams.setUrl(filePath);
        playParams.setVideoName(fileName);
        playParams.setVideoID(0);

        // Playback begins 500 ms later on a Handler bound to the calling thread's looper, which is
        // the UI thread when called from onStart.
        new Handler().postDelayed(() -> videoPlayer.playRTMP(playParams, false), 500);
    }

}
