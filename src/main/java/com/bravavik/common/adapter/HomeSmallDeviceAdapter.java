package com.bravavik.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.TempPasswordActivity2;
import com.bravavik.common.ui.activity.TemporaryAuthorizationPwdActivity;
import com.bravavik.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * @describe 小设备
 */
public class HomeSmallDeviceAdapter extends BaseQuickAdapter<CameraDevice2, BaseViewHolder> {
    /**
     * The request tag is the simple name of HomeActivity, not of this adapter, so calls made here
     * share that activity's tag.
     */
    private final String TAG = HomeActivity.class.getSimpleName();
    private final Context mContext;
    private DeviceItemClickListener listener;

    public HomeSmallDeviceAdapter(Context mContext) {
        super(R.layout.rv_small_device_view, new ArrayList<>());
        this.mContext = mContext;
    }

    //获取设备电源开关状态
    private void getPowerSwitchStatus(BaseViewHolder holder, CameraDevice2 device) {
        //创建get命令
        String command = CommandBuilder.buildGetSimpleFields("power_switch");
        //调用get接口
        ApiClient.getInstance().setDeviceData(TAG, device.getCameraId(), command, (NetEntity response) -> {
            //判断返回结果
            ApiClient.getInstance().notifyResult(response, type -> {
                // On failure the icon keeps the "off" image that convert set before the request,
                // and no toast is shown.
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> map = response.getResultMap();
                    //获取power_switch设备参数
                    int power_switch = ResultUtils.getIntFromResult(map, "power_switch");
                    // The cached value is what a later tap toggles from, so it must be stored
                    // before the icon is redrawn.
                    device.setPowerSwitch(power_switch);
                    // The holder may have been rebound to another device by the time the reply
                    // arrives; the icon is set only if it still shows this device.
                    if (holder.itemView.getTag(R.id.iv_switch) == device) {
                        holder.setImageResource(R.id.iv_switch, power_switch == 0 ? R.drawable.home_btn_power_n : R.drawable.home_btn_power_h);
                    }
                }
            });
        });
    }

    //设置设备电源开关（0 或 1）
    private void setPowerSwitchStatus(BaseViewHolder holder, CameraDevice2 device, int powerSwitch) {
        //创建set命令
        String command = CommandBuilder.buildSimpleField("power_switch", powerSwitch);
        //调用set接口
        ApiClient.getInstance().updateDeviceData(TAG, device.getCameraId(), command, (NetEntity response) -> {
            ApiClient.getInstance().notifyResult(response, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // Local state changes only after the server confirms, so a failed set leaves
                    // the toggle where it was.
                    device.setPowerSwitch(powerSwitch);
                    if (holder.itemView.getTag(R.id.iv_switch) == device) {
                        holder.setImageResource(R.id.iv_switch, powerSwitch == 0 ? R.drawable.home_btn_power_n : R.drawable.home_btn_power_h);
                    }
                } else {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        });
    }

    public void setListener(DeviceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CameraDevice2 device) {
        holder.itemView.setTag(R.id.iv_switch, device);
        holder.setText(R.id.tv_device_name, device.getCameraName());
        // Only the exact string "0" picks the offline icon; any other value, including "2" or
        // null, shows the online icon.
        ImageLoader.loadTransparentImage((ImageView) holder.getView(R.id.iv_device_type), "0".equals(device.getOnline()) ? device.getOfflineIcon() : device.getOnlineIcon());
        // Lamps and the three HUA types show a power toggle; lock types show a temporary-password
        // button instead.
        if (DeviceType.isLamp(device.getDeviceType()) || device.getDeviceType() == DeviceType.HUA160 || device.getDeviceType() == DeviceType.HUA320 || device.getDeviceType() == DeviceType.HUA007A) {
            holder.setVisible(R.id.iv_switch, true);
            if ("1".equals(device.getOnline())) {
                // Shows "off" until the power_switch query answers, so a recycled view never shows
                // the previous device's state.
                holder.setImageResource(R.id.iv_switch, R.drawable.home_btn_power_n);
                getPowerSwitchStatus(holder, device);
            } else {
                holder.setImageResource(R.id.iv_switch, R.drawable.home_btn_power_d);
            }
        } else if (DeviceType.isDoorLock(device.getDeviceType()) && !DeviceType.isDoorbell(device.getDeviceType()) && !device.getIsShare()) {
            holder.setVisible(R.id.iv_switch, true);
            if ("1".equals(device.getOnline())) {
                holder.setImageResource(R.id.iv_switch, R.drawable.home_btn_tp_n);
            } else {
                holder.setImageResource(R.id.iv_switch, R.drawable.home_btn_tp_d);
            }
        } else {
            holder.setVisible(R.id.iv_switch, false);
        }
        // The online label treats "1" as online and "2" as sleep; any other value, null included,
        // reads as offline.
        holder.getView(R.id.tv_device_share).setVisibility(device.getIsShare() ? View.VISIBLE : View.GONE);
        if ("1".equals(device.getOnline())) {
            holder.setText(R.id.tv_device_online, mContext.getString(R.string.global_online));
            holder.setTextColor(R.id.tv_device_online, mContext.getColor(R.color.app_main_color));
        } else if ("2".equals(device.getOnline())) {
            holder.setText(R.id.tv_device_online, mContext.getString(R.string.global_sleep));
            holder.setTextColor(R.id.tv_device_online, mContext.getColor(R.color.color_999999));
        } else {
            holder.setText(R.id.tv_device_online, mContext.getString(R.string.global_offline));
            holder.setTextColor(R.id.tv_device_online, mContext.getColor(R.color.color_999999));
        }
        holder.getView(R.id.iv_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" blocks the tap, so a sleeping ("2") device can still be switched or
                // opened.
                if ("0".equals(device.getOnline())) {
                    ToastUtils.getInstance().showOneToast(mContext.getString(R.string.device_hint_offline_no_operate));
                    return;
                }
                if (DeviceType.isDoorLock(device.getDeviceType())) {
                    // These lock types use the newer password screen, which also needs the device
                    // type tag; other locks get only the camera id.
                    if (DeviceType.isI10MSeries(device.getDeviceType()) || DeviceType.F3 == device.getDeviceType() || DeviceType.D3 == device.getDeviceType() || DeviceType.D3P == device.getDeviceType()) {
                        Intent intent = new Intent(mContext, TempPasswordActivity2.class);
                        intent.putExtra("intent_bean", device.getCameraId());
                        intent.putExtra("device_type", device.getDeviceType().getDeviceTAG());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, TemporaryAuthorizationPwdActivity.class);
                        intent.putExtra("intent_bean", device.getCameraId());
                        mContext.startActivity(intent);
                    }
                } else {
                    // Flips the cached value: 0 becomes 1, and any non-zero value becomes 0.
                    setPowerSwitchStatus(holder, device, device.getPowerSwitch() == 0 ? 1 : 0);
                }
            }
        });
        holder.getView(R.id.rl_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The layout position is read at click time, not bind time, so it reflects
                    // moves since binding.
                    listener.onItemClick(v, device, holder.getLayoutPosition());
                }
            }
        });
    }

    public interface DeviceItemClickListener {
        void onItemClick(View v, CameraDevice2 device, int position);
    }
}
