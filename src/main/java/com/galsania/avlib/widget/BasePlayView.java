/*
 * A TextureView that owns one native player slot and drives AvLibManager from the view. start
 * stops any earlier stream, records device, protocol and mode, registers for native events and
 * hands over the Surface; playVideoStop undoes these steps. The Surface and the play request can
 * arrive in either order, so whichever comes second calls setSurface. Native events are filtered
 * to this view's stream and turned into the playing flag and PlaybackListener calls. Subclasses
 * hook in through onPlayPrepare and onPlaybackStateChanged.
 */
package com.galsania.avlib.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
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

import app.view.PlaybackListener;
import app.view.ProgressCallback;
import app.view.TouchListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The video surface of a player: shows the stream of a linked device (P2P, in the native player
 * window playerId) or of a URL (RTMP/cloud, native play id "0"), and passes the native events of
 * its stream to the PlaybackListener.
 */
public abstract class BasePlayView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * The counter is shared by all views in the process. Starting at 1 keeps every P2P id apart
     * from the "0" that URL streams use in events.
     */
    private static final AtomicInteger ids = new AtomicInteger(1);

    /**
     * Unique per instance and fixed for the view's life; it is used for the P2P stream, surface,
     * recording and snapshot calls.
     */
    final int playerId = ids.getAndIncrement();
    final Handler handler = new Handler(Looper.getMainLooper());
    PlaybackListener playbackListener;
    /**
     * Defaults to the live main stream, so getVideoType answers LIVE before any play.
     */
    PlayMode playParams = PlayMode.ofLive(false);
    /** A play was asked for and not stopped. */
    boolean callPlay;
    /** Set by subclasses while a delayed stream start is pending. */
    boolean surfacePending;
    /**
     * Set only from native events and cleared on stop. callPlay alone does not mean frames are
     * shown.
     */
    private boolean playing;
    /**
     * Stays true when a later pause fails; it is cleared by a successful continue and by start.
     */
    private boolean paused;
    /**
     * Holds the device id, or the URL for a URL stream.
     */
    private String deviceId = "";
    private StreamProtocol protocol = StreamProtocol.P2P;
    /**
     * The Surface made from the current SurfaceTexture; null while the texture is gone.
     */
    private Surface surface;
    private TouchListener touchListener;
    private boolean zoom;
    /**
     * Current pinch scale, kept between 1 and 4.
     */
    private float scale = 1f;
    private final GestureDetector tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (touchListener != null) {
                touchListener.onTap();
            }
            return true;
        }
    });
    private final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies in the gesture step, then clamps: at 3.5 a factor of 1.5 gives 5.25, held
            // at 4. A pinch below 1 stops at 1, so the picture never shrinks below the view.
            scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
            setScaleX(scale);
            setScaleY(scale);
            return true;
        }
    });

    private final EventDispatcher.EventListener eventListener = event -> {
        // P2P events carry the player id as their description and URL events carry "0". Events for
        // other views, or events arriving after a stop, are dropped.
        String streamId = protocol == StreamProtocol.P2P ? playerId + "" : "0";
        if (!callPlay || !streamId.equals(event.getDescription())) {
            return;
        }
        onStreamEvent(event);
    };

    public BasePlayView(Context context) {
        super(context);
        // Each constructor registers the view as its own texture listener, so surface changes
        // reach it.
        setSurfaceTextureListener(this);
    }

    public BasePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public BasePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    /** Called when a stream was asked for and has not started yet. */
    void onPlayPrepare() {
    }

    /** Called when the stream started or stopped. */
    void onPlaybackStateChanged() {
    }

    /**
     * Plays the stream of a linked device: live (main or sub stream) in this view's window, or
     * prepares SD-card playback, whose file the subclass then selects.
     */
    public void playVideoByP2P(String deviceId, String password, long linkHandle, int channel, PlayMode mode) {
        // start runs first, so the old stream is gone and the listener and surface are in place
        // before the native stream begins.
        start(deviceId, StreamProtocol.P2P, mode);
        AvLibManager manager = AvLibManager.getInstance();
        manager.setMute(mode.isMute(), StreamProtocol.P2P);
        // Playback mode only prepares here; no stream is added until the subclass picks a file.
        if (!mode.isPlayback()) {
            // The sub stream selects stream type 1 and the main stream 0. A non-zero result is a
            // native error code, passed on as the fail code.
            long result = manager.addStream(deviceId, password, linkHandle, playerId, mode.isSub() ? 1 : 0, channel);
            if (result != 0 && playbackListener != null) {
                playbackListener.onPlayFail((int) result);
            }
        }
    }

    public void togglePlayVideoByP2P(String deviceId, String password, long linkHandle, int channel, PlayMode mode) {
        // Toggles on callPlay, the request flag, not on whether frames are playing.
        if (callPlay) {
            playVideoStop();
        } else {
            playVideoByP2P(deviceId, password, linkHandle, channel, mode);
        }
    }

    /** Starts talking to the device; the callback gets success, or the native code as progress. */
    public void dialVoiceByP2P(String deviceId, String password, long linkHandle, int channel, ProgressCallback callback) {
        long result = AvLibManager.getInstance().setIntercom(deviceId, true, DisplayMode.FULL);
        if (callback != null) {
            // Zero means the intercom started; any other native result goes to onProgress rather
            // than to a fail call.
            if (result == 0) {
                callback.success();
            } else {
                callback.onProgress(result);
            }
        }
    }

    public void playVideoByRTMP(String url) {
        playVideoByRTMP(url, PlayType.LIVE_TYPE, "");
    }

    public void playVideoByRTMP(String url, int playType) {
        // Only the REPLAY type number selects replay; any other int plays live.
        playVideoByRTMP(url, playType == PlayType.REPLAY_TYPE.getType() ? PlayType.REPLAY_TYPE : PlayType.LIVE_TYPE, "");
    }

    public void playVideoByRTMP(String url, PlayType playType, String path) {
        // Replay maps to a by-file playback mode, so getVideoType then reports REPLAY.
        start(url, StreamProtocol.RTMP, playType == PlayType.REPLAY_TYPE ? PlayMode.ofPlayback(true) : PlayMode.ofLive(false));
        // Native play id 0 is the one that URL events report, and a null path becomes empty.
        long result = AvLibManager.getInstance().playFile(url, 0, path == null ? "" : path);
        if (result != 0 && playbackListener != null) {
            playbackListener.onPlayFail((int) result);
        }
    }

    public void playVideoStop() {
        // Does nothing unless a play is active, so start can call it unconditionally.
        if (!callPlay) {
            return;
        }
        // Cleared first, so events still in flight fail the listener's filter.
        callPlay = false;
        EventManager.getInstance().removeListener(eventListener);
        AvLibManager manager = AvLibManager.getInstance();
        // A P2P stream is removed by this view's window id; URL playback gets a stop command
        // instead.
        if (protocol == StreamProtocol.P2P) {
            manager.removeStream(playerId);
        } else {
            manager.sendPlayControl(EventCodes.CMD_STOP);
        }
        // Detaches the surface from the native player but keeps it for the next play.
        manager.setSurface(playerId, protocol, null);
        // Subclasses hear of the stop only if the stream had actually started.
        if (playing) {
            playing = false;
            onPlaybackStateChanged();
        }
    }

    /** SD-card playback control of the device's stream. */
    public long playTFVideoCtr(String deviceId, int channel, StreamCommand command) {
        // Returns the native result; the other controls treat 0 as success.
        return AvLibManager.getInstance().controlRemoteFile(deviceId, playerId, command, channel);
    }

    public boolean playVideoPause() {
        // A failed pause keeps any earlier paused state, and a successful one sets it.
        paused = sendControl(EventCodes.CMD_PAUSE, 0, StreamCommand.ofPause()) || paused;
        return paused;
    }

    public boolean playVideoContinue() {
        // paused changes only when the resume command succeeds.
        boolean ok = sendControl(EventCodes.CMD_PLAY, 0, StreamCommand.ofResume());
        if (ok) {
            paused = false;
        }
        return ok;
    }

    /** Speed of URL playback: 0 normal, 1 half, 2 double, 3 fourfold. */
    public boolean playVideoContrl(int speed) {
        // The speed goes as the CMD_PLAY argument; true means the native call returned 0.
        return AvLibManager.getInstance().sendPlaybackCommand(EventCodes.CMD_PLAY, speed) == 0;
    }

    public boolean playTFVideoPlus(int channel, int speed) {
        return playTFVideoCtr(deviceId, channel, StreamCommand.ofSpeed(speed)) == 0;
    }

    public boolean playTFVideoMinus(int channel) {
        // Sends speed 0 rather than a step down.
        return playTFVideoCtr(deviceId, channel, StreamCommand.ofSpeed(0)) == 0;
    }

    public void changePlayPosition(int position) {
        if (protocol == StreamProtocol.P2P) {
            // P2P seeks go on channel 0, and their native result is dropped.
            playTFVideoCtr(deviceId, 0, StreamCommand.ofSeek(position));
        } else {
            AvLibManager.getInstance().sendPlaybackCommand(EventCodes.CMD_SEEK, position);
        }
    }

    /** Recording of this view's stream into the file at path (on) or its end (off). */
    public long playRecordVideoOnOff(boolean on, String path) {
        // Channel 0 is fixed; the native result is returned.
        return AvLibManager.getInstance().controlLiveRecord(playerId, path, 0, on);
    }

    /** Snapshot of this view's stream as a picture file; events 4117/4118 tell the outcome. */
    public long playVideoScreenshot(String path) {
        return AvLibManager.getInstance().startCapture(playerId, path);
    }

    public void setMute(boolean mute, StreamProtocol protocol) {
        AvLibManager.getInstance().setMute(mute, protocol);
    }

    public void setIsOpenAudio(boolean open) {
        // Uses the protocol of the current or last stream, which is P2P before any play.
        setMute(!open, protocol);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isCallPlay() {
        return callPlay;
    }

    public boolean isPause() {
        return paused;
    }

    public int getPlayerId() {
        return playerId;
    }

    public PlayType getVideoType() {
        // Derived from the stored mode, so playback by time and by file both count as replay.
        return playParams.isPlayback() ? PlayType.REPLAY_TYPE : PlayType.LIVE_TYPE;
    }

    public void setOnVideoPlayViewListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void setOnVideoPlayViewClick(TouchListener listener) {
        this.touchListener = listener;
    }

    /** Pinch zoom of the picture on or off. */
    public void setZoom(boolean zoom) {
        this.zoom = zoom;
        // Turning zoom off also resets the scale, so no picture stays enlarged.
        if (!zoom) {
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
        // scale never drops below 1, so this is true exactly when a pinch has enlarged the
        // picture.
        return scale > 1f;
    }

    public StreamProtocol getAgreementType() {
        return protocol;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees every raw event before gesture handling. Pinches are tracked only with
        // zoom on; taps are always tracked.
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        if (zoom) {
            scaleDetector.onTouchEvent(event);
        }
        tapDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so later move and up events keep coming here.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The surface is kept even without a play, so a later start can attach it.
        surface = new Surface(texture);
        // It is attached now only when a play was requested before the texture existed.
        if (callPlay) {
            AvLibManager.getInstance().setSurface(playerId, protocol, surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Detaches first, so the native player stops drawing before the surface is released.
        AvLibManager.getInstance().setSurface(playerId, protocol, null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    private void start(String deviceId, StreamProtocol protocol, PlayMode mode) {
        // Ends any earlier stream, with its listener and native stream, before the fields are
        // overwritten.
        playVideoStop();
        this.deviceId = deviceId;
        this.protocol = protocol;
        this.playParams = mode;
        callPlay = true;
        paused = false;
        // Each start adds the listener and each effective stop removes it, which pairs them for
        // every active play.
        EventManager.getInstance().addListener(eventListener);
        if (surface != null) {
            AvLibManager.getInstance().setSurface(playerId, protocol, surface);
        }
        // onLoading fires before the native stream is requested; onHideLoading follows the first
        // playing event.
        if (playbackListener != null) {
            playbackListener.onLoading();
        }
        onPlayPrepare();
    }

    private boolean sendControl(int urlCommand, int channel, StreamCommand p2pCommand) {
        // P2P controls go to the device's SD-card stream, and URL streams get the command code.
        // Either succeeds only on a 0 result.
        if (protocol == StreamProtocol.P2P) {
            return playTFVideoCtr(deviceId, channel, p2pCommand) == 0;
        }
        return AvLibManager.getInstance().sendPlayControl(urlCommand) == 0;
    }

    private void onStreamEvent(ResponseHolder event) {
        switch (event.getErrorCode()) {
            case EventCodes.EVENT_TYPE_CHANGED:
                // 4 = the stream stopped, other types = it plays
                boolean nowPlaying = !(event.getExtra() instanceof Integer) || (Integer) event.getExtra() != 4;
                // A non-Integer extra also counts as playing. Only real changes notify, so
                // repeated type events neither re-fire onPlaybackStateChanged nor hide the loading
                // view again.
                if (nowPlaying != playing) {
                    playing = nowPlaying;
                    onPlaybackStateChanged();
                    if (playing && playbackListener != null) {
                        playbackListener.onHideLoading();
                    }
                }
                break;
            // Stream end and file end are handled alike. callPlay stays true, so later events
            // still pass the filter until stop.
            case EventCodes.EVENT_PLAY_END:
            case EventCodes.EVENT_FILE_END:
                playing = false;
                onPlaybackStateChanged();
                if (playbackListener != null) {
                    playbackListener.onPlayComplete();
                }
                break;
            // Clears playing without calling onPlaybackStateChanged. The listener gets the event's
            // own code as the fail code.
            case EventCodes.EVENT_ERROR:
                playing = false;
                if (playbackListener != null) {
                    playbackListener.onPlayFail(event.getErrorCode());
                }
                break;
            default:
                break;
        }
        // Every event that passed the filter, handled or not, is also forwarded as is.
        if (playbackListener != null) {
            playbackListener.onVideoMessage(event);
        }
    }
}
