package com.example.bluetoothlib.contract;

/**
 * 通道连接状态参数
 */
public class ConnectionStates {
    /**
     * 当前状态: 已断开
     */
    public final static int STATE_DISCONNECTED = 0;
    /**
     * 当前状态: 等待
     */
    public final static int STATE_PENDING = 1;
    /**
     * 当前状态: 连接中
     */
    public final static int STATE_CONNECTING = 2;
    /**
     * 当前状态: 已连接
     */
    public final static int STATE_CONNECTED = 3;

    /**
     * 获取连接状态名字
     *
     * @param state the state to get name from
     * @return name
     */
    public static String stateName(int state) {
        // Any value outside 0 to 3 maps to the unknown name rather than throwing.
        return state == STATE_DISCONNECTED ? "已断开" : state == STATE_PENDING ? "等待开始" :
                state == STATE_CONNECTING ? "连接中" : state == STATE_CONNECTED ? "已连接" : "未知";
    }
}
