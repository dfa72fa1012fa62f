/*
 * Lists gateway sub-devices by the name DeviceType maps from "subdev_type", with a single
 * selection kept in selPosition that starts at 0. Tapping a row moves the selection and redraws
 * every row. Callers read the choice through getSelPosition.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;

import java.util.Map;

public class GatewayChildDeviceAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private int selPosition = 0;
    private Context mContext;

    public GatewayChildDeviceAdapter(Context context) {
        super(context, R.layout.item_gateway_device_select);
        mContext = context;
    }

    public int getSelPosition() {
        return selPosition;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        //设置数据
        holder.setText(R.id.tv_device_name,  DeviceType.getDeviceType(
                ResultUtils.getStringFromResult(item, "subdev_type")).getDeviceName());
        holder.setVisible(R.id.iv_select_image, selPosition == holder.getCurrentPosition());
        // Other rows get the unselected drawable but stay hidden by the line above, so only the
        // chosen row shows an icon.
        holder.setImageDrawable(R.id.iv_select_image, ContextCompat.getDrawable(mContext, 
                selPosition == holder.getCurrentPosition() ? R.drawable.list_icon_sle : R.drawable.list_icon_dx));
        //点击单行的监听
        holder.setOnClickListener(R.id.alarm_close_lay, v -> {
            // The position is read from the holder at click time, not captured at bind.
            selPosition = holder.getCurrentPosition();
            notifyDataSetChanged();
        });
    }
}
