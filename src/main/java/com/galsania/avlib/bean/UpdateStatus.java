/*
 * Serializable update progress for one device: an id and a status string mapped through
 * @FieldNames, plus an int progress. The accessors use camelCase names over the snake_case fields,
 * e.g. getUpdateStatus reads status.
 */
package com.galsania.avlib.bean;

import app.view.FieldNames;
import java.io.Serializable;

public class UpdateStatus implements Serializable{

    @FieldNames("device_id")
    private String device_id;

    @FieldNames("status")
    private String status;

    private int progress;


    public String getDeviceId() {
        return device_id;
    }

    public int getProgress() {
        return progress;
    }

    public String getUpdateStatus() {
        return status;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUpdateStatus(String updateStatus) {
        this.status = updateStatus;
    }

    @Override
    public String toString() {
        return "UpdateStatus{" +
                "deviceId='" + device_id + '\'' +
                ", updateStatus='" + status + '\'' +
                ", progress=" + progress +
                '}';
    }
}
