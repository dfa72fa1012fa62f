/*
 * Runs a live two-way intercom session with the camera device passed in the launch intent. On
 * resume it opens a P2P link on a shared worker thread. success() then starts video playback, or a
 * voice-only dial for OneKey devices, and once the player reports playing, microphone capture
 * starts on its own thread along with a call-duration timer. For OneKey devices the screen behaves
 * as an incoming call: a 30-second answer timeout runs, device replies arrive as NotifyService
 * messages, and hangup is published as a status message on the device topic. Pausing closes audio
 * and stops playback; for OneKey it also ends the call and destroys the link.
 */
package com.bravavik.common.ui.activity;

import listener.VideoPlayerListener;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.norbenia.projectframe.widget.CustomPopupWindow;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.broadcast.NetWorkStateReceiver;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.db.DevicePwdDao;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.NetSpeedCalculator;
import com.bravavik.common.utils.NetSpeedTimer;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.utils.TelephonyUtils;
import com.bravavik.common.widget.CallView;
import com.bravavik.common.widget.NavView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.basemedia.NetApiManager;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.utils.AudioRecorder;

import app.view.ResponseCallback;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import video.model.DeviceVideo;

public class IntercomActivity extends BaseActivity implements VideoPlayerListener, ResponseCallback<ConnectTask>,
        NavView.OnNavCheckedListener, NotifyService.MessageListener {
    /**
     * Log tag, also passed as the request tag to ApiClient.updateDeviceData.
     */
    private static final String TAG = IntercomActivity.class.getSimpleName();
    private VideoPlayer videoPlayer;
    private CustomPopupWindow customPopupWindow;
    private AudioRecorder audioAcquisition;
    private NavView navView;
    private CameraDevice2 camera;
    private Thread audioThread;
    private TextView tvDeviceName;
    private TextView tvPassTime;
    /**
     * Last formatted call duration. The timer thread writes it and updateTimeRunnable reads it on
     * the UI thread.
     */
    private String timeFormat = "00:00:00";
    private Timer timer;
    private Runnable updateTimeRunnable;
    /**
     * Handler created during field initialisation, so it posts to the thread that builds the
     * activity; the OneKey answer timeout runs on it.
     */
    private final Handler timeoutHandler = new Handler();
    private final Runnable timeoutPolling = () -> checkTimeoutPolling();
    /**
     * Seconds left before an unanswered OneKey call gives up. stopTimeoutPolling resets it to 30.
     */
    private int timeoutTime = 30;
    /**
     * Launch intent string; the value "DOORBELL" makes link() update an existing link instead of
     * starting a new one.
     */
    private String type;
    private String devicePwd;

    /**
     * One tick of the answer timeout. Starting from 30, ticks one to twenty-nine reschedule; tick
     * thirty brings the count to 0, so the screen closes about 30 seconds after polling starts. A
     * OneKey device is told the call ended before finish().
     */
    private void checkTimeoutPolling() {
        if (--timeoutTime > 0) {
            startTimeoutPolling();
        } else {
            stopTimeoutPolling();
            if (camera.getDeviceType() == DeviceType.OneKey) stopCall();
            finish();
        }
    }

    /**
     * Guard for controls that need a playing stream; returns false and shows a hint when nothing
     * is playing.
     */
    private boolean checkVideoStatus() {
        boolean isPlaying = videoPlayer.getIsPlaying();
        if (!isPlaying) {
            toast(getString(R.string.hint_video_no_play_control));
        }
        return isPlaying;
    }

    /**
     * 关闭音频线程
     */
    private void closeAudio() {
        // Turns intercom mode off and closes the device voice channel 0 before stopping local
        // capture, so the device stops expecting audio.
        MediaControl.getInstance().p2pSetIntercom(camera.getCameraId(), false);
        MediaControl.getInstance().p2pToDevieCloseVoice(camera.getCameraId(), 0);
        videoPlayer.setIsTalking(false);
        if (null != audioAcquisition) {
            audioAcquisition.stop();
        }
        if (null != audioThread) {
            // Interrupting and dropping the thread lets startAudio create a fresh one next time.
            audioThread.interrupt();
            audioThread = null;
        }
        if (null != timer) {
            // Also stops the call-duration timer started by updateTimeUi, so tvPassTime stops
            // advancing.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Builds the quality popup with this activity as click handler for all three options (see
     * onClick). Devices with only two clarity levels lose the SHD option and its separator.
     */
    private CustomPopupWindow createVideoQualityLayout() {
        CustomPopupWindow popupWindow = new CustomPopupWindow(this, R.layout.layout_video_player_quality, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.getViewHolder().setOnClickListener(R.id.RB_VideoPlayer_SD, this);
        popupWindow.getViewHolder().setOnClickListener(R.id.RB_VideoPlayer_HD, this);
        popupWindow.getViewHolder().setOnClickListener(R.id.RB_VideoPlayer_SHD, this);
        if (DeviceType.isTwoClarityDevice(camera.getDeviceType())) {
            popupWindow.getViewHolder().setVisible(R.id.RB_VideoPlayer_SHD, false);
            popupWindow.getViewHolder().setVisible(R.id.v_separate_line2, false);
        }
        return popupWindow;
    }

    /**
     * 重新封装映射为DeviceVideo对象
     */
    private DeviceVideo getDeviceVideo(CameraDevice2 camera, ConnectTask linkBean, String devicePassword) {
        // Channel is fixed at 0. The link timeout and started flag from the ConnectTask become the
        // link handler and direct flag the player reads.
        DeviceVideo deviceVideo = new DeviceVideo();
        deviceVideo.setChannel(0);
        deviceVideo.setLinkHandler(linkBean.getTimeout());
        deviceVideo.setDirect(linkBean.isStarted());
        deviceVideo.setDeviceUUID(camera.getCameraId());
        deviceVideo.setDeviceType(camera.getDeviceType());
        deviceVideo.setShare(camera.getIsShare());
        deviceVideo.setDevicePwd(devicePassword);
        return deviceVideo;
    }

    /**
     * Maps the camera's stored code rate to the popup option to pre-check: "320" gives SD, "1024"
     * gives SHD, and anything else, including "640", gives HD.
     */
    private int getVideoQualityId(CameraDevice2 device) {
        String codeRate = device.getCodeRate();
        int resId = R.id.RB_VideoPlayer_HD;
        switch (codeRate) {
            case "320":
                resId = R.id.RB_VideoPlayer_SD;
                break;
            case "1024":
                resId = R.id.RB_VideoPlayer_SHD;
                break;
        }
        return resId;
    }

    private void initViewPlayer() {
        customPopupWindow = createVideoQualityLayout();
        videoPlayer.setPopupWindow(customPopupWindow);
        videoPlayer.setVideoPlayerListener(this);
        videoPlayer.setPlayType(VideoPlayer.PlayerType.LIVE);
        videoPlayer.setLoadViewVis(true);
        videoPlayer.setCamera(camera);
        videoPlayer.setDevicePwd(devicePwd);
        videoPlayer.setDeviceTypeStr(camera.getDeviceType());
        // Mute state is kept in shared preferences keyed by camera id; the stored boolean is
        // passed straight to the player.
        boolean status = ProjectContext.sharedPreferUtils.getBoolean(camera.getCameraId());
        videoPlayer.setMuteStatus(status);
        // Marks the player as being in a call, not plain live viewing.
        videoPlayer.setIsCalling(true);
        videoPlayer.setDeviceName(camera.getCameraName());
        videoPlayer.setBgImage(camera.getCameraImg());
    }

    private void showPop(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Measuring with zero specs (unspecified) gives the popup's natural size before it is
        // shown.
        customPopupWindow.getContentView().measure(0, 0);
        int height = customPopupWindow.getContentView().getMeasuredHeight();
        int offsetX = customPopupWindow.getContentView().getMeasuredWidth();
        // Centres the popup horizontally on the clicked view and places its bottom edge at the
        // view's top. Example: view at x=100 with width 80 and popup width 60 gives x = 100 + 40 -
        // 30 = 110.
        customPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, loc[0] + view.getWidth() / 2 - offsetX / 2, loc[1] - height);
        // Re-checks the option matching the current code rate each time the popup opens, so a
        // successful deviceQuality change shows up here.
        customPopupWindow.getViewHolder().setChecked(getVideoQualityId(camera), true);
    }

    /**
     * 开启音频线程
     */
    private void startAudio() {
        videoPlayer.setIsTalking(true);
        // Devices flagged as 8k voice always record with the fixed intercom sample-rate mode;
        // others use the sampling frequency reported by the camera.
        if (DeviceType.is8kVoiceDevice(camera.getDeviceType())) {
            audioAcquisition = new AudioRecorder(this, AudioRecorder.SampleRateMode.Intercom, StreamProtocol.P2P);
        } else {
            audioAcquisition = new AudioRecorder(this, camera.getAudioSamplingFrequencyType(), StreamProtocol.P2P);
        }
        // The recorder reports through this callback when it cannot record; the toast is posted to
        // the UI thread because capture runs on audioThread.
        audioAcquisition.setVolumeCallback(integer -> runOnUiThread(() -> toast(getString(R.string.hint_record_audio_no_permission))));
        if (camera.getDeviceType() == DeviceType.OneKey) {
            audioAcquisition.setFlag(true);
        }
        // Intercom mode is switched on at the device before capture starts, mirroring closeAudio.
        MediaControl.getInstance().p2pSetIntercom(camera.getCameraId(), true);
        // Any earlier capture thread is interrupted first so two recorders never feed the link at
        // once.
        if (null != audioThread) {
            audioThread.interrupt();
        }
        audioThread = new Thread(audioAcquisition);
        audioThread.start();
        // Call duration restarts from zero each time audio starts.
        updateTimeUi();
    }

    private void startTimeoutPolling() {
        // Schedules one tick only; checkTimeoutPolling chains the next, so removeCallbacks in
        // stopTimeoutPolling ends the countdown.
        timeoutHandler.postDelayed(timeoutPolling, 1000);
    }

    private void stopCall() {
        // Hangup for OneKey: publishes a REPLY_TO_ANSWERING_STATUS action with state 0 to the
        // device topic "data_from_server/<cameraId>". Any failure is only printed.
        try {
            JSONObject data = new JSONObject();
            data.put("ACTION", "REPLY_TO_ANSWERING_STATUS");
            JSONObject value = new JSONObject();
            value.put("state", 0);
            value.put("device_id", "");
            data.put("VALUE", value);
            String topic = "data_from_server/" + camera.getCameraId();
            NetApiManager.getInstance().publish(topic, data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTimeoutPolling() {
        timeoutHandler.removeCallbacks(timeoutPolling);
        timeoutTime = 30;
    }

    private void updateTimeUi() {
        // Recreated on each call; it only copies the shared timeFormat into the view, so it is
        // harmless if a tick arrives after the view is gone.
        updateTimeRunnable = () -> {
            if (tvPassTime != null) tvPassTime.setText(timeFormat);
        };
        // Elapsed time is based on the monotonic clock, so changes to the wall-clock time do not
        // shift the count.
        long start = SystemClock.elapsedRealtime();
        if (null != timer) {
            timer.cancel();
        }
        // Replaces any running timer so only one ticks. The first run is immediate, then once per
        // second.
        timer = new Timer("对讲计时器");
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Example: 3725 seconds gives 3725/3600 = 1 hour, (3725%3600)/60 = 2 minutes and
                // 3725%60 = 5 seconds, shown as 01:02:05.
                int sec = (int) ((SystemClock.elapsedRealtime() - start) / 1000);
                String hh = new DecimalFormat("00").format(sec / 3600);
                String mm = new DecimalFormat("00").format((sec % 3600) / 60);
                String ss = new DecimalFormat("00").format(sec % 60);
                timeFormat = hh + ":" + mm + ":" + ss;
                runOnUiThread(updateTimeRunnable);
            }
        }, 0, 1000);
    }

    /**
     * Toggles recording from nav button 2. Every early return unchecks the button so its checked
     * state always matches whether a recording is running.
     */
    private void videoRecording() {
        if (!NetworkUtils.isConnected(this)) {
            toast(getString(R.string.global_network_fail));
            navView.setBtnCheck(2, false);
            return;
        }
        if (!checkVideoStatus()) {
            navView.setBtnCheck(2, false);
            return;
        }
        if (videoPlayer.getIsRecording()) {
            videoPlayer.stopRecord();
            navView.setBtnCheck(2, false);
        } else {
            // Recording while video sound is muted on a device that has voice asks for
            // confirmation first. Only the right-hand (confirm) button starts it; cancel leaves
            // the button unchecked.
            if (videoPlayer.getIsVideoMute() && DeviceType.hasVoices(camera.getDeviceType())) {
                DialogHelper.getInstance().showTwoButtonDialog(this, null, getResources().getString(R.string.device_hint_mute), getResources().getString(R.string.global_cancel), getResources().getString(R.string.global_confirm), button -> {
                    if (button == DialogHelper.DialogButton.RIGHT) {
                        navView.setBtnCheck(2, true);
                        videoPlayer.startRecord();
                    }
                });
            } else {
                navView.setBtnCheck(2, true);
                videoPlayer.startRecord();
            }
        }
    }

    /**
     * Sends the chosen quality level to the server. Only on success is the local code rate
     * updated: level 0 to "320", 1 to "640", 2 to "1024". A failure shows the result message, and
     * the local rate stays as it was.
     */
    public void deviceQuality(int qua) {
        String body = CommandBuilder.buildSimpleField("video_quality", qua);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), body, entity -> {
            ApiClient.getInstance().parseResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    switch (qua) {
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
    public void Screenshot(String screenshotImageUrl) {

    }

    @Override
    public void cloudTerraceCtrl(int action) {

    }

    @Override
    public void deviceRetryLink(String cameraId) {

    }

    @Override
    public void fail(long responseId, String responseFail) {
        // Link failure callback; it may arrive off the UI thread, so the error layout is posted to
        // it.
        runOnUiThread(() -> videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true));
    }

    @Override
    public void onAudioStatus(boolean status) {
    }

    @Override
    public void onPauseButtonClick() {

    }

    @Override
    public void onPlayButtonClick() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void saveScreenshot() {

    }

    @Override
    public void updateProgress(PlaybackProgress playbackProgress) {

    }

    @Override
    public void uploadImage(String id, String path) {

    }

    @Override
    public void videoFpsInfo(int serverFps, int videoFps) {

    }

    /**
     * Only OneKey calls start the answer timeout; other devices have no unanswered state.
     */
    @Override
    protected void initData() {
        if (camera.getDeviceType() == DeviceType.OneKey) {
            startTimeoutPolling();
        }
    }

    @Override
    protected void initView() {
        videoPlayer = (VideoPlayer) viewUtils.getView(R.id.device_video_player);
        navView = (NavView) viewUtils.getView(R.id.nv_ctrl_bar);
        navView.setOnCheckedChangeListener(this);
        tvDeviceName = (TextView) viewUtils.getView(R.id.tv_device_name);
        tvPassTime = (TextView) viewUtils.getView(R.id.tv_pass_time);
        initViewPlayer();
        // OneKey is a voice call. The player shrinks to 1x1 pixel but stays attached, screenshot
        // (0) and record (2) buttons are hidden, and the call view, device name and waiting tips
        // are shown. The notify listener registered here is removed in onDestroy.
        if (camera.getDeviceType() == DeviceType.OneKey) {
            BaseContext.instance.addNotifyListener(this);
            ViewGroup.LayoutParams lp = videoPlayer.getLayoutParams();
            lp.width = 1;
            lp.height = 1;
            videoPlayer.setLayoutParams(lp);
            navView.setBtnVisible(0, false);
            navView.setBtnVisible(2, false);
            CallView callView = (CallView) viewUtils.getView(R.id.call_view);
            callView.setImageRes(R.drawable.call_icon_onekey);
            callView.setVisibility(View.VISIBLE);
            tvDeviceName.setText(camera.getCameraName());
            viewUtils.setVisible(R.id.tv_tips, true);
        }
    }

    /**
     * Shows loading and then links only when the network receiver is neither mid-reconnect nor
     * disconnected and the device reports a connection; otherwise the loading state stays until
     * retry. The link call runs on the shared worker thread and reports back through success() or
     * fail().
     */
    public void link(boolean isUpDataLink) {
        videoPlayer.onLoading();
        if (!NetWorkStateReceiver.connectHandling && !NetWorkStateReceiver.disconnected && NetworkUtils.isConnected(this)) {
            SharedWorkerThread.postTask(() -> {
                if (isUpDataLink) {
                    MediaLinkManager.getInstance().updateLinkWithCallback(camera.getCameraId(), IntercomActivity.this);
                } else {
                    MediaLinkManager.getInstance().startLinkWithCallback(camera.getCameraId(), IntercomActivity.this);
                }
            });
        }
    }

    /**
     * Nav positions: 0 takes a screenshot, 1 hangs up (closing audio and, for OneKey, publishing
     * the hangup) and finishes, and 2 toggles recording.
     */
    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        if (position == 0) {
            videoPlayer.screenshot(false);
        } else if (1 == position) {
            if (videoPlayer.getIsTalking()) closeAudio();
            if (camera.getDeviceType() == DeviceType.OneKey) stopCall();
            finish();
        } else if (2 == position) {
            videoRecording();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Popup options map to rate codes in reverse order: SD sends 2, HD 1 and SHD 0.
        // setCameraRate converts these back to quality levels 0, 1 and 2.
        if (id == R.id.RB_VideoPlayer_SD) {
            customPopupWindow.dismiss();
            if (!checkVideoStatus()) return;
            setCameraRate(2, true);
        } else if (id == R.id.RB_VideoPlayer_HD) {
            customPopupWindow.dismiss();
            if (!checkVideoStatus()) return;
            setCameraRate(1, true);
        } else if (id == R.id.RB_VideoPlayer_SHD) {
            customPopupWindow.dismiss();
            if (!checkVideoStatus()) return;
            setCameraRate(0, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera.getDeviceType() == DeviceType.OneKey) {
            BaseContext.instance.removeNotifyListener(this);
        }
        // Stops the duration timer so its thread does not keep posting to a destroyed activity.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called when the player goes back to loading. Recording stops, non-OneKey audio closes and
     * the record button is unchecked; OneKey audio keeps running because that call has no video to
     * wait for.
     */
    @Override
    public void onLoading() {
        if (videoPlayer.getIsRecording()) {
            videoPlayer.stopRecord();
        }
        if (camera.getDeviceType() != DeviceType.OneKey && videoPlayer.getIsTalking()) {
            closeAudio();
        }
        navView.setBtnCheck(2, false);
    }

    /**
     * Handles device replies for OneKey calls. State "1" means answered: the timeout stops, name
     * and duration appear, tips hide and the timer restarts. State "0" closes the screen, and
     * other states or actions are ignored. UI work is posted because messages may arrive on
     * another thread.
     */
    @Override
    public void onMessage(String message) {
        try {
            Map data = JsonUtils.jsonToMap(message);
            Object action = data.get("ACTION");
            if ("REPLY_TO_ANSWERING_STATUS".equals(action)) {
                Map value = ResultUtils.getMapFromResult(data, "VALUE");
                runOnUiThread(() -> {
                    if ("1".equals(ResultUtils.getStringFromResult(value, "state"))) {
                        stopTimeoutPolling();
                        tvDeviceName.setVisibility(View.VISIBLE);
                        tvPassTime.setVisibility(View.VISIBLE);
                        viewUtils.setVisible(R.id.tv_tips, false);
                        updateTimeUi();
                    } else if ("0".equals(ResultUtils.getStringFromResult(value, "state"))) {
                        finish();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer.getIsTalking()) closeAudio();
        videoPlayer.onVideoStop();
        if (netSpeedTimer != null) netSpeedTimer.stop();

        // Leaving a OneKey call always ends it: the countdown stops, hangup is published and the
        // P2P link is destroyed, so resuming relinks from scratch.
        if (camera.getDeviceType() == DeviceType.OneKey) {
            stopTimeoutPolling();
            stopCall();
            MediaLinkManager.getInstance().destroyLink(camera.getCameraId());
        }
    }

    @Override
    public void onPlaying() {
        // Starts capture once video plays. The talking check keeps this from restarting audio that
        // success() already started for OneKey.
        if (!videoPlayer.getIsTalking()) {
            startAudio();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An active phone call prevents the intercom from opening; finish() is requested, and the
        // link below is still attempted in this call.
        if (TelephonyUtils.isCalling(this)) {
            LogAppUtils.logD(TAG, "it is telephony calling now.");
            ToastUtils.getInstance().showOneToast(R.string.telephony_calling_tips);
            finish();
        }
        if (camera != null) {
            link("DOORBELL".equals(type));
            lockWakeUp(camera.getDeviceType(), camera.getCameraId());
        }
    }

    @Override
    public void onVideoPlayerClick(View view) {
        int id = view.getId();
        if (id == R.id.VideoPlayer_Clarity) {
            if (videoPlayer.getIsRecording()) {
                ToastUtils.getInstance().showOneToast(getString(R.string.video_recording_no_operate));
                return;
            }
            showPop(view);
        } else if (id == R.id.VideoPlayer_Error_Retry) {
            // The retry button doubles as a help link; its label decides the action. The help page
            // opens with this camera and a Wi-Fi reset flag, while any other label relinks.
            if (getString(R.string.global_look_for_help).contentEquals(viewUtils.getText(R.id.VideoPlayer_Error_Retry))) {
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.putExtra("intent_string", ApiClient.getInstance().getFullUrl(ApiClient.getInstance().lookForHelpPath));
                intent.putExtra("intent_bean", camera);
                intent.putExtra("reset_wifi", true);
                intent.putExtra("intent_device_Id", camera.getCameraId());
                startActivity(intent);
            } else {
                link("DOORBELL".equals(type));
            }
        }
    }

    @Override
    public void recordCallBack(int recordType, String message) {
        // Record type 1 completes silently; any other type shows the message from the player.
        if (recordType != 1) {
            ToastUtils.getInstance().showOneToast(message);
        }
    }

    /**
     * Only the HTTP path is handled; isHttp false does nothing. Rate 0 sends quality 2, rate 1
     * sends 1 and rate 2 sends 0.
     */
    public void setCameraRate(int rate, boolean isHttp) {
        if (!isHttp) return;
        if (rate == 0) {
            deviceQuality(2);
        } else {
            if (rate == 1) {
                deviceQuality(1);
            } else if (rate == 2) {
                deviceQuality(0);
            }
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_000000);
        // The camera must be in the intent; every later lifecycle step reads it. The device
        // password comes from the local store, with a fixed default when no stored entry exists.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        devicePwd = ResultUtils.getStringFromResult(new DevicePwdDao(this).getDeviceByDeviceId(camera.getCameraId()), "devicePwd", "123456");
        type = getIntent().getStringExtra("intent_string");
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_intercom;
    }

    @Override
    public void videoError(int errorCode) {
        LogAppUtils.logD(TAG, "video error code: " + errorCode);
        // Error code 0 is ignored. Other codes show the retry layout and zero speed, and for
        // OneKey or doorbell devices end the call and close the screen.
        if (errorCode == 0) return;
        videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true);
        videoPlayer.setNetSpeed("0kb/s", false);
        if (camera.getDeviceType() == DeviceType.OneKey || DeviceType.isDoorbell(camera.getDeviceType())) {
            toast(getString(R.string.call_end));
            if (camera.getDeviceType() == DeviceType.OneKey) stopCall();
            finish();
        }
    }

    @Override
    public void success(ConnectTask connectTask) {
        // Remembers the last linked device id in preferences before any UI work.
        PreferenceHelper.getInstance(this).putStringCommit("device_id", camera.getCameraId());
        runOnUiThread(() -> {
            // Drops results for a closing screen or for a link whose task name is not this camera
            // id.
            if (isFinishing() || !(connectTask.getName().equals(camera.getCameraId()))) return;
            // Playback starts 200 ms after the link result. OneKey dials voice only and starts
            // capture at once; other devices play video, with the last flag true when the camera
            // has no background image.
            new Handler().postDelayed(() -> {
                if (camera.getDeviceType() == DeviceType.OneKey) {
                    // The same device password is passed to both paths.
                    videoPlayer.dialVoiceByP2P(getDeviceVideo(camera, connectTask, devicePwd));
                    startAudio();
                } else {
                    videoPlayer.playVideoByP2P(getDeviceVideo(camera, connectTask, devicePwd), false, TextUtils.isEmpty(camera.getCameraImg()));
                }
            }, 200);
            videoPlayer.setPlayType(VideoPlayer.PlayerType.LIVE);
            // The speed timer is created once and restarted on each successful link; onPause stops
            // it.
            if (netSpeedTimer == null) {
                netSpeedTimer = new NetSpeedTimer(this, new NetSpeedCalculator(), netSpeedHandler).setDelayMillis(1000).setPeriodMillis(1000);
            }
            netSpeedTimer.start();
        });
    }

    private NetSpeedTimer netSpeedTimer;
    /**
     * Receives speed readings from netSpeedTimer; msg.obj holds the formatted speed text, shown
     * only as active while the player is playing.
     */
    private final Handler netSpeedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NetSpeedTimer.MSG_NET_SPEED) {
                videoPlayer.setNetSpeed((String) msg.obj, videoPlayer.getIsPlaying());
            }
        }
    };

    @Override
    public void changeScream(boolean screamStatus) {

    }
}
