/*
 * Runs a live two-way intercom with one camera device, by voice only or by video as well. onResume
 * calls link, which starts a peer connection on a shared worker thread with this activity as the
 * callback. On success the remote stream plays in the VideoPlayer, and in video mode the
 * PushVideoView starts sending local camera frames, shown in a small overlay that can be swapped
 * with the remote view. When the player reports onPlaying, microphone capture starts on its own
 * thread, along with a once-a-second elapsed-time label. onPause stops audio, playback and the
 * local camera; the nav bar and the quality popup drive screenshots, hang-up, recording and
 * server-side quality changes.
 */
package com.bravavik.common.ui.activity;

import app.view.TaskCallback;
import listener.VideoPlayerListener;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.view.ResponseCallback;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.norbenia.projectframe.widget.CustomPopupWindow;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.broadcast.NetWorkStateReceiver;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.db.DevicePwdDao;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.utils.AppFileUtils;
import com.bravavik.common.utils.NetSpeedCalculator;
import com.bravavik.common.utils.NetSpeedTimer;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.utils.TelephonyUtils;
import com.bravavik.common.widget.NavView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;
import com.galsania.avlib.utils.AudioRecorder;
import com.galsania.avlib.widget.PushVideoView;

import video.model.DeviceVideo;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 双向对讲界面，支持语音对讲和视频对讲
 */
