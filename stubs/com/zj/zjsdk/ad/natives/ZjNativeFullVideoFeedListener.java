// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad.natives;

import java.util.List;
import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeFullVideoFeedListener {
    void onZjNativeFullVideoFeedAdDataLoaded(List<ZjNativeFullVideoFeedAd> ads);

    void onZjAdError(ZjAdError error);
}
