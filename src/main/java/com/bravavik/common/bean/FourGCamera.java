/*
 * Data holder extending BaseBean for a camera record with an id, a name, an ICCID and an operator
 * type, each bound to a @SetValue key; rechargeCamera2Camera copies these four values into a new
 * CameraDevice2.
 */
package com.bravavik.common.bean;

import com.norbenia.projectframe.interf.SetValue;

public class FourGCamera extends BaseBean {
    @SetValue("device_id")
    private String cameraId;
    @SetValue("device_name")
    private String deviceName;
    @SetValue("iccid")
    private String fourGICCID;//设备ICCID
    @SetValue("operator")
    private int fourGOperator = 0;//设备运营商类型

    public String getCameraId() {
        return cameraId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFourGICCID() {
        return fourGICCID;
    }

    public int getFourGOperator() {
        return fourGOperator;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFourGICCID(String fourGICCID) {
        this.fourGICCID = fourGICCID;
    }

    public void setFourGOperator(int fourGOperator) {
        this.fourGOperator = fourGOperator;
    }

    /**
     * Builds a fresh CameraDevice2 on each call; deviceName goes into cameraName and the other
     * three fields keep their names, so setting fields on the result does not touch this object.
     */
    public CameraDevice2 rechargeCamera2Camera(){
        CameraDevice2 camera = new CameraDevice2();
        camera.setCameraId(this.cameraId);
        camera.setCameraName(deviceName);
        camera.setFourGOperator(fourGOperator);
        camera.setFourGICCID(fourGICCID);
        return camera;
    }
}
