/*
 * Carries TF-card status, sizes, version and file system as strings filled from the response keys
 * named by the FieldNames annotations. It also holds a device id and a card id, which have no
 * annotation and are set through their setters.
 */
package com.galsania.avlib.bean;

import app.view.FieldNames;

import java.io.Serializable;

/**
 * @Des TF卡信息
 */
public class TfCardInfo implements Serializable {

    @FieldNames("tf_status")
    private String tfStatus; 
    /**
     * Sizes stay the strings received; callers parse them, and this class fixes no unit.
     */
    @FieldNames("tf_total_size")
    private String tfTotalSize; 
    @FieldNames("tf_use_size")
    private String tfUseSize; 
    @FieldNames("tf_free_size")
    private String tfFreeSize; 
    @FieldNames("tf_version")
    private String tfVersion; 
    // 文件系统
    @FieldNames("tf_file_system")
    private String tfFileSystem;
    // 设备序列号
    private String deviceId;
    // 卡序列号
    private String tfId = "0"; 

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getTfFileSystem() {
        return this.tfFileSystem;
    }

    public String getTfFreeSize() {
        return this.tfFreeSize;
    }

    public String getTfId() {
        return this.tfId;
    }

    public String getTfStatus() {
        return this.tfStatus;
    }

    public String getTfTotalSize() {
        return this.tfTotalSize;
    }

    public String getTfUseSize() {
        return this.tfUseSize;
    }

    public String getTfVersion() {
        return this.tfVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTfFileSystem(String tfFileSystem) {
        this.tfFileSystem = tfFileSystem;
    }

    public void setTfFreeSize(String tfFreeSize) {
        this.tfFreeSize = tfFreeSize;
    }

    /**
     * Replaces the "0" the card id starts with.
     */
    public void setTfId(String tfId) {
        this.tfId = tfId;
    }

    public void setTfStatus(String tfStatus) {
        this.tfStatus = tfStatus;
    }

    public void setTfTotalSize(String tfTotalSize) {
        this.tfTotalSize = tfTotalSize;
    }

    public void setTfUseSize(String tfUseSize) {
        this.tfUseSize = tfUseSize;
    }

    public void setTfVersion(String tfVersion) {
        this.tfVersion = tfVersion;
    }
}
