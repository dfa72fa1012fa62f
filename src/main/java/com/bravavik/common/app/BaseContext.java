/*
 * Runs as the app's Application object, holding the process-wide singleton `instance` and wiring
 * together push registration, the NotifyService binding, login-conflict checks and
 * foreground/background tracking. onCreate sets `instance` first and then calls initPush, which
 * creates `pushService` and hands off to registerPush. registerPush and the channel on/off methods
 * retry failed calls by posting delayed Handler tasks, with counters to limit the retries.
 * NotifyService listeners are held in `pendingListeners` until the bound service connects, and are
 * then moved onto it. ActivityLifecycleTracker counts started activities; when the count drops to
 * zero it schedules `backgroundTask`, which tears down media links and MQTT, and a later start
 * cancels that task and reconnects.
 */
package com.bravavik.common.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.FileUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.huawei.hms.push.HmsMessaging;
import com.bravavik.common.R;
import com.bravavik.common.alipush.AliMsgIntentService;
import com.bravavik.common.broadcast.NetWorkStateReceiver;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.wxapi.ShareUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.basemedia.NetApiManager;
import com.galsania.avlib.bean.ServerConfig;
import com.galsania.sdlib.qr.net.util.LogUtils;
import com.zj.zjsdk.ZjSdk;

import api.AvlibSdk;

