// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.base;

import org.json.JSONObject;

/** A platform adapter that takes the extra settings of its ad position. */
public interface ExtraConfigReceiver {
    void setParams(JSONObject params);

    void setExtraConfig(JSONObject extra);

    void setExtras(JSONObject extras);
}
