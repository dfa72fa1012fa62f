/*
 * Drives a single device's firmware upgrade from the confirmation dialog through to a success or
 * failure result. showDeviceUpgradeDialog stores the device and version state and registers for
 * push messages. Choosing upgrade sends the start request, and only a successful reply sets the
 * upgrading flag and starts a 360-second countdown. Each tick either queries the version once a
 * minute or queries upgrade progress every five seconds, while push notifications can also end the
 * upgrade. Success, failure and timeout all clear the timer and the flag first, and
 * resetUpgradeState then tears down the dialog, the listener registration and the singleton.
 */
package com.bravavik.common.ctrl;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringDynamicUtil;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.dialog.DeviceUpdateDialog;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.ui.activity.CameraInfoActivity;
import com.bravavik.common.utils.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 设备固件升级控制器，管理固件升级流程、进度显示和状态轮询
 */
public class FirmwareUpgradeController implements NotifyService.MessageListener {

    /**
     * Countdown length in seconds, also used as the dialog's full progress value, so the bar fills
     * one unit per second.
     */
    private final int maxProgress = 360; // 倒计时时间 秒
    private CountDownTimer countDownTimer;
    private String deviceId;
    private DeviceType deviceType;
    private String currentVersion;
    private String newVersion;
    private String deviceDescription;
    private DeviceUpdateDialog progressDialog;
    private Activity activity;
    private UpgradeListener listener;
    /**
     * Selects the polling strategy in onTick: true polls the reported firmware version each
     * minute, false polls the upgrade-progress command every five seconds.
     */
    private boolean isNewProxy; // 是否为新型固件升级代理

    /**
     * Nothing here resets it, so the success toast appears at most once for this object;
     * resetUpgradeState discards the singleton, and the next getInstance call creates a new object
     * with the flag false.
     */
    private boolean upgradeSuccessShown = false; // 防止重复显示升级成功状态
    /**
     * Set only after the server accepts the start request. Push messages and progress responses
     * arriving while it is false are ignored, so late replies cannot reopen dialogs after a
     * result.
     */
    private boolean upgrading = false; // 防止非升级状态下收到通知

    /**
     * Reached after a push status of 6. A matching top-level firmware_version ends the upgrade as
     * a success, a different version does nothing so the countdown keeps running, and any
     * non-success result ends it as a failure.
     */
    private void onVersionCheckResult(NetEntity netEntity, Cfg.OperationResultType resultType) {
        if (resultType == Cfg.OperationResultType.SUCCESS) {
            String newVersion = ResultUtils.getStringFromResult(netEntity.getResultMap(), "firmware_version");
            if (newVersion.equals(this.newVersion)) {
                cancelCountDown();
                upgrading = false;
                onUpgradeSuccess();
            }
        } else {
            // 查询版本失败，显示失败提示
            cancelCountDown();
            upgrading = false;
            showUpgradeFailedDialog();
        }
    }

    /**
     * 处理设备详情返回，验证是否升级成功
     */
    private void requestVersionCheck(NetEntity netEntity) {
        ApiClient.getInstance().notifyResult(netEntity, resultType -> {
            onVersionCheckResult(netEntity, resultType);
        });
    }

    /**
     * LEFT is the cancel button and tears everything down. Any other button reopens the dialog in
     * its operation state, so the user must press upgrade again to send a new start request.
     */
    private void onRetryChoice(DialogHelper.DialogButton dialogButton) {
        if (DialogHelper.DialogButton.LEFT == dialogButton) {
            // 取消升级，彻底停止所有轮询和清理
            DialogHelper.getInstance().dismissDialog();
            resetUpgradeState();
        } else {
            // 重试，重新显示升级对话框
            showUpgradeDialog();
        }
    }

    /**
     * 固件升级失败弹窗
     */
    private void showUpgradeFailedDialog() {
        StringDynamicUtil resString = StringDynamicUtil.INSTANCE();
        DialogHelper.getInstance().showTwoButtonDialog(
                activity,
                null,
                resString.getResString(activity, R.string.device_upgrade_fail),
                resString.getResString(activity, R.string.global_cancel),
                resString.getResString(activity, R.string.global_retry),
                dialogButton -> {
                    onRetryChoice(dialogButton);
                });
    }

