// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a native ad's video is drawn in. */
public class ZjMediaView extends FrameLayout {
    public ZjMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
