/*
 * Lets the user set a first password or change an existing one. The stored "set_password"
 * preference decides the mode: when it equals "1" the old-password field is shown and checked,
 * otherwise that field is hidden and an empty old password is sent. Each field's length callback
 * records its own wrong flag and recomputes whether the done button is enabled from all three
 * flags. A click on done runs the no-argument updatePwd, which validates the input and passes the
 * values to the three-argument overload, which calls the API and, on success, hands control to the
 * login flow.
 */
package com.bravavik.common.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public class ChangePwdActivity extends BaseActivity {
    public static final String TAG = ChangePwdActivity.class.getSimpleName();

    private ClearAbleEditText caetOldPassword;
    private ClearAbleEditText caetNewPassword;
    private ClearAbleEditText caetConfirmPassword;

    /**
     * These flags start false. When the old-password field is hidden its callback is never
     * registered, so isWrongOldPwd stays false and never blocks the done button.
     */
    private boolean isWrongOldPwd;
    private boolean isWrongNewPwd;
    private boolean isWrongConfirmPwd;

    @Override
    protected int setContentById() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        // Pan mode shifts the window so the focused field stays above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, "");
        navBar.setOnNavBarClick((button)->{
            if(CommonNavBar.NavBarButton.LEFT_FIRST == button){
                // The keyboard is closed before finishing so it does not stay open over the
                // previous screen.
                SystemUtils.closeKeyboard(ChangePwdActivity.this);
                finish();
            }
        });

        caetOldPassword = viewUtils.getView(R.id.ChangePwd_Old);
        caetNewPassword =  viewUtils.getView(R.id.ChangePwd_New);
        caetConfirmPassword =  viewUtils.getView(R.id.ChangePwd_New2);

        // HideReturnsTransformationMethod displays the typed characters unmasked in all three
        // fields.
        caetOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        caetNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        caetConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        // 已设置过密码时才需要输入旧密码
        if ("1".equals(ProjectContext.sharedPreferUtils.getString("set_password"))) {
            caetOldPassword.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {

                @Override
                public void wrongLengthTrigger(boolean present) {
                    isWrongOldPwd = present;
                    // The button is enabled only when none of the three flags is set, so one field
                    // reporting a wrong length disables it whatever the other two report.
                    viewUtils.setEnabled(R.id.change_pwd_done, !isWrongOldPwd && !isWrongNewPwd && !isWrongConfirmPwd);
                }

                @Override
                public void reportInputContent(String inputContent) {

                }
            });
        } else {
            caetOldPassword.setVisibility(View.GONE);
            viewUtils.setVisible(R.id.v_changePwd_old, false);
        }


        caetNewPassword.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {

            @Override
            public void wrongLengthTrigger(boolean present) {
                isWrongNewPwd = present;
                viewUtils.setEnabled(R.id.change_pwd_done, !isWrongNewPwd && !isWrongOldPwd&& !isWrongConfirmPwd);
            }

            @Override
            public void reportInputContent(String inputContent) {

            }
        });

        caetConfirmPassword.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {

            @Override
            public void wrongLengthTrigger(boolean present) {
                isWrongConfirmPwd = present;
                viewUtils.setEnabled(R.id.change_pwd_done, !isWrongConfirmPwd && !isWrongOldPwd && !isWrongNewPwd);
            }

            @Override
            public void reportInputContent(String inputContent) {

            }
        });
        caetNewPassword.setText("");
        caetConfirmPassword.setText("");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_pwd_done) {
            updatePwd();
        }
    }

    private void updatePwd() {
        // If any field returns null text the click does nothing, with no message shown.
        if (null != caetOldPassword.getText() &&
                null != caetNewPassword.getText() &&
                null != caetConfirmPassword.getText()) {
            String oldPassword = caetOldPassword.getText().toString();
            String newPassword = caetNewPassword.getText().toString();
            String confirmPassword = caetConfirmPassword.getText().toString();

            // The preference is read again at click time, so the checks follow the stored value as
            // it is now rather than as it was in initView.
            if ("1".equals(ProjectContext.sharedPreferUtils.getString("set_password"))) {
                //校验
                if(StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PASSWORD, oldPassword) ||
                        StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PASSWORD, newPassword) ||
                        StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PASSWORD, confirmPassword)) {
                    // A format failure only turns the tips text red and stops; no request is sent.
                    viewUtils.setTextColor(R.id.tv_password_tips, getColor(R.color.color_FF3333));
                    return;
                }
                // For example, old "abc123" and new "abc123" shows the not-same hint and returns
                // before the confirmation check.
                if (oldPassword.equals(newPassword)) {
                    toast(getResources().getString(R.string.hint_old_new_password_no_same));
                    return;
                }
            } else {
                if(StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PASSWORD, newPassword) ||
                        StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PASSWORD, confirmPassword)) {
                    viewUtils.setTextColor(R.id.tv_password_tips, getColor(R.color.color_FF3333));
                    return;
                }
            }
            // Both branches reach this check, so a new password and confirmation that differ only
            // in case, such as "Abc123" and "abc123", still stop here.
            if (!newPassword.equals(confirmPassword)) {
                toast(getResources().getString(R.string.hint_two_new_password_no_same));
                return;
            }
            // Stays empty unless a password was already set, so the first-password case sends ""
            // as the old password.
            String changePwdOld = "";

            // 未设置过密码时旧密码传空
            if ("1".equals(ProjectContext.sharedPreferUtils.getString("set_password"))) {
                changePwdOld = oldPassword;
            }

            updatePwd(changePwdOld, newPassword, confirmPassword);
        }
    }

    /**
     * Loading is shown here and hidden only inside the result callback. The result message is
     * shown for every outcome, and only SUCCESS goes on to goToLogin.
     */
    private void updatePwd(String oldPwd, String newPwd, String confirmNewPwd) {
        showLoading();
        ApiClient.getInstance().changePassword(TAG, oldPwd, newPwd, confirmNewPwd, (netEntity)->{
            ApiClient.getInstance().notifyResult(netEntity, (resultType)->{
                hideLoading();
                toast(resultType.getMessage());

                if (Cfg.OperationResultType.SUCCESS == resultType) {
                    SessionController.getInstance().goToLogin();
                }
            });
        });
    }


}
