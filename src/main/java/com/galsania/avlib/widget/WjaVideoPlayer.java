/*
 * Wraps a VideoPlayView in a RelativeLayout that drives a device's live P2P playback, plain URL
 * playback and SD-card playback, along with recording, screenshots, two-way talk, quality and PTZ
 * commands. A live session starts with linkPlay. It either asks the device API for the device
 * state first, or it asks AvLibManager for a link handler directly on a worker thread. The link
 * result comes back through success or fail, is posted to the UI thread, and ends in
 * playVideoByP2P on the view. Loading, playing, failure and media events flow back from the play
 * view through the PlaybackListener methods and go on to the VideoCallback set by
 * setOnWjaPlayerListener. The shared detached and videoStopped flags make late async results be
 * dropped, and the view is its own LifecycleOwner, driven by window visibility and detachment.
 */
package com.galsania.avlib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import api.AvlibSdk;

import app.view.MessageListener;
import app.view.PathCallback;
import app.view.VideoCallback;
import app.view.PlaybackListener;
import app.view.PlayerCallback;
import app.view.ResponseCallback;
import app.view.ResultCallback;
import app.view.TouchListener;
import app.view.TransferCallback;

import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.DeviceInfo;
import com.galsania.avlib.bean.DeviceVideo;
import com.galsania.avlib.bean.DisplayMode;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.PlayMode;
import com.galsania.avlib.bean.PlayStage;
import com.galsania.avlib.bean.PlayType;
import com.galsania.avlib.bean.PtzDirection;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.StreamCommand;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.bean.VideoQuality;
import com.galsania.avlib.bean.VideoRecord;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.ctrl.IotFacade;
import com.galsania.avlib.utils.AudioRecorder;
import com.galsania.avlib.utils.CommandJson;
import com.galsania.avlib.utils.FileUtils2;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.avlib.utils.MapBeanMapper;


import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Serves three roles: listener of its own play view, link callback passed to AvLibManager, and
 * lifecycle owner handed to the device and IoT facades.
 */
public class WjaVideoPlayer extends RelativeLayout implements PlaybackListener, ResponseCallback<ConnectTask>, LifecycleOwner {

    /**
     * Set by initView from the constructor's context, so the player must be created with an
     * Activity context; any other context type fails the cast.
     */
    protected Activity activity;
    private VideoPlayView playView;

    //LoadingView
    protected boolean loading = false;
    /**
     * Desired audio state; it is set by linkPlay, setAudio and playTFVideoByP2P, and turned into a
     * PlayMode when the P2P stream starts.
     */
    private boolean openAudio = false;

    //全屏
    protected boolean fullScreen = false;

    protected String deviceId;
    /**
     * Allows one automatic re-link with the reconnect flag when a link fails for this device;
     * nothing sets it back to true, so later failures in the same instance are reported directly.
     */
    private boolean firstFail = true;
    protected VideoRecord plainVideo;
    /**
     * Runs the link-handler requests off the UI thread; up to five can run at once.
     */
    final ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Password used by the linkPlay overloads that take none; the four-argument linkPlay replaces
     * it.
     */
    protected String devicePwd = "123456";
    /**
     * Chooses the linkPlay path: query the device state and listen for online messages first, or
     * request a link straight away.
     */
    private boolean useMessageChannel = false;

    /**
     * Picks between the two CommandJson payload formats in setQuality, getCurrentQuality and
     * ctrlPTZ.
     */
    private boolean newProtocol = true;
    /**
     * Set from linkPlay's linkLocalType, sent with the P2P play request, and reused by the re-link
     * in the message listener.
     */
    private int channel = 0;

    // 当发起 loading 后, 如果断网或其他网络问题导致时间太长, 重置 loading 状态
    private final CountDownTimer loadingTimer = new CountDownTimer(20 * 1000, 1000) {
        // Ticks once a second for 20 s. Elapsed time is 20000 minus the remaining millis: with
        // 16500 ms left, 3500 ms have passed, which is over 3000, so a running recording is
        // stopped on this tick. The timer also cancels itself once the activity is gone or
        // finishing.
        @Override
        public void onTick(long l) {
            if (detached)
            {
                return;
            }
            if (20 * 1000 - l > 3000) {
                if (recording) {
                    stopRecording();
                }
            }
            if (activity == null || activity.isFinishing()) {
                stopLoadingTimer();
            }
        }

        // Reached when 20 s pass without onHideLoading. Clearing loading lets the next onLoading
        // start a new timer and post LOADING again; no listener is told here.
        @Override
        public void onFinish() {
            if (detached)
            {
                return;
            }
            AvLogger.info("onFinish");
            loading = false;
            stopLoadingTimer();
        }
    };
    /**
     * Set by screenshot on every call, even when it returns an error code, and used when message
     * 4117 or 4118 arrives.
     */
    private PathCallback screenshotCallback;
    /**
     * Set by window detach and by playerDestroy, and cleared on attach; most callbacks return
     * early while it is true, so late device results do not touch a removed view.
     */
    boolean detached;

    /**
     * Must be called before linkPlay, because deviceId is both the link target and the value that
     * failure descriptions are matched against.
     */
    public void initP2PPlayer(String deviceId, boolean newStreamMode, boolean useMessageChannel) {
        this.deviceId = deviceId;
        this.useMessageChannel = useMessageChannel;
        this.newProtocol = newStreamMode;
    }

