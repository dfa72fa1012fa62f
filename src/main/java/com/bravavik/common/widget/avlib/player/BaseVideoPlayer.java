package com.bravavik.common.widget.avlib.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bravavik.common.R;
import com.galsania.avlib.bean.PlayMode;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.StreamCommand;
import com.galsania.avlib.event.EventCodes;
import com.galsania.avlib.widget.VideoPlayView;

import java.io.File;
import java.util.function.Consumer;

import app.view.PlaybackListener;
import app.view.ProgressCallback;
import app.view.TaskCallback;
import video.model.DeviceVideo;
import video.model.PlayParams;

/**
 * Base of the app's video players: a VideoPlayView under the subclass's own controls. It plays a
 * device's P2P stream (live, SD card, talk) or a cloud video, keeps the loading state (with a
 * time limit) and hands the stream's news to the subclass: playing() when frames come,
 * videoSetProgress with playback progress, onPlayFail, onPlayComplete and every event through
 * onVideoMessage.
 */
public abstract class BaseVideoPlayer extends RelativeLayout implements PlaybackListener {
    /** Error given to videoError when no frame came within the loading time. */
    public static final int CODE_LOADING_TIMEOUT = -100;
    private static final long LOADING_TIME_MS = 20000;

    protected Activity baseActivity;
    public VideoPlayView videoPlayView;
    protected View loadView;
    protected LottieAnimationView waveView;
    public ImageView ivLoadingBg;
    /** The stream is playing (frames come and it is not paused). */
    protected boolean isTryPlaying;
    protected boolean isLoading;
    protected boolean isNeedQuickPlay;
    /** Full screen (landscape). */
    protected boolean isScream;
    /** Playing at another speed than normal. */
    protected boolean isSpeedPlay;
    /** The cloud video last played. */
    protected PlayParams playVideo;
    /** The device video last played over P2P. */
    protected DeviceVideo deviceVideo;

