// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.utils;

import java.util.HashSet;
import java.util.Set;

/** Ad platforms the app has switched off. */
public enum PlatformBlocklist {
    INSTANCE;

    private final Set<String> blocked = new HashSet<>();

    public synchronized void init() {
        blocked.clear();
    }

    public synchronized void block(String platform) {
        blocked.add(platform);
    }

    public synchronized boolean contains(String platform) {
        return blocked.contains(platform);
    }
}
