// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad;

import java.util.List;
import com.zj.zjsdk.ad.yw.ZjYwTaskBean;

public interface ZjYwTaskListener {
    void onZjAdLoad(List<ZjYwTaskBean> tasks);

    void onZjAdError(ZjAdError error);
}
