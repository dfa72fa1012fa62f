/*
 * Player view that starts live and SD-card playback over P2P, takes screenshots, records the
 * playing stream to a file and answers or dials voice, using AvLibManager and the BasePlayView it
 * extends. Link-based entry points reset failCount and call requestLink with a PlayVideoCallback
 * or PlayTFVideoCallback, whose success calls back into the view to start the stream. SD-card
 * playback first starts the stream in playback mode, then 20 ms later requests the file and sends
 * the play command, with surfacePending true in between. Recording is switched on, waits for event
 * 12321 from this player to start its timer, and ends through stopRecording. The timer,
 * playVideoStop and the prepare countdown also call stopRecording.
 */
package com.galsania.avlib.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galsania.avlib.bean.PlayMode;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.StreamCommand;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;
import com.galsania.avlib.utils.FileUtils2;

import app.view.PlaybackListener;
import app.view.ProgressCallback;
import app.view.TaskCallback;

/**
 * 设备直连后回放和观看等功能
 * <p>
 * <p>
 * 视频列表 @see playVideoByP2P
 * </p>
 * <p>
 * <p>
 * SD卡视频回放 @see playTFVideoByP2P
 * </p>
 * <p>
 * <p>
 * 关闭流 @see playVideoStop
 * </p>
 * <p>
 * <p>
 * 视频录像开关 @see playRecordVideoOnOff
 * 视频截屏 @see playVideoScreenshot
 * <p>
 * <p>
 * 视频录制 @see startRecording
 * 停止录制 @see stopRecording
 * </p>
 * <p>
 * <p>
 * 双向语音：
 * 应答 @see answerVoiceMsg
 * 呼叫 @see dialVoiceByP2P
 * </p>
 */

public class VideoPlayView extends BasePlayView {

    /**
     * Package-private so both link callbacks can decrement it. It is reset to 2 before each link
     * request, which allows one retry.
     */
    int failCount = 2;

