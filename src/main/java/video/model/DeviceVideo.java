/*
 * Serializable holder for one device's video playback settings: which device, stream and channel
 * to use, the device password, a link handle, and flags for direct, share and playing modes. Each
 * field has a plain getter and setter with no checks, so callers set fields in any order and read
 * them back unchanged. toString writes out every field, including devicePwd.
 */
package video.model;

import com.bravavik.common.bean.DeviceType;

import java.io.Serializable;

public class DeviceVideo implements Serializable {
    private String fileName;

    private String deviceUUID;
    private DeviceType deviceType;
    /**
     * Starts at 0, as channel does. Neither setter checks the range of its value.
     */
    private int streamType = 0;//流类型
    private int channel = 0;
    private String devicePwd;//设备密码

    /**
     * A long handle that stays 0 until setLinkHandler is called. Nothing in this class opens or
     * releases it.
     */
    private long linkHandler;
    private boolean isDirect;
    private boolean isShare;//是否是分享模式
    private boolean isPlay;//是否正在播放

    /**
     * Returns the playing flag that only setIsPlay changes. Unlike isDirect and isShare, its name
     * starts with a capital letter.
     */
    public boolean IsPlay() {
        return isPlay;
    }

    public int getChannel() {
        return channel;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLinkHandler() {
        return linkHandler;
    }

    public int getStreamType() {
        return streamType;
    }

    public boolean isDirect() {
        return isDirect;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    /**
     * The parameter is named direct rather than isDirect, so the field needs no this prefix to be
     * assigned.
     */
    public void setDirect(boolean direct) {
        isDirect = direct;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public void setLinkHandler(long linkHandler) {
        this.linkHandler = linkHandler;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null. String fields are wrapped in
        // single quotes, and numbers and flags are written bare.
        return "DeviceVideo{" +
                "fileName='" + fileName + '\'' +
                ", deviceUUID='" + deviceUUID + '\'' +
                ", deviceType=" + deviceType +
                ", streamType=" + streamType +
                ", channel=" + channel +
                ", devicePwd='" + devicePwd + '\'' +
                ", linkHandler=" + linkHandler +
                ", isDirect=" + isDirect +
                ", isShare=" + isShare +
                ", isPlay=" + isPlay +
                '}';
    }
}
