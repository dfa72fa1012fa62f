/*
 * Runs a camera barcode scan screen and sends each decoded text down one of three paths.
 * ScanManager reports a decode through scanResult, and checkScanResult picks the path. Text
 * carrying a share marker has that marker removed, and the JSON left over is accepted as a device
 * share or a family share. Text made only of letters and digits is looked up on the server as a
 * device id, and its type decides whether a scene page, a network-config page or a browser guide
 * page opens. scanResultStr and deviceType are set before each request and read again in its async
 * callbacks. Every failure shows a dialog that closes itself, and scanning restarts two seconds
 * later.
 */
package com.bravavik.founder.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.dialog.ShareResultDialog;
import com.bravavik.common.ui.activity.BaseActivity;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.DeviceNetCfgActivity;
import com.bravavik.common.ui.activity.SelectSceneActivity;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.founder.R;

import java.util.Map;

import org.dync.zxinglibrary.ScanManager;
import org.dync.zxinglibrary.view.ViewfinderView;
import org.json.JSONException;

import org.dync.zxinglibrary.ScanListener;

/**
 * 扫码页面
 */
public class ScanCodeActivity extends BaseActivity implements ScanListener {
    /**
     * Passed as the request tag to every ApiClient call in this activity.
     */
    private static final String TAG = ScanCodeActivity.class.getSimpleName();
    
    /**
     * Created in initView, and then used without a null check by onDestroy, startCamera,
     * stopCamera and resumeCameraScan, so initView has to run before any of them.
     */
    private ScanManager scanManager;

    /**
     * Holds the value from the last setFlashLight call, so stopCamera knows whether the torch and
     * its label need turning off.
     */
    private boolean isFlashOpen = false;
    /**
     * Holds the trimmed scan text. checkScanResult replaces it with the text after the share
     * marker is removed, so the share handlers parse only the JSON part.
     */
    private String scanResultStr;

    private ImageView ivFlashLight;
    private TextView tvFlashLight;

    /**
     * One dialog instance is reused for every success and error message on this screen.
     */
    private ShareResultDialog shareResultDialog;
    /**
     * Set only in the queryDeviceTypeById callback and then read by goAddDevicePage and
     * getGatewayBindStatus. It keeps the last looked-up type until a later lookup returns a
     * non-empty device_type.
     */
    private DeviceType deviceType;

