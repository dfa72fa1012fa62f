/*
 * Shows the lock settings menu and opens a child screen for each entry, passing on the device
 * object it received under "intent_bean". Volume and back light each open their own activity.
 * Virtual password and chaos keyboard both open LockSwitchActivity, told apart by the
 * "intent_string" value. The virtual password entry is visible only when DeviceType.isHasVirtual
 * accepts the device type, and initData loads nothing.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.widget.CommonNavBar;

/**
 * @description: 门锁设置
 */
public class LockSettingActivity extends BaseActivity {

    private final String TAG = LockSettingActivity.class.getSimpleName();
    private CommonNavBar navBar;

    private CameraDevice2 camera;

    @Override
    protected int setContentById() {
        return R.layout.activity_lock_setting;
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_setting));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        // All four entries report to this activity's onClick, which picks the target screen by
        // view id.
        viewUtils.setOnClickListener(R.id.ev_lock_volume, this);
        viewUtils.setOnClickListener(R.id.ev_lock_back_light, this);
        viewUtils.setOnClickListener(R.id.ev_lock_virtual_password, this);
        viewUtils.setOnClickListener(R.id.ev_lock_chaos_keyboard, this);

        // The entry stays in the layout and is only hidden, so onClick still handles its id if it
        // is made visible.
        viewUtils.setVisible(R.id.ev_lock_virtual_password, DeviceType.isHasVirtual(camera.getDeviceType()));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ev_lock_volume) {
            Intent intent = new Intent(LockSettingActivity.this, LockVolumeActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (v.getId() == R.id.ev_lock_back_light) {
            Intent intent = new Intent(LockSettingActivity.this, LockBackLightActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (v.getId() == R.id.ev_lock_virtual_password) {
            Intent intent = new Intent(LockSettingActivity.this, LockSwitchActivity.class);
            intent.putExtra("intent_bean", camera);
            // LockSwitchActivity matches this exact string to choose its title, tip and device
            // field. Any other value leaves that screen untitled and sends no request.
            intent.putExtra("intent_string", "VIRTUAL_PASSWORD");
            startActivity(intent);
        } else if (v.getId() == R.id.ev_lock_chaos_keyboard) {
            Intent intent = new Intent(LockSettingActivity.this, LockSwitchActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_string", "CHAOS_KEYBOARD");
            startActivity(intent);
        }
    }
}
