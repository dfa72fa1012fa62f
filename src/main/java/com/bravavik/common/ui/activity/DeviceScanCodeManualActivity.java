/*
 * Lets the user type a device serial number by hand, checks it, asks the server for the device's
 * type and sends the user to a setup page chosen by that type. Each keystroke enables or disables
 * the next button through a watcher callback. A click on next strips spaces and checks the text,
 * then calls queryDeviceTypeById, which saves the id in inputStr and the parsed type in deviceType
 * for the later steps to read. Each request chain shows the loading indicator once, and each
 * ending branch hides it again.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.BankCardTextWatcher;
import com.bravavik.common.widget.CommonNavBar;

import java.util.Map;

public class DeviceScanCodeManualActivity extends BaseActivity {

    /**
     * Passed as the tag of every ApiClient request made here.
     */
    private static final String TAG = DeviceScanCodeManualActivity.class.getSimpleName();
    private TextView tvNextStep;
    private ImageView ivClear;
    private EditText etDeviceId;
    /**
     * Set in onClick just before the lookup starts, and read by the asynchronous callbacks that
     * follow.
     */
    private String inputStr;
    /**
     * Set only when the type lookup succeeds, so goAddDevicePage, goDeviceBindH5 and
     * getGatewayBindStatus must run after it.
     */
    private DeviceType deviceType;


    @Override
    protected int setContentById() {
        return R.layout.activity_device_scan_code_manual;
    }

    @Override
    protected void initView() {
        CommonNavBar commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.nav_icon_b_scan_n, "");
        commonNavBar.setOnNavBarClick(navBarButton -> {
            // Both the left and right nav buttons just close this screen.
            if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST || navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        etDeviceId = viewUtils.getView(R.id.et_serial_number);
        tvNextStep = viewUtils.getView(R.id.tv_manual_next);
        ivClear = viewUtils.getView(R.id.iv_serial_clear);
        tvNextStep.setOnClickListener(this);
        ivClear.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        viewUtils.setImageDrawable(R.id.iv_manual_pic, ContextCompat.getDrawable(this,
                LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH
                        ? R.drawable.scan_pic_en : R.drawable.scan_pic_uuid));
        BankCardTextWatcher bankCardTextWatcher = new BankCardTextWatcher(this, etDeviceId, text -> {
            if (text.length() > 0) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
            // Next is enabled only at 19 or more characters of the shown text, which may include
            // spaces. For example, 18 characters keeps it disabled and typing a 19th enables it.
            if (text.length() < 19) {
                tvNextStep.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_30appcolor_10radius_bg));
                tvNextStep.setEnabled(false);
            } else {
                // The enabled background is swapped in only on the change from disabled, so it is
                // not reset on every keystroke past 19.
                if (!tvNextStep.isEnabled()) {
                    tvNextStep.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_appcolor_10radius_bg));
                }
                tvNextStep.setEnabled(true);
            }
        });
        etDeviceId.addTextChangedListener(bankCardTextWatcher);
        // The watcher runs only when the text changes, so the button has to start out disabled
        // here.
        tvNextStep.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_manual_next) {
            String s = etDeviceId.getText().toString().trim();
            // Removes the inner spaces as well, so the pattern check, which allows only ASCII
            // letters and digits, sees just the serial itself.
            s = s.replaceAll(" ", "");
            inputStr = s;
            if (StringMatchUtils.isMatchTargetPattern(s, "^[0-9A-Za-z]+$")) {
                queryDeviceTypeById();
            } else {
                toast(getString(R.string.connect_device_hint_enter_correct_id));
            }
        } else if (id == R.id.iv_serial_clear) {
            etDeviceId.setText("");
        }
    }

    /**
     * 通过序列号查询设备类型详细信息
     */
    private void queryDeviceTypeById() {
        showLoading();
        // The loading indicator stays up across the chained requests, and each path that ends the
        // flow hides it.
        ApiClient.getInstance().getDeviceDetailByUser(TAG, inputStr, entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                if (result == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> resultMap = entity.getResultMap();
                    Map<String, Object> data = ResultUtils.getMapFromResult(resultMap, "data");
                    String deviceTypeStr = ResultUtils.getStringFromResult(data, "device_type");

                    // A successful reply with no device_type is handled like an unknown serial.
                    if (TextUtils.isEmpty(deviceTypeStr)) {
                        hideLoading();
                        toast(getString(R.string.connect_device_hint_enter_correct_id));
                        return;
                    }
                    deviceType = DeviceType.getDeviceType(deviceTypeStr);
                    // Scan-only, gateway, I9P and G3 types go to the direct-add flow. Every other
                    // type fetches a guide page URL instead.
                    if (DeviceType.isOnlyScanCodeAdd(deviceType) || DeviceType.isGateway(deviceType)
                            || DeviceType.isI9PSeries(deviceType) || DeviceType.isG3Series(deviceType)) {
                        goAddDevicePage();
                    } else {
                        goDeviceBindH5(deviceTypeStr);
                    }
                } else {
                    hideLoading();
                    toast(result.getMessage());
                }
            });
        });
    }

    /**
     * 直接绑定的设备
     */
    private void goAddDevicePage() {
        // I9P and gateway devices need a second detail query for their bind state. The scan-only
        // and G3 types that reach the else branch go straight to scene selection.
        if (DeviceType.isI9PSeries(deviceType) || DeviceType.isGateway(deviceType)) {
            getGatewayBindStatus(inputStr);
        } else {
            hideLoading();
            DeviceTypeManager.getInstance().setDeviceType(deviceType);

            Intent intent = new Intent(DeviceScanCodeManualActivity.this, SelectSceneActivity.class);
            intent.putExtra("intent_string", inputStr);
            intent.putExtra("IS_BIND", true);
            startActivity(intent);
            // Closes this screen so that going back does not return to the manual entry.
            finish();
        }
    }

    /**
     * 根据设备类型获取H5地址
     *
     * @param sDeviceType 设备类型
     */
    private void goDeviceBindH5(String sDeviceType) {
        ApiClient.getInstance().getDeviceByType(TAG, sDeviceType, entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                hideLoading();
                if (result == Cfg.OperationResultType.SUCCESS) {
                    // The guide_pic value under data becomes the URL loaded in BrowserActivity. If
                    // it is empty, the serial is reported as invalid.
                    String url = ResultUtils.getStringFromResult(ResultUtils.getMapFromResult(entity.getResultMap(), "data"), "guide_pic");
                    if (TextUtils.isEmpty(url)) {
                        toast(getString(R.string.connect_device_hint_enter_correct_id));
                        return;
                    }
                    DeviceTypeManager.getInstance().setDeviceType(deviceType);
                    Intent intent = new Intent(DeviceScanCodeManualActivity.this, BrowserActivity.class);
                    intent.putExtra("intent_string", url);
                    // This screen is not finished here, so going back from the browser returns to
                    // it.
                    startActivity(intent);
                } else {
                    toast(result.getMessage());
                }
            });
        });
    }

    /**
     * 查询网关设备状态获取是否被绑定
     */
    public void getGatewayBindStatus(String deviceId) {
        // Asks for the same detail endpoint again with the same id, but this time only is_bind is
        // read.
        ApiClient.getInstance().getDeviceDetailByUser(TAG, deviceId, entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                hideLoading();
                if (result == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> resultMap = entity.getResultMap();
                    // Only the string "0" lets the flow continue. Any other value, or a missing
                    // field, shows the already-bound message.
                    if ("0".equals(ResultUtils.getStringFromResult(ResultUtils.getMapFromResult(resultMap, "data"), "is_bind"))) {
                        // A gateway goes to scene selection as in the direct-add path. Any other
                        // type reaching here, I9P, goes to network setup with its device tag and
                        // without finishing this screen.
                        if (DeviceType.isGateway(deviceType)) {
                            DeviceTypeManager.getInstance().setDeviceType(deviceType);

                            Intent intent = new Intent(DeviceScanCodeManualActivity.this, SelectSceneActivity.class);
                            intent.putExtra("intent_string", deviceId);
                            intent.putExtra("IS_BIND", true);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(DeviceScanCodeManualActivity.this, DeviceNetCfgActivity.class);
                            intent.putExtra("intent_string", deviceId);
                            intent.putExtra("device_type_str", deviceType.getDeviceTAG());
                            startActivity(intent);
                        }
                    } else {
                        toast(getString(R.string.connect_bind_fail_bound));
                    }
                } else {
                    toast(result.getMessage());
                }
            });
        });
    }
}
