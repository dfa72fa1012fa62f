/*
 * Reads and sets two lock volumes, system and doorbell, each bound to a seek bar and a text label.
 * initData fetches lock_volume_value and lock_doorbell_volume in one request and fills the bars
 * and labels. Dragging a bar updates its label live, and releasing it writes only that bar's
 * field. The bars are told apart by their view tag, "system" or "doorbell". A bar with any other
 * tag updates no label and sends nothing.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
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

/**
 * @description: 锁音量设置
 */
public class LockVolumeActivity extends BaseActivity implements OnSeekChangeListener {

    private static final String TAG = LockVolumeActivity.class.getSimpleName();
    private CameraDevice2 camera;

    private CommonNavBar navBar;
    private IndicatorSeekBar systemVolume;
    private IndicatorSeekBar doorBellVolume;
    /**
     * Holds the last progress from onSeeking for whichever bar moved and starts at 0. Both bars
     * share it, so onStopTrackingTouch sends the value of the most recent seek event.
     */
    private int volumeValue;


    @Override
    protected int setContentById() {
        return R.layout.activity_lock_volume;
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_volume));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        systemVolume = (IndicatorSeekBar) viewUtils.getView(R.id.system_volume_seek_bar);
        systemVolume.setOnSeekChangeListener(this);
        doorBellVolume = (IndicatorSeekBar) viewUtils.getView(R.id.doorbell_seek_bar);
        doorBellVolume.setOnSeekChangeListener(this);

        // Both labels read "0" until the read reply arrives. They stay "0" if the reply lacks a
        // value.
        viewUtils.setText(R.id.tv_system_volume, getString(R.string.lock_system_volume_x, "0"));
        viewUtils.setText(R.id.tv_doorbell_volume, getString(R.string.lock_doorbell_volume_x, "0"));
    }

    @Override
    protected void initData() {
        getVolume();
    }

    private void getVolume() {
        showLoading();
        String json;
        if (camera.isNewPactVersion()) {
            // Both keys go in one request, so one reply fills both bars.
            json = CommandBuilder.buildSubDeviceKeys("", new String[]{"lock_volume_value", "lock_doorbell_volume"});
        } else {
            json = CommandBuilder.buildGetSimpleFields("lock_volume_value", "lock_doorbell_volume");
        }

        ApiClient.getInstance().setDeviceData(
                TAG,
                camera.getCameraId(),
                json,
                entity -> ApiClient.getInstance().handleResult(entity,
                        resultType -> {
                            hideLoading();
                            if (resultType == Cfg.OperationResultType.SUCCESS) {
                                String volume = ResultUtils.getStringFromResult(entity.getResultMap(), "lock_volume_value");
                                // Each value is handled on its own. A missing or empty one leaves
                                // its bar and label untouched, and a non-numeric one makes
                                // parseInt throw.
                                if (!TextUtils.isEmpty(volume)) {
                                    systemVolume.setProgress(Integer.parseInt(volume));
                                    viewUtils.setText(R.id.tv_system_volume, getString(R.string.lock_system_volume_x, volume));
                                }

                                String bellVolume = ResultUtils.getStringFromResult(entity.getResultMap(), "lock_doorbell_volume");
                                if (!TextUtils.isEmpty(bellVolume)) {
                                    doorBellVolume.setProgress(Integer.parseInt(bellVolume));
                                    viewUtils.setText(R.id.tv_doorbell_volume, getString(R.string.lock_doorbell_volume_x, bellVolume));
                                }
                            } else {
                                toast(resultType.getMessage());
                            }
                        }));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        volumeValue = seekParams.progress;
        // getTag returns an Object, so a tag that is not a String makes this cast throw a
        // ClassCastException.
        String tag = (String) seekParams.seekBar.getTag();
        if ("system".equals(tag)) {
            viewUtils.setText(R.id.tv_system_volume, getString(R.string.lock_system_volume_x, String.valueOf(volumeValue)));
        } else if ("doorbell".equals(tag)) {
            viewUtils.setText(R.id.tv_doorbell_volume, getString(R.string.lock_doorbell_volume_x, String.valueOf(volumeValue)));
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // The bar's tag selects the field. For example, releasing the doorbell bar at 7 sends
        // lock_doorbell_volume = 7.
        if ("system".equals(seekBar.getTag())) {
            setVolume("lock_volume_value", volumeValue);
        } else if ("doorbell".equals(seekBar.getTag())) {
            setVolume("lock_doorbell_volume", volumeValue);
        }
    }

    private void setVolume(final String key, final int value) {
        showLoading();
        String json;
        if (camera.isNewPactVersion()) {
            json = CommandBuilder.buildMap(new String[]{key}, value);
        } else {
            // Older-protocol devices get the volume as a string, for example "7", unlike the
            // Integer that LockSwitchActivity sends.
            json = CommandBuilder.buildSimpleField(key, String.valueOf(value));
        }
        ApiClient.getInstance().updateDeviceData(
                TAG,
                camera.getCameraId(),
                json,
                entity -> ApiClient.getInstance().handleResult(entity,
                        resultType -> {
                            hideLoading();
                            // On success the label is rewritten with the sent value and the bar is
                            // left where the user released it. On failure the bar and label keep
                            // the dragged value and a toast shows the message.
                            if (resultType == Cfg.OperationResultType.SUCCESS) {
                                if ("lock_volume_value".equals(key)) {
                                    viewUtils.setText(R.id.tv_system_volume, getString(R.string.lock_system_volume_x, String.valueOf(value)));
                                } else if ("lock_doorbell_volume".equals(key)) {
                                    viewUtils.setText(R.id.tv_doorbell_volume, getString(R.string.lock_doorbell_volume_x, String.valueOf(value)));
                                }
                            } else {
                                toast(resultType.getMessage());
                            }
                        }));
    }
}
