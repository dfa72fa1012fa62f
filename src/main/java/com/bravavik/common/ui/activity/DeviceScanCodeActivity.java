/*
 * Runs a camera code scanner through ScanManager, which reports decoded text back to this activity
 * through the ScanListener callbacks; codes can also be decoded from a gallery image, and the
 * screen has a flashlight toggle and manual entry. The "only_scan_device_id" intent extra picks
 * one of two flows. In device-ID mode, an alphanumeric ID is looked up on the server, and its
 * device type and bind state decide whether SelectSceneActivity or DeviceNetCfgActivity opens. In
 * share mode, text with a device-share or family-share prefix is parsed as JSON, checked for
 * expiry, and sent to the server to accept the share. Each failure shows ShareResultDialog and
 * goes through resumeCameraScan, which restarts scanning after two seconds.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.dialog.ShareResultDialog;
import com.bravavik.common.widget.CommonNavBar;

import java.util.Map;
import java.util.Objects;

import org.dync.zxinglibrary.ScanManager;
import org.dync.zxinglibrary.decod.ImageUtil;
import org.dync.zxinglibrary.view.ViewfinderView;
import org.json.JSONException;

import org.dync.zxinglibrary.ScanListener;

/**
 * 扫码页面：扫描设备ID添加设备，或接收设备/家庭分享
 */
public class DeviceScanCodeActivity extends BaseActivity implements ScanListener {

    /**
     * Passed as the tag argument of every ApiClient request made here.
     */
    private final static String TAG = DeviceScanCodeActivity.class.getSimpleName();

    /**
     * Last state written by setFlashLight; stopCamera reads it to decide whether the light must be
     * switched off.
     */
    private boolean isFlashOpen = false;
    private boolean isFirst = true;

    private SurfaceView surfaceView;
    private ScanManager scanManager;
    private ViewfinderView viewfinderView;
    private ImageView ivFlashLight;
    private TextView tvFlashLight;
    private ShareResultDialog shareResultDialog;
    /**
     * Set from the intent in setContentViewAfter, defaulting to true; initData and
     * isValidScanResult read it, so it must be set before they run.
     */
    private boolean onlyScanDeviceId;//仅扫描设备ID，不解析分享数据
    /**
     * Holds the trimmed decoded text; checkScanResult strips the share prefix from it in place,
     * and in device-ID mode it is the ID sent to the server and passed to the next activity.
     */
    private String scanResultStr;
    /**
     * Written by queryDeviceTypeById before goAddDevicePage and getGatewayBindStatus read it, so
     * both rely on that lookup having run first.
     */
    private DeviceType deviceType;

    @Override
    protected int setContentById() {
        return R.layout.activity_device_scan_code;
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.nav_btn_w_back_n, "", "");
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        ivFlashLight = viewUtils.getView(R.id.iv_flash_light);
        tvFlashLight = viewUtils.getView(R.id.tv_flash_light);
        viewUtils.getView(R.id.rl_manual_enter).setOnClickListener(this);
        viewUtils.getView(R.id.rl_photo_enter).setOnClickListener(this);
        viewUtils.getView(R.id.rl_flash_light).setOnClickListener(this);

        surfaceView = findViewById(R.id.surface_view);
        viewfinderView = findViewById(R.id.viewfinder_view);

