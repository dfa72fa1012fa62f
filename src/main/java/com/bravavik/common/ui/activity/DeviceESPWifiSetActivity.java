/*
 * Scans for Bluetooth LE devices whose names start with "R-D", lists them, and passes the one the
 * user picks to DeviceWifiSetActivity along with the device id from the launch intent. onStart
 * starts a scan once location permission is held, and onRequestPermissionsResult starts one when
 * that permission is granted; both first ask for Bluetooth to be switched on. onActivityResult
 * scans again after Bluetooth is enabled, and onStop ends the scan. startScan runs a one-second
 * countdown on a single-thread executor that refreshes the arc view and the list, then stops the
 * scan after SEARCH_TIME seconds. BleScanCallback and the adapter share scanResultList and
 * bleNameList, and each new scan clears both lists.
 */
package com.bravavik.common.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.example.bluetoothlib.ble.BleHelper;
import com.bravavik.common.R;
import com.bravavik.common.adapter.ScanResultsAdapter;
import com.bravavik.common.widget.ArcProgressView;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

/**
 * ESP 设备 wifi 配置
 */
public class DeviceESPWifiSetActivity extends BaseActivity {
    private final String TAG = DeviceESPWifiSetActivity.class.getSimpleName();
    /**
     * 扫描时间
     */
    private final int SEARCH_TIME = 120;
    /**
     * Devices shown in the list. The adapter is built on this same list instance, so devices the
     * callback adds appear after the next notifyDataSetChanged.
     */
    private final List<BluetoothDevice> scanResultList = new ArrayList<>();
    /**
     * Names already accepted in the current scan, used to drop repeat results. It is cleared
     * together with scanResultList so the two stay in step.
     */
    private final List<String> bleNameList = new ArrayList<>();
    private BleScanCallback mScanCallback;
    private ScanResultsAdapter scanResultsAdapter;
    private String deviceId;
    /**
     * 搜索进度视图
     */
    private ArcProgressView arcProgressView;
    private ExecutorService executorService;
    /**
     * Handle to the countdown task from the most recent startScan; stopScan cancels it with
     * interruption.
     */
    private Future future;
    /**
     * Toggled by the ll_ble_checked row. The next-step button refuses to continue while it is
     * false.
     */
    private boolean bleSelected = false;

    @Override
    protected void initData() {
        // Device id from the caller, forwarded unchanged under the same extra key to
        // DeviceWifiSetActivity.
        deviceId = getIntent().getStringExtra("intent_string");
        SystemUtils.closeKeyboard(this);
    }

