/*
 * Joins the phone to a named Wi-Fi network. On Android 10 (API 29) and later, a secured network is
 * requested through ConnectivityManager with a WifiNetworkSpecifier, and the whole process is
 * bound to it once it becomes available. On older versions, a WifiConfiguration is added and
 * enabled through WifiManager. Both connect methods first look for the SSID in scan results and
 * return only whether the request was issued, not whether the link came up. disconnect undoes
 * whichever path the running API level uses.
 */
package com.galsania.sdlib.ap.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;

import java.util.ArrayList;
import java.util.List;

public class WifiConnector {

    private static WifiConnector instance;

    private WifiManager wifiManager;

    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Counts scans in findNetwork. The connect methods reset it to 0; the initial 3 means a
     * findNetwork call without a reset scans only once.
     */
    private int scanAttempts = 3;

    /**
     * ConnectivityManager is fetched only on API 29+, the only versions whose paths use it.
     */
    public WifiConnector(Context context){
        wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q){
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    /**
     * Reads whatever results WifiManager holds right after requesting a scan, without waiting for
     * that scan to finish. After a reset to 0, the trace is: misses raise the count to 1, 2 and 3,
     * each followed by a new scan, and a fourth miss raises it to 4 and returns false. That allows
     * up to four scans. SSIDs are compared exactly.
     */
    private boolean findNetwork(String ssid){

        List<ScanResult> networkList = new ArrayList<ScanResult>();
        if((wifiManager != null) && isWifiEnabled()) {
            wifiManager.startScan();
            networkList.addAll(wifiManager.getScanResults());
        }
        boolean isFound = false;
        for(ScanResult network : networkList) {
            if (ssid.equals(network.SSID)) {
                isFound = true;
                break;
            }
        }
        if(!isFound) {
            scanAttempts++;
            if(scanAttempts <= 3) {
                return findNetwork(ssid);
            }
            else{
                return false;
            }
        }
        return isFound;
    }

    /**
     * Keeps the context from the first call; contexts passed on later calls are ignored.
     */
    public static WifiConnector getInstance(Context context){
        if(instance == null){
            synchronized (WifiConnector.class){
                if(instance == null){
                    instance = new WifiConnector(context);
                }
            }
        }

        return instance;
    }


    private WifiConfiguration createConfiguration(String ssid, String password, boolean secured){
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();

        // WifiConfiguration expects a text SSID and passphrase wrapped in double quotes.
        wifiConfiguration.SSID = '\"' + ssid + '\"';

        if (secured) {
            wifiConfiguration.preSharedKey = '\"' + password + '\"';
            // Secured profiles accept WPA-PSK with TKIP or CCMP pairwise and group ciphers, and
            // are marked as a hidden network.
            wifiConfiguration.hiddenSSID = true;
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        }
        else {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        return wifiConfiguration;
    }


    /**
     * 连接不需要密码的Wi-Fi
     * @param ssid Wi-Fi的SSID
     * @return 是否连接成功
     */
    public boolean connectOpenNetwork(String ssid){
        // Unlike the secure path, this method uses the cached scan results without starting a
        // scan, so the SSID must already appear in the last scan. scanAttempts is reset but not
        // used here.
        scanAttempts=0;
        List<ScanResult> networkList = new ArrayList<ScanResult>();
        if((wifiManager != null) && isWifiEnabled()) {
            networkList.addAll(wifiManager.getScanResults());
        }
        boolean isFound = false;
        for (ScanResult network : networkList) {
            if (ssid.equals(network.SSID)) {
                isFound = true;
                break;
            }
        }
        if(isFound){
            // The current network is disabled first, and enableNetwork is called with true, so the
            // phone does not fall back to its previous network.
            wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
            int netId = wifiManager.addNetwork(createConfiguration(ssid, "", false));
            // -1 means WifiManager refused the profile.
            if(netId == -1){
                return false;
            }
            wifiManager.enableNetwork(netId, true);

            return true;
        }

        return false;
    }

    /**
     * 连接需要密码的Wi-Fi
     * @param ssid Wi-Fi的SSID
     * @param password Wi-Fi的密码
     * @return 是否连接成功
     */
    public boolean connectSecureNetwork(String ssid, String password) {
        scanAttempts=0;
        // The lookup runs before either API path, so an SSID missing from four scans returns false
        // without any request.
        boolean isFound = findNetwork(ssid);
        if(isFound){
            if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q){
                // The SSID is a prefix pattern, so any network whose name starts with it can
                // match.
                final WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                        .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX))
                        .setWpa2Passphrase(password)
                        .build();
                // Removing the INTERNET capability lets a network without internet access satisfy
                // the request.
                final NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(wifiNetworkSpecifier)
                        .build();
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // Binding the process routes every socket opened afterwards through this
                        // network.
                        connectivityManager.bindProcessToNetwork(network);
                    }

                    @Override
                    public void onUnavailable() {
                    }
                };
                // The callback is kept so disconnect can release this request.
                connectivityManager.requestNetwork(networkRequest, networkCallback);
            }
            else {
                // Same legacy steps as the open network, with a WPA-PSK profile.
                wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                int netId = wifiManager.addNetwork(createConfiguration(ssid, password, true));
                wifiManager.enableNetwork(netId, true);
            }

            // Returns as soon as the request is made; whether the link comes up is not awaited.
            return true;
        }

        return false;
    }

    /**
     * 取消Wi-Fi连接
     */
    public void disconnect(){
        // On API 29+, unregistering the callback releases the network request, and binding to null
        // restores default routing. Nothing happens if no request is active.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if(networkCallback != null && connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                connectivityManager.bindProcessToNetwork(null);
                networkCallback = null;
            }
        }
        else{
            // On older versions, whatever network is currently connected is disabled.
            wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
        }
    }

    /**
     * Wi-Fi是否已开启
     * @return 是否已开启
     */
    public boolean isWifiEnabled() {
        return (wifiManager != null && wifiManager.isWifiEnabled());
    }
}
