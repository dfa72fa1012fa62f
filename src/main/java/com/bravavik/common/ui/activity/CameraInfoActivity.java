/*
 * Shows a device's detail screen for the device object passed in the launching intent, hiding or
 * relabelling rows by device type. On every resume it fetches details through one of two paths (a
 * per-user detail request or a built device-data query) and funnels both into setInfo. setInfo
 * fills the rows and, for online devices, starts a firmware check that caches the latest version,
 * description and update status in fields. Tapping the version row uses that cache to open the
 * upgrade dialog, or runs the check if nothing is cached yet. Renaming updates the shared device
 * object, and finishActivity returns its name as the result.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.FirmwareUpgradeController;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ClipboardUtil;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.Arrays;
import java.util.Map;

/**
 * Description：设备信息页面
 */

public class CameraInfoActivity extends BaseActivity {
    /**
     * Passed as the request tag on every ApiClient call and used as the log tag.
     */
    public static final String TAG = CameraInfoActivity.class.getSimpleName();

    /**
     * These keys are both requested from the device in getLowVersionInfo and read back from the
     * result map in setInfo, so the two must stay in step.
     */
    private static final String DEVICE_MODEL = "device_model";
    private static final String WIFI_NAME = "wifi_name";
    private static final String MCU_VERSION = "mcu_version";
    private static final String IP_ADDRESS = "ip_address";
    private static final String MAC_ADDRESS = "mac_address";
    private static final String CURRENT_VERSION = "current_version";
    /**
     * Its value is shown in the cat-eye version row, which initData makes visible only for locks
     * with a cat eye.
     */
    private static final String LOCK_VERSION = "lock_version";

    /**
     * Deserialized from the intent in initData and shared by every handler. A rename mutates it,
     * and finishActivity returns its name.
     */
    private CameraDevice2 camera;
    private EntryView evDeviceName;
    private IosEditDialog changeNameDialog;

    /**
     * Filled by getCameraVersionUpdateInfo from "update_description" and passed to the upgrade
     * dialog.
     */
    private String mDeviceContent;
    /**
     * Update status from the firmware check. "2" is treated as already up to date, and "0" or "1"
     * shows the update dot.
     */
    private String mDeviceUpdateStaus;
    /**
     * An empty value means no firmware check has succeeded yet, so a tap on the version row runs
     * the check instead of opening the dialog.
     */
    private String mLatestVersion;
    /**
     * Set by setInfo from the "current_version" key and passed to the upgrade dialog unmodified.
     */
    private String mCurrentVersion;

    @Override
    protected int setContentById() {
        return R.layout.activity_camera_info;
    }

