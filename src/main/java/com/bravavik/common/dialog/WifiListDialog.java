/*
 * Shows a full-width, fixed-height dialog listing nearby Wi-Fi networks, and passes the network
 * the user picks to a ValueCallback. refreshWifiList, called by the refresh icon or by the caller,
 * reads the system scan results on the calling thread. A background thread then filters them
 * through WifiScanCollector, sorts them and posts them to the adapter on the UI thread. The
 * scanResults field is shared by these threads and by the click handler, which indexes it by list
 * position. A pick is reported for device type Q2P, or for other types only when
 * ThreadUtils.is24GHz accepts the network's frequency.
 */
package com.bravavik.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.WifiListAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.bean.WifiScanCollector;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiListDialog extends Dialog {

    private final Activity activity;
    private final WifiListAdapter adapter;
    /**
     * Replaced, not refilled, by refreshWifiList and processScanResults. onItemClicked reads it by
     * adapter position, so it must stay in the order the adapter shows.
     */
    private List<ScanResult> scanResults = new ArrayList<>();
    private WifiScanCollector wifiScanHelper;
    private ImageView refreshIcon;
    private RotateAnimation refreshAnimation;
    /**
     * Null until setItemClickCallback is called; until then, item taps do nothing.
     */
    private ValueCallback<ScanResult> itemClickCallback;

    public WifiListDialog(Activity activity, DeviceType deviceType) {
        super(activity, R.style.BaseDialog);
        this.activity = activity;
        ViewHolder holder = ViewHolder.get(activity, R.layout.dialog_wifi_list);
        setContentView(holder.getView());
        // Taps outside do not close the dialog; the negative button does.
        setCanceledOnTouchOutside(false);
        // Width is the full screen width, and height is 400dp converted to pixels.
        DialogHelper.getInstance().applyWindowLayout(this,
                DialogHelper.getInstance().getScreenWidth(activity),
                ScreenUtils.dip2px(activity, 400),
                -1, -1
        );

        ListView listView = (ListView) holder.getView(R.id.lv_camera);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(deviceType, parent, view, position, id));
        adapter = new WifiListAdapter(activity, deviceType);
        listView.setAdapter(adapter);

        refreshIcon = (ImageView) holder.getView(R.id.iv_wifi_refresh);
        // One full turn around the icon's own center, with pivots at half its width and height. It
        // lasts 1000 ms, plays once and restarts each time results are shown.
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(1000);
        holder.setOnClickListener(R.id.iv_wifi_refresh, this::onRefreshClick);
        holder.setOnClickListener(R.id.tv_dialog_negative, this::onCancelClick);
    }

    @SuppressLint("MissingPermission")
    private List<ScanResult> scanWifi() {
        // startScan only requests a scan. getScanResults returns the latest results the system
        // holds, which may come from an earlier scan.
        final WifiManager wifiManager = (WifiManager) BaseContext.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.startScan();
        return wifiManager.getScanResults();
    }

    /**
     * 使用手机最近的一次 Wi-Fi 扫描结果来展示列表.
     */
    private void showScanResults() {
        // Runs on the UI thread, posted there by processScanResults.
        refreshIcon.startAnimation(refreshAnimation);
        adapter.replaceAll(scanResults);
    }

    /**
     * 在后台整理扫描结果，按信号强度排序后刷新列表.
     */
    private void processScanResults() {
        // The collector is created on the first run and cleared on later ones, so earlier results
        // are not mixed in.
        if (wifiScanHelper == null) {
            wifiScanHelper = new WifiScanCollector();
        } else {
            wifiScanHelper.clearAll();
        }
        wifiScanHelper.addScanResults(scanResults);
        wifiScanHelper.logAll();
        scanResults = wifiScanHelper.collectBestResults(true, false);

        Collections.sort(scanResults, signalComparator);
        // Nothing is posted when the collected list is empty, so the list on screen keeps its
        // earlier content.
        if (null != activity && null != scanResults && scanResults.size() > 0) {
            activity.runOnUiThread(this::showScanResults);
        }
    }


    /**
     * Sorts by ScanResult.level in ascending order, so -80 dBm comes before -50 dBm.
     */
    Comparator<ScanResult> signalComparator = new Comparator<ScanResult>() {
        @Override
        public int compare(ScanResult lhs, ScanResult rhs) {
            return Integer.compare(lhs.level, rhs.level);
        }
    };


    private void onItemClicked(DeviceType deviceType, AdapterView<?> parent, View view, int position, long id) {
        if (itemClickCallback != null) {
            // Q2P accepts any band. Other types accept only frequencies that is24GHz approves, and
            // a rejected tap leaves the dialog open.
            if (DeviceType.Q2P == deviceType) {
                itemClickCallback.onReceiveValue(scanResults.get(position));
                dismiss();
            } else if (ThreadUtils.is24GHz(scanResults.get(position).frequency)) {
                itemClickCallback.onReceiveValue(scanResults.get(position));
                dismiss();
            }
        }
    }

    private void onRefreshClick(View view) {
        refreshWifiList();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * 点击刷新按钮时，确保得到的是新的 Wi-Fi 扫描结果，为此需要清空之前的所有扫描结果，再重新获取扫描结果
     */
    public void refreshWifiList() {
        scanResults.clear();
        scanResults = scanWifi();
        // An empty scan shows the no-location-permission dialog instead of starting processing.
        if (null != scanResults && !scanResults.isEmpty()) {
            // Each refresh starts a new thread, which posts its own result to the UI thread.
            new Thread(this::processScanResults).start();
        } else {
            DialogHelper.getInstance().showPermissionDialog(activity, activity.getResources().getString(R.string.connect_hint_no_location_permission), null);
        }
    }

    public void setItemClickCallback(ValueCallback<ScanResult> itemClickBack) {
        itemClickCallback = itemClickBack;
    }

}
