// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.adapter.log;

/** Starts an ad's event log for a platform and position. */
public class AdLogBuilder extends AdLog {
    public AdLogBuilder(String platform, String posId) {
        this.platform = platform;
        this.posId = posId;
    }
}
