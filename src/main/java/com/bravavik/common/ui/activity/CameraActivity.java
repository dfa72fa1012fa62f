/*
 * Records a short video in a camera preview, uploads it, and hands the resulting URL and recording
 * length back to the calling activity. A start click runs startRecord, which resets the UI and
 * counter, starts the recorder and schedules handler messages; each one-second UPDATE_PROGRESS
 * tick advances currentProgress and the progress bar until the counter passes maxProgress, at
 * which point finishRecord stops the take. The isRecording and isRecordSuccess flags decide what
 * the exit button does. An upload click sends the file, and on success sets the result and closes.
 * onStart and onStop gate the preview on camera permission and release the camera.
 */
package com.bravavik.common.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.norbenia.projectframe.widget.image.GifView;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.CosUploader;
import com.bravavik.common.utils.AppFileUtils;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.SmartVideoView;

public class CameraActivity extends BaseActivity {

    private static final String TAG = CameraActivity.class.getSimpleName();
    /**
     * Message codes for mHandler: START_RECORD swaps the recording animation, UPDATE_PROGRESS
     * drives the one-second timer.
     */
    private final int START_RECORD = 1;
    private final int UPDATE_PROGRESS = 2;
    /**
     * Used both as the progress bar maximum and as the cap on seconds shown in the returned
     * duration string.
     */
    private final int maxProgress = 15;
    private boolean isRecording = false;
    /**
     * True once a take has been stopped and not yet discarded or uploaded; it changes the exit
     * button from closing the screen to discarding the take.
     */
    private boolean isRecordSuccess = false;
    /**
     * Elapsed whole seconds of the current take, reset to 0 in refreshStartRecordUi.
     */
    private int currentProgress;
    private ImageView ivRecordUpdate;
    private ImageView ivRecordStart;
    private ImageView ivCameraSwitch;
    private TextView tvRecordTip;
    private ProgressBar pbRecord;
    private GifView gvRecord;
    private SmartVideoView mSmartVideoView;
    /**
     * Both message codes are handled on the thread that created this Handler, so the view updates
     * inside it run there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_RECORD:
                    // Posted with a delay equal to the first animation's duration, so the second
                    // animation replaces it once it has played through.
                    gvRecord.setMovieResource(R.raw.record_video2);
                    break;

                case UPDATE_PROGRESS:
                    currentProgress++;
                    // Trace: ticks at 1 s to 15 s set the counter to 1 to 15 and reschedule; the
                    // tick at 16 s makes it 16, which exceeds 15, so the take ends after about 16
                    // seconds.
                    if (currentProgress > maxProgress) {
                        removeMessages(UPDATE_PROGRESS);
                        finishRecord();
                    } else {
                        pbRecord.setProgress(currentProgress);
                        mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
                    }
                    break;
            }
        }
    };


    /**
     * Exit while recording stops the take, after a finished take discards it, and otherwise closes
     * the activity.
     */
    private void finishActivity() {
        if (isRecording) {
            finishRecord();
        } else {
            // Only the layout is reset here; the recorded file stays on disk and is not deleted.
            if (isRecordSuccess) {
                isRecordSuccess = false;
                tvRecordTip.setVisibility(View.VISIBLE);
                ivRecordStart.setVisibility(View.VISIBLE);
                ivCameraSwitch.setVisibility(View.VISIBLE);
                ivRecordUpdate.setVisibility(View.GONE);

            } else {
                finish();
            }
        }
    }

    private void finishRecord() {
        refreshStopRecordUi();
        mSmartVideoView.stopRecording();
        isRecording = false;
        // Every stop counts as a success, including an early stop from tapping the animation.
        isRecordSuccess = true;
        mHandler.removeMessages(UPDATE_PROGRESS);
    }

    /**
     * 获取录像时长 mm:ss
     *
     * @return 录像时长
     */
    private String getFormatTimeStr() {
        String formatTimeStr;
        // Examples: 7 gives "00:07", 12 gives "00:12", and 16 is clamped to "00:15" by the min in
        // the second branch.
        if (currentProgress < 10) {
            formatTimeStr = "00:0" + currentProgress;
        } else {
            formatTimeStr = "00:" + Math.min(currentProgress, maxProgress);
        }
        return formatTimeStr;
    }

    /**
     * 刷新录制状态的显示
     */
    private void refreshStartRecordUi() {
        pbRecord.setVisibility(View.VISIBLE);
        currentProgress = 0;
        pbRecord.setProgress(0);
        tvRecordTip.setText(getString(R.string.video_record_touch_stop));
        gvRecord.setVisibility(View.VISIBLE);
        gvRecord.setPaused(false);
        ivRecordStart.setVisibility(View.INVISIBLE);
        ivCameraSwitch.setVisibility(View.GONE);
    }

    /**
     * 刷新录制状态的显示
     */
    private void refreshStopRecordUi() {
        pbRecord.setVisibility(View.GONE);
        tvRecordTip.setText(getString(R.string.video_record_touch_start));
        tvRecordTip.setVisibility(View.INVISIBLE);
        gvRecord.setPaused(true);
        gvRecord.setVisibility(View.GONE);
        ivRecordUpdate.setVisibility(View.VISIBLE);
    }

