/*
 * Main screen for a lock: it shows the guard-day count and routes to the lock's sub-screens.
 * initView reads the camera from the intent and picks the nav bar's right action from its share
 * status. On a shared device that action removes the share after confirmation and closes the
 * screen. On an owned device it opens LockSettingsActivity. D3P devices get a tab bar handled by
 * onCheckedChanged in place of the temp-password row; other types reach temp passwords through
 * that row and onClick. initData then fetches the lock detail once to fill in the day count.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.LayoutDialogBuilder;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

public class LockActivity extends BaseActivity {
    private static final String TAG = LockActivity.class.getSimpleName();
    private CameraDevice2 mCamera;
    private CommonNavBar navBar;
    private NavView navView;
    /**
     * Built only on the D3P path by initDialog, so it stays null for other device types.
     */
    private LayoutDialogBuilder pwdDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_lock;
    }

    @Override
    protected void initView() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // A shared device gets a delete icon in the right slot, an owned one a settings icon; the
        // right-button handler checks the same flag.
        if (mCamera.getIsShare()) {
            navBar.setWhiteIcon(R.drawable.pic_icon_back_n, R.drawable.select_btn_nav_delete_white, mCamera.getCameraName());
        } else {
            navBar.setWhiteIcon(R.drawable.pic_icon_back_n, R.drawable.selector_setting_opera_white, mCamera.getCameraName());
        }
        navBar.setTitleColor(R.color.color_white);
        navBar.setBG(R.color.color_202a4e);
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Taps that ClickUtils2.isFastClick flags are dropped before any dialog or screen
                // opens.
                if(ClickUtils2.isFastClick())return;
                if (mCamera.getIsShare()) {
                    DialogHelper.getInstance().showTwoButtonDialog(this, null, getResources().getString(R.string.device_unbind_title),
                            getResources().getString(R.string.global_cancel), getResources().getString(R.string.global_confirm2),
                            dialogButton -> {
                                if (dialogButton == DialogHelper.DialogButton.RIGHT) {
                                    deleteShare();
                                }
                            });
                } else {
                    Intent intent = new Intent(this, LockSettingsActivity.class);
                    intent.putExtra("intent_bean", mCamera);
                    startActivity(intent);
                }
            }
        });

        // D3P devices replace the temp-password row with the tab bar, whose first tab opens the
        // same temp-password screen.
        if (mCamera.getDeviceType() == DeviceType.D3P) {
            navView = (NavView) viewUtils.getView(R.id.nav_view);
            viewUtils.setVisible(R.id.nav_view, true);
            navView.setOnCheckedChangeListener((tabIndex, checked) -> {
                onCheckedChanged(tabIndex, checked);
            });
            viewUtils.setVisible(R.id.ll_temp_password, false);
            initDialog();
        } else {
            // For other device types the row's clicks go to onClick, which opens
            // TempPasswordActivity2.
            viewUtils.setOnClickListener(R.id.ll_temp_password, this);
        }
    }

    /**
     * tabIndex is the NavView tab: 0 opens temp passwords, 1 the go-home plan, 2 members, 3
     * records. Any other index is ignored. checked is not used.
     */
    private void onCheckedChanged(int tabIndex, boolean checked) {
        if (tabIndex == 0) {
            Intent intent = new Intent(this, TempPasswordActivity2.class);
            // This screen gets only the camera id and the device tag, not the whole CameraDevice2
            // that the other tabs receive.
            intent.putExtra("intent_bean", mCamera.getCameraId());
            intent.putExtra("device_type", mCamera.getDeviceType().getDeviceTAG());
            startActivity(intent);
        } else if (1 == tabIndex) {
            Intent intent = new Intent(this, GoHomePlanActivity.class);
            intent.putExtra("intent_bean", mCamera);
            startActivity(intent);
        } else if (2 == tabIndex) {
            Intent intent = new Intent(this, LockMemActivity.class);
            intent.putExtra("intent_bean", mCamera);
            startActivity(intent);
        } else if (3 == tabIndex) {
            Intent intent = new Intent(this, LockRecordActivity.class);
            intent.putExtra("intent_bean", mCamera);
            startActivity(intent);
        }
    }

    /**
     * Sets up the dialog in advance: cancel dismisses it, the action button is labelled with the
     * copy string and sends its clicks to this activity's onClick, and only the temp-password
     * section is visible.
     */
    private void initDialog() {
        pwdDialog = new LayoutDialogBuilder(this, R.layout.dialog_temp_pwd);
        pwdDialog.getView(R.id.tv_cancel).setOnClickListener(view -> {
            pwdDialog.dismissDialog();
        });
        pwdDialog.getView(R.id.tv_opera).setOnClickListener(this);
        pwdDialog.setText(R.id.tv_opera, getString(R.string.global_copy));
        pwdDialog.setVisible(R.id.ll_reset_password, false);
        pwdDialog.setVisible(R.id.ll_temp_password, true);
    }

    @Override
    protected void initData() {
        getCameraInfo();
    }

    private void getCameraInfo() {
        ApiClient.getInstance().getLockDetail(TAG, mCamera.getCameraId(),
                entity -> ApiClient.getInstance().handleResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // The count is read from "days" in the detail result; when it is empty the
                        // text view keeps its layout value.
                        String security = ResultUtils.getStringFromResult(entity.getResultMap(), "days");
                        if (!StringUtils.isEmpty(security)) {
                            viewUtils.setText(R.id.tv_security_sum, getString(R.string.lock_guard_x_day, security));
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
        if (v.getId() == R.id.ll_temp_password) {
            Intent intent = new Intent(this, TempPasswordActivity2.class);
            intent.putExtra("intent_bean", mCamera.getCameraId());
            intent.putExtra("device_type", mCamera.getDeviceType().getDeviceTAG());
            startActivity(intent);
        }

    }
    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Runs after the content view is set, after the base class's own setup.
        changeStatusBarColor(R.color.end_gradient_color_f);
    }

    /**
     * Removes the share with an empty third argument and closes the screen on success; on failure
     * a toast shows the message and the screen stays open.
     */
    private void deleteShare() {
        showLoading();
        ApiClient.getInstance().deleteDeviceShare(TAG, mCamera.getCameraId(), "",
                entity -> ApiClient.getInstance().handleResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        finish();
                    } else {
                        ToastUtils.getInstance().showOneToast(type.getMessage());
                    }
                }));
    }
}
