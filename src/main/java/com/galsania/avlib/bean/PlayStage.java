/*
 * Five playback stages in declaration order, coded 0L to 4L. getType returns the long code.
 */
package com.galsania.avlib.bean;

public enum PlayStage {
    LINK_SUCC(0L),
    WAUP_SUCC(1L),
    LOADING(2L),
    PLAY(3L),
    PLAY_COMPLETE(4L);

    private long code;

    PlayStage(long code) {
        this.code = code;
    }

    public long getType() {
        return code;
    }
}
