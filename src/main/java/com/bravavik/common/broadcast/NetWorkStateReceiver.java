/*
 * Turns connectivity broadcasts into app-wide NetEntity events and runs a once-per-second online
 * check. A single lazily built instance is registered for connectivity and locale changes. When
 * the network is CONNECTED, a success event follows 1.5 seconds later. A DISCONNECTED state
 * cancels that pending event, sends a fail event and destroys all media links. The public static
 * flags networkChanged, connectHandling and disconnected expose this state to other code, while
 * the timer task independently sends connected or disconnected events.
 */
package com.bravavik.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.MediaLinkManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 网络切换，广播
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Written inside the synchronized block in getInstance; volatile lets other threads see the
     * fully built receiver.
     */
    private static volatile NetWorkStateReceiver instance;
    public static boolean networkChanged;
    public static boolean connectHandling;
    public static boolean disconnected;
    /**
     * Static and created with no Looper argument, so it binds to the Looper of the thread that
     * first loads this class; that thread must have a Looper.
     */
    private static final Handler handler = new Handler();
    private Timer timer;

    /**
     * The online check starts as soon as the instance is built: first run after 1 second, then
     * every second until stopTimer.
     */
    private NetWorkStateReceiver() {
        timer = new Timer();
        timer.schedule(new NetOnlineCheckTask(), 1000, 1000);
    }

    /**
     * Double-checked locking: only the first caller builds the instance, so only one timer is ever
     * started.
     */
    public static NetWorkStateReceiver getInstance() {
        if (instance == null) {
            synchronized (NetWorkStateReceiver.class) {
                if (instance == null) {
                    instance = new NetWorkStateReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * Runs 1.5 seconds after a CONNECTED broadcast unless a DISCONNECTED broadcast removed it
     * first.
     */
    private void onConnectDelayed() {
        connectHandling = false;
        disconnected = false;

        // 发送网络正常的广播
        sendSuccessEvent();
    }

    /**
     * 发送连接事件
     */
    private void sendConnectedEvent() {
        NetEntity netEntity = new NetEntity();
        netEntity.setTaskId("NetWorkStateConnected");
        BaseContext.instance.sendBroadcast(netEntity);
    }

    /**
     * 发送连接断开事件
     */
    private void sendDisconnectedEvent() {
        NetEntity netEntity = new NetEntity();
        netEntity.setTaskId("NetWorkStateDisconnected");
        BaseContext.instance.sendBroadcast(netEntity);
    }

    /**
     * 发送失败事件
     */
    private void sendFailEvent() {
        NetEntity netEntity = new NetEntity();
        netEntity.setTaskId("NetWorkStateFail");
        BaseContext.instance.sendBroadcast(netEntity);
    }

    /**
     * 发送成功事件
     */
    private void sendSuccessEvent() {
        NetEntity netEntity = new NetEntity();
        netEntity.setTaskId("NetWorkStateSucc");
        BaseContext.instance.sendBroadcast(netEntity);
    }

    /**
     * 注册网络广播接收者
     */
    public static void registerReceiver(@NonNull Context context) {
        // Besides connectivity changes, the filter also listens for locale changes, which make
        // onReceive exit the app.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        context.registerReceiver(NetWorkStateReceiver.getInstance(), intentFilter);
    }

    /**
     * 解注册网络广播接收者
     */
    public static void unregisterReceiver(@NonNull Context context) {
        context.unregisterReceiver(NetWorkStateReceiver.getInstance());
    }

    /**
     * 定时器停止
     */
    public void stopTimer() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The first connectivity broadcast after authorization is ignored, so a state already in place
     * at registration does not cause a success or fail event.
     */
    private boolean skipFirst = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // 未授权时不处理
            if (!ProjectContext.sharedPreferUtils.getBoolean("ISAUTHORIZATION")) {
                return;
            }
            // 忽略第一次广播
            if (skipFirst) {
                skipFirst = false;
                return;
            }

            networkChanged = true;
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // 网络状态变化
            if (info != null) {
                // 网络状态ok
                if (NetworkInfo.State.CONNECTED == info.getState()) {
                    // 避免重复处理
                    if (!connectHandling) {

                        // 连接设备热点时不处理
                        WifiInfo wifiInfo = SystemUtils.getCurrentWIFIInfo(BaseContext.instance);
                        // getSSID wraps the name in quotes, so a missing WifiInfo uses two quote
                        // characters. The substring below then leaves "", which passes the hotspot
                        // check.
                        String ssid = wifiInfo == null ? "\"\"" : wifiInfo.getSSID();// 格式：""这是一个ssid""
                        // Removes the surrounding quotes, for example "wja_01" with its quotes
                        // becomes wja_01, which matches the prefix and returns without any event.
                        ssid = ssid.substring(1, ssid.length() - 1);
                        if (!TextUtils.isEmpty(ssid) && ssid.startsWith("wja_")) {
                            return;
                        }

                        LogAppUtils.info("\u6267\u884chandle");

                        // 延迟1.5秒回调
                        handler.postDelayed(this::onConnectDelayed, 1500);
                        // Cleared by onConnectDelayed, or by a DISCONNECTED during the delay, which
                        // also cancels the pending success event.
                        connectHandling = true;
                    }
                } else if (NetworkInfo.State.DISCONNECTED == info.getState()) {
                    // Clears every pending post on the shared handler, including a queued
                    // onConnectDelayed, so no success event follows this disconnect.
                    handler.removeCallbacksAndMessages(null);
                    connectHandling = false;
                    disconnected = true;
                    sendFailEvent(); // 发送网络异常事件
                    MediaLinkManager.getInstance().destroyAllLinks();
                }
            }
        } else if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            // Any locale change ends the app, whatever the connectivity state.
            BaseContext.instance.exitApp();
        }
    }

    /**
     * Runs on the Timer's background thread and sends an event every second whether or not the
     * state changed, separate from the broadcast handling above.
     */
    class NetOnlineCheckTask extends TimerTask {
        @Override
        public void run() {
            if (SystemUtils.isNetOnline()) {
                // 发送网络正常事件
                sendConnectedEvent();
            } else {
                // 发送网络断开事件
                sendDisconnectedEvent();
            }
        }
    }
}
