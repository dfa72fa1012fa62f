/*
 * Watches connectivity through a ConnectivityManager callback and tells registered listeners
 * whether the active network is Wi-Fi, mobile or none. register must run first, because it sets
 * netManager, which currentNetworkType reads on every onAvailable and onLost. Listeners live in a
 * list guarded by its own lock, and each notification iterates a copy taken under that lock.
 * onCapabilitiesChanged and onLinkPropertiesChanged only log.
 */
package com.bravavik.common.ctrl

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.norbenia.projectframe.bean.NetEntity
import com.norbenia.projectframe.utils.LogAppUtils
import com.bravavik.common.app.BaseContext

/**
 * 网络状态监听
 */
object NetworkMonitor : ConnectivityManager.NetworkCallback() {
    private val TAG: String = NetworkMonitor::class.java.simpleName
    /**
     * Set only in register; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var netManager: ConnectivityManager

    enum class NetworkType2 {
        NETWORK_NONE, NETWORK_MOBILE, NETWORK_WIFI
    }

    // 监听接口
    interface NetworkListener {
        fun onNetworkChanged(networkType: NetworkType2)
    }

    private val listeners = mutableListOf<NetworkListener>()

    /**
     * Returns true only when l was not already present; a duplicate is ignored so one listener is
     * not notified twice per event.
     */
    fun addListener(l: NetworkListener): Boolean {
        synchronized(listeners) {
            if (!listeners.contains(l)) {
                return listeners.add(l)
            }
            return false
        }
    }

    /**
     * contains matches by equals but removal matches by identity (===), so only the very same
     * object is removed, every occurrence of it.
     */
    fun removeListener(l: NetworkListener) {
        synchronized(listeners) {
        if (listeners.contains(l)) {
            val it = listeners.iterator()
            while (it.hasNext()) {
                val item = it.next()
                if (item === l) {
                    it.remove()
                }
            }
        }
        }
    }

    /**
     * 一旦网络建立的作用,则回调该接口
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        LogAppUtils.logI(TAG, "onAvailable");
        // Every listener gets the type of the system's active network, re-read once per listener,
        // not the type of the network passed in, so a secondary network coming up can still report
        // the old type.
        if ((!listeners.isEmpty())) {
            for (l in synchronized(listeners) { listeners.toList() }) {
               // Callbacks arrive on a ConnectivityManager thread, not the main thread, so
               // listeners must switch threads before touching UI. A snapshot of the list is
               // iterated, taken under the same lock as addListener and removeListener.
               l.onNetworkChanged(currentNetworkType())
            }
        }
    }

    /**
     * 当网络状态改变时，且状态意味着可能影响应用程序连接到 Internet 的能力
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        LogAppUtils.logI(TAG, "onCapabilitiesChanged");
        // Only validated networks, where the system has confirmed Internet access, reach the
        // transport checks; other changes log just the first line.
        val hasConnection: Boolean = networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        )
        if (hasConnection) {
            // 连接到wifi
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                LogAppUtils.logI(TAG, "is wifi network");
            }
            // 移动蜂窝数据网络
            else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                LogAppUtils.logI(TAG, "is mobile network");
            } else {
                LogAppUtils.logI(TAG, "no network");
            }
        }
    }

    /**
     * 当网络的 LinkProperties 更改时回调
     */
    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        LogAppUtils.logI(TAG, "onLinkPropertiesChanged");
    }

    /**
     * 当网络断开时回调
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        LogAppUtils.logI(TAG, "onLost");
        // By the time a network is lost another may already be active, so listeners can receive
        // NETWORK_WIFI or NETWORK_MOBILE rather than NETWORK_NONE when a fallback exists.
        if ((!listeners.isEmpty())) {
            for (l in synchronized(listeners) { listeners.toList() }) {
                l.onNetworkChanged(currentNetworkType())
            }
        }
    }

    fun register(context: Context) {
        netManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An empty NetworkRequest matches networks with the builder's default capabilities;
        // calling register again registers the same callback object a second time, which
        // ConnectivityManager rejects with an exception.
        netManager.registerNetworkCallback(NetworkRequest.Builder().build(), NetworkMonitor)
    }

    /**
     * A null active network or null capabilities gives NETWORK_NONE; Wi-Fi is tested before
     * cellular, so a network with both transports reports NETWORK_WIFI.
     */
    private fun currentNetworkType(): NetworkType2 {
        // 获取当前活动网络的类型
        val networkCapabilities =
            netManager.getNetworkCapabilities(netManager.activeNetwork)
        if (networkCapabilities != null) {
            // 连接到wifi
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NetworkType2.NETWORK_WIFI
            }
            // 移动蜂窝数据网络
            else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return NetworkType2.NETWORK_MOBILE
            }
        }
        return NetworkType2.NETWORK_NONE
    }

    private fun broadcastNetworkFailed() {
        // The two broadcast helpers differ only in taskId, "NetWorkStateFail" here and
        // "NetWorkStateSucc" below.
        val netBean = NetEntity<Any>()
        netBean.taskId = "NetWorkStateFail"
        BaseContext.instance.sendBroadcast(netBean)
    }

    private fun broadcastNetworkSucceeded() {
        val netBean = NetEntity<Any>()
        netBean.taskId = "NetWorkStateSucc"
        BaseContext.instance.sendBroadcast(netBean)
    }
}
