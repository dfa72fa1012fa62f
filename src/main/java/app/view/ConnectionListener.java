package app.view;

/**
 * 连接状态变化后的具体回调
 */
public interface ConnectionListener {
    /**
     * 连接成功
     */
    void onConnected(String iotId);


    /**
     * 断开连接
     */
    void onDisconnected(String iotId);


    /**
     * 连接状态
     */
    void onStatus(String iotId, String sId, int status, boolean isActive);

}
