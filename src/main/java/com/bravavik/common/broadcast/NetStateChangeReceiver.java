/*
 * Spreads connectivity-change broadcasts to registered NetworkStateListener observers through a
 * single shared receiver instance. The static registerReceiver and unregisterReceiver methods
 * attach that instance to a Context, and addListener and removeListener edit its listener list. On
 * each CONNECTIVITY_ACTION, onReceive asks TelephonyUtils for the current ConnectionType and
 * notifyNetState calls each listener in the order they were added.
 */
package com.bravavik.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.bravavik.common.bean.ConnectionType;
import com.bravavik.common.utils.TelephonyUtils;

import app.callbacks.NetworkStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 监听网络变化广播类
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    /**
     * Listeners in the order they were added; addListener keeps each listener in the list at most
     * once.
     */
    private final List<NetworkStateListener> listeners = new ArrayList<>();

    /**
     * The holder class is loaded, and the single receiver built, only when one of the static
     * methods first touches INSTANCE.
     */
    private static class SingletonHolder {
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }

    /**
     * NETWORK_NO goes to onNetDisconnected; every other type, such as a Wi-Fi or mobile type, goes
     * to onNetConnected with that type.
     */
    private void notifyNetState(ConnectionType type) {
        if (type == ConnectionType.NETWORK_NO) {
            for (NetworkStateListener listener : listeners) {
                listener.onNetDisconnected();
            }
        } else {
            for (NetworkStateListener listener : listeners) {
                listener.onNetConnected(type);
            }
        }
    }

    /**
     * 注册网络监听观察者
     *
     * @param observe 观察者
     */
    public static void addListener(NetworkStateListener observe) {
        if (observe == null) {
            return;
        }
        // A listener already in the list is ignored, so it is not notified twice for one change.
        if (SingletonHolder.INSTANCE.listeners.contains(observe)) {
            return;
        }
        SingletonHolder.INSTANCE.listeners.add(observe);
    }

    /**
     * 移除网络监听观察者
     *
     * @param observe 观察者
     */
    public static void removeListener(NetworkStateListener observe) {
        if (observe == null) {
            return;
        }
        if (SingletonHolder.INSTANCE.listeners == null) {
            return;
        }
        SingletonHolder.INSTANCE.listeners.remove(observe);
    }

    /**
     * 注册网络广播接收者
     */
    public static void registerReceiver(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The shared instance is registered, so it must be unregistered with the same Context
        // before that Context ends.
        context.registerReceiver(SingletonHolder.INSTANCE, intentFilter);
    }

    /**
     * 解注册网络广播接收者
     */
    public static void unregisterReceiver(@NonNull Context context) {
        context.unregisterReceiver(SingletonHolder.INSTANCE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions that reach this receiver are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // 网络状态变化
            notifyNetState(TelephonyUtils.getNetworkType(context));
        }
    }
}
