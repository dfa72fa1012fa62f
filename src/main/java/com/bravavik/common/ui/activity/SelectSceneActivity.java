/*
 * Final step of adding or renaming a device: the user types a name or taps one of six suggested
 * names, then confirms. initData gathers ids from the intent and the device type from
 * DeviceTypeManager. If a device id is known, it also fetches the device details to choose the
 * picture. In bind mode the flow runs addDevice, then setTimezone (a snapshot request to read
 * pact_version, then setDeviceZone), then dealBindResult. dealBindResult broadcasts the result and
 * navigates 100 ms later. Error code "4201" instead opens an already-bound dialog that also ends
 * in dealBindResult, with bindSuccess false. In rename mode the new name is returned to the caller
 * as "intent_string".
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.AsyncTaskUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

import java.util.Map;

public class SelectSceneActivity extends BaseActivity {

    private final static String TAG = SelectSceneActivity.class.getSimpleName();
    /**
     * Intent boolean choosing between binding a new device and renaming an existing one; when
     * absent it defaults to false, which means rename.
     */
    public final static String TAG_IS_BIND = "IS_BIND";

    private String homeId;
    private boolean isBind;
    private String deviceUUID;
    private String gatewayId;
    private DeviceType deviceType;
    private String kFid;
    private String lightIdS;
    private String customKeyLists;  //自定义红外按键列表
    private String mac;
    private String extras;

    private ClearAbleEditText caetDeviceName;
    private ImageView ivDevicePic;
    /**
     * Suggested-name chips. The array index equals the selectPos value set in onClick, so
     * reordering one requires reordering the other.
     */
    int[] tvIds = {
            R.id.tv_housekeeping,
            R.id.tv_anti_theft,
            R.id.tv_watch_pets,
            R.id.tv_elderly_care,
            R.id.tv_watch_shop,
            R.id.tv_watch_baby
    };
    /**
     * Kept as a field so onStop can dismiss it while it is showing.
     */
    private IosChoicesDialog beenBindDialog;

    //已选位置
    private int selectPos = -1;

    /**
     * Broadcasts the bind result through BaseContext, then navigates after a 100 ms delay on the
     * main looper.
     */
    private void dealBindResult(NetEntity netEntity, boolean bindSuccess) {
        BaseContext.instance.sendBroadcast(netEntity);

        new Handler().postDelayed(() -> {
            // On success, the deviceUUID key in shared preferences is set to false.
            if (bindSuccess) {
                ProjectContext.sharedPreferUtils.putBoolean(deviceUUID, false);
            }

            // A successfully bound 4G ball device opens Send4GActivity when data.first_bind is 1,
            // without clearing other activities. Any other value clears the stack down to
            // HomeActivity. A failed bind of such a device falls through to the branches below.
            if (bindSuccess && DeviceType.is4gBallDevice(deviceType)) {
                Map<String, Object> map = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                int first_bind_interplay = ResultUtils.getIntFromResult(map, "first_bind");
                if (first_bind_interplay == 1) {
                    // 首次绑定跳转到通信设置界面
                    startActivity(new Intent(SelectSceneActivity.this, Send4GActivity.class));
                } else {
                    ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                }
            } else if (DeviceType.isGatewayChildDevice(deviceType)) {
                ActivityUtils.getInstanse().finishAllOtherActivity(SmartGatewayActivity.class, HomeActivity.class);
            } else {
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
            }
        }, 100);
    }

    /**
     * netEntity is the addDevice result, carried through unchanged to dealBindResult. The snapshot
     * and zone requests both use deviceUUID, so it must already hold the final device id.
     */
    private void setTimezone(NetEntity netEntity) {
        ApiClient.getInstance().getDeviceSnapshot(TAG,deviceUUID, new AsyncTaskUtils.OnNetReturnListener() {
            @Override
            public void onDateReturn(NetEntity entity) {
                ApiClient.getInstance().notifyResult(entity, new ApiClient.NetResultHandler() {
                    @Override
                    public void onNetResult(Cfg.OperationResultType type) {
                        // If the record request fails, the timezone is skipped and the bind
                        // result is still handled.
                        if (type == Cfg.OperationResultType.SUCCESS){
                            Map<String, Object> map = entity.getResultMap();
                            // pact_version is read from the top level of the snapshot result, not
                            // from its "data" map, and is passed to setDeviceZone with the phone's
                            // current timezone.
                            int pact_version = ResultUtils.getIntFromResult(map, "pact_version");
                            ApiClient.getInstance().setDeviceZone(TAG,deviceUUID, ClickUtils2.getTimezone(),pact_version, new AsyncTaskUtils.OnNetReturnListener() {
                                @Override
                                public void onDateReturn(NetEntity entity) {
                                    ApiClient.getInstance().notifyResult(entity, new ApiClient.NetResultHandler() {
                                        @Override
                                        public void onNetResult(Cfg.OperationResultType type) {
                                            DialogHelper.getInstance().dismissDialog();
                                            //无论时区有没有修改成功
                                            dealBindResult(netEntity, true);
                                        }
                                    });
                                }
                            });
                        } else {
                            DialogHelper.getInstance().dismissDialog();
                            dealBindResult(netEntity, true);
                        }
                    }
                });
            }

            
        });

    }


    private void showBeenBindDialog(NetEntity netEntity) {
        beenBindDialog = new IosChoicesDialog(SelectSceneActivity.this, null,
                getString(R.string.connect_hint_device_bound), null,
                getString(R.string.global_i_see), null, button -> {
            if (button == IosChoicesDialog.ChoiceButton.MIDDLE) {
                BaseContext.instance.sendBroadcast(netEntity);
                dealBindResult(netEntity, false);
            }
        });
        beenBindDialog.show();
    }

    /**
     * 选中推荐名称 改变 UI
     */
    private void updateRecommendNameUi() {
        // Restyles every chip on each call, so only the one at selectPos looks selected: white
        // text on the accent background. All others get dark text on the light background.
        for (int i = 0; i < tvIds.length; i++) {
            viewUtils.setTextColor(tvIds[i], getColor(selectPos == i ? R.color.color_ffffff : R.color.color_333333));
            viewUtils.setBackgroundRes(tvIds[i], selectPos == i ? R.drawable.shape_appcolor_stroke05_dddddd_radius4
                    : R.drawable.shape_f6f7f9_radius4);
            // The chosen suggestion replaces the name field's text, and the cursor moves to its
            // end.
            if (i == selectPos) {
                String text = viewUtils.getText(tvIds[i]).toString();
                caetDeviceName.setText(text);
                caetDeviceName.setSelection(text.length());
            }
        }
    }

    /**
     * 绑定设备
     */
    public void isBind(boolean isBind, String deviceName) {
        if (isBind) {
            DialogHelper.getInstance().showLoadingDialog(this);
            // Loading stays up until the final bind result. The device TAG is sent only for the
            // listed families; any other type sends "". The numeric argument is 2 for I9P, I9 and
            // I9M, 3 for C1, and 0 otherwise. Infrared children send "1" when a custom key list
            // exists and "0" when not; other types send "". mac and extras are sent only for BLE
            // locks.
            ApiClient.getInstance().addDevice(TAG, deviceUUID, gatewayId, deviceName, "",
                    DeviceType.isI9Series(deviceType) || DeviceType.isGatewayChildDevice(deviceType)
                            || DeviceType.isBleLockSeries(deviceType)
                            || DeviceType.LOCK == deviceType
                            || DeviceType.isInfraredChildDevice(deviceType)
                            || DeviceType.isLightGroup(deviceType)
                            || DeviceType.GCAC == deviceType ? deviceType.getDeviceTAG() : "",  // 判断I9系列 和单品网关
                    DeviceType.I9P == deviceType || DeviceType.I9 == deviceType || DeviceType.I9M == deviceType ? 2 :
                            DeviceType.C1 == deviceType ? 3 : 0,
                    "", kFid, homeId, DeviceType.isInfraredChildDevice(deviceType) ?
                            TextUtils.isEmpty(customKeyLists) ? "0" : "1" : "", customKeyLists, lightIdS,
                    DeviceType.isBleLockSeries(deviceType) ? mac : "",
                    DeviceType.isBleLockSeries(deviceType) ? extras : "",
                    entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                        if (type == Cfg.OperationResultType.SUCCESS) {
                            // An appliance of an IR blaster comes without an id: the server gives it one.
                            if (TextUtils.isEmpty(deviceUUID)) deviceUUID = ResultUtils.getStringFromResult(ResultUtils.getMapFromResult(entity.getResultMap(), "data"), "device_id");
                            // Timezone setup runs only after a successful bind. It is what later
                            // dismisses the loading dialog.
                            setTimezone(entity);
                        } else {
                            DialogHelper.getInstance().dismissDialog();
                            Map<String, Object> resultMap = entity.getResultMap();

                            String code = ResultUtils.getStringFromResult(resultMap, "code");

                            // Code "4201" in the result map shows the already-bound dialog. Any
                            // other failure only shows a toast and leaves the screen open.
                            if ("4201".equals(code)) {
                                showBeenBindDialog(entity);
                            } else {
                                toast(type.getMessage());
                            }

                        }
                    }));
        } else {
            // In rename mode, a success result puts the new name in "intent_string" and closes the
            // screen. FAIL shows a toast. Any other result type only dismisses the loading dialog.
            DialogHelper.getInstance().showLoadingDialog(this);
            ApiClient.getInstance().renameDevice(TAG, deviceUUID, deviceName, entity ->
                    ApiClient.getInstance().notifyResult(entity, type -> {
                        DialogHelper.getInstance().dismissDialog();
                        switch (type) {
                            case SUCCESS:
                                Intent intent = new Intent();
                                intent.putExtra("intent_string", deviceName);
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                            case FAIL:
                                toast(type.getMessage());
                                break;
                        }
                    }));
        }
    }


    @Override
    protected void initData() {
        homeId = SessionController.getInstance().getPreferenceString("default_home_id");
        isBind = getIntent().getBooleanExtra(SelectSceneActivity.TAG_IS_BIND, false);
        // In bind mode this id may be empty, for example for an infrared appliance; the server
        // then supplies it after addDevice succeeds.
        deviceUUID = getIntent().getStringExtra("intent_string");
        gatewayId = getIntent().getStringExtra("device_id");
        kFid = getIntent().getStringExtra("kfid");
        lightIdS = getIntent().getStringExtra("light_device_ids");
        customKeyLists = getIntent().getStringExtra("key_list");

        // The type comes from the DeviceTypeManager singleton, not from the intent, and it drives
        // every type check in isBind and dealBindResult.
        deviceType = DeviceTypeManager.getInstance().getDeviceType(); //设备类型
        // For other device types, mac and extras stay null; isBind sends "" for them anyway.
        if (DeviceType.isBleLockSeries(deviceType)) {
            mac = getIntent().getStringExtra("mac");
            extras = getIntent().getStringExtra("extras");
        }

        if (!TextUtils.isEmpty(deviceUUID)) {
            // The picture reflects the server-reported device_type, held in a local variable that
            // shadows the field. If device_type is empty or matches none of the families, the
            // picture stays as laid out. The checks run in order, and the first match wins.
            ApiClient.getInstance().getDeviceDetailByUser(TAG, deviceUUID, entity -> {
                ApiClient.getInstance().notifyResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> resultMap = entity.getResultMap();
                        Map<String, Object> data = ResultUtils.getMapFromResult(resultMap, "data");
                        String str = ResultUtils.getStringFromResult(data, "device_type");
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        DeviceType deviceType = DeviceType.getDeviceType(str);
                        if (DeviceType.isCameraDevice(deviceType)) {
                            ivDevicePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_pic_camera_ok));
                        } else if (DeviceType.isDoorbell(deviceType)) {
                            ivDevicePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_pic_doorbell_ok));
                        } else if (DeviceType.isRadarSensor(deviceType)) {
                            ivDevicePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_pic_radar_ok));
                        } else if (DeviceType.isGateway(deviceType)) {
                            ivDevicePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_pic_gateway_ok));
                        } else if (DeviceType.isLight(deviceType)) {
                            ivDevicePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_pic_lamp_ok));
                        } else if (DeviceType.isSwitchDevice(deviceType)) {
                            ivDevicePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_pic_switch_ok));
                        } else if (DeviceType.isSocketSeries(deviceType)) {
                            ivDevicePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_pic_socket_ok));
                        } else if (DeviceType.isGatewaySensor(deviceType)) {
                            ivDevicePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_pic_sensor_ok));
                        } else if (DeviceType.isDoorCurtainSeries(deviceType)) {
                            ivDevicePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_pic_curtains_ok));
                        }
                    }
                });
            });
        }
    }

    @Override
    protected void initView() {
        CommonNavBar cnbTitle = viewUtils.getView(R.id.CommonNavBar);
        // Only the back button is handled; it closes the screen without saving.
        cnbTitle.setWhiteIcon(R.drawable.select_btn_nav_back, 0, "");
        cnbTitle.setOnNavBarClick(btn -> {
            if (btn == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        ivDevicePic = viewUtils.getView(R.id.iv_device_pic);
        caetDeviceName = viewUtils.getView(R.id.et_device_name);

        // The six chips and the confirm button all route to onClick.
        for (int i : tvIds) {
            viewUtils.setOnClickListener(i, this);
        }
        viewUtils.setOnClickListener(R.id.WDevice_GLW, this);

        caetDeviceName.setIsShowClearIcon(false); // 是否显示后面清除按钮
        caetDeviceName.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void reportInputContent(String content) {
            }

            @Override
            public void wrongLengthTrigger(boolean wrong) {
                // Confirm is disabled while the edit text reports a name of the wrong length.
                viewUtils.setEnabled(R.id.WDevice_GLW, !wrong); // wrong:true 不可点击
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.WDevice_GLW) {
            // A null text is ignored. Otherwise the name is trimmed and checked against the
            // device-name format, and an invalid name returns without any request.
            if (caetDeviceName.getText() == null) return;
            String deviceName = caetDeviceName.getText().toString().trim();
            if (StringMatchUtils.isEditTextContentWrongFormat(
                    StringMatchUtils.EditType.DEVICE_NAME, deviceName)) {
                return;
            }
            isBind(isBind, deviceName);
        } else if (v.getId() == R.id.tv_housekeeping) {
            // Each chip sets selectPos to its index in tvIds, from 0 for housekeeping through 5
            // for baby.
            this.selectPos = 0;
            updateRecommendNameUi();
        } else if (v.getId() == R.id.tv_anti_theft) {
            this.selectPos = 1;
            updateRecommendNameUi();
        } else if (v.getId() == R.id.tv_watch_pets) {
            this.selectPos = 2;
            updateRecommendNameUi();
        } else if (v.getId() == R.id.tv_elderly_care) {
            this.selectPos = 3;
            updateRecommendNameUi();
        } else if (v.getId() == R.id.tv_watch_shop) {
            this.selectPos = 4;
            updateRecommendNameUi();
        } else if (v.getId() == R.id.tv_watch_baby) {
            this.selectPos = 5;
            updateRecommendNameUi();
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_selected_scene;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the already-bound dialog whenever the activity stops while it is showing,
        // before its button has been tapped.
        if (beenBindDialog != null && beenBindDialog.isShowing()) {
            beenBindDialog.dismiss();
        }
    }
}