public class TwoWayIntercomActivity extends BaseActivity implements VideoPlayerListener, ResponseCallback<ConnectTask>,
        NavView.OnNavCheckedListener {

    private static final String TAG = TwoWayIntercomActivity.class.getSimpleName();

    /**
     * Read from the intent in setContentViewAfter and used by nearly every method without a null
     * check, so the intent must carry it.
     */
    private CameraDevice2 camera;

    private VideoPlayer videoPlayer;            //视频播放控件
    private PushVideoView videoPushView;

    /**
     * Set as soon as a recording is requested; cleared by stopRecording or by the recording task's
     * success and fail callbacks. videoRecording uses it to decide between starting and stopping.
     */
    private boolean isVideoRecording = false;

    private CustomPopupWindow customPopupWindow; //清晰度选择弹窗
    private FrameLayout minLayout;
    private FrameLayout bigLayout;
    private RelativeLayout.LayoutParams layoutParamsBig;
    private RelativeLayout.LayoutParams layoutParamsMin;
    /**
     * When false, the next changeSize puts the local push view in bigLayout and the remote player
     * in minLayout; when true it puts the remote player back in bigLayout.
     */
    private boolean isCutShow;                  //是否交换两个画面

    /**
     * Taken from the intent with a default of false. It controls whether the overlay is visible
     * and whether the push view is opened and released.
     */
    private boolean isVideo;                    //是否是视频对讲

    private String type;
    private String devicePwd;

    private NavView navView;

    private AudioRecorder audioAcquisition;
    private Thread audioThread;

    private TextView tvPassTime;
    /**
     * Written on the timer thread and read by updateTimeRunnable on the UI thread. It starts at
     * zero so the label is valid before the first tick.
     */
    private String timeFormat = "00:00:00";
    private Runnable updateTimeRunnable;
    private Timer timer;

    /**
     * Acts only on event code 12327 whose message equals this camera's id, and leaves the screen
     * when the extra is 0. The extra is unboxed to int, so it must be a non-null Integer.
     * Registered in initData and removed in onDestroy.
     */
    private final EventDispatcher.EventListener onEventListener = response -> {
        if (this.isFinishing()) return;
        if (response.getErrorCode() == 12327) {
            if (!camera.getCameraId().equals(response.getMessage())) return;
            Object extra = response.getExtra();
            if (((int) extra) == 0) {
                onBackPressed();
            }
        }
    };

    /**
     * Handler passed to the NetSpeedTimer built in success; messages with what 0 and 1 are
     * accepted and dropped.
     */
    private final Handler netSpeedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    break;
            }
        }
    };
    private NetSpeedTimer netSpeedTimer;

    @Override
    protected int setContentById() {
        return R.layout.activity_two_way_intercom;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_000000);
        // The camera must be read first because the password lookup below is keyed by its id; when
        // the DAO holds no saved password, a built-in default is used.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        devicePwd = ResultUtils.getStringFromResult(new DevicePwdDao(this).getDeviceByDeviceId(camera.getCameraId()), "devicePwd", "123456");
        type = getIntent().getStringExtra("intent_string");
        // A missing flag means a voice-only intercom.
        isVideo = getIntent().getBooleanExtra("intent_boolean", false);
    }

    @Override
    protected void initData() {
        EventManager.getInstance().addListener(onEventListener);
    }

    @Override
    protected void initView() {
        //控制栏
        navView = (NavView) viewUtils.getView(R.id.nv_ctrl_bar);
        navView.setOnCheckedChangeListener(this);
        minLayout = (FrameLayout) findViewById(R.id.minLayout);
        bigLayout = (FrameLayout) findViewById(R.id.bigLayout);
        videoPlayer = (VideoPlayer) viewUtils.getView(R.id.device_video_player);
        videoPushView = (PushVideoView) findViewById(R.id.cameraView);
        // The device id and mode must be set here, before success calls openPushData.
        videoPushView.setPushDeviceId(camera.getCameraId(), isVideo);
        tvPassTime = (TextView) viewUtils.getView(R.id.tv_pass_time);
        minLayout.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The big frame is one screen width wide with a 3:4 portrait shape; for example, width
        // 1080 gives height 1080 * 4 / 3 = 1440.
        layoutParamsBig = new RelativeLayout.LayoutParams(ScreenUtils.getScreenW(this), ScreenUtils.getScreenW(this) * 4 / 3);
        layoutParamsBig.addRule(RelativeLayout.CENTER_IN_PARENT);
        bigLayout.setLayoutParams(layoutParamsBig);
        // The overlay is 110dp wide; at 3x density that is 330px wide and 330 * 4 / 3 = 440px
        // tall, pinned 10dp from the top right.
        layoutParamsMin = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(this, 110), ScreenUtils.dip2px(this, 110) * 4 / 3);
        layoutParamsMin.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsMin.topMargin = ScreenUtils.dip2px(this, 10);
        layoutParamsMin.rightMargin = ScreenUtils.dip2px(this, 10);
        minLayout.setLayoutParams(layoutParamsMin);
        minLayout.setOnClickListener(view -> changeSize());

        // initViewPlayer reads camera and devicePwd, so both must already be set.
        initViewPlayer();
        LogAppUtils.info("isVideo: " + isVideo);
    }

    /**
     * Clicks on the three quality options route to onClick. Two-clarity devices hide the highest
     * option and its separator line.
     */
    private CustomPopupWindow createVideoQualityLayout() {
        CustomPopupWindow popupWindow = new CustomPopupWindow(this, R.layout.layout_video_player_quality, 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.getViewHolder().setOnClickListener(R.id.RB_VideoPlayer_SD, this);
        popupWindow.getViewHolder().setOnClickListener(R.id.RB_VideoPlayer_HD, this);
        popupWindow.getViewHolder().setOnClickListener(R.id.RB_VideoPlayer_SHD, this);
        if (DeviceType.isTwoClarityDevice(camera.getDeviceType())) {
            popupWindow.getViewHolder().setVisible(R.id.RB_VideoPlayer_SHD, false);
            popupWindow.getViewHolder().setVisible(R.id.v_separate_line2, false);
        }
        return popupWindow;
    }

    @Override
    public void onCheckedChanged(int nav, boolean isChecked) {
        if (nav == 0) {
            videoPlayer.screenshot(false);
        } else if (1 == nav) {
            if (videoPlayer.getIsTalking()) {
                closeAudio();
            }
            if (isVideo) {
                videoPushView.releaseCamera();
                videoPushView.closePush();
            }
            finish();
        } else if (2 == nav) {
            videoRecording();
        }
    }

    /**
     * Recording is refused, and button 2 unchecked again, when there is no network or the stream
     * is not playing; otherwise the call toggles on isVideoRecording.
     */
    private void videoRecording() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(getString(R.string.global_network_fail));
            navView.setBtnCheck(2, false);
            return;
        }
        boolean videoStatus = checkVideoStatus();
        if (!videoStatus) {
            navView.setBtnCheck(2, false);
            return;
        }
        if (isVideoRecording) {
            stopRecording();
            navView.setBtnCheck(2, false);
        } else {
            navView.setBtnCheck(2, true);
            startRecording();
        }
    }

    /**
     * Guard shared by recording and quality changes; it shows a toast and returns false while the
     * player is not playing.
     */
    private boolean checkVideoStatus() {
        boolean videoNormal = videoPlayer.getIsPlaying();
        if (!videoNormal) {
            toast(getString(R.string.hint_video_no_play_control));
        }
        return videoNormal;
    }

    public void startRecording() {
        // Both success and fail reset the flag, hide the timer and restore the icon. onProgress
        // blinks the dot: at progress 5 (odd) it is red with a 5000 ms duration, at 6 it is
        // transparent.
        videoPlayer.startRecording(AppFileUtils.getNewVideoPath(), new TaskCallback<String>() {
            @Override
            public void start() {
            }

            @Override
            public void success(String filePath) {
                isVideoRecording = false;
                viewUtils.setVisible(R.id.VideoPlayer_RecordTime, false);
                viewUtils.setImageDrawable(R.id.VideoPlayer_audio, ContextCompat.getDrawable(TwoWayIntercomActivity.this, R.drawable.fs_icon_video_n));
                ToastUtils.getInstance().showOneToast(filePath);
            }

            @Override
            public void onProgress(int progress) {
                viewUtils.setVisible(R.id.VideoPlayer_RecordTime, true);
                viewUtils.setTextDraw(R.id.VideoPlayer_RecordTime, progress % 2 != 0 ? R.drawable.shape_circle_red : R.drawable.shape_circle_transparent, 0, 0, 0);
                viewUtils.setText(R.id.VideoPlayer_RecordTime, getString(R.string.call_recording, DateUtils.formatDuring(progress * 1000L)));
            }

            @Override
            public void fail(int errorCode, String message) {
                isVideoRecording = false;
                viewUtils.setVisible(R.id.VideoPlayer_RecordTime, false);
                viewUtils.setImageDrawable(R.id.VideoPlayer_audio, ContextCompat.getDrawable(TwoWayIntercomActivity.this, R.drawable.fs_icon_video_n));
                ToastUtils.getInstance().showOneToast(message);
            }
        });
        // Set right after the request, before any callback, so a second press of button 2 stops
        // the recording.
        isVideoRecording = true;
    }

    public void stopRecording() {
        isVideoRecording = false;
        LogAppUtils.logD("stopRecording", "结束录制。");
        videoPlayer.stopRecording();
    }

    /**
     * Devices with 8k voice use the fixed Intercom sample mode; other devices use the camera's own
     * sampling type. A volume callback shows the no-permission toast on the UI thread. Intercom is
     * enabled on the device before capture starts, and any previous capture thread is interrupted
     * first.
     */
    private void startAudio() {
        videoPlayer.setIsTalking(true);
        if (DeviceType.is8kVoiceDevice(camera.getDeviceType())) {
            audioAcquisition = new AudioRecorder(this, AudioRecorder.SampleRateMode.Intercom, StreamProtocol.P2P);
        } else {
            audioAcquisition = new AudioRecorder(this, camera.getAudioSamplingFrequencyType(), StreamProtocol.P2P);
        }
        audioAcquisition.setVolumeCallback(integer -> runOnUiThread(() -> toast(getString(R.string.hint_record_audio_no_permission))));
        DeviceType type = camera.getDeviceType();
        if (type == DeviceType.OneKey) {
            audioAcquisition.setFlag(true);
        }
        MediaControl.getInstance().p2pSetIntercom(camera.getCameraId(), true);
        if (audioThread != null) {
            audioThread.interrupt();
        }
        audioThread = new Thread(audioAcquisition);
        audioThread.start();
        updateTimeUi();
    }

    /**
     * Undoes startAudio: it disables intercom and closes device voice, stops the recorder, and
     * interrupts the thread. It also cancels the timer and nulls both, so a later startAudio
     * builds fresh ones.
     */
    private void closeAudio() {
        MediaControl.getInstance().p2pSetIntercom(camera.getCameraId(), false);
        MediaControl.getInstance().p2pToDevieCloseVoice(camera.getCameraId(), 0);
        videoPlayer.setIsTalking(false);
        if (audioAcquisition != null) {
            audioAcquisition.stop();
        }
        if (audioThread != null) {
            audioThread.interrupt();
            audioThread = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Audio is closed only while talking. Playback, the speed timer and, in video mode, the local
     * camera are stopped, and onResume relinks later.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer.getIsTalking()) {
            closeAudio();
        }
        videoPlayer.onVideoStop();
        if (netSpeedTimer != null) netSpeedTimer.stop();

        if (isVideo) {
            videoPushView.releaseCamera();
            videoPushView.closePush();
        }
    }

    /**
     * Both frames are emptied before re-adding because an Android View can have only one parent;
     * adding it while it is still attached throws IllegalStateException. The remote player is
     * zoomed only while it fills the big frame.
     */
    private void changeSize() {
        if (!isCutShow) {
            minLayout.removeAllViews();
            bigLayout.removeAllViews();
            bigLayout.addView(videoPushView);
            minLayout.addView(videoPlayer);
            videoPlayer.setZoom(false);
        } else {
            minLayout.removeAllViews();
            bigLayout.removeAllViews();
            bigLayout.addView(videoPlayer);
            minLayout.addView(videoPushView);
            videoPlayer.setZoom(true);
        }
        isCutShow = !isCutShow;
    }

    @Override
    public void onVideoPlayerClick(View view) {
        switch (view.getId()) {
            // The button text decides the action: when it reads the help label, a browser opens
            // the help page for this device; otherwise the device is relinked.
            case R.id.VideoPlayer_Error_Retry://查看帮助
                if (getString(R.string.global_look_for_help).contentEquals(viewUtils.getText(R.id.VideoPlayer_Error_Retry))) {
                    Intent intent = new Intent(this, BrowserActivity.class);
                    intent.putExtra("intent_string", ApiClient.getInstance().buildUrl(ApiClient.getInstance().helpPath));
                    intent.putExtra("intent_bean", camera);
                    intent.putExtra("reset_wifi", true);
                    intent.putExtra("intent_device_Id", camera.getCameraId());
                    startActivity(intent);
                } else {
                    link();//重新连接设备
                }
                break;
            case R.id.VideoPlayer_Clarity://选择清晰度
                // Changing quality is blocked while recording.
                if (videoPlayer.getIsRecording()) {
                    ToastUtils.getInstance().showOneToast(getString(R.string.video_recording_no_operate));
                    return;
                }
                showPop(view);
                break;
        }
    }

    /**
     * The content is measured first so its size is known before showing. For a button at x=100
     * that is 80 wide and a popup 200 wide, x = 100 + 40 - 100 = 40. The popup's bottom sits at
     * the button's top, so a 300-tall popup over a button at y=1500 shows at y=1200.
     */
    private void showPop(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        customPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = customPopupWindow.getContentView().getMeasuredHeight();
        int beepWidth = customPopupWindow.getContentView().getMeasuredWidth();
        customPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - beepWidth / 2, location[1] - height);
        customPopupWindow.getViewHolder().setChecked(getVideoQualityId(camera), true);
    }

    /**
     * "1024" maps to the highest option and "320" to the lowest; anything else, including "640",
     * maps to HD. A null rate throws in the string switch.
     */
    private int getVideoQualityId(CameraDevice2 camera) {
        String rate = camera.getCodeRate();
        switch (rate) {
            case "1024":
                return R.id.RB_VideoPlayer_SHD;
            case "320":
                return R.id.RB_VideoPlayer_SD;
            default:
                return R.id.RB_VideoPlayer_HD;
        }
    }

    /**
     * Each option dismisses the popup first, then requests a rate only while playing; SD, HD and
     * SHD pass tags 2, 1 and 0.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.RB_VideoPlayer_SD:
                customPopupWindow.dismiss();
                if (checkVideoStatus()) setCameraRate(2, true);
                break;
            case R.id.RB_VideoPlayer_HD:
                customPopupWindow.dismiss();
                if (checkVideoStatus()) setCameraRate(1, true);
                break;
            case R.id.RB_VideoPlayer_SHD:
                customPopupWindow.dismiss();
                if (checkVideoStatus()) setCameraRate(0, true);
                break;
        }
    }

    /**
     * Configures live playback without controls and in calling mode. The mute state is read from
     * shared preferences keyed by the camera id.
     */
    private void initViewPlayer() {
        customPopupWindow = createVideoQualityLayout();
        videoPlayer.setPopupWindow(customPopupWindow);
        videoPlayer.setVideoPlayerListener(this);
        videoPlayer.setPlayType(VideoPlayer.PlayerType.LIVE_NO_SHOW);
        videoPlayer.showCtrl(false);
        videoPlayer.setLoadViewVis(true);
        videoPlayer.setCamera(camera);
        videoPlayer.setDevicePwd(devicePwd);
        videoPlayer.setDeviceTypeStr(camera.getDeviceType());
        videoPlayer.setMuteStatus((ProjectContext.sharedPreferUtils.getBoolean(camera.getCameraId())));
        videoPlayer.setIsCalling(true);
        videoPlayer.setDeviceName(camera.getCameraName());
        videoPlayer.setBgImage(camera.getCameraImg());
    }

    @Override
    public void saveScreenshot() {

    }

    @Override
    public void Screenshot(final String filePath) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An active phone call ends this screen with a toast.
        if (TelephonyUtils.isInCall(this)) {
            LogAppUtils.logD(TAG, "it is telephony calling now.");
            ToastUtils.getInstance().showOneToast(R.string.telephony_calling_tips);
            finish();
        }
        if (camera != null) {
            //连接设备
            link();
        }
    }

    @Override
    public void updateProgress(PlaybackProgress pro) {

    }

    /**
     * The loading view is shown first; the method then returns silently while the network receiver
     * is mid-connect or disconnected, or while there is no network. Otherwise the connection
     * starts on the shared worker thread, and results arrive via success and fail, which both post
     * to the UI thread.
     */
    public void link() {
        videoPlayer.onLoading();
        if (NetWorkStateReceiver.connectHandling || NetWorkStateReceiver.disconnected || !NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        SharedWorkerThread.postTask(() -> MediaLinkManager.getInstance().
                startLinkWithCallback(camera.getCameraId(), TwoWayIntercomActivity.this));
    }

    /**
     * The device id is committed before switching threads. On the UI thread the result is ignored
     * if the screen is finishing or the task belongs to another device. The background image is
     * requested only when the camera has no image. The speed timer is built once with a 1 s delay
     * and period, and restarted on every success.
     */
    @Override
    public void success(ConnectTask connectTask) {
        PreferenceHelper.getInstance(this).putStringCommit("device_id", camera.getCameraId());
        runOnUiThread(() -> {
            if (isFinishing()) return;
            if (connectTask.getName().equals(camera.getCameraId())) {
                videoPlayer.playVideoByP2P(getDeviceVideo(camera, connectTask, devicePwd), false, TextUtils
                        .isEmpty(camera.getCameraImg()));
                videoPlayer.setPlayType(VideoPlayer.PlayerType.LIVE_NO_SHOW);
                if (isVideo) {
                    videoPushView.openPushData();
                }
                if (null == netSpeedTimer) {
                    netSpeedTimer = new NetSpeedTimer(this, new NetSpeedCalculator(), netSpeedHandler)
                            .setDelayMillis(1000).setPeriodMillis(1000);
                }
                netSpeedTimer.start();
            }
        });
    }

    /**
     * Always channel 0; the link handler value comes from the task's timeout and the direct flag
     * from isStarted.
     */
    private DeviceVideo getDeviceVideo(CameraDevice2 camera, ConnectTask connectTask, String devicePwd) {
        DeviceVideo deviceVideo = new DeviceVideo();
        deviceVideo.setChannel(0);
        deviceVideo.setLinkHandler(connectTask.getTimeout());
        deviceVideo.setDirect(connectTask.isStarted());
        deviceVideo.setDeviceUUID(camera.getCameraId());
        deviceVideo.setDeviceType(camera.getDeviceType());
        deviceVideo.setShare(camera.getIsShare());
        deviceVideo.setDevicePwd(devicePwd);
        return deviceVideo;
    }

    /**
     * Any link failure shows the retry error layout, which onVideoPlayerClick turns into a relink
     * or help page.
     */
    @Override
    public void fail(long errCode, String message) {
        runOnUiThread(() ->
                videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true));
    }

    @Override
    public void uploadImage(String cloudPath, String deviceId) {

    }

    private long startTime;

    /**
     * Elapsed time uses elapsedRealtime, which is monotonic, so wall-clock changes do not affect
     * it. For example, 3725 s gives 01:02:05; past 99 hours the hour field widens to three digits.
     */
    private void updateTimeUi() {
        updateTimeRunnable = () -> {
            if (tvPassTime != null) {
                tvPassTime.setText(isVideo ? getString(R.string.two_way_video_intercom_text, timeFormat) : getString(R.string
                        .two_way_voice_intercom_text, timeFormat));
            }
        };
        startTime = SystemClock.elapsedRealtime();
        // Stored so closeAudio and onDestroy can cancel it; the first tick runs immediately, then
        // one each second.
        timer = new Timer("对讲计时器");
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                int spend = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
                String hh = new DecimalFormat("00").format(spend / 3600);
                String mm = new DecimalFormat("00").format(spend % 3600 / 60);
                String ss = new DecimalFormat("00").format(spend % 60);
                timeFormat = hh + ":" + mm + ":" + ss;
                runOnUiThread(updateTimeRunnable);
            }
        }, 0, 1000);
    }

    @Override
    public void deviceRetryLink(String message) {

    }

    /**
     * A false isReq is a no-op. Tags map inversely to device quality: 0 to 2, 1 to 1, 2 to 0; any
     * other tag does nothing.
     */
    public void setCameraRate(int tag, boolean isReq) {
        if (!isReq) {
            return;
        }

        if (tag == 0) {
            deviceQuality(2);
        } else if (tag == 1) {
            deviceQuality(1);
        } else if (tag == 2) {
            deviceQuality(0);
        }
    }

    /**
     * On success the code rate is stored as 0 to "320", 1 to "640" or 2 to "1024", which
     * getVideoQualityId reads back to check the right option next time. On failure the message is
     * toasted, and other result types change nothing.
     */
    public void deviceQuality(int quality) {
        String command = CommandBuilder.buildSimpleField("video_quality", quality);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), command, entity -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    switch (quality) {
                        case 0:
                            camera.setCodeRate("320");
                            break;
                        case 1:
                            camera.setCodeRate("640");
                            break;
                        case 2:
                            camera.setCodeRate("1024");
                            break;
                    }
                } else if (type == Cfg.OperationResultType.FAIL) {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        });
    }

    @Override
    public void videoFpsInfo(int lostFrame, int frameRate) {
    }

    @Override
    public void recordCallBack(int errorCode, String message) {
        // Error code 1 is silent; every other code shows its message.
        if (errorCode != 1) {
            ToastUtils.getInstance().showOneToast(message);
        }
    }

    @Override
    public void onAudioStatus(boolean isMute) {

    }

    @Override
    public void changeScream(boolean isFull) {

    }

    @Override
    public void onPlayComplete() {
    }

    @Override
    public void cloudTerraceCtrl(int action) {

    }

    /**
     * A reload interrupts the stream, so any active recording is stopped and the record button
     * unchecked.
     */
    @Override
    public void onLoading() {
        if (videoPlayer.getIsRecording()) {
            videoPlayer.stopRecord();
        }
        navView.setBtnCheck(2, false);
    }

    @Override
    public void onPlaying() {
        // The talking flag keeps repeated playing reports from starting a second capture.
        if (!videoPlayer.getIsTalking()) startAudio();
    }

    @Override
    public void onPlayButtonClick() {

    }

    @Override
    public void onPauseButtonClick() {

    }

    /**
     * The timer is cancelled again in case closeAudio did not run, and the event listener is
     * unregistered to match initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventManager.getInstance().removeListener(onEventListener);
    }

    @Override
    public void videoError(int what) {
        LogAppUtils.logD(TAG, "video error code: " + what);

        // Code 0 is logged and otherwise ignored; any other code shows the retry layout and resets
        // the speed label.
        if (what == 0) return;

        videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true);
        videoPlayer.setNetSpeed("0kb/s", false);
    }
}
