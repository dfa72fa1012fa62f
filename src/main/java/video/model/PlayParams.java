/*
 * Serializable set of parameters for playing one video: camera id, duration text, play type, URL,
 * numeric video id and name. Values are stored as given, with no parsing or checks. duration stays
 * a String, and videoID is 0 until it is set.
 */
package video.model;

import com.galsania.avlib.bean.PlayType;

import java.io.Serializable;

public class PlayParams implements Serializable {
    private String cameraId;
    private String duration;
    private PlayType playType;
    private String url;
    private int videoID;
    private String videoName;

    public String getCameraId() {
        return cameraId;
    }

    public String getDuration() {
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

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

    /**
     * This is the only synchronized method here. It locks the PlayParams instance, while getUrl
     * reads the field without taking that lock.
     */
    public synchronized void setUrl(String url) {
        this.url = url;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

}