    /**
     * Called by every constructor, so playView exists before any public method is used; the player
     * listens to its own view.
     */
    private void initView(Context context) {
        //获取Activity
        activity = (Activity) context;
        playView = new VideoPlayView(context);
        playView.setOpaque(false);
        playView.setOnVideoPlayViewListener(this);
        addView(playView);
    }

    /**
     * Set once the device state query or the status observation succeeds; the message listener
     * re-links on an online notice only when it is true.
     */
    boolean linked = false;


    /**
     * Clears loading as well as cancelling, so callers of the timer reset need not clear the flag
     * themselves.
     */
    protected void stopLoadingTimer() {
        loading = false;
        if (loadingTimer != null) {
            loadingTimer.cancel();
        }
    }

    /**
     * May arrive on a non-UI thread, so the play request is posted to the view's thread.
     */
    @Override
    public void success(ConnectTask connectTask) {
        if (detached)
        {
            return;
        }
        AvLogger.info("link success");
        post(() -> onLinkSuccess(connectTask));
    }

    /**
     * Failures are ignored after onVideoStop or detach. The first failure whose description equals
     * deviceId triggers one more getLinkHandler with reconnect true instead of being reported;
     * every later failure is posted to reportFail.
     */
    @Override
    public void fail(long errorCode, String description) {
        if (videoStopped)
        {
            return;
        }
        if (detached)
        {
            return;
        }
        // 第一次P2P失败, 进行重新打洞
        if (firstFail && description.equals(deviceId)) {
            firstFail = false;
            AvLogger.info("第一次失败重新打洞");
            final AvLibManager avLibManager = AvLibManager.getInstance();
            avLibManager.getLinkHandler(deviceId, true, this);
            return;
        }
        post(() -> reportFail(description, errorCode));
    }

    /**
     * Only failures whose description is this player's deviceId reach the listener, as onPosition
     * with the error code; an empty description or one for another device is dropped without
     * clearing loading.
     */
    private void reportFail(String description, long errorCode) {
        if (videoStopped)
        {
            return;
        }
        if (TextUtils.isEmpty(description)) {
            return;
        }
        if (!description.equals(deviceId)) {
            return;
        }
        loading = false;
        if (playerListener != null) {
            playerListener.onPosition(errorCode);
        }
    }

    /**
     * 流分配成功 开始播放
     */
    private void onLinkSuccess(ConnectTask connectTask) {
        if (videoStopped)
        {
            return;
        }
        if (detached)
        {
            return;
        }
        // The listener gets LINK_SUCC, with the task itself as payload, before playback is
        // requested.
        if (playerListener != null) {
            playerListener.onStateChange(PlayStage.LINK_SUCC, connectTask);
        }
        // Packs the link result: the task's getTimeout value becomes the link handler and
        // isStarted the direct flag, alongside the channel and password stored by linkPlay.
        DeviceVideo deviceVideo = new DeviceVideo();
        deviceVideo.setChannel(channel);
        deviceVideo.setLinkHandler(connectTask.getTimeout());
        deviceVideo.setDirect(connectTask.isStarted());
        deviceVideo.setDeviceUUID(deviceId);
        deviceVideo.setDevicePwd(devicePwd);
        boolean tempOpenAudio = openAudio;
        // 通过P2P播放视频
        AvLogger.info("success  playVideoByP2P");
        if (!detached) {
            AvLogger.info("通过P2P进行视频播放 -> playVideoByP2P: " + deviceVideo.toString() + "  isOpen:" + tempOpenAudio);
            openAudio = tempOpenAudio;
            // fromMute takes the inverse of openAudio, so audio requested on means a non-muted
            // PlayMode.
            PlayMode playMode = PlayMode.fromMute(!openAudio);
            ((BasePlayView) playView).playVideoByP2P(deviceVideo.getDeviceUUID(), deviceVideo.getDevicePwd(),
                    deviceVideo.getLinkHandler(), deviceVideo.getChannel(), playMode);
        }

    }


    /**
     * 打洞获取连接
     *
     * @param boolRecon 是否需要重新链接
     */
    private void connectDevice(boolean boolRecon) {
        if (detached)
        {
            return;
        }
        // Runs on an executor thread; the result returns to success or fail on this player.
        final AvLibManager avLibManager = AvLibManager.getInstance();
        avLibManager.getLinkHandler(deviceId, boolRecon, WjaVideoPlayer.this);
    }

    /**
     * Set by onVideoStop and cleared by linkPlay; while it is true, link successes and failures
     * are discarded.
     */
    private boolean videoStopped;

    /**
     * 停止视频
     */
    public void onVideoStop() {
        // Marked first so that link callbacks still in flight drop their results.
        videoStopped = true;
        if (recording) {
            stopRecording();
        }
        if (loading) {
            stopLoadingTimer();
        }
        playView.playVideoStop();
        loading = false;
        AvLogger.info("onVideoStop");
    }

    @Override
    public void onPlayComplete() {
        if (playerListener != null) {
            playerListener.onStateChange(PlayStage.PLAY_COMPLETE, null);
        }
    }

    /**
     * 视频播放失败回调
     */
    @Override
    public void onPlayFail(int errorCode) {
        // Stops playback, which also ends any recording and the loading timer, before the error
        // code reaches the listener through onPosition.
        if (detached)
        {
            return;
        }
        AvLogger.info("onPlayFail");
        loading = false;
        onVideoStop();
        if (playerListener != null) {
            playerListener.onPosition(errorCode);
        }
    }

