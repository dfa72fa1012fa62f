/*
 * Binds Wi-Fi scan results to list rows, showing each network's SSID and a signal icon. When the
 * device type is Q2P every name uses the main text color; for other types only networks in the 2.4
 * GHz band keep that color and the rest are greyed. The icon comes from a locked or an open set,
 * with one of four strength steps chosen by RSSI.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.abslistview.BaseUniversalAdapter;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.utils.StringUtils;

public class WifiListAdapter extends BaseUniversalAdapter<ScanResult> {
    private final DeviceType deviceType;

    public WifiListAdapter(Context context, DeviceType deviceType) {
        super(context, R.layout.adapter_dialog_wifi_list);
        this.deviceType = deviceType;
    }

    @Override
    protected void convert(ViewHolder h, ScanResult item) {
        h.setText(R.id.tv_wifi_name, item.SSID);
        if (DeviceType.Q2P == deviceType) h.setTextColorRes(R.id.tv_wifi_name, R.color.app_main_text_color);
        else {
            if (is24GHz(item.frequency)) h.setTextColorRes(R.id.tv_wifi_name, R.color.app_main_text_color);
            else h.setTextColorRes(R.id.tv_wifi_name, R.color.default_UnClick1);
        }

        int level = item.level;
        // A network counts as locked when capabilities is non-empty and is not exactly "[ESS]".
        // For example, "[WPA2-PSK-CCMP][ESS]" is locked and a bare "[ESS]" is open.
        boolean lock = !StringUtils.isEmpty(item.capabilities) && !"[ESS]".equals(item.capabilities);
        if (lock) {
            // Levels are dBm and the steps are: below -100 gives one, -100 to -71 gives two, -70
            // to -41 gives three, and -40 or higher gives four. For example, -65 picks step three.
            if (level < -100) h.setImageResource(R.id.iv_wifi_status, R.drawable.icon_wifi_lock_one);
            else if (-100 <= level && level < -70) h.setImageResource(R.id.iv_wifi_status, R.drawable.icon_wifi_lock_two);
            else if (-70 <= level && level < -40) h.setImageResource(R.id.iv_wifi_status, R.drawable.icon_wifi_lock_three);
            else h.setImageResource(R.id.iv_wifi_status, R.drawable.icon_wifi_lock_four);
        } else {
            if (level < -100) h.setImageResource(R.id.iv_wifi_status, R.drawable.icon_wifi_no_one);
            else if (-100 <= level && level < -70) h.setImageResource(R.id.iv_wifi_status, R.drawable.icon_wifi_no_two);
            else if (-70 <= level && level < -40) h.setImageResource(R.id.iv_wifi_status, R.drawable.icon_wifi_no_three);
            else h.setImageResource(R.id.iv_wifi_status, R.drawable.icon_wifi_no_four);
        }
    }

    private boolean is24GHz(int freq) {
        // Both bounds are exclusive, so 2412 passes while 2400 and 5180 do not.
        return freq > 2400 && freq < 2500;
    }

}
