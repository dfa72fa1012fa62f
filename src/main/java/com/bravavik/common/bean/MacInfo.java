/*
 * Serializable holder for one mac_id string, with a plain getter and setter and no checks.
 */
package com.bravavik.common.bean;

import java.io.Serializable;

public class MacInfo implements Serializable {
    private String mac_id;

    public String getMac_id() {
        return mac_id;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }
}
