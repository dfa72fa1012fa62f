/*
 * Shows and controls a sub-device with one to three on/off channels, laid out by its child device
 * type (GK1, GK2 or GK3). initView and initData use camera and item, so they rely on
 * setContentViewAfter having read both from the launching intent first. On start the screen
 * registers for push messages, then asks the server for the channel names and the switch_1 to
 * switch_3 states. Toggling a NavView button sends an update, and the button and image are redrawn
 * only after the server reports success. Push reports for this sub-device go through the same
 * redraw path as the first status query.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SmartSwitchActivity extends BaseActivity implements NavView.OnNavCheckedListener {

    private static final String TAG = SmartSwitchActivity.class.getSimpleName();
    private NavView navView;
    private CommonNavBar navBar;
    private CameraDevice2 camera;
    private Map<String, Object> item;
    private IosEditDialog inputDialog;
    /**
     * Channel index picked by the last tap on a name label. Both the rename dialog's confirm and
     * setSubName's success callback read it, so it decides which label is renamed.
     */
    private int mIndexCondition;
    /**
     * Index i is channel i, the same index as NavView buttons 0..2 and as keys switch_1..switch_3.
     */
    int[] mImageResId = new int[]{R.id.iv_image1, R.id.iv_image2, R.id.iv_image3};
    /**
     * Name labels, indexed by the server's sub_id in getSubName and by mIndexCondition in
     * setSubName, so those indexes must be 0, 1 or 2.
     */
    int[] mResId = new int[]{R.id.tv_name_0, R.id.tv_name_1, R.id.tv_name_2};

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_switch;
    }

    private void notifyData(Map<String, Object> data) {
        notifyDeviceStatus(data);
    }

    /**
     * 刷新设备状态显示
     */
    private void notifyDeviceStatus(Map<String, Object> result) {
        // Each key is applied only when present and non-empty, so a partial report such as one
        // carrying only switch_2 updates just that channel. The value "1" means on, and any other
        // text shows off.
        String shouguang0 = ResultUtils.getStringFromResult(result, "switch_1");
        String shouguang1 = ResultUtils.getStringFromResult(result, "switch_2");
        String shouguang2 = ResultUtils.getStringFromResult(result, "switch_3");

        if (!TextUtils.isEmpty(shouguang0)) {
            navView.setBtnCheck(0, "1".equals(shouguang0));
            // GK1 has one channel whose label shows opened or closed text and uses the pic1
            // images. Other types keep the label as a name and use the pic2 images.
            if (DeviceType.GK1 == camera.getChildDeviceType()) { // gk1
                if ("1".equals(shouguang0)) {
                    viewUtils.setText(R.id.tv_name_0, getString(R.string.switch_opened));
                } else {
                    viewUtils.setText(R.id.tv_name_0, getString(R.string.switch_closed));
                }
                viewUtils.setImageResource(mImageResId[0], "1".equals(shouguang0) ? R.drawable.switch_pic1_on : R.drawable.switch_pic1_off);
            } else {
                viewUtils.setImageResource(mImageResId[0], "1".equals(shouguang0) ? R.drawable.switch_pic2_on : R.drawable.switch_pic2_off);
            }
        }

        if (!TextUtils.isEmpty(shouguang1)) {
            navView.setBtnCheck(1, "1".equals(shouguang1));
            viewUtils.setImageResource(mImageResId[1], "1".equals(shouguang1) ? R.drawable.switch_pic2_on : R.drawable.switch_pic2_off);
        }

        if (!TextUtils.isEmpty(shouguang2)) {
            navView.setBtnCheck(2, "1".equals(shouguang2));
            viewUtils.setImageResource(mImageResId[2], "1".equals(shouguang2) ? R.drawable.switch_pic2_on : R.drawable.switch_pic2_off);
        }
    }


    private void onNotifyMsg(String jsonStr) {
        LogAppUtils.logD(TAG, "msg: " + jsonStr);
        try {
            Map<String, Object> result = JsonUtils.jsonToMap(jsonStr);
            // Only DEVICE_REPORT messages whose data.subdev_id equals this device's id are
            // applied. Reports for other sub-devices are ignored.
            if ("DEVICE_REPORT".equals(result.get("type"))) {
                Map<String, Object> map = (Map<String, Object>) result.get("data");
                if (null != map && !map.isEmpty() && camera.getDeviceOrChildId().equals(map.get("subdev_id"))) {
                    notifyData(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备状态
     */
    public void getDeviceStatus() {
        // Asks for all three switch keys of the child device, and the reply's "data" map goes
        // through notifyDeviceStatus, the same path push reports use.
        String keys = CommandBuilder.buildSubDeviceKeys(camera.getChildDeviceId(),  new String[]{"switch_1", "switch_2", "switch_3"});
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), keys, entity -> {
            ApiClient.getInstance().checkResult(entity, operationResultType -> {
                // Runs on every outcome, so the loading indicator is cleared even when the query
                // fails.
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> result = entity.getResultMap();
                    if (null != result && !result.isEmpty()) {
                        Map<String, Object> map = (Map<String, Object>) result.get("data");
                        notifyDeviceStatus(map);
                    }
                }
            });
        });
    }

    /**
     * 获取子设备名称
     */
    public void getSubName(String id) {
        ApiClient.getInstance().getSubDeviceNames(TAG, id, entity -> {
            ApiClient.getInstance().checkResult(entity, operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> map = entity.getResultMap();
                    List<Map<String, Object>> data = ResultUtils.getListFromResult(map, "data");
                    // Each entry carries sub_id and sub_name, and the id picks the label to fill.
                    for (Map<String, Object> dataValue : data) {
                        int subId = ResultUtils.getIntFromResult(dataValue, "sub_id");
                        viewUtils.setText(mResId[subId], ResultUtils.getStringFromResult(dataValue, "sub_name"));
                    }
                } else {
                    toast(operationResultType.getMessage());
                }
            });
        });
    }

    /**
     * Held in one final field so that onDestroy removes the same object initData added. A fresh
     * method reference would be a different instance.
     */
    private final NotifyService.MessageListener notifyListener = this::onNotifyMsg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so push messages stop reaching this activity once it is destroyed.
        BaseContext.instance.removeNotifyListener(notifyListener);
    }

    @Override
    protected void initData() {
        // 添加Notify监听
        BaseContext.instance.addNotifyListener(notifyListener);

        // Names and states are requested side by side, and each callback calls hideLoading on its
        // own.
        getSubName(camera.getChildDeviceId());
        getDeviceStatus();

    }

    @Override
    protected void initView() {
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        viewUtils.getView(R.id.status_bar).getLayoutParams().height = statusBarHeight;

        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // Shared devices get an empty right icon instead of the settings selector.
        if(camera.getIsShare()){ //分享
            navBar.setWhiteIcon(R.drawable.pic_icon_back_n,"", ResultUtils.getStringFromResult(item, "device_name"));
        }else {
            navBar.setWhiteIcon(R.drawable.pic_icon_back_n, R.drawable.selector_setting_opera_white, ResultUtils.getStringFromResult(item, "device_name"));
        }
        navBar.setTitleColor(R.color.color_white);
        navBar.setBG(R.color.color_202a4e);
        navBar.setOnNavBarClick(b -> {
            if (b == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (b == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // The fast-click guard stops the settings screen from opening twice on a double
                // tap.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, DeviceSettingsActivity.class);
                intent.putExtra("intent_bean", camera);
                // Request code 100 is the one onActivityResult matches to take back the edited
                // device bean.
                startActivityForResult(intent, 100);
            }
        });

        // device_status "1" shows online and "2" shows sleep. Any other value, including a missing
        // one, shows offline.
        viewUtils.setText(R.id.tv_device_status, ("1".equals(item.get("device_status")) ? getString(R.string.global_online) : ("2".equals(item.get("device_status")) ? getString(R.string.global_sleep) : getString(R.string.global_offline))));

        // Only status "1" gets the online background, so a sleeping device shares the offline
        // color.
        viewUtils.setBackgroundRes(R.id.constraint_layout, ("1".equals(item.get("device_status")) ? R.color.gateway_bg : R.color.offline_bg_color));

        navView = (NavView) viewUtils.getView(R.id.device_info_ctrl_bar);
        navView.setOnCheckedChangeListener(this);

        // GK1 shows one channel, clears its label text and removes the edit icon. NavView button 3
        // is shown here, and onCheckedChanged uses it to open the timing screen. No label click
        // listeners are set in this branch, and the rename dialog is built only in the other one.
        if (DeviceType.GK1 == camera.getChildDeviceType()) { // gk1
            viewUtils.setVisible(R.id.line1, false);
            viewUtils.setVisible(R.id.line2, false);
            viewUtils.setVisible(R.id.ll_switch_0, true);
            viewUtils.setVisible(R.id.ll_switch_1, false);
            viewUtils.setVisible(R.id.ll_switch_2, false);
            viewUtils.setImageResource(R.id.iv_image1, R.drawable.switch_pic1_on);
            TextView text = (TextView) viewUtils.getView(R.id.tv_name_0);
            text.setText("");
            text.setCompoundDrawables(null,null,null,null);
            navView.setBtnVisible(1, false);
            navView.setBtnVisible(2, false);
            navView.setBtnVisible(3, true);
        } else { // gk2 gk3
            // One dialog serves all labels. Confirm sends the typed name for the channel in
            // mIndexCondition.
            inputDialog = new IosEditDialog(StringMatchUtils.EditType.NONE, this, getString(R.string.global_edit_name), null, null, getString(R.string.global_cancel), getString(R.string.global_confirm2), -1, -1, new IosEditDialog.EditDialogListener() {
                @Override
                public void onRightClicked(String str) {
                    setSubName(camera.getChildDeviceId(), String.valueOf(mIndexCondition), str);
                }

                @Override
                public void onLeftClicked(String str) {
                }

                @Override
                public void wrongLengthTrigger(boolean bl) {
                }
            });

            viewUtils.setVisible(R.id.ll_switch_0, true);
            viewUtils.setVisible(R.id.ll_switch_1, true);
            // Label taps go to onClick, which parses each view's tag as the channel index, so the
            // layout tags must be "0", "1" and "2".
            viewUtils.setOnClickListener(R.id.tv_name_0,this);
            viewUtils.setOnClickListener(R.id.tv_name_1,this);
            viewUtils.setOnClickListener(R.id.tv_name_2,this);
            viewUtils.setTextDraw(R.id.tv_name_0, 0, 0, R.drawable.soc_icon_edit_white, 0);
            // GK2 shows two channels and hides the third button. GK3 shows all three. Any other
            // non-GK1 type leaves ll_switch_2 and the line dividers as the layout sets them.
            if (DeviceType.GK2 == camera.getChildDeviceType()) { // gk2
                navView.setBtnVisible(2, false);
                viewUtils.setVisible(R.id.line1, true);
                viewUtils.setVisible(R.id.line2, false);
                viewUtils.setVisible(R.id.ll_switch_2, false);
            } else if (DeviceType.GK3 == camera.getChildDeviceType()) { // gk3
                viewUtils.setVisible(R.id.line1, true);
                viewUtils.setVisible(R.id.line2, true);
                viewUtils.setVisible(R.id.ll_switch_2, true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The settings screen's returned bean replaces camera, so every later request uses it.
            // The title becomes the device type's name.
            camera = (CameraDevice2) data.getSerializableExtra("intent_bean");
            if (null != camera ) {
                navBar.setTitle(camera.getChildDeviceType().getDeviceName());
            }
        }
    }

    @Override
    public void onCheckedChanged(int index, boolean isCheck) {
        // Only a status of exactly "0" blocks toggles. Sleep and other values fall through.
        if ("0".equals(item.get("device_status"))) {
            toast(getString(R.string.device_hint_offline));
            return;
        }
        // Taps within 1000 ms of the previous one are dropped.
        if (ClickUtils2.getInstance().isFastClick(1000)) {
            return;
        }

        // Buttons 0..2 map to switch_1..switch_3, sent as "1" or "0". Button 3 is not a switch.
        if (index == 0) {
            setDeviceStatus(index, "switch_1", isCheck ? "1" : "0");
        } else if (1 == index) {
            setDeviceStatus(index,"switch_2", isCheck ? "1" : "0");
        } else if (2 == index) {
            setDeviceStatus(index, "switch_3", isCheck ? "1" : "0");
        }

        // Button 3 opens the timing screen only for GK1.
        if (3 == index && DeviceType.GK1 == camera.getChildDeviceType()) {
            Intent intent = new Intent(this, TimingActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_name_0 || id == R.id.tv_name_1 || id == R.id.tv_name_2) {
            mIndexCondition = Integer.parseInt((String) v.getTag());
            inputDialog.dismiss();
            // Pre-fills the dialog with the label's current text, which may be a name loaded by
            // getSubName.
            inputDialog.setInputText(viewUtils.getText(mResId[mIndexCondition]).toString());
            inputDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.transparent);
        // Both extras are read here, before initView and initData dereference them.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        item = (Map<String, Object>) getIntent().getSerializableExtra("DEVICE_ITEM");
    }

    /**
     * 设置子设备状态
     */
    public void setDeviceStatus(int index, String key, String value) {
        showLoading();
        // The value is sent as an integer. For example, index 1 switched on gives subdev_id set to
        // the child id and switch_2 set to 1.
        String str = CommandBuilder.buildMap(new String[]{"subdev_id", key}, camera.getChildDeviceId(),  Integer.parseInt(value));

        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), str, entity -> {
            ApiClient.getInstance().checkResult(entity, operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    // UI changes only on success, so a failed update leaves the previous image and
                    // label.
                    navView.setBtnCheck(index, "1".equals(value));
                    // For GK1 the label and image of channel 0 are updated whatever the index.
                    if (DeviceType.GK1 == camera.getChildDeviceType()) { // gk1
                        if ("1".equals(value)) {
                            viewUtils.setText(R.id.tv_name_0, getString(R.string.switch_opened));
                        } else {
                            viewUtils.setText(R.id.tv_name_0, getString(R.string.switch_closed));
                        }
                        viewUtils.setImageResource(mImageResId[0], "1".equals(value) ? R.drawable.switch_pic1_on : R.drawable.switch_pic1_off);
                    } else {
                        viewUtils.setImageResource(mImageResId[index], "1".equals(value) ? R.drawable.switch_pic2_on : R.drawable.switch_pic2_off);
                    }
                } else {
                    ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
                }
            });
        });
    }

    /**
     * 设置子设备名称
     */
    public void setSubName(String id, String subId, String value) {
        showLoading();
        ApiClient.getInstance().renameSubDevice(TAG, id, subId, value, entity -> {
            ApiClient.getInstance().checkResult(entity, operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    // Uses mIndexCondition as it is when the reply arrives, not the subId
                    // argument.
                    viewUtils.setText(mResId[mIndexCondition], value);
                } else {
                    toast(operationResultType.getMessage());
                }
            });
        });
    }
}