    /**
     * Unlike onVersionCheckResult, this reads firmware_version from the nested "data" map and
     * ignores failed queries, so one failed poll only waits for the next minute's poll or the
     * timeout.
     */
    private void onFirmwareVersionResult(NetEntity netEntity, Cfg.OperationResultType resultType) {
        if (resultType == Cfg.OperationResultType.SUCCESS) {
            String newVersion = ResultUtils.getStringFromResult(ResultUtils.getMapFromResult(netEntity.getResultMap(), "data"), "firmware_version");
            if (this.newVersion.equals(newVersion)) {
                cancelCountDown();
                upgrading = false;
                onUpgradeSuccess();
            }
        }
    }

    /**
     * 处理设备版本号返回
     */
    private void requestFirmwareVersion(NetEntity netEntity) {
        ApiClient.getInstance().notifyResult(netEntity,
                resultType -> onFirmwareVersionResult(netEntity, resultType));
    }

    /**
     * 处理固件升级进度返回
     */
    private void onUpgradeStatusResult(NetEntity netEntity, Cfg.OperationResultType resultType) {
        // 只有在升级状态下才处理返回的数据
        if (!upgrading) {
            return;
        }

        // Status values other than "2" and "3" leave the countdown and polling running.
        if (resultType == Cfg.OperationResultType.SUCCESS) {
            // 解析指令升级代理返回的数据
            String statusStr = ResultUtils.getStringFromResult(netEntity.getResultMap(), "update_status");
            // 2：升级失败，3：升级成功
            if ("2".equals(statusStr)) {
                cancelCountDown();
                upgrading = false;
                showUpgradeFailedDialog();
            } else if ("3".equals(statusStr)) {
                cancelCountDown();
                upgrading = false;
                onUpgradeSuccess();
            }
        }
    }

    /**
     * 处理固件升级进度请求返回
     */
    private void requestUpgradeStatus(NetEntity netEntity) {
        ApiClient.getInstance().notifyResult(netEntity,
                resultType ->
                        onUpgradeStatusResult(netEntity, resultType));
    }

    /**
     * Action 2 means upgrade now and any other action value dismisses the dialog. The bar is reset
     * to 0 of 360 before the request goes out, but the countdown does not start until
     * onUpgradeStartResult sees success.
     */
    private void onDialogAction(Activity activity, int action) {
        if (action == 2) {
            // 立即升级
            progressDialog.showUpdatingState();
            progressDialog.setProgress(0, maxProgress);
            startFirmwareUpgrade(activity);
        } else {
            // 取消升级
            progressDialog.dismiss();
        }
    }

    /**
     * On failure the upgrading flag stays false and the timer is never started, so the only trace
     * left is the server's message in a toast.
     */
    private void onUpgradeStartResult(Activity activity, Cfg.OperationResultType resultType) {
        if (resultType ==
                Cfg.OperationResultType.SUCCESS) {
            ToastUtils.getInstance().showOneToast(activity.getString(R.string.device_upgrade_hint));
            progressDialog.showUpdatingState();

            // 设置升级标志
            upgrading = true;

            // 开始倒计时
            startCountDown();
        } else {
            progressDialog.dismiss();
            ToastUtils.getInstance().showOneToast(resultType.getMessage());
        }
    }

    private void requestUpgrade(Activity activity, NetEntity netEntity) {
        ApiClient.getInstance().notifyResult(netEntity, resultType ->
                onUpgradeStartResult(activity, resultType));
    }


