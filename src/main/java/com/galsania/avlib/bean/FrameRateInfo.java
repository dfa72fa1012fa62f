/*
 * Serializable pair of int frame rates, currentFps and orginFps, both 0 until set. Nothing here
 * relates one to the other or bounds either.
 */
package com.galsania.avlib.bean;

import java.io.Serializable;

public class FrameRateInfo implements Serializable{
    private int currentFps;

    private int orginFps;

    public int getCurrentFps() {
        return currentFps;
    }

    public int getOrginFps() {
        return orginFps;
    }

    public void setCurrentFps(int currentFps) {
        this.currentFps = currentFps;
    }

    public void setOrginFps(int orginFps) {
        this.orginFps = orginFps;
    }
}
