/*
 * Hosts a web page in a LollipopFixedWebView loaded from the "url" intent extra, and exposes a
 * MiniProgramJsBridge to page scripts under the name flssdk. WebViewSettings.init sets up the
 * view, and its uploadMessage fields carry a pending file-chooser callback that onActivityResult
 * later answers. Back and the action bar's up button first walk the WebView history. Once the
 * history is used up, they broadcast a ZJSDK_Message gameExit event and leave the screen.
 * onDestroy blanks, detaches and destroys the WebView.
 */
package com.zj.zjsdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.douyin.MiniProgramJsBridge;
import com.zj.zjsdk.js.LollipopFixedWebView;
import com.zj.zjsdk.js.WebViewSettings;

import java.util.HashMap;

public class ZjDouYinActivity extends AppCompatActivity {
    private LollipopFixedWebView webView;

    private ActionBar actionBar;
    /**
     * Created in onCreate and shared with the WebView setup; onActivityResult reads and clears its
     * pending chooser callbacks.
     */
    WebViewSettings webViewSetting;


    boolean isGoBack = false;
    private long resumeTime = 0;


    /**
     * Answers the Uri[] callback used from API 21. A single data string takes precedence over clip
     * items, so it yields a one-element array. A cancel or a missing intent answers null. The
     * callback is then cleared so a later chooser request starts fresh.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        if (requestCode != WebViewSettings.FILE_CHOOSER_REQUEST) {
            return;
        }
        if (webViewSetting.uploadMessageAboveL == null) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                // A multi-select result arrives as ClipData; three picked files give a
                // three-element array in pick order.
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        webViewSetting.uploadMessageAboveL.onReceiveValue(results);
        webViewSetting.uploadMessageAboveL = null;
    }


    /**
     * Sends an implicit ZJSDK_Message broadcast with event "gameExit". With isGo true the activity
     * stays open for the caller's own back handling; with false it finishes here.
     */
    private void gameExit(Boolean isGo) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "gameExit");
        sendBroadcast(intent);

        if (!isGo) {
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only file-chooser results are handled; every other request code stops after the
        // superclass call.
        if (requestCode != WebViewSettings.FILE_CHOOSER_REQUEST) {
            return;
        }
        if (webViewSetting.uploadMessage == null && webViewSetting.uploadMessageAboveL == null) {
            return;
        }
        // Result for the older single-Uri callback: null unless the result is OK and an intent
        // came back.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
        // When both callbacks are pending, the Uri[] callback is answered and the older one is
        // left alone.
        if (webViewSetting.uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (webViewSetting.uploadMessage != null) {
            webViewSetting.uploadMessage.onReceiveValue(result);
            webViewSetting.uploadMessage = null;
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_activity_game);

        // 显示返回
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        setTitle("");

        webView = (LollipopFixedWebView) findViewById(R.id.zj_gm_webView);
        webViewSetting = new WebViewSettings();
        // The WebView is configured before the bridge is added and any page is loaded.
        webViewSetting.init(this, webView);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // JavaScript interfaces only appear after the next page load, so adding it before loadUrl
        // lets the first page see flssdk.
        webView.addJavascriptInterface(new MiniProgramJsBridge(ZjDouYinActivity.this), "flssdk");
        HashMap<String, String> extraHeaders = new HashMap<>();
        // The page URL is sent as its own Referer header.
        extraHeaders.put("Referer", url);
        webView.loadUrl(url, extraHeaders);
    }


    @Override
    protected void onDestroy() {

        if (webView != null) {
            // Blank content replaces the page first. The view is then removed from its parent
            // because WebView.destroy expects a view that is already out of the hierarchy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        webView = null;
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key while WebView history remains. With no history it broadcasts
        // gameExit(true) and falls through to the default back handling, which closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            isGoBack = true;
            resumeTime = System.currentTimeMillis();
            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gameExit(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        // The up button mirrors back, but with no history it closes the activity itself through
        // gameExit(false).
        if (webView.canGoBack()) {
            isGoBack = true;
            webView.goBack();
            return true;
        }
        gameExit(false);
        return true;
    }

}
