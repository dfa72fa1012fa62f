/*
 * Base for connection channels, storing the ChannelCallback, a weak Context and a connection state
 * guarded by this object's monitor. Subclasses implement open, connect, bind, close and the two
 * write methods, and record progress through setState2, which stores and logs a change but does
 * not call the callback.
 */
package com.example.bluetoothlib.contract;

import android.content.Context;

import com.example.bluetoothlib.util.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * <pre>
 *     desc   : 连接
 * </pre>
 */
public abstract class ConnectionChannel {
    private static final boolean LOG_ENABLED = true;
    private final static String logTag = "ConnectionChannel";

    private final WeakReference<Context> contextRef;
    private final ChannelCallback callback;

    /**
     * Holds one of the ConnectionStates values and starts as disconnected until a subclass calls
     * setState2.
     */
    private int state = ConnectionStates.STATE_DISCONNECTED;

    protected ChannelCallback getCallback() {
        return callback;
    }

    /**
     * 返回通道当前的连接状态(STATE_*)
     *
     * @return the current connection state
     */
    public synchronized int getState() {
        return state;
    }

    /**
     * Shares the monitor with getState, so a reader sees either the old or the new value; moving
     * from connecting to connected logs "setState() 连接中 -> 已连接", while setting the current state
     * again returns early with no log.
     */
    protected synchronized void setState2(int state) {
        // 当状态没有改变时, 不做任何处理
        int oldState = this.state;
        if (oldState == state) {
            return;
        }

        if (LOG_ENABLED) {
            Logger.debug(logTag, "setState() " + ConnectionStates.stateName(oldState) + " -> " +
                    ConnectionStates.stateName(state));
        }

        this.state = state;
    }

    /**
     * 根据给定的设备构建一个连接通道
     *
     * @param context  context
     * @param cb       cb
     */
    public ConnectionChannel(Context context, ChannelCallback cb) {
        // getContext returns null once this Context has been collected.
        contextRef = new WeakReference<>(context);
        callback = cb;
    }

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    public abstract void open();

    /**
     * 绑定远程设备
     *
     * @param deviceUuid device uuid
     */
    public abstract void connect(String deviceUuid) throws Exception;

    public abstract void bind(Context context);

    /**
     * 关闭连接
     */
    public abstract void close();

    /**
     * 写入到OutputStream
     *
     * @throws IOException if writing fails
     */
    public abstract void write(byte[] bytes) throws IOException;


    public abstract void writeCharacteristic(byte[] bytes, UUID txCharacteristic)
            throws IOException;
}
