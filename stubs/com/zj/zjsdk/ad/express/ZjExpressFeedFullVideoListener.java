// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad.express;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjExpressFeedFullVideoListener {
    void onZjAdError(ZjAdError error);
}
