/*
 * Exposes two JavaScript-callable methods that turn a page-supplied URL into an intent started
 * from the held activity. Both pass the intent through restrictToBrowsable first. openBrowser also
 * sets ACTION_VIEW and NEW_TASK, runs on the UI thread and catches start failures.
 */
package com.zj.zjsdk.douyin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class MiniProgramJsBridge {
    private Activity activity;

    public MiniProgramJsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * 启动小程序
     */
    @JavascriptInterface
    public void lanuchMiniProgram(final String loadUrl) {
        Log.d("test", "launchMiniProgram.loadUrl=" + loadUrl);
        // An empty string starts nothing; the intent carries only the parsed URI as its data.
        if (loadUrl.length() != 0) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("" + loadUrl));
            restrictToBrowsable(intent);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void openBrowser(final String url) {
        Log.d("test", "openBrowser.loadUrl=" + url);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    restrictToBrowsable(intent);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Adds the browsable category and clears any explicit component and selector, so the target is
     * resolved from the data URI among activities that declare that category.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }
}
