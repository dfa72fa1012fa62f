/*
 * Direction commands coded 0 to 9: STOP is 0, single moves are 1 to 4, continuous moves are 5 to
 * 8, and RESTORE is 9.
 */
package com.galsania.avlib.bean;

public enum PtzDirection {
    STOP(0),
    UP(1),
    DOWN(2),
    LEFT(3),
    RIGHT(4),
    CONTINUE_UP(5),
    CONTINUE_DOWN(6),
    CONTINUE_LEFT(7),
    CONTINUE_RIGHT(8),
    RESTORE(9);

    private int type;

    PtzDirection(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
