/*
 * Holds the name and address of a Bluetooth device found by a scan.
 */
package com.bravavik.common.bean;

/**
 * A Bluetooth device found by a scan.
 */
public class BleDeviceBean {

    private String name;
    private String address;

    /**
     * A null name reads as an empty string; the address has no such fallback and may be null.
     */
    public String getDeviceName() {
        return name == null ? "" : name;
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
