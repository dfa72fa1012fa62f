/*
 * One picker page with up to three rows, whose meaning depends on the USE_FUNCTION_INDEX extra: 0
 * share permission, 1 video_direction, 3 a sub-device's motor_reverse, 4 video_encoding, 5 curtain
 * open_style. initView labels the rows for the mode. onClick stores the tapped row in mChosenPlace
 * and, for modes 0 (with a deviceId), 1, 3 and 4, sends it through ApiClient at once.
 * selectedUsePermission moves the check mark after a success; mode 5 only marks locally and writes
 * on the Save button. Closing the page hands the choice back as the boolean USE_PERMISSION_INDEX
 * result, except that the nav-bar back in mode 5 skips this.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;

import java.util.Arrays;
import java.util.Map;

public class UsePermissionActivity extends com.bravavik.common.ui.activity.BaseActivity {
    private static final String TAG = UsePermissionActivity.class.getSimpleName();

    private CameraDevice2 camera;

    /**
     * Mode read from USE_FUNCTION_INDEX, -1 when absent; with -1 no branch labels rows or sends
     * anything.
     */
    private int mIndexFunction;
    private String deviceId;        //设备id
    /**
     * Read from share_uid, 0 when absent; used only together with deviceId in editPermission.
     */
    private int shareId;
    /**
     * Selected row: 0 tv_only_see, 1 manage_devices, 2 tv_function1.
     */
    private int mChosenPlace;   //设备 翻转 绑定 的选择 位置

    @Override
    protected int setContentById() {
        return R.layout.activity_use_permission;
    }

    /**
     * The result is true only for row 0. For example, picking manage_devices (1) returns false.
     * initData reads the same key to preselect the row next time.
     */
    private void closePageIntent(){
        Intent intent = new Intent();
        intent.putExtra("USE_PERMISSION_INDEX",0==mChosenPlace);
        // Only sets the result; each caller decides when to finish.
        setResult(RESULT_OK, intent);
    }

    /**
     * The row index itself is sent as the permission value. On success the mark moves and the page
     * closes right away, without closePageIntent being called.
     */
    private void editPermission(int permission){
        ApiClient.getInstance().setSharePermission(TAG, deviceId, shareId, permission, response ->
                ApiClient.getInstance().notifyResult(response, resultType -> {
                    if (resultType == Cfg.OperationResultType.SUCCESS){
                        selectedUsePermission(permission);
                        this.finish();
                    } else {
                        ToastUtils.getInstance().showOneToast(resultType.getMessage());
                    }
                }));
    }

    /**
     * Clears the right-hand drawable of the other rows and puts the check on the chosen one. Any
     * position other than 0 to 2 leaves every drawable as it was.
     */
    private void selectedUsePermission(int position){
        switch (position){
            case 0:
                viewUtils.setTextDraw(R.id.tv_only_see,0,0,R.drawable.equipment_icon_select,0);
                viewUtils.setTextDraw(R.id.manage_devices,0,0,0,0);
                viewUtils.setTextDraw(R.id.tv_function1,0,0,0,0);
                break;
            case 1:
                viewUtils.setTextDraw(R.id.tv_only_see,0,0,0,0);
                viewUtils.setTextDraw(R.id.manage_devices,0,0,R.drawable.equipment_icon_select,0);
                viewUtils.setTextDraw(R.id.tv_function1,0,0,0,0);
                break;
            case 2:
                viewUtils.setTextDraw(R.id.tv_only_see,0,0,0,0);
                viewUtils.setTextDraw(R.id.manage_devices,0,0,0,0);
                viewUtils.setTextDraw(R.id.tv_function1,0,0,R.drawable.equipment_icon_select,0);
                break;
        }
        // In mode 5 the chosen side is also pushed to DoorCurtainActivity, even before Save has
        // written it to the device.
        if(5 == mIndexFunction && (position == 0 || position == 1 || position == 2)){
            DoorCurtainActivity.setCurtainSide(position);
        }

    }

    /**
     * Used only by mode 5's Save, with key open_style. The row index is sent as a decimal string,
     * so the right-side row (2) is sent as "2".
     */
    private void setDeviceInfo(String deviceId, String key, int value) {
        showLoading();
        ApiClient.getInstance().setDeviceValue(TAG, deviceId, key, String.valueOf(value), response ->
                ApiClient.getInstance().notifyResult(response, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        selectedUsePermission(mChosenPlace);
                        toast(getResources().getString(R.string.global_update_success));
                    } else {
                        toast(resultType.getMessage());
                    }
                }));
    }

    /**
     * id comes from onClick as "0" or "3". Newer-protocol devices get it as an integer in a map,
     * for example "3" becomes 3; older ones get the string as a simple field.
     */
    private void setFlip(String id){
        showLoading();
        String json;
        if(camera.isNewPactVersion()){
            json = CommandBuilder.buildMap(new String[]{"video_direction"}, Integer.parseInt(id));
        } else {
            json = CommandBuilder.buildSimpleField("video_direction", id);
        }

        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), json,
                response -> {
                    hideLoading();
                    ApiClient.getInstance().notifyResult(response, resultType -> {
                        if (resultType == Cfg.OperationResultType.SUCCESS){
                            // The mark moves only after the device accepts the change; on failure
                            // the old mark stays and a toast shows the message.
                            selectedUsePermission(mChosenPlace);
                        } else{
                            ToastUtils.getInstance().showOneToast(resultType.getMessage());
                        }

                    });
                });
    }

    @Override
    protected void initData() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
        deviceId = getIntent().getStringExtra("intent_device_Id");
        shareId=getIntent().getIntExtra("share_uid",0);
        // This test reads mIndexFunction, which is only assigned in initView, so its outcome
        // depends on initView having run first. Mode 3 asks the device for the sub-device's
        // current motor_reverse.
        if(mIndexFunction==3){
            showLoading();
            String command = CommandBuilder.buildSubDeviceKeys(camera.getDeviceOrChildId(), new String[]{"motor_reverse"});
            ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), command, response -> {
                hideLoading();
                ApiClient.getInstance().notifyResult(response, resultType -> {
                    // The row defaults to 0 on failure or on any value other than "1".
                    mChosenPlace=0;
                    if(resultType == Cfg.OperationResultType.SUCCESS){
                        Map<String, Object> param = ResultUtils.getMapFromResult(response.getResultMap(), "data");
                        String power = ResultUtils.getStringFromResult(param, "motor_reverse");
                        if(power.equals("1")){
                            mChosenPlace=1;
                        }
                    }
                    selectedUsePermission(mChosenPlace);
                });
            });
        }

        // This runs straight away, before the mode-3 reply arrives, so in mode 3 the server value
        // later replaces this choice. An absent extra defaults to true, which selects row 0. Mode
        // 5 is skipped because initView already loaded the side from DoorCurtainActivity.
        boolean index = getIntent().getBooleanExtra("USE_PERMISSION_INDEX",true);
        if(mIndexFunction!=5) {
            mChosenPlace = (index ? 0 : 1);
            selectedUsePermission(mChosenPlace);
        }

    }

    @Override
    protected void initView() {
        CommonNavBar commonNavBar = viewUtils.getView(R.id.navBar);
        mIndexFunction = getIntent().getIntExtra("USE_FUNCTION_INDEX", -1);
        if (0 == mIndexFunction) {
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.family_use_permission));
            viewUtils.setText(R.id.tv_only_see, getString(R.string.family_only_see));
            viewUtils.setText(R.id.manage_devices, getString(R.string.family_manage_device));
            viewUtils.setVisible(R.id.tv_tips,true);
        } else if (1 == mIndexFunction) {
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.video_screen_turn));
            TextColorUtil.matcherAllSearchText(viewUtils.getView(R.id.tv_only_see), getColor(R.color.second_text_color),
                    null, getString(R.string.device_face_front), getString(R.string.device_face_front_ex));
            TextColorUtil.matcherAllSearchText(viewUtils.getView(R.id.manage_devices), getColor(R.color.second_text_color),
                    null, getString(R.string.device_face_down), getString(R.string.device_face_down_ex));
            viewUtils.setVisible(R.id.tv_tips,false);
        } else if (3 == mIndexFunction) {
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.curtain_slide_direction));
            viewUtils.setText(R.id.tv_only_see, getString(R.string.curtain_slide_forward));
            viewUtils.setText(R.id.manage_devices, getString(R.string.curtain_slide_backward));
            viewUtils.setVisible(R.id.tv_tips,false);
        }else if (4 == mIndexFunction) {
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back,0,getString(R.string.setting_device_func_video_encode));
            viewUtils.setText(R.id.tv_only_see, getString(R.string.video_h264));
            viewUtils.setText(R.id.manage_devices, getString(R.string.video_h265));
            viewUtils.setVisible(R.id.tv_tips,false);
        }else if (5 == mIndexFunction) {
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back,getString(R.string.global_save),getString(R.string.curtain_style));
            viewUtils.setText(R.id.tv_only_see, getString(R.string.curtain_style_both_side_curtain));
            viewUtils.setText(R.id.manage_devices, getString(R.string.curtain_style_to_left_side_curtain));
            viewUtils.setText(R.id.tv_function1, getString(R.string.curtain_style_to_right_side_curtain));
            viewUtils.setVisible(R.id.view_lines2,true);
            viewUtils.setVisible(R.id.tv_function1,true);
            viewUtils.setVisible(R.id.tv_tips,false);
            // The current curtain side comes from DoorCurtainActivity rather than from the intent.
            mChosenPlace = DoorCurtainActivity.getCurtainSide();
            selectedUsePermission(mChosenPlace);
        }
        // In mode 5, back finishes without setting a result, and an unsaved choice remains only in
        // DoorCurtainActivity. The right text (Save) acts only in mode 5.
        commonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                if(mIndexFunction!=5){
                    closePageIntent();
                }
                finish();
            }else if(navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT){
                if(mIndexFunction==5){
                    setDeviceInfo(camera.getCameraId(), "open_style",mChosenPlace);
                }
            }
        });
        viewUtils.setOnClickListener(R.id.tv_only_see, this);
        viewUtils.setOnClickListener(R.id.manage_devices, this);
        viewUtils.setOnClickListener(R.id.tv_function1, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePageIntent();
    }

    @Override
    public void onClick(View view) {
        // A tap on any other view leaves mChosenPlace unchanged.
        int id = view.getId();
        if (id == R.id.tv_only_see) {
            mChosenPlace = 0;
        } else if (id == R.id.manage_devices) {
            mChosenPlace = 1;
        } else if (id == R.id.tv_function1) {
            mChosenPlace = 2;
        }
        if(0==mIndexFunction){
            // Without a deviceId there is no share to update, so only the mark moves. Otherwise
            // the server update must succeed first.
            if(StringUtils.isEmpty(deviceId)){
                selectedUsePermission(mChosenPlace);
            }else {
                editPermission(mChosenPlace);
            }
        } else if (1 == mIndexFunction) {
            // tv_only_see sends "0"; any other row sends "3".
            setFlip(view.getId() == R.id.tv_only_see ? "0" : "3");
        } else if (3 == mIndexFunction) {
            setDeviceGatewayStatus("motor_reverse", mChosenPlace);
        }else if (4 == mIndexFunction){
            // The row index is sent as the video_encoding value: 0 for the first row, 1 for the
            // second.
            setDeviceStatus(null,"video_encoding", mChosenPlace);
        }else if (5 == mIndexFunction){
            // Mode 5 only marks the row here; the value is written when Save is pressed.
            selectedUsePermission(mChosenPlace);
        }
    }

    /**
     * 拦截返回键，回传选择结果后关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here: it sets the result, finishes, and returns
        // true so the default key handling does not also run. Repeated events fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closePageIntent();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends subdev_id set to the child device id plus keyStr mapped to data, addressed to the
     * parent camera's id.
     */
    public void setDeviceGatewayStatus(String keyStr, int data) {
        showLoading();
        String json = CommandBuilder.buildMap(new String[]{"subdev_id", keyStr}, camera.getChildDeviceId(), data);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), json,
                response -> ApiClient.getInstance().notifyResult(response, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        selectedUsePermission(mChosenPlace);
                    } else {
                        ToastUtils.getInstance().showOneToast(resultType.getMessage());
                    }

                }));
    }

    /**
     * The newer or older protocol is chosen as in setFlip, but the value is passed as an int in
     * both forms.
     */
    private void setDeviceStatus(View view, String key,int data) {
        showLoading();
        String json = "";
        if (camera.isNewPactVersion()) {
            json = CommandBuilder.buildMap(new String[]{key}, data);
        } else {
            json = CommandBuilder.buildSimpleField(key, data);
        }
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), json,
                response -> {
                    hideLoading();
                    ApiClient.getInstance().notifyResult(response, resultType -> {
                        if (resultType == Cfg.OperationResultType.SUCCESS) {
                            selectedUsePermission(mChosenPlace);
                        } else {
                            ToastUtils.getInstance().showOneToast(resultType.getMessage());
                        }
                    });
                });
    }
}
