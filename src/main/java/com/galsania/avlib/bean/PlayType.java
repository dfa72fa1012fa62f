/*
 * Live or replay mode. Live is coded 1 and replay 0.
 */
package com.galsania.avlib.bean;

public enum PlayType {
    LIVE_TYPE(1),
    REPLAY_TYPE(0);

    private int type;

    PlayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
