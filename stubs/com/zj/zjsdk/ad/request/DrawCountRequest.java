// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad.request;

import com.zj.zjsdk.core.network.AdRequestTask;
import com.zj.zjsdk.core.network.ApiUrls;

/** Reports a lucky-draw count to the ZJ server; without it the callback hears no data. */
public class DrawCountRequest extends AdRequestTask {
    public DrawCountRequest(String deviceIdToken, String adToken, String taskType, AdRequestCallback callback) {
        super(callback, ApiUrls.DRAW_URL);
    }
}
