/*
 * Serializable playback progress holder: the StreamProtocol in use, an int position, a long play
 * time and a long duration. All are set by callers, with no checks between them.
 */
package com.galsania.avlib.bean;

import java.io.Serializable;

public class PlaybackProgress implements Serializable{

    private StreamProtocol agreementType;

    private int position;

    private long playTime;

    private long duration;

    public PlaybackProgress() {
    }

    /**
     * Resets only the three numbers to 0 and keeps agreementType, so a reused object still reports
     * its protocol.
     */
    public void clean(){
        position = 0;
        duration = 0;
        playTime = 0;
    }

    public StreamProtocol getAgreementType() {
        return agreementType;
    }

    public long getDuration() {
        return duration;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getPosition() {
        return position;
    }

    public void setAgreementType(StreamProtocol agreementType) {
        this.agreementType = agreementType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
