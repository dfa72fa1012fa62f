/*
 * Runs one low-latency BLE scan at a time and reports to the DiscoveryListener held by the base
 * class. start and connect both go through scan, which stops any earlier scan, starts a new one
 * and arms a 10-second timer. Found devices and scan failures are posted to the main thread. When
 * the timer fires, the scan is stopped and onDiscoveryComplete is sent; a failure or a new scan
 * cancels the timer, so that completion never comes. release stops the scan before the base
 * release.
 */
package com.example.bluetoothlib.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.example.bluetoothlib.contract.BluetoothController;
import com.example.bluetoothlib.contract.DiscoveryListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * BLE 扫描: start() 扫描所有设备, connect(uuid) 只扫描广播了该服务的设备.
 * 扫描 SCAN_PERIOD 后停止并通知 onDiscoveryComplete; release() 停止扫描.
 */
@SuppressLint("MissingPermission")
class BleScanner extends BluetoothController {
    /** 错误码: 不支持或未打开蓝牙 */
    static final int ERROR_UNAVAILABLE = -1;
    private static final long SCAN_PERIOD = 10_000;

    /**
     * This main-looper handler runs the timer and carries scan callbacks to the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;

    private final Runnable finish = () -> {
        stopScan();
        DiscoveryListener listener = getDiscoveryListener();
        if (listener != null) {
            listener.onDiscoveryComplete();
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            DiscoveryListener listener = getDiscoveryListener();
            if (listener != null) {
                handler.post(() -> listener.onDeviceFound(result.getDevice()));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Removing the timer means onDiscoveryComplete does not follow an error; scanner is
            // dropped because there is no scan left to stop.
            handler.removeCallbacks(finish);
            scanner = null;
            DiscoveryListener listener = getDiscoveryListener();
            if (listener != null) {
                handler.post(() -> listener.onDiscoveryError(errorCode, "scan failed: " + errorCode));
            }
        }
    };

    BleScanner(Context context, DiscoveryListener listener) {
        super(context, listener);
    }

    @Override
    public void start() {
        scan(null);
    }

    @Override
    public void connect(UUID deviceUuid) {
        // Scans only for devices that advertise the given UUID as a service.
        scan(deviceUuid);
    }

    private void scan(UUID serviceUuid) {
        // Stopping first cancels the previous scan and its timer, so a restart gets a full period
        // of its own.
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            // This error is reported at once on the calling thread, unlike scan results, which are
            // posted.
            getDiscoveryListener().onDiscoveryError(ERROR_UNAVAILABLE, "bluetooth unavailable");
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        // An empty filter list matches every device.
        if (serviceUuid != null) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build());
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // The scanner is stored before the scan starts so that stopScan can stop this scan.
        scanner = leScanner;
        leScanner.startScan(filters, settings, scanCallback);
        handler.postDelayed(finish, SCAN_PERIOD);
    }

    private void stopScan() {
        handler.removeCallbacks(finish);
        if (scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (IllegalStateException e) {
                // 蓝牙已关闭时扫描已经结束
            }
            scanner = null;
        }
    }

    @Override
    public void release() {
        stopScan();
        super.release();
    }
}
