/*
 * Shows the screen for a failed device binding and adapts it to the device type passed in the
 * launching intent. initData reads the type string and the gateway flag, hides the sound-wave
 * panel and reveals one type-specific panel. onClick then uses the same type string to decide what
 * retry does: reopen the scan-code flow, reopen the BLE lock flow, or close the earlier setup
 * screens along with this one.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.utils.ActivityUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.utils.StringUtils;

public class BindFailActivity extends BaseActivity {
    private final String TAG = BindFailActivity.class.getSimpleName();

    /**
     * Raw type tag from the "device_type_str" extra, kept for onClick, which derives the
     * DeviceType from it again on every click.
     */
    private String deviceTypeStr;
    /**
     * True when the activity was launched with FROM_GATEWAY set; only the last panel-selection
     * branch in initData reads it.
     */
    private boolean fromGateway;
    /**
     * Intent extra key the launcher uses for fromGateway; when the extra is absent the flag is
     * false.
     */
    public static final String FROM_GATEWAY = "from_gateway";

    @Override
    protected void initData() {
        fromGateway = getIntent().getBooleanExtra(FROM_GATEWAY, false);
        deviceTypeStr = getIntent().getStringExtra("device_type_str");
        // With no type string nothing is hidden or shown, so the layout's default panels stay as
        // they are and the BLE lock buttons get no listeners.
        if(StringUtils.isEmpty(deviceTypeStr)){
            return;
        }
        // Branches are tested in order and the first match wins, so a type that satisfies several
        // predicates gets the earliest panel; every matching branch hides the sound-wave panel.
        if(DeviceType.isG3Series(DeviceType.getDeviceType(deviceTypeStr))){
           //g3系列二维码配网
            viewUtils.setVisible(R.id.in_sound_wave,false);
            viewUtils.setVisible(R.id.in_scan_code,true);
        }else if(DeviceType.isBleLockSeries(DeviceType.getDeviceType(deviceTypeStr))){
            //蓝牙锁
            viewUtils.setVisible(R.id.in_sound_wave,false);
            viewUtils.setVisible(R.id.in_ble_lock,true);
            // The BLE lock buttons are wired here rather than in initView, so they respond only
            // when this branch ran.
            viewUtils.setOnClickListener(R.id.tv_ble_lock_retry, this);
            viewUtils.setOnClickListener(R.id.tv_ble_lock_cancel, this);
        }else if(DeviceType.isGateway(DeviceType.getDeviceType(deviceTypeStr))
                ||(!DeviceType.isPHSeries(DeviceType.getDeviceType(deviceTypeStr))
                &&!DeviceType.LOCK.getDeviceTAG().equals(deviceTypeStr)
                &&DeviceType.isI9PSeries(DeviceType.getDeviceType(deviceTypeStr)))){
            //网关配网
            viewUtils.setVisible(R.id.in_sound_wave,false);
            viewUtils.setVisible(R.id.in_gateway,true);
        }else if(DeviceType.isGatewayChildDevice(DeviceType.getDeviceType(deviceTypeStr))
                ||DeviceType.LOCK.getDeviceTAG().equals(deviceTypeStr)
                ||DeviceType.isPHSeries(DeviceType.getDeviceType(deviceTypeStr))){
            //网关子设备配网
            viewUtils.setVisible(R.id.in_sound_wave,false);
            viewUtils.setVisible(R.id.in_gateway_child,true);
        }else if(fromGateway&& DeviceType.hasTwoConnectWay(DeviceType.getDeviceType(deviceTypeStr))){
            viewUtils.setVisible(R.id.in_sound_wave,false);
            viewUtils.setVisible(R.id.in_gateway_child,true);
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_bind_fail;
    }

    @Override
    protected void initView() {
        // The generic retry and cancel buttons and the gateway and child retry buttons are wired
        // in every case; initData decides which of them are visible.
        viewUtils.setOnClickListener(R.id.tv_connect_retry, this);
        viewUtils.setOnClickListener(R.id.tv_connect_cancel, this);
        viewUtils.setOnClickListener(R.id.tv_gateway_retry, this);
        viewUtils.setOnClickListener(R.id.tv_gateway_child_retry, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_connect_retry){
            // Gateway, child-device and I9P types restart binding from the scan-code screen and
            // pass the type tag on. Other types instead close the Wi-Fi QR and sound-wave sending
            // screens, then this one.
            if (DeviceType.isGateway(DeviceType.getDeviceType(deviceTypeStr)) ||
                    DeviceType.isGatewayChildDevice(DeviceType.getDeviceType(deviceTypeStr))||
                    DeviceType.isI9PSeries(DeviceType.getDeviceType(deviceTypeStr))) {
                Intent intent = new Intent(BindFailActivity.this, DeviceScanCodeActivity.class);
                intent.putExtra("device_type_str",deviceTypeStr);
                startActivity(intent);
                finish();
            } else {
                ActivityUtils.getInstanse().finishActivity(DeviceWifiQrCodeActivity.class);
                ActivityUtils.getInstanse().finishActivity(DeviceSonicWaveSendActivity.class);
            }
            finish();
        }else if(v.getId() == R.id.tv_connect_cancel){
            // Cancel abandons binding by asking ActivityUtils to finish every other activity,
            // keeping HomeActivity.
            ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
        }else  if(v.getId() == R.id.tv_gateway_retry){
            Intent intent = new Intent(BindFailActivity.this, DeviceScanCodeActivity.class);
            intent.putExtra("device_type_str",deviceTypeStr);                       //当前网关产品类型
            startActivity(intent);
            finish();
        } else if(v.getId()==R.id.tv_gateway_child_retry){
            // Closes the gateway configuration screen as well as this one.
            ActivityUtils.getInstanse().finishActivity(SmartGatewayCfgActivity.class);
            finish();
        }else if(v.getId() == R.id.tv_ble_lock_retry){
            // Restarts the BLE lock connection screen with the same type tag.
            Intent intent = new Intent(BindFailActivity.this,BleLockConnectedActivity.class);
            intent.putExtra("device_type_str",deviceTypeStr);
            startActivity(intent);
            finish();
        }else if(v.getId() == R.id.tv_ble_lock_cancel){
            // Same handling as the generic cancel button.
            ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
        }
    }
}
