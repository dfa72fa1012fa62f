/*
 * Shows the state of a Bluetooth lock and runs its session through the shared BleCtrl, which calls
 * back into this activity. attrs() takes the admin key and lock address from the device's JSON
 * extras, then reloads the cached users, unlock records and logs stored under keys ending in that
 * address. When the data channel signals ready, an auth packet goes out. The auth, battery and
 * version replies each send the next query, so battery, firmware version and logs arrive as a
 * chain. Temporary passwords, users and records are kept in preferences so the offline dialog and
 * the member and record screens can still show them.
 */
package com.bravavik.common.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.example.bluetoothlib.ble.BleHelper;
import com.example.bluetoothlib.control.BleCommand;
import com.example.bluetoothlib.util.HexUtils;
import com.example.bluetoothlib.util.KeyEntry;
import com.example.bluetoothlib.util.CryptoUtils;
import com.example.bluetoothlib.util.PasswordTable;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.BleCtrl;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.LayoutDialogBuilder;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Implements BleCtrl.BleCtrlListener so the shared controller delivers connection state and both
 * incoming channels here; the listener is registered in initBle().
 */
public class LockBleActivity extends BaseActivity implements BleCtrl.BleCtrlListener {

    private static final String TAG = LockBleActivity.class.getSimpleName();
    private final boolean isStart = false;
    //鉴权用的key
    private byte[] adminKey;
    //通信用的key
    private byte[] sessionKey;
    //密码生成用的key
    private byte[] tempPasswordKey;
    /**
     * Device passed in under "intent_string". Its extras JSON supplies the admin key and address,
     * and it is forwarded unchanged to the settings screen.
     */
    private CameraDevice2 mCamera;
    /**
     * Suffix of the per-lock preference keys for temp passwords, users, records and logs. Battery
     * and version are stored under fixed keys instead, so they are shared by all locks.
     */
    private String deviceAddress;
    /**
     * Used as a stack: the last element is the next password to show and is removed once shown.
     * Null until loaded from preferences or generated by a reset reply.
     */
    private List<String> tempPasswordS;
    /**
     * Each entry is "uidx,bit0,highNibble" built from a user-list reply. hasUser() matches on the
     * "uidx," prefix so a user is stored once.
     */
    private final List<String> users = new ArrayList<>();
    /**
     * Entries are "type,uidx,millis" for log types 1 to 3, persisted in onPause.
     */
    private final List<String> openLockRecord = new ArrayList<>();
    /**
     * Same "type,uidx,millis" format as the unlock records, for log types 21 to 23 and 31 to 33.
     */
    private final List<String> logs = new ArrayList<>();
    /**
     * Global key for the last battery percentage; it is read at start so the screen shows a value
     * before the lock answers.
     */
    private static final String POWER = "percent";
    private NavView navView;
    private BleCtrl bleCtrl;
    private LayoutDialogBuilder pwdDialog;
    /**
     * Password currently shown in the dialog; the copy action puts this value on the clipboard.
     */
    private String tempPassword;
    private static final String VERSION = "Version";
    /**
     * Firmware version string, either read from preferences or parsed from the version reply, and
     * passed to the settings screen.
     */
    private String hardwareVersion;
    private CommonNavBar navBar;
    /**
     * True only while the controller reports state 1. It chooses between the online reset and the
     * offline cached-password paths.
     */
    private boolean isOnline;


    @Override
    protected int setContentById() {
        return R.layout.activity_lock_ble;
    }

