package com.galsania.avlib.bean;

/**
 * How a P2P stream is played: live or SD-card playback (by file or by time), main or sub
 * stream, with or without sound.
 */
public class PlayMode {
    private final boolean playback;
    private final boolean sub;
    private final boolean byFile;
    private final boolean mute;

    private PlayMode(boolean playback, boolean sub, boolean byFile, boolean mute) {
        this.playback = playback;
        this.sub = sub;
        this.byFile = byFile;
        this.mute = mute;
    }

    /** Live main stream, muted or not. */
    public static PlayMode fromMute(boolean mute) {
        return new PlayMode(false, false, false, mute);
    }

    /** Live stream, the sub stream when sub is true. */
    public static PlayMode ofLive(boolean sub) {
        return new PlayMode(false, sub, false, false);
    }

    /** SD-card playback, by file when byFile is true, else by time. */
    public static PlayMode ofPlayback(boolean byFile) {
        return new PlayMode(true, false, byFile, false);
    }

    public boolean isPlayback() {
        return playback;
    }

    public boolean isSub() {
        return sub;
    }

    public boolean isByFile() {
        return byFile;
    }

    public boolean isMute() {
        return mute;
    }
}
