/*
 * Final step of account registration or password reset, where the user enters a new password. The
 * account, taken from shared preferences by region, is sent with a verification code from the
 * intent. initView binds the views and click listeners. initData then reads the account, the code
 * and an optional bundle of third-party login data, and ties the done button's enabled state to
 * the password length check. When done is pressed, the SessionController getUserRegister value
 * picks the request: 5 registers and 4 resets the password. On success,
 * ActivityUtils.finishAllOtherActivity is called with LoginForeignActivity.
 */
package com.bravavik.common.ui.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.widget.CustomCheckBox;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public class SetUserPwdActivity extends BaseActivity {
    private final String TAG = SetUserPwdActivity.class.getSimpleName();
    private ClearAbleEditText etPwd;
    private CustomCheckBox ccbPwdHidden;
    private String username;
    private String zone;
    private String code;
    private String openId;
    private String unionId;
    private String loginType;
    private String nickname;//三方授权登录昵称
    private String profile;//三方授权登录头像
    /**
     * Read from the thirdData bundle and passed to register; it stays null when no bundle was
     * given.
     */
    private String aliRegId;

    @Override
    protected void initData() {
        // When regionType is 0, the account is the stored "tel" value and the zone is "86". In
        // other regions, the account is the stored "email" value and the zone is null.
        username = AppConstants.regionType == 0 ? ProjectContext.sharedPreferUtils.getString("tel") : ProjectContext.sharedPreferUtils.getString("email");
        zone = AppConstants.regionType == 0 ? "86" : null;
        code = getIntent().getStringExtra("CODE");
        // Without a thirdData bundle, every third-party field stays null.
        Bundle thirdData = getIntent().getBundleExtra("thirdData");
        if (thirdData != null) {
            openId = thirdData.getString("openId");
            unionId = thirdData.getString("unionId");
            loginType = thirdData.getString("loginType");
            nickname = thirdData.getString("nickname");
            profile = thirdData.getString("profile");
            aliRegId = thirdData.getString("aliRegId");
        }
        // Relies on initView having set etPwd first. Done is enabled only while the length check
        // does not report a wrong length.
        etPwd.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean wrongLength) {
                viewUtils.setEnabled(R.id.done_tv, !wrongLength);
            }

            @Override
            public void reportInputContent(String content) {

            }
        });
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, "");
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        etPwd = viewUtils.getView(R.id.Login_Pwd);
        ccbPwdHidden = viewUtils.getView(R.id.register_pwd_hidden_iv);
        viewUtils.setOnClickListener(R.id.done_tv, this);
        viewUtils.setOnClickListener(R.id.register_pwd_hidden_iv, this);
    }

    @Override
    public void onClick(View v) {

        if (etPwd.getText() == null) {
            return;
        }
        int id = v.getId();
        // The password is trimmed, so leading and trailing spaces are never sent.
        String password = etPwd.getText().toString().trim();

        if (id == R.id.done_tv) {
            // A badly formatted password only turns the tip text red, and no request is sent.
            if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PASSWORD, password)) {
                viewUtils.setTextColor(R.id.tv_password_tips, getColor(R.color.color_FF3333));
                return;
            }
            // A getUserRegister value other than 5 or 4 makes done do nothing.
            if (5 == SessionController.getInstance().getUserRegister()) {
                register(password);
            } else if (4 == SessionController.getInstance().getUserRegister()) {
                forgetPwd(password);
            }
        } else if (id == R.id.register_pwd_hidden_iv) {
            showOrHiddenPwd();
        }

    }

    private void showOrHiddenPwd() {
        // The selected state means the text is shown in plain form. For example, if it is
        // selected, the text is masked again and the state flips to unselected; if it is
        // unselected, the text is revealed and the state flips to selected.
        if (ccbPwdHidden.isSelected()) {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        ccbPwdHidden.setSelected(!ccbPwdHidden.isSelected());
        // Redraws the field after the transformation changes.
        etPwd.postInvalidate();
        Spannable pwdText = etPwd.getText();                // 获得文本框中的文本
        if (pwdText != null) {
            Selection.setSelection(pwdText, pwdText.length());// 将光标移到文本框文本的最后
        }
    }

    private void forgetPwd(String password) {
        // 发起修改密码请求。
        showLoading();
        // The zone is worked out again here with the same rule as the zone field: "86" when
        // regionType is 0, otherwise null.
        ApiClient.getInstance().resetPassword(TAG, username, password, code, AppConstants.regionType == 0 ? "86" : null,
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    // The server message is shown for both success and failure.
                    toast(type.getMessage());
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        ActivityUtils.getInstanse().finishAllOtherActivity(LoginForeignActivity.class);
                    } else {
                        // After a failure the field is cleared, so the user must type the password
                        // again.
                        etPwd.setText("");
                    }
                }));
    }

    private void register(String password) {
        // 发送注册请求。
        showLoading();
        // Registration also sends the zone, the code, ApiCtrl.serverId and aliRegId, which is null
        // outside third-party login.
        ApiClient.getInstance().register(TAG, username, password, zone, code, ApiCtrl.serverId, aliRegId,
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    toast(type.getMessage());
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        ActivityUtils.getInstanse().finishAllOtherActivity(LoginForeignActivity.class);
                    } else {
                        // Same failure handling as forgetPwd: the field is cleared for a new
                        // attempt.
                        etPwd.setText("");
                    }
                }));
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_set_user_pwd;
    }

}
