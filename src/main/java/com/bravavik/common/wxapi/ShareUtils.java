/*
 * Holds one IWXAPI in a single shared instance. init creates and registers it, sendAuthRequest
 * calls init first when it is absent, and clear unregisters and drops it so that the next request
 * registers again. The share methods are static and separate from it, and differ only in the MIME
 * type they set on a system chooser.
 */
package com.bravavik.common.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * WeChat sign-in through the WeChat SDK, and the system share sheet for saved files, images and
 * videos.
 */
public class ShareUtils {
    /** WeChat app id: the same placeholder as the other WeChat screens. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final ShareUtils INSTANCE = new ShareUtils();
    private IWXAPI api;

    public enum ShareType {
        LOGIN
    }

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Although static, this method stores the api on INSTANCE, the same object that getInstance
     * returns, and that field is what sendAuthRequest reads.
     */
    public static void init() {
        IWXAPI api = WXAPIFactory.createWXAPI(ProjectContext.appContext, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        INSTANCE.api = api;
    }

    /**
     * Asks WeChat for a sign-in; its answer comes back to the login page as a new intent.
     */
    public void sendAuthRequest(ShareType type) {
        if (api == null) {
            init();
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the lower-case enum name, "login" for the only type.
        req.state = type.name().toLowerCase();
        api.sendReq(req);
    }

    public void clear() {
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
    }

    public static void shareFile(Activity activity, String tag, String path) {
        share(activity, tag, path, "*/*");
    }

    public static void shareImage(Activity activity, String tag, String path) {
        share(activity, tag, path, "image/*");
    }

    public static void shareVideo(Activity activity, String tag, String path) {
        share(activity, tag, path, "video/*");
    }

    private static void share(Activity activity, String tag, String path, String type) {
        LogAppUtils.logD(tag, "share " + path);
        // The authority is the package name plus ".provider", so a FileProvider must be declared
        // under that name with paths that cover the file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        // The read grant lets the app picked in the chooser open the content uri; the chooser has
        // no title.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(type)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