    @Override
    protected void initView() {
        // bar
        CommonNavBar view = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        view.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        // 事件
        view.setOnNavBarClick((position) -> {
            if (position == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // 返回按钮
                SystemUtils.closeKeyboard(this);
                finish();
            }
        });

        // 蓝牙 RecyclerView
        RecyclerView bleListRV = (RecyclerView) viewUtils.getView(R.id.rv_ble);
        bleListRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also tracks the selected device, which the next-step check and
        // toDeviceWifiSet read through getSelectedBle.
        scanResultsAdapter = new ScanResultsAdapter(this, scanResultList);
        bleListRV.setAdapter(scanResultsAdapter);

        mScanCallback = new BleScanCallback();

        // A single thread means countdown tasks submitted by successive startScan calls run one at
        // a time, with a later task queued behind an earlier one that is still looping.
        executorService = Executors.newSingleThreadExecutor();

        viewUtils.setOnClickListener(R.id.ll_ble_checked, this);
        viewUtils.setOnClickListener(R.id.tv_ble_next_step, this);


        arcProgressView = (ArcProgressView) viewUtils.getView(R.id.apv_time);
        arcProgressView.setArcTextUnit("s");
        arcProgressView.setArcTextSize(28);
        arcProgressView.setStartAngle(90f);
        arcProgressView.setSweepAngle(360f);
        // The maximum and the start value are both SEARCH_TIME, so the arc starts full and counts
        // the seconds left down to 0.
        arcProgressView.setMaxProgress(SEARCH_TIME);
        arcProgressView.setProgress(SEARCH_TIME);
        TextView bleHintTv = (TextView) viewUtils.getView(R.id.tv_ble_hint);

        String hintString = getString(R.string.blelinker_hint_winnnermicro_ble);
        // The text shown in red inside the hint is the same prefix that BleScanCallback filters
        // device names by.
        String hightString = "R-D";
        TextColorUtil.matcherOneSearchText(
                bleHintTv,
                getColor(R.color.color_FF3333),
                null,
                hintString,
                hightString);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_ble_checked) {
            bleSelected = !bleSelected;
            if (bleSelected) {
                viewUtils.setImageDrawable(R.id.iv_ble_checked, ContextCompat.getDrawable(this, R.drawable.equipment_icon_select));
            } else {
                viewUtils.setImageDrawable(R.id.iv_ble_checked, ContextCompat.getDrawable(this, R.drawable.equipment_icon_gray));
            }
        } else if (id == R.id.tv_ble_next_step) {
            // The checks run in order: confirmation toggle first, then device selection. Each
            // failure shows its own toast and stays on this screen.
            if (!bleSelected) {
                toast(getString(R.string.blelinker_hint_check_ble));
                return;
            }
            if (scanResultsAdapter.getSelectedBle() == null) {
                toast(getString(R.string.blelinker_hint_winnnermicro_ble));
                return;
            }
            // The scan and countdown are stopped before the next screen opens, so they do not keep
            // running behind it.
            stopScan();
            toDeviceWifiSet();
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_device_wm_wifiset;
    }

    /**
     * checkBleOpen
     *
     * @Description 查看蓝牙开关
     */
    private void checkBleOpen() {
        // This only asks for Bluetooth to be enabled. When the caller then runs startScan with
        // Bluetooth still off, it shows the disabled toast, and onActivityResult starts the scan
        // again once the user agrees.
        if (!BleHelper.isBluetoothEnabled(this)) {
            BleHelper.requestEnable(this);
        }
    }

