/*
 * Shows a camera's power-save setting as a switch and lets the user change it, keeping the last
 * known value in powerStatus and handing it back to the calling screen. setContentViewBefore reads
 * the camera and a starting status from the launching Intent. initData draws the switch from that
 * status and then asks the device for its "power_save" field. A toggle sends an update, and only a
 * successful reply changes powerStatus and the switch. Both back paths return powerStatus under
 * "POWER_STATUS" with RESULT_OK, and camera.isNewPactVersion() picks the command format for every
 * request.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public class PowerModeActivity extends BaseActivity implements EntryView.SwitchCheckListener {

    private static final String TAG = PowerModeActivity.class.getSimpleName();
    private CameraDevice2 camera = null;
    private CommonNavBar navBar;
    /**
     * 1 means power saving is on and any other number shows the switch off; it starts from the
     * Intent (default 0) and is then replaced by device replies.
     */
    private int powerStatus;

    @Override
    protected void initData() {
        EntryView view = viewUtils.getView(R.id.tv_power_notify);
        // The Intent value is drawn first so the switch is not blank while the device request is
        // in flight; a successful reply then overwrites it.
        view.setSwitchChecked(1 == powerStatus);
        getDeviceStatus();
    }

    @Override
    protected void initView() {
        // NavBar
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, null, getString(R.string.device_save_power_mode));
        navBar.setOnNavBarClick(buttonType -> {
            if (buttonType == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // 返回按键监听
                Intent intent = new Intent();
                // The same result is sent by onBackPressed, so the caller gets the status however
                // the screen is left.
                intent.putExtra("POWER_STATUS", powerStatus);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        EntryView view = viewUtils.getView(R.id.tv_power_notify);
        view.setSwitchCheckListener(this);

        // 模式选择
        viewUtils.setOnClickListener(R.id.tv_power_mode_sel, this);

        //不同的机型，提示语不同
        if (this.camera == null || DeviceType.isDoorbell(this.camera.getDeviceType())) {
            // The power-drain hint replaces the layout text only when no camera was passed or the
            // camera is a doorbell.
            TextView tvLightHint = viewUtils.getView(R.id.tv_power_mode_hint);
            tvLightHint.setText(getString(R.string.device_waste_power_tip));
        }
    }

    @Override
    public void onBackPressed() {
        // 返回按键监听
        Intent intent = new Intent();
        intent.putExtra("POWER_STATUS", powerStatus);
        setResult(RESULT_OK, intent);
        // setResult comes before super.onBackPressed because the activity finishes there, and the
        // result must already be set to reach the caller.
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {
        // 低功耗模式推送开关设置
        setDeviceStatus(view, "power_save", checked ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_power_mode_sel) {
            // 模式选择
            Intent intent = new Intent(this, ModeSelActivity.class);
            intent.putExtra("intent_bean", this.camera);
            startActivity(intent);
        }
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        powerStatus = getIntent().getIntExtra("POWER_STATUS", 0);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_power_mode;
    }

    private void getDeviceStatus() {
        String cmd;
        if (this.camera.isNewPactVersion()) {
            cmd = CommandBuilder.buildSubDeviceKeys(null, new String[]{"power_save"});
        } else {
            cmd = CommandBuilder.buildGetSimpleFields("power_save");
        }

        ApiClient.getInstance().setDeviceData(TAG, this.camera.getCameraId(), cmd,
                netEntity -> ApiClient.getInstance().handleResult(netEntity, genericResultType -> {
                    if (genericResultType == Cfg.OperationResultType.SUCCESS) {
                        String power_save = ResultUtils.getStringFromResult(netEntity.getResultMap(), "power_save");
                        // A missing or empty value leaves both powerStatus and the switch as they
                        // were; otherwise "1" turns the switch on and, for example, "0" turns it
                        // off.
                        if (!StringUtils.isEmpty(power_save)) {
                            powerStatus = Integer.parseInt(power_save);
                            EntryView view = viewUtils.getView(R.id.tv_power_notify);
                            view.setSwitchChecked(1 == Integer.parseInt(power_save));
                        }
                    } else {
                        toast(genericResultType.getMessage());
                    }
                }));
    }

    private void setDeviceStatus(View view, String key, int status) {
        // The loading indicator is hidden at the start of the callback, before the result is
        // checked, so it closes on success and on failure.
        showLoading();
        String cmd;
        if (this.camera.isNewPactVersion()) {
            cmd = CommandBuilder.buildMap(new String[]{key}, status);
        } else {
            cmd = CommandBuilder.buildSimpleField(key, status);
        }

        ApiClient.getInstance().updateDeviceData(TAG, this.camera.getCameraId(), cmd,
                netEntity -> {
                    hideLoading();
                    ApiClient.getInstance().handleResult(netEntity, genericResultType -> {
                        if (genericResultType == Cfg.OperationResultType.SUCCESS) {
                            // powerStatus moves only on success, so a failed update leaves the
                            // value that the back paths return unchanged.
                            powerStatus = status;
                            ((EntryView) view).setSwitchChecked(1 == status);
                        } else {
                            toast(genericResultType.getMessage());
                        }
                    });
                });
    }
}
