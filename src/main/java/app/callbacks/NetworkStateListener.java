package app.callbacks;

import com.bravavik.common.bean.ConnectionType;

/**
 * Network changes reported by NetStateChangeReceiver.
 */
public interface NetworkStateListener {
    void onNetConnected(ConnectionType type);

    void onNetDisconnected();
}
