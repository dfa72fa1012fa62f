// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): this ad network's adapter loads no ad.
package com.zj.zjsdk.adapter.bd;

import android.app.Activity;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.base.BaseInterstitialAdapter;

public class BdInterstitialTypeThreeAdapter extends BaseInterstitialAdapter {
    public BdInterstitialTypeThreeAdapter(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }
}
