/*
 * Lists a gateway's child devices with an icon, a name and a switch showing whether each is
 * included in home mode (home equal to 1). Tapping the switch sends its new state as "1" or "0"
 * for the row's device_id through ApiClient. A failed result toggles the switch back and shows the
 * server message, while a success leaves the tapped state in place.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Switch;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.ChildDeviceSettingActivity;
import com.bravavik.common.utils.ImageLoader;

import java.util.Map;

public class ChildDevicesAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    /**
     * Request tag reused from the setting activity's name.
     */
    private final String TAG = ChildDeviceSettingActivity.class.getSimpleName();

    public ChildDevicesAdapter(Context context) {
        super(context, R.layout.child_device_admin_view);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        ImageView ivIcon = holder.getView(R.id.iv_device_image);
        String icon = ResultUtils.getStringFromResult(item,"icon");
        ImageLoader.loadTransparentImage(ivIcon, icon);
        holder.setText(R.id.tv_device_name, ResultUtils.getStringFromResult(item, "device_name"));
        holder.setChecked(R.id.switch_open, 1 == ResultUtils.getIntFromResult(item, "home"));

        // A click listener is used rather than a checked-change listener, so the setChecked done
        // during binding sends no request.
        holder.setOnClickListener(R.id.switch_open, v -> {
            String deviceId = ResultUtils.getStringFromResult(item, "device_id");
            ApiClient.getInstance().setDeviceValue(TAG, deviceId, "home", ((Switch) v).isChecked() ? "1" : "0", entity ->
                    ApiClient.getInstance().handleResult(entity, type1 -> {
                        // 请求失败时恢复开关状态
                        if (type1 != Cfg.OperationResultType.SUCCESS) {
                            ((android.widget.Switch) holder.getView(R.id.switch_open)).setChecked(!((Switch) v).isChecked());
                            ToastUtils.getInstance().showOneToast(type1.getMessage());
                        }
                    }));
        });
    }


}
