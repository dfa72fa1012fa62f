// Stand-in for the ZJ news module's news screen (com.zj.zjnews, a ZJ SDK module, not published):
// the news come from ZJ's server, so it tells the listener there is no content and closes.
package com.zj.zjnews;

import android.app.Activity;
import android.os.Bundle;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNewsListener;

public class ZjNewsFragmentActivity extends Activity {
    public static ZjNewsListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) listener.onZjAdError(new ZjAdError(999998, "no news content"));
        finish();
    }
}
