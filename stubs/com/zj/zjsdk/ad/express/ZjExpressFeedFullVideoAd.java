// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad.express;

/** An express full-video feed ad; none is ever loaded. */
public interface ZjExpressFeedFullVideoAd {
}