    private void startRecord() {
        refreshStartRecordUi();
        mSmartVideoView.startRecording();
        isRecording = true;
        // The START_RECORD delay uses the duration of the animation set in initData.
        mHandler.sendEmptyMessageDelayed(START_RECORD, gvRecord.getMovieDur());
        mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
    }

    /**
     * 上传文件
     *
     * @param filePath 上传文件路径
     */
    private void upload(String title, final String filePath) {
        showLoading();
        // The remote path is built from the recorder's file name passed in as title.
        String storagePath = "Device/videos/" + title;
        // The upload callback's UI work and result handling are posted to the main thread.
        CosUploader.getInstance().uploadFile(storagePath, filePath, type -> runOnUiThread(() -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                String cosUrl = type.getMessage();
                // An https URL is rewritten to http before it is returned.
                if (!StringUtils.isEmpty(cosUrl) && cosUrl.startsWith("https:")) {
                    cosUrl = cosUrl.replace("https:", "http:");
                }
                //删除文件
                AppFileUtils.deleteFile(filePath);
                Intent intent = new Intent();
                // The caller reads the URL under "intent_string" and the mm:ss length under
                // "recoding_time".
                intent.putExtra("intent_string", cosUrl);
                intent.putExtra("recoding_time", getFormatTimeStr());
                setResult(RESULT_OK, intent);
                // The result is already set, so the activity closes and returns it to the caller.
                finish();
            } else if (type == Cfg.OperationResultType.FAIL) {
                // On failure the screen stays open with only a toast; any other result type just
                // hides the loading indicator.
                LogAppUtils.error(TAG + " 上传失败 ：" + type);
                ToastUtils.getInstance().showOneToast(R.string.hint_save_fail_retry);
            }
        }));
    }

    @Override
    protected void initData() {
        gvRecord.setMovieResource(R.raw.record_video1);
        gvRecord.setPaused(true);
    }

    @Override
    protected void initView() {
        mSmartVideoView = viewUtils.getView(R.id.svv_record_camera);
        tvRecordTip = viewUtils.getView(R.id.record_video_tip);
        ivRecordStart = viewUtils.getView(R.id.iv_record_camera_start);
        gvRecord = viewUtils.getView(R.id.gv_record_camera);
        ivCameraSwitch = viewUtils.getView(R.id.iv_record_camera_switch);
        ivRecordUpdate = viewUtils.getView(R.id.iv_record_camera_update);
        pbRecord = viewUtils.getView(R.id.p_record_camera);
        // Each one-second tick moves the bar by exactly one step.
        pbRecord.setMax(maxProgress);

        ivRecordStart.setOnClickListener(this);
        gvRecord.setOnClickListener(this);
        ivCameraSwitch.setOnClickListener(this);
        ivRecordUpdate.setOnClickListener(this);

        // The exit button is wired by id through viewUtils rather than through a stored field.
        viewUtils.setOnClickListener(R.id.iv_record_camera_exit, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_record_camera_exit) {
            finishActivity();

        } else if (id == R.id.iv_record_camera_start) {
            startRecord();

        } else if (id == R.id.gv_record_camera) {
            // Tapping the playing animation ends the take early.
            finishRecord();

        } else if (id == R.id.iv_record_camera_switch) {
            // The camera facing is flipped, then the camera is released and the preview reopened
            // so that the new facing takes effect.
            mSmartVideoView.isFront(!mSmartVideoView.isFront());
            mSmartVideoView.releaseCamera();
            mSmartVideoView.openPreview();

        } else if (id == R.id.iv_record_camera_update) {
            // Uploads the file the recorder last wrote, using its file name as the remote title.
            upload(mSmartVideoView.getFileName(), mSmartVideoView.getOutputFile().getPath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the same code passed to isPermissionGranted in onStart; a denial, an
        // empty result or any other code shows the permission dialog.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mSmartVideoView.openPreview();

        } else {
            showPermissionRequestDialog(getString(R.string.hint_permission_camera));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Preview is enabled here only when camera permission is already granted.
        if (isPermissionGranted(1, Manifest.permission.CAMERA)) {
            mSmartVideoView.setCanPreview(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isRecording) {
            // A recording interrupted by a stop is discarded and the screen returns to its start
            // layout.
            mSmartVideoView.stopRecording();
            mHandler.removeMessages(UPDATE_PROGRESS);
            isRecording = false;
            refreshStopRecordUi();
            tvRecordTip.setVisibility(View.VISIBLE);
            ivRecordStart.setVisibility(View.VISIBLE);
            ivCameraSwitch.setVisibility(View.VISIBLE);
            ivRecordUpdate.setVisibility(View.GONE);
        }
        // Recorder and camera are released on every stop, whether or not a take was in progress.
        mSmartVideoView.releaseMediaRecorder();
        mSmartVideoView.releaseCamera();
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_000000);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_record_camera;
    }
}