    /**
     * startScan
     *
     * @Description 开始扫描
     */
    private void startScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // The scanner is null while the adapter is off. Either case aborts with a toast before the
        // list or the timer is touched.
        if (!bluetoothAdapter.isEnabled() || bluetoothLeScanner == null) {
            toast(getString(R.string.blelinker_bluetooth_disabled));
            return;
        }
        LocationManager locationManager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location services must be on; otherwise a toast is shown and no scan starts.
        if (locationManager == null
                || !LocationManagerCompat.isLocationEnabled(locationManager)) {
            toast(getString(R.string.connect_hint_no_location_permission));
            return;
        }
        // The start time is taken from elapsedRealtime, so changes to the wall clock cannot skew
        // the countdown. Seconds left are computed from this base rather than by counting loop
        // passes.
        long startClickTime = SystemClock.elapsedRealtime();
        scanResultList.clear();
        bleNameList.clear();
        scanResultsAdapter.setScanList(scanResultList);
        arcProgressView.setProgress(SEARCH_TIME);
        viewUtils.setVisible(R.id.rl_search_finish, false);
        viewUtils.setVisible(R.id.ll_searching, true);
        // No filters are passed, so every advertiser is reported and BleScanCallback filters by
        // name. Low-latency mode scans most aggressively.
        bluetoothLeScanner.startScan(null,
                new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                mScanCallback);
        // The loop wakes once a second until it times out or is interrupted. After the loop ends,
        // the scan is stopped from this worker thread.
        future = executorService.submit(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // An interrupt from future.cancel(true) either ends this sleep or is seen by
                    // the while check. Both paths leave the loop.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                // The elapsed time is truncated to whole seconds. For example, after 30 400 ms,
                // current is 30 and the arc shows 120 - 30 = 90. The loop ends on the first tick
                // where current exceeds 120, about 121 s after the start.
                int current = (int) (SystemClock.elapsedRealtime() - startClickTime) / 1000;
                // On timeout, the UI switches to the finished state on the UI thread before the
                // loop ends.
                if (current > SEARCH_TIME) {
                    runOnUiThread(() -> {
                        arcProgressView.setProgress(0);
                        viewUtils.setVisible(R.id.ll_searching, false);
                        viewUtils.setVisible(R.id.rl_search_finish, true);
                    });
                    break;
                }
                runOnUiThread(() -> {
                    arcProgressView.setProgress(SEARCH_TIME - current);
                });
                runOnUiThread(() -> {
                    // The list is refreshed every tick, in addition to the refresh from the scan
                    // callback.
                    scanResultsAdapter.notifyDataSetChanged();
                });
            }
            // The scanner is looked up again because Bluetooth may have been turned off in the
            // meantime. In that case it is null and no stop call is made.
            BluetoothLeScanner tempBluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            if (tempBluetoothLeScanner != null) {
                tempBluetoothLeScanner.stopScan(mScanCallback);
            }
        });
    }


    /**
     * stopScan
     *
     * @Description 停止扫描
     */
    private void stopScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // The finished-state UI is shown only when a scanner is available. The countdown is
        // cancelled in either case.
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(mScanCallback);
            runOnUiThread(() -> {
                arcProgressView.setProgress(0);
                viewUtils.setVisible(R.id.ll_searching, false);
                viewUtils.setVisible(R.id.rl_search_finish, true);
            });
        }
        if (future != null) {
            // cancel(true) interrupts the worker thread, so a running countdown loop exits and
            // stops the scan itself.
            future.cancel(true);
        }
    }

    /**
     * toDeviceWifiSet
     *
     * @Description 跳转到设备蓝牙配网界面
     */
    private void toDeviceWifiSet() {
        Intent intent = new Intent(this, DeviceWifiSetActivity.class);
        intent.putExtra("intent_string", deviceId);
        // The selected BluetoothDevice is sent as a Parcelable extra.
        intent.putExtra("Bluetooth_device", scanResultsAdapter.getSelectedBle());
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions,
                                           @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request code passed to isPermissionGranted in onStart. An empty
        // result array, as for a cancelled request, is ignored.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            // One denied permission is enough to show the dialog instead of scanning.
            if (allGranted) {
                checkBleOpen();
                startScan();
            } else {
                showPermissionRequestDialog(getString(R.string.hint_permission_location));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so returning from DeviceWifiSetActivity starts a fresh scan
        // with an emptied list. When this returns false, nothing happens here and the scan waits
        // for onRequestPermissionsResult.
        if (isPermissionGranted(1,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            checkBleOpen();
            startScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan that ran while Bluetooth was off found nothing; it starts again once it is on.
        if (requestCode == BleHelper.REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            startScan();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Together with onStart, this gives each visible period its own scan.
        stopScan();
    }

    /**
     * Callback for the LE scan. Each single or batched result goes through one name filter into
     * the shared lists.
     */
    private class BleScanCallback extends ScanCallback {
        private void handleScanResult(ScanResult result) {
            String deviceName = result.getDevice().getName();
            // Only names matching ^R-D.+ are kept, meaning the prefix plus at least one more
            // character. A later result whose name is already recorded is dropped, so two devices
            // with the same name appear once.
            if (StringMatchUtils.isMatchTargetPattern(deviceName, "^R-D.+")) {
                if (bleNameList.contains(deviceName)) {
                    return;
                }
                bleNameList.add(deviceName);
                scanResultList.add(result.getDevice());
                scanResultsAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                handleScanResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failure only reaches super. The countdown keeps running until it times out or is
            // cancelled.
            super.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handleScanResult(result);
        }
    }
}
