/*
 * Adjusts a camera's ring and intercom volume. On start it reads the intercom volume from the
 * device, and it writes a slider's value back once the user lifts their finger. Each slider pairs
 * a committed value, last confirmed by the device, with a temp value that follows the drag. A
 * successful write promotes temp to committed, and a failed one restores temp and the slider. The
 * command format depends on camera.isNewPactVersion().
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Map;

/**
 * 设置 > 音量设置
 */
public class SettingVolumeActivity extends BaseActivity {

    private static final String TAG = SettingVolumeActivity.class.getSimpleName();

    private final String KEY_VOLUME_DEVICE = "ring_volume";
    private final String KEY_VOLUME_INTERCOM = "volume_number";

    /**
     * Values last accepted by the device. Only the intercom key is fetched, so deviceVolume starts
     * at 0.
     */
    private int deviceVolume = 0, intercomVolume = 0;
    /**
     * Values from the current drag, kept separate so a failed write can roll back.
     */
    private int tempDeviceVolume = 0, tempIntercomVolume = 0;

    private CameraDevice2 camera;
    private IndicatorSeekBar sbVolumeDevice, sbVolumeIntercom;

    @Override
    protected int setContentById() {
        return R.layout.activity_setting_volume;
    }

    @Override
    protected void initData() {
        getDeviceVolume();
    }

    @Override
    protected void initView() {
        // getDeviceVolume and setDeviceVolume dereference camera, so the "intent_bean" extra must
        // hold a CameraDevice2.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        CommonNavBar navBar = viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_device_func_volume_setting));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        sbVolumeDevice = viewUtils.getView(R.id.isk_volume_device);
        sbVolumeIntercom = viewUtils.getView(R.id.isk_volume_intercom);
        initVolumeListener();
    }

    @Override
    public void onClick(View v) {

    }

    private void getDeviceVolume() {
        String key = KEY_VOLUME_INTERCOM;
        // The newer protocol requests the key through buildSubDeviceKeys with an empty first
        // argument, and the older one through buildGetSimpleFields.
        String cmd = camera.isNewPactVersion() ? CommandBuilder
                .buildSubDeviceKeys("", new String[]{key}) : CommandBuilder.buildGetSimpleFields(key);

        showLoading();
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), cmd, netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, operateType -> {
                // Loading is hidden for both outcomes before the result is branched on.
                hideLoading();
                if (operateType == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> resultMap = netEntity.getResultMap();
                    // -1 marks a key that is absent or unreadable, and in that case the slider and
                    // stored values stay unchanged.
                    int volume = ResultUtils.getIntFromResult(resultMap, key, -1);
                    if (volume != -1) {
                        intercomVolume = volume;
                        tempIntercomVolume = volume;
                        sbVolumeIntercom.setProgress(volume);
                    }
                } else {
                    toast(operateType.getMessage());
                }
            });
        });
    }

    private void initVolumeListener() {
        sbVolumeDevice.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only the temp value is recorded while dragging; no request is sent until the
                // touch ends, so each gesture sends one command.
                tempDeviceVolume = seekParams.progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // The ring slider writes under "ring_volume", and the intercom slider below writes
                // under "volume_number".
                setDeviceVolume(KEY_VOLUME_DEVICE, tempDeviceVolume);
            }
        });
        sbVolumeIntercom.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onSeeking(SeekParams seekParams) {
                tempIntercomVolume = seekParams.progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                setDeviceVolume(KEY_VOLUME_INTERCOM, tempIntercomVolume);
            }
        });
    }

    private void setDeviceVolume(String key, int volume) {
        String cmd = camera.isNewPactVersion() ? CommandBuilder
                .buildMap(new String[]{key}, volume) : CommandBuilder.buildSimpleField(key, volume);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), cmd, netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, operateType -> {
                hideLoading();
                // The result message is toasted on both success and failure.
                toast(operateType.getMessage());
                if (operateType == Cfg.OperationResultType.SUCCESS) {
                    if (key.equals(KEY_VOLUME_DEVICE)) {
                        // On success the dragged value becomes the committed one for whichever key
                        // was written.
                        deviceVolume = tempDeviceVolume;
                    } else if (key.equals(KEY_VOLUME_INTERCOM)) {
                        intercomVolume = tempIntercomVolume;
                    }
                } else {
                    if (key.equals(KEY_VOLUME_DEVICE)) {
                        // Rollback example: committed 5, dragged to 8, write fails, so temp
                        // returns to 5 and the slider is moved back to 5.
                        tempDeviceVolume = deviceVolume;
                        sbVolumeDevice.setProgress(tempDeviceVolume);
                    } else if (key.equals(KEY_VOLUME_INTERCOM)) {
                        tempIntercomVolume = intercomVolume;
                        sbVolumeIntercom.setProgress(tempIntercomVolume);
                    }
                }
            });
        });
    }
}
