/*
 * Lets the user arm or disarm motion alarms for the camera passed as "intent_bean" and switch
 * motion push messages on or off. Each onResume reads the device snapshot twice through ApiClient:
 * once for the arming state, whose key depends on whether the type id is "RA2", and once for
 * "move_push". Clicks update the check marks at once through setCheck and write the new value with
 * updateDeviceKeyValue; only failures are reported, as a toast. For RA2 devices a plan row also
 * opens AlarmPlanActivity.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;

/**
 * 布防activity
 */
public class AlarmActivity extends BaseActivity {


    private final String TAG = AlarmActivity.class.getSimpleName();
    private CommonNavBar navBar;

    private CameraDevice2 camera;


    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // Read before the content view is set, so initView can already use the camera's type id.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.message_move_detect_setting));
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        viewUtils.setOnClickListener(R.id.alarm_open_lay, this);
        viewUtils.setOnClickListener(R.id.alarm_close_lay, this);
        viewUtils.setOnClickListener(R.id.alarm_plan_lay, this);
        viewUtils.setOnClickListener(R.id.open_iv, this);
        viewUtils.setOnClickListener(R.id.close_iv, this);
        viewUtils.setOnClickListener(R.id.plan_iv, this);
        viewUtils.setOnClickListener(R.id.notifi_switch, this);
        // The plan row is only offered for the "RA2" type.
        viewUtils.setVisible(R.id.alarm_plan_lay, "RA2".equals(camera.getTypeId()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both states are read again on every resume, which also covers returning from
        // AlarmPlanActivity.
        getAlarmStatus();
        getPushMsgStatus();
    }

    private void getAlarmStatus() {
        // RA2 keeps its arming as alarm_status, and every other type keeps it as push_status.
        if (camera.getTypeId().equals("RA2")) {
            getS1AlarmStatus();
        } else {
            getPushStatus();
        }
    }

    private void getS1AlarmStatus() {
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), retObj -> {
            ApiClient.getInstance().notifyResult(retObj, opType -> {
                if (opType == Cfg.OperationResultType.SUCCESS) {
                    // The status from the server goes straight to setCheck; a value other than 1,
                    // 2 or 3 leaves the marks as they were.
                    setCheck(ResultUtils.getIntFromResult(retObj.getResultMap(), "alarm_status"));
                } else toast(opType.getMessage());
            });
        });
    }

    private void getPushStatus() {
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), retObj -> {
            ApiClient.getInstance().notifyResult(retObj, opType -> {
                if (opType == Cfg.OperationResultType.SUCCESS) {
                    setCheck(ResultUtils.getIntFromResult(retObj.getResultMap(), "push_status"));
                } else toast(opType.getMessage());
            });
        });
    }

    // Accepts either a clicked view id or an alarm status (2 = open, 1 = close, 3 = plan)
    private void setCheck(int id) {
        if (id == R.id.alarm_open_lay || id == 2 || id == R.id.open_iv) {
            viewUtils.setChecked(R.id.open_iv, true);
            viewUtils.setChecked(R.id.close_iv, false);
            viewUtils.setChecked(R.id.plan_iv, false);
            // The notification row is visible for open and plan, and hidden only for close.
            viewUtils.setVisible(R.id.notifi_lay, true);
        } else if (id == R.id.alarm_close_lay || id == 1 || id == R.id.close_iv) {
            viewUtils.setChecked(R.id.open_iv, false);
            viewUtils.setChecked(R.id.close_iv, true);
            viewUtils.setChecked(R.id.plan_iv, false);
            viewUtils.setVisible(R.id.notifi_lay, false);
        } else if (id == 3 || id == R.id.plan_iv) {
            viewUtils.setChecked(R.id.open_iv, false);
            viewUtils.setChecked(R.id.close_iv, false);
            viewUtils.setChecked(R.id.plan_iv, true);
            viewUtils.setVisible(R.id.notifi_lay, true);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The marks change before the server answers and are not undone if the update fails; only
        // a toast is shown.
        if (v.getId() == R.id.alarm_open_lay || v.getId() == R.id.open_iv) {
            setAlarmStaus(2);
            setCheck(v.getId());
        } else if (v.getId() == R.id.alarm_close_lay || v.getId() == R.id.close_iv) {
            setAlarmStaus(1);
            setCheck(v.getId());
        } else if (v.getId() == R.id.alarm_plan_lay) {
            Intent intent = new Intent(AlarmActivity.this, AlarmPlanActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (v.getId() == R.id.plan_iv) {
            setAlarmStaus(3);
            setCheck(v.getId());
        } else if (id == R.id.notifi_switch) {
            // The click has already toggled the switch, so isChecked gives the new wanted value.
            setPushMsgStatus(((Switch) viewUtils.getView(R.id.notifi_switch)).isChecked());
        }
    }

    // RA2 keeps its arming as alarm_status, the other types as push_status, as getAlarmStatus reads
    // them.
    private void setAlarmStaus(int status) {
        String key = "RA2".equals(camera.getTypeId()) ? "alarm_status" : "push_status";
        ApiClient.getInstance().updateDeviceKeyValue(TAG, camera.getCameraId(), key, String.valueOf(status), retObj -> {
            ApiClient.getInstance().notifyResult(retObj, opType -> {
                if (opType != Cfg.OperationResultType.SUCCESS) toast(opType.getMessage());
            });
        });
    }


    /*****************************************  mssg push setting start  *********************************************/
    public void getPushMsgStatus() {
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), retObj -> {
            ApiClient.getInstance().notifyResult(retObj, opType -> {
                if (opType == Cfg.OperationResultType.SUCCESS) {
                    // The switch is on only when move_push is 1; a failed read is ignored here
                    // without a toast.
                    viewUtils.setChecked(R.id.notifi_switch, 1 == ResultUtils.getIntFromResult(retObj.getResultMap(), "move_push"));
                }
            });
        });
    }


    public void setPushMsgStatus(boolean status) {
        // The flag is sent as "1" or "0"; on failure the switch keeps the user's choice and only a
        // toast is shown.
        ApiClient.getInstance().updateDeviceKeyValue(TAG, camera.getCameraId(), "move_push", status ? "1" : "0", retObj -> {
            ApiClient.getInstance().notifyResult(retObj, opType -> {
                if (opType != Cfg.OperationResultType.SUCCESS) toast(opType.getMessage());
            });
        });
    }
    /*****************************************  mssg push setting end  *********************************************/


}