    @Override
    protected void initData() {

        // No null or type check here: the launching intent must carry a CameraDevice2 under
        // "intent_string".
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");

        // Only the first matching branch applies, so a type that satisfies several tests gets the
        // layout of the earliest one. Devices matching none fall into the final else, which tests
        // gateway and child-device cases.
        if (DeviceType.TMC1 == camera.getDeviceType() ||
                DeviceType.G6 == camera.getDeviceType() ||
                DeviceType.G7 == camera.getDeviceType() ||
                DeviceType.isWJAS202(camera.getDeviceType())) {
            // Hides the Wi-Fi row for these types; every other row keeps its layout default.
            viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
        } else if (DeviceType.isDoorbell(camera.getDeviceType())) {
            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setSingleMainText(getString(R.string.device_firmware_version));
            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setRightIconShow(false);
        } else if (DeviceType.D3P == camera.getDeviceType()) {
            // D3P also hides IP, and the version row becomes a plain label with no arrow. onClick
            // likewise excludes D3P from upgrades.
            viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
            viewUtils.setVisible(R.id.DeviceInfo_DeviceIP, false);
            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setSingleMainText(getString(R.string.device_firmware_version));
            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setRightIconShow(false);
        } else if (DeviceType.isI9Series(camera.getDeviceType())
                || DeviceType.isBleLockSeries(camera.getDeviceType())) {
            // I9 and BLE lock series hide all network rows.
            viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
            viewUtils.setVisible(R.id.DeviceInfo_DeviceUUID, false);
            viewUtils.setVisible(R.id.DeviceInfo_DeviceIP, false);
            viewUtils.setVisible(R.id.DeviceInfo_DeviceMAC, false);
            // The version row stays only for BLE locks, where onResume fills it from the
            // "hardwareVersion" extra.
            viewUtils.setVisible(R.id.ev_device_version, DeviceType.isBleLockSeries(camera.getDeviceType()));
        } else if (DeviceType.isLockWithCatEye(camera.getDeviceType())) {
            //门锁界面
            viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
            // For locks with a cat eye, the version row is relabelled as the cat-eye upgrade
            // entry, and a separate row shows the lock version.
            viewUtils.setVisible(R.id.DeviceInfo_DeviceIP, false);
            viewUtils.setVisible(R.id.DeviceInfo_DeviceMAC, false);
            viewUtils.setVisible(R.id.ev_cat_eye_version, true);
            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setSingleMainText(getString(R.string.device_cat_eye_upgrade));
        } else if (DeviceType.isI9PSeries(camera.getDeviceType())) {
            // I9P keeps the UUID and version rows but hides the network rows.
            viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
            viewUtils.setVisible(R.id.DeviceInfo_DeviceIP, false);
            viewUtils.setVisible(R.id.DeviceInfo_DeviceMAC, false);
        } else if (DeviceType.OneKey == camera.getDeviceType()) {
            // OneKey hides Wi-Fi and turns the version row into a plain label; upgrades are
            // skipped for it in onClick.
            viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setSingleMainText(getString(R.string.device_firmware_version));
            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setRightIconShow(false);
        } else {
            // A gateway itself: tested on the main type while the child type is not a gateway
            // child.
            if (DeviceType.isGateway(camera.getDeviceType()) && !DeviceType.isGatewayChildDevice(camera.getChildDeviceType())) {
                viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
            } else if (DeviceType.isGatewayChildDevice(camera.getChildDeviceType())) {//网关子设备
                // A gateway child device has no network rows of its own, and its version row is
                // display-only.
                viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
                viewUtils.setVisible(R.id.DeviceInfo_DeviceIP, false);
                viewUtils.setVisible(R.id.DeviceInfo_DeviceMAC, false);
                ((EntryView) viewUtils.getView(R.id.ev_device_version)).setSingleMainText(getString(R.string.device_firmware_version));
                ((EntryView) viewUtils.getView(R.id.ev_device_version)).setRightIconShow(false);
            } else if (DeviceType.isInfraredChildDevice(camera.getDeviceType())) {
                //红外子设备
                viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
                // Infrared child devices show only the name and type rows.
                viewUtils.setVisible(R.id.DeviceInfo_DeviceUUID, false);
                viewUtils.setVisible(R.id.DeviceInfo_DeviceIP, false);
                viewUtils.setVisible(R.id.DeviceInfo_DeviceMAC, false);
                viewUtils.setVisible(R.id.ev_device_version, false);
            } else if (DeviceType.isLightGroup(camera.getDeviceType())) {
                //灯的组
                ((EntryView) viewUtils.getView(R.id.DeviceInfo_DeviceType)).setRightMoreText(camera.getDeviceType().getDeviceTAG());
                // A light group's type row is filled locally from the type tag, because
                // getLowVersionInfo never sends a request for light groups.
                viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
                viewUtils.setVisible(R.id.DeviceInfo_DeviceUUID, false);
                viewUtils.setVisible(R.id.DeviceInfo_DeviceIP, false);
                viewUtils.setVisible(R.id.DeviceInfo_DeviceMAC, false);
                viewUtils.setVisible(R.id.ev_device_version, false);
            } else if (DeviceType.is4gBallDevice(camera.getDeviceType())) {
                // 4G devices show the SIM ICCID taken from the device object instead of Wi-Fi; the
                // row is tappable to copy it.
                viewUtils.setVisible(R.id.DeviceInfo_4G_ICCID, true);
                viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
                EntryView iccidEntry = (EntryView) viewUtils.getView(R.id.DeviceInfo_4G_ICCID);
                iccidEntry.setRightMoreText(camera.getFourGICCID());
            } else if (DeviceType.SMR601C == camera.getDeviceType()) {
                // SMR601C hides only the MAC row.
                viewUtils.setVisible(R.id.DeviceInfo_DeviceMAC, false);
            } else if (DeviceType.SMR601G == camera.getDeviceType()) {
                // SMR601G combines the 4G ICCID row with hidden Wi-Fi and MAC rows.
                viewUtils.setVisible(R.id.DeviceInfo_4G_ICCID, true);
                viewUtils.setVisible(R.id.DeviceInfo_CurrentWIFI, false);
                viewUtils.setVisible(R.id.DeviceInfo_DeviceMAC, false);
                EntryView iccidEntry = (EntryView) viewUtils.getView(R.id.DeviceInfo_4G_ICCID);
                iccidEntry.setRightMoreText(camera.getFourGICCID());
            }
        }

        // The child device's own name takes precedence over the device name. This uses
        // evDeviceName, which initView assigns, so initView must have run before this point.
        if (camera.getChildDeviceType() != null) {
            evDeviceName.setRightMoreText(camera.getChildDeviceType().getDeviceName());
        } else {
            evDeviceName.setRightMoreText(camera.getCameraName());
        }

        // State "0" only triggers a notice. Details are still requested in onResume for types on
        // the detail-request path.
        if ("0".equals(camera.getCameraState())) {
            toast(getString(R.string.device_hint_offline_no_info));
        }
    }

