/*
 * Security-and-account settings screen with two entries: change the login password and delete the
 * account. initData, which needs evPassword from initView, reads the bound account (phone when
 * regionType is 0, email otherwise) and labels the password entry from the stored "set_password"
 * flag. Clicks are debounced. Opening the password change needs a bound account: without one,
 * region 0 shows a bind-phone dialog and other regions show a toast. The bind dialog is created on
 * first use and reused after that.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.base.ProjectContext;
import com.bravavik.common.R;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * 点击设置首页安全与账号
 */
public class SettingAccountActivity extends BaseActivity {

    public static final String TAG = SettingAccountActivity.class.getSimpleName();

    /**用户账号：国内为手机号，国外为邮箱**/
    private String userAccount;
    /**修改登录密码**/
    private EntryView evPassword;
    /**绑定手机号提示弹窗*/
    private IosChoicesDialog bindPhoneDialog;

    @Override
    protected void initData() {
        userAccount = ProjectContext.sharedPreferUtils.getString(AppConstants.regionType == 0 ? "tel" : "email");
        // Only the exact value "1" counts as set; any other value shows the not-set label.
        if (ProjectContext.sharedPreferUtils.getString("set_password").equals("1")) {
            evPassword.setRightMoreText(getString(R.string.user_psw_has_been_set));
        } else {
            evPassword.setRightMoreText(getString(R.string.user_psw_not_set));
        }
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.navBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.about_security_account));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        /**修改登录密码**/
        evPassword = viewUtils.getView(R.id.ev_change_login_password);
        evPassword.setOnClickListener(this);
        /**账号删除**/
        viewUtils.setOnClickListener(R.id.ev_account_delete, this);
    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtils2 reports as too fast is ignored for both entries.
        if (ClickUtils2.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ev_change_login_password) {
            // 若未绑定账号不能修改登录密码。
            if (TextUtils.isEmpty(userAccount)) {
                if (AppConstants.regionType == 0) {//国内需提示绑定手机号
                    showBindPhoneDialog();
                } else {
                    toast(getString(R.string.hint_bind_email_first));
                }
                return;
            }
            viewUtils.intent(this, ChangePwdActivity.class);
        } else if (id == R.id.ev_account_delete) {
            viewUtils.intent(this, DeleteAccountActivity.class);
        }
    }

    /***
     * 显示绑定手机号弹窗
     */
    private void showBindPhoneDialog() {
        // Created once and kept, so later taps reuse the same dialog and callback.
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new IosChoicesDialog(this, null,
                    getString(R.string.hint_bind_phone_to_use), getString(R.string.global_cancel), null, getString(R.string.global_bind), button -> {
                if (button == IosChoicesDialog.ChoiceButton.RIGHT) {//去绑定
                    viewUtils.intent(this, ModifyBindingPhoneNewActivity.class);
                }
            });
        }
        // Stops a second show while the dialog is already open.
        if (bindPhoneDialog.isShowing()) {
            return;
        }
        bindPhoneDialog.show();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_setting_account;
    }
}
