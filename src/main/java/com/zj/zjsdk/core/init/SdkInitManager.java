/*
 * init stores the context, app id and listener, then asks ZjSdkConfig to load configuration with
 * this object as the callback. onConfigLoaded passes the platform array to PlatformLoader together
 * with those stored values, so init must run before the callback fires.
 */
package com.zj.zjsdk.core.init;

import android.content.Context;
import android.content.Intent;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONArray;

/**
 * SDK初始化管理类 使用单例模式
 */
public class SdkInitManager implements ZjSdkConfig.ConfigCallback {

    public String appId;
    ZjSdkConfig config;
    PlatformLoader platformLoader;
    public boolean initSuccess;
    Context context;
    ZjSdk.ZjSdkInitListener initListener;

    private static SdkInitManager instance = null;

    public static SdkInitManager getInstance() {
        if (instance == null) {
            instance = new SdkInitManager();
        }
        return instance;
    }

    private SdkInitManager() {
        config = ZjSdkConfig.instance();
        platformLoader = PlatformLoader.getInstance();
    }

    @Override
    public void onConfigLoaded(JSONArray platforms) {
        // initSuccess mirrors initPlatforms, so it is false only when the loaded array was null.
        initSuccess = platformLoader.initPlatforms(platforms, context, initListener);
    }

    public void init(Context context, String appId, ZjSdk.ZjSdkInitListener listener) {
        this.context = context;
        this.appId = appId;
        this.initListener = listener;
        config.load(context, appId, this);
    }

    void notifyInitComplete(boolean success) {
        // Sets the shared ZjSdkConfig.hasInit flag, then broadcasts Result 1 or 0, which
        // InitCompleteReceiver turns back into a boolean; context must already be set by init.
        ZjSdkConfig.hasInit = success;
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message_SdkInitComplete");
        intent.putExtra("Result", success ? 1 : 0);
        context.sendBroadcast(intent);
    }


}
