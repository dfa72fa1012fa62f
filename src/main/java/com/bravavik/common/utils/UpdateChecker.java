/*
 * Asks the server through ApiClient.checkAppVersion whether this app version needs an upgrade,
 * caches the successful reply in entity, and drives dialogs that download and install the new APK
 * through InstallUtils. The UpdateCallback constructor builds the no-update dialog and checks at
 * once without showing any UI, reporting need_upgrade through onUpdateStatus. The UpdateListener
 * constructor waits for checkForUpdate, which opens the update dialog only for a forced upgrade.
 * checkForUpdateManually shows either the update dialog or a no-update dialog that closes itself.
 * A finished download installs after 1.5 s, or, if the host reported a pause through
 * onPauseChanged, when it resumes.
 */
package com.bravavik.common.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.maning.updatelibrary.InstallUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.PushMessageHelper;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.dialog.UpdateDialog;
import com.bravavik.common.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpdateChecker {
    /**
     * Built on the first denial of install permission and reused afterwards.
     */
    private IosChoicesDialog authorizeDialog;
    private IosFunctionBottomDialog bottomDialog;
    private final BaseActivity activity;
    private final UpdateCallback callback;
    private final UpdateListener updateListener;
    /**
     * Null until the first showUpdateDialog; the resetAndShow(boolean) method nulls it so that the
     * next show builds a fresh dialog.
     */
    private UpdateDialog updateDialog;
    private final String tag;
    private CountDownTimer timer;
    private List<String> listPackName;
    private final String googlePlayPackage = "com.android.vending";
    /**
     * Last successful check reply; while it is null, the public check methods send a new request
     * instead of reading cached data.
     */
    private NetEntity entity;
    private Dialog dialog;
    /**
     * While true, a completed download waits for onPauseChanged(false) before it installs.
     */
    private boolean isPausing;
    private String apkPath;
    /**
     * True from download completion until install success, so a resume after a paused download can
     * still install.
     */
    private boolean isDownloaded;

    public interface UpdateCallback {
        void onUpdateStatus(boolean isAvailable);
    }

    public interface UpdateListener {
        void onUpdateAvailable();
        void onNoUpdate();
        void onCancel();
        void cancelDownload();
    }

    /**
     * Checks at once with showDialog false, so the result only reaches callback.
     */
    public UpdateChecker(String tag, BaseActivity activity, UpdateCallback callback) {
        this.tag = tag;
        this.activity = activity;
        this.updateListener = null;
        this.callback = callback;
        initDialogs();
        requestUpdate(false);
    }

    /**
     * Builds no dialogs and sends no request; work starts with checkForUpdate.
     */
    public UpdateChecker(String tag, BaseActivity activity, UpdateListener callback) {
        this.tag = tag;
        this.activity = activity;
        this.callback = null;
        this.updateListener = callback;
    }

    private void initDialogs() {
        // No-update dialog; it cannot be closed by tapping outside, and timer dismisses it.
        dialog = DialogHelper.getInstance().createDialog(activity, ViewHolder.get(activity, R.layout.dialog_app_no_update).getView(), 0, DensityUtils.dp2px(activity, 200f), -1);
        dialog.setCanceledOnTouchOutside(false);
        // 3000 ms in total with 1000 ms ticks; the ticks do nothing, and onFinish closes the
        // dialog if it is still open.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
    }

    /**
     * The lambda hands showDialog on to handleUpdateResult as its hasUpdate argument.
     */
    private void requestUpdate(boolean showDialog) {
        activity.showLoading();
        ApiClient.getInstance().checkAppVersion(tag, activity.getPackageName(), ThreadUtils.getAppVersionName(),
                (NetEntity result) -> handleUpdateResult(showDialog, result));
    }

    /**
     * hasUpdate carries the showDialog flag: false for the constructor's silent check and true for
     * checkForUpdateManually.
     */
    private void handleUpdateResult(boolean hasUpdate, NetEntity result) {
        ApiClient.getInstance().parseResult(result, (Cfg.OperationResultType type) -> {
            activity.hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // Cached only on success, so a failed check leaves entity null and the next manual
                // check asks again.
                this.entity = result;
                if (needsUpgrade(result)) {
                    if (callback != null) {
                        callback.onUpdateStatus(true);
                    }
                }
                // The silent check stops here after reporting to callback.
                if (!hasUpdate) {
                    return;
                }
                if (needsUpgrade(result)) {
                    showUpdate(false);
                } else {
                    PopupUtils.showPopup(activity, R.drawable.pop_icon_new, activity.getString(R.string.about_hint_latest_version));
                }
            } else if (hasUpdate) {
                activity.toast(type.getMessage());
            }
        });
    }

    private boolean needsUpgrade(NetEntity entity) {
        // Reads need_upgrade inside the reply's data map.
        Map<String, Object> data = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
        return ResultUtils.getBooleanFromResult(data, "need_upgrade");
    }

    public static String getDownloadPageUrl() {
        return "https://app-download.example/a-data/admin/app/sys_app_flie/index.html";
    }

    public void checkForUpdate() {
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        if (entity == null) {
            // Requests are skipped when ClickUtils2 reports a fast click within 3000 ms.
            if (ClickUtils2.getInstance().isFastClick(3000)) {
                return;
            }
            requestUpdateInfo();
        } else {
            if (needsForceUpgrade(entity)) {
                if (updateListener != null) {
                    updateListener.onUpdateAvailable();
                }
                // Notifications are cleared before the forced update dialog opens.
                PushMessageHelper.getInstance().cancelAllNotifications(BaseContext.instance);
                showUpdate(true);
            } else {
                if (updateListener != null) {
                    updateListener.onNoUpdate();
                }
            }
        }
    }

    private void requestUpdateInfo() {
        ApiClient.getInstance().checkAppVersion(tag, activity.getPackageName(), ThreadUtils.getAppVersionName(),
                (NetEntity entity) -> handleEntity(entity));
    }

    /**
     * Unlike handleUpdateResult, it hides no loading indicator and reports onNoUpdate for a failed
     * reply too.
     */
    private void handleEntity(NetEntity entity) {
        ApiClient.getInstance().parseResult(entity, (Cfg.OperationResultType type) -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                this.entity = entity;
                if (needsForceUpgrade(entity)) {
                    if (updateListener != null) {
                        updateListener.onUpdateAvailable();
                    }
                    PushMessageHelper.getInstance().cancelAllNotifications(BaseContext.instance);
                    showUpdate(true);
                } else {
                    if (updateListener != null) {
                        updateListener.onNoUpdate();
                    }
                }
                return;
            }
            if (updateListener != null) {
                updateListener.onNoUpdate();
            }
        });
    }

    private boolean needsForceUpgrade(NetEntity entity) {
        Map<String, Object> data = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
        boolean needs = ResultUtils.getBooleanFromResult(data, "need_upgrade");
        // Example: need_upgrade true with upgrade_method "2" gives true, with "1" false; a value
        // parseInt cannot read throws NumberFormatException.
        String method = ResultUtils.getStringFromResult(data, "upgrade_method");
        // upgrade_method 2 means a forced upgrade
        return needs && 2 == Integer.parseInt(method);
    }

    public boolean isDownloading() {
        return InstallUtils.isDownloading();
    }

    /**
     * Shows the update dialog when the cached reply needs an upgrade, otherwise the self-closing
     * no-update dialog, and requests data first when none is cached.
     */
    public void checkForUpdateManually() {
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        if (entity == null) {
            if (ClickUtils2.getInstance().isFastClick(3000)) {
                return;
            }
            requestUpdate(true);
        } else {
            if (needsUpgrade(entity)) {
                showUpdate(false);
            } else {
                // A shorter 1000 ms throttle applies when only the no-update dialog would open.
                if (ClickUtils2.getInstance().isFastClick(1000)) {
                    return;
                }
                if (dialog.isShowing()) {
                    return;
                }
                dialog.show();
                timer.start();
            }
        }
    }

    /**
     * Pausing hides the no-update dialog; resuming after a completed download installs after 1.5
     * s.
     */
    public void onPauseChanged(boolean isPaused) {
        isPausing = isPaused;
        if (isPaused) {
            hideNoUpdateDialog();
        } else if (isDownloaded) {
            new Handler(Looper.getMainLooper()).postDelayed(this::dismissAndInstall, 1500L);
        }
    }

    public void hideNoUpdateDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            timer.cancel();
        }
    }

    /**
     * Installs only while an update dialog exists, so a reset that nulled updateDialog skips the
     * install.
     */
    private void dismissAndInstall() {
        if (updateDialog != null) {
            updateDialog.dismiss();
            installApk(apkPath);
        }
    }

    /**
     * Acts only on the RIGHT (settings) button: install permission granted opens the update
     * dialog, denied shows the authorize dialog again.
     */
    private void getAuthorizeDialog(Map<String, Object> result, String path, boolean forceUpdate, IosChoicesDialog.ChoiceButton resultCode) {
        if (resultCode == IosChoicesDialog.ChoiceButton.RIGHT) {
            InstallUtils.checkInstallPermission(activity, new InstallUtils.InstallPermissionCallBack() {
                @Override
                public void onDenied() {
                    if (authorizeDialog == null) {
                        resetAndShow(result, path, forceUpdate);
                    } else {
                        authorizeDialog.show();
                    }
                }

                @Override
                public void onGranted() {
                    showUpdateDialog(result, path, forceUpdate);
                }
            });
        }
    }

    /**
     * Discards the current dialog and builds and shows a new one; callers pass updateListener !=
     * null, so a checker built with UpdateListener reopens a forced, non-cancelable dialog.
     */
    private void resetAndShow(boolean isForce) {
        updateDialog = null;
        showUpdate(isForce);
    }

    private void resetAndShow(Map<String, Object> resultMap, String path, boolean forceUpdate) {
        if (authorizeDialog == null) {
            // The dialog is built once, so its lambda keeps the arguments of the first call even
            // if later calls pass other values.
            authorizeDialog = new IosChoicesDialog(activity, null,
                    activity.getString(R.string.about_authorize_to_download), activity.getString(R.string.global_cancel), null, activity.getString(R.string.global_setting), (IosChoicesDialog.ChoiceButton resultCode) -> getAuthorizeDialog(resultMap, path, forceUpdate, resultCode));
        }
        authorizeDialog.show();
    }

    /**
     * Needs entity to be non-null; the download URL comes from data.url.
     */
    public void showUpdate(boolean forceUpdate) {
        Map<String, Object> data = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
        String url = ResultUtils.getStringFromResult(data, "url");
        showUpdateDialog(data, url, forceUpdate);
    }

    private void showUpdateDialog(Map<String, Object> data, String url, boolean forceUpdate) {
        if (activity.isFinishing()) {
            return;
        }
        // An existing dialog is reused, so the data and force flag of its first build stay in
        // effect.
        if (updateDialog == null) {
            showDownloadDialog(data, url, forceUpdate);
        }
        updateDialog.show();
    }

    private void showDownloadDialog(Map<String, Object> result, String path, boolean forceUpdate) {
        updateDialog = new UpdateDialog(activity, result, forceUpdate);
        // Forced dialogs cannot be closed with back or by tapping outside.
        if (forceUpdate) {
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
        }
        updateDialog.setUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                downloadApk(path);
            }

            @Override
            public void onCancel() {
                if (updateListener != null) {
                    // A running download is cancelled and reported through cancelDownload;
                    // otherwise only onCancel is sent.
                    if (InstallUtils.isDownloading()) {
                        updateListener.cancelDownload();
                        InstallUtils.cancleDownload();
                    } else {
                        updateListener.onCancel();
                    }
                }
                if (updateDialog != null) {
                    updateDialog.dismiss();
                    // The dialog reopens at once, forced when updateListener is set.
                    resetAndShow(updateListener != null);
                }
            }
        });
    }

    private void downloadApk(String url) {
        InstallUtils.with(activity).setApkUrl(url).setCallBack(new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                ToastUtils.getInstance().showOneToast(activity.getString(R.string.about_download_start));
            }

            @Override
            public void onLoading(long total, long current) {
                if (updateDialog != null) {
                    // Example: current 2,500,000 of total 10,000,000 gives 25; the progress update
                    // is posted to the UI thread.
                    int percentage = (int) ((double) current / total * 100);
                    LogAppUtils.debug("DEV 下载进度 total: " + total + " current: " + current + " progress: " + percentage);
                    activity.runOnUiThread(() -> updateDialog.setProgress(percentage));
                }
            }

            @Override
            public void cancle() {
            }

            @Override
            public void onFail(Exception e) {
                // The dialog is dismissed but not nulled, so a later show reuses it.
                updateDialog.dismiss();
                PopupUtils.showPopup(activity, R.drawable.pop_icon_fail, activity.getString(R.string.about_download_fail));
            }

            @Override
            public void onComplete(String path) {
                // Set before the pause check so that onPauseChanged(false) can install the file
                // later.
                isDownloaded = true;
                apkPath = path;
                ToastUtils.getInstance().showOneToast(activity.getString(R.string.about_download_complete));
                activity.runOnUiThread(() -> {
                    if (callback != null) {
                        callback.onUpdateStatus(false);
                    }
                    if (updateDialog != null) {
                        updateDialog.setProgress(100);
                    }
                });
                // While paused, installation waits for onPauseChanged(false).
                if (isPausing) {
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    installApk(path);
                }, 1500L);
            }
        }).startDownload();
    }

    private void installApk(String path) {
        InstallUtils.installAPK(activity, path, new InstallUtils.InstallCallBack() {
            @Override
            public void onFail(Exception e) {
                // Both outcomes wait 1.5 s, then close the dialog and rebuild it through
                // resetAndShow.
                new Handler(Looper.getMainLooper()).postDelayed(() -> onErrorDismiss(), 1500L);
            }

            @Override
            public void onSuccess() {
                // The toast is shown only while the app is in the foreground.
                if (!BaseContext.instance.isInBackground) {
                    ToastUtils.getInstance().showOneToast(activity.getString(R.string.about_installing));
                }
                // Cleared so a later resume does not start the install again.
                isDownloaded = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> onSuccessDismiss(), 1500L);
            }

            private void onErrorDismiss() {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                resetAndShow(updateListener != null);
            }

            private void onSuccessDismiss() {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                resetAndShow(updateListener != null);
            }
        });
    }

    /**
     * With the Google Play app installed it first tries a market URI bound to that package and
     * then the https store page; if neither resolves, the no-update dialog shows. Without Play it
     * opens the update dialog instead.
     */
    private void openMarket() {
        if (listPackName == null) {
            listPackName = new ArrayList<>();
            listPackName.add("com.xiaomi.market");
            listPackName.add("com.huawei.appmarket");
            listPackName.add("com.oppo.market");
            listPackName.add("com.bbk.appstore");
            listPackName.add("com.qihoo.appstore");
        }
        try {
            if (SystemUtils.isInstallApp(activity, "com.android.vending")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.bravavik.founder"));
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bravavik.founder"));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        if (dialog.isShowing()) {
                            return;
                        }
                        dialog.show();
                        timer.start();
                    }
                }
            } else {
                showUpdate(false);
            }
        } catch (ActivityNotFoundException e) {
            if (dialog.isShowing()) {
                return;
            }
            dialog.show();
            timer.start();
        }
    }
}
