// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had).
package com.zj.zjsdk.js;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView the SDK's H5 pages are shown in. */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(context);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