    /**
     * 继续播放暂停的视频文件
     */
    public boolean onVideoContinuePlay() {
        AvLogger.info("onVideoContinuePlay");
        // Returns the view's own result for resuming.
        return playView.playVideoContinue();
    }

    int talkSequence;
    /**
     * Built by initTalkAudioAcquisition and run as the body of talkThread during talk.
     */
    private AudioRecorder talkAcquisition;
    private Thread talkThread;
    /**
     * Drives ProgressTimerTask every second while talk is active; closeTalk cancels it.
     */
    private Timer talkTimer;

    /**
     * 开始录音通话
     */
    public void startTalk() {
        // Does nothing unless the view is playing. The audio state before talk is saved in
        // originalAudio, and audio is forced on; closeTalk later restores it.
        if (getIsPlaying()) {
            originalAudio = isOpenAudio();
            if (!originalAudio) {
                setAudio(true);
            }
            // Display mode stored by initTalkAudioAcquisition, default FULL, passed to
            // setIntercom.
            final DisplayMode mode = WjaVideoPlayer.this.streamMode;
            if (talkAcquisition == null && talkCallback != null && !detached) {
                talkCallback.onError(CODE_ERROR_NO_TALK, "TalkAudioAcquisition No Init");
            }
            if (!playView.isPlaying()) {
                if (talkCallback != null && !detached) {
                    talkCallback.onError(CODE_ERROR_VIDEO_UNSTATE, "The video cannot be recorded because the video is not played");
                }
            } else {
                // Turns intercom on for the device before capture starts; a previous capture
                // thread is interrupted and replaced by a new one.
                final AvLibManager avLibManager = AvLibManager.getInstance();
                avLibManager.setIntercom(deviceId, true, mode);
                if (talkThread != null)
                {
                    talkThread.interrupt();
                }
                talkThread = new Thread(talkAcquisition);
                talkThread.start();
                if (talkCallback != null && !detached) {
                    talkCallback.onState(true);
                }
                // Any earlier timer is cancelled so only one progress task runs; the new one first
                // fires after 1000 ms and then every 1000 ms.
                if (talkTimer != null)
                {
                    talkTimer.cancel();
                    talkTimer = null;
                }
                talkTimer = new Timer();
                talkTimer.schedule(new ProgressTimerTask(this), 1000, 1000);
            }
        }
    }

    /**
     * Audio state saved by the last startTalk; closeTalk uses it to decide whether to switch audio
     * back off.
     */
    private boolean originalAudio;

    /**
     * 停止录音通话
     */
    public void closeTalk() {
        // Audio is turned off again only if it was off before startTalk; if it was on, it stays
        // on.
        if (!originalAudio) {
            setAudio(false);
        }
        final DisplayMode mode = WjaVideoPlayer.this.streamMode;
        if (talkAcquisition == null && talkCallback != null && !detached) {
            talkCallback.onError(CODE_ERROR_NO_TALK, "TalkAudioAcquisition No Init");
        }
        // Intercom is switched off and voice channel 0 closed before the recorder stops and its
        // thread is interrupted.
        final AvLibManager avLibManager = AvLibManager.getInstance();
        avLibManager.setIntercom(deviceId, false, mode);
        avLibManager.closeVoice(deviceId, 0);
        if (talkAcquisition != null)
        {
            talkAcquisition.stop();
        }

        if (talkThread != null) {
            talkThread.interrupt();
            talkThread = null;
        }
        if (talkCallback != null && !detached) {
            talkCallback.onState(false);
        }

        if (talkTimer != null)
        {
            talkTimer.cancel();
        }
        talkTimer = null;
        // Reset so the next talk session starts its count from zero.
        talkSequence = 0;
    }

    /**
     * Call before startTalk. The recorder is built only on the first call, so later calls keep the
     * first sample rate, while the display mode and talk callback are replaced each time.
     */
    public void initTalkAudioAcquisition(DisplayMode streamMode, AudioRecorder.SampleRateMode sampleRateMode, PlayerCallback playerCallback) {
        if (talkAcquisition == null) {
            talkAcquisition = new AudioRecorder(activity, sampleRateMode, StreamProtocol.P2P);
        }
        this.streamMode = streamMode;
        this.talkCallback = playerCallback;
        talkAcquisition.setAdjustVolume(false);
        // Every result delivered through the volume callback, whatever its value, ends as the
        // permission-denied error below.
        talkAcquisition.setVolumeCallback(this::onTalkAcquisitionResult);
    }

    /**
     * The value is ignored; the error is posted so it reaches talkCallback on the view's thread.
     */
    private void onTalkAcquisitionResult(Integer result) {
        post(this::notifyRecordPermissionDenied);
    }

    /**
     * 暂停视频文件
     */
    public boolean onVideoPause() {
        AvLogger.info("onVideoPause");
        // Any recording is ended before the view pauses.
        if (recording) {
            stopRecording();
        }
        return playView.playVideoPause();
    }


