/*
 * Binds each device in a room to a row with its name, type icon, online state, share badge and an
 * action button whose meaning depends on the device type. Lamps and the listed power devices show
 * a power button. For an online device, convert reads its current switch state, and a tap sends
 * the toggled value, changing the cached state and icon only after the server reports success.
 * Door locks that are neither doorbells nor shared show a button that opens a temporary-password
 * screen. Other devices hide the button, and row taps go to OnRoomItemClickListener with the row's
 * layout position.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.RoomActivity;
import com.bravavik.common.ui.activity.TempPasswordActivity2;
import com.bravavik.common.ui.activity.TemporaryAuthorizationPwdActivity;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;

/**
 * 房间
 */
public class RoomAdapter extends BaseUniversalAdapter<CameraDevice2> {
    private final Context mContext;
    private OnRoomItemClickListener listener;
    /**
     * Passed as the first argument of every ApiClient call made here.
     */
    private final String TAG = RoomActivity.class.getSimpleName();

    public interface OnRoomItemClickListener {
        void onItemClick(View v, CameraDevice2 item, int pos);
    }

    public RoomAdapter(Context context) {
        super(context, R.layout.rv_room_view);
        mContext = context;
    }

    public void setListener(OnRoomItemClickListener l) {
        listener = l;
    }

