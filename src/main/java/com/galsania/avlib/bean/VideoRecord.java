/*
 * Serializable description of one video: an int id, a name, an int duration, a url, a PlayType
 * telling live from replay, and a camera id. Every field starts at 0 or null and is set by plain
 * setters with no checks, so playType may be null until set.
 */
package com.galsania.avlib.bean;

import java.io.Serializable;

public class VideoRecord implements Serializable{

    private int videoID;

    private String videoName;

    private int duration;

    private String url;

    private PlayType playType;

    private String cameraId;

    public String getCameraId() {
        return cameraId;
    }

    public int getDuration() {
        return duration;
    }

    public PlayType getPlayType() {
        return playType;
    }

    public String getUrl() {
        return url;
    }

    public int getVideoID() {
        return videoID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
