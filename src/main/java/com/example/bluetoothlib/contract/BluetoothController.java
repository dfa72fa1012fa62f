/*
 * Base for discovery objects: it keeps the DiscoveryListener and a weak Context reference for
 * subclasses, which implement start and connect, and release drops both.
 */
package com.example.bluetoothlib.contract;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.UUID;

/**
 * 定义探寻控制者和连接具有蓝牙功能的对象
 */
public abstract class BluetoothController {
    protected DiscoveryListener getDiscoveryListener() {
        return discoveryListener;
    }

    private DiscoveryListener discoveryListener;

    private final WeakReference<Context> contextRef;

    /**
     * 构造蓝牙控制器
     *
     * @param context  context
     * @param listener listener
     */
    public BluetoothController(Context context, DiscoveryListener listener) {
        // Both arguments are checked here, so a null one throws NullPointerException at
        // construction instead of later.
        Objects.requireNonNull(context);
        Objects.requireNonNull(listener);

        // Weak so the controller does not keep the Context alive; getContext can return null once
        // it is collected or after release.
        this.contextRef = new WeakReference<>(context);

        this.discoveryListener = listener;
    }

    /**
     * 开始操作
     */
    public abstract void start();

    /**
     * 连接到探寻到的设备
     *
     * @param deviceUuid device uuid
     */
    public abstract void connect(UUID deviceUuid);

    /**
     * 释放对象
     */
    public void release() {
        // After release, getDiscoveryListener returns null, so subclasses must check it before
        // calling it.
        discoveryListener = null;
        contextRef.clear();
    }

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }
}
