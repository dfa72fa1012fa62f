/*
 * Collects the Wi-Fi name and password that a device will be provisioned with, then sends them on
 * by device type. Gateway and G3 devices get a SET_WIFI command through ApiClient. Every other
 * type has its credentials saved in WifiPwdDao and is handed to a smart-connect, QR-code or
 * sound-wave screen. On start the name field is prefilled from the phone's current Wi-Fi, and a
 * saved password for that name is filled in too. Location permissions are requested with code 1,
 * and the result handler either opens the system Wi-Fi settings or repeats the prefill. For A806
 * devices a BleLinker is set up in onStart and closed on leaving.
 */
package com.bravavik.common.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.example.bluetoothlib.hiflying.v1.BleLinker;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.db.WifiPwdDao;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.dialog.WifiListDialog;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ThreadUtils;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.widget.CommonNavBar;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * WiFi set
 */
public class DeviceWifiSetActivity extends BaseActivity {

    /**
     * Used as the request tag for the updateDeviceData call in setWifi.
     */
    private static final String TAG = DeviceWifiSetActivity.class.getSimpleName();

    private Context  context;
    private EditText  etWifiName;
    private EditText  etWifiPwd;
    private TextView tv5gWarning;
    private TextView tvNextStep;
    private CheckBox cbShowPwd;
    private String deviceId;
    private DeviceType deviceType;
    private DialogHelper dialogUtils;
    /**
     * Holds passwords keyed by SSID: toSonicWaveSend writes them and updateWifiUi reads them back.
     */
    private WifiPwdDao dbwifi;
    /**
     * Only created in onStart for A806 devices and null for every other type, so each use checks
     * for null first.
     */
    private BleLinker bleLinker;
    private String ssidName;

