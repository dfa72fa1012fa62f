/*
 * Shows BLE devices as a single-choice list. selPosition starts at 0, so the first row is
 * preselected. Tapping a row's container moves the selection and rebinds every row, so only that
 * row shows the selected icon. Devices named "YN5009" display the caller-set deviceNameType
 * instead of their own name.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.bravavik.common.R;
import com.bravavik.common.bean.BleDeviceBean;

/**
 * 文 件 名: BleDeviceAdapter
 */
public class BleDeviceAdapter extends BaseUniversalAdapter<BleDeviceBean> {
    private int selPosition = 0;
    private String deviceNameType;

    public BleDeviceAdapter(Context context) {
        super(context, R.layout.item_gateway_device_select);
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setDeviceNameType(String type) {
        deviceNameType = type;
    }

    @Override
    protected void convert(ViewHolder helper, BleDeviceBean item) {
        // getDeviceName must not return null here. For "YN5009" rows, deviceNameType should be set
        // before binding.
        if (item.getDeviceName().equals("YN5009")) {
            helper.setText(R.id.tv_device_name, deviceNameType);
        } else {
            helper.setText(R.id.tv_device_name, item.getDeviceName());
        }
        helper.setVisible(R.id.iv_select_image, selPosition == helper.getCurrentPosition());
        if (selPosition == helper.getCurrentPosition()){
            helper.setImageDrawable(R.id.iv_select_image, ContextCompat.getDrawable(context, R.drawable.list_icon_sle));
        }else {
            helper.setImageDrawable(R.id.iv_select_image, ContextCompat.getDrawable(context, R.drawable.list_icon_dx));
        }
        helper.setOnClickListener(R.id.alarm_close_lay, v -> {
            // The position is read at click time, and a full rebind clears the icon on the
            // previously selected row.
            selPosition = helper.getCurrentPosition();
            notifyDataSetChanged();
        });
    }
}
