/*
 * Settings screen for a door lock. It shows the name and the count returned by a device-logs
 * request, and from there it renames the device, assigns a room, or opens the detail and temporary
 * password screens. The changes update the local CameraDevice2 bean, which the nav back button
 * returns to the caller with RESULT_OK. Deleting asks for confirmation, calls the delete API,
 * closes every activity except HomeActivity, broadcasts a camera_del entity and finishes. initData
 * reads mCamera, so it relies on initView having run first.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.Map;

/**
 * 智能门锁设置
 */

public class DoorLockSettingsActivity extends BaseActivity {

    private final String TAG = DoorLockSettingsActivity.class.getSimpleName();
    private CameraDevice2 mCamera;
    /**
     * Request codes; the detail screen also uses UPDATE_PWD, so an OK return from it reloads the
     * count as well.
     */
    private final int UPDATE_PWD = 1;
    private final int UPDATE_ROOMS = 2;

    @Override
    protected int setContentById() {
        return R.layout.activity_door_lock_settings;
    }

    @Override
    protected void initData() {
        EntryView entryView = viewUtils.getView(R.id.entry_name);
        // Shows the bean's camera name, while a rename of a child device stores the new name on
        // the child type.
        entryView.setRightMoreText(mCamera.getCameraName());
        doorLockList();
    }

