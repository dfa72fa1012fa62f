package com.bravavik.common.bean;

/**
 * A Bluetooth lock found by the scan: its advertised name and its address.
 */
public class BleDeviceBean {
    private String name;
    private String address;

    public String getDeviceName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
