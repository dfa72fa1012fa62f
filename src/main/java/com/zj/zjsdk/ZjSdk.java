/*
 * Static entry point of the SDK. Every init overload ends in the five-argument form, which stores
 * an optional user id and then stops in any process other than the app's main one. In the main
 * process it initializes PlatformBlocklist, starts the device-id fetch and hands the app id,
 * options and listener to SdkCore2, in that order. Other helpers start KsSdkInitAdapter from
 * configured platforms or an explicit app id, report draw counts through a listener, toggle debug
 * mode, expose the ZjSdkManager singleton and share one lazily built thread pool.
 */
package com.zj.zjsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.a.kuaishou.KsSdkInitAdapter;
import com.zj.zjsdk.ad.request.DrawCountRequest;
import com.zj.zjsdk.core.DeviceId.DeviceIdProvider;
import com.zj.zjsdk.core.network.AdRequestTask;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.ProcessUtils;
import com.zj.zjsdk.core.SdkCore2;
import com.zj.zjsdk.core.PreferenceStore;
import com.zj.zjsdk.utils.PlatformBlocklist;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZjSdk {

    public interface ZjSdkInitListener {
        void initSuccess();
        void initFail();
    }

    public interface DrawCountListener {
        void onSuccess();
        void onFailure(int code, String msg);
    }

    public static final int DEX_VER = 0;
    public static final String SDKVER = "2.3.23.0";

    // 初始化
    public static void init(Context context, String appId){
        // The shorter overloads pass null for the missing userId, options and listener.
        init(context, appId, null, null);
    }
    public static void init(Context context, String appId, ZjSdkInitListener initListener){
        init(context, appId, null, null, initListener);
    }

    // 初始化(带zj自定义userId)
    public static void init(Context context, String appId, String userId){
        init(context, appId, userId, null);
    }
    public static void init(Context context, String appId, String userId, ZjSdkInitListener initListener){
        init(context, appId, userId, null, initListener);
    }

    // 初始化(可选项)
    public static void init(Context context, String appId, String userId, String[] options, ZjSdkInitListener initListener) {
        // From here on the application context is used rather than the passed one.
        Context mContext = context.getApplicationContext();

        // 设置自定义userId
        if(userId != null && !userId.isEmpty()){
            // The user id is saved before the process check, so a secondary process that skips the
            // rest still stores it.
            ZjSdk.setUserId(mContext, userId);
        }

        // 防多进程多次初始化
        String currentProcessName = ProcessUtils.getProcessName(mContext);

        // Only the process named in the application info continues. For example, a ":remote"
        // service process logs a warning and returns before any SDK setup.
        if (!currentProcessName.equals(mContext.getApplicationInfo().processName)) {
            // 多进程，不做初始化
            Log.w("ZjSdk", "ignore init on process: " + currentProcessName);
            return;
        }

        // The blocklist and device-id fetch are started before SdkCore2.init runs.
        PlatformBlocklist.INSTANCE.init();

        //获取deviceid
        DeviceIdProvider.getInstance().fetchDeviceId(mContext);

        // 初始化
        SdkCore2.getInstance().init(mContext, appId, options, initListener);

    }

    public static void initKs(Context context) {
        // A null platform list means nothing is started.
        JSONArray platforms = ZjSdkConfig.instance().getPlatforms();
        if (platforms == null) return;

        for (int n = 0; n < platforms.length(); n++) {
            try {
                JSONObject config = platforms.getJSONObject(n);

                // Each platform entry whose "platform" is "ks" starts its own adapter. An entry
                // that throws, for example through a missing key, is skipped without stopping the
                // loop.
                if ("ks".equals(config.getString("platform"))) {
                    new KsSdkInitAdapter(context, config).init();
                }

            } catch (Exception ignored) {}
        }
    }

    public static void initKsAppId(Context c, String appid){
        try {
            // Starts the adapter from an app id alone, with no platform config; any exception is
            // swallowed.
            new KsSdkInitAdapter(c, null).initWithAppId(appid);
        } catch (Exception ignored) {}
    }

    // 设置userid
    public static void setUserId(Context c, String userId){
        PreferenceStore store = PreferenceStore.getInstance(c);
        // A null or empty id is ignored, so the previously stored "zjuserid" stays in place.
        if (!TextUtils.isEmpty(userId)) {
            store.putString("zjuserid", userId);
        }
    }

    public static void addDrawCount(String devicdIdtoken, String adtoken, String task_type, DrawCountListener listener) {
        // Maps the server reply to the listener. Code 200 calls onSuccess. Any other code, such as
        // {"code":403,"data":"x"}, gives onFailure(403, "x"). A null reply gives onFailure(1112,
        // "nodata"), and a missing or mistyped field gives onFailure(1111, exception text).
        DrawCountRequest adRequest = new DrawCountRequest(devicdIdtoken, adtoken, task_type, new AdRequestTask.AdRequestCallback() {
            @Override
            public void onResult(JSONObject jsonObject, String result) {
                try{
                    if(jsonObject != null){
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("data");
                        if(code == 200){
                            listener.onSuccess();
                        }else{
                            listener.onFailure(code,msg);
                        }
                    }else{
                        listener.onFailure(1112,"nodata");
                    }

                }catch (Exception e){
                    listener.onFailure(1111,e.toString());

                }
            }
        });
        // The request is built first and only sent here.
        adRequest.execute();
    }

    public static ZjSdkManager sdkManager() {
        return ZjSdkManager.instance();
    }

    // 设置是否DEBUG模式
    public static void setIsDebug(boolean isDebug){
        SdkCore2.setDebug(isDebug);
    }




    private static Executor threadPoolExecutor;

    /**
     * Built on first call: 60 core threads, up to 80 threads, idle threads beyond the core stop
     * after 10 seconds, and a queue of 80. With 60 busy threads, new tasks queue until 80 are
     * waiting, then extra threads start up to 80. That allows 160 tasks in flight, and the 161st
     * is rejected with RejectedExecutionException.
     */
    public static Executor getThreadPoolExecutor() {
        if (threadPoolExecutor == null) {
            threadPoolExecutor = new ThreadPoolExecutor(60, 80, 10,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(80));
        }
        return threadPoolExecutor;
    }
}
