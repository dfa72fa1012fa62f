package com.galsania.avlib.bean;

import java.io.Serializable;

/**
 * Connection and playback settings for one device stream. Its toString includes devicePwd as plain
 * text, so take care where it is logged.
 */
public class DeviceVideo implements Serializable{

    private String fileName;
    private String deviceUUID;

    // 流类型
    private int streamType = 0;

    // 通道编号 如：0
    private int channel = 0;

    // 设备连接密码 如：”123456”
    private String devicePwd = "123456";

    // 设备连接句柄
    private long linkHandler;

    // 是否为直连摄像机
    private boolean isDirect;
    // 是否为分享设备，true 为分享设备，false 为非分享设备
    private boolean isShare;
    // 是否为播放状态，true 为播放中，false 为停止
    private boolean isPlay;

    /**
     * Capitalized accessor name. Code that finds getters by the isX or getX pattern will not pick
     * it up.
     */
    public boolean IsPlay() {
        return isPlay;
    }


    /**
     * 通道号
     * @return 返回通道号，默认0
     */
    public int getChannel() {
        return channel;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    /**
     * 设备唯一标识，用来连接设备
     * @return 设备id
     */
    public String getDeviceUUID() {
        return deviceUUID;
    }


    /**
     * get FileName
     * @return file name
     *
     */
    public String  getFileName(){
        return fileName;
    }

    /**
     * get Link Handler
     * @return 设备连接句柄
     *
     */
    public long getLinkHandler() {
        // 0 until setLinkHandler is called, because the field has no initializer.
        return linkHandler;
    }

    /**
     * 返回流类型
     * @return  流类型
     */

    public int getStreamType() {
        return streamType;
    }

    public boolean isDirect() {
        return isDirect;
    }

    public boolean isShare() {
        return isShare;
    }

    /**
     * 设置通道号
     * @param channel 通道号
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * 设置要连接的设备密码
     * @param devicePwd 设备密码
     */

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    /**
     * 设置要连接的设备唯一标识
     * @param deviceUUID 设备唯一标识
     */

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setDirect(boolean direct) {
        isDirect = direct;
    }

    /**
     * set file name
     * @param name file name
     */

    public void setFileName(String name){

        this.fileName=name;
    }


    // 播放状态
    public void setIsPlay(boolean play) {
        isPlay = play;
    }
    // 设备连接句柄
    public void setLinkHandler(long linkHandler) {
        this.linkHandler = linkHandler;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    /**
     * 设置流类型
     * @param streamType 流类型
     */
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        return "DeviceVideo{" +
                "fileName='" + fileName + '\'' +
                ", deviceUUID='" + deviceUUID + '\'' +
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
