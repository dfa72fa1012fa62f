// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.core;

import java.util.LinkedHashSet;
import java.util.Set;

/** Remembers the ad positions the app has asked for. */
public class SdkCore {
    private static SdkCore instance;
    private final Set<String> posIds = new LinkedHashSet<>();

    public static synchronized SdkCore getInstance() {
        if (instance == null) instance = new SdkCore();
        return instance;
    }

    public static SdkCore instance() {
        return getInstance();
    }

    public synchronized void recordPosId(String posId) {
        posIds.add(posId);
    }

    public void registerPosId(String posId) {
        recordPosId(posId);
    }

    public synchronized Set<String> getPosIds() {
        return new LinkedHashSet<>(posIds);
    }
}
