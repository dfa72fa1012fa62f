/*
 * Drives one on/off switch on the device, chosen by the "intent_string" action. VIRTUAL_PASSWORD
 * maps to the key c_pwd_switch, CHAOS_KEYBOARD to c_kb_switch and DOOR_NOTIFY to
 * gateway_bell_switch. initView sets the title and tip from the action, initData reads the current
 * value into the switch, and toggling writes 1 or 0 back and closes the screen on success. The
 * read and the write both pick their request format from camera.isNewPactVersion(). DOOR_NOTIFY
 * also shows a second entry that opens the general volume screen.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * @description: 门锁隐私开关（虚拟密码，乱序键盘）
 */
public class LockSwitchActivity extends BaseActivity implements EntryView.SwitchCheckListener {

    private static final String TAG = LockSwitchActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private EntryView entryView;
    private EntryView secondView;

    private CameraDevice2 camera;
    private String action;

    @Override
    protected int setContentById() {
        return R.layout.activity_lock_switch;
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // The action is matched as a string in initView, initData and onCheckedChanged. An
        // unrecognised or null value sets no title and sends no request in any of them.
        action = getIntent().getStringExtra("intent_string");

        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        entryView = (EntryView) viewUtils.getView(R.id.ev_lock_switch);
        secondView = (EntryView) viewUtils.getView(R.id.ev_lock_second);
        // The click listener is attached for every action, but the entry is made visible only in
        // the DOOR_NOTIFY branch.
        secondView.setOnClickListener(this);
        entryView.setSwitchCheckListener(this);
        if ("VIRTUAL_PASSWORD".equals(action)) {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_virtual_pwd));
            entryView.setSingleMainText(getString(R.string.lock_virtual_pwd));
            viewUtils.setText(R.id.tv_switch_tips, getString(R.string.lock_virtual_pwd_tip));
        } else if ("CHAOS_KEYBOARD".equals(action)) {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_chaos_keyboard));
            entryView.setSingleMainText(getString(R.string.lock_chaos_keyboard));
            viewUtils.setText(R.id.tv_switch_tips, getString(R.string.lock_chaos_keyboard_tip));
        } else if ("DOOR_NOTIFY".equals(action)) {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_gateway_door_bell_notify));
            entryView.setSingleMainText(getString(R.string.setting_gateway_door_bell_notify));
            entryView.isShowBottomSeparate(true);
            viewUtils.setVisible(R.id.ev_lock_second, true);
            secondView.setSingleMainText(getString(R.string.global_volume));
            viewUtils.setText(R.id.tv_switch_tips, getString(R.string.lock_doorbell_notify_tip));
        }
    }

    @Override
    protected void initData() {
        if ("VIRTUAL_PASSWORD".equals(action)) {
            getStatus("c_pwd_switch");
        } else if ("CHAOS_KEYBOARD".equals(action)) {
            getStatus("c_kb_switch");
        } else if ("DOOR_NOTIFY".equals(action)) {
            getStatus("gateway_bell_switch");
        }
    }

    /**
     * Reads one device field. New-protocol devices get a sub-device key query with an empty first
     * argument, and older ones get a simple-fields query. The reply passes through handleResult
     * before the switch is updated.
     */
    private void getStatus(final String key) {
        showLoading();
        String json;
        if (camera.isNewPactVersion()) {
            json = CommandBuilder.buildSubDeviceKeys("", new String[]{key});
        } else {
            json = CommandBuilder.buildGetSimpleFields(key);
        }
        ApiClient.getInstance().setDeviceData(
                TAG,
                camera.getCameraId(),
                json,
                entity -> ApiClient.getInstance().handleResult(entity,
                        resultType -> {
                            // Loading is hidden before the branch, so it clears on success and on
                            // failure alike.
                            hideLoading();
                            if (resultType == Cfg.OperationResultType.SUCCESS) {
                                // Assumes the reply holds the key as an integer string; a missing
                                // or empty value leaves the switch as it is, a non-numeric value
                                // makes parseInt throw. Only 1 counts as on.
                                String result = ResultUtils.getStringFromResult(entity.getResultMap(), key);
                                if (!TextUtils.isEmpty(result)) {
                                    int status = Integer.parseInt(result);
                                    entryView.setSwitchChecked(1 == status);
                                }
                            } else {
                                // On failure the switch keeps its current state and the result
                                // type's message is shown as a toast.
                                toast(resultType.getMessage());
                            }
                        }));
    }

    @Override
    public void onCheckedChanged(View v, boolean isChecked) {
        if ("VIRTUAL_PASSWORD".equals(action)) {
            setSwitch(v, "c_pwd_switch", isChecked ? 1 : 0);
        } else if ("CHAOS_KEYBOARD".equals(action)) {
            setSwitch(v, "c_kb_switch", isChecked ? 1 : 0);
        } else if ("DOOR_NOTIFY".equals(action)) {
            setSwitch(v, "gateway_bell_switch", isChecked ? 1 : 0);
        }
    }

    /**
     * New-protocol devices get the int through buildMap. Older ones get it boxed with
     * Integer.valueOf for buildSimpleField, whereas LockVolumeActivity passes a String at the same
     * point.
     */
    private void setSwitch(final View v, final String key, final int value) {
        showLoading();
        String json;
        if (camera.isNewPactVersion()) {
            json = CommandBuilder.buildMap(new String[]{key}, value);
        } else {
            json = CommandBuilder.buildSimpleField(key, Integer.valueOf(value));
        }

        ApiClient.getInstance().updateDeviceData(
                TAG,
                camera.getCameraId(),
                json,
                entity -> ApiClient.getInstance().handleResult(entity,
                        resultType -> {
                            hideLoading();
                            if (resultType == Cfg.OperationResultType.SUCCESS) {
                                // v is the view that raised the change, so the local cast shadows
                                // the entryView field. The switch is set to the value that was
                                // just written.
                                EntryView entryView = (EntryView) v;
                                entryView.setSwitchChecked(1 == value);

                                // Each successful write closes the screen and returns to the
                                // caller. A failed write leaves the screen open with a toast.
                                finish();
                            } else {
                                toast(resultType.getMessage());
                            }
                        }));
    }

    @Override
    public void onClick(View v) {
        // Only the second entry is routed here. It opens SettingVolumeActivity with the same
        // device object.
        if (v.getId() == R.id.ev_lock_second) {
            Intent intent = new Intent(LockSwitchActivity.this, SettingVolumeActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }
    }
}