    /**
     * Null until showDeviceUpgradeDialog has run, in which case a retry does nothing.
     */
    private void showUpgradeDialog() {
        if (progressDialog != null) {
            progressDialog.showOperationState();
            progressDialog.show();
        }
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Fills the bar to 360/360 and waits 2000 ms before resetUpgradeState dismisses the dialog, so
     * the user sees the finished state briefly.
     */
    private void onUpgradeSuccess() {
        if (listener != null) {
            listener.onUpgradingChanged(false);
            listener.onVersionApplied(newVersion);
        }
        if (progressDialog != null) {
            progressDialog.setProgress(maxProgress, maxProgress);
        }

        if (!upgradeSuccessShown) {
            ToastUtils.getInstance().showOneToast(StringDynamicUtil.INSTANCE().getResString(R.string.device_upgrade_success));
            upgradeSuccessShown = true; // 标記已經顯示過，避免重複執行
        }

        // 延迟清理
        new Handler().postDelayed(() -> {
            resetUpgradeState();
        }, 2000);
    }

    /**
     * 开始固件升级
     */
    private void startFirmwareUpgrade(Activity activity) {
        // The start request goes to the firmware upgrade endpoint for the stored deviceId; its
        // reply is routed through requestUpgrade into onUpgradeStartResult.
        ApiClient.getInstance().getDeviceIdInfo(
                BaseContext.class.getSimpleName(),
                "/api/v2/firmware/upgrade",
                "app",
                deviceId,
                netEntity -> requestUpgrade(activity, netEntity)
        );
    }

    /**
     * 获取摄像头信息，验证升级后的固件版本（当前页面须为摄像头信息页）
     */
    private void requestCameraInfo() {
        // The stored activity must be a CameraInfoActivity because its TAG is read through a cast;
        // any other activity type makes the cast throw ClassCastException.
        ApiClient.getInstance().getDeviceDetailByUser(((CameraInfoActivity) activity).TAG, deviceId, this::requestVersionCheck);
    }

    /**
     * 获取升级版本信息
     */
    private void requestUpgradeVersion() {
        ApiClient.getInstance().getDeviceDetailByUser(BaseContext.class.getSimpleName(), deviceId, this::requestFirmwareVersion);
    }

    /**
     * 查询升级进度
     */
    private void requestUpgradeProgress() {
        ApiClient.getInstance().sendIotCommand(BaseContext.class.getSimpleName(),
                "/api/v2/firmware/upgrade_progress",
                "app",
                deviceId,
                this::requestUpgradeStatus);
    }

    private static volatile FirmwareUpgradeController instance;

    /**
     * Double-checked locking on the volatile field gives one shared controller. resetUpgradeState
     * sets the field back to null, so the next call after an upgrade ends builds a new controller.
     */
    public static FirmwareUpgradeController getInstance() {
        if (instance == null) {
            synchronized (FirmwareUpgradeController.class) {
                if (instance == null) {
                    instance = new FirmwareUpgradeController();
                }
            }
        }
        return instance;
    }

    private void createCountDownTimer() {
        // Reuses an existing timer, which CountDownTimer.start restarts from the full 360 s on a
        // retry, until resetUpgradeState nulls it.
        if (countDownTimer != null) return;
        countDownTimer = new CountDownTimer(maxProgress * 1000L, 1000) { // 360秒，1秒/次
            @Override
            public void onTick(long millisUntilFinished) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Example: millisUntilFinished 299500 gives second 299 and progress 360 - 299
                    // = 61. With second 300 the new proxy polls the version (300 % 60 == 0); with
                    // second 295 the old proxy polls progress (295 % 5 == 0).
                    final int second = (int) (millisUntilFinished / 1000);
                    if (isNewProxy) {
                        // 每分钟查询一次版本号, 查看是否升级完成
                        if (second % 60 == 0) {
                            requestUpgradeVersion();
                        }
                    } else {
                        if (second % 5 == 0) {
                            requestUpgradeProgress();
                        }
                    }
                    int progress = maxProgress - second;
                    if (progressDialog != null) {
                        progressDialog.setProgress(progress, maxProgress);
                    }
                });
            }

