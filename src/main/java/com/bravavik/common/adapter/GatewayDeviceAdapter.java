/*
 * Fills each row of a gateway's device list from a map of device fields and picks which status
 * views to reveal from the device_type value. GSK4 shows an online/offline/sleep label, GTE shows
 * a temperature and humidity summary, GC1 shows one power switch, switch devices show one to three
 * switch buttons, and other devices show an online label and their last message. A final offline
 * check then hides every detail panel for all types except F5P. A tap on the row hands the map to
 * the listener set through setListener.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;

import java.util.Map;

/**
 * 说明: 网关设备列表适配器
 */
public class GatewayDeviceAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final int[] mResId = new int[]{R.id.tv_switch_0, R.id.tv_switch_1, R.id.tv_switch_2};//开关资源Id，有些设备有多个开关

    /**
     * Receives the tapped row's map; while it is null, taps do nothing.
     */
    private OnItemClickListener listener;
    /**
     * Scratch holder for each switch value read in convert, overwritten in turn by switch_2,
     * switch_3 and switch_1, so it only keeps the last value read.
     */
    private String tempResult;//开关状态

    public GatewayDeviceAdapter(Context context) {
        super(context, R.layout.gateway_device_item_view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final Map<String, Object> item) {
        // Marks the holder as not recyclable. The branches below mostly only make views visible
        // and seldom hide them, so a reused holder could otherwise show views left over from
        // another device type.
        viewHolder.setIsRecyclable(false);
        ImageLoader.loadTransparentImage((ImageView) viewHolder.getView(R.id.iv_device_image), ResultUtils.getStringFromResult(item, "icon"));
        viewHolder.setText(R.id.tv_device_name, ResultUtils.getStringFromResult(item, "device_name"));
        String online = ResultUtils.getStringFromResult(item, "device_status");//设备在线离线状态 0：离线，1：在线，2：休眠
        if (DeviceType.GSK4.getDeviceTAG().equals(item.get("device_type"))) {
            viewHolder.setVisible(R.id.tv_online_status, true);
            // Only "0" maps to offline and "1" to online; any other value, including an empty one,
            // is shown as sleep.
            viewHolder.setText(R.id.tv_online_status, "0".equals(online) ? this.context.getString(R.string.global_offline) : ("1".equals(online) ? this.context.getString(R.string.global_online) : this.context.getString(R.string.global_sleep)));
        } else if (DeviceType.GTE.getDeviceTAG().equals(item.get("device_type"))) {
            viewHolder.setVisible(R.id.ll_gte_sum, true);
            // String.valueOf gives "null℃" or "null%" when the reading is absent from the map.
            viewHolder.setText(R.id.tv_tempera_sum, String.valueOf(item.get("sensor_t")) + "℃");
            viewHolder.setText(R.id.tv_humidity_sum, String.valueOf(item.get("sensor_h")) + "%");
        } else if (DeviceType.GC1.getDeviceTAG().equals(item.get("device_type"))) {
            // An offline GC1 shows only the offline label; an online GC1 with an empty
            // power_switch shows no switch at all.
            if ("0".equals(online)) {
                viewHolder.setVisible(R.id.tv_online_status, true);
                viewHolder.setText(R.id.tv_online_status, this.context.getString(R.string.global_offline));
            } else {
                if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(item, "power_switch"))) {
                    // Only the empty case is screened out; any other non-numeric text makes
                    // parseInt throw NumberFormatException.
                    int status = Integer.parseInt(ResultUtils.getStringFromResult(item, "power_switch"));//0 关 1开
                    viewHolder.setVisible(R.id.ll_switch, true);
                    viewHolder.setVisible(R.id.tv_switch_0, true);
                    // Status 1 gives the open background, theme text colour and open label; every
                    // other number gives the closed look, so a value of 2 also shows as closed.
                    viewHolder.setBackgroundRes(R.id.tv_switch_0, 1 == status ? R.drawable.shape_gateway_status_open : R.drawable.shape_gateway_status_close);
                    viewHolder.setTextColorRes(R.id.tv_switch_0, 1 == status ? R.color.default_theme_color : R.color.device_type_color);
                    viewHolder.setText(R.id.tv_switch_0, 1 == status ? this.context.getString(R.string.global_open2) : this.context.getString(R.string.global_close));
                }
            }
        } else {
            // Every switch device gets tv_switch_0 for switch_1. GK3 adds switch_2 and switch_3 on
            // tv_switch_1 and tv_switch_2, and GK2 adds switch_2 on tv_switch_1. Example: a GK3
            // with switch_1 "1", switch_2 "" and switch_3 "0" shows the first button open and the
            // other two closed, since an empty value is parsed as "0".
            if (DeviceType.isSwitchDevice(DeviceType.getDeviceType(ResultUtils.getStringFromResult(item, "device_type")))) {
                viewHolder.setVisible(R.id.ll_switch, true);
                if (DeviceType.GK3.getDeviceTAG().equals(item.get("device_type"))) {
                    tempResult = ResultUtils.getStringFromResult(item, "switch_2");
                    int status_2 = Integer.parseInt("".equals(tempResult) ? "0" : tempResult);//0 关 1开
                    tempResult = ResultUtils.getStringFromResult(item, "switch_3");
                    int status_3 = Integer.parseInt("".equals(tempResult) ? "0" : tempResult);
                    viewHolder.setVisible(R.id.tv_switch_1, true);
                    viewHolder.setVisible(R.id.tv_switch_2, true);
                    viewHolder.setBackgroundRes(R.id.tv_switch_1, 1 == status_2 ? R.drawable.shape_gateway_status_open : R.drawable.shape_gateway_status_close);
                    viewHolder.setTextColorRes(R.id.tv_switch_1, 1 == status_2 ? R.color.default_theme_color : R.color.device_type_color);
                    viewHolder.setText(R.id.tv_switch_1, 1 == status_2 ? this.context.getString(R.string.global_open2) : this.context.getString(R.string.global_close));

                    viewHolder.setBackgroundRes(R.id.tv_switch_2, 1 == status_3 ? R.drawable.shape_gateway_status_open : R.drawable.shape_gateway_status_close);
                    viewHolder.setTextColorRes(R.id.tv_switch_2, 1 == status_3 ? R.color.default_theme_color : R.color.device_type_color);
                    viewHolder.setText(R.id.tv_switch_2, 1 == status_3 ? this.context.getString(R.string.global_open2) : this.context.getString(R.string.global_close));
                } else if (DeviceType.GK2.getDeviceTAG().equals(item.get("device_type"))) {
                    tempResult = ResultUtils.getStringFromResult(item, "switch_2");
                    int status_2 = Integer.parseInt("".equals(tempResult) ? "0" : tempResult);//0 关 1开
                    viewHolder.setVisible(R.id.tv_switch_1, true);
                    viewHolder.setBackgroundRes(R.id.tv_switch_1, 1 == status_2 ? R.drawable.shape_gateway_status_open : R.drawable.shape_gateway_status_close);
                    viewHolder.setTextColorRes(R.id.tv_switch_1, 1 == status_2 ? R.color.default_theme_color : R.color.device_type_color);
                    viewHolder.setText(R.id.tv_switch_1, 1 == status_2 ? this.context.getString(R.string.global_open2) : this.context.getString(R.string.global_close));
                }
                viewHolder.setVisible(R.id.tv_switch_0, true);
                tempResult = ResultUtils.getStringFromResult(item, "switch_1");
                int status_1 = Integer.parseInt("".equals(tempResult) ? "0" : tempResult);//0 关 1开
                viewHolder.setBackgroundRes(R.id.tv_switch_0, 1 == status_1 ? R.drawable.shape_gateway_status_open : R.drawable.shape_gateway_status_close);
                viewHolder.setTextColorRes(R.id.tv_switch_0, 1 == status_1 ? R.color.default_theme_color : R.color.device_type_color);
                viewHolder.setText(R.id.tv_switch_0, 1 == status_1 ? this.context.getString(R.string.global_open2) : this.context.getString(R.string.global_close));
            } else {
                // Non-switch devices reuse tv_time for an online/offline label, shown only when
                // create_time is non-empty; the label text comes from device_status, not from the
                // time.
                if (item.get("create_time") != null && !StringUtils.isEmpty(ResultUtils.getStringFromResult(item, "create_time"))) {
                    viewHolder.setVisible(R.id.tv_time, true);
                    viewHolder.setText(R.id.tv_time, "0".equals(online) ? this.context.getString(R.string.global_offline) : this.context.getString(R.string.global_online));
                }
                // tv_log is hidden explicitly when msg is missing, so it is the one view in this
                // branch that is set in both cases.
                if (item.get("msg") != null && !StringUtils.isEmpty(ResultUtils.getStringFromResult(item, "msg"))) {
                    viewHolder.setVisible(R.id.tv_log, true);
                    viewHolder.setText(R.id.tv_log, ResultUtils.getStringFromResult(item, "msg"));
                } else {
                    viewHolder.setVisible(R.id.tv_log, false);
                }
            }
        }
        // Runs after every branch and overrides it. An offline device (status "0") of any type
        // except F5P has all detail panels hidden and shows only the offline label, so an offline
        // GTE loses its readings. An offline F5P keeps whatever its branch showed.
        if ("0".equals(online) && !DeviceType.F5P.getDeviceTAG().equals(item.get("device_type"))) {
            viewHolder.setVisible(R.id.ll_switch, false);
            viewHolder.setVisible(R.id.ll_gte_sum, false);
            viewHolder.setVisible(R.id.tv_time, false);
            viewHolder.setVisible(R.id.tv_log, false);
            viewHolder.setVisible(R.id.tv_online_status, true);
            viewHolder.setText(R.id.tv_online_status, this.context.getString(R.string.global_offline));
        }
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        viewHolder.getView().setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(item);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> item);
    }
}
