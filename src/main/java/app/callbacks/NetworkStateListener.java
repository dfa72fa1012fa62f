package app.callbacks;

import com.bravavik.common.bean.ConnectionType;

/**
 * Told by NetStateChangeReceiver when the network comes or goes.
 */
public interface NetworkStateListener {
    void onNetConnected(ConnectionType networkType);

    void onNetDisconnected();
}