    public VideoPlayView(Context context) {
        super(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* SD卡视频回放 */

    public void playVideoByP2P(String deviceId, String uid, String playDate) {
        playVideoByP2P(deviceId, uid, false, playDate, 0);

    }

    public void playTFVideoByP2P(String deviceId, String uid, String theFileName) {
        playTFVideoByP2P(deviceId, uid, 0, theFileName);
    }

    public void playTFVideoByP2P(String deviceId, String uid, int channel, String theFileName) {
        AvLibManager manager = AvLibManager.getInstance();
        // The fixed string goes in as the seven-argument theFileName, which becomes the callback's
        // uid and returns as the uid of the six-argument playback. The caller's file name travels
        // as recordChannelIndex and comes back as theFileName.
        playTFVideoByP2P(deviceId, uid, false, "123456", channel, theFileName, false);
    }

    /**
     * 播放SD卡录像视频
     *
     * @param channelIndex 视频通道
     */
    public void playTFVideoByP2P(String deviceId, String uid, boolean isForward,
                                 String theFileName, int channelIndex, String recordChannelIndex,
                                 boolean isFileOrTime) {

        failCount = 2;
        AvLibManager manager = AvLibManager.getInstance();
        // The callback stores uid and deviceId as targetUid and theFileName, so its retry repeats
        // this exact request.
        manager.requestLink(uid, deviceId, false, new PlayTFVideoCallback(this, theFileName, channelIndex,
                recordChannelIndex, isFileOrTime, deviceId, uid, isForward));

    }

    public void playTFVideoByP2P(String deviceId, String uid, long time, String theFileName) {
        playTFVideoByP2P(deviceId, uid, time, 0, theFileName, false);
    }

    public void playTFVideoByP2P(String deviceId, long time, String theFileName) {
        AvLibManager manager = AvLibManager.getInstance();
        playTFVideoByP2P(deviceId, "123456", time, 0, theFileName, false);
    }

    public void playTFVideoByP2P(String deviceId, long time, String theFileName, int confirm) {
        AvLibManager manager = AvLibManager.getInstance();
        playTFVideoByP2P(deviceId, "123456", time, 0, theFileName, false, confirm);
    }

    public void playTFVideoByP2P(String deviceId, String uid, long time, int channelIndex, String theFileName, boolean isFileOrTime) {
        playTFVideoByP2P(deviceId, uid, time, channelIndex, theFileName, isFileOrTime, 0);
    }

    /**
     * 播放SD卡录像视频
     *
     * @param uid          密码
     * @param channelIndex 视频通道
     */
    public void playTFVideoByP2P(String deviceId, String uid, long time,
                                 int channelIndex,
                                 String theFileName, boolean isFileOrTime, int confirm) {

        // Starts the stream in playback mode first. surfacePending stays true until the delayed
        // step has requested the file and sent the play command.
        playVideoByP2P(deviceId, uid, time, channelIndex, PlayMode.ofPlayback(isFileOrTime));
        surfacePending = true;
        handler.postDelayed(() -> {
            playTFVideoDelayed(deviceId, theFileName, channelIndex, confirm);

        }, 20);
    }

    private void playTFVideoDelayed(String deviceId, String theFileName, int channelIndex, int confirm) {
        AvLibManager manager = AvLibManager.getInstance();
        // The remote file is requested before the play command is sent.
        manager.requestRemoteFile(deviceId, theFileName, channelIndex, confirm);
        playTFVideoCtr(deviceId, channelIndex, StreamCommand.ofPlay());
        surfacePending = false;

    }

    private void playTFVideoAfterDelay(String deviceId, int channelIndex) {
        // Same play step as the delayed file path, but without a file request; chooseTFRemoteFile
        // has already made that request.
        playTFVideoCtr(deviceId, channelIndex, StreamCommand.ofPlay());
        surfacePending = false;
    }

    /* SD卡视频回放 */


    /* 视频列表回放 */

    public void playVideoByP2P(String deviceId, String uid) {
        AvLibManager manager = AvLibManager.getInstance();
        playVideoByP2P(deviceId, uid, "123456");
    }

    public void playVideoByP2P(String deviceId, String uid, long time) {
        playVideoByP2P(deviceId, uid, time, 0, PlayMode.ofLive(false));
    }

    public void playVideoByP2P(String deviceId, String uid, boolean isForward, String playDate,
                               int channelIndex) {
        failCount = 2;
        AvLibManager manager = AvLibManager.getInstance();
        // The callback stores uid as theFileName and playDate as its uid. Its retry therefore
        // repeats this requestLink, and on success playDate becomes the uid passed to
        // playVideoByP2P.
        manager.requestLink(uid, deviceId, isForward, new PlayVideoCallback(this, playDate, channelIndex,
                deviceId, uid, isForward));

    }

    public void playVideoByP2P(String deviceId, long time) {
        AvLibManager manager = AvLibManager.getInstance();
        playVideoByP2P(deviceId, "123456", time, 0, PlayMode.ofLive(false));
    }

    public void playVideoByP2P(String deviceId, long time, boolean sub) {
        AvLibManager manager = AvLibManager.getInstance();
        playVideoByP2P(deviceId, "123456", time, 0, PlayMode.ofLive(sub));

    }

    /* 视频列表回放 */

    // Reports a failed link request to the playback listener
    static void sendVideoMessage(VideoPlayView view, String deviceId, long code) {
        ResponseHolder<Object> responseHolder = new ResponseHolder<>();
        responseHolder.setMessage(deviceId);
        // Narrowing to int keeps only the low 32 bits of the code. Both callbacks pass the uid
        // given to the entry point as the message.
        responseHolder.setErrorCode((int) code);
        PlaybackListener listener = view.playbackListener;
        // With no playback listener set, the failure is dropped.
        if (listener != null) {
            listener.onVideoMessage(responseHolder);
        }
    }


    /* 播放控制 */

    public void togglePlayVideoByP2P(String deviceId, long time, boolean sub) {
        AvLibManager manager = AvLibManager.getInstance();
        togglePlayVideoByP2P(deviceId, "123456", time, 0, PlayMode.ofLive(sub));

    }
    /* 播放控制 */

    /* 播放截图 */
    public void playVideoScreenshot(String theDeviceName, ProgressCallback timeout) {
        if (timeout != null) {
            // Registered only when a callback is given. It reacts only while callPlay is true and
            // only to events whose description equals this player's id. It removes itself after
            // 4117 (success) or 4118 (passed on as a progress value), and other codes leave it
            // registered.
            EventDispatcher.EventListener eventListener = new EventDispatcher.EventListener() {
                @Override
                public void onEventMessage(ResponseHolder responseHolder) {
                    if (!callPlay) return;
                    if (responseHolder == null
                            || TextUtils.isEmpty(responseHolder.getDescription())
                            || !responseHolder.getDescription().equals("" + playerId))
                        return;

                    switch (responseHolder.getErrorCode()) {
                        case 4117:
                            timeout.success();
                            EventManager.getInstance().removeListener(this);

                            break;
                        case 4118:
                            timeout.onProgress(4118L);
                            EventManager.getInstance().removeListener(this);
                            break;

                    }
                }
            };
            EventManager.getInstance().addListener(eventListener);
        }
        // The screenshot is requested after the listener is registered, so an early reply is
        // already heard.
        playVideoScreenshot(theDeviceName);

    }


    /* 视频录制 */

    private String recordPath;

    private long tickInterval = 1000L;
    private long countdownMillis = 3000L;
    private long elapsedSeconds = 0;
    private boolean recordStarted;

    public void startRecording(String recordPath, TaskCallback<String> callback) {
        startRecording(recordPath, 300000, callback);
    }

    private CountDownTimer recordTimer;

    /**
     * 5 × 60 × 1000 = 300000 ms. startRecording overwrites it; the two-argument overload also
     * passes 300000.
     */
    private long recordDuration = 5 * 60 * tickInterval;
    private boolean recording;

    private TaskCallback<String> recordCallback;

    public void startRecording(String recordPath, int recordDuration, TaskCallback<String> callback) {
        // A second start while recording fails with code 0 and leaves the running recording
        // untouched.
        if (recording) {
            callback.fail(0, "On video");
            return;
        }
        this.recordCallback = callback;
        this.recordDuration = recordDuration;

        // The timer is built only when none exists, so its length is fixed at creation.
        // stopRecording nulls it, which makes the next start build a new one, but a timer left by
        // a call that returned early keeps its first length.
        if (recordTimer == null) {
            recordTimer = new CountDownTimer(this.recordDuration, 1000) {
                @Override
                public void onTick(long l) {
                    // When the context is gone or the activity is finishing, the timer is
                    // cancelled and dropped, yet progress is still reported for this tick.
                    if (getContext() == null) {
                        if (recordTimer != null) {
                            recordTimer.cancel();
                        }
                        recordTimer = null;
                    } else if (getContext() instanceof Activity) {
                        if (((Activity) getContext()).isFinishing()) {
                            if (recordTimer != null) {
                                recordTimer.cancel();
                            }
                            recordTimer = null;
                        }
                    }
                    AvLogger.info("l: " + l + "  :" + VideoPlayView.this.recordDuration);
                    // l is the time left in ms. With 300000 ms and l = 297000, (300000 − 297000) /
                    // 1000 = 3 seconds elapsed.
                    elapsedSeconds = (VideoPlayView.this.recordDuration - l) / tickInterval;
                    recordCallback.onProgress((int) elapsedSeconds);
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
        }
        AvLogger.info("path: " + recordPath);
        // Failure codes used by recording are 0 for busy or empty path, 1 for no playback, 2 for
        // no start event and 3 for an empty file.
        if (TextUtils.isEmpty(recordPath)) {
            recordCallback.fail(0, "The recording address cannot be empty");
            return;
        } else {
            elapsedSeconds = 0;
        }
        this.recordPath = recordPath;


        if (!isPlaying()) {
            recordCallback.fail(1, "The video cannot be recorded because the video is not played");
            return;
        }

        if (recording) {
            if (recordTimer != null) {
                recordTimer.cancel();
            }
        }

        recording = true;
        recordStarted = false;
        // The listener is added before recording is switched on, so the 12321 start event is not
        // missed.
        EventManager.getInstance().addListener(eventListener);
        playRecordVideoOnOff(true, recordPath);

    }

    EventDispatcher.EventListener eventListener = new EventDispatcher.EventListener() {
        @Override
        public void onEventMessage(ResponseHolder responseHolder) {
            if (!callPlay) return;
            if (responseHolder != null && !TextUtils.isEmpty(responseHolder.getDescription()) &&
                    (playerId + "").equals(responseHolder.getDescription())) {
                switch (responseHolder.getErrorCode()) {
                    // The timer starts on this event, not on request, so the recording length
                    // counts from the device's confirmation.
                    case 12321:
                        AvLogger.info("RECORD_START");
                        if (recordCallback != null) {
                            recordStarted = true;
                            if (recordTimer != null) {
                                recordTimer.start();
                            }
                            recordCallback.start();
                        }
                        break;
                }
            }
        }
    };

    public void stopRecording() {

        // The timer and listener are always cleared, even when not recording, so this method can
        // be called from any state.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        recordTimer = null;
        EventManager.getInstance().removeListener(eventListener);
        if (!recording) {
            return;
        }
        recording = false;

        playRecordVideoOnOff(false, recordPath);
        if (!recordStarted) {
            // recordCallback is set here because recording was true, which only happens after
            // startRecording assigned it.
            recordCallback.fail(2, "Recording failure");
            recordStarted = false;
            return;
        } else {
            recordStarted = false;
            // Success is judged only by a non-empty file at recordPath.
            if (FileUtils2.getFileSize(recordPath) > 0) {
                recordCallback.success("Video recording Succeeded");
            } else {
                recordCallback.fail(3, "Video failure");
            }
        }

        recordPath = "";

    }

    /* 视频录制 */

    @Override
    public void playVideoStop() {
        // Recording is stopped after the stream, so a stop with an active recording also reports
        // its result.
        super.playVideoStop();
        if (recording) {
            stopRecording();
        }
    }

    /* SD卡视频回放 */
    public void chooseTFRemoteFile(String deviceId, int channelIndex, String recordChannelIndex) {
        chooseTFRemoteFile(deviceId, channelIndex, recordChannelIndex, 0);

    }

    public void chooseTFRemoteFile(String deviceId, int channelIndex, String recordChannelIndex, int confirm) {
        // Defaults are confirm 0 and play true.
        chooseTFRemoteFile(deviceId, channelIndex, recordChannelIndex, confirm, true);
    }

    public void chooseTFRemoteFile(String deviceId, int channelIndex, String recordChannelIndex, int confirm, boolean play) {
        AvLibManager manager = AvLibManager.getInstance();
        // The file is requested immediately. With play on, the play command follows 20 ms later
        // and surfacePending is held until then.
        manager.requestRemoteFile(deviceId, recordChannelIndex, channelIndex, confirm);
        if (play) {
            surfacePending = true;
            handler.postDelayed(() -> {
                playTFVideoAfterDelay(deviceId, channelIndex);
            }, 20);
        }
    }

    /* SD卡视频回放 */


    /* 双向语音 */
    public void answerVoiceMsg(String deviceId, int channelIndex) {
        AvLibManager manager = AvLibManager.getInstance();
        manager.replyAnswerStatus(deviceId, channelIndex);
    }

    public void dialVoiceByP2P(String deviceId, long time) {
        AvLibManager manager = AvLibManager.getInstance();
        dialVoiceByP2P(deviceId, "123456", time, 0, null);
    }

    /* 双向语音 */

    private boolean timerRunning;

    @Override
    void onPlayPrepare() {
        // timerRunning stops a second prepare from restarting a countdown that is already running.
        if (!timerRunning) {
            timerRunning = true;
            countdownTimer.start();
        }
    }

    @Override
    void onPlaybackStateChanged() {
        // Any playback state change cancels the 3 s countdown before it can stop a recording.
        timerRunning = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Field initializers run in textual order, and countdownMillis and tickInterval are declared
     * earlier, so this timer runs 3000 ms with 1000 ms ticks.
     */
    private CountDownTimer countdownTimer = new CountDownTimer(countdownMillis, tickInterval) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            timerRunning = false;
            // If the countdown runs out while recording, the recording is stopped and reported.
            if (recording) {
                stopRecording();
            }
            cancelCountdown();
        }
    };

    protected void cancelCountdown() {
        // Clears the same state as onPlaybackStateChanged, so a later prepare can start the
        // countdown again.
        timerRunning = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
