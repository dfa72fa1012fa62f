/*
 * Carries a device's bind record: device id, an int bind status, the bound user and the device
 * type. Each field is tagged through @FieldNames with a key equal to its snake_case name.
 */
package com.galsania.avlib.bean;

import app.view.FieldNames;

public class DeviceBindStatusBean {

    @FieldNames("device_id")
    private String deviceId;

    @FieldNames("bind_status")
    private int bindStatus;

    @FieldNames("bind_user")
    private String bindUser;//绑定用户
    @FieldNames("device_type")
    private String deviceType;

    /**
     * 是否已绑定设备
     */
    public int getBindStatus() {
        return bindStatus;
    }

    public String getBindUser() {
        return bindUser;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }


    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBindUser(String bindUser) {
        this.bindUser = bindUser;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    @Override
    public String toString() {
        // Prints bindStatus inside quotes like the three string fields, e.g. bindStatus='1'. A
        // null field prints as 'null'.
        return "DeviceBindStatusBean{" +
                "deviceId='" + deviceId + '\'' +
                ", bindStatus='" + bindStatus + '\'' +
                ", bindUser='" + bindUser + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