        configViewFinderView(viewfinderView);
        // The activity is passed as the listener, so decoded codes and errors from both the camera
        // and scanningImage arrive in scanResult and scanError.
        scanManager = new ScanManager(this, surfaceView, viewfinderView, 1, this);
        scanManager.init(false, true);
        scanManager.startScan();
    }

    private void configViewFinderView(ViewfinderView viewFinderViews) {
        // Styles the viewfinder with a 1500 ms scan-line animation, corner color and a corner
        // length of 60.
        viewFinderViews.setAnimatorDuration(1500);
        viewFinderViews.setConorColor(getColor(R.color.app_main_color));
        viewFinderViews.setCornorLength(60);
        // The ten colors keep the same hue while alpha rises from 10 to 90 and falls back to 5;
        // they are given in the same order as the ten stops in setLinePercents, so a faded band is
        // drawn.
        viewFinderViews.setLineColors(new int[]{Color.argb(10, 155, 255, 60),
                Color.argb(30, 155, 255, 60),
                Color.argb(50, 155, 255, 60),
                Color.argb(70, 155, 255, 60),
                Color.argb(90, 155, 255, 60),
                Color.argb(70, 155, 255, 60),
                Color.argb(50, 155, 255, 60),
                Color.argb(30, 155, 255, 60),
                Color.argb(10, 155, 255, 60),
                Color.argb(5, 155, 255, 60)});
        viewFinderViews.setLinePercents(new float[]{0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f});
    }

    /**
     * Does nothing while no scanner exists; otherwise the stored flag, the icon background and the
     * label are all updated together with the hardware light, so the UI cannot show a state other
     * than the one requested.
     */
    private void setFlashLight(boolean open) {
        if (scanManager == null) {
            return;
        }
        isFlashOpen = open;
        ivFlashLight.setBackground(ContextCompat.getDrawable(DeviceScanCodeActivity.this,
                open ? R.drawable.new_shape_white_e6ffffff_oval : R.drawable.new_press_oval_bleak_grey));
        tvFlashLight.setText(getString(open ? R.string.connect_scan_close_flashlight : R.string.connect_scan_open_flashlight));
        scanManager.switchLight(open);
    }

    @Override
    protected void initData() {
        // Device-ID mode makes the secondary title a link to AccountQrCodeActivity; share mode
        // hides the manual entry row, leaving only camera and gallery input.
        if (onlyScanDeviceId) {
            viewUtils.setText(R.id.tv_scan_title, getString(R.string.global_add_device));
            viewUtils.setText(R.id.tv_scan_sec_title, getString(R.string.connect_scan_device_no_code_tip));
            viewUtils.setOnClickListener(R.id.tv_scan_sec_title, v ->
                    startActivity(new Intent(this, AccountQrCodeActivity.class)));
        } else {
            viewUtils.setText(R.id.tv_scan_title, getString(R.string.global_scan));
            viewUtils.setText(R.id.tv_scan_sec_title, getString(R.string.connect_scan_share_tip));
            viewUtils.setVisible(R.id.rl_manual_enter, false);
        }
        // The dialog is created here, and every result path calls showShareResultDialog, so it
        // must exist before the first scan result or error arrives.
        shareResultDialog = new ShareResultDialog(this);
    }

    private void showShareResultDialog(boolean success, String tips) {
        // Dismissing a dialog that is already showing lets it be reused for the new result; each
        // call also posts a dismiss that runs 3000 ms later.
        if (shareResultDialog.isShowing()) {
            shareResultDialog.dismiss();
        }
        shareResultDialog.showResult(success, tips);
        shareResultDialog.show();
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shareResultDialog.dismiss();
            }
        }, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the gallery pick started in onClick; the chosen image's URI is turned
        // into a file path and decoded by the scanner, which then calls scanResult or scanError.
        if (requestCode == 2 && data != null) {
            Uri photoUri = data.getData();
            String photoUrl = ImageUtil.getImageAbsolutePath(BaseContext.instance, photoUri);
            scanManager.scanningImage(photoUrl);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_manual_enter) {
            startActivity(new Intent(this, DeviceScanCodeManualActivity.class));
        } else if (viewId == R.id.rl_flash_light) {
            if (scanManager != null) {
                // The new flash state comes from the scanner's own state, scanManager.isFlashOn(), not
                // from isFlashOpen.
                setFlashLight(!scanManager.isFlashOn());
            }
        } else if (viewId == R.id.rl_photo_enter) {
            // 相册:
            // 先判断读取 相册权限
            if (!isExternalStoragePermissionGranted(1)) {
                // Without read permission the picker is not opened.
                return;
            }
            //从相册中
            Intent getCamera = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The code 2 used here is the one onActivityResult checks for.
            startActivityForResult(getCamera, 2);
        }
    }

    @Override
    protected void onDestroy() {
        if (scanManager != null) {
            // The flash is turned off before scanManager.release() releases the scanner, because
            // setFlashLight still uses scanManager.
            setFlashLight(false);
            scanManager.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // 离开页面时关闭闪光灯
        super.onPause();
        if (scanManager != null) {
            setFlashLight(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is resumed each time the activity becomes visible and paused again in onStop,
        // so the two calls stay paired.
        startCamera();
    }

    private void startCamera() {
        scanManager.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopCamera();
    }

    private void stopCamera() {
        // The flash is switched off only if it was last set on, before the camera is paused.
        if (isFlashOpen) {
            setFlashLight(false);
        }
        scanManager.pause();
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {

    }

    @Override
    public void scanResult(Result rawResult, Bitmap barcode) {
        // Validation decides the path: valid text is trimmed and stored, then looked up as a
        // device ID or checked as share data; invalid text shows the wrong-format dialog and
        // scanning resumes.
        String resultText = rawResult.getText();
        LogAppUtils.debug("扫码结果 result: " + resultText);
        boolean isValidScanResult = isValidScanResult(resultText);
        if (isValidScanResult) {
            // Trimming happens only after validation, so in device-ID mode a value such as " AB12"
            // with a leading space already failed the pattern and never reaches here.
            resultText = resultText.trim();
            scanResultStr = resultText;
            if (onlyScanDeviceId) {
                queryDeviceTypeById();
            } else {
                checkScanResult();
            }
        } else {
            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
            resumeCameraScan();//续扫
        }
    }

    /**
     * Empty or null text is always invalid. Share mode accepts any other text and leaves format
     * checks to checkScanResult. Device-ID mode needs only ASCII letters and digits: "A1b2"
     * passes, "A-12" fails.
     */
    private boolean isValidScanResult(String resultText) {
        if (TextUtils.isEmpty(resultText)) return false;
        if (!onlyScanDeviceId) return true;
        return StringMatchUtils.isMatchTargetPattern(resultText, "^[0-9A-Za-z]+$");
    }

    @Override
    public void scanError(Exception e) {
        // An error whose message is exactly "photo url is null!" only resumes scanning with no
        // dialog; any other error shows the wrong-format dialog first.
        if (Objects.equals(e.getMessage(), "photo url is null!")) {
            resumeCameraScan();
        } else {
            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
            resumeCameraScan();//续扫
        }
    }

    @Override
    public void initFinish() {

    }

    /**
     * 扫码结果待判断
     */
    private void checkScanResult() {
        // The prefix may appear anywhere in the text, and replace removes every occurrence of it.
        // Example: "wanjiaandevice_{...}" leaves "{...}" for receiveDeviceShare. If both prefixes
        // occur, the device share is chosen.
        if (scanResultStr.contains("wanjiaandevice_") || scanResultStr.contains("wanjiaanfamily_")) {
            try {
                if (scanResultStr.contains("wanjiaandevice_")) {
                    scanResultStr = scanResultStr.replace("wanjiaandevice_", "");
                    receiveDeviceShare();
                } else {
                    scanResultStr = scanResultStr.replace("wanjiaanfamily_", "");
                    receiveFamilyShare();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
                resumeCameraScan();//续扫
            }

        } else {
            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
            resumeCameraScan();//续扫
        }
    }

    /**
     * 格式正确，接受到的设备分享
     */
    private void receiveDeviceShare() throws JSONException {
        // Text that gives an empty map is treated as a wrong format before any field is read.
        Map scanResult = JsonUtils.jsonToMap(scanResultStr);
        if (scanResult.isEmpty()) {
            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
            resumeCameraScan();//续扫
            return;
        }
        // Only a present timestamp is checked; a code without one skips the expiry check.
        String timeStampStr = ResultUtils.getStringFromResult(scanResult, "timestamp");
        if (!TextUtils.isEmpty(timeStampStr)) {
            //判断是否过期, 过期判断规则为判断二维码生成时间是否大于当前时间的10分钟前
            long lTimeStampStr = Long.parseLong(timeStampStr);
            long timeFactor = 600L;
            // The timestamp is compared in seconds. Example: now 1,000,900 and timestamp 1,000,000
            // give 900, which is above 600, so the code has expired; a difference of exactly 600
            // still passes.
            if (System.currentTimeMillis() / 1000 - lTimeStampStr > timeFactor) {
                showShareResultDialog(false, getString(R.string.qrcode_share_other_fail_device));
                resumeCameraScan();//续扫
                return;
            }
        }
        String deviceId = ResultUtils.getStringFromResult(scanResult, "device_id");
        showLoading();
        // The share is accepted for the logged-in user's ID; the loading indicator stays up until
        // the callback, which hides it, shows success or the server message, and resumes scanning
        // in either case.
        ApiClient.getInstance().inviteDeviceShareUser(TAG, deviceId, SessionController.getInstance().getUserId(), null,
                1, entity -> ApiClient.getInstance().notifyResult(entity, result -> {
                    hideLoading();
                    if (result == Cfg.OperationResultType.SUCCESS) {
                        showShareResultDialog(true, getString(R.string.qrcode_share_other_success_device));
                    } else {
                        showShareResultDialog(false, result.getMessage());
                    }
                    resumeCameraScan();//续扫
                }));
    }

    /**
     * 格式正确，接受到的家庭分享
     */
    private void receiveFamilyShare() throws JSONException {
        // Same parsing, empty-map and expiry steps as receiveDeviceShare, but it reads "home_id",
        // shows the family texts, and calls shareHomeWithUser.
        Map scanResult = JsonUtils.jsonToMap(scanResultStr);
        if (scanResult.isEmpty()) {
            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
            resumeCameraScan();//续扫
            return;
        }
        String timeStampStr = ResultUtils.getStringFromResult(scanResult, "timestamp");
        if (!TextUtils.isEmpty(timeStampStr)) {
            //判断是否过期, 过期判断规则为判断二维码生成时间是否大于当前时间的10分钟前
            long lTimeStampStr = Long.parseLong(timeStampStr);
            long timeFactor = 600L;
            // Same seconds-based check: more than 600 seconds between the code's timestamp and now
            // shows the family share failure text.
            if (System.currentTimeMillis() / 1000 - lTimeStampStr > timeFactor) {
                showShareResultDialog(false, getString(R.string.qrcode_share_other_fail_family));
                resumeCameraScan();//续扫
                return;
            }
        }
        String familyId = ResultUtils.getStringFromResult(scanResult, "home_id");
        showLoading();
        // Whether it succeeds or fails, the callback hides the loading indicator, shows the result
        // and resumes scanning, so the screen can take another code afterwards.
        ApiClient.getInstance().shareHomeWithUser(TAG, familyId, SessionController.getInstance().getUserId(), entity -> ApiClient.getInstance().notifyResult(entity, result -> {
            hideLoading();
            if (result == Cfg.OperationResultType.SUCCESS) {
                showShareResultDialog(true, getString(R.string.qrcode_share_other_success_family));
            } else {
                showShareResultDialog(false, result.getMessage());
            }
            resumeCameraScan();//续扫
        }));
    }

    /**
     * 续扫
     */
    private void resumeCameraScan() {
        // 延迟2s 续扫
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Each failure and each share result comes through here; after two seconds the delay
            // is reset to 0 and scanning restarts, so the screen accepts the next code.
            scanManager.setDelay(0);
            scanManager.restartScan();
        }, 2000);
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        setSystemUi(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // With the extra missing, the default true opens device-ID mode.
        onlyScanDeviceId = getIntent().getBooleanExtra("only_scan_device_id", true);
    }

    private void queryDeviceTypeById() {
        showLoading();
        // The scanned ID is looked up as a device; the "device_type" field of the response's
        // "data" map selects the type, and an empty value is reported as a wrong format.
        ApiClient.getInstance().getDeviceDetailByUser(TAG, scanResultStr, entity ->
                ApiClient.getInstance().notifyResult(entity, result -> {
                    if (result == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> respDataMap = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                        String deviceTypeStr = ResultUtils.getStringFromResult(respDataMap, "device_type");
                        if (TextUtils.isEmpty(deviceTypeStr)) {
                            // 错误
                            hideLoading();
                            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
                            resumeCameraScan();//续扫
                            return;
                        }
                        deviceType = DeviceType.getDeviceType(deviceTypeStr);
                        // A type is accepted if any of the four predicates holds, but XZLE31 and
                        // XZLQ31 are turned away even then; every other type gets the
                        // not-supported message.
                        if (DeviceType.isOnlyScanCodeAdd(deviceType) || DeviceType.isGateway(deviceType)
                                || DeviceType.isI9PSeries(deviceType) || DeviceType.isG3Series(deviceType)) {//是否仅需要设备id
                            if (deviceType == DeviceType.XZLE31 || deviceType == DeviceType.XZLQ31) {
                                hideLoading();
                                showShareResultDialog(false, getString(R.string.not_support_scan_tip));
                                resumeCameraScan();//续扫
                            } else {
                                // The loading indicator is left showing here; goAddDevicePage
                                // hides it either at once or in the callback of
                                // getGatewayBindStatus.
                                goAddDevicePage();
                            }
                        } else {
                            hideLoading();
                            showShareResultDialog(false, getString(R.string.not_support_scan_tip));
                            resumeCameraScan();//续扫
                        }
                    } else {
                        hideLoading();
                        showShareResultDialog(false, result.getMessage());
                        resumeCameraScan();//续扫
                    }
                }));
    }

    private void goDeviceBindH5(String deviceTypeId) {
        // Looks the device type up by ID and continues to goAddDevicePage only when "bind_type" in
        // the response data is 1; any other value or a failed request shows a message and resumes
        // scanning.
        ApiClient.getInstance().getDeviceByType(TAG, deviceTypeId, entity ->
                ApiClient.getInstance().notifyResult(entity, result -> {
                    hideLoading();
                    if (result == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> respDataMap = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                        int bindType = ResultUtils.getIntFromResult(respDataMap, "bind_type");
                        if (bindType == 1) { // 支持扫码绑定
                            goAddDevicePage();
                        } else {
                            hideLoading();
                            showShareResultDialog(false, getString(R.string.not_support_scan_tip));
                            resumeCameraScan();//续扫
                        }
                    } else {
                        showShareResultDialog(false, result.getMessage());
                        resumeCameraScan();//续扫
                    }
                }));
    }

    private void goAddDevicePage() {
        // I9P series devices and gateways need a bind-state check first; any other accepted type
        // opens SelectSceneActivity with the scanned ID and IS_BIND set, and this screen finishes.
        if (DeviceType.isI9PSeries(deviceType) || DeviceType.isGateway(deviceType)) {
            getGatewayBindStatus(scanResultStr);
        } else {
            hideLoading();
            DeviceTypeManager.getInstance().setDeviceType(deviceType);
            Intent intent = new Intent(this, SelectSceneActivity.class);
            intent.putExtra("intent_string", scanResultStr);
            intent.putExtra("IS_BIND", true);
            DeviceScanCodeActivity.this.startActivity(intent);
            DeviceScanCodeActivity.this.finish();
        }
    }

    /**
     * 获取设备绑定状态
     */
    public void getGatewayBindStatus(String deviceId) {
        // Asks the server about the same device again and reads "is_bind" from its "data" map;
        // only the string "0" counts as unbound, so any other value, including a missing field,
        // gives the already-bound message.
        ApiClient.getInstance().getDeviceDetailByUser(TAG, deviceId, entity ->
                ApiClient.getInstance().notifyResult(entity, operationResult -> {
                    hideLoading();
                    if (operationResult == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> paramsMap = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                        String result = ResultUtils.getStringFromResult(paramsMap, "is_bind");
                        if ("0".equals(result)) {
                            //已解绑
                            if (DeviceType.isGateway(deviceType)) {
                                DeviceTypeManager.getInstance().setDeviceType(deviceType);
                                //网关直接添加
                                Intent intent = new Intent(DeviceScanCodeActivity.this, com.bravavik.common.ui.activity.SelectSceneActivity.class);
                                intent.putExtra("intent_string", deviceId);
                                intent.putExtra("IS_BIND", true);
                                DeviceScanCodeActivity.this.startActivity(intent);
                                DeviceScanCodeActivity.this.finish();
                            } else {
                                Intent intent = new Intent(DeviceScanCodeActivity.this, com.bravavik.common.ui.activity.DeviceNetCfgActivity.class);
                                intent.putExtra("intent_string", deviceId);
                                intent.putExtra("device_type_str", deviceType.getDeviceTAG());
                                DeviceScanCodeActivity.this.startActivity(intent);
                            }
                        } else {
                            showShareResultDialog(false, getString(R.string.connect_bind_fail_bound));
                            resumeCameraScan();//续扫
                        }
                    } else {
                        showShareResultDialog(false, operationResult.getMessage());
                        resumeCameraScan();//续扫
                    }
                }));
    }

}