    private final CountDownTimer loadingCountDown = new CountDownTimer(LOADING_TIME_MS, LOADING_TIME_MS) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            isLoading = false;
            setLoadViewVis(false);
            if (deviceVideo != null && playVideo == null) {
                retryLink(deviceVideo.getDeviceUUID());
            } else {
                videoError(CODE_LOADING_TIMEOUT);
            }
        }
    };

    public BaseVideoPlayer(Context context) {
        this(context, null);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        baseActivity = base instanceof Activity ? (Activity) base : null;
        videoPlayView = new VideoPlayView(context);
        videoPlayView.setOnVideoPlayViewListener(this);
        addView(videoPlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Frames come: the stream plays. */
    protected abstract void playing();

    protected abstract void uploadImage(String imagePath, String imageTimestamp);

    protected abstract void videoError(int code);

    /** The link to the device is to be made again. */
    protected abstract void retryLink(String deviceId);

    protected abstract void videoSetProgress(PlaybackProgress progress);

    public void playVideoByP2P(DeviceVideo video) {
        playVideoByP2P(video, true, false);
    }

    /** Live view of the linked device; mute plays it without sound. */
    public void playVideoByP2P(DeviceVideo video, boolean mute, boolean isOpenHardEncode) {
        deviceVideo = video;
        playVideo = null;
        videoPlayView.playVideoByP2P(video.getDeviceUUID(), video.getDevicePwd(), video.getLinkHandler(),
                video.getChannel(), PlayMode.fromMute(mute));
    }

    /** Live view with the intercom open. */
    public void dialVoiceByP2P(DeviceVideo video) {
        deviceVideo = video;
        playVideo = null;
        videoPlayView.playVideoByP2P(video.getDeviceUUID(), video.getDevicePwd(), video.getLinkHandler(),
                video.getChannel(), PlayMode.fromMute(false));
        videoPlayView.dialVoiceByP2P(video.getDeviceUUID(), video.getDevicePwd(), video.getLinkHandler(),
                video.getChannel(), null);
    }

    /** Playback of the SD-card file of the video. */
    public void playTFVideoByP2P(DeviceVideo video, boolean mute, int versions) {
        deviceVideo = video;
        playVideo = null;
        videoPlayView.playTFVideoByP2P(video.getDeviceUUID(), video.getDevicePwd(), video.getLinkHandler(),
                video.getChannel(), video.getFileName(), false, versions);
        videoPlayView.setIsOpenAudio(!mute);
    }

    /** Goes on to another SD-card file in the running playback. */
    public void chooseTFRemoteFile(DeviceVideo video, int versions) {
        deviceVideo = video;
        videoPlayView.chooseTFRemoteFile(video.getDeviceUUID(), video.getChannel(), video.getFileName(), versions);
    }

    public void pauseTFByP2P(String deviceId) {
        videoPlayView.playTFVideoCtr(deviceId, 0, StreamCommand.ofPause());
        isTryPlaying = false;
    }

    public void continuePlayTFByP2P(String deviceId) {
        videoPlayView.playTFVideoCtr(deviceId, 0, StreamCommand.ofResume());
        isTryPlaying = true;
    }

    /** The cloud video the player plays when asked to (null: none). */
    public void setVideoInfo(PlayParams params) {
        playVideo = params;
    }

    /** Plays the cloud video from its start. */
    public void firstPlayVideo(PlayParams params, boolean isDirectPlay) {
        playVideo = params;
        videoPlayView.playVideoByRTMP(params.getUrl(), params.getPlayType(), "");
    }

    /** Plays again what was played last. */
    public void onVideoReplay() {
        if (playVideo != null) {
            firstPlayVideo(playVideo, true);
        } else if (deviceVideo != null) {
            playVideoByP2P(deviceVideo, true, false);
        }
    }

    public void onVideoStop() {
        isTryPlaying = false;
        isLoading = false;
        cancelLoadingCountDown();
        videoPlayView.playVideoStop();
    }

    public boolean onVideoPause() {
        boolean paused = videoPlayView.playVideoPause();
        if (paused) {
            isTryPlaying = false;
        }
        return paused;
    }

    public boolean onVideoContinuePlay() {
        boolean resumed = videoPlayView.playVideoContinue();
        if (resumed) {
            isTryPlaying = true;
        }
        return resumed;
    }

    /** Pauses a playing video or goes on with a paused one; tells whether it was playing. */
    public void onReplayPauseChange(Consumer<Boolean> wasPlaying) {
        boolean playing = isTryPlaying;
        if (playing) {
            onVideoPause();
        } else {
            onVideoContinuePlay();
        }
        wasPlaying.accept(playing);
    }

    /** Cloud playback speed: 0.5, 1, 2 or 4. */
    public boolean playCloudVideoSpeed(float speed) {
        int code = 4;
        if (speed == 1f) {
            code = 0;
        } else if (speed == 0.5f) {
            code = 1;
        } else if (speed == 2f) {
            code = 2;
        } else if (speed == 4f) {
            code = 3;
        }
        isSpeedPlay = speed != 1f;
        return videoPlayView.playVideoContrl(code);
    }

    public void changePlayPosition(int position) {
        videoPlayView.changePlayPosition(position);
    }

    public boolean getIsPlaying() {
        return videoPlayView.isPlaying();
    }

    public boolean getIsPause() {
        return videoPlayView.isPause();
    }

    public boolean isFullScream() {
        return isScream;
    }

    public boolean isSpeedPlay() {
        return isSpeedPlay;
    }

    public void setZoom(boolean canZoom) {
        videoPlayView.setZoom(canZoom);
    }

    /** Back to the picture's own size. */
    public void reset() {
        videoPlayView.resetZoom();
    }

    public void showLandscapeFullScreen() {
        baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        isScream = true;
    }

    public void showPortraitScreen() {
        baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isScream = false;
    }

    public void setLoadViewVis(boolean visible) {
        if (loadView != null) {
            loadView.setVisibility(visible ? VISIBLE : GONE);
        }
        if (waveView != null) {
            if (visible) {
                waveView.playAnimation();
            } else {
                waveView.cancelAnimation();
            }
        }
    }

    /** Shows or hides the player's "no video" layout, where it has one. */
    public void showNoVideo(boolean show) {
        View noVideo = findViewById(R.id.VideoPlayer_NoVideo);
        if (noVideo != null) {
            noVideo.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void cancelLoadingCountDown() {
        loadingCountDown.cancel();
    }

    /** Records the stream into the file at path. */
    public void startRecording(String path, TaskCallback<String> callback) {
        videoPlayView.startRecording(path, callback);
    }

    public void stopRecording() {
        videoPlayView.stopRecording();
    }

    /** The first frame into the file at path (shown on the next start while loading). */
    public void screenshotVideoFirst(ImageView imageView, String path) {
        screenshot(imageView, path, false, false);
    }

    /**
     * A snapshot of the stream into the file at path; shown in the image view when animate is
     * set, handed on to uploadImage when upload is set.
     */
    public void screenshot(ImageView imageView, String path, boolean upload, boolean animate) {
        File dir = new File(path).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        videoPlayView.playVideoScreenshot(path, new ProgressCallback() {
            @Override
            public void success() {
                if (animate && imageView != null) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(path));
                    imageView.setVisibility(VISIBLE);
                }
                if (upload) {
                    uploadImage(path, String.valueOf(System.currentTimeMillis()));
                }
            }

            @Override
            public void onProgress(long progress) {
            }
        });
    }

    @Override
    public void onLoading() {
        isLoading = true;
        isTryPlaying = false;
        setLoadViewVis(true);
        loadingCountDown.cancel();
        loadingCountDown.start();
    }

    @Override
    public void onHideLoading() {
        isLoading = false;
        isTryPlaying = true;
        cancelLoadingCountDown();
        setLoadViewVis(false);
        playing();
    }

    @Override
    public void onPlayComplete() {
        isLoading = false;
        isTryPlaying = false;
        cancelLoadingCountDown();
        setLoadViewVis(false);
    }

    @Override
    public void onPlayFail(int errorCode) {
        isLoading = false;
        cancelLoadingCountDown();
        setLoadViewVis(false);
        videoError(errorCode);
    }

    @Override
    public void onVideoMessage(ResponseHolder<Object> event) {
        if (event.getErrorCode() == EventCodes.EVENT_PLAYBACK_STATE && event.getExtra() instanceof PlaybackProgress) {
            videoSetProgress((PlaybackProgress) event.getExtra());
        }
    }
}
