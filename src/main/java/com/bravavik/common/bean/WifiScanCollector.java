/*
 * Groups Wi-Fi scan results by SSID and picks the strongest access point per network.
 * addScanResult files each result in a per-SSID SingleWifiScanCollector, which keeps the first
 * result per BSSID and sorts it into a 2.4 GHz, 5 GHz or other bucket by frequency.
 * collectBestResults asks every collector for its strongest result, optionally for one band.
 * clearAll empties the buckets but keeps the SSID keys.
 */
package com.bravavik.common.bean;

import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiScanCollector {
    private final Map<String, SingleWifiScanCollector> collectors;

    public WifiScanCollector() {
        this.collectors = new HashMap<>();
    }

    private void removeKeys(List<String> uselessKeys) {
        for (String key : uselessKeys) {
            this.collectors.remove(key);
        }
    }

    /**
     * Empties each collector but leaves the SSID keys, so networks absent from the next scan
     * remain as empty collectors and give no best result.
     */
    public void clearAll() {
        if (this.collectors.isEmpty())
            return;
        for (String name : this.collectors.keySet()) {
            SingleWifiScanCollector singleCollector = this.collectors.get(name);
            if (singleCollector != null)
                singleCollector.clear();
        }
    }

    /**
     * Returns one strongest result per SSID in HashMap iteration order, which is unspecified;
     * SSIDs whose buckets give nothing are left out.
     */
    public List<ScanResult> collectBestResults(boolean only24GHz, boolean only5GHz) {
        if (this.collectors.isEmpty())
            return new ArrayList<>();
        List<ScanResult> bestResults = new ArrayList<>();
        List<String> uselessKeys = new ArrayList<>();
        for (String name : this.collectors.keySet()) {
            SingleWifiScanCollector singleCollector = this.collectors.get(name);
            if (singleCollector == null) {
                // Null entries are only recorded here and removed after the loop, since removing
                // from the map while iterating its keySet would make the iterator fail with
                // ConcurrentModificationException.
                uselessKeys.add(name);
                continue;
            }
            ScanResult bestResult = singleCollector.getBestResult(only24GHz, only5GHz);
            if (bestResult != null)
                bestResults.add(bestResult);
        }
        if (!uselessKeys.isEmpty())
            removeKeys(uselessKeys);
        
        return bestResults;
    }

    /**
     * Drops null results and those with a null or empty SSID or BSSID; otherwise the result goes
     * to the collector for its SSID, which is created when the SSID is first seen.
     */
    public void addScanResult(ScanResult scanResult) {
        if (scanResult == null || TextUtils.isEmpty(scanResult.SSID) || TextUtils.isEmpty(scanResult.BSSID))
            return;
        if (this.collectors.containsKey(scanResult.SSID)) {
            SingleWifiScanCollector result = this.collectors.get(scanResult.SSID);
            if (result == null) {
                result = new SingleWifiScanCollector(scanResult.SSID);
                result.addResult(scanResult);
                this.collectors.put(scanResult.SSID, result);
            } else {
                result.addResult(scanResult);
            }
        } else {
            SingleWifiScanCollector collector = new SingleWifiScanCollector(scanResult.SSID);
            collector.addResult(scanResult);
            this.collectors.put(scanResult.SSID, collector);
        }
    }

    public void addScanResults(List<ScanResult> results) {
        for (ScanResult result : results)
            addScanResult(result);
    }

    public void logAll() {
        if (this.collectors.isEmpty())
            return;
        for (String name : this.collectors.keySet()) {
            SingleWifiScanCollector singleCollector = this.collectors.get(name);
            if (singleCollector != null)
                singleCollector.logState();
        }
    }


    /**
     * Holds the scan results seen for one SSID, deduplicated by BSSID and split by band.
     */
    public static class SingleWifiScanCollector {
        private final String ssid;

        /**
         * BSSIDs already accepted; a later result for the same BSSID is ignored, so the first
         * reading per access point is kept even if a stronger one arrives.
         */
        private final List<String> bssidList;

        private final List<ScanResult> results24GHz;

        private final List<ScanResult> results5GHz;

        private final List<ScanResult> resultsOther;

        public SingleWifiScanCollector(@NonNull String name) {
            this.ssid = name;
            this.bssidList = new ArrayList<>();
            this.results24GHz = new ArrayList<>();
            this.results5GHz = new ArrayList<>();
            this.resultsOther = new ArrayList<>();
        }

        /**
         * Searches for the highest level, starting below any real reading at -999; strict > means
         * the first of equal levels wins, e.g. levels -60, -45, -45 return the first -45.
         */
        private ScanResult findStrongest24GHz() {
            if (this.results24GHz.isEmpty())
                return null;
            int maxLevel = -999;
            ScanResult result = null;
            for (ScanResult scanResult : this.results24GHz) {
                if (scanResult.level > maxLevel) {
                    result = scanResult;
                    maxLevel = scanResult.level;
                }
            }
            return result;
        }

        private ScanResult findStrongest5GHz() {
            if (this.results5GHz.isEmpty())
                return null;
            int maxLevel = -999;
            ScanResult result = null;
            for (ScanResult scanResult : this.results5GHz) {
                if (scanResult.level > maxLevel) {
                    result = scanResult;
                    maxLevel = scanResult.level;
                }
            }
            return result;
        }

        private ScanResult findStrongestOther() {
            if (this.resultsOther.isEmpty())
                return null;
            int maxLevel = -999;
            ScanResult result = null;
            for (ScanResult scanResult : this.resultsOther) {
                if (scanResult.level > maxLevel) {
                    result = scanResult;
                    maxLevel = scanResult.level;
                }
            }
            return result;
        }

        public void clear() {
            this.bssidList.clear();
            this.results24GHz.clear();
            this.results5GHz.clear();
            this.resultsOther.clear();
        }

        /**
         * All three bucket winners are computed first. only24GHz is tested before only5GHz, so
         * when both are true the 2.4 GHz winner is returned, and either result may be null if its
         * bucket is empty.
         */
        public ScanResult getBestResult(boolean only24GHz, boolean only5GHz) {
            ScanResult result24GHz = findStrongest24GHz();
            ScanResult result5GHz = findStrongest5GHz();
            ScanResult resultOtherHz = findStrongestOther();
            if (only24GHz)
                return result24GHz;
            if (only5GHz)
                return result5GHz;
            // Without a band filter the strongest of the three winners is returned, skipping
            // nulls; e.g. 2.4 GHz at -50, 5 GHz at -40 and no other result gives the 5 GHz result.
            int maxLevel = -999;
            ScanResult result = null;
            for (ScanResult scanResult : Arrays.asList(new ScanResult[] { result24GHz, result5GHz, resultOtherHz })) {
                if (scanResult != null && scanResult.level > maxLevel) {
                    result = scanResult;
                    maxLevel = scanResult.level;
                }
            }
            return result;
        }

        public void addResult(ScanResult scanResult) {
            if (scanResult == null || !this.ssid.equals(scanResult.SSID) || TextUtils.isEmpty(scanResult.BSSID))
                return;
            String bssid = scanResult.BSSID;
            if (this.bssidList.contains(bssid))
                return;
            this.bssidList.add(bssid);
            int frequency = scanResult.frequency;
            // frequency is in MHz: 2412 / 100 = 24 puts 2400 to 2499 MHz in the 2.4 GHz bucket,
            // 5180 / 1000 = 5 puts 5000 to 5999 MHz in the 5 GHz bucket, and e.g. 6115 falls to
            // other.
            if (frequency / 100 == 24) {
                this.results24GHz.add(scanResult);
            } else if (frequency / 1000 == 5) {
                this.results5GHz.add(scanResult);
            } else {
                this.resultsOther.add(scanResult);
            } 
        }

        public void logState() {
            Log.i("SUN", "\nSingleWifiScanCollector{" + 
                    "wifiName=" + this.ssid + '\n' + 
                    "    wifiAddresses=" + this.bssidList + '\n' + 
                    "    result24GHzs=" + this.results24GHz + '\n' + 
                    "    result5GHzs=" + this.results5GHz + '\n' + 
                    "    resultOtherHzs=" + this.resultsOther + '\n' + 
                    "    " + '}');
        }
    }
}
