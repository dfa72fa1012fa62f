package com.galsania.avlib.bean;

/**
 * How a P2P stream is played: live or SD-card playback, main or sub stream, with or without sound.
 */
public class PlayMode {
    private final boolean playback;
    private final boolean subStream;
    private final boolean mute;

    private PlayMode(boolean playback, boolean subStream, boolean mute) {
        this.playback = playback;
        this.subStream = subStream;
        this.mute = mute;
    }

    /** Live view on the main stream, muted or with sound. */
    public static PlayMode fromMute(boolean mute) {
        return new PlayMode(false, false, mute);
    }

    /** Muted live view, on the sub stream when sub is set. */
    public static PlayMode ofLive(boolean sub) {
        return new PlayMode(false, sub, true);
    }

    /** Muted SD-card playback (the file or time span goes with the play command). */
    public static PlayMode ofPlayback(boolean byFile) {
        return new PlayMode(true, false, true);
    }

    public boolean isPlayback() {
        return playback;
    }

    public boolean isMute() {
        return mute;
    }

    /** 0 for the main stream, 1 for the sub stream. */
    public int getStreamType() {
        return subStream ? 1 : 0;
    }
}
