/*
 * Offers three temporary password kinds: once, hours and times. Each starts AddTempPassActivity
 * with ACTION_TYPE 4, 5 or 6, plus the camera id and device type. The camera id and device type
 * come from intent extras in setContentViewAfter. For I9MAX and I10M series devices, onResume
 * starts a loop on the main-thread handler. It sends a keep-wakeup command 6 s after resuming and
 * then repeats at the interval roundRobin sets. onPause cancels the loop, and onDestroy clears the
 * handler and nulls it.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;

@SuppressWarnings("all")
public class TempPasswordActivity2 extends BaseActivity {
    private static final String TAG = TempPasswordActivity2.class.getSimpleName();
    /**
     * Overwritten in onClick before each launch; 4 is the one-time password kind.
     */
    private int actionType = 4;
    private CommonNavBar navBar;
    private String cameraId;
    private String deviceType;

    private Handler handler = new Handler();

    /**
     * roundRobin reposts this same Runnable, so one removeCallbacks(run) call stops the whole
     * chain.
     */
    private final Runnable run = () -> roundRobin();

    // Keeps the device awake by sending a wake-up command every five seconds
    private void roundRobin() {
        wakeUp();
        // Null after onDestroy, so a run that is already executing does not schedule another.
        if (handler != null) {
            handler.postDelayed(run, 5000);
        }
    }

    private void wakeUp() {
        // The result callback is empty, so a failed wake-up is neither retried nor reported.
        ApiClient.getInstance().updateDeviceData(TAG, cameraId, CommandBuilder.buildKeepWakeup()
                , (NetEntity entity) -> ApiClient.getInstance().notifyResult(entity, result -> {
                }));
    }

    @Override
    protected void initView() {
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.lock_temporary_pwd));
        navBar.setOnNavBarClick(button -> {
            switch (button) {
                case LEFT_FIRST:
                    finish();
                    break;
            }
        });
        viewUtils.setOnClickListener(R.id.rl_password_once, this);
        viewUtils.setOnClickListener(R.id.rl_password_hours, this);
        viewUtils.setOnClickListener(R.id.rl_password_times, this);
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        cameraId = getIntent().getStringExtra("intent_bean");
        deviceType = getIntent().getStringExtra("device_type");
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_temp_password2;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_password_once) {
            actionType = 4;
            Intent intent = new Intent(TempPasswordActivity2.this, AddTempPassActivity.class);
            intent.putExtra("intent_bean", cameraId);
            intent.putExtra("ACTION_TYPE", actionType);
            intent.putExtra("device_type", deviceType);
            startActivity(intent);
        } else if (id == R.id.rl_password_hours) {
            actionType = 5;
            Intent intent = new Intent(TempPasswordActivity2.this, AddTempPassActivity.class);
            intent.putExtra("intent_bean", cameraId);
            intent.putExtra("ACTION_TYPE", actionType);
            intent.putExtra("device_type", deviceType);
            startActivity(intent);
        } else if (id == R.id.rl_password_times) {
            actionType = 6;
            Intent intent = new Intent(TempPasswordActivity2.this, AddTempPassActivity.class);
            intent.putExtra("intent_bean", cameraId);
            intent.putExtra("ACTION_TYPE", actionType);
            intent.putExtra("device_type", deviceType);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceType type = DeviceType.getDeviceType(deviceType);
        // Only these device families get the wake-up loop; other types send nothing while this
        // screen is open.
        if (DeviceType.isI9MAX(type)
            || DeviceType.isI10MSeries(type)) {
            if (handler != null) {
                // Each resume starts one chain. The onPause removal guarantees no earlier chain is
                // still queued.
                handler.postDelayed(run, 6000);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(run);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(run);
            // Also drops any other callbacks or messages posted to this handler before it is
            // released.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
