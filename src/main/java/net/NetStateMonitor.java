/*
 * Maps the active network's transport to a NetworkType2 code, either read on demand or taken from
 * a value that a CONNECTIVITY_ACTION receiver refreshes. register and unregister pair on the same
 * Application. getNetState uses the stored value only while registered and above 0, and otherwise
 * asks ConnectivityManager directly.
 */
package net;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.galsania.avlib.bean.NetworkType2;

/**
 * Network kind for the P2P link request, as a NetworkType2 code. While registered, the kind is
 * kept up to date from connectivity broadcasts.
 */
public class NetStateMonitor {
    /**
     * -1 until the first broadcast; volatile so that threads calling getNetState see what the
     * receiver last wrote.
     */
    private volatile int netState = -1;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            netState = read(context);
        }
    };

    public int getNetState(Application application) {
        // A stored value not above 0, including the initial -1, falls back to a direct read.
        return registered && netState > 0 ? netState : read(application);
    }

    public void register(Application application) {
        // The flag keeps a second register from adding the receiver twice, and keeps unregister
        // from throwing for a receiver that was never added.
        if (!registered) {
            application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void unregister(Application application) {
        if (registered) {
            application.unregisterReceiver(receiver);
            registered = false;
        }
    }

    private static int read(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // With no service or no capabilities, the network kind is NETWORK_OTHER.
        if (caps == null) {
            return NetworkType2.NETWORK_OTHER.getNetType();
        }
        // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports counts as
        // Wi-Fi; any cellular network maps to NETWORK_4G whatever its generation.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType2.NETWORK_WIFI.getNetType();
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType2.NETWORK_4G.getNetType();
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType2.NETWORK_NET.getNetType();
        }
        return NetworkType2.NETWORK_OTHER.getNetType();
    }
}