    @Override
    protected int setContentById() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initData() {
        shareResultDialog = new ShareResultDialog(this);
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        setSystemUi(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void initView() {
        CommonNavBar commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.nav_btn_w_back_n, "", "");
        // Only the first left button is handled, and it closes the scanner.
        commonNavBar.setOnNavBarClick(buttonPosition -> {
            if (buttonPosition == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        ivFlashLight = viewUtils.getView(R.id.iv_flash_light);
        tvFlashLight = viewUtils.getView(R.id.tv_flash_light);

        // Both rows use this activity as their listener, and onClick tells them apart by view id.
        viewUtils.getView(R.id.rl_manual_enter).setOnClickListener(this);
        viewUtils.getView(R.id.rl_flash_light).setOnClickListener(this);

        SurfaceView surface_view = findViewById(R.id.surface_view);//预览
        ViewfinderView viewfinder_view = findViewById(R.id.viewfinder_view);//扫描结果显示框

        //更新配置
        configViewFinderView(viewfinder_view);

        // The surface shows the preview and the viewfinder draws the frame. This activity receives
        // results through ScanListener.
        scanManager = new ScanManager(this, surface_view, viewfinder_view, 1, this);
        scanManager.init(false, true);
        // Decoding starts here, and later decodes arrive through scanResult on this listener.
        scanManager.startScan();
    }

    /**
     * 配置 ViewfinderView 扫描框
     */
    private void configViewFinderView(ViewfinderView viewfinder_view) {
        viewfinder_view.setAnimatorDuration(1500);//扫描线移动时长
        viewfinder_view.setConorColor(getColor(R.color.app_main_color));//扫码时边框4个点的颜色
        viewfinder_view.setCornorLength(60);//边框点长度
        //设置扫码线性渐变颜色
        viewfinder_view.setLineColors(new int[]{
                Color.argb(0x0A, 0x9B, 0xFF, 0x3C),
                Color.argb(0x1E, 0x9B, 0xFF, 0x3C),
                Color.argb(0x32, 0x9B, 0xFF, 0x3C),
                Color.argb(0x46, 0x9B, 0xFF, 0x3C),
                Color.argb(0x5A, 0x9B, 0xFF, 0x3C),
                Color.argb(0x46, 0x9B, 0xFF, 0x3C),
                Color.argb(0x32, 0x9B, 0xFF, 0x3C),
                Color.argb(0x1E, 0x9B, 0xFF, 0x3C),
                Color.argb(0x0A, 0x9B, 0xFF, 0x3C),
                Color.argb(0x05, 0x9B, 0xFF, 0x3C),
        });
        // The ten stops pair one to one with the ten colors above. All the colors share one RGB
        // value, and alpha climbs from 0x0A to a peak of 0x5A at the 0.5 stop, then falls to 0x05.
        // This makes the moving line brightest in its middle.
        viewfinder_view.setLinePercents(new float[]{0.1F, 0.2F, 0.3F, 0.4F, 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1F});//渐变分割位置百分比
    }

    @Override
    public void onClick(View v) {
        // Manual entry opens the device list with its own title. The flash row toggles from the
        // manager's own torch state, not from isFlashOpen.
        int viewId = v.getId();
        if (viewId == R.id.rl_manual_enter) {
            startActivity(new Intent(ScanCodeActivity.this, DeviceListActivity.class)
                    .putExtra("title", getString(R.string.scan_other_way)));
        } else if (viewId == R.id.rl_flash_light) {
            if (scanManager != null) {
                setFlashLight(!scanManager.isFlashOn());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The scan manager is released before super.onDestroy runs.
        scanManager.release();
        super.onDestroy();
    }

    private void startCamera() {
        // Paired with stopCamera through onStart and onStop, so the camera runs only while the
        // screen is visible.
        scanManager.resume();
    }

    private void stopCamera() {
        // The torch is switched off, and its label reset, before the camera pauses, so it does not
        // stay lit in the background.
        if (isFlashOpen) {
            setFlashLight(false);
        }
        scanManager.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopCamera();
    }

    /**
     * 开关闪光灯并更新开关状态显示
     */
    private void setFlashLight(boolean open) {
        if (scanManager == null) {
            return;
        }
        // The field and both views are updated before the hardware call, so the label follows the
        // requested state.
        isFlashOpen = open;
        ivFlashLight.setBackground(ContextCompat.getDrawable(this, open ? R.drawable.new_shape_white_e6ffffff_oval : R.drawable.new_press_oval_bleak_grey));
        tvFlashLight.setText(getString(open ? R.string.connect_scan_close_flashlight : R.string.connect_scan_open_flashlight));
        scanManager.switchLight(open);
    }

    private void goAddDevicePage() {
        // I9P-series devices and gateways first need a server check that they are not already
        // bound. Every other type goes straight to scene selection with the serial number, and
        // this screen closes.
        if (DeviceType.isI9PSeries(deviceType) || DeviceType.isGateway(deviceType)) {
            getGatewayBindStatus(scanResultStr);
        } else {
            hideLoading();
            DeviceTypeManager.getInstance().setDeviceType(deviceType);
            startActivity(new Intent(this, SelectSceneActivity.class)
                    .putExtra("intent_string", scanResultStr)//序列号
                    .putExtra("IS_BIND", true));
            finish();
        }
    }

    /**
     * 设备是否被绑定
     *
     * @param deviceId deviceId
     */
    public void getGatewayBindStatus(String deviceId) {
        // Reuses the device-detail request and reads data.is_bind. When it is "0", a gateway opens
        // scene selection and this screen finishes, while an I9P-series device opens network
        // config with its type tag and this activity stays open underneath. Any other is_bind
        // value, or a failed request, shows an error and scanning resumes.
        ApiClient.getInstance().getDeviceDetailByUser(TAG, deviceId, entity ->
                ApiClient.getInstance().handleResult(entity, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> dataMap = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                        String is_bind = ResultUtils.getStringFromResult(dataMap, "is_bind");
                        // The literal is compared first, so an absent or unexpected is_bind counts
                        // as bound.
                        if ("0".equals(is_bind)) {
                            if (DeviceType.isGateway(deviceType)) {
                                //有效，进入情景编辑页面
                                DeviceTypeManager.getInstance().setDeviceType(deviceType);
                                startActivity(new Intent(ScanCodeActivity.this, SelectSceneActivity.class)
                                        .putExtra("intent_string", deviceId)
                                        .putExtra("IS_BIND", true));
                                finish();
                            } else {//需要配网
                                Intent intent = new Intent(ScanCodeActivity.this, DeviceNetCfgActivity.class);
                                intent.putExtra("intent_string", deviceId);
                                intent.putExtra("device_type_str", deviceType.getDeviceTAG());
                                startActivity(intent);
                            }
                        } else {
                            showShareResultDialog(false, getString(R.string.connect_bind_fail_bound));
                            resumeCameraScan();
                        }
                    } else {
                        showShareResultDialog(false, resultType.getMessage());
                        resumeCameraScan();
                    }
                }));
    }

    @Override
    public void scanResult(Result rawResult, Bitmap barcode) {
        // Emptiness is checked before trimming. A code of only spaces passes this check, becomes
        // "" after trim, and then fails the letters-and-digits pattern in checkScanResult, giving
        // the wrong-format message.
        String strResult = rawResult.getText();
        LogAppUtils.debug("扫码结果 result: " + strResult);
        if (!TextUtils.isEmpty(strResult)) {
            scanResultStr = strResult.trim();
            checkScanResult();
        } else {
            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
            resumeCameraScan();
        }
    }

    private void checkScanResult() {
        //设备分享或家庭分享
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
                resumeCameraScan();
            }
        } else if (StringMatchUtils.isMatchTargetPattern(scanResultStr, "^[0-9A-Za-z]+$")) {
            queryDeviceTypeById();//先查device_type
        } else {
            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
            resumeCameraScan();
        }
    }

    private void queryDeviceTypeById() {
        // The loading indicator shown here is hidden on every path that ends the flow. It is
        // hidden directly in the error branches, or later by goAddDevicePage, getGatewayBindStatus
        // or goDeviceBindH5.
        showLoading();
        ApiClient.getInstance().getDeviceDetailByUser(TAG, scanResultStr, entity ->
                ApiClient.getInstance().handleResult(entity, resultType -> {
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        // The type is read from the nested "data" map here, as getGatewayBindStatus
                        // reads is_bind.
                        Map<String, Object> dataMap = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                        String device_type = ResultUtils.getStringFromResult(dataMap, "device_type");
                        if (!TextUtils.isEmpty(device_type)) {
                            deviceType = DeviceType.getDeviceType(device_type);
                            // These four type groups skip the guide page and go straight to the
                            // add-device flow. Any other recognized type fetches a guide page for
                            // its type.
                            if (DeviceType.isOnlyScanCodeAdd(deviceType) ||
                                    DeviceType.isGateway(deviceType) ||
                                    DeviceType.isI9PSeries(deviceType) ||
                                    DeviceType.isG3Series(deviceType)) {//特殊处理，直接走添加设备流程
                                goAddDevicePage();
                            } else {
                                // Loading stays visible here, because goDeviceBindH5 hides it when
                                // its own request returns.
                                goDeviceBindH5(device_type);
                            }
                        } else {
                            hideLoading();
                            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
                            resumeCameraScan();
                        }
                    } else {
                        hideLoading();
                        showShareResultDialog(false, resultType.getMessage());
                        resumeCameraScan();
                    }
                }));
    }

    private void goDeviceBindH5(String device_type) {
        // Asks for the type's details and opens the data.guide_pic value in BrowserActivity. This
        // screen is not finished, so the user returns to the scanner.
        ApiClient.getInstance().getDeviceByType(TAG, device_type, entity ->
                ApiClient.getInstance().handleResult(entity, rt -> {
                    hideLoading();
                    if (rt == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> dataMap = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                        String guide_url = ResultUtils.getStringFromResult(dataMap, "guide_pic");
                        if (!TextUtils.isEmpty(guide_url)) {
                            DeviceTypeManager.getInstance().setDeviceType(deviceType);
                            startActivity(new Intent(this, BrowserActivity.class).putExtra("intent_string", guide_url));
                        } else {
                            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
                            resumeCameraScan();
                        }
                    } else {
                        showShareResultDialog(false, rt.getMessage());
                        resumeCameraScan();
                    }
                }));
    }

    private void receiveDeviceShare() throws JSONException {
        // After the marker is removed, the rest of the scan has to be a JSON object. Parse
        // failures throw back to checkScanResult, and an empty object is reported as a wrong
        // format.
        Map<String, Object> shareInfoMap = JsonUtils.jsonToMap(scanResultStr);
        if (shareInfoMap.isEmpty()) {
            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
            resumeCameraScan();
            return;
        }
        String timestamp = ResultUtils.getStringFromResult(shareInfoMap, "timestamp");
        if (!TextUtils.isEmpty(timestamp)) {
            // A non-numeric timestamp throws NumberFormatException here, which checkScanResult
            // catches and reports as a wrong format.
            long timestamp_long = Long.parseLong(timestamp);
            // The timestamp is compared in seconds. With now at 5000 and a code stamped 4300, the
            // delta is 700, which is more than 600, so the share is treated as expired. A future
            // timestamp gives a negative delta and passes, and a missing timestamp skips the
            // check.
            long nowSecond = System.currentTimeMillis() / 1000;
            long deltaSecond = nowSecond - timestamp_long;
            if (deltaSecond > 10 * 60) {
                showShareResultDialog(false, getString(R.string.qrcode_share_other_fail_device));
                resumeCameraScan();
                return;
            }
        }
        String device_id = ResultUtils.getStringFromResult(shareInfoMap, "device_id");
        showLoading();
        // The share is added for the currently logged-in user.
        ApiClient.getInstance().addDeviceShare(TAG, device_id, SessionController.getInstance().getUserId(), null, 1, entity ->
                ApiClient.getInstance().handleResult(entity, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        showShareResultDialog(true, getString(R.string.qrcode_share_other_success_device));
                    } else {
                        showShareResultDialog(false, resultType.getMessage());
                    }
                    // Scanning restarts after either outcome, so more codes can be scanned without
                    // leaving the screen.
                    resumeCameraScan();
                }));
    }

    /**
     * Follows the same parse, expiry and request steps as receiveDeviceShare, but reads home_id
     * and shows family-share messages.
     */
    private void receiveFamilyShare() throws JSONException {
        Map<String, Object> shareInfoMap = JsonUtils.jsonToMap(scanResultStr);
        if (shareInfoMap.isEmpty()) {
            showShareResultDialog(false, getString(R.string.connect_scan_wrong_format));
            resumeCameraScan();
            return;
        }
        String timestamp = ResultUtils.getStringFromResult(shareInfoMap, "timestamp");
        if (!TextUtils.isEmpty(timestamp)) {
            // A non-numeric timestamp throws NumberFormatException here, which checkScanResult
            // turns into the wrong-format dialog.
            long timestamp_long = Long.parseLong(timestamp);
            long nowSecond = System.currentTimeMillis() / 1000;
            long deltaSecond = nowSecond - timestamp_long;
            if (deltaSecond > 10 * 60) {//超时
                showShareResultDialog(false, getString(R.string.qrcode_share_other_fail_family));
                resumeCameraScan();
                return;
            }
        }
        String home_id = ResultUtils.getStringFromResult(shareInfoMap, "home_id");
        showLoading();
        // The home is shared to the currently logged-in user.
        ApiClient.getInstance().shareHomeToUser(TAG, home_id, SessionController.getInstance().getUserId(), entity ->
                ApiClient.getInstance().handleResult(entity, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        showShareResultDialog(true, getString(R.string.qrcode_share_other_success_family));
                    } else {
                        showShareResultDialog(false, resultType.getMessage());
                    }
                    resumeCameraScan();
                }));
    }

    private void resumeCameraScan() {//2秒后再次扫码
        // The 2000 ms delay lets the result dialog be read before the next decode. The delay is
        // posted on the main looper so the restart runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The manager's delay is cleared just before restarting.
            scanManager.setDelay(0L);
            scanManager.restartScan();
        }, 2000);
    }

    /**
     * 展示分享结果弹窗
     */
    private void showShareResultDialog(boolean success, String msg) {
        // Any open dialog is closed before the new text is set, so a newer result replaces an
        // older one.
        if (shareResultDialog.isShowing()) shareResultDialog.dismiss();
        shareResultDialog.showResult(success, msg);
        shareResultDialog.show();
        // The dialog closes itself 3000 ms after being shown, which is one second after
        // resumeCameraScan restarts the scan.
        new Handler(this.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shareResultDialog.dismiss();
            }
        }, 3000);
    }

    /**
     * ScanListener also requires these three callbacks, and all three are empty here. Scanner
     * errors and candidate result points therefore have no effect on this screen.
     */
    @Override
    public void initFinish() {

    }

    @Override
    public void scanError(Exception e) {

    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {

    }
}