    @Override
    protected void initView() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        initCommonNavBar();
        viewUtils.setOnClickListener(R.id.entry_password, this);
        viewUtils.setOnClickListener(R.id.tv_del_device, this);
        viewUtils.setOnClickListener(R.id.entry_name, this);
        viewUtils.setOnClickListener(R.id.device_rooms, this);
        viewUtils.setOnClickListener(R.id.ev_device_setting_detail, this);
        // Built once and reused; the right button triggers the rename request with the entered
        // text.
        changeNameDialog = new IosEditDialog(StringMatchUtils.EditType.NONE, this,
                getString(R.string.global_name), null, null, getString(R.string.global_cancel), getString(R.string.global_confirm2), -1, -1,
                new IosEditDialog.EditDialogListener() {
                    @Override
                    public void onLeftClicked(String contentStr) {

                    }

                    @Override
                    public void onRightClicked(final String contentStr) {
                        // Renames by getDeviceOrChildId, while the other requests here use
                        // getCameraId.
                        ApiClient.getInstance().renameDevice(TAG, mCamera.getDeviceOrChildId(), contentStr, entity ->{
                            ApiClient.getInstance().notifyResult(entity, type -> onRenameResult(contentStr, type));
                        });
                    }
                    private void onRenameResult(String contentStr, Cfg.OperationResultType type) {
                        if(type == Cfg.OperationResultType.SUCCESS){
                            // Without a child device type the name goes on the camera bean;
                            // otherwise it goes on the child type. The result message is toasted
                            // in both success and failure.
                            if (null == mCamera.getChildDeviceType()) {
                                mCamera.setCameraName(contentStr);
                            } else {
                                mCamera.getChildDeviceType().setDeviceName(contentStr);
                            }
                            EntryView entryView = viewUtils.getView(R.id.entry_name);
                            entryView.setRightMoreText(contentStr);
                        }
                        toast(type.getMessage());
                    }
                    @Override
                    public void wrongLengthTrigger(boolean isTrigger) {

                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case UPDATE_PWD://修改密码后更新
                doorLockList();
                break;
            case UPDATE_ROOMS://修改房间
                // Stores the chosen room on the bean so it reaches the caller when leaving through
                // the nav back button.
                mCamera.setGroupId(data.getStringExtra("selected_room_id"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ev_device_setting_detail) {//设备详情
            Intent intent1 = new Intent(DoorLockSettingsActivity.this, CameraInfoActivity.class);
            // Passes the whole bean under "intent_string", while the temporary password screen
            // receives only the camera id under "intent_bean".
            intent1.putExtra("intent_string", mCamera);
            startActivityForResult(intent1, UPDATE_PWD);
        } else if (id == R.id.entry_password) {//临时授权密码
            Intent intent = new Intent(DoorLockSettingsActivity.this, TemporaryAuthorizationPwdActivity.class);
            intent.putExtra("intent_bean", mCamera.getCameraId());
            startActivityForResult(intent, UPDATE_PWD);
        } else if (id == R.id.tv_del_device) {//删除门锁
            deleteDoorLock(this);
        } else if (id == R.id.entry_name) {//名称设置
            // Dismisses before showing so the same dialog instance is reopened rather than a
            // second one shown.
            changeNameDialog.dismiss();
            changeNameDialog.show();
        } else if (id == R.id.device_rooms) {//房间
            Intent intent2 = new Intent(this, SelectRoomActivity.class);
            intent2.putExtra("intent_bean", mCamera);
            startActivityForResult(intent2, UPDATE_ROOMS);
        }
    }

    private void doorLockList() {
        ApiClient.getInstance().getDeviceLogs(TAG, mCamera.getCameraId(), entity -> ApiClient.getInstance().notifyResult(entity, type -> onDoorLockListResult(entity, type)));
    }

    private void onDoorLockListResult(NetEntity netEntity, Cfg.OperationResultType type) {
        if(type == Cfg.OperationResultType.SUCCESS){
            // The count is the total field inside the response's data map, shown with a unit
            // suffix.
            Map<String, Object> wxObj = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
            EntryView entryView = viewUtils.getView(R.id.entry_password);
            entryView.setRightMoreText(wxObj.get("total") + getString(R.string.global_unit_ge));
        }else {
            ToastUtils.getInstance().showOneToast(type.getMessage());
        }
    }

    /**
     * 初始化导航栏
     */
    private void initCommonNavBar() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        // Passes 0 as the right icon, so only the left back button is handled below.
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.device_setting));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                Intent intent = new Intent();
                intent.putExtra("intent_bean",mCamera);
                // Returns the bean so the caller sees any rename or room change made here.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private IosEditDialog changeNameDialog;

    /**
     * 删除设备-弹框
     */
    public void deleteDoorLock(Activity activity) {
        DialogHelper.getInstance().showTwoButtonDialog(activity, null, activity.getResources().getString(R.string.device_unbind_title),
                activity.getResources().getString(R.string.global_cancel),
                activity.getResources().getString(R.string.global_confirm),
                dialogButton -> {
                    // Only the right (confirm) button deletes; cancel does nothing.
                    if (dialogButton == DialogHelper.DialogButton.RIGHT) {
                        deleteLock();
                    }
                });
    }

    /**
     * 删除门锁推送
     */
    public void setDelBroadcast() {
        // Sends an entity whose task id is camera_del through BaseContext's broadcast.
        NetEntity<String> result = new NetEntity<>();
        result.setTaskId("camera_del");
        BaseContext.instance.sendBroadcast(result);
    }

    /**
     * 删除门锁
     */
    private void deleteLock() {
        DialogHelper.getInstance().showLoadingDialog(this);
        // The loading dialog shown just before is closed in onDeleteDevice or by onPause.
        ApiClient.getInstance().deleteDeviceData(TAG, mCamera.getCameraId(), false, false, entity -> ApiClient.getInstance().notifyResult(entity, type -> onDeleteDevice(type)));
    }

    private void onDeleteDevice(Cfg.OperationResultType type) {
        DialogHelper.getInstance().dismissDialog();
        if(type == Cfg.OperationResultType.SUCCESS){
            // Closes the other screens first, then broadcasts, then finishes this one.
            ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
            setDelBroadcast();
            finish();
        }else {
            ToastUtils.getInstance().showOneToast(type.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any DialogHelper dialog, including the loading dialog of a delete in progress,
        // whenever the screen is paused.
        DialogHelper.getInstance().dismissDialog();
    }


}