import app.view.ProgressCallback;
import app.view.ResponseCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseContext extends ProjectContext {
    /**
     * 是否处于后台
     */
    public boolean isInBackground;
    /**
     * 超过30秒后台切前台
     */
    public boolean wasStoppedLong;
    /**
     * Set in onCreate and again each time the started-activity count reaches zero. Example: a stop
     * at 10 000 ms and a start at 45 000 ms give 35 000 ms, which is over the 30 000 ms threshold.
     */
    private long lastStopTime;

    public boolean enabled = false;
    /**
     * Shows the environment switch (release, alpha, debug) on the login page.
     */
    public boolean isOpenSwitchEnvironments = false;
    /**
     * Assigned in onCreate and set to null in onTerminate; the static result handlers and push
     * callbacks call methods on it, so they depend on onCreate having run.
     */
    public static BaseContext instance;
    /**
     * Accessed through the synchronized add, remove and flush methods; unbindNotifyService also
     * clears it.
     */
    private final  List<NotifyService.MessageListener> pendingListeners = new ArrayList<>();      //等待中的通知监听器

    /**
     * Gates both channel methods, so neither does anything until a register call has succeeded.
     */
    private boolean pushRegistered = false;         //推送是否注册
    private int registerRetryCount = 0;             //重试注册推送次数
    /**
     * Shared by turnOnPushChannelWithRetry and turnOffPushChannelWithRetry, so failures in one
     * count against the other's retries.
     */
    private int pushRetryCount = 0;                 //重试推送服务次数
    private boolean pushChannelOpen = false;        //推送通道是否开启
    private String deviceId = "";                   //设备ID
    /**
     * 0 means idle, 1 means a push-info query is in flight, and 2 means a successful result has
     * been handled; see checkLoginToken and onLoginResult.
     */
    private int loginState = 0;                     //登录状态

    public static final String TAG = BaseContext.class.getSimpleName();
    private NotifyService notifyService;
    private CloudPushService pushService;

    /**
     * Built while the Application is constructed, so it posts to that thread's looper. Both
     * lifecycle posts go through this one handler, which lets removeCallbacks cancel a pending
     * background task.
     */
    private Handler mainHandler = new Handler();

    public static String pendingText = "";

    private boolean isUpdate = false;

    private boolean adReady;


    private ServiceConnection notifyServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogAppUtils.logD(TAG, "onServiceConnected");
            // A null binder leaves notifyService unset, so queued listeners stay pending.
            if (service == null) {
                return;
            }
            NotifyService.LocalBinder binder = (NotifyService.LocalBinder) service;
            notifyService = binder.getService();
            // Moves listeners queued while the service was unbound onto the newly connected
            // service.
            notifyPendingListeners();
            reconnectAttempts = 0;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogAppUtils.logD(TAG, "onServiceDisconnected");
            notifyService = null;
            // Rebinds up to 5 times, 2000 ms apart. On the sixth disconnect the counter goes back
            // to 0 without a rebind, and no retry is scheduled. A successful connect also resets
            // the counter.
            if (reconnectAttempts < 5) {
                reconnectAttempts++;
                new Handler().postDelayed(() -> rebind(), 2000);
            }else {
                reconnectAttempts = 0;
            }
        }

        private void rebind() {
            bindNotifyService();
        }
    };

    /**
     * Static, so the reconnect count is shared across every use of the connection.
     */
    private static int reconnectAttempts = 0;


    /**
     * 更新分享状态
     * @param shareId 分享ID
     * @param status  状态，"1"时广播邀请已接受
     */
    private void addShareDevice(String shareId, String status) {
        // The request's result goes to queryAccessInvite, where parseResult turns the entity into
        // an OperationResultType before it reaches onAccessInviteResult.
        ApiClient.getInstance().updateShareStatus(TAG, shareId, status, (entity) -> {
            queryAccessInvite(status, entity);
        });
    }

    private static void queryAccessInvite(String status, NetEntity entity) {
        ApiClient.getInstance().parseResult(entity, type->onAccessInviteResult(status, type));
    }

    private static void onAccessInviteResult(String status, Cfg.OperationResultType type) {
        if (type == Cfg.OperationResultType.SUCCESS) {
            // On success, only status "1" sends the "accessInvite" broadcast; any other status
            // succeeds without a broadcast. Failures show a toast with the result type's message.
            if ("1".equals(status)) {
                NetEntity netEntity = new NetEntity();
                netEntity.setTaskId("accessInvite");
                instance.sendBroadcast(netEntity);
            }
        } else {
            ToastUtils.getInstance().showOneToast(type.getMessage());
        }
    }

    /**
     * 更新家庭成员状态
     * @param shareId 分享ID
     * @param status  状态，"1"时广播邀请已接受
     */
    private void removeShareDevice(String shareId, String status) {
        // Same flow as addShareDevice, but it calls updateHomeMemberStatus and routes through
        // queryAccessInviteCallback and onAccessInviteCallback.
        ApiClient.getInstance().updateHomeMemberStatus(TAG, shareId, status, (entity) -> {
            queryAccessInviteCallback(status, entity);
        });
    }

    private static void queryAccessInviteCallback(String status, NetEntity entity) {
        ApiClient.getInstance().parseResult(entity, type->onAccessInviteCallback(status, type));
    }

    private static void onAccessInviteCallback(String status, Cfg.OperationResultType type) {
        if (type == Cfg.OperationResultType.SUCCESS) {
            // Only status "1" broadcasts "accessInvite"; other successful statuses do nothing.
            if ("1".equals(status)) {
                NetEntity netEntity = new NetEntity();
                netEntity.setTaskId("accessInvite");
                instance.sendBroadcast(netEntity);
            }
        } else {
            ToastUtils.getInstance().showOneToast(type.getMessage());
        }
    }

    /**
     * 通知消息监听
     */
    private  synchronized void notifyPendingListeners() {
        // With no bound service the queue is left as it is, so the listeners are delivered on a
        // later connect or add.
        if (notifyService != null) {
            if (pendingListeners.size() > 0) {
                for (NotifyService.MessageListener listener : pendingListeners) {
                    notifyService.addListener(listener);
                    LogAppUtils.debug("TOM  添加等待中监听器  OnNotifyListener:" + listener.toString());
                }
                // Cleared after the transfer so a later flush does not add the same listeners to
                // the service again.
                pendingListeners.clear();
            }
        }
    }

    /**
     * 登录冲突确定
     */
    private static void onLoginConflictConfirm(DialogHelper.DialogButton ignored) {
        //Do nothing
    }


    private static void onAccessListResult(NetEntity entity) {
        //Do nothing
    }

    /**
     * 账号登出状态需要取消推送
     */
    private void turnOffPushIfLoggedOut() {
        // Turns the channel off only when the status callback reports "on"; failures of either
        // call are ignored.
        pushService.checkPushChannelStatus(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                if (s.equals("on")) {
                    pushService.turnOffPushChannel(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            LogAppUtils.logD(TAG, "\n推送-未登录关闭推送：成功\ns: " + s);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                        }
                    });
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 清除数据
     */
    public static Process clearAppData(String packageName) {
        // A non-null Process only means the command was started; the method does not wait for it
        // or read its exit status.
        String command = "pm clear " + packageName;
        Process process = execCommand (command);
        if (process == null) {
            LogAppUtils.debug("Clear app data packageName:" + packageName + ", FAILED !");
        } else {
            LogAppUtils.debug("Clear app data packageName:" + packageName + ", SUCCESS !");
        }
        return process;
    }

    public static Process execCommand (String commond){
        Process ret = null;

        try {
            // An IOException is logged and leaves ret null, which clearAppData logs as FAILED.
            ret = Runtime.getRuntime().exec(commond);
        } catch (IOException e) {
            LogAppUtils.debug("exec Runtime commond:" + commond + ", IOException" + e);
            e.printStackTrace();
        }

        LogAppUtils.debug("exec Runtime commond:" + commond + ", Process:" + ret);
        return ret;
    }

    private void resetLoginFlag() {
        // Only moves 1 back to 0, so a result already handled (state 2) is not undone by the
        // timeout that checkLoginToken posts.
        if (loginState == 1) loginState = 0;
    }
    private void onTokenResult(String appleToken, NetEntity entity) {
        ApiClient.getInstance().parseResult(entity, type -> onLoginResult(entity, appleToken, type));
    }

    private void onLoginResult(NetEntity entity, String appleToken, Cfg.OperationResultType type) {
        // Once a success has been handled, later results are ignored.
        if (loginState == 2) return;
        if (type == Cfg.OperationResultType.SUCCESS) {
            loginState = 2;
            String apple_token = ResultUtils.getStringFromResult(entity.getResultMap(), "apple_token");
            String ali_token = ResultUtils.getStringFromResult(entity.getResultMap(), "ali_regid");
            // Flags a conflict when both server tokens are empty, when the server apple_token is
            // non-empty, or when the stored token differs from ali_regid. Example: stored "abc"
            // with ali_regid "abc" and apple_token "" gives false. The same stored token with
            // ali_regid "xyz" gives true.
            final boolean isLoginConflict = ("".equals(ali_token) && "".equals(apple_token)) || !"".equals(apple_token) || !appleToken.equals(ali_token);
            if (isLoginConflict) {
                checkLoginConflict();
            }
        } else {
            // A failed query returns to idle so checkLoginToken can run again.
            loginState = 0;
        }
    }

    private void onAppBackground() {
        LogUtils.i("unInitRun refCount" + activityCount);

        // An activity started during the 500 ms delay, so the app is not treated as backgrounded.
        if(activityCount > 0) return;
        isInBackground = true;

        // Media links and the MQTT connection are dropped here; onActivityStarted calls reConMQ
        // when the app comes back.
        MediaControl.getInstance().destroyAllLink();
        NetApiManager.getInstance().mqttDisconnect();
        NetEntity netEntity = new NetEntity();
        netEntity.setTaskId("APP_IS_BACKGROUND");
        instance.sendBroadcast(netEntity);
    }

    //region ---- Variation ----

    public void onExit() {
        //Do nothing;
    }

    //endregion

    public void exitApp() {
        // Exits through ActivityUtils' AppExit; onExit is not called here.
        ActivityUtils.getInstanse().AppExit();
    }

    //region ---- Internal ----

    /**
     * 显示冲突对话框
     */
    private void showLoginConflict() {
        Activity currentActivity = ActivityUtils.getInstanse().currentActivity();
        // With no current activity the conflict dialog is skipped, not retried.
        if(currentActivity == null) return;

        DialogHelper.getInstance().showMiddleButtonDialog(
                currentActivity,
                null,
                getResources().getString(R.string.login_conflict),
                getResources().getString(R.string.global_confirm2),
                BaseContext::onLoginConflictConfirm
        );

    }

    /**
     * 打开推送通道
     */
    public void turnOnPushChannelWithRetry() {
        // Requires a successful registration, a logged-in session and a channel not already marked
        // open; any other case returns without a call.
        if(!pushRegistered) return;
        boolean loggedIn = SessionController.getInstance().isLoggedIn();
        if(!loggedIn||pushChannelOpen)return;
        pushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                pushRetryCount = 0;
                pushChannelOpen = true;
                LogAppUtils.logD(TAG, "\n推送-阿里推送通道开启：成功\ns: " + s);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Retries up to 3 times, 3000 ms apart. Example: four straight failures give
                // counts 1, 2 and 3 with retries, then the fourth resets the count to 0 and stops.
                if (pushRetryCount < 3) {
                    pushRetryCount++;
                    new Handler().postDelayed(() -> turnOnPushChannelWithRetry(), 3000);
                } else pushRetryCount = 0;
                LogAppUtils.logE(TAG, "\n推送-阿里推送通道开启：失败\ns: " + errorCode + "\ns1: " + errorMessage);
            }
        });

    }

    /**
     * 关闭推送通道
     */
    public void turnOffPushChannelWithRetry() {
        // Unlike the turn-on path, this does not check the login state or whether the channel is
        // already marked open.
        if(!pushRegistered) return;

        pushService.turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                pushRetryCount = 0;
                pushChannelOpen = false;
                LogAppUtils.logD(TAG, "\n推送-阿里推送通道关闭：成功\ns: " + s);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (pushRetryCount < 3) {
                    pushRetryCount++;
                    // Retries follow the same 3-attempt limit as turning the channel on, but with
                    // a 300 ms delay.
                    new Handler().postDelayed(() -> turnOffPushChannelWithRetry(), 300);
                } else pushRetryCount = 0;
                LogAppUtils.logE(TAG, "\n推送-阿里推送通道关闭：失败\ns: " + errorCode + "\ns1: " + errorMessage);
            }
        });
    }
    //endregion

    @Override
    public void onCreate() {
        super.onCreate();
        lastStopTime = System.currentTimeMillis();
        // Must come before initPush, because initPush and the push callbacks pass `instance` to
        // the push SDK.
        instance = this;

        IniIntentService.start(this);
        BaseContext.instance.initPush();
        NetWorkStateReceiver.getInstance();
        NetWorkStateReceiver.registerReceiver(this);

        // From here on, activityCount follows activity starts and stops for the whole process.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogAppUtils.debug("程序退出");
        onExit();
        // Cleared before MediaControl is released, so static handlers that dereference `instance`
        // would fail after this point.
        instance = null;
        //退出前释放MediaControl
        MediaControl.getInstance().unInitialize();
        NetWorkStateReceiver.getInstance().stopTimer();
        NetWorkStateReceiver.unregisterReceiver(this);
    }

    public void registerPush(boolean isAllow) {
        // HMS auto-init follows the flag even when it is false, before the early return.
        HmsMessaging.getInstance(this).setAutoInitEnabled(isAllow);

        if(!isAllow) return;
        // Already registered: only reopens the channel for a logged-in session and skips
        // registering again.
        if(pushRegistered) {
            if (SessionController.getInstance().isLoggedIn()) turnOnPushChannelWithRetry();
            return;
        }
        pushService.register(instance, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                deviceId = pushService.getDeviceId();
                // The new push deviceId is sent to the profile only when a HomeActivity is on the
                // activity stack; the parsed result is ignored.
                if (ActivityUtils.getInstanse().getActivityStackNames().contains(HomeActivity.class.getSimpleName())) {
                    ApiClient.getInstance().updateProfile(TAG, null, null, deviceId, null, -1, -1, null, null, (entity -> {
                        ApiClient.getInstance().parseResult(entity, type -> {

                        });
                    }));
                }
                pushRegistered = true;
                registerRetryCount = 0;

                LogAppUtils.logD(TAG, "\n推送-阿里初始化：成功\ndeviceId: " + deviceId);

                // Vendor channel registrations run only after the main push registration succeeds.
                MiPushRegister.register(instance, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");

                HuaWeiRegister.register(instance);

                OppoRegister.register(instance, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

                VivoRegister.register(instance);

                String manufacturer = Build.MANUFACTURER;
                if (manufacturer != null)
                    manufacturer.toUpperCase();
                //已登录时同时开启推送通道
                if(SessionController.getInstance().isLoggedIn()) {
                    turnOnPushChannelWithRetry();
                }

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Registration is retried up to 3 times, 3000 ms apart, by calling
                // registerPush(true), whatever flag the first call was given.
                pushRegistered = false;

                if (registerRetryCount < 3) {
                    registerRetryCount++;
                    new Handler().postDelayed(() -> registerPush(true), 3000);
                } else registerRetryCount = 0;
                LogAppUtils.logE(TAG, "\n推送-阿里初始化：失败\nerrorCode: " + errorCode + "\nerrorMessage: " + errorMessage);

            }

        });
    }

    /**
     * 添加通知消息监听
     * @param listener 监听器
     */
    public synchronized void addNotifyListener(NotifyService.MessageListener listener) {
        // Null listeners are ignored in both add and remove.
        if (listener == null) return;
        if (notifyService != null) {
            notifyService.addListener(listener);
            LogAppUtils.debug("TOM  添加监听器  OnNotifyListener:" + listener.toString());

            // Also flushes anything queued before the service connected.
            notifyPendingListeners();
        } else {
            // The pending queue skips duplicates, while a bound service gets the listener
            // directly.
            if (!pendingListeners.contains(listener)) {
                pendingListeners.add(listener);
            }
            LogAppUtils.debug("TOM  储存等待中监听器  OnNotifyListener:" + listener.toString());
        }
    }

    /**
     * 移除通知消息监听
     * @param listener 监听器
     */
    public synchronized void removeNotifyListener(NotifyService.MessageListener listener) {
        if (listener == null) return;
        if (notifyService != null) {
            notifyService.removeListener(listener);
            LogAppUtils.debug("TOM  移除监听器  OnNotifyListener:" + listener.toString());
        } else {
            // When unbound, removal only affects the pending queue.
            pendingListeners.remove(listener);
            LogAppUtils.debug("TOM  移除等待中监听器  OnNotifyListener:" + listener.toString());
        }
    }
    public void unbindNotifyService() {
        // The queue is cleared even when no service is bound, which drops listeners still waiting.
        pendingListeners.clear();
        if (notifyService == null) return;
        notifyService.clearListeners();
        if (notifyServiceConnection != null) {
            this.unbindService(notifyServiceConnection);
        }
        // Reset here because unbindService does not call onServiceDisconnected, so the reconnect
        // logic does not run.
        notifyService = null;
    }

    /**
     * 绑定通知服务
     */
    public void bindNotifyService() {
        Intent intent = new Intent(this, NotifyService.class);
        // BIND_AUTO_CREATE creates the service if needed. notifyService is set later, in
        // onServiceConnected, not when this call returns.
        bindService(intent, notifyServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            String name = instance.getString(R.string.app_name);

            // Notifications must use this channel id to get these light and vibration settings.
            NotificationChannel channel = new NotificationChannel("com.bravavik.insighthome.channel", name, NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription("channel description");

            channel.enableLights(true);

            channel.setLightColor(Color.BLUE);

            channel.enableVibration(true);

            long[] vibrationPattern = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
            channel.setVibrationPattern(vibrationPattern);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Same checks as turnOnPushChannelWithRetry: it does nothing unless registered, logged in and
     * the channel is not already open.
     */
    public void resumePush() {
        turnOnPushChannelWithRetry();
    }

    /**
     * 获取是否广告准备成功
     *
     * @return true广告准备就绪 false广告没准备就绪
     */
    public boolean isAdReady() {
        return adReady;
    }

    public String getPushDeviceId() {
        return deviceId;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void fetchAccessList() {
        ApiClient.getInstance().getShareHomes(TAG, (entity) -> {
            onAccessListResult(entity);
        });
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    /**
     * 注册消息通知服务
     */
    public void initPush(){
        // PushServiceFactory.init must run before getCloudPushService. Incoming push messages are
        // routed to AliMsgIntentService.
        PushServiceFactory.init(instance);
        pushService = PushServiceFactory.getCloudPushService();
        pushService.setPushIntentService(AliMsgIntentService.class);
        //调试
        pushService.setLogLevel(2);
        // Registration is driven by the stored ISAUTHORIZATION flag; the notification channel is
        // created whatever that flag is.
        registerPush(ProjectContext.sharedPreferUtils.getBoolean("ISAUTHORIZATION"));
        createNotificationChannel();
    }

    /**
     * 配置崩溃日志上报策略
     */
    public void initCrashReport(boolean isAllow) {
        // Nothing, including ShareUtils.init, runs unless permission is granted.
        if(!isAllow) return;
        ShareUtils.init();

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // The device ID given to the crash strategy joins the brand and OS release string.
        strategy.setDeviceID(android.os.Build.BRAND + android.os.Build.VERSION.RELEASE);
        strategy.setDeviceModel(android.os.Build.MODEL);
        strategy.setAppChannel("founder");
        strategy.setAppVersion("1.0.0_2305151632");
        strategy.setAppPackageName("com.bravavik.founder");
    }

    public boolean isLoginIdle() {
        // True only in state 0, that is, no query in flight and no success handled yet.
        return loginState == 0;
    }

    /**
     * 查询服务端推送注册信息，判断有无登录冲突
     */
    public void checkLoginToken() {
        // Runs only from idle. Setting state 1 blocks overlapping queries until a result arrives
        // or the 5000 ms reset fires.
        if (loginState != 0) return;
        loginState = 1;
        String aliToken = ProjectContext.sharedPreferUtils.getString("ali_token");
        // If no response comes, resetLoginFlag returns the state to 0 after 5 s, so a later call
        // can try again.
        new Handler().postDelayed(this::resetLoginFlag, 5000);
        ApiClient.getInstance().getPushInfo(TAG, entity -> onTokenResult(aliToken, entity));
    }

    /**
     * 初始化广告，结果记录到广告是否准备就绪
     *
     * @param isAllow 是否授予权限
     */
    public void initAd(boolean isAllow) {
        if (!isAllow) return;
        ZjSdk.ZjSdkInitListener zjSdkInitListener = new ZjSdk.ZjSdkInitListener() {
            @Override
            public void initFail() {
                LogAppUtils.debug("广告初始化失败");
                adReady = false;
            }

            @Override
            public void initSuccess() {
                LogAppUtils.debug("广告初始化成功");
                adReady = true;
            }
        };

        // When a user id is present it is passed to ZjSdk.init; otherwise the overload without it
        // is used. adReady is set only from the init listener.
        if (TextUtils.isEmpty(SessionController.getInstance().getUserId())) {
            ZjSdk.init(this, "YOUR_ZJ_APP_ID", zjSdkInitListener);
        } else {
            ZjSdk.init(this, "YOUR_ZJ_APP_ID", SessionController.getInstance().getUserId(), zjSdkInitListener);
        }
    }

    /**
     * 初始化MediaControl
     */
    public void initMediaControl() {
        // Points MediaControl at the servers set in AppConstants, then applies the Cfg.IS_DEBUG
        // logging settings.
        MediaControl.getInstance().initialize(this,
                ServerConfig.DEFAULT.changeServer(AppConstants.MQTT_HOST, AppConstants.TURN_HOST,
                        AppConstants.TURN_PORT, AppConstants.IOT_BASE_URL, AppConstants.TLB_BASE_URL),
                new ProgressCallback() {
            @Override
            public void onProgress(long persent) {
                LogAppUtils.logE(TAG, "avlib initialize fail");
            }

            @Override
            public void success() {
                LogAppUtils.logD(TAG, "avlib initialize success");
            }
        });
        MediaControl.getInstance().setIsShowLog(Cfg.IS_DEBUG);
        LogUtils.setDebug(Cfg.IS_DEBUG);
        if (Cfg.IS_DEBUG) {
            // In debug builds, AvlibSdk receives a path ending in AppMQLogs.log under the app's
            // Log folder.
            AvlibSdk.setCloudId(FileUtils.getAppFolderPath("Log") + File.separator + "AppMQLogs.log");
        }
        // Each successful MQTT connect broadcasts "UPDATA_DEVICE_LINK2"; failures are only logged.
        NetApiManager.getInstance().setOnMqttConnectStatus(new ResponseCallback<Integer>() {
            @Override
            public void success(Integer integer) {
                NetEntity netEntity = new NetEntity();
                netEntity.setTaskId("UPDATA_DEVICE_LINK2");
                instance.sendBroadcast(netEntity);
                LogUtils.debug("MQTT success:" + integer);
            }

            @Override
            public void fail(long code, String msg) {
                LogAppUtils.debug("Mqtt fail: " + msg);
            }
        });
    }

    /**
     * 登录冲突时退出登录并提示
     */
    public void checkLoginConflict() {
        // Skipped when there is no user id. Otherwise it goes to login first and shows the dialog
        // 1000 ms later on the main looper.
        if (TextUtils.isEmpty(SessionController.getInstance().getUserId())) return;
        if (ActivityUtils.getInstanse() == null) return;
        SessionController.getInstance().goToLogin();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::showLoginConflict, 1000);
    }

    public Map<String, Object> getDeviceMap(String deviceId) {
        // When no service is bound it returns an empty map instead of null.
        if (notifyService == null) return new ArrayMap<>();
        return notifyService.getDeviceInfo(deviceId);
    }

    /**
     * Number of started and not yet stopped activities; onActivityStopped clamps it at 0.
     */
    private  int activityCount = 0;

    /**
     * Posted with a 500 ms delay when the count reaches zero, and removed by the next start from
     * zero.
     */
    Runnable backgroundTask = new Runnable()  {
        @Override
        public void run() {
            onAppBackground();
        }
    };

    /**
     * 分享状态结果回调，默认不处理
     */
    public void onShareResult(String type, String shareId, String msg) {
        //Do nothing
    }

    class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Stops the very first activity start from being treated as a return from the background.
         */
        private boolean isFirstStart = true;


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Runs only when the app comes back from zero started activities, not on the first
            // launch.
            if(activityCount == 0&& !isFirstStart){

                long stopDuration = System.currentTimeMillis() - lastStopTime;

                // 如果超过阈值，设置标志位为true，表示应用长时间停止过
                if (stopDuration > 30 * 1000) {
                    LogUtils.i("isAppStop30");
                    wasStoppedLong = true; // 设置标志位
                }

                // Cancels a background task still waiting, so a quick switch away and back skips
                // the teardown.
                mainHandler.removeCallbacks(backgroundTask);
                LogUtils.i("MQ重连");
                NetApiManager.getInstance().reConMQ();

                // isInBackground is cleared 500 ms after the start.
                mainHandler.postDelayed(this::clearInBackground, 500);
            }
            isFirstStart = false;
            activityCount++;
        }

        private void clearInBackground() {
            isInBackground = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The count is decremented before the check, so the last stop takes it to 0.
            activityCount--;
            if(activityCount <= 0){
                lastStopTime = System.currentTimeMillis(); // 记录App停止时的时间戳

                // Clamps the count at 0 in case it went negative.
                activityCount = 0;
                // Removes every pending post on mainHandler, including a waiting
                // clearInBackground, before scheduling backgroundTask.
                mainHandler.removeCallbacksAndMessages(null);

                mainHandler.postDelayed(backgroundTask, 500);
                LogUtils.i("App退到后台");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
