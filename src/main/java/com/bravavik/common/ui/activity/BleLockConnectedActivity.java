/*
 * Pairs the phone with a BLE lock: it scans for nearby devices under a 120-second countdown, lets
 * the user pick one, connects, and then steps through the lock's key exchange as BleCtrl calls
 * back into this listener. redDataChannel handles the plain channel: opcode 0x01 triggers an
 * admin-key request, and a successful 0x11 reply is decrypted with the controller's encrypt key
 * before an auth request goes out. redEncryptChannel checks the 0x13 auth reply and derives the
 * session key. With isAdmins set it goes straight to SelectSceneActivity; otherwise it opens the
 * key-type dialog, whose add-key commands end in toActivity on a 0x31 success. A scan timeout,
 * discovery error, dropped link or the 60-second auth timer each end in the same failure dialog.
 */
package com.bravavik.common.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.example.bluetoothlib.control.BleCommand;
import com.example.bluetoothlib.util.CryptoUtils;
import com.example.bluetoothlib.util.HexUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.BleDeviceAdapter;
import com.bravavik.common.bean.BleDeviceBean;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.BleCtrl;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.dialog.LayoutDialogBuilder;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.PopupUtils;
import com.bravavik.common.widget.ArcProgressView;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleLockConnectedActivity extends BaseActivity implements BleCtrl.BleCtrlListener {
    private final static String TAG = BleLockConnectedActivity.class.getSimpleName();
    private ArcProgressView arcProgressView;
    private List<BleDeviceBean> mDeviceData;
    private BleDeviceAdapter adapter;
    /**
     * True only between onResume and onPause; used only to decide whether a dropped connection
     * shows the failure dialog.
     */
    private boolean mIsPageCanSee;
    private DeviceType deviceType;
    private Handler handler = new Handler();
    /**
     * Seconds left in the scan countdown: startCountDown resets it to 120 and each countDown tick
     * takes one off.
     */
    private int time = 120;
    private BleCtrl bleCtrl;
    /**
     * Filled in by redDataChannel from a successful 0x11 reply; it is then used to check the auth
     * reply, to derive sessionKey and to hand the lock's key on as hex in toActivity.
     */
    private byte[] adminKey;
    /**
     * Stays null until redEncryptChannel accepts an auth reply; the add-key and finish commands
     * are built with it.
     */
    private byte[] sessionKey;
    private LayoutDialogBuilder authDialog;
    private CountDownTimer authTimer;
    /**
     * Set only when a 0x11 reply carries status 0x01; it makes a later auth success skip the
     * key-type dialog and open the next screen directly.
     */
    private boolean isAdmins = false;

    @Override
    protected int setContentById() {
        return R.layout.activity_ble_connected;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // The screen stays on for as long as this window is shown, covering both the scan
        // countdown and the pairing steps.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        // Colours the "120" inside the title in the main app colour, the same figure the countdown
        // starts from.
        TextColorUtil.matcherOneSearchText(
                (TextView) viewUtils.getView(R.id.tv_smart_title),
                getColor(R.color.app_main_color),
                null,
                getString(R.string.connect_searching_tip_new),
                "120");

        // Sixty seconds, one-second ticks that do nothing. Only the 0x01 status branch of
        // redDataChannel starts it; an auth success or a -1 connect state cancels it, and expiry
        // closes the auth dialog and shows the failure dialog.
        authTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (null != authDialog) {
                    authDialog.dismissDialog();
                }
                connectedFail();
            }
        };

        // The listener is added before startScan, so callbacks from the scan reach this activity;
        // startScan in turn needs the adapter and list that initRv creates.
        bleCtrl = BleCtrl.getInstance();
        bleCtrl.addListener(this);
        startScan();
    }

    @Override
    protected void initView() {
        // Read once here; initRv uses its name for the adapter, and toActivity passes its tag on.
        deviceType = DeviceTypeManager.getInstance().getDeviceType();
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(
                R.drawable.select_btn_nav_back,
                R.drawable.select_btn_nav_icon_home,
                getString(R.string.ble_find_device));
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // The home button closes everything above HomeActivity, this screen included.
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
            }
        });

        viewUtils.setOnClickListener(R.id.ll_next, this);
        viewUtils.setOnClickListener(R.id.tv_search_retry, this);

        // The arc is a full circle starting at 90 degrees with a maximum of 120, so one unit of
        // progress equals one second of the scan countdown.
        arcProgressView = (ArcProgressView) viewUtils.getView(R.id.apv_time);
        arcProgressView.setArcTextUnit("s");
        arcProgressView.setArcTextSize(28);
        arcProgressView.setMaxProgress(120);
        arcProgressView.setStartAngle(90);
        arcProgressView.setSweepAngle(360);

        initRv();

        initDialog();

        authDialog();

    }

    private void authDialog() {
        // Built once and shown only by redDataChannel for the 0x01 status; connectedFail,
        // authTimer and the auth success path only dismiss it.
        authDialog = new LayoutDialogBuilder(this, R.layout.loading_lock_ble_auth, false);
    }

    /**
     * Shared failure path for the scan timeout, discovery errors, a -1 connect state and the auth
     * timer; it does nothing once the activity is finishing. The right button keeps HomeActivity,
     * DeviceListActivity and BrowserActivity open and finishes the others, while the left button
     * keeps only HomeActivity.
     */
    private void connectedFail() {
        if (isFinishing()) {
            return;
        }
        DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.device_bind_fail_tip),
                getString(R.string.check_device_tip),
                getString(R.string.connect_device_return_home),
                getString(R.string.connect_device_retry),
                buttonType -> {
                    if (buttonType == DialogHelper.DialogButton.RIGHT) {
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class,
                                DeviceListActivity.class, BrowserActivity.class);

                    } else if (buttonType == DialogHelper.DialogButton.LEFT) {
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                    }
                });
    }

    private LayoutDialogBuilder mInputStyleDialog;

    //初始化 选择密码弹窗
    private void initDialog() {
        // The dialog has two pages: page one is the key-type choice (ll_style), page two shows
        // either an image and tip for fingerprint or card, or the two password fields;
        // inputBleStylePage2 records which page is visible.
        mInputStyleDialog = new LayoutDialogBuilder(this, R.layout.ble_input_syle);
        mInputStyleDialog.getView(R.id.iv_cancel).setOnClickListener(v -> {
            // On page two, cancel returns to the type choice and hides every page-two view instead
            // of closing the dialog.
            if (inputBleStylePage2) {
                mInputStyleDialog.setVisible(R.id.ll_style, true);
                mInputStyleDialog.setVisible(R.id.iv_in_style_image, false);
                mInputStyleDialog.setVisible(R.id.tv_tips, false);
                mInputStyleDialog.setVisible(R.id.ll_password, false);
                mInputStyleDialog.setText(R.id.tv_ble_title, getString(R.string.ble_hint_choose_key_type));
                inputBleStylePage2 = false;
            } else {
                mInputStyleDialog.dismissDialog();
            }
        });
        mInputStyleDialog.getView(R.id.cb_fingerprint).setOnClickListener(this);
        mInputStyleDialog.getView(R.id.cb_number).setOnClickListener(this);
        mInputStyleDialog.getView(R.id.cb_card).setOnClickListener(this);
        mInputStyleDialog.getView(R.id.tv_input_password_next).setOnClickListener(this);

        ((AppCompatCheckBox) mInputStyleDialog.getView(R.id.cb_password)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            EditText et_password = (EditText) mInputStyleDialog.getView(R.id.et_password);
            et_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() :
                    PasswordTransformationMethod.getInstance());
        });
        ((AppCompatCheckBox) mInputStyleDialog.getView(R.id.cb_password_ag)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            EditText et_password_ag = (EditText) mInputStyleDialog.getView(R.id.et_password_ag);
            et_password_ag.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() :
                    PasswordTransformationMethod.getInstance());

        });

    }

    private void initRv() {
        mDeviceData = new ArrayList<>();
        adapter = new BleDeviceAdapter(this);
        adapter.setDeviceNameType(deviceType.getDeviceName());
        RecyclerView recycleView = (RecyclerView) viewUtils.getView(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The pending tick is removed before a new one is posted, so restarting the scan never
        // leaves two countdown chains running at once.
        time = 120;
        arcProgressView.setProgress(time);
        stopCountDown();
        handler.postDelayed(countDownRunnable, 1000);
    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        if (null != countDownRunnable) {
            handler.removeCallbacks(countDownRunnable);
        }
    }

    /**
     * 倒计时任务
     */
    private final Runnable countDownRunnable = this::countDown;

    /**
     * 倒计时
     */
    private void countDown() {
        // Starting from 120, after 120 ticks time reaches 0, the failure dialog appears and no
        // further tick is posted; a device found earlier stops the chain through stopCountDown.
        time--;
        arcProgressView.setProgress(time);
        if (time <= 0) {
            connectedFail();
        } else {
            handler.postDelayed(countDownRunnable, 1000);
        }
    }

    //搜索设备
    private void startScan() {
        // Both the adapter and the backing list are emptied, so the duplicate check in
        // onDeviceFound starts fresh; Next stays disabled until a device is found.
        adapter.clear();
        mDeviceData.clear();
        viewUtils.setEnabled(R.id.ll_next, false);
        //初始化BLE
        bleCtrl.init(this);
        //开始搜索倒计时
        startCountDown();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_next) {
            // With nothing found, Next only shows a toast and no connection is attempted.
            if (mDeviceData.size() == 0) {
                toast(getResources().getString(R.string.connect_not_find_around_device));
                return;
            }
            // Any earlier link is closed and disconnected before the address of the row picked in
            // the adapter is set; the progress bar stays up until the auth reply is accepted or a
            // 0x11 reply with status 0x01 arrives.
            bleCtrl.close();
            bleCtrl.disconnect();
            bleCtrl.setDeviceAddress(mDeviceData.get(adapter.getSelPosition()).getAddress());
            viewUtils.setVisible(R.id.pb_next, true);
            bleCtrl.connect();
        } else if (v.getId() == R.id.tv_search_retry) {
            viewUtils.setVisible(R.id.ll_search, true);
            viewUtils.setVisible(R.id.ll_search_nothing, false);
            startScan();
        } else if (v.getId() == R.id.cb_fingerprint) {
            // Fingerprint moves to page two and sends an add-key command at once with 0x01, 0x01
            // and no password; sessionKey is already set because this dialog opens only after the
            // auth reply is accepted.
            inputBleStylePage2 = true;
            mInputStyleDialog.setVisible(R.id.ll_style, false);
            mInputStyleDialog.setVisible(R.id.iv_in_style_image, true);
            mInputStyleDialog.setVisible(R.id.tv_tips, true);
            mInputStyleDialog.setText(R.id.tv_ble_title, getString(R.string.ble_enter_fingerprint_title));
            mInputStyleDialog.setImageResource(R.id.iv_in_style_image, R.drawable.lock_pic_figerprint);
            mInputStyleDialog.setText(R.id.tv_tips, getString(R.string.ble_enter_fingerprint_tip));
            bleCtrl.sendData(BleCommand.buildAddKey(sessionKey, 0x01, 0x01, null), false);
        } else if (v.getId() == R.id.cb_number) {//设置密码
            inputBleStylePage2 = true;
            mInputStyleDialog.setVisible(R.id.ll_style, false);
            mInputStyleDialog.setVisible(R.id.iv_in_style_image, false);
            mInputStyleDialog.setVisible(R.id.tv_tips, false);
            mInputStyleDialog.setVisible(R.id.ll_password, true);
            mInputStyleDialog.setText(R.id.tv_ble_title, getString(R.string.ble_enter_pwd_title));
        } else if (v.getId() == R.id.cb_card) {
            inputBleStylePage2 = true;
            mInputStyleDialog.setVisible(R.id.ll_style, false);
            mInputStyleDialog.setVisible(R.id.iv_in_style_image, true);
            mInputStyleDialog.setVisible(R.id.tv_tips, true);
            mInputStyleDialog.setText(R.id.tv_ble_title, getString(R.string.ble_enter_lock_card_title));
            mInputStyleDialog.setImageResource(R.id.iv_in_style_image, R.drawable.lock_pic_card);
            mInputStyleDialog.setText(R.id.tv_tips, getString(R.string.ble_enter_lock_card_tip));
            bleCtrl.sendData(BleCommand.buildAddKey(sessionKey, 0x03, 0x01, null), false);
        } else if (v.getId() == R.id.tv_input_password_next) {
            // Checks run in order: both fields filled, each at least 6 characters, then equal; for
            // example "123456" and "123457" pass the length check but fail the equality check, and
            // only matching text is sent.
            String passwordStr = mInputStyleDialog.getText(R.id.et_password).toString();
            String passwordAgStr = mInputStyleDialog.getText(R.id.et_password_ag).toString();
            if (TextUtils.isEmpty(passwordStr) || TextUtils.isEmpty(passwordAgStr)) {
                toast(getString(R.string.hint_enter_password));
                return;
            }
            if (passwordStr.length() < 6 || passwordAgStr.length() < 6) {
                toast(getString(R.string.hint_password_format_error));
                return;
            }
            if (!passwordStr.equals(passwordAgStr)) {
                toast(getString(R.string.hint_two_new_password_no_same));
                return;
            }
            bleCtrl.sendData(BleCommand.buildAddKey(sessionKey, 0x02, 0x01, passwordStr), false);
        }

    }

    private boolean inputBleStylePage2 = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountDown();
        if (null != bleCtrl) {
            bleCtrl.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        // Any found device stops the countdown, even one already listed; entries with a known
        // address are skipped, so the list holds each address once.
        stopCountDown();
        LogAppUtils.logD(TAG, "name: " + device.getName() + "  addr: " + device.getAddress());
        for (int i = 0; i < mDeviceData.size(); i++) {
            if (mDeviceData.get(i).getAddress().equals(device.getAddress())) {
                //已经存在该设备，不继续添加
                return;
            }
        }
        // The first new device swaps the searching view for the finished view and enables Next;
        // later ones only add rows.
        viewUtils.setVisible(R.id.ll_searching, false);
        viewUtils.setVisible(R.id.tv_search_finish, true);
        viewUtils.setEnabled(R.id.ll_next, true);
        BleDeviceBean mDevice = new BleDeviceBean();
        mDevice.setName(device.getName());
        mDevice.setAddress(device.getAddress());
        mDeviceData.add(mDevice);
        adapter.addAll(Arrays.asList(mDevice));
    }

    @Override
    public void onDiscoveryComplete() {
        // The empty state appears only if the scan found nothing; tv_search_retry restores the
        // search view and scans again.
        if (mDeviceData.size() == 0) {
            viewUtils.setVisible(R.id.ll_search, false);
            viewUtils.setVisible(R.id.ll_search_nothing, true);
        }
    }

    @Override
    public void onDiscoveryError(int error, String msg) {//服务连接异常
        connectedFail();
    }

    @Override
    public void onBlueConnectState(int connectState) {
        LogAppUtils.logD(TAG, "connect status: " + connectState);
        // Only -1 is acted on; every other state is only logged. The auth dialog and timer are
        // cleared whether or not they were active, and the failure dialog appears only while the
        // page is visible.
        if (-1 == connectState) {
            authDialog.dismissDialog();
            authTimer.cancel();
            bleCtrl.close();
            if (mIsPageCanSee) {
                connectedFail();//连接失败
            }

        }
    }

    @Override
    public void onRssi(int rssi) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPageCanSee = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPageCanSee = true;
    }

    @Override
    public void redEncryptChannel(byte[] data) {
        // An empty or null packet is ignored. For command 0x13 the reply needs at least 16 bytes:
        // byte 0 is the command, byte 1 the status, bytes 2-9 the seed and bytes 10-15 the value
        // L.
        if (null == data || data.length == 0) {
            return;
        }
        byte command = data[0];
        LogAppUtils.logD(TAG, " receive data: " + HexUtils.bytesToHexString(data, true));
        if (0x13 == command) {//授权请求
            if (data.length >= 16 && data[1] == 0x00) {//返回成功
                //step 1 获取密钥种子
                byte[] encseed = new byte[8];
                byte[] L = new byte[6];
                System.arraycopy(data, 2, encseed, 0, 8);
                System.arraycopy(data, 10, L, 0, 6);
                // Encrypting L with the admin key must give at least 16 bytes; bytes 8-15 of the
                // result have to equal the seed, and a mismatch only logs an error, leaving any
                // running timers to end the attempt.
                byte[] totalkey = CryptoUtils.encrypt(adminKey, L);
                //step 2 校验授权码
                byte[] verifyKey = new byte[8];
                System.arraycopy(totalkey, 8, verifyKey, 0, 8);
                if (!Arrays.equals(encseed, verifyKey)) {
                    LogAppUtils.logE(TAG, "auth is fail");
                    return;
                }
                //step 3 获取sessionkey
                sessionKey = CryptoUtils.encrypt(adminKey, encseed);
                bleCtrl.setSessionKey(sessionKey);
                LogAppUtils.logD(TAG, "授权成功！");
                if (viewUtils.getView(R.id.pb_next).getVisibility() == View.VISIBLE) {
                    viewUtils.setVisible(R.id.pb_next, false);
                }
                // A lock that answered 0x11 with status 0x01 skips key entry, while any other lock
                // must first add a key through the dialog.
                if (isAdmins) {
                    authDialog.dismissDialog();
                    authTimer.cancel();
                    PopupUtils.showToast(this, R.drawable.tost_icon_successful, getString(R.string.global_authorize_success), Gravity.BOTTOM, 1);
                    toActivity();
                } else {
                    mInputStyleDialog.show();
                }
            }
        } else if (0x31 == command && data.length > 1) {
            // For 0x31 replies byte 1 is the status: only 0x00 moves on to toActivity, 0x03 also
            // shows a toast, and the other listed statuses and unknown values are only logged or
            // ignored.
            switch (data[1]) {
                case 0x00://成功
                    toActivity();
                    break;
                case 0x01://等待按手指
                    LogAppUtils.logD(TAG, "等待按指纹");
                    break;
                case 0x03://继续按手指
                    LogAppUtils.logD(TAG, "继续按指纹");
                    toast(getString(R.string.ble_hint_push_finger));
                    break;

                case 0x1F://密码已存在
                    LogAppUtils.logD(TAG, "密码已存在");
                    break;

                case 0x14://管理员已满
                    LogAppUtils.logD(TAG, "管理员已满");
                    break;
                default:
                    break;
            }
        }
    }

    private void toActivity() {

        // The finish command is sent under the session key before leaving. The next screen gets
        // the device type tag, IS_BIND true, the address as "mac", and a JSON string holding the
        // admin key in hex plus the address, and this activity then finishes.
        bleCtrl.sendData(BleCommand.buildFinish(sessionKey), false);
        Intent intent = new Intent(this, SelectSceneActivity.class);
        intent.putExtra("device_type_str", deviceType.getDeviceTAG());
        intent.putExtra("IS_BIND", true);
        String extras = CycleUtils.toJsonString(new String[]{"AdminKey", "Address"}, HexUtils.bytesToHex(adminKey), bleCtrl.getDeviceAddress());
        intent.putExtra("mac", bleCtrl.getDeviceAddress());
        intent.putExtra("extras", extras);
        startActivity(intent);
        finish();
    }

    @Override
    public void redDataChannel(byte[] data) {
        // An empty or null packet is ignored. Opcode 0x01 sends the admin-key request built from
        // the controller's encrypt key; it is the only send in this class with the second argument
        // true.
        if (null == data || data.length == 0) {
            return;
        }
        byte opcode = data[0];
        LogAppUtils.logD(TAG, " receive data: " + HexUtils.bytesToHexString(data, true));
        if (0x01 == opcode) {//请求key
            //发送获取管理员key请求
            bleCtrl.sendData(BleCommand.buildGetAdminKey(bleCtrl.getEncryptKey()), true);
        } else if (0x11 == opcode && data.length > 1) {//发送管理员key
            if (data[1] == 0x00) {//返回成功
                // A success reply must carry 18 bytes: opcode, status, then 16 encrypted key
                // bytes; a 17-byte reply is logged and dropped.
                if (data.length < 2 + 16) {
                    LogAppUtils.logE(TAG, "admin key data too short");
                    return;
                }
                LogAppUtils.logD(TAG, "配对成功！");
                byte[] encadminkey = new byte[16];
                System.arraycopy(data, 2, encadminkey, 0, encadminkey.length);

                //step 3 解密管理员key
                adminKey = CryptoUtils.decrypt(bleCtrl.getEncryptKey(), encadminkey);
                //发送获取授权请求
                bleCtrl.sendData(BleCommand.buildAuth(adminKey, bleCtrl.getEncryptKey()), false);
            } else if (0x01 == data[1]) {
                // Status 0x01 hides the progress bar, shows the auth dialog at screen width minus
                // 24 dp by 120 dp, and starts the 60-second timer that waits for the 0x13 reply.
                isAdmins = true;
                viewUtils.setVisible(R.id.pb_next, false);
                authDialog.showDialogWithSize(DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 24)
                        , DensityUtils.dp2px(this, 120));
                authTimer.start();
            }
        }
    }
}
