/*
 * Shows and controls one device passed in through the "intent_bean" extra. Each onResume reads
 * power, mode, manual level and filter values from the server and caches them in powerOn,
 * filterPercent and modeInWork. updateUI then draws the whole screen from those three fields. Taps
 * on the power row, the reset text and the mode bar each send a write through
 * setWindControlMachineData. A successful write triggers a fresh read, so the screen shows what
 * the device reports back rather than what was requested. The nav bar either unbinds a shared
 * device or opens its settings screen.
 */
package com.bravavik.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.AsyncTaskUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.ArcProgressView;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

/**
 * Serves as the nav bar listener and, through onClick, as the click listener for the reset text
 * and the power row.
 */
public class WindControlMachineActivity extends BaseActivity implements CommonNavBar.OnNavBarClickListener {
    /** 日志输出标志 */
    public static final String TAG = WindControlMachineActivity.class.getSimpleName();
    /** 滤网寿命警戒值：10% */
    public static final int WARNING_PERCENT = 10;
    /** 设备数据key */
    /** 开关   0关1开 */
    private final String KEY_POWER_SWITCH = "power_switch";
    /** 模式 */
    private final String KEY_PAU_MODE = "pau_mode";
    /** 手动档位  1-3档 */
    private final String KEY_PAU_MT = "pau_mt";
    /** 滤网寿命（低） */
    private final String KEY_AFL_L = "afl_l";
    /** 滤网寿命（中） */
    private final String KEY_AFL_M = "afl_m";
    /** 滤网寿命（高） */
    private final String KEY_AFL_H = "afl_h";
    /** 复位   值3复位 */
    private final String KEY_RESET_AFL = "reset_afl";

    private Context mContext;
    /** 设备实体 */
    private CameraDevice2 mCamera;
    /**
     * Shared DialogHelper instance used for the reset prompt; its dismissDialog is called before a
     * new prompt opens.
     */
    private DialogHelper dialogUtils;
    /**
     * Handler on the main looper; read results post updateUI through it so view changes run on the
     * main thread.
     */
    private Handler uiRefreshHandler;

    private CommonNavBar navBar;
    /** 环形进度条 */
    private ArcProgressView arcProgressView;
    /** 滤网更换 */
    private TextView tvChangeTip;
    /** 重置 */
    private TextView tvReset;
    /** 滤网类型 */
    private TextView tvFilterType;
    /** 电源 */
    private LinearLayout llPower;
    /** 电源图标 */
    private ImageView ivPower;
    /** 电源文本 */
    private TextView tvPower;
    /** 工作模式选择 */
    private NavView nvControlBar;

    /** 电源状态 */
    private boolean powerOn = false;
    /** 滤网寿命百分比 */
    private int filterPercent = 0;
    /** 工作模式 */
    private int modeInWork = 0;

    @Override
    protected int setContentById() {
        return R.layout.activity_wind_control_machine;
    }

    @Override
    protected void initView() {
        mContext = this;
        // The device must arrive as a serializable "intent_bean" extra, because the next statement
        // dereferences it for the nav bar icon and title.
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        dialogUtils = DialogHelper.getInstance();
        uiRefreshHandler = new Handler(Looper.getMainLooper());
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // A shared device gets the delete icon on the right button and a non-shared one gets the
        // settings icon, matching the branch in onNavBarClick. An empty device name falls back to
        // the default title string.
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back_white,
                mCamera.getIsShare() ? R.drawable.select_btn_nav_delete_white : R.drawable.selector_setting_opera_white,
                TextUtils.isEmpty(mCamera.getCameraName()) ? getString(R.string.wind_control_machine_title) : mCamera.getCameraName());
        navBar.setTitleColor(R.color.app_white_text_color);
        navBar.setBG(R.color.color_82bcf6);
        navBar.setOnNavBarClick(this);
        arcProgressView = (ArcProgressView) viewUtils.getView(R.id.arc_progress);
        tvChangeTip = (TextView) viewUtils.getView(com.bravavik.founder.R.id.wind_tips_text);
        tvReset = (TextView) viewUtils.getView(R.id.tv_reset);
        tvFilterType = (TextView) viewUtils.getView(R.id.tv_high_filter);
        llPower = (LinearLayout) viewUtils.getView(R.id.ll_power);
        ivPower = (ImageView) viewUtils.getView(R.id.iv_power);
        tvPower = (TextView) viewUtils.getView(com.bravavik.founder.R.id.tv_power);
        nvControlBar = (NavView) viewUtils.getView(R.id.device_info_ctrl_bar);

