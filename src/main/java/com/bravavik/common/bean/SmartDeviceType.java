/*
 * Enum of smart-lock device types holding a type code, a UUID and several resource ids. The single
 * constant I9 is built with the three-argument constructor, so only its type code, name string and
 * icon are set. The other resource ids stay 0 and deviceUUID starts as "". Because an enum
 * constant is one shared instance, the setters change the value seen by every user of I9 for the
 * rest of the process.
 */
package com.bravavik.common.bean;

import com.bravavik.common.R;

/**
 * 智能门锁设备类型
 */
public enum SmartDeviceType {
    /**
     * Type code "I9", name string lock_intelligent and icon list_lock_i9; getSmartdeviceFirst, the
     * two second-step getters, getSmartdeviceWifiGif and getSmartdeviceSetName return 0 until set.
     */
    I9("I9", R.string.lock_intelligent,R.drawable.list_lock_i9);

    private int smartdeviceFirst;
    private int smartdeviceIcon;
    private int smartdeviceName;
    private int smartdeviceSecondGif;
    private int smartdeviceSecondText;
    private int smartdeviceSetName;
    private int smartdeviceWifiGif;
    /**
     * Starts empty rather than null and changes only through setDeviceUUID.
     */
    private String deviceUUID = "";
    private String deviceType;

    SmartDeviceType(String deviceType, int smartdeviceName, int smartdeviceIcon) {
        this.smartdeviceName = smartdeviceName;
        this.smartdeviceIcon = smartdeviceIcon;
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public int getSmartdeviceFirst() {
        return smartdeviceFirst;
    }

    public int getSmartdeviceIcon() {
        return smartdeviceIcon;
    }

    public int getSmartdeviceName() {
        return smartdeviceName;
    }

    public int getSmartdeviceSecondGif() {
        return smartdeviceSecondGif;
    }

    public int getSmartdeviceSecondText() {
        return smartdeviceSecondText;
    }

    public int getSmartdeviceSetName() {
        return smartdeviceSetName;
    }

    public int getSmartdeviceWifiGif() {
        return smartdeviceWifiGif;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Mutates the shared I9 instance, so the UUID set here is visible to every caller until set
     * again.
     */
    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setSmartdeviceFirst(int smartdeviceFirst) {
        this.smartdeviceFirst = smartdeviceFirst;
    }

    public void setSmartdeviceIcon(int smartdeviceIcon) {
        this.smartdeviceIcon = smartdeviceIcon;
    }

    public void setSmartdeviceName(int smartdeviceName) {
        this.smartdeviceName = smartdeviceName;
    }

    public void setSmartdeviceSecondGif(int smartdeviceSecondGif) {
        this.smartdeviceSecondGif = smartdeviceSecondGif;
    }

    public void setSmartdeviceSecondText(int smartdeviceSecondText) {
        this.smartdeviceSecondText = smartdeviceSecondText;
    }

    public void setSmartdeviceSetName(int smartdeviceSetName) {
        this.smartdeviceSetName = smartdeviceSetName;
    }

    public void setSmartdeviceWifiGif(int smartdeviceWifiGif) {
        this.smartdeviceWifiGif = smartdeviceWifiGif;
    }

    /**
     * Fills every resource id at once. The argument order (type, name, icon, first, second gif,
     * second text, wifi gif, set name) differs from the field declaration order, and since all ids
     * are ints, a swapped position still compiles.
     */
    SmartDeviceType(String deviceType, int smartdeviceName, int smartdeviceIcon, int smartdeviceFirst,
                    int smartdeviceSecondGif, int smartdeviceSecondText, int smartdeviceWifiGif, int smartdeviceSetName) {
        this.smartdeviceName = smartdeviceName;
        this.smartdeviceIcon = smartdeviceIcon;
        this.deviceType = deviceType;
        this.smartdeviceFirst = smartdeviceFirst;
        this.smartdeviceSecondGif = smartdeviceSecondGif;
        this.smartdeviceSecondText = smartdeviceSecondText;
        this.smartdeviceWifiGif = smartdeviceWifiGif;
        this.smartdeviceSetName = smartdeviceSetName;
    }
}
