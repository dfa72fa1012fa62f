/*
 * Lazily created singleton that holds a KsCustomController for other code to set and read;
 * isEnabled returns true in every case.
 */
package com.zj.zjsdk;

import com.kwad.sdk.api.KsCustomController;

public class ZjSdkManager2 {
    private static ZjSdkManager2 instance;
    /**
     * Null until setCustomController is called.
     */
    private KsCustomController customController;

    public static ZjSdkManager2 getInstance() {
        if (instance == null) {
            instance = new ZjSdkManager2();
        }
        return instance;
    }

    public boolean isEnabled() {
        return true;
    }

    public KsCustomController getCustomController() {
        return customController;
    }

    public void setCustomController(KsCustomController customController) {
        this.customController = customController;
    }
}
