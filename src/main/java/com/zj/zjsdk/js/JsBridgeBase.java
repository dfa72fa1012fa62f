/*
 * Shared base for the WebView bridges: it keeps the context, WebView and user, and calls a named
 * JavaScript function in the page to deliver events.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

import org.json.JSONObject;

public abstract class JsBridgeBase {

  protected Context context;
  protected WebView webView;
  protected ZjUser user;
  protected String callBackName = "zjJSSdkCallBack";

  /**
   * Posts to the UI thread because loadUrl must run there, and context must be an Activity for the
   * cast. Example: event onZjAdShow with empty params on the ad bridge runs
   * zjJSAdSdkCallBack("onZjAdShow",""). Returns true before the script has run.
   */
  public boolean executeCallBack(final String event,final String params) {
    ((Activity) context).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // arguments are emitted as escaped JS string literals
        webView.loadUrl("javascript:" + callBackName + "(" + JSONObject.quote(String.valueOf(event)) + "," + JSONObject.quote(String.valueOf(params)) + ")");
      }
    });

    return true;
  }

  /**
   * Must be called before any bridge method, since every call uses these fields; returns this for
   * chaining.
   */
  public JsBridgeBase setJSSDKCallBack(Context context, WebView webView, ZjUser user)
  {
    this.context = context;
    this.webView = webView;
    this.user = user;
    return this;
  }

  public void setUser(ZjUser user)
  {
    this.user = user;
  }



}