        // Both taps land in this activity's onClick, which tells them apart by view id.
        tvReset.setOnClickListener(this);
        llPower.setOnClickListener(this);
        nvControlBar.setOnCheckedChangeListener(new NavView.OnNavCheckedListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                LogAppUtils.error("点选状态：position=" + position + ", isChecked=" + isChecked);
                // 如果是取消点选，则切换为手动模式
                if (!isChecked) {
                    // Sends the same values as checking position 0, so unchecking any button lands
                    // on level 1.
                    setWindControlMachineData(new String[]{KEY_PAU_MODE, KEY_PAU_MT}, "1", "1");
                } else {
                    // Positions 0 to 2 send pau_mode "1" with pau_mt "1" to "3"; position 3 sends
                    // only pau_mode "2" and leaves the level untouched. For example, checking
                    // position 2 writes pau_mode=1 and pau_mt=3, and the following read maps
                    // pau_mt 3 back to modeInWork 2.
                    switch (position) {
                        case 0:
                            setWindControlMachineData(new String[]{KEY_PAU_MODE, KEY_PAU_MT}, "1", "1");
                            break;
                        case 1:
                            setWindControlMachineData(new String[]{KEY_PAU_MODE, KEY_PAU_MT}, "1", "2");
                            break;
                        case 2:
                            setWindControlMachineData(new String[]{KEY_PAU_MODE, KEY_PAU_MT}, "1", "3");
                            break;
                        case 3:
                            setWindControlMachineData(new String[]{KEY_PAU_MODE}, "2");
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        arcProgressView.setArcTextSize(40);
        // Draws the default state (power off, 0% with the change tip shown, position 0 checked)
        // until the read started in onResume returns.
        updateUI();
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_82bcf6);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the device every time the screen comes to the foreground, including after
        // returning from DeviceSettingsActivity.
        getWindControlMachineData();
    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton buttonType) {
        if (buttonType == CommonNavBar.NavBarButton.LEFT_FIRST) {
            finish();
        } else if (buttonType == CommonNavBar.NavBarButton.RIGHT_FIRST) {
            // Ignores the tap when ClickUtils2 reports it as a fast repeat.
            if (ClickUtils2.isFastClick()) {
                return;
            }
            // Shared devices get an unbind confirmation here; other devices open the settings
            // screen, which receives the same device object under the same extra key.
            if (mCamera.getIsShare()) {
                //解绑
                DialogHelper.getInstance().showTwoButtonDialog(this, null,
                        getResources().getString(R.string.device_unbind_title),
                        getResources().getString(R.string.global_cancel),
                        getResources().getString(R.string.global_confirm), buttonType1 -> {
                            // Only the right button starts deleteShare.
                            if (buttonType1 == DialogHelper.DialogButton.RIGHT) {
                                deleteShare();
                            }
                        });
            } else {
                Intent intent = new Intent(this, DeviceSettingsActivity.class);
                intent.putExtra("intent_bean", mCamera);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reset) {
            // Closes any dialog the helper is still showing before opening the reset prompt.
            dialogUtils.dismissDialog();
            dialogUtils.showTwoButtonDialog(this, getString(R.string.global_hint), getString(R.string.wind_control_machine_reset_hint),
                    getString(R.string.global_cancel), getString(R.string.global_reset),
                    new DialogHelper.CustomDialogListener() {
                        @Override
                        public void onCustomDialogClick(DialogHelper.DialogButton buttonType) {
                            if (buttonType == DialogHelper.DialogButton.LEFT) {
                                dialogUtils.dismissDialog();
                            } else if (buttonType == DialogHelper.DialogButton.RIGHT) {
                                dialogUtils.dismissDialog();
                                // Writes reset_afl; on success the device is read again, so the
                                // arc shows the filter value the device reports after the reset.
                                setWindControlMachineData(new String[]{KEY_RESET_AFL}, "3");
                            }
                        }
                    });
        } else if (view.getId() == R.id.ll_power) {
            // The target state comes from powerOn as cached by the last successful read, so a tap
            // before any read has returned sends "1".
            if (powerOn) {
                // 开 -> 关
                setWindControlMachineData(new String[]{KEY_POWER_SWITCH}, "0");
            } else {
                // 关 -> 开
                setWindControlMachineData(new String[]{KEY_POWER_SWITCH}, "1");
            }
        }
    }

    /**
     * 解除共享
     */
    private void deleteShare() {
        showLoading();
        // Removes the share for this device id; the loading indicator stays until handleResult
        // reports, then success closes the screen and failure shows the result message.
        ApiClient.getInstance().deleteDeviceShare(TAG, mCamera.getCameraId(), "", netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    finish();
                } else {
                    ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
                }
            });
        });
    }

    /**
     * 获取新风机数据
     */
    private void getWindControlMachineData() {
        showLoading();
        // Requests power, mode, manual level and all three filter values in one command.
        String getCmd = CommandBuilder.buildGetSimpleFields(KEY_POWER_SWITCH, KEY_PAU_MODE, KEY_PAU_MT,
                KEY_AFL_L, KEY_AFL_M, KEY_AFL_H);
        // The read command goes out through setDeviceData, and the requested fields come back in
        // netEntity's result map.
        ApiClient.getInstance().setDeviceData(TAG, mCamera.getCameraId(), getCmd, new AsyncTaskUtils.OnNetReturnListener() {
            @Override
            public void onDateReturn(NetEntity netEntity) {
                ApiClient.getInstance().handleResult(netEntity, new Cfg.OperationResult() {
                    @Override
                    public void onResult(Cfg.OperationResultType type) {
                        // Hides loading before branching, so the indicator clears on both success
                        // and failure.
                        hideLoading();
                        if (type == Cfg.OperationResultType.SUCCESS) {
                            String power = ResultUtils.getStringFromResult(netEntity.getResultMap(), KEY_POWER_SWITCH);
                            String paiMode = ResultUtils.getStringFromResult(netEntity.getResultMap(), KEY_PAU_MODE);
                            String pauMt = ResultUtils.getStringFromResult(netEntity.getResultMap(), KEY_PAU_MT);
                            String aflH = ResultUtils.getStringFromResult(netEntity.getResultMap(), KEY_AFL_H);
                            String aflM = ResultUtils.getStringFromResult(netEntity.getResultMap(), KEY_AFL_M);
                            String aflL = ResultUtils.getStringFromResult(netEntity.getResultMap(), KEY_AFL_L);
                            LogAppUtils.error("新风主机power=" + power + ", paiMode=" + paiMode + ", pauMt=" + pauMt + ", aflH="
                                    + aflH + ", aflM=" + aflM + ", aflL=" + aflL);
                            // 解析power
                            if (!TextUtils.isEmpty(power)) {
                                // Only the exact string "1" counts as on; any other value, or a
                                // missing one, leaves the power off.
                                powerOn = power.equals("1") ? true : false;
                            } else {
                                powerOn = false;
                            }
                            // 解析aflH
                            if (!TextUtils.isEmpty(aflH)) {
                                // The arc and the change tip follow the afl_h value; a missing
                                // value becomes 0, which shows the tip.
                                filterPercent = Integer.parseInt(aflH);
                            } else {
                                filterPercent = 0;
                            }
                            // 解析paiMode反显, 和pauMt一共处理
                            if (TextUtils.isEmpty(paiMode) || TextUtils.isEmpty(pauMt)) {
                                // modeInWork holds the mode-bar position: -1 checks nothing, 0 to
                                // 2 are manual levels 1 to 3, and 3 stands for pau_mode "2". Both
                                // fields must be present even for mode "2"; otherwise the bar is
                                // cleared.
                                modeInWork = -1;
                                LogAppUtils.debug(TAG + "获取模式和手动档位时错误");
                            } else {
                                // pau_mode "2" takes priority over any pau_mt value; for example,
                                // mode 2 with level 3 still gives position 3.
                                if (paiMode.equals("2")) {
                                    modeInWork = 3;
                                } else {
                                    int mode = Integer.parseInt(pauMt);
                                    switch (mode) {
                                        case 1:
                                            modeInWork = 0;
                                            break;

                                        case 2:
                                            modeInWork = 1;
                                            break;

                                        case 3:
                                            modeInWork = 2;
                                            break;

                                        default:
                                            // A level outside 1 to 3 clears the bar rather than
                                            // checking a button.
                                            modeInWork = -1;
                                            LogAppUtils.debug(TAG + "获取手动档位时错误");
                                            break;
                                    }
                                }
                            }
                            // Posted to the main-looper handler so the views are touched on the
                            // main thread.
                            uiRefreshHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateUI();
                                }
                            });
                        } else {
                            // On failure the cached fields and the screen keep their previous
                            // values.
                            WindControlMachineActivity.this.toast(type.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置新风机数据
     */
    private void setWindControlMachineData(String[] keys, String... values) {
        // keys and values pair up by position, as in the mode-bar call with two keys and two
        // values, e.g. {pau_mode, pau_mt} with "1", "2".
        showLoading();
        String setCmd = CommandBuilder.buildStringMap(keys, values);
        ApiClient.getInstance().updateDeviceData(TAG, mCamera.getCameraId(), setCmd, new AsyncTaskUtils.OnNetReturnListener() {
            @Override
            public void onDateReturn(NetEntity netEntity) {
                ApiClient.getInstance().handleResult(netEntity, new Cfg.OperationResult() {
                    @Override
                    public void onResult(Cfg.OperationResultType type) {
                        hideLoading();
                        if (type == Cfg.OperationResultType.SUCCESS) {
                            // Success does not apply the sent values locally; the device is read
                            // again so powerOn, filterPercent and modeInWork match what it
                            // reports.
                            WindControlMachineActivity.this.getWindControlMachineData();
                        } else {
                            WindControlMachineActivity.this.toast(type.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        // Power on shows the close label and icon and enables the mode bar; power off shows the
        // open label and disables the bar.
        if (powerOn) {
            tvPower.setText(getString(R.string.global_close));
            ivPower.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_close_h, null));
            nvControlBar.setEnabled(true);
        } else {
            tvPower.setText(getString(R.string.global_open));
            ivPower.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_close_n, null));
            nvControlBar.setEnabled(false);
        }
        // 设置进度条的进度
        arcProgressView.setProgress(filterPercent);
        // 设置滤网是否需要更换
        if (filterPercent <= WARNING_PERCENT) {
            tvChangeTip.setVisibility(View.VISIBLE);
        } else {
            tvChangeTip.setVisibility(View.INVISIBLE);
        }
        // 设置模式
        nvControlBar.setAllBtnCheck(false);
        if (modeInWork != -1) {
            nvControlBar.setBtnCheck(modeInWork, true);
        }
    }
}
