/*
 * Reads and adjusts a lock's display backlight with a seek bar. initData fetches
 * display_light_value from the device and moves the bar to it. Dragging updates lightVal, and
 * releasing the bar sends that value as an update. Both the read and the write choose the command
 * format from isNewPactVersion: the sub-device key or map form when it is true, the simple field
 * form otherwise.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class LockBackLightActivity extends BaseActivity implements OnSeekChangeListener {
    private static final String TAG = LockBackLightActivity.class.getSimpleName();
    private CameraDevice2 camera;
    private CommonNavBar navBar;
    private IndicatorSeekBar seekBar;
    /**
     * Last known level, set from the server reply or the seek bar, and sent when a touch ends.
     */
    private int lightVal = 0;

    @Override
    protected int setContentById() {
        return R.layout.activity_lock_back_light;
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_back_light_adjust));
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        seekBar = (IndicatorSeekBar) viewUtils.getView(R.id.thumb_seekBar);
        seekBar.setOnSeekChangeListener(this);
    }

    @Override
    protected void initData() {
        getLightValue();
    }

    private void getLightValue() {
        showLoading();
        String field = camera.isNewPactVersion() ? CommandBuilder.buildSubDeviceKeys("", new String[]{"display_light_value"})
                : CommandBuilder.buildGetSimpleFields("display_light_value");
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), field,
                entity -> ApiClient.getInstance().handleResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // The value arrives as a string and is parsed to an int before the bar is
                        // moved.
                        lightVal = Integer.parseInt(ResultUtils.getStringFromResult(entity.getResultMap(), "display_light_value"));
                        seekBar.setProgress(lightVal);
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    private void setLightValue(int lightVal) {
        showLoading();
        String cmd = camera.isNewPactVersion() ? CommandBuilder.buildMap(new String[]{"display_light_value"}, Integer.valueOf(lightVal))
                : CommandBuilder.buildSimpleField("display_light_value", Integer.valueOf(lightVal));
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), cmd, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            // The returned message is toasted on success and on failure alike; after a failed
            // write the bar is not moved back.
            toast(type.getMessage());
        }));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Reads the level from the seekBar field rather than from seekParams.
        lightVal = seekBar.getProgress();
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // Sends one request per release, not per step: dragging from 20 through 40 to 60 sends
        // only 60.
        setLightValue(lightVal);
    }
}