    /**
     * Needs mCamera already set, so it runs from initView after the intent extra is read.
     */
    private void attrs() {
        if (mCamera == null) {
            return;
        }
        String extras = mCamera.getExtras();
        if (TextUtils.isEmpty(extras)) {
            return;
        }
        try {
            // If parsing fails, the key and address stay unset. The cache loading below still
            // runs, and string concatenation then appends "null" to each key.
            HashMap<String, Object> resultMap = JsonUtils.jsonToMap(extras);
            String adminKeySTR = ResultUtils.getStringFromResult(resultMap, "AdminKey");
            deviceAddress = ResultUtils.getStringFromResult(resultMap, "Address");
            if (!TextUtils.isEmpty(adminKeySTR)) {
                // adminKey stays null when no key is present. Both building the auth packet and
                // checking the reply depend on it.
                adminKey = HexUtils.hexToBytes(adminKeySTR);
            }
            LogAppUtils.logD(TAG, "Address: " + deviceAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cached lists are appended, not replaced. Loading twice would duplicate entries because
        // only user-list replies check hasUser().
        String user = PreferenceHelper.getInstance(this).getString("ble_lock_user" + deviceAddress);
        if (!TextUtils.isEmpty(user)) {
            List<String> list = CycleUtils.stringToList(user);
            if (!list.isEmpty()) {
                users.addAll(list);
            }
        }
        String openLock = PreferenceHelper.getInstance(this).getString("ble_lock_record" + deviceAddress);
        if (!TextUtils.isEmpty(openLock)) {
            List<String> list = CycleUtils.stringToList(openLock);
            if (!list.isEmpty()) {
                openLockRecord.addAll(list);
            }
        }
        String log = PreferenceHelper.getInstance(this).getString("ble_lock_logs" + deviceAddress);
        if (!TextUtils.isEmpty(log)) {
            List<String> list = CycleUtils.stringToList(log);
            if (!list.isEmpty()) {
                logs.addAll(list);
            }
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.lock_default_bg_color);
    }

    @Override
    protected void initData() {
        // The dialog is built before Bluetooth starts, so the click handlers can rely on pwdDialog
        // being non-null.
        initDialog();
        // With Bluetooth off, bleCtrl stays null and no connection is attempted. onDestroy guards
        // that null.
        if (BleHelper.isBluetoothEnabled(this)) {
            //初始化蓝牙
            initBle();
        }
        // Reads the cached passwords under the address set by attrs(); a missing entry leaves
        // tempPasswordS null.
        String lockPwd = PreferenceHelper.getInstance(this).getString("lock_temp_password" + deviceAddress);
        if (!TextUtils.isEmpty(lockPwd)) {
            tempPasswordS = CycleUtils.stringToList(lockPwd);
        }
        //初始化电量
        int power = ProjectContext.sharedPreferUtils.getInt(POWER);
        // -1 is treated as no stored reading and shown as full.
        if (-1 == power) {
            power = 100;
        }
        viewUtils.setText(R.id.cb_percent, power + "%");
        // Strict thresholds choose the icon. For example, 60 is above 50 but not above 75, so it
        // gets battery75; exactly 10 falls through to battery0.
        setTopDrawable(R.id.cb_percent, ContextCompat.getDrawable(this,
                (75 < power ? R.drawable.lock_icon_battery100 :
                        (50 < power ? R.drawable.lock_icon_battery75 :
                                (25 < power ? R.drawable.lock_icon_battery50 :
                                        (10 < power ? R.drawable.lock_icon_battery25 :
                                                R.drawable.lock_icon_battery0))))));
        //固件版本
        hardwareVersion = ProjectContext.sharedPreferUtils.getString(VERSION);
    }

    @Override
    protected void initView() {
        // The cast object is dereferenced on the next statement, so the intent must carry this
        // extra.
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.pic_icon_back_n, R.drawable.selector_setting_opera_white,
                mCamera.getCameraName());
        navBar.setTitleColor(R.color.color_white);
        navBar.setBG(R.color.color_202a4e);
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Drops repeated taps so the settings screen is not opened twice.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, LockSettingsActivity.class);
                intent.putExtra("intent_bean", mCamera);
                intent.putExtra("hardwareVersion", hardwareVersion);
                // sessionKey is still null if authentication has not finished when the settings
                // button is pressed.
                intent.putExtra("sessionKey", sessionKey);
                startActivity(intent);

            }
        });
        viewUtils.setOnClickListener(R.id.ll_temp_password, this);
        // Runs after mCamera is assigned because attrs() reads its extras.
        attrs();
        navView = (NavView) viewUtils.getView(R.id.nav_view);
        // The tab index from NavView is passed straight to onCheckedChanged. Index 0 is the
        // password dialog, 1 the users and 2 the records.
        navView.setOnCheckedChangeListener((position, on) -> {
            onCheckedChanged(position, on);
        });
    }

    /**
     * Position 0 repeats the temporary-password branch of onClick. Offline, it reveals the top
     * password of the stack.
     */
    private void onCheckedChanged(int position, boolean on) {
        if (position == 0) {
            if (null != pwdDialog) {
                if (isOnline) {
                    pwdDialog.setText(R.id.tv_opera, getString(R.string.global_reset));
                    pwdDialog.setVisible(R.id.ll_reset_password, true);
                } else {
                    if (null != tempPasswordS && !tempPasswordS.isEmpty()) {
                        tempPassword = tempPasswordS.get(tempPasswordS.size() - 1);
                        pwdDialog.setText(R.id.tv_password, tempPassword);
                    }
                    pwdDialog.setText(R.id.tv_opera, getString(R.string.global_copy));
                    pwdDialog.setVisible(R.id.ll_temp_password, true);
                }
                if (isOnline) {
                    //在线重置密码
                    pwdDialog.show();
                } else {
                    // The password is shown first and then popped. Each cached password is
                    // therefore revealed only once, and the next tap shows the one below it.
                    if (null != tempPasswordS && !tempPasswordS.isEmpty()) {
                        //显示密码
                        pwdDialog.show();
                        //删除密码
                        tempPasswordS.remove(tempPasswordS.size() - 1);
                    } else {
                        toast(getString(R.string.lock_hint_reset_temporary_pwd));
                    }
                }
            }
        } else if (1 == position) {
            // Online, the lock is asked for its users, and the member screen opens when the last
            // user-list reply arrives. Offline, the screen opens at once with the cached list.
            if (isOnline) {
                //更新用户信息,查看用户列表
                showLoading();
                bleCtrl.sendData(BleCommand.queryUsers(sessionKey), false);
            } else {
                Intent intent = new Intent(LockBleActivity.this, BleLockMemberActivity.class);
                intent.putExtra("address", deviceAddress);
                startActivity(intent);
            }
        } else if (2 == position) {
            //查看开锁记录的列表
            Intent intent = new Intent(LockBleActivity.this, BleLockRecordActivity.class);
            intent.putExtra("address", deviceAddress);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bleCtrl) {
            bleCtrl.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != tempPasswordS) {
            // An emptied stack is written as an empty string, so used-up passwords do not come
            // back on the next launch.
            String lock_temp_password = tempPasswordS.isEmpty() ? "" : CycleUtils.listToString(tempPasswordS);
            PreferenceHelper.getInstance(this).putString("lock_temp_password" + deviceAddress, lock_temp_password);
        }
        // Records and logs are written only when non-empty, so an empty list never overwrites an
        // earlier saved value.
        if (!openLockRecord.isEmpty()) {
            String record = CycleUtils.listToString(openLockRecord);
            PreferenceHelper.getInstance(this).putString("ble_lock_record" + deviceAddress, record);
        }
        if (!logs.isEmpty()) {
            String log = CycleUtils.listToString(logs);
            PreferenceHelper.getInstance(this).putString("ble_lock_logs" + deviceAddress, log);
        }
    }

    private void initDialog() {
        // The cancel button only dismisses the dialog. The operate button goes to onClick, which
        // either resets or copies depending on isOnline.
        pwdDialog = new LayoutDialogBuilder(this, R.layout.dialog_temp_pwd);
        pwdDialog.getView(R.id.tv_cancel).setOnClickListener(v -> {
            pwdDialog.dismissDialog();
        });
        pwdDialog.getView(R.id.tv_opera).setOnClickListener(this);
    }

    private void initBle() {
        // The controller is a shared instance, so the address and listener are set before
        // connect() starts the connection.
        bleCtrl = BleCtrl.getInstance();
        bleCtrl.setDeviceAddress(deviceAddress);
        bleCtrl.addListener(this);
        bleCtrl.connect();
    }

    /**
     * On success, the "days" field fills the guard-days text. A failure whose message equals the
     * firmware-version error is shown with the use-day error text instead, and any other failure
     * shows its own message.
     */
    private void getCameraInfo() {
        ApiClient.getInstance().getCameraInfo(TAG, mCamera.getCameraId(), entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        String days = ResultUtils.getStringFromResult(entity.getResultMap(), "days");
                        if (!StringUtils.isEmpty(days)) {
                            viewUtils.setText(R.id.tv_security_sum, getString(R.string.lock_guard_x_day, days));
                        }
                    } else if (type.getMessage().equals(getResources().getString(R.string.device_get_firmware_version_fail))) {
                        toast(getResources().getString(R.string.device_get_lock_use_day_sum_fail));
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Handles both the temporary-password row and the dialog's operate button; the id decides
        // which branch runs.
        int id = v.getId();
        if (R.id.ll_temp_password == id) {
            if (null != pwdDialog) {
                if (isOnline) {
                    pwdDialog.setText(R.id.tv_opera, getString(R.string.global_reset));
                    pwdDialog.setVisible(R.id.ll_reset_password, true);
                } else {
                    if (null != tempPasswordS && !tempPasswordS.isEmpty()) {
                        tempPassword = tempPasswordS.get(tempPasswordS.size() - 1);
                        pwdDialog.setText(R.id.tv_password, tempPassword);
                    }
                    pwdDialog.setText(R.id.tv_opera, getString(R.string.global_copy));
                    // Hides the reset section before showing the password section, so the dialog
                    // holds only one of the two modes.
                    pwdDialog.setVisible(R.id.ll_reset_password, false);
                    pwdDialog.setVisible(R.id.ll_temp_password, true);
                }
                if (isOnline) {
                    //在线重置密码
                    pwdDialog.show();
                } else {
                    if (null != tempPasswordS && !tempPasswordS.isEmpty()) {
                        //显示密码
                        pwdDialog.show();
                        //删除密码
                        tempPasswordS.remove(tempPasswordS.size() - 1);
                    } else {
                        toast(getString(R.string.lock_hint_reset_temporary_pwd));
                    }
                }
            }
        } else if (R.id.tv_opera == id) {
            // Online, a reset command is sent and the new passwords come back in the 0x28 reply.
            // Offline, the button copies the password shown.
            if (isOnline) {
                //在线重置密码
                byte[][] key = BleCommand.resetTempPassword(sessionKey);
                // resetTempPassword returns the decoding key in slot 0 and the packet in slot 1.
                // The key must stay in the field until the 0x28 reply decodes the entries with it.
                tempPasswordKey = key[0];
                bleCtrl.sendData(key[1], false);

            } else {
                // Nothing is copied when no password has been shown yet, because tempPassword is
                // then null or empty.
                if (!TextUtils.isEmpty(tempPassword)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", tempPassword);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.getInstance().showOneToast(getString(R.string.lock_temporary_pwd_clipboard));
                }
            }
        }
    }

    @Override
    public void onBlueConnectState(int state) {
        // Only state 1 counts as online; 0 (connecting) and 2 (offline) both take the offline
        // paths.
        isOnline = (1 == state);
        //0 is on connect  1 is on line  2 is off line
        setStatus(state);
    }

    @Override
    public void redDataChannel(byte[] bytes) {
        // A first byte of 1 starts authentication with the admin key and the controller's current
        // encryption key. The reply arrives on the encrypted channel as command 0x13.
        if (1 == bytes[0]) {
            bleCtrl.sendData(BleCommand.buildAuth(adminKey,
                    bleCtrl.getEncryptKey()), false);
        }
    }

    private void setStatus(int state) {
        // The loading indicator shown on connect is hidden later, by the log reply or when the
        // user list ends.
        if (isOnline) {
            showLoading();
            changeStatusBarColor(R.color.end_gradient_color_f);
            viewUtils.setBackgroundRes(R.id.ll_bg, R.drawable.shape_lock_bg_f);
        } else {
            hideLoading();
            changeStatusBarColor(R.color.lock_default_bg_color);
            viewUtils.setBackgroundRes(R.id.ll_bg, R.color.lock_default_bg_color);
        }
        // Any state other than 0 or 1 gets the not-connected icon and text.
        setTopDrawable(R.id.cb_online_status, ContextCompat.getDrawable(this,
                (1 == state ? R.drawable.lock_icon_connect :
                        (0 == state ? R.drawable.lock_icon_connecting : R.drawable.lock_icon_unconnect))));
        viewUtils.setText(R.id.cb_online_status, getString((1 == state ? R.string.global_connected :
                (0 == state ? R.string.global_connecting : R.string.global_not_connect))));
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {

    }

    @Override
    public void onDiscoveryError(int errorCode, String errorMessage) {

    }

    @Override
    public void onDiscoveryComplete() {

    }

    @Override
    public void onRssi(int rssi) {
        // The signal strength is only logged here; nothing on screen uses it.
        LogAppUtils.logD(TAG, "rssi: " + rssi);
    }

    @Override
    public void redEncryptChannel(byte[] bytes) {
        // Byte 0 is the command and byte 1 its status. Every branch acts only when the status is
        // 0, except the battery branch, which always sends the next query.
        byte cmd = bytes[0];
        if ((byte) 0x13 == cmd) {
            if (0 == bytes[1]) {
                byte[] randomKey = new byte[8];
                byte[] keyID = new byte[6];
                System.arraycopy(bytes, 2, randomKey, 0, 8);
                // Layout: bytes 2 to 9 hold the lock's random value and bytes 10 to 15 its key ID,
                // so the packet needs at least 16 bytes.
                System.arraycopy(bytes, 10, keyID, 0, 6);
                byte[] userFlag = CryptoUtils.encrypt(adminKey, keyID);
                byte[] userFlagx = new byte[8];
                // The lock is accepted only if bytes 8 to 15 of the key ID encrypted with the
                // admin key equal the random value it sent. Otherwise authentication stops with no
                // session key.
                System.arraycopy(userFlag, 8, userFlagx, 0, 8);
                if (!Arrays.equals(randomKey, userFlagx)) {
                    LogAppUtils.logE(TAG, "auth is fail");
                    return;
                }
                // The session key is the random value encrypted with the admin key. It is handed
                // to the controller and used for every later command.
                sessionKey = CryptoUtils.encrypt(adminKey, randomKey);
                bleCtrl.setSessionKey(sessionKey);
                LogAppUtils.logD(TAG, "授权成功！  sessionKey： " + sessionKey);
                // Starts the query chain: the battery reply asks for the version, and the version
                // reply asks for the logs.
                bleCtrl.sendData(BleCommand.queryBattery(sessionKey), false);
            }
        } else if ((byte) 0x22 == cmd) {
            //查询电量
            if (0 == bytes[1]) {
                // Masking reads the byte as 0 to 255; without it, values above 127 would turn
                // negative.
                int batteryLevel = bytes[2] & 0xFF;
                LogAppUtils.logD(TAG, "percent: " + batteryLevel);
                // Stored under the global key so initData shows this value on the next launch.
                ProjectContext.sharedPreferUtils.putInt(POWER, batteryLevel);
                viewUtils.setText(R.id.cb_percent, batteryLevel + "%");
                setTopDrawable(R.id.cb_percent, ContextCompat.getDrawable(this,
                        (75 < batteryLevel ? R.drawable.lock_icon_battery100 :
                                (50 < batteryLevel ? R.drawable.lock_icon_battery75 :
                                        (25 < batteryLevel ? R.drawable.lock_icon_battery50 :
                                                (10 < batteryLevel ? R.drawable.lock_icon_battery25 :
                                                        R.drawable.lock_icon_battery0))))));
            }
            // Sent whatever the battery status was, so a failed battery read does not stop the
            // chain.
            bleCtrl.sendData(BleCommand.queryVersion(sessionKey), false);

        } else if ((byte) 0x25 == cmd) {
            //查询固件版本号
            if (0 == bytes[1]) {
                byte[] hardware = new byte[7];
                byte[] floorPlan = new byte[7];
                System.arraycopy(bytes, 2, hardware, 0, 7);
                // Bytes 2 to 8 and 9 to 15 hold two 7-byte version fields. Only the first is kept.
                System.arraycopy(bytes, 9, floorPlan, 0, 7);
                hardwareVersion = CryptoUtils.toVersionString(hardware);
                CryptoUtils.toVersionString(floorPlan);
                ProjectContext.sharedPreferUtils.putString2(VERSION, hardwareVersion);
                // The log query is sent only when the version reply succeeded.
                bleCtrl.sendData(BleCommand.queryLogs(sessionKey), false);
            }
        } else if ((byte) 0x28 == cmd) {
            if (0 == bytes[1]) {
                byte[] keyID = new byte[14];
                System.arraycopy(bytes, 2, keyID, 0, 14);
                String hardwareVersionX = HexUtils.bytesToHex(keyID);
                LogAppUtils.logD(TAG, "hardwareVersion: " + hardwareVersionX);
                // Decoding uses tempPasswordKey from the reset command, so this reply is only
                // meaningful after the online reset in onClick.
                List<KeyEntry> entries = CryptoUtils.parseKeyEntries(keyID, tempPasswordKey);
                tempPasswordS = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                    KeyEntry keyEntry = entries.get(i);
                    // Each entry is encrypted using the 14 reply bytes as the key. The first 13
                    // output bytes become the password.
                    byte[] indexPw = CryptoUtils.encrypt(HexUtils.hexToBytes(hardwareVersionX), HexUtils.hexToBytes(keyEntry.getKeyHex()));
                    byte[] myPw = new byte[13];
                    for (int j = 0; j < 13; j++) {
                        // Each output byte, masked to 0 to 255, indexes the character table,
                        // giving one character per byte.
                        byte pwChar = PasswordTable.TABLE[indexPw[j] & 0xFF];
                        myPw[j] = pwChar;
                    }
                    tempPasswordS.add(new String(myPw));
                }
                // The new list replaces the old stack and is saved at once, not only in onPause.
                if (!tempPasswordS.isEmpty()) {
                    String lock_temp_password = CycleUtils.listToString(tempPasswordS);
                    PreferenceHelper.getInstance(this).putString("lock_temp_password" + deviceAddress, lock_temp_password);
                }
                toast(getString(R.string.lock_hint_reset_pwd_success));
                if (null != pwdDialog) {
                    pwdDialog.dismissDialog();
                }
            }
        } else if ((byte) 0x41 == cmd) {
            if (0 == bytes[1]) {
                hideLoading();
                //日志
                LogAppUtils.logD(TAG, "log 日志");
                // The reply carries two 7-byte records from byte 2: a type, a 2-byte little-endian
                // user index and 4 little-endian bytes of seconds.
                for (int i = 0; i < 2; i++) {
                    int start = i * 7;
                    byte operaType = bytes[start + 2];
                    LogAppUtils.logD(TAG, "log 日志 operaType: " + operaType);
                    // Little-endian: bytes 0x05 then 0x01 give 5 | (1 << 8) = 261.
                    int uidx = (bytes[start + 3] & 0xff) | ((bytes[start + 4] & 0xff) << 8);
                    int time = (bytes[start + 5] & 0xff) |
                            ((bytes[start + 6] & 0xff) << 8) |
                            ((bytes[start + 7] & 0xff) << 16) |
                            ((bytes[start + 8] & 0xff) << 24);
                    // Seconds become milliseconds for DateUtils and for the stored entry. For
                    // example, 16 becomes 16000.
                    long currentTime = time * 1000L;
                    LogAppUtils.logD(TAG, "开锁类型: " + operaType
                            + "  用户编号: " + uidx
                            + "  时间: " + DateUtils.formatTime(currentTime, "yyyy-MM-dd HH:mm:ss"));
                    // Types 1 to 3 go to unlock records, and 21 to 23 and 31 to 33 go to logs. Any
                    // other type is only logged.
                    if ((1 == operaType) || (2 == operaType) || (3 == operaType)) {
                        //开锁
                        openLockRecord.add(operaType + "," + uidx + "," + currentTime);
                    } else if ((21 == operaType) || (22 == operaType) || (23 == operaType)
                            || (31 == operaType) || (32 == operaType) || (33 == operaType)) {
                        //日志
                        logs.add(operaType + "," + uidx + "," + currentTime);
                    }
                }
            }

        } else if ((byte) 0x35 == cmd) {
            if (0 == bytes[1]) {
                // Read as a signed byte, so a count byte of 128 or more gives a negative number
                // and takes the end-of-list path.
                int number = bytes[2];
                // A packet with entries adds them and returns. Only a packet with a count of 0 or
                // less ends the listing, so the list can arrive over several packets.
                if (number > 0) {
                    for (int i = 0; i < number; i++) {
                        int start = i * 3;
                        // Entries are 3 bytes from byte 3: a flag, then a little-endian index.
                        // Entry 1 uses bytes 6 to 8, and the loop stops before reading past the
                        // packet.
                        if (start + 5 >= bytes.length) {
                            break;
                        }
                        int uidx = (bytes[start + 4] & 0xff) | ((bytes[start + 5] & 0xff) << 8);
                        int flag = bytes[start + 3];
                        // From the flag, the high nibble and bit 0 are stored. For example, 0x31
                        // gives 3 and 1, and bit 1 (here 0) is only logged.
                        int keyProperty = (flag >> 4) & 0x0F;
                        int keyPropertyx = flag & 0x01;
                        int keyType = (flag >> 1) & 0x01;
                        LogAppUtils.logD(TAG, "uidx: " + uidx + "  keyProperty: "
                                + keyProperty + "  keyPropertyx: " + keyPropertyx
                                + "  keyType: " + keyType);
                        if (!hasUser(uidx)) {
                            users.add(uidx + "," + keyPropertyx + "," + keyProperty);
                        }
                    }
                    return;
                }
                // The final packet hides loading, saves the collected users and opens the member
                // screen, which reads them by address.
                hideLoading();
                if (!users.isEmpty()) {
                    String user = CycleUtils.listToString(users);
                    PreferenceHelper.getInstance(this).putString("ble_lock_user" + deviceAddress, user);
                }
                Intent intent = new Intent(LockBleActivity.this, BleLockMemberActivity.class);
                intent.putExtra("address", deviceAddress);
                startActivity(intent);
            }

        } else if ((byte) 0x36 == cmd) {
            //查看用户列表
            if (0 == bytes[1]) {
                int number = bytes[2];
                if (number > 0) {
                    for (int i = 0; i < number; i++) {
                        int start = i * 3;
                        if (start + 5 >= bytes.length) {
                            break;
                        }
                        int uidx = (bytes[start + 4] & 0xff) | ((bytes[start + 5] & 0xff) << 8);
                        int flag = bytes[start + 3];
                        // Same entry layout as 0x35, and the same "uidx,bit0,highNibble" order is
                        // stored, so both replies fill one list.
                        int keyProperty = flag & 0x01;
                        int keyType = (flag >> 4) & 0x0F;
                        LogAppUtils.logD(TAG, "uidx: " + uidx + "  keyProperty: "
                                + keyProperty + "  keyType: " + keyType);
                        if (!hasUser(uidx)) {
                            users.add(uidx + "," + keyProperty + "," + keyType);
                        }
                    }
                    return;
                }
                hideLoading();
                if (!users.isEmpty()) {
                    String user = CycleUtils.listToString(users);
                    PreferenceHelper.getInstance(this).putString("ble_lock_user" + deviceAddress, user);
                }
                Intent intent = new Intent(LockBleActivity.this, BleLockMemberActivity.class);
                intent.putExtra("address", deviceAddress);
                startActivity(intent);
            }
        } else if ((byte) 0x27 == cmd) {
            if (0 == bytes[1]) {
                byte[] time = new byte[4];
                // The four bytes after the status are copied out, but nothing reads them
                // afterwards.
                System.arraycopy(bytes, 2, time, 0, 4);
            }
        }
    }

    /** A user the stored list already holds keeps its entry, with the name given to it. */
    private boolean hasUser(int uidx) {
        // The comma in the prefix keeps index 12 from matching an entry such as "123,1,0".
        for (String user : users) {
            if (user.startsWith(uidx + ",")) {
                return true;
            }
        }
        return false;
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to its
     * minimum size first. A null drawable clears the top icon.
     */
    public void setTopDrawable(int viewId, Drawable drawable) {
        TextView textView = (TextView) viewUtils.getView(viewId);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