            @Override
            public void onFinish() {
                // Cleared before the main-thread post so that any status reply or push message
                // handled in between is already ignored.
                upgrading = false;
                new Handler(Looper.getMainLooper()).post(() -> {
                    // For I9MAX devices a timeout is not reported as failure: the listener is told
                    // upgrading stopped and receives the text after the last underscore of the
                    // current version, e.g. "X_1.0.4" gives "1.0.4".
                    if (DeviceType.isI9MAX(deviceType)) {
                        if (FirmwareUpgradeController.this.listener != null) {
                            FirmwareUpgradeController.this.listener.onUpgradingChanged(false);
                            if (!TextUtils.isEmpty(currentVersion)) {
                                FirmwareUpgradeController.this.listener.onVersionApplied(currentVersion.substring(currentVersion.lastIndexOf("_") + 1));
                            }
                        }
                    } else {
                        showUpgradeFailedDialog();
                    }
                });
            }
        };
    }

    /**
     * Returns without any change when the activity is finishing or either version is null or
     * empty. forceUpdate is accepted but not read here.
     */
    public void showDeviceUpgradeDialog(Activity activity, String mDeviceID, DeviceType deviceType, String currentVersion,
                                        String newVersion, String mDeviceContent, String forceUpdate, boolean isNewProxy, UpgradeListener listener) {
        if (activity.isFinishing()) return;

        if (newVersion == null || newVersion.isEmpty() || currentVersion == null || currentVersion.isEmpty()) {
            return;
        }
        this.listener = listener;
        this.activity = activity;
        this.newVersion = newVersion;
        this.deviceId = mDeviceID;
        this.deviceType = deviceType;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
        this.isNewProxy = isNewProxy;

        // Registers for push messages so onMessage can receive firmware status notifications
        // during the upgrade; resetUpgradeState removes this registration.
        BaseContext.instance.addNotifyListener(instance);
        // 创建倒计时
        createCountDownTimer();
        String currentVersionDecode = currentVersion;
        String newVersionDecode = newVersion;
        // The dialog shows only the part after the last underscore; with no underscore lastIndexOf
        // gives -1, so the index is 0 and the whole string is shown.
        progressDialog = new DeviceUpdateDialog(activity, newVersionDecode.substring(newVersionDecode.lastIndexOf("_") + 1),
                currentVersionDecode.substring(currentVersionDecode.lastIndexOf("_") + 1), mDeviceContent, maxProgress);
        progressDialog.setListener(action -> onDialogAction(activity, action));
        progressDialog.show();
    }

    @Override
    public void onMessage(String message) {
        try {
            HashMap<String, Object> data = JsonUtils.jsonToMap(message);
            final String msgType = ResultUtils.getStringFromResult(data, "type");
            // Only SYSTEM_NOTIFY messages for the stored device are used; other message types and
            // other devices fall through silently.
            if ("SYSTEM_NOTIFY".equals(msgType)) {
                // 只有在升级状态下才处理
                if (!upgrading) {
                    return;
                }

                Map<String, Object> updatePushMessage = ResultUtils.getMapFromResult(data, "update_firmware_status");
                if (!TextUtils.isEmpty(deviceId) && deviceId.equals(ResultUtils.getStringFromResult(updatePushMessage, "device_id"))) {
                    int updateStatus = ResultUtils.getIntFromResult(updatePushMessage, "status");
                    // 升级失败
                    if (3 == updateStatus || 4 == updateStatus || 7 == updateStatus) {
                        cancelCountDown();
                        upgrading = false;
                        showUpgradeFailedDialog();
                    }
                    else if (6 == updateStatus) {
                        // 确认摄像头的版本号
                        requestCameraInfo();
                    }
                }
            }
        } catch (JSONException e) {
            // A message that is not valid JSON is only logged, and the upgrade state stays as it
            // was.
            e.printStackTrace();
        }
    }

    /**
     * 升级状态监听器接口
     */
    public interface UpgradeListener {
        /**
         * 当升级状态改变时调用
         *
         * @param isUpgrading 是否正在升级中
         */
        void onUpgradingChanged(boolean isUpgrading);

        void onVersionApplied(String version);
    }

    /**
     * Dismisses the dialog, cancels and drops the timer, unregisters from push messages and clears
     * the singleton field, so the next showDeviceUpgradeDialog starts from fresh state.
     */
    private void resetUpgradeState() {
        upgrading = false;

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (instance != null) {
            cancelCountDown();
            countDownTimer = null;
            BaseContext.instance.removeNotifyListener(instance);
            instance = null;
        }
    }

}