    /**
     * Created on first need in onStart and reused afterwards, so repeated starts show the same
     * dialog instance.
     */
    private IosChoicesDialog gpsDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_device_wifiset;
    }

    @Override
    protected void initData() {

        deviceType = DeviceTypeManager.getInstance().getDeviceType();
        deviceId = getIntent().getStringExtra("intent_string");
        dbwifi = new WifiPwdDao(this);

        dialogUtils = DialogHelper.getInstance();

        cbShowPwd.setChecked(true);
    }

    @Override
    protected void initView() {

        context = this;
        // Keeps the soft keyboard open on entry, since the screen is mainly text input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back,"","");
        // Only the left-first nav button is handled; the keyboard is closed before finishing so it
        // does not linger over the previous screen.
        commonNavBar.setOnNavBarClick(item -> {
            if (item == CommonNavBar.NavBarButton.LEFT_FIRST) {
                SystemUtils.closeKeyboard(DeviceWifiSetActivity.this);
                finish();
            }
        });

        etWifiName = (EditText) viewUtils.getView(R.id.et_wifi_name);
        etWifiPwd = (EditText) viewUtils.getView(R.id.et_wifi_pwd);
        tv5gWarning = (TextView) viewUtils.getView(R.id.tv_5g_warning);
        tvNextStep = (TextView) viewUtils.getView(R.id.tv_next_step);
        cbShowPwd = (CheckBox) viewUtils.getView(R.id.chk_show_pwd);
        // The 2.4 GHz illustration uses its English variant only when the app language is English.
        viewUtils.setImageDrawable(R.id.iv_device_wifi_pic,
                ContextCompat.getDrawable(this, LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? R.drawable.wifi_pic_24g_eng : R.drawable.wifi_pic_24g));
        viewUtils.setOnClickListener(R.id.iv_wifi_pwd_clear, this);
        viewUtils.setOnClickListener(R.id.tv_help, this);
        viewUtils.setOnClickListener(R.id.iv_wifi_list, this);
        viewUtils.setOnClickListener(R.id.tv_wifi_list, this);
        tvNextStep.setOnClickListener(this);
        // Checked shows the password as plain text and unchecked masks it; the cursor is then put
        // back at the end of the text.
        cbShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            etWifiPwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            etWifiPwd.setSelection(etWifiPwd.length());
        });

        etWifiName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text is ignored; otherwise a cursor left at position 0, as after setText,
                // is moved to the end so typing appends.
                if (s == null || s.length() == 0) return;
                int position = etWifiName.getSelectionStart();
                if (position == 0) {
                    etWifiName.setSelection(s.length());
                }
            }
        });

        etWifiPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher already runs on the UI thread, so runOnUiThread runs checkLength at
                // once, toggling the clear icon on each edit.
                runOnUiThread(() -> checkLength(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s == null || s.length() == 0) return;
                int position = etWifiPwd.getSelectionStart();
                if (position == 0) {
                    etWifiPwd.setSelection(s.length());
                }
            }

            private void checkLength(CharSequence s) {

                checkPwdLength(s.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_help) {

            Intent intent = new Intent(context, BrowserActivity.class);
            // The help page URL has its host swapped by ApiClient before it is passed to
            // BrowserActivity, with IS_SCREAM set to false.
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().configHelpHtmlUrl));
            intent.putExtra("IS_SCREAM", false);
            startActivity(intent);

        } else if (v.getId() == R.id.iv_wifi_list || v.getId() == R.id.tv_wifi_list) {

            // The request code 1 used here is the one onRequestPermissionsResult handles.
            if (isPermissionGranted(1, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {

                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.tv_next_step) {

            // Sums the GBK byte counts of the trimmed name and the password, plus the lengths of
            // the app id constant and the user id. For example, name "Home" (4) and password
            // "12345678" (8) add 12 to those two lengths.
            long discoveryPwdLen = 0;
            try {
                byte[] bytes = etWifiPwd.getText().toString().getBytes("GBK");
                discoveryPwdLen = AppConstants.RELEASE_SOUND_APP_ID.length();
                discoveryPwdLen += SessionController.getInstance().getUserId().length();
                if (StringMatchUtils.isContainChinese(etWifiName.getText().toString())) {
                    // A name containing Chinese counts twice its GBK bytes, so "家" (2 bytes) adds
                    // 4.
                    discoveryPwdLen += etWifiName.getText().toString().trim().getBytes("GBK").length * 2;
                } else {
                    discoveryPwdLen += etWifiName.getText().toString().trim().getBytes("GBK").length;
                }
                discoveryPwdLen += bytes.length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The name is checked only after the length sum has been computed; an empty name stops
            // here before any sending.
            if (StringUtils.isEmptyText(etWifiName.getText())) {
                toast(R.string.wifi_hint_name_not_null);
                return;
            }

            // The sum must stay below 68, so 67 passes and 68 is rejected. SmartConfig, BLE ESP
            // radar and QR-code types skip this limit.
            int WIFI_PASSWD_MAX_LEN = 68;
            if (!DeviceType.isSmartConfig(deviceType) && !DeviceType.isBindBleEspRadarSeries(deviceType) && !DeviceType.isQrCode(deviceType)) {
                if (discoveryPwdLen >= WIFI_PASSWD_MAX_LEN) {
                    toast(R.string.wifi_hint_name_password_too_long);
                    return;
                }
            }

            // An A806 with Bluetooth turned off stops here; if bleLinker is null, this check is
            // passed.
            if (DeviceType.A806 == deviceType) {
                if (bleLinker != null && !bleLinker.isEnabled()) {
                    toast(getResources().getString(R.string.blelinker_bluetooth_disabled));
                    return;
                }
            }
            // Gateway and G3 devices are configured through the server using trimmed values; all
            // other types go through local provisioning in toSonicWaveSend.
            if (DeviceType.isGateway(deviceType) || DeviceType.isG3Series(deviceType)) {

                setWifi(etWifiName.getText().toString().trim(), etWifiPwd.getText().toString().trim());

            } else {

                toSonicWaveSend();
            }
        } else if (v.getId() == R.id.iv_wifi_pwd_clear) {

            // Clears the password and hides its own button; checkPwdLength would also hide it
            // through the watcher.
            etWifiPwd.setText("");
            viewUtils.setVisible(R.id.iv_wifi_pwd_clear, false);
        }
    }

    /**
     * The clear button is visible only while the password is non-empty.
     */
    private void checkPwdLength(String s) {

        viewUtils.setVisible(R.id.iv_wifi_pwd_clear, !"".equals(s));
    }

    private void checkWifiName(String wifiName) {
    }

    private void initTipsDialog() {

        DialogHelper.getInstance().showTwoButtonDialog(this, getResources().getString(R.string.wifi_hint_5G_no_connect),
            getResources().getString(R.string.wifi_hint_5G_no_connect_tip),
            getResources().getString(R.string.global_cancel), getResources().getString(R.string.wifi_reselect_network), button -> {
                if (button == DialogHelper.DialogButton.RIGHT) {
                    if (isPermissionGranted(1, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                }
            });
    }

    /**
     * Shows loading, sends a SET_WIFI action with wifi_name and wifi_pwd, and hides loading in the
     * result callback. Success toasts the message, returns RESULT_OK and finishes; any other
     * result only toasts.
     */
    private void setWifi(String ssidName, String pwd) {

        showLoading();

        ApiClient.getInstance().updateDeviceData(TAG, deviceId,
                CommandBuilder.buildActionFields("SET_WIFI", new String[]{"wifi_name", "wifi_pwd"}, ssidName, pwd),
                response -> ApiClient.getInstance().notifyResult(response, result -> {
            hideLoading();
            if (result == Cfg.OperationResultType.SUCCESS) {

                toast(result.getMessage());
                setResult(RESULT_OK);
                finish();

            } else {

                toast(result.getMessage());
            }
        }));
    }

    private void showWifiDialog() {

        WifiListDialog wifiListDialog = new WifiListDialog(this, deviceType);
        wifiListDialog.show();
        wifiListDialog.refreshWifiList();
        wifiListDialog.setItemClickCallback(item -> updateWifiUi(item.SSID));
    }

    /**
     * First stores the credentials, then starts the screen that delivers them to the device,
     * chosen by device type.
     */
    private void toSonicWaveSend() {

        List allWifiPwds = dbwifi.getAllWifiPwds();

        boolean isFind = false;
        if (allWifiPwds != null) {
            // Matches the untrimmed name against each row's "ssidName" entry, stopping at the
            // first hit; a null list counts as no match.
            for (int result = 0; result < allWifiPwds.size(); result++) {
                Map map = (Map) allWifiPwds.get(result);
                if (etWifiName.getText().toString().equals(map.get("ssidName"))) {
                    isFind = true;
                    break;
                }
            }
        }

        // An existing SSID gets its password updated and a new one gets a row, so one SSID is not
        // saved twice by this method.
        if (isFind) {
            dbwifi.updateWifiPwd(etWifiPwd.getText().toString(), etWifiName.getText().toString());
        } else {
            dbwifi.saveWifiPwd(etWifiName.getText().toString(), etWifiPwd.getText().toString());
        }
        // The reference stays set after close, so onStart does not create a new linker while this
        // activity lives.
        if (bleLinker != null) {
            bleLinker.close();
        }
        if (DeviceType.isSmartConfig(deviceType)) {
            // For SmartConfig, provisioning is blocked when the current network is known not to
            // be 2.4 GHz; then a toast says 5 GHz is not supported and nothing starts. The
            // credentials have already been saved at this point either way.
            WifiInfo currentWifi = SystemUtils.getCurrentWIFIInfo(BaseContext.instance);
            if (currentWifi != null && !ThreadUtils.is24GHz(currentWifi.getFrequency())) {
                toast(getString(R.string.connect_device_hint_wifi_no_5g));
                return;
            }
            Intent smartConnect = new Intent(DeviceWifiSetActivity.this, DeviceSmartConnectActivity.class);
            smartConnect.putExtra("wifi_name", etWifiName.getText().toString().trim());
            smartConnect.putExtra("wifi_pwd", etWifiPwd.getText().toString().trim());
            // A806 uses BLE binding and other SmartConfig types use normal binding; the next
            // screen reads this through bind_type.
            if (DeviceType.A806 == deviceType) {
                smartConnect.putExtra("bind_type", "ble_bind");
            } else {
                smartConnect.putExtra("bind_type", "normal_bind");
            }
            startActivity(smartConnect);

        } else if (DeviceType.isBindBleEspRadarSeries(deviceType)) {

            // The Bluetooth device comes from the intent that opened this screen and is passed on
            // unchanged.
            BluetoothDevice device = getIntent().getParcelableExtra("Bluetooth_device");
            Intent smartConnect = new Intent(DeviceWifiSetActivity.this, DeviceSmartConnectActivity.class);
            smartConnect.putExtra("wifi_name", etWifiName.getText().toString().trim());
            smartConnect.putExtra("wifi_pwd", etWifiPwd.getText().toString().trim());
            smartConnect.putExtra("Bluetooth_device", device);
            smartConnect.putExtra("bind_type", "ble_bind_esp");
            startActivity(smartConnect);

        } else if (DeviceType.isQrCode(deviceType)) {

            // The QR-code and sound-wave screens get the untrimmed text under the keys defined by
            // DeviceSonicWaveSendActivity, while the smart-connect branches pass trimmed values.
            Intent qrIntent = new Intent(DeviceWifiSetActivity.this, DeviceWifiQrCodeActivity.class);
            qrIntent.putExtra(DeviceSonicWaveSendActivity.KEY_SSID, etWifiName.getText().toString());
            qrIntent.putExtra(DeviceSonicWaveSendActivity.KEY_SSID_PWD, etWifiPwd.getText().toString());
            startActivity(qrIntent);
        } else {

            Intent sonicWaveIntent = new Intent(DeviceWifiSetActivity.this, DeviceSonicWaveSendActivity.class);
            sonicWaveIntent.putExtra(DeviceSonicWaveSendActivity.KEY_SSID, etWifiName.getText().toString());
            sonicWaveIntent.putExtra(DeviceSonicWaveSendActivity.KEY_SSID_PWD, etWifiPwd.getText().toString());
            startActivity(sonicWaveIntent);
        }
    }

    /**
     * Fills the name only when one is given, then fills the password saved for it, if there is
     * one.
     */
    private void updateWifiUi(String wifiName) {

        if (!StringUtils.isEmpty(wifiName)) {
            etWifiName.setText(wifiName);
        }

        // The lookup runs even for an empty name; a field is left as it is when the lookup returns
        // nothing.
        String wifiPwd = dbwifi.getWifiPwd(wifiName);
        if (!StringUtils.isEmpty(wifiPwd)) {
            etWifiPwd.setText(wifiPwd);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Releases the linker when the screen is destroyed, whichever path led here.
        if (bleLinker != null) {
            bleLinker.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 1, the one used for the Wi-Fi and location permissions, is handled here.
        if (requestCode == 1) {

            boolean allGranted = true;
            // A single denied permission is enough to show the location permission dialog instead
            // of continuing.
            for (int result : grantResults) {

                if (result == PackageManager.PERMISSION_DENIED) {

                    allGranted = false;
                    break;
                }
            }

            if (!allGranted) {

                showPermissionRequestDialog(getString(R.string.hint_permission_location));

            } else {

                // SmartConfig types open the system Wi-Fi settings; other types prefill from the
                // network the phone is on.
                if (DeviceType.isSmartConfig(deviceType)) {

                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);

                } else {

                    WifiInfo wifiInfo = SystemUtils.getCurrentWIFIInfo(BaseContext.instance);
                    if (wifiInfo != null) {

                        // strip the surrounding quotes of the SSID
                        String wifiName = wifiInfo.getSSID();
                        // Only a quoted SSID is a network name; the unquoted placeholder gives "".
                        wifiName = wifiName != null && wifiName.length() >= 2 && wifiName.startsWith("\"") && wifiName.endsWith("\"") ? wifiName.substring(1, wifiName.length() - 1) : "";
                        updateWifiUi(wifiName);
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {

        super.onStart();

        // The A806 linker is created only once; an unsupported device gets a dialog whose confirm
        // finishes the screen, and Bluetooth being off only shows a toast.
        if (deviceType == DeviceType.A806) {
            if (bleLinker == null) {
                bleLinker = BleLinker.getInstance(this);
                if (!bleLinker.isSupported()) {

                    dialogUtils.showMiddleButtonDialog(this, null, getResources().getString(R.string.blelinker_ble_not_supported),
                        getResources().getString(R.string.global_confirm2), button -> {
                            dialogUtils.dismissDialog();
                            finish();
                        });
                } else {

                    if (!bleLinker.isEnabled()) {
                        toast(getResources().getString(R.string.blelinker_bluetooth_disabled));
                    }
                }
            }
        }

        // With GPS off, the prompt is shown and no prefill happens; with GPS on, the current Wi-Fi
        // fills the fields.
        if (!SystemUtils.isGpsOpen(this)) {
            if (gpsDialog == null) {
                gpsDialog = new IosChoicesDialog(this, null, getString(R.string.hint_no_gps),
                    null, getString(R.string.global_confirm), null, null);
            }
            gpsDialog.show();
        } else {

            WifiInfo wifiInfo = SystemUtils.getCurrentWIFIInfo(BaseContext.instance);
            if (wifiInfo != null) {

                // strip the surrounding quotes of the SSID
                String wifiName = wifiInfo.getSSID();
                // A quoted SSID such as "\"HomeNet\"" becomes HomeNet; a value without both
                // quotes, or shorter than 2 characters, becomes "".
                wifiName = wifiName != null && wifiName.length() >= 2 && wifiName.startsWith("\"") && wifiName.endsWith("\"") ? wifiName.substring(1, wifiName.length() - 1) : "";
                updateWifiUi(wifiName);
            }
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Dismisses the GPS prompt while the screen is hidden; onStart shows it again if GPS is
        // still off.
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
    }
}