    @Override
    protected void initView() {
        // Each click listener set here is this activity, and onClick dispatches by view id.
        viewUtils.setOnClickListener(R.id.ev_device_version, this);

        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_device_global_device_detail));
        // Only the left nav button reacts, and it goes through finishActivity so the current name
        // is returned.
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finishActivity();
            }
        });

        evDeviceName = (EntryView) viewUtils.getView(R.id.ev_camera_edit);
        evDeviceName.setOnClickListener(this);

        viewUtils.setOnClickListener(R.id.DeviceInfo_qrcode, this);
        viewUtils.setOnClickListener(R.id.DeviceInfo_DeviceUUID, this);
        viewUtils.setOnClickListener(R.id.DeviceInfo_4G_ICCID, this);

        TextView tvRightMore = evDeviceName.getTvRightMore();
        // Limits the name text to one line of about six ems, ending long names with an ellipsis.
        tvRightMore.setMaxEms(6);
        tvRightMore.setMaxLines(1);
        tvRightMore.setEllipsize(TextUtils.TruncateAt.END);

        // The dialog is built once here and reused for every rename.
        initNameDialog();
    }

    private void initNameDialog() {
        // Opens empty with cancel and confirm buttons. Input validation is by the DEVICE_NAME edit
        // type.
        changeNameDialog = new IosEditDialog(StringMatchUtils.EditType.DEVICE_NAME, this
                , getString(R.string.global_name), null, null,
                getString(R.string.global_cancel), getString(R.string.global_confirm2)
                , -1, -1, new IosEditDialog.EditDialogListener() {
            @Override
            public void onLeftClicked(String leftString) {
            }

            @Override
            public void onRightClicked(String rightString) {
                // Empty input is rejected locally with a toast, and no request is sent.
                if (rightString.isEmpty()) {
                    toast(getString(R.string.hint_input_not_null));
                } else {
                    // Renames by the child id when present, otherwise the device id, then routes
                    // the raw response through onRenameNetResult.
                    ApiClient.getInstance().renameDevice(TAG, camera.getDeviceOrChildId(), rightString
                            , netEntity -> onRenameNetResult(rightString, netEntity));
                }
            }

            @Override
            public void wrongLengthTrigger(boolean isWrong) {
            }

            private void onRenameNetResult(String newName, NetEntity entity) {
                // notifyResult turns the network entity into an operation result type before
                // onRenameResult handles it.
                ApiClient.getInstance().notifyResult(entity, result -> onRenameResult(newName, result));
            }

            private void onRenameResult(String newName, Cfg.OperationResultType result) {
                // Only on success is the device object updated, on the child type when present,
                // otherwise its own name. finishActivity returns the latter.
                if (result == Cfg.OperationResultType.SUCCESS) {
                    if (camera.getChildDeviceType() == null) {
                        camera.setCameraName(newName);
                    } else {
                        camera.getChildDeviceType().setDeviceName(newName);
                    }

                    evDeviceName.setRightMoreText(newName);
                }

                // The message toast appears for both success and failure.
                toast(result.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ev_camera_edit) {
            // The same dialog instance is shown again on every tap.
            changeNameDialog.dismiss();
            changeNameDialog.show();
        } else if (viewId == R.id.DeviceInfo_qrcode) {
            Intent intent = new Intent(this, DeviceQrCodeActivity.class);
            // The QR page always receives the device id, never the child id.
            intent.putExtra("device_id", camera.getCameraId());
            startActivity(intent);

        } else if (viewId == R.id.DeviceInfo_DeviceUUID) {
            // Copies whatever the UUID row currently displays, which setInfo sets to the child id
            // or the device id.
            ClipboardUtil.copyText(getApplication(), "text"
                    , ((EntryView) viewUtils.getView(R.id.DeviceInfo_DeviceUUID)).getTvRightMore().getText(), getString(R.string.global_copy_success), true);
        } else if (viewId == R.id.DeviceInfo_4G_ICCID) {
            ClipboardUtil.copyText(getApplication(), "text"
                    , ((EntryView) viewUtils.getView(R.id.DeviceInfo_4G_ICCID)).getTvRightMore().getText(), getString(R.string.global_copy_success), true);
        } else if (viewId == R.id.ev_device_version) {
            // Offline devices get a toast and no version action.
            if (!camera.isOnLine()) {
                toast(getString(R.string.hint_offline_no_control));
                return;
            }

            // Upgrades apply only to top-level devices outside the PH, BLE lock, OneKey and D3P
            // types; for the rest a tap does nothing.
            if (TextUtils.isEmpty(camera.getChildDeviceId())
                    && !DeviceType.isPHSeries(camera.getDeviceType()) && !DeviceType.isBleLockSeries(camera.getDeviceType())
                    && DeviceType.OneKey != camera.getDeviceType()
                    && DeviceType.D3P != camera.getDeviceType()) {
                // Entry into the two-step flow: a tap with no cached version runs the check, and
                // the next tap opens the dialog.
                isUpdateDeviceVersion();
            }
        }
    }

    private void isUpdateDeviceVersion() {
        // Example: after a check that returned status "2", a tap only toasts that the firmware is
        // current.
        if (!TextUtils.isEmpty(mLatestVersion)) {
            if ("2".equals(mDeviceUpdateStaus)) {
                toast(getString(R.string.device_hint_latest_version));
                return;
            } else if (DeviceType.isI9MAX(camera.getDeviceType())) {
                // For I9MAX, battery level is read from shared preferences as a string. A blank
                // value skips the check; a value of "25" or lower blocks the upgrade and "26" lets
                // it proceed.
                String electricityValue = ProjectContext.sharedPreferUtils.getString("electricity_value");  //剩余电池电量
                if (!StringUtils.isBlank(electricityValue)) {
                    int electricityNum = Integer.parseInt(electricityValue);
                    if (electricityNum <= 25) {
                        toast(getString(R.string.device_electricity_low_tip));
                        return;
                    }
                }
            }

            // Hands the cached current and latest versions, description and status to the shared
            // controller dialog. The flag passed is true when the protocol version is 3 or higher.
            FirmwareUpgradeController controller = FirmwareUpgradeController.getInstance();
            controller.showDeviceUpgradeDialog(this, camera.getCameraId(), camera.getDeviceType(),
                    mCurrentVersion, mLatestVersion, mDeviceContent, mDeviceUpdateStaus,
                    camera.getPactVersion() >= 3, new FirmwareUpgradeController.UpgradeListener() {
                        // Shows the version row's dot while an upgrade is running and hides it
                        // afterwards.
                        @Override
                        public void onUpgradingChanged(boolean upgrading) {
                            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setRightDotShow(upgrading);
                        }

                        @Override
                        public void onVersionApplied(String version) {
                            // Shows the text after the last underscore. For "abc_1.2.3" that is
                            // "1.2.3"; with no underscore, lastIndexOf gives -1 and the whole
                            // string shows.
                            LogAppUtils.logI(TAG, "version: " + version);
                            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setRightMoreText(version.substring(version.lastIndexOf("_") + 1));
                            mLatestVersion = version;
                            // Marks the device as current, so a later tap toasts "latest" instead
                            // of reopening the dialog.
                            mDeviceUpdateStaus = "2";
                        }
                    });
        } else {
            // No cached version yet, so this tap only fetches it. The user must tap again to act
            // on it.
            getCameraVersionUpdateInfo();
        }
    }

    private void getCameraVersionUpdateInfo() {
        // These device types never request firmware info, so mLatestVersion stays empty for them.
        if (!DeviceType.isPHSeries(camera.getDeviceType()) && !DeviceType.isInfraredChildDevice(camera.getDeviceOrChildType())
                && !DeviceType.isBleLockSeries(camera.getDeviceType()) && !DeviceType.isGatewayChildDevice(camera.getDeviceOrChildType())
                && !DeviceType.isLight(camera.getDeviceOrChildType()) && !DeviceType.isCWLight(camera.getDeviceType())
                && DeviceType.OneKey != camera.getDeviceType()) {
            // Checks by the child id when one exists, otherwise by the device id.
            ApiClient.getInstance().checkFirmware(TAG,
                    TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId(),
                    netEntity -> ApiClient.getInstance().notifyResult(netEntity, result -> {
                        // The response can arrive after the screen closes; if it is finishing, the
                        // result is dropped.
                        if (isFinishing()) {
                            return;
                        }

                        // On success, the three firmware fields are cached. The dot shows when a
                        // latest version exists and the status is "0" or "1".
                        if (result == Cfg.OperationResultType.SUCCESS) {
                            hideLoading();
                            mLatestVersion = ResultUtils.getStringFromResult(netEntity.getResultMap(), "latest_version");
                            mDeviceContent = ResultUtils.getStringFromResult(netEntity.getResultMap(), "update_description");
                            mDeviceUpdateStaus = ResultUtils.getStringFromResult(netEntity.getResultMap(), "update_status");
                            ((EntryView) viewUtils.getView(R.id.ev_device_version))
                                    .setRightDotShow(mLatestVersion != null &&
                                            ("0".equals(mDeviceUpdateStaus) ||
                                                    "1".equals(mDeviceUpdateStaus)));
                        } else {
                            // Failures for a virtual device whose child type is also virtual are
                            // ignored silently.
                            if (DeviceType.isVirtualDevice(camera.getDeviceType()) && camera.getChildDeviceType() != null
                                    && DeviceType.isVirtualDevice(camera.getChildDeviceType())) {

                            } else {
                                String msg = result.getMessage();
                                // The generic "get firmware version failed" message is swapped for
                                // the upgrade-specific wording before the toast.
                                if (msg.equals(getResources().getString(R.string.device_get_firmware_version_fail))) {
                                    msg = getResources().getString(R.string.device_get_firmware_upgrade_version_fail);
                                }
                                toast(msg);
                            }
                        }
                    }));
        }
    }

    private void getHighVersionInfo() {
        showLoading();

        // Used for doorbells, protocol version 4 or higher, and SMR601 models. It queries by the
        // child id when present.
        ApiClient.getInstance().getDeviceDetailByUser(TAG, TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId()
                , netEntity -> ApiClient.getInstance().notifyResult(netEntity, result -> {
                    hideLoading();
                    if (result == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> dataMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                        // Copies "firmware_version" into "current_version" so setInfo reads one
                        // key no matter which fetch path supplied the map.
                        dataMap.put("current_version", ResultUtils.getStringFromResult(dataMap, "firmware_version"));
                        setInfo(dataMap);
                    } else {
                        toast(result.getMessage());
                    }
                }));
    }

    private void getLowVersionInfo() {
        String funcNames;

        // Builds the query for the device's type, and the first match wins. A plain gateway asks
        // for model, IP, MAC and current version.
        if (DeviceType.isGateway(camera.getDeviceType()) && camera.getChildDeviceType() == null) {
            funcNames = CommandBuilder.buildSubDeviceKeys("", new String[]{DEVICE_MODEL,
                    IP_ADDRESS, MAC_ADDRESS, CURRENT_VERSION});
        } else if (DeviceType.isDoorbell(camera.getDeviceType())) {
            // Doorbells request only the current version.
            funcNames = CommandBuilder.buildSubDeviceKeys("", new String[]{CURRENT_VERSION});
        } else if (DeviceType.isI9MAX(camera.getDeviceType()) || DeviceType.isI10MSeries(camera.getDeviceType())) {
            // For I9MAX and I10M, newer protocol devices use sub-device keys with an empty child
            // id, while older ones use simple fields. Both include the lock version.
            if (camera.isNewPactVersion()) {
                funcNames = CommandBuilder.buildSubDeviceKeys("", new String[]{DEVICE_MODEL, LOCK_VERSION, CURRENT_VERSION});
            } else {
                funcNames = CommandBuilder.buildGetSimpleFields(DEVICE_MODEL, LOCK_VERSION, CURRENT_VERSION);
            }
        } else if (DeviceType.isGateway(camera.getDeviceType()) && DeviceType.isGatewayChildDevice(camera.getChildDeviceType())) {//网关子设备
            // Gateway children are queried by child id, in the key format that matches the
            // protocol version.
            if (camera.isNewPactVersion()) {
                funcNames = CommandBuilder.buildSubDeviceKeys(camera.getChildDeviceId(), new String[]{DEVICE_MODEL, CURRENT_VERSION});
            } else {
                funcNames = CommandBuilder.buildDeviceStatusQuery(camera.getChildDeviceId(),
                        Arrays.asList(DEVICE_MODEL, CURRENT_VERSION));
            }
        } else if (camera.getChildDeviceType() != null && DeviceType.LOCK == camera.getChildDeviceType()) {
            // A LOCK child is always queried with the status-query format.
            funcNames = CommandBuilder.buildDeviceStatusQuery(camera.getChildDeviceId(),
                    Arrays.asList(DEVICE_MODEL, CURRENT_VERSION));
        } else if (DeviceType.isRadarSensor(camera.getDeviceType())) {
            // Radar sensors request the full network set in sub-device-key form regardless of
            // protocol version.
            funcNames = CommandBuilder.buildSubDeviceKeys("", new String[]{IP_ADDRESS, MAC_ADDRESS,
                    WIFI_NAME, DEVICE_MODEL, CURRENT_VERSION});
        } else {
            // For other devices, the new protocol asks for current_version, while the old one asks
            // for mcu_version, in GDC array form for CW lights.
            if (camera.isNewPactVersion()) {
                funcNames = CommandBuilder.buildSubDeviceKeys("", new String[]{IP_ADDRESS, MAC_ADDRESS,
                        WIFI_NAME, DEVICE_MODEL, CURRENT_VERSION});
            } else {
                if (DeviceType.isCWLight(camera.getDeviceType())) {
                    funcNames = CommandBuilder.buildGdcArray(IP_ADDRESS, MAC_ADDRESS,
                            WIFI_NAME, DEVICE_MODEL, MCU_VERSION);
                } else {
                    funcNames = CommandBuilder.buildGetSimpleFields(IP_ADDRESS, MAC_ADDRESS,
                            WIFI_NAME, DEVICE_MODEL, MCU_VERSION);
                }
            }
        }

        // Light groups skip the request entirely, even though a query was built above.
        if (!DeviceType.isLightGroup(camera.getDeviceType())) {
            showLoading();
            // The request always goes to the device id; child targeting is carried inside
            // funcNames.
            ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), funcNames,
                    netEntity -> ApiClient.getInstance().notifyResult(netEntity, result -> {
                        hideLoading();
                        if (result == Cfg.OperationResultType.SUCCESS) {
                            setInfo(ResultUtils.getMapFromResult(netEntity.getResultMap(), "data"));
                        } else {
                            // Failures are silent when either the device or its child type is
                            // virtual.
                            if (DeviceType.isVirtualDevice(camera.getDeviceType()) || (camera.getChildDeviceType() != null
                                    && DeviceType.isVirtualDevice(camera.getChildDeviceType()))) {

                            } else {
                                toast(result.getMessage());
                            }
                        }
                    }));
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so details and firmware status refresh after returning from the QR
        // or upgrade screens.
        super.onResume();

        // I9 and BLE locks make no request: the type row uses the local type tag, and BLE locks
        // show the hardware version from the intent.
        if (DeviceType.isI9Series(camera.getDeviceType()) || DeviceType.isBleLockSeries(camera.getDeviceType())) {
            ((EntryView) viewUtils.getView(R.id.DeviceInfo_DeviceType)).setRightMoreText(camera.getDeviceType().getDeviceTAG());
            if (DeviceType.isBleLockSeries(camera.getDeviceType())) {
                ((EntryView) viewUtils.getView(R.id.ev_device_version)).setSingleMainText(getString(R.string.device_firmware_version));
                ((EntryView) viewUtils.getView(R.id.ev_device_version)).setRightMoreText(getIntent().getStringExtra("hardwareVersion"));
            }
        } else {
            // Doorbells and protocol version 4 or higher use the detail request, even when the
            // device is offline.
            if (DeviceType.isDoorbell(camera.getDeviceType()) || camera.getPactVersion() >= 4) {
                getHighVersionInfo();
            } else if (DeviceType.SMR601C == camera.getDeviceType() ||
                    DeviceType.SMR601G == camera.getDeviceType()) {
                // SMR601C and SMR601G also use the detail request.
                getHighVersionInfo();
            } else {
                // The device-data query is sent only when the device is online.
                if (camera.isOnLine()) {
                    getLowVersionInfo();
                }
            }
        }
    }

    private void setInfo(Map<String, Object> map) {
        // Child devices with two connection methods, and gateway children, show the local type
        // tag. All other devices show the model from the response.
        if (camera.getChildDeviceType() != null) {
            if (DeviceType.hasTwoConnectWay(camera.getChildDeviceType()) || DeviceType.isGatewayChildDevice(camera.getChildDeviceType())) {
                ((EntryView) viewUtils.getView(R.id.DeviceInfo_DeviceType)).setRightMoreText(camera.getChildDeviceType().getDeviceTAG());
            } else {
                ((EntryView) viewUtils.getView(R.id.DeviceInfo_DeviceType)).setRightMoreText(ResultUtils.getStringFromResult(map, DEVICE_MODEL));
            }
        } else {
            ((EntryView) viewUtils.getView(R.id.DeviceInfo_DeviceType)).setRightMoreText(ResultUtils.getStringFromResult(map, DEVICE_MODEL));
        }

        ((EntryView) viewUtils.getView(R.id.DeviceInfo_CurrentWIFI)).setRightMoreText(ResultUtils.getStringFromResult(map, WIFI_NAME));
        ((EntryView) viewUtils.getView(R.id.DeviceInfo_DeviceUUID)).setRightMoreText(TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId());
        ((EntryView) viewUtils.getView(R.id.DeviceInfo_DeviceIP)).setRightMoreText(ResultUtils.getStringFromResult(map, IP_ADDRESS));
        ((EntryView) viewUtils.getView(R.id.DeviceInfo_DeviceMAC)).setRightMoreText(ResultUtils.getStringFromResult(map, MAC_ADDRESS).toUpperCase());

        // Shown as the suffix after the last underscore, the same rule used in onVersionApplied.
        // An empty value leaves the row unchanged.
        mCurrentVersion = ResultUtils.getStringFromResult(map, CURRENT_VERSION);
        if (!TextUtils.isEmpty(mCurrentVersion)) {
            ((EntryView) viewUtils.getView(R.id.ev_device_version)).setRightMoreText(mCurrentVersion.substring(mCurrentVersion.lastIndexOf("_") + 1));
        }

        // Fills the cat-eye row, which is visible only for locks with a cat eye.
        String content = ResultUtils.getStringFromResult(map, LOCK_VERSION);
        ((EntryView) viewUtils.getView(R.id.ev_cat_eye_version)).setRightMoreText(content);

        // Chains the firmware check after every detail fetch for an online device, so the update
        // dot is refreshed together with the rows.
        if (camera.isOnLine()) {
            getCameraVersionUpdateInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // System back and the nav back button share this exit path.
        finishActivity();
    }

    private void finishActivity() {
        Intent i = new Intent();
        // Returns the name under the same "intent_string" key the device object arrived under.
        i.putExtra("intent_string", camera.getCameraName());//返回新名字
        setResult(RESULT_OK, i);
        finish();
    }
}
