/*
 * Shows and changes the sitting posture detection setting of the device passed in as
 * "intent_bean". Each time the screen resumes, it reads two fields, posture_ns (registration) and
 * posture_switch, and uses them to set the detection switch and the text of the register entry.
 * The switch gets a listener only when registration is 1. Toggling the switch writes
 * posture_switch through setDeviceStatus, which on success stores the value on the camera and sets
 * the switch to match.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * description：坐姿检测
 */
public class SmartDeskSittingActivity extends BaseActivity {

    private final String TAG = SmartDeskSittingActivity.class.getSimpleName();
    private CommonNavBar navBar;

    private CameraDevice2 camera;

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_desk_sitting;
    }

    @Override
    protected void initData() {
        // Every request below uses this camera's id.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected void initView() {
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.desk_position_check));
        navBar.setOnNavBarClick(navButton -> {
            if (navButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        viewUtils.setOnClickListener(R.id.smart_sitting_register, this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading here refreshes the registration and switch state every time the screen comes
        // back to the front, not only when it is first created.
        getDeviceStatus();
    }

    /**
     * 获取设备状态参数（坐姿注册状态、坐姿检测开关）
     */
    private void getDeviceStatus() {

        // Reads both fields in one command; the result map is keyed by these names.
        String command = CommandBuilder.buildGetSimpleFields("posture_ns", "posture_switch");
        ApiClient
                .getInstance()
                .setDeviceData(TAG, camera.getCameraId(),
                        command, entity -> {
                            ApiClient
                                    .getInstance()
                                    .notifyResult(entity, content -> {
                                        if (content == Cfg.OperationResultType.SUCCESS) {

                                            String posture_ns = ResultUtils.getStringFromResult(entity.getResultMap(), "posture_ns");
                                            String posture_switch = ResultUtils.getStringFromResult(entity.getResultMap(), "posture_switch");

                                            // The switch shows on only when both values are 1; for
                                            // example, posture_ns "1" with posture_switch "0"
                                            // shows the switch off but the entry as registered. An
                                            // empty registration value shows the switch off and
                                            // "not registered", and attaches no listener.
                                            if (!StringUtils.isEmpty(posture_ns)) {
                                                ((EntryView) viewUtils.getView(R.id.smart_sitting)).setSwitchChecked(1 == Integer.parseInt(posture_ns) && 1 == Integer.parseInt(posture_switch));
                                                ((EntryView) viewUtils.getView(R.id.smart_sitting_register)).setRightMoreText(getString(1 == Integer.parseInt(posture_ns) ? R.string.desk_setting_registered : R.string.desk_setting_not_register));

                                                // If registered, toggling the switch writes
                                                // posture_switch as 1 or 0. If not registered, the
                                                // switch gets no listener and a toast asks the user
                                                // to register the standard position.
                                                if (1 == Integer.parseInt(posture_ns)) {

                                                    ((EntryView) viewUtils.getView(R.id.smart_sitting)).setSwitchCheckListener((buttonView, isChecked) -> {
                                                        setDeviceStatus(viewUtils.getView(R.id.smart_sitting), "posture_switch", isChecked ? 1 : 0);
                                                    });

                                                } else {
                                                    toast(getString(R.string.desk_hint_register_standard_position));
                                                }

                                            } else {
                                                ((EntryView) viewUtils.getView(R.id.smart_sitting)).setSwitchChecked(false);
                                                ((EntryView) viewUtils.getView(R.id.smart_sitting_register)).setRightMoreText(getString(R.string.desk_setting_not_register));
                                            }

                                        } else {
                                            toast(content.getMessage());
                                        }
                                    });
                        });

    }

    private void setDeviceStatus(View view, String key, int status) {
        // The loading indicator is hidden as soon as the callback runs, whatever the result.
        showLoading();
        String command = CommandBuilder.buildSimpleField(key, status);
        ApiClient
                .getInstance()
                .updateDeviceData(TAG, camera.getCameraId(),
                        command, entity -> {
                            hideLoading();
                            ApiClient
                                    .getInstance()
                                    .notifyResult(entity, content -> {
                                        if (content == Cfg.OperationResultType.SUCCESS) {
                                            // Only a confirmed update is kept: the status is
                                            // stored on the camera as "1" or "0" and the switch is
                                            // set to match. On failure nothing here changes.
                                            camera.setIsOpen(String.valueOf(status));
                                            ((EntryView) view).setSwitchChecked(1 == status);
                                        }
                                    });
                        });
    }
}
