package com.galsania.avlib.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;

import com.galsania.avlib.bean.DisplayMode;
import com.galsania.avlib.bean.PlayMode;
import com.galsania.avlib.bean.PlayType;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.StreamCommand;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.event.EventCodes;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

import java.util.concurrent.atomic.AtomicInteger;

import app.view.PlaybackListener;
import app.view.TouchListener;

/**
 * The view a stream is drawn on. Each view plays in its own window (playerId): a P2P stream of a
 * linked device, or a plain (RTMP/cloud) url. The media library reports the stream's state as
 * events; those of this window go to the playback listener: onLoading when asked to play,
 * onHideLoading when the first frames come, onPlayComplete when the stream ends by itself, and
 * every event through onVideoMessage.
 */
public abstract class BasePlayView extends TextureView implements TextureView.SurfaceTextureListener,
        EventDispatcher.EventListener {
    private static final AtomicInteger ids = new AtomicInteger(100);
    private static final int STREAM_STARTED = 1;
    private static final int STREAM_STOPPED = 4;

    protected PlaybackListener playbackListener;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** The mode of the last P2P play request. */
    protected PlayMode playParams = PlayMode.ofLive(false);
    /** Set while a delayed play command is still to be sent. */
    protected boolean surfacePending;
    /** Set once a play was asked for, until the stream is stopped. */
    protected boolean callPlay;
    protected final int playerId = ids.incrementAndGet();

    private String deviceId = "";
    private int channel;
    private StreamProtocol protocol = StreamProtocol.P2P;
    private PlayType playType = PlayType.LIVE_TYPE;
    private boolean playing;
    private boolean paused;
    private Surface surface;
    private TouchListener touchListener;
    private boolean canZoom;
    private float scale = 1f;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;

    public BasePlayView(Context context) {
        this(context, null);
    }

    public BasePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (touchListener != null) {
                    touchListener.onTap();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** Called when a play request goes out. */
    void onPlayPrepare() {
    }

    /** Called when the stream of this view changes state. */
    void onPlaybackStateChanged() {
    }

    public void setOnVideoPlayViewListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public void setOnVideoPlayViewClick(TouchListener listener) {
        touchListener = listener;
    }

    /** Live view (or SD-card playback, by the mode) of a linked device in this view's window. */
    public void playVideoByP2P(String deviceId, String password, long linkHandle, int channel, PlayMode mode) {
        stopStream();
        this.deviceId = deviceId;
        this.channel = channel;
        playParams = mode == null ? PlayMode.ofLive(false) : mode;
        protocol = StreamProtocol.P2P;
        playType = playParams.isPlayback() ? PlayType.REPLAY_TYPE : PlayType.LIVE_TYPE;
        prepare();
        AvLibManager manager = AvLibManager.getInstance();
        if (surface != null) {
            manager.setSurface(channel, protocol, surface);
        }
        long result = manager.startPlaybackStream(deviceId, password, linkHandle, playerId,
                playParams.getStreamType(), channel);
        if (result != 0) {
            fail((int) result);
        }
    }

    /** Switches the running P2P stream of the device to another mode (main or sub stream). */
    public void togglePlayVideoByP2P(String deviceId, String password, long linkHandle, int channel, PlayMode mode) {
        playVideoByP2P(deviceId, password, linkHandle, channel, mode);
    }

    /** Live view with the intercom open: the device's picture while talking to it. */
    public void dialVoiceByP2P(String deviceId, String password, long linkHandle, int channel, PlayMode mode) {
        playVideoByP2P(deviceId, password, linkHandle, channel, mode == null ? PlayMode.fromMute(false) : mode);
        AvLibManager.getInstance().setIntercom(deviceId, true, DisplayMode.FULL);
    }

    /** A plain (cloud) video url, from its start. */
    public void playVideoByRTMP(String url) {
        playVideoByRTMP(url, 0);
    }

    /** A plain (cloud) video url from the position (seconds). */
    public void playVideoByRTMP(String url, int position) {
        playRtmp(url, position, PlayType.REPLAY_TYPE, "");
    }

    /** A plain video url, whose first frame goes to path. */
    public void playVideoByRTMP(String url, PlayType type, String path) {
        playRtmp(url, 0, type == null ? PlayType.REPLAY_TYPE : type, path);
    }

    private void playRtmp(String url, int position, PlayType type, String path) {
        stopStream();
        deviceId = url;
        protocol = StreamProtocol.RTMP;
        playType = type;
        prepare();
        AvLibManager.getInstance().startTask(url, position, type, 0, path);
    }

    private void prepare() {
        callPlay = true;
        paused = false;
        EventManager.getInstance().addListener(this);
        onPlayPrepare();
        if (playbackListener != null) {
            playbackListener.onLoading();
        }
    }

    private void fail(int code) {
        callPlay = false;
        playing = false;
        EventManager.getInstance().removeListener(this);
        if (playbackListener != null) {
            playbackListener.onPlayFail(code);
        }
    }

    public void playVideoStop() {
        stopStream();
    }

    private void stopStream() {
        boolean asked = callPlay;
        callPlay = false;
        playing = false;
        paused = false;
        surfacePending = false;
        if (asked) {
            if (protocol == StreamProtocol.P2P) {
                AvLibManager.getInstance().getTaskState(playerId);
            } else {
                AvLibManager.getInstance().getStatus(EventCodes.CMD_STOP);
            }
        }
        EventManager.getInstance().removeListener(this);
    }

    public boolean playVideoPause() {
        paused = control(StreamCommand.ofPause()) || paused;
        return paused;
    }

    public boolean playVideoContinue() {
        boolean done = control(StreamCommand.ofResume());
        if (done) {
            paused = false;
        }
        return done;
    }

    /** Playback speed code: 0 normal, 1 half, 2 double, 3 fourfold. */
    public boolean playVideoContrl(int speed) {
        return control(StreamCommand.ofSpeed(speed));
    }

    /** SD-card playback faster by steps. */
    public boolean playTFVideoPlus(int channel, int steps) {
        return control(StreamCommand.ofSpeed(Math.max(1, steps)));
    }

    /** SD-card playback at half speed. */
    public boolean playTFVideoMinus(int channel) {
        return control(StreamCommand.ofSpeed(-1));
    }

    public void changePlayPosition(int position) {
        control(StreamCommand.ofSeek(position));
    }

    private boolean control(StreamCommand command) {
        if (!callPlay) {
            return false;
        }
        if (protocol == StreamProtocol.P2P) {
            return playTFVideoCtr(deviceId, channel, command) == 0;
        }
        return AvLibManager.getInstance().getChannelStatus(command.getType(), command.getArgument()) == 0;
    }

    /** A control command (play, pause, seek, ...) for the SD-card stream of the device. */
    public long playTFVideoCtr(String deviceId, int channel, StreamCommand command) {
        return AvLibManager.getInstance().startPlay(deviceId, playerId, command, channel);
    }

    /** Starts or stops recording this view's stream into the file at path. */
    public long playRecordVideoOnOff(boolean on, String path) {
        return AvLibManager.getInstance().sendPacket(playerId, path, 0, on);
    }

    /** A snapshot of this view's stream into the file; the result comes as event 4117 / 4118. */
    public long playVideoScreenshot(String file) {
        return AvLibManager.getInstance().sendText(playerId, file);
    }

    public void setIsOpenAudio(boolean open) {
        setMute(!open, protocol);
    }

    public void setMute(boolean mute, StreamProtocol streamProtocol) {
        AvLibManager.getInstance().setAudioCallback(mute, streamProtocol);
    }

    public void setZoom(boolean canZoom) {
        this.canZoom = canZoom;
        if (!canZoom) {
            resetZoom();
        }
    }

    public void resetZoom() {
        scale = 1f;
        setScaleX(1f);
        setScaleY(1f);
    }

    /** Whether the picture is zoomed in. */
    public boolean getZoomState() {
        return scale > 1f;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPause() {
        return paused;
    }

    public boolean isCallPlay() {
        return callPlay;
    }

    public int getPlayerId() {
        return playerId;
    }

    public PlayType getVideoType() {
        return playType;
    }

    public StreamProtocol getAgreementType() {
        return protocol;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        if (canZoom) {
            scaleDetector.onTouchEvent(event);
        }
        tapDetector.onTouchEvent(event);
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEventMessage(ResponseHolder event) {
        if (event == null || event.getErrorCode() == null) {
            return;
        }
        String window = protocol == StreamProtocol.P2P ? String.valueOf(playerId) : "0";
        boolean mine = window.equals(event.getDescription())
                || (TextUtils.isEmpty(event.getDescription()) && deviceId.equals(event.getMessage()));
        if (!mine || !callPlay) {
            return;
        }
        // Events come on the main thread, in order: the stop of an earlier stream in this window
        // comes before the start of the new one, so only a stream that played can end.
        if (event.getErrorCode() == EventCodes.EVENT_TYPE_CHANGED && event.getExtra() instanceof Integer) {
            int state = (Integer) event.getExtra();
            onPlaybackStateChanged();
            if (state == STREAM_STARTED) {
                playing = true;
                setMute(playParams.isMute(), protocol);
                if (playbackListener != null) {
                    playbackListener.onHideLoading();
                }
            } else if (state == STREAM_STOPPED && playing) {
                playing = false;
                callPlay = false;
                if (playbackListener != null) {
                    playbackListener.onPlayComplete();
                }
            }
        }
        if (playbackListener != null) {
            playbackListener.onVideoMessage(event);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (callPlay) {
            AvLibManager.getInstance().setSurface(channel, protocol, surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        AvLibManager.getInstance().setSurface(channel, protocol, null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
