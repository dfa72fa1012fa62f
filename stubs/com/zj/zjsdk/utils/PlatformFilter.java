// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.utils;

/** Whether an ad platform is switched off (see PlatformBlocklist). */
public enum PlatformFilter {
    INSTANCE;

    public boolean isBlocked(String platform) {
        return PlatformBlocklist.INSTANCE.contains(platform);
    }
}