    /**
     * 播放网络视频文件倍速播放
     */
    public boolean playCloudVideoSpeed(float speedNum) {
        // Maps a speed factor to a player code: 1.0 gives 0, 0.5 gives 1, 2.0 gives 2 and 4.0
        // gives 3. Any other factor, such as 1.5, keeps the default 4. The comparisons are exact
        // float equality.
        int speed = 4;
        AvLogger.info("playCloudVideoSpeed" + speedNum);
        if (speedNum == 1.0f)
        {
            speed = 0;
        }
        else if (speedNum == 0.5)
        {
            speed = 1;
        }
        else if (speedNum == 2.0f)
        {
            speed = 2;
        }
        else if (speedNum == 4.0f)
        {
            speed = 3;
        }
        return playView.playVideoContrl(speed);
    }
    /**
     * Factors of 1 or more are truncated to int for playTFVideoPlus on channel 0, so 2.5 becomes
     * 2; any factor below 1 calls playTFVideoMinus, which takes no factor.
     */
    public boolean playTFVideoSpeed(float speedNum) {

        AvLogger.info("playTFVideoSpeed");
        if (speedNum >= 1)
        {
            return playView.playTFVideoPlus(0, (int) speedNum);
        }
        return playView.playTFVideoMinus(0);
    }
    public boolean getIsPause() {
        return playView.isPause();
    }

    public boolean getIsPlaying() {
        return playView.isPlaying();
    }

    /**
     * Reports the state saved by the last startTalk, false before any talk.
     */
    public boolean getOriginalAudioSwitch() {
        return originalAudio;
    }

    /**
     * Enters the loading state before the view opens the URL; the record is kept in plainVideo.
     */
    public void playVideoByPlain(VideoRecord videoRecord) {
        onLoading();
        plainVideo = videoRecord;
        playView.playVideoByRTMP(videoRecord.getUrl());
        AvLogger.info("firstPlayVideo:" + plainVideo.getUrl());
    }
    /**
     * Same as the one-argument form, but the play type is forwarded to the view.
     */
    public void playVideoByPlain(VideoRecord videoRecord, int playType) {
        onLoading();
        plainVideo = videoRecord;
        playView.playVideoByRTMP(videoRecord.getUrl(), playType);
        AvLogger.info("firstPlayVideo:" + plainVideo.getUrl());
    }
    /**
     * The video path is also stored as screenshotPath, the field the 4117 handler decodes, and the
     * record's own play type is used.
     */
    public void playVideoByPlain(VideoRecord videoRecord, String videoPath) {
        onLoading();
        plainVideo = videoRecord;
        screenshotPath = videoPath;
        playView.playVideoByRTMP(videoRecord.getUrl(), plainVideo.getPlayType(),  videoPath);
        AvLogger.info("firstPlayVideo:" + plainVideo.getUrl());
    }


    /**
     * Acts only for playback the view reports as called. The first call after onLoading posts PLAY
     * and stops the 20 s timer; later calls do nothing until loading is set again.
     */
    @Override
    public void onHideLoading() {
        if (detached)
        {
            return;
        }
        if (!playView.isCallPlay()) {
            return;
        }
        if (loading) {
            post(this::notifyPlaying);
            loading = false;
            stopLoadingTimer();
        }
    }


    /**
     * 开关音频
     */
    public void setAudio(boolean open) {
        // Live streams switch audio on the view directly; every other play type mutes through the
        // RTMP path with the flag inverted.
        if (getPlayType() == PlayType.LIVE_TYPE) {
            AvLogger.info("setOpenAudio: " + open);
            this.playView.setIsOpenAudio(open);
            this.openAudio = open;
            AvLogger.info("isMute: " + this.openAudio);
        } else {
            this.playView.setMute(!open, StreamProtocol.RTMP);
            this.openAudio = open;
            AvLogger.info("setVideoViewMute : " + openAudio);
        }
    }

    public boolean isOpenAudio() {
        return openAudio;
    }

    /**
     * 视频文件跳转到指定位置
     */
    public void changePlayPosition(int position) {
        AvLogger.info("changePlayPosition: " + position);
        playView.changePlayPosition(position);
    }


    /**
     * 横屏全屏播放展示
     */
    public void showLandscapeFullScreen() {
        // ORs in FLAG_FULLSCREEN, keeping the other window flags, then requests sensor landscape
        // so either landscape side is accepted.
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        fullScreen = true;
        playView.invalidate();
    }

    /**
     * 竖屏播放展示
     */
    public void showPortraitScreen() {
        // Clears only FLAG_FULLSCREEN by ANDing with its complement, then locks portrait.
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullScreen = false;
        playView.invalidate();
    }

    public void setOnVideoPlayViewClick(TouchListener touchListener) {
        playView.setOnVideoPlayViewClick(touchListener);
    }

    /**
     * Clearing detached lets a re-attached view accept callbacks again, even after playerDestroy.
     */
    @Override

    protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
    }

    /**
     * Stops listening for device messages and drives the lifecycle to DESTROYED, which ends it for
     * anything observing this owner.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        AvlibSdk.getMessageClient().removeOnMessageArrivedListener(messageListener);
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

    }

    /**
     * This view is passed as the lifecycle owner to queryState, observeStatus, queryAttributes and
     * queryProperty.
     */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Visible maps to START then RESUME; GONE or INVISIBLE maps to PAUSE then STOP, each pair sent
     * in lifecycle order.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }

    }

    /**
     * 通过P2P暂停SD卡文件
     */
    public void pauseTFByP2P(String androidP2pId) {
        if (detached)
        {
            return;
        }
        AvLogger.info("pauseTFByP2P: " + androidP2pId);
        // Sent on channel 0 to the given device ID rather than the stored deviceId.
        StreamCommand pause = StreamCommand.ofPause();
        this.playView.playTFVideoCtr(androidP2pId, 0, pause);
    }

    /**
     * When true, the record countdown and start callback wait for message 12321 in onVideoMessage
     * instead of starting inside startRecording.
     */
    private boolean recordTimed;

    /**
     * 通过P2P继续播放SD卡文件
     */
    public void continuePlayTFByP2P(String androidP2pId) {
        if (detached)
        {
            return;
        }
        AvLogger.info("continuePlayTFByP2P: " + androidP2pId);
        // Sent on channel 0 to the given device ID, like the pause command.
        StreamCommand resume = StreamCommand.ofResume();
        this.playView.playTFVideoCtr(androidP2pId, 0, resume);
    }

    /**
     * 输入密码进行P2P打洞
     */
    public void linkPlay(String password, boolean isRest, boolean openAudio) {
        // Uses channel 0.
        linkPlay(password, 0, isRest, openAudio);
    }

    /**
     * Reuses the stored password, which is the default until a call with a password replaces it.
     */
    public void linkPlay(int linkLocalType, boolean isRest, boolean isOpenAudio) {
        linkPlay(devicePwd, linkLocalType, isRest, isOpenAudio);
    }

    /**
     * Stored password and channel 0.
     */
    public void linkPlay(boolean isRest, boolean isOpenAudio) {
        linkPlay(devicePwd, isRest, isOpenAudio);
    }

    /**
     * Main entry. It starts loading (20 s timer and LOADING notice), stores audio, password and
     * channel for later re-links, and clears videoStopped so link results are accepted again.
     */
    public void linkPlay(String password, int linkLocalType, boolean isRest, boolean isOpenAudio) {
        onLoading();
        openAudio = isOpenAudio;
        devicePwd = password;
        channel = linkLocalType;
        AvLogger.info("linkPlay:" + isRest);
        videoStopped = false;
        // With the message channel, the online-message listener is registered and the device state
        // is queried first; otherwise the link is requested directly on the executor.
        if (useMessageChannel) {
            AvlibSdk.getMessageClient().addOnMessageArrivedListener(messageListener);
            AvlibSdk.getDeviceApi().queryState(this, deviceId, new LinkCallback(this, isRest));
        } else {
            executor.execute(() -> connectDevice(isRest));
        }
    }

    /**
     * Handles the device state query; retry carries linkPlay's isRest flag into every link request
     * made from here.
     */
    static class LinkCallback implements ResultCallback<DeviceInfo> {

        final WjaVideoPlayer owner;
        final boolean retry;

        LinkCallback(WjaVideoPlayer owner, boolean boolRecon) {
            this.owner = owner;
            this.retry = boolRecon;
        }

        /**
         * Even when the state query fails, a link is still requested, and the listener gets -1
         * through onPosition at the same time.
         */
        @Override
        public void onError(int code, String msg) {
            if (owner.detached)
            {
                return;
            }
            final AvLibManager avLibManager = AvLibManager.getInstance();
            avLibManager.getLinkHandler(owner.deviceId, retry, owner);
            if (owner.playerListener != null) {
                owner.playerListener.onPosition(-1);
            }
        }

        /**
         * Branches on the device_status string. "1" marks the player linked, requests a link on
         * the executor and reports WAUP_SUCC with 0. "2" waits for a status change through
         * IotFacade. "0" reports 12322 through onPosition. Any other value, or null, does nothing.
         */
        @Override
        public void onValue(DeviceInfo value) {
            String device_status = value.getDevice_status();
            if ("1".equals(device_status)) {
                if (owner.detached)
                {
                    return;
                }
                owner.linked = true;
                //主动打洞
                owner.executor.execute(() -> reconnectDevice(retry));
                if (owner.playerListener != null) {
                    owner.playerListener.onStateChange(PlayStage.WAUP_SUCC, 0);
                }
            } else if ("2".equals(device_status)) {
                IotFacade.getInstance().observeStatus(owner, owner.deviceId, new ReconnectCallback(this));
            } else if ("0".equals(device_status)) {
                if (owner.playerListener != null) {
                    owner.playerListener.onPosition(12322L);
                }
            }
        }

        /**
         * Runs on the executor and requests the link with the player itself as callback.
         */
        private void reconnectDevice(boolean boolRecon) {
            if (owner.detached)
            {
                return;
            }
            final AvLibManager avLibManager = AvLibManager.getInstance();
            avLibManager.getLinkHandler(owner.deviceId, boolRecon, owner);
        }

        /**
         * Waits on the observed status change; on success it acts like status "1", but passes the
         * observed value with WAUP_SUCC.
         */
        static class ReconnectCallback implements ResponseCallback<Integer> {

            final LinkCallback link;

            ReconnectCallback(LinkCallback link) {
                this.link = link;
            }

            @Override
            public void success(Integer value) {
                if (link.owner.detached)
                {
                    return;
                }
                link.owner.linked = true;
                link.owner.executor.execute(() -> reconnectDevice(link.retry));
                if (link.owner.playerListener != null) {
                    link.owner.playerListener.onStateChange(PlayStage.WAUP_SUCC, value);
                }
            }

            /**
             * Goes through connectDevice, which checks detached again on the worker thread.
             */
            private void reconnectDevice(boolean boolRecon) {
                if (link.owner.detached)
                {
                    return;
                }
                link.owner.connectDevice(boolRecon);
            }


            /**
             * A failed observation reaches the listener as -1 through onPosition.
             */
            @Override
            public void fail(long code, String des) {
                if (link.owner.detached)
                {
                    return;
                }
                if (link.owner.playerListener != null) {
                    link.owner.playerListener.onPosition(-1);
                }
            }
        }
    }

    /**
     * Registered by linkPlay when the message channel is used and removed on detach.
     */
    MessageListener messageListener = new MessageListener() {
        @Override
        public void messageArrived(String topicName, String message) {

        }

        // If the JSON cannot be parsed, the map stays empty, type does not match SYSTEM_NOTIFY,
        // and the message is ignored. Only the presence of online_status is checked inside data;
        // the device ID and status are read from the top level of the message.
        @Override
        public void userMessageArriver(String topic, String message) {
            HashMap<String, Object> messageMap = new HashMap<>();
            try {
                messageMap = JsonMapUtils.parseJsonToMap(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String type = MapBeanMapper.getString(messageMap, "type");
            if ("SYSTEM_NOTIFY".equals(type)) {//设备上下线监听
                Map<String, Object> map = MapBeanMapper.getMap(messageMap, "data");
                if (map.containsKey("online_status")) {
                    final String deviceID = MapBeanMapper.getString(messageMap, "device_id");
                    final String deviceStatus = MapBeanMapper.getString(messageMap, "status");
                    // Notices for other devices are ignored.
                    if (!deviceID.equals(deviceId)) {
                        return;
                    }
                    // Status "2" re-links with reconnect true, but only for a player that was
                    // linked earlier and not stopped, using the stored password, channel and audio
                    // state.
                    if ("2".equals(deviceStatus)) {
                        // 设备上线
                        if (linked && !videoStopped) {
                            linkPlay(devicePwd, channel, true, openAudio);
                        }
                    }
                }
            }
        }
    };

    /**
     * Receives stage changes, errors through onPosition, progress through onInfo and every video
     * message; while it is null those events are dropped.
     */
    VideoCallback playerListener;


    public void setOnWjaPlayerListener(VideoCallback playStageCallback) {
        this.playerListener = playStageCallback;
    }

    /**
     * Set by initTalkAudioAcquisition; receives talk state changes and the error codes below.
     */
    PlayerCallback talkCallback;

    private static final int CODE_ERROR_VIDEO_UNSTATE = 1;
    private static final int CODE_ERROR_NO_TALK = 2;

    /**
     * True from a successful startRecording until stopRecording, including while the countdown
     * waits for message 12321.
     */
    private boolean recording;
    private String recordPath;
    private TransferCallback recordCallback;

    public boolean getIsRecording() {
        return recording;
    }

    /**
     * 开始录像 最大录制时间300秒
     *
     * @param outputFile     录像文件保存地址
     * @param sourceCallback 录像成功回调
     */
    public void startRecording(String outputFile, TransferCallback sourceCallback) {
        // 300 * 1000 = 300000 ms, so 300 s; fixedTime is false, so the countdown starts at once.
        startRecording(outputFile, 300 * 1000, false, sourceCallback);
    }

    /**
     * 定时器结束录像
     */

    // recordedSeconds 已录制的时间，秒为单位
    private long recordedSeconds = 0;
    /**
     * Read by onTick to derive elapsed seconds, so it must equal the length the current timer was
     * built with.
     */
    private long recordLimit = 300 * 1000;
    private CountDownTimer recordTimer = newRecordTimer(recordLimit);

    /**
     * Builds a countdown of the given length with a tick each second; reaching zero stops the
     * recording.
     */
    private CountDownTimer newRecordTimer(long limit) {
        return new CountDownTimer(limit, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // A tick after detach or without a context cancels the timer, and that tick still
            // reports progress.
            if (getContext() == null) {
                recordTimer.cancel();
            } else if (detached) {
                recordTimer.cancel();
            }
            // Seconds elapsed since the timer started. For example, a 300000 ms limit with 240000
            // ms left gives (300000 - 240000) / 1000 = 60 seconds. The timer is rebuilt with
            // recordLimit each time a recording starts.
            recordedSeconds = (recordLimit - millisUntilFinished) / 1000;
            recordCallback.onProgress((int) recordedSeconds);
        }

        @Override
        public void onFinish() {
            stopRecording();
        }
        };
    }

    /**
     * 开始录像 可自定义录像时间
     *
     * @param outputFile     录像文件保存地址
     * @param sourceCallback 录像成功回调
     */
    public void startRecording(String outputFile, int recordMsec, boolean fixedTime, TransferCallback sourceCallback) {
        // The callback is stored before any check, so failure codes go to the newest callback: 4
        // for already recording, 0 for an empty path, 1 for no playback.
        recordCallback = sourceCallback;
        if (recording) {
            recordCallback.fail(4L, "recording ");
            return;
        }
        recordTimed = fixedTime;

        AvLogger.info("path: " + outputFile);

        if (TextUtils.isEmpty(outputFile)) {
            recordCallback.fail(0L, "The recording address cannot be empty");
            return;
        }

        // Elapsed seconds are reset before the view starts writing the file.
        recordedSeconds = 0;
        recordPath = outputFile;
        if (!playView.isPlaying()) {
            recordCallback.fail(1L, "The video cannot be recorded because the video is not played");
            return;
        } else {
            // 视频播放中进行录像
            playView.playRecordVideoOnOff(true, recordPath);
        }
        // recordLimit is set before the timer is rebuilt, because onTick reads it.
        recordLimit = recordMsec;
        recordTimer = newRecordTimer(recordLimit);
        //结束已存在的录像任务
        if (recording) {
            recordTimer.cancel();
        }

        // The flag is set even when the countdown is deferred; with fixedTime, the start callback
        // and countdown wait for message 12321.
        recording = true;
        // 定时关闭功能
        if (!recordTimed) {
            recordTimer.start();
            recordCallback.start();
        }

    }

    /**
     * 结束录像
     */
    public void stopRecording() {
        // Code 5 when nothing is recording.
        if (!recording) {
            recordCallback.fail(5L, "no start recording ");
            return;
        }
        // The flag is cleared and the countdown cancelled before the view stops writing the file.
        recording = false;
        recordTimer.cancel();
        playView.playRecordVideoOnOff(false, recordPath);
        // recordedSeconds holds whole seconds from the last tick, so 4.9 s of recording counts as
        // 4 and fails with code 2. Otherwise, success depends on a non-empty file, with code 3
        // when it is empty.
        if (recordedSeconds < 5) {
            recordCallback.fail(2L, "The video lasted less than 5 seconds");
        } else {
            long length = FileUtils2.getFileSize(recordPath);
            if (length > 0) {
                recordCallback.onFile("Video recording Succeeded");
            } else {
                recordCallback.fail(3L, "Video failure");
            }
        }
    }

    /**
     * Reported as error code 0; the message text means that the recording permission is not
     * granted.
     */
    private void notifyRecordPermissionDenied() {
        if (talkCallback != null && !detached) {
            talkCallback.onError(0, "未开启录音权限");
        }
    }

    /**
     * Default used for setIntercom until initTalkAudioAcquisition supplies a mode.
     */
    private DisplayMode streamMode = DisplayMode.FULL;

    /**
     * Written by screenshot and by the third playVideoByPlain; the 4117 handler decodes the file
     * at this path.
     */
    private String screenshotPath;
    private ImageView screenshotView;

    /**
     * Returns 1 when not playing, 2 for an empty file name, and 0 once the capture is requested;
     * the outcome arrives later as message 4117 or 4118.
     */
    public int screenshot(ImageView imageView, String fileName, PathCallback callback) {
        this.screenshotCallback = callback;
        if (!playView.isPlaying()) {
            return 1;
        }
        if (TextUtils.isEmpty(fileName)) {
            return 2;
        }
        this.screenshotView = imageView;
        this.screenshotPath = fileName;
        playView.playVideoScreenshot(fileName);
        return 0;
    }

    /**
     * 通过P2P播放SD卡文件
     */
    public void playTFVideoByP2P(DeviceVideo video, int broadcastMode, boolean openAudio) {
        if (detached)
        {
            return;
        }
        onLoading();
        this.openAudio = openAudio;
        AvLogger.info("通过P2P进行TF卡播放 -> playTFVideoByP2P: " + video.toString() + "  " + this.openAudio);
        // A record command on channel 0 is sent before playback is requested; the mute flag passed
        // on is the inverse of openAudio.
        StreamCommand record = StreamCommand.ofRecord();
        playView.playTFVideoCtr(video.getDeviceUUID(), 0, record);
        playView.playTFVideoByP2P(video.getDeviceUUID(), video.getDevicePwd(),
                video.getLinkHandler(), video.getChannel(), video.getFileName(), !openAudio, broadcastMode);
    }



    /**
     * Sends the record command to this player's deviceId, then picks the file on the video's own
     * UUID on channel 0 at the given speed.
     */
    public void chooseTFRemoteFile(DeviceVideo video, int speed) {
        if (detached)
        {
            return;
        }
        AvLogger.info("通过P2P进行TF卡播放 -> chooseTFRemoteFile: " + video.toString());
        StreamCommand streamCommand = StreamCommand.ofRecord();
        playView.playTFVideoCtr(deviceId, 0, streamCommand);
        playView.chooseTFRemoteFile(video.getDeviceUUID(), 0, video.getFileName(), speed);
    }

    public void setZoom(boolean canZoom) {
        playView.setZoom(canZoom);
    }

    public void resetZoom() {
        playView.resetZoom();
    }

    /**
     * Writes video_quality through queryAttributes in the active protocol's format; on success,
     * the callback receives the requested quality, not a value read from the reply.
     */
    public void setQuality(VideoQuality quality, ResponseCallback<VideoQuality> callback) {

        String propertyKeys = newProtocol ? CommandJson.buildMap(new String[]{"video_quality"}, quality.getType()) :
                CommandJson.buildSimpleField("video_quality", quality.getType());
        IotFacade.getInstance().queryAttributes(this, deviceId, propertyKeys,
                new ResultCallback() {

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.fail(code, msg);
                        }
                    }

                    @Override
                    public void onValue(Object data) {
                        Map<String, Object> maps = (Map<String, Object>) data;
                        if (callback != null) {
                            callback.success(quality);
                        }
                    }
                });
    }



    /**
     * Reads video_quality as an int from the reply map and converts it with VideoQuality.setType.
     */
    public void getCurrentQuality(ResponseCallback<VideoQuality> callback) {
        String propertyKeys = newProtocol ? CommandJson.buildGdcList("video_quality") : CommandJson.buildFieldQuery("video_quality");
        IotFacade.getInstance().queryProperty(this, deviceId, propertyKeys,
                new ResultCallback() {
                    @Override
                    public void onValue(Object data) {
                        Map<String, Object> maps = (Map<String, Object>) data;
                        int videoQuality = MapBeanMapper.getInt(maps, "video_quality");
                        VideoQuality quality = VideoQuality.setType(videoQuality);
                        if (callback != null) {
                            callback.success(quality);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.fail(code, msg);
                        }
                    }
                });
    }


    public PlayType getPlayType() {
        return playView.getVideoType();
    }

    /**
     * Returns without calling the callback when not playing. The new protocol sends set_pdz with
     * the direction type, and the old one a start command with the type and 0; success echoes the
     * direction back.
     */
    public void ctrlPTZ(final PtzDirection direction, final ResponseCallback<PtzDirection> callback) {
        if (!getIsPlaying()) {
            return;
        }
        String command = newProtocol ?
                CommandJson.buildIntMap("set_pdz", direction.getType()) :
                CommandJson.buildPdzStart(direction.getType(), 0);
        IotFacade.getInstance().queryAttributes(this, deviceId, command, new ResultCallback() {
            @Override
            public void onValue(Object data) {
                Map<String, Object> result = (Map<String, Object>) data;
                if (callback != null) {
                    callback.success(direction);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.fail(code, msg);
                }
            }
        });
    }

    public VideoPlayView getVideoPlayView() {
        return playView;
    }

    public boolean isCallPlay() {
        return playView.isCallPlay();
    }

    /**
     * Reflects the last show call, not the activity's current orientation.
     */
    public boolean isFullScream() {
        return fullScreen;
    }

    /**
     * Marks the player detached so pending callbacks are dropped, stops the loading timer and
     * closes talk, which also switches intercom off; it does not stop the video or a recording.
     */
    public void playerDestroy() {
        detached = true;
        stopLoadingTimer();
        closeTalk();
    }


    private void notifyPlaying() {
        if (playerListener != null) {
            playerListener.onStateChange(PlayStage.PLAY, null);
        }
    }
    private void notifyLoading() {
        if (playerListener != null) {
            playerListener.onStateChange(PlayStage.LOADING, null);
        }
    }

    /**
     * Only a call made while not loading sets the flag, starts the 20 s timer and posts LOADING;
     * repeated calls do nothing until stopLoadingTimer or the timer's finish clears the flag.
     */
    @Override
    public void onLoading() {
        if (detached)
        {
            return;
        }
        if (!loading) {
            loading = true;
            loadingTimer.start();
            post(this::notifyLoading);
        }
    }

    /**
     * Handles a few codes, then forwards every message to the listener, except code 330 while the
     * view is not in called playback, which returns before forwarding.
     */
    @Override
    public void onVideoMessage(ResponseHolder<Object> responseHolder) {
        if (detached)
        {
            return;
        }
        switch (responseHolder.getErrorCode()) {
            // Matches only when the description equals this view's player id. The file is decoded
            // with inSampleSize 2, which halves width and height, shown, then scaled to zero over
            // 300 ms while moving 5 dp right and down by the view height minus 75 dp.
            // ImageHideListener gets the image view, and the path callback fires after the
            // animation starts.
            case 4117://截图回调
                if (!TextUtils.isEmpty(screenshotPath)
                        && String.valueOf(playView.getPlayerId()).equals(responseHolder.getDescription())) {
                    if (getIsPlaying()) {
                        if (screenshotView != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;
                            Bitmap bitmap = BitmapFactory.decodeFile(screenshotPath, options);
                            screenshotView.setImageBitmap(bitmap);
                            screenshotView.setVisibility(View.VISIBLE);

                            ImageView imageView = screenshotView;
                            Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
                                    -1, 0.5f, -1, 0.5f);
                            scaleAnimation.setDuration(300);
                            scaleAnimation.setFillAfter(false);
                            int measuredWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getApplication().getResources().getDisplayMetrics());
                            int measuredHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, activity.getApplication().getResources().getDisplayMetrics());
                            Animation translateAnimation = new TranslateAnimation(0, measuredWidth, 0, getHeight() - measuredHeight);
                            translateAnimation.setDuration(300);

                            AnimationSet animationSet = new AnimationSet(false);
                            animationSet.addAnimation(scaleAnimation);
                            animationSet.setFillAfter(false);
                            animationSet.addAnimation(translateAnimation);
                            animationSet.setAnimationListener(new ImageHideListener(this, imageView));

                            if (imageView != null) {
                                imageView.startAnimation(animationSet);
                            }
                        }
                        if (screenshotCallback != null) {
                            screenshotCallback.onPath(screenshotPath);
                        }
                    } else {
                        if (screenshotCallback != null) {
                            screenshotCallback.fail(-2L, "Video not played");
                        }
                    }
                }
                break;
            // Reported as -1 to the stored callback, with no player id check.
            case 4118://截图失败回调
                if (screenshotCallback != null) {
                    screenshotCallback.fail(-1L, "Screenshots failed");
                }
                break;
            // The extra is cast to PlaybackProgress and passed to onInfo.
            case 330: {
                if (!playView.isCallPlay()) {
                    return;
                }
                PlaybackProgress info = (PlaybackProgress) responseHolder.getExtra();
                if (playerListener != null) {
                    playerListener.onInfo(info);
                }
                break;
            }
            // The deferred start for fixedTime recordings: the countdown and start callback begin
            // only here.
            case 12321:
                AvLogger.info("RECORD_START");
                if (recordTimed) {
                    recordTimer.start();
                    recordCallback.start();
                }
                break;
        }
        if (playerListener != null) {
            playerListener.onVideoMessage(responseHolder);
        }
    }

    /**
     * Every constructor calls initView so the inner play view is created and attached.
     */
    public WjaVideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public WjaVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WjaVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


}
