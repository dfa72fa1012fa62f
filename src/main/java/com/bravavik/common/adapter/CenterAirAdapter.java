/*
 * Shows the indoor units of a central air conditioner, each row with a name, temperature, mode
 * icon and power icon, built from maps holding name, temp_v, mode, switch and key. Tapping a row
 * hands the unit's key to the listener. Tapping the power icon sends the inverted switch value for
 * that key through ApiClient, using the gateway and device ids set by setGatewayId, which must be
 * called first. A success writes the new value back into the row map and redraws the list.
 */
package com.bravavik.common.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.CenterACActivity;
import com.bravavik.common.utils.ClickUtils2;

import java.util.ArrayList;
import java.util.Map;

public class CenterAirAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private String gatewayId;//网关id
    private String deviceId;//设备id
    private CenterAirKeyListener listener;

    public CenterAirAdapter() {
        super(R.layout.rv_center_air_item_view, new ArrayList<>());
    }

    public interface CenterAirKeyListener {
        void onKeyClick(String key);
    }

    public void setGatewayId(String gatewayId,String deviceId) {
        this.gatewayId = gatewayId;
        this.deviceId = deviceId;
    }

    public void setListener(CenterAirKeyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final Map<String, Object> item) {
        helper.setText(R.id.tv_device_name, ResultUtils.getStringFromResult(item, "name"));
        helper.setText(R.id.tv_tempera, item.get("temp_v") + "℃");

        String modeStr = ResultUtils.getStringFromResult(item, "mode");
        // The mode value must be a numeric string: 0 shows cold, 1 wet, 2 wind, and any other
        // number hot.
        int mode = Integer.parseInt(modeStr);
        helper.setImageResource(R.id.iv_mode, mode == 0 ? R.drawable.accontrol_icon_cold :
                1 == mode ? R.drawable.accontrol_icon_wet :
                        2 == mode ? R.drawable.accontrol_icon_wind : R.drawable.accontrol_icon_hot);

        boolean switchState = ResultUtils.getBooleanFromResult(item, "switch");
        helper.setImageResource(R.id.iv_switch, switchState ? R.drawable.list_btn_switch_powre_n : R.drawable.list_btn_switch_powre_d);

        helper.itemView.setOnClickListener(v -> {
            // Rapid repeat taps are dropped by the 1000 ms fast-click check.
            if (ClickUtils2.getInstance().isFastClick(1000)) {
                return;
            }
            if (listener != null) {
                listener.onKeyClick(ResultUtils.getStringFromResult(item, "key"));
            }
        });

        helper.getView(R.id.iv_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils2.getInstance().isFastClick(1000)) {
                    return;
                }
                // The state is read from the map at tap time, not at bind time, so a value written
                // back by an earlier success is used; for example, a switch of true sends false.
                boolean switchState = ResultUtils.getBooleanFromResult(item, "switch");
                setDeviceStatus(item, "switch", !switchState);
            }
        });
    }

    private void setDeviceStatus(Map<String, Object> item, String field, Object value) {
        ApiClient.getInstance().updateDeviceData(CenterACActivity.class.getSimpleName(), gatewayId,
                CommandBuilder.buildSubDeviceField(ResultUtils.getStringFromResult(item, "key"), deviceId, field, value), entity ->
                        ApiClient.getInstance().handleResult(entity, type1 -> {
                            if (type1 == Cfg.OperationResultType.SUCCESS) {
                                // The local map is updated only after the server confirms, under
                                // the switch key, and notifyDataSetChanged then redraws every row.
                                item.put("switch", value);
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.getInstance().showOneToast(type1.getMessage());
                            }
                        }));
    }


}