    @Override
    protected void convert(ViewHolder helper, final CameraDevice2 item) {
        helper.setText(R.id.tv_device_name, item.getCameraName());
        ImageLoader.loadTransparentImage((ImageView) helper.getView(R.id.iv_device_type),
                item.isOnLine() ? item.getOnlineIcon() : item.getOfflineIcon());
        // Lamp-type devices and the three listed models share the power-switch button.
        if (DeviceType.isLamp(item.getDeviceType()) ||
                DeviceType.HUA160 == item.getDeviceType() ||
                DeviceType.HUA320 == item.getDeviceType() ||
                DeviceType.HUA007A == item.getDeviceType()) {
            helper.setVisible(R.id.iv_switch, true);
            // Online is "1"; any other value shows the disabled icon and skips the status read.
            if ("1".equals(item.getOnline())) {
                helper.setImageResource(R.id.iv_switch, R.drawable.home_btn_power_n);
                getDeviceStatus(helper, item, "power_switch");
            } else {
                helper.setImageResource(R.id.iv_switch, R.drawable.home_btn_power_d);
            }
        } else if (DeviceType.GCAC == item.getDeviceType()) {
            helper.setVisible(R.id.iv_switch, true);
            if ("1".equals(item.getOnline())) {
                helper.setImageResource(R.id.iv_switch, R.drawable.home_btn_power_n);
                getDeviceStatus(helper, item, "air_ole_s");
            } else {
                helper.setImageResource(R.id.iv_switch, R.drawable.home_btn_power_d);
            }
        } else {
            // The lock button is shown only for non-shared locks that are not doorbells; every
            // remaining type hides the button.
            if (DeviceType.isDoorLock(item.getDeviceType()) && !DeviceType.isDoorbell(item.getDeviceType()) && !item.getIsShare()) {
                helper.setVisible(R.id.iv_switch, true);
                if ("1".equals(item.getOnline())) {
                    helper.setImageResource(R.id.iv_switch, R.drawable.home_btn_tp_n);
                } else {
                    helper.setImageResource(R.id.iv_switch, R.drawable.home_btn_tp_d);
                }
            } else {
                helper.setVisible(R.id.iv_switch, false);
            }
        }
        helper.setVisible(R.id.tv_device_share, item.getIsShare());
        // "1" shows online, "2" shows sleep, and any other value, including null, shows offline.
        if ("1".equals(item.getOnline())) {
            helper.setText(R.id.iv_device_status, mContext.getString(R.string.global_online));
        } else if ("2".equals(item.getOnline())) {
            helper.setText(R.id.iv_device_status, mContext.getString(R.string.global_sleep));
        } else {
            helper.setText(R.id.iv_device_status, mContext.getString(R.string.global_offline));
        }
        helper.setOnClickListener(R.id.iv_switch, v -> {
            // Only "0" is blocked here, so a sleeping device ("2") still reaches the actions
            // below.
            if ("0".equals(item.getOnline())) {
                ToastUtils.getInstance().showOneToast(mContext.getString(R.string.device_hint_offline_no_operate));
                return;
            }
            if (DeviceType.isDoorLock(item.getDeviceType())) {
                // Locks in the listed series get TempPasswordActivity2 with the camera id and
                // device tag; other locks get TemporaryAuthorizationPwdActivity with the id only.
                if (DeviceType.isI10MSeries(item.getDeviceType()) ||
                        DeviceType.F3 == item.getDeviceType() ||
                        DeviceType.D3 == item.getDeviceType() ||
                        DeviceType.D3P == item.getDeviceType()) {
                    Intent intent = new Intent(mContext, TempPasswordActivity2.class);
                    intent.putExtra("intent_bean", item.getCameraId());
                    intent.putExtra("device_type", item.getDeviceType().getDeviceTAG());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TemporaryAuthorizationPwdActivity.class);
                    intent.putExtra("intent_bean", item.getCameraId());
                    mContext.startActivity(intent);
                }
            } else {
                // Toggles from the cached switch: 0 sends 1 and anything else sends 0, so a cached
                // 1 sends 0.
                setDeviceStatus(helper, item, "power_switch", item.getPowerSwitch() == 0 ? 1 : 0);
            }
        });
        helper.setOnClickListener(R.id.rl_item_layout, (view) -> {
            if (listener != null) {
                // The layout position is read when tapped, not at bind time.
                listener.onItemClick(view, item, helper.getLayoutPosition());
            }
        });
    }

    /**
     * Air-conditioner commands are addressed to the gateway id, carrying the sub-device id and a
     * "power_m_s" field; here key is not used. Other devices receive one key/value field addressed
     * by their camera id. In both cases the cached switch and the icon change only in the success
     * callback; any other result shows its message and leaves state unchanged.
     */
    private void setDeviceStatus(ViewHolder helper, final CameraDevice2 device, String key, final int value) {
        if (device.getDeviceType() == DeviceType.GCAC) {
            String json = CommandBuilder.buildStringMap(new String[]{"subdev_id", "power_m_s"}, device.getCameraId(), String.valueOf(value));
            ApiClient.getInstance().updateDeviceData(TAG, device.getGatewayId(), json, entity -> {
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        device.setPowerSwitch(value);
                        helper.setImageResource(R.id.iv_switch, value == 0 ? R.drawable.home_btn_power_off : R.drawable.home_btn_power_on);
                    } else {
                        ToastUtils.getInstance().showOneToast(type.getMessage());
                    }
                });
            });
        } else {
            String json = CommandBuilder.buildSimpleField(key, value);
            ApiClient.getInstance().updateDeviceData(TAG, device.getCameraId(), json, entity -> {
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        device.setPowerSwitch(value);
                        helper.setImageResource(R.id.iv_switch, value == 0 ? R.drawable.home_btn_power_off : R.drawable.home_btn_power_on);
                    } else {
                        ToastUtils.getInstance().showOneToast(type.getMessage());
                    }
                });
            });
        }
    }

    /**
     * GCAC devices take their state from the stored "air_center_switch" preference with no request
     * (true gives 1) and use the _n/_h icons. Every other device queries "power_switch" by camera
     * id whatever key was passed.
     */
    private void getDeviceStatus(ViewHolder helper, final CameraDevice2 device, String key) {
        if (device.getDeviceType() == DeviceType.GCAC) {
            device.setPowerSwitch(ProjectContext.sharedPreferUtils.getBoolean("air_center_switch") ? 1 : 0);
            helper.setImageResource(R.id.iv_switch, device.getPowerSwitch() == 0 ? R.drawable.home_btn_power_n : R.drawable.home_btn_power_h);
        } else {
            String json = CommandBuilder.buildGetSimpleFields("power_switch");
            ApiClient.getInstance().setDeviceData(TAG, device.getCameraId(), json, entity -> {
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        String value = ResultUtils.getStringFromResult(entity.getResultMap(), "power_switch");
                        // An empty reply shows the off icon without touching the cached switch;
                        // non-success results change nothing at all.
                        if (StringUtils.isEmpty(value)) {
                            helper.setImageResource(R.id.iv_switch, R.drawable.home_btn_power_off);
                        } else {
                            // The value must be integer text, otherwise parseInt throws
                            // NumberFormatException.
                            device.setPowerSwitch(Integer.parseInt(value));
                            helper.setImageResource(R.id.iv_switch, device.getPowerSwitch() == 0 ? R.drawable.home_btn_power_off : R.drawable.home_btn_power_on);
                        }
                    }
                });
            });
        }
    }

}
