/*
 * Two display modes, each carrying an int code: HALF is 0 and FULL is 1.
 */
package com.galsania.avlib.bean;

public enum DisplayMode {
    HALF(0),
    FULL(1);

    private int type;

    DisplayMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
