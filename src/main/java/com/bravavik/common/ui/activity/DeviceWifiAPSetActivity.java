/*
 * Runs a two-step Wi-Fi setup for a device that is provisioned over its own hotspot. Step 1
 * collects the home network SSID and password, prefilled from the phone's current connection and
 * the local saved-password table, and checks a combined byte-length limit. Step 2 asks the user to
 * confirm and to join the device hotspot, whose name must start with wja_, through the system
 * Wi-Fi settings; it then stores the credentials and opens DeviceSmartConnectActivity with them.
 * currentPage decides which panel is shown, what back does and how updateWifiNameUi renders.
 * ApConnector is initialised at start, and provisioning events arrive over EventBus.
 */
package com.bravavik.common.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.espressif.provisioning.DeviceConnectionEvent;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.db.WifiPwdDao;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.galsania.sdlib.ap.ApConnector;
import com.galsania.sdlib.qr.net.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AP设备WIFI设置页
 */
public class DeviceWifiAPSetActivity extends BaseActivity implements ApConnector.ApInitCallback {
    private static final String TAG = DeviceWifiAPSetActivity.class.getSimpleName();

    /**
     * Request code shared by all three permission requests; onRequestPermissionsResult handles
     * only this code.
     */
    private static final int REQUEST_PERMISSION = 1;
    /**
     * Request code for the system Wi-Fi settings screen, handled in onActivityResult.
     */
    private static final int WIFI_SETTINGS_ACTIVITY_REQUEST = 0x1112;
    private EditText etWiFiName, etWiFiPwd;
    private CheckBox cbShowPwd;
    private WifiPwdDao dbwifi;
    private int currentPage = 1;//当前页码,第1步页码为1，第2步页码为2
    private IosChoicesDialog gpsDialog;
    private DeviceType deviceType;
    /**
     * Confirmation checkbox state on step 2; tvNextStep2 is enabled only while it is true, and
     * goBackToPage1 resets it.
     */
    private boolean confirmOperation = false;
    private TextView tv5gWarning;
    private TextView tvNextStep1;
    private TextView tvNextStep2;
    /**
     * Name of the network the phone is on, without quotes, or empty when unknown; refreshed by
     * updateWifiNameUi.
     */
    private String ssidName;
    private TextView tvConnectWifiName;
    private Context context;
    private IosChoicesDialog connectApTipDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_device_wifi_ap;
    }

    @Override
    protected void initData() {
        dbwifi = new WifiPwdDao(this);
        deviceType = DeviceTypeManager.getInstance().getDeviceType();
        // Relies on cbShowPwd being bound in initView; checking it fires the listener set there,
        // so the password starts out visible.
        cbShowPwd.setChecked(true);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // With no configured IOT base URL the connector gets the auth token alone, otherwise the
        // URL as well; the outcome comes back through onApInitSucc or onApInitFail.
        if (TextUtils.isEmpty(AppConstants.IOT_BASE_URL)) {
            ApConnector.getInstance().initAp(SessionController.getInstance().getPreferenceString("auth_token"), this);
        } else {
            ApConnector.getInstance().initDevice(AppConstants.IOT_BASE_URL, SessionController.getInstance().getPreferenceString("auth_token"), this);
        }
        // currentPage is still 1 here, so this prefills the SSID and any saved password.
        updateWifiNameUi();
    }

    @Override
    protected void initView() {
        context = this;
        // Keeps the soft keyboard shown when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        navBar.setBG(R.color.color_ffffff);
        navBar.setOnNavBarClick(buttonID -> {
            if (buttonID == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // Back on step 2 returns to step 1 instead of closing, as onBackPressed does.
                if (currentPage == 2) {//返回上一步
                    goBackToPage1();
                } else {
                    SystemUtils.closeKeyboard(this);
                    finish();
                }
            }
        });
        etWiFiName = viewUtils.getView(R.id.et_wifi_name);
        etWiFiPwd = viewUtils.getView(R.id.et_wifi_pwd);
        tv5gWarning = viewUtils.getView(R.id.tv_5g_warning);
        cbShowPwd = viewUtils.getView(R.id.chk_show_pwd);
        tvNextStep1 = viewUtils.getView(R.id.tv_next_step1);
        tvNextStep2 = viewUtils.getView(R.id.tv_next_step2);
        tvConnectWifiName = viewUtils.getView(R.id.tv_device_connect_tip);
        //显示隐藏密码
        cbShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            etWiFiPwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            etWiFiPwd.setSelection(etWiFiPwd.length());//光标移动到最后
        });
        viewUtils.setOnClickListener(R.id.iv_wifi_list, this);
        viewUtils.setOnClickListener(R.id.tv_ap_wifi_list, this);
        viewUtils.setOnClickListener(R.id.iv_wifi_pwd_clear, this);
        viewUtils.setOnClickListener(R.id.tv_help, this);
        tvNextStep1.setOnClickListener(this);
        viewUtils.setOnClickListener(R.id.ll_confirm_operation, this);
        tvNextStep2.setOnClickListener(this);
        // Step 2's button stays disabled until the confirmation checkbox is ticked.
        tvNextStep2.setEnabled(false);
        // SSID输入框输入限制
        etWiFiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != s && s.length() != 0 && etWiFiName.getSelectionStart() == 0) {//开始编辑光标始终保持在最后
                    etWiFiName.setSelection(s.length());
                }
            }
        });
        etWiFiPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // runOnUiThread runs the check at once when already on the UI thread; the clear
                // button tracks whether the password is empty.
                runOnUiThread(() -> checkPwdLength(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() != 0) {//开始编辑光标始终保持在最后
                    if (etWiFiPwd.getSelectionStart() == 0) {
                        etWiFiPwd.setSelection(s.length());
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the system Wi-Fi settings, the connected SSID is re-read so the step 2
        // hint matches the network just joined.
        if (requestCode == WIFI_SETTINGS_ACTIVITY_REQUEST) {
            updateWifiNameUi();
            if (!TextUtils.isEmpty(ssidName) && ssidName.startsWith("wja_")) {
                LogUtils.log(TAG, "wifi connect success");
            }
        }
    }

    @Override
    public void onApInitSucc(String userId) {

    }

    @Override
    public void onApInitFail(int code, String msg) {
        // A failed init only shows a toast; the flow carries on.
        toast(getString(R.string.connect_ap_init_fail));
    }

    /**
     * 页码控制
     */
    @Override
    public void onBackPressed() {
        if (currentPage == 2) {//返回上一步
            goBackToPage1();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_help) {
            Intent intent = new Intent(context, BrowserActivity.class);
            // 帮助链接
            String url = ApiClient.getInstance().configHelpHtmlUrl;
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(url));
            intent.putExtra("IS_SCREAM", false);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_wifi_list || v.getId() == R.id.tv_ap_wifi_list) {
            // Wi-Fi settings open here only when isPermissionGranted returns true for all three
            // permissions.
            if (isPermissionGranted(REQUEST_PERMISSION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Intent intentSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intentSettings, WIFI_SETTINGS_ACTIVITY_REQUEST);
            }
        } else if (v.getId() == R.id.tv_next_step1) {
            // Sums the GBK byte lengths of the user ID, the SSID (counted twice when it contains
            // Chinese) and the password. For example, a 10-byte user ID, SSID Home (4) and a
            // 12-character ASCII password give 26, under the 68 limit; an SSID of one Chinese
            // character (2 GBK bytes) counts as 4.
            int PasswordByteLength = 0;
            try {
                byte[] pwdBytes = etWiFiPwd.getText().toString().getBytes("GBK");
                int userBytesLength = SessionController.getInstance().getUserId().getBytes("GBK").length;
                PasswordByteLength = userBytesLength + PasswordByteLength;
                if (StringMatchUtils.isContainChinese(etWiFiName.getText().toString())) {
                    int SSIDByteLength = etWiFiName.getText().toString().getBytes("GBK").length * 2;
                    PasswordByteLength = PasswordByteLength + SSIDByteLength;
                } else {
                    int SSIDByteLength = etWiFiName.getText().toString().getBytes("GBK").length;
                    PasswordByteLength = PasswordByteLength + SSIDByteLength;
                }
                PasswordByteLength = PasswordByteLength + pwdBytes.length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The empty-name check comes first, so an empty SSID gets that message, never the
            // length one.
            if (StringUtils.isEmptyText(etWiFiName.getText())) {
                toast(R.string.wifi_hint_name_not_null);
            } else if (PasswordByteLength >= 68) {
                toast(R.string.wifi_hint_name_password_too_long);
            } else {
                // Moves to step 2 and refreshes the hotspot hint for the current connection.
                currentPage = 2;
                viewUtils.setVisible(R.id.ll_wifi_set, false);
                viewUtils.setVisible(R.id.ll_device_connect, true);
                SystemUtils.closeKeyboard(this);
                updateWifiNameUi();
            }
        } else if (v.getId() == R.id.iv_wifi_pwd_clear) {
            etWiFiPwd.setText("");
            viewUtils.setVisible(R.id.iv_wifi_pwd_clear, false);
        } else if (v.getId() == R.id.ll_confirm_operation) {
            // The confirmation state and the step 2 button's enabled state always change together.
            if (confirmOperation) {
                confirmOperation = false;
                viewUtils.setImageDrawable(R.id.iv_confirm_operation, ContextCompat.getDrawable(this, R.drawable.list_icon_dx));
                tvNextStep2.setEnabled(false);
            } else {
                confirmOperation = true;
                viewUtils.setImageDrawable(R.id.iv_confirm_operation, ContextCompat.getDrawable(this, R.drawable.list_icon_sle));
                tvNextStep2.setEnabled(true);
            }
        } else if (v.getId() == R.id.tv_next_step2) {
            // Re-reads the connected SSID. This check uses only the wja_ prefix, while the hint
            // text in updateWifiNameUi uses the stricter pattern of checkConnectWifiHead.
            updateWifiNameUi();
            if (!TextUtils.isEmpty(ssidName) && ssidName.startsWith("wja_")) {
                // Without fine location granted, this tap does nothing.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    String ssid = etWiFiName.getText().toString().trim();
                    String pwd = etWiFiPwd.getText().toString().trim();
                    // Credentials are trimmed and saved before leaving, so step 1 can prefill the
                    // password next time for the same SSID.
                    saveWifiInfo(ssid, pwd);
                    Intent intent = new Intent(this, DeviceSmartConnectActivity.class);
                    intent.putExtra("wifi_name", ssid);
                    intent.putExtra("wifi_pwd", pwd);
                    intent.putExtra("bind_type", "ap_bind");
                    startActivity(intent);
                }
            } else {
                // Not on the device hotspot: the tip dialog offers to open the Wi-Fi settings.
                showConnectTips();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Type 1 opens the connect screen with the current fields and
     * bind_type ap_bind, the same extras that tv_next_step2 sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceConnectionEvent event) {
        Log.d(TAG, "On Device Prov Event RECEIVED : " + event.getEventType());
        switch (event.getEventType()) {
            case 1:
                Log.e(TAG, "EVENT_DEVICE_CONNECTED");
                Intent intent = new Intent(this, DeviceSmartConnectActivity.class);
                intent.putExtra("wifi_name", etWiFiName.getText().toString().trim());
                intent.putExtra("wifi_pwd", etWiFiPwd.getText().toString().trim());
                intent.putExtra("bind_type", "ap_bind");
                startActivity(intent);
                // falls through
            case 2:
                Log.e(TAG, "EVENT_DEVICE_CONNECTION_FAILED");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only REQUEST_PERMISSION answers with a non-empty result; a single denial counts
        // as refusal.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0) {
            boolean isGrantedAll = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    isGrantedAll = false;
                    break;
                }
            }
            if (isGrantedAll) {
                // Smart-config device types go on to the Wi-Fi settings; other types only refresh
                // the SSID, which needs location access to be read.
                if (DeviceType.isSmartConfig(deviceType)) {
                    Intent intentSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(intentSettings, WIFI_SETTINGS_ACTIVITY_REQUEST);
                } else {
                    updateWifiNameUi();
                }
            } else {
                showPermissionRequestDialog(getString(R.string.hint_permission_location));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restores the panel that matches currentPage.
        if (currentPage == 1) {
            viewUtils.setVisible(R.id.ll_wifi_set, true);
            viewUtils.setVisible(R.id.ll_device_connect, false);
        } else {
            viewUtils.setVisible(R.id.ll_wifi_set, false);
            viewUtils.setVisible(R.id.ll_device_connect, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With GPS off, a notice shows every time the activity starts; the dialog is built once
        // and reused.
        if (!SystemUtils.isGpsOpen(this)) {//检查GPS
            if (gpsDialog == null) {
                gpsDialog = new IosChoicesDialog(this, null, getString(R.string.hint_no_gps), null, getString(R.string.global_confirm), null, null);
            }
            gpsDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both dialogs are closed when the activity stops.
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        if (connectApTipDialog != null && connectApTipDialog.isShowing()) {
            connectApTipDialog.dismiss();
        }
    }

    /**
     * 检查连接Wifi名是否包wja_开头
     *
     * @return true 包含，false不包含
     */
    private boolean checkConnectWifiHead() {
        // Needs wja_ followed by at least one ASCII letter or digit and nothing else: wja_ab12
        // matches, while wja_ and wja_ab-1 do not, and an empty ssidName fails.
        String rex = "^wja_[a-zA-Z0-9]+";
        Pattern pattern = Pattern.compile(rex);
        Matcher match = pattern.matcher(ssidName);
        return match.matches();
    }

    /**
     * 根据密码输入显示清除按钮
     */
    private void checkPwdLength(String str) {
        viewUtils.setVisible(R.id.iv_wifi_pwd_clear, !"".equals(str));
    }

    /**
     * 回到第一页的操作
     */
    private void goBackToPage1() {
        // Resets step 2 fully, including the confirmation, so the user must tick it again.
        currentPage = 1;
        viewUtils.setVisible(R.id.ll_wifi_set, true);
        viewUtils.setVisible(R.id.ll_device_connect, false);
        confirmOperation = false;
        viewUtils.setImageDrawable(R.id.iv_confirm_operation, ContextCompat.getDrawable(this, R.drawable.list_icon_dx));
        tvNextStep2.setEnabled(false);
    }

    /**
     * 存储已连接过的wifi和密码
     */
    private void saveWifiInfo(String ssid, String pwd) {
        // Checks every saved entry for the same SSID; a match updates its password, otherwise a
        // new entry is saved.
        List<Map<String, Object>> savedInfo = dbwifi.getAllWifiPwds();
        boolean isSaved = false;
        if (savedInfo != null) {
            for (int i = 0; i < savedInfo.size(); i++) {
                Map<String, Object> map = savedInfo.get(i);
                String savedSsid = ResultUtils.getStringFromResult(map, "ssidName");
                if (ssid.equals(savedSsid)) {
                    isSaved = true;
                }
            }
        }
        if (isSaved) {
            dbwifi.updateWifiPwd(pwd, ssid);
        } else {
            dbwifi.saveWifiPwd(ssid, pwd);
        }
    }

    /**
     * alert提示wja_xxxxxx开头
     */
    private void showConnectTips() {
        if (connectApTipDialog == null) {
            // Built once and reused, with setCancelable(false) and wja_ highlighted; the right
            // button opens the Wi-Fi settings when the permissions are granted.
            connectApTipDialog = new IosChoicesDialog(this, null, getString(R.string.connect_ap_wja_tips),
                    getString(R.string.global_cancel), null, getString(R.string.connect_go_connect), buttonID -> {
                if (buttonID == IosChoicesDialog.ChoiceButton.RIGHT) {
                    if (isPermissionGranted(REQUEST_PERMISSION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Intent intentSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(intentSettings, WIFI_SETTINGS_ACTIVITY_REQUEST);
                    }
                }
            });
            connectApTipDialog.setCancelable(false);
            connectApTipDialog.highlightText("wja_", R.color.color_fb2a2d, null);
        }
        connectApTipDialog.show();
    }

    /**
     * 根据当前页面展示wifi名称控件
     */
    private void updateWifiNameUi() {
        // Reads the current connection through the application context.
        WifiInfo wifiInfo = SystemUtils.getCurrentWIFIInfo(BaseContext.instance);
        // wifi名
        String wifiName = wifiInfo == null ? null : wifiInfo.getSSID();
        // A readable SSID comes wrapped in double quotes, which are stripped, so "wja_ab12"
        // becomes wja_ab12; any other form, or no Wi-Fi at all, yields an empty name.
        if (wifiName != null && wifiName.length() >= 2 && wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
            ssidName = wifiName.substring(1, wifiName.length() - 1);
        } else {
            ssidName = "";
        }
        if (currentPage == 2) {
            // On step 2 the hint shows the joined hotspot name when it passes the pattern,
            // otherwise a prompt with wja_ highlighted.
            if (checkConnectWifiHead()) {
                String text = getString(R.string.connect_ap_tip1) + ssidName;
                tvConnectWifiName.setText(text);
            } else {
                String text = getString(R.string.connect_ap_tip1) + getString(R.string.connect_ap_tip2);
                TextColorUtil.matcherOneSearchText(tvConnectWifiName, getColor(R.color.color_fb2a2d), null, text, "wja_");
            }
        } else {
            // On step 1 a known SSID replaces the name field; an empty one leaves the user's text
            // alone.
            if (!StringUtils.isEmpty(ssidName)) {
                etWiFiName.setText(ssidName);
            }
            //app端已连接密码
            String pwd = dbwifi.getWifiPwd(ssidName);
            if (!StringUtils.isEmpty(pwd)) {
                etWiFiPwd.setText(pwd);
                etWiFiPwd.setSelection(etWiFiPwd.length());
            }
        }
    }
}
