/*
 * Verification-code step of a sign-up or password flow. When regionType is 0 the code goes to the
 * stored phone with country code 86, otherwise to the stored email. A 60-second countdown starts
 * on entry and again after each successful resend, and it locks the send button while it runs.
 * Submit is enabled only once the code input is complete, and a verified code is passed to
 * SetUserPwdActivity. Third-party login data arrive in the "thirdData" bundle and are forwarded
 * only when the session's register value is 6.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.wynsbin.vciv.VerificationCodeInputView;

public class SmsCodeActivity extends BaseActivity {
    private final String TAG = SmsCodeActivity.class.getSimpleName();
    private String phone;
    private String verifyNum;
    private String email;
    /**
     * A single timer instance, and calling start again restarts the full minute.
     */
    private SmsCountdownTimer countdownUtil;
    private VerificationCodeInputView verifyEditText;
    private AppCompatTextView  verifySubmit;


    @Override
    protected int setContentById() {
        return R.layout.activity_sms_code;
    }

    @Override
    protected void initData() {
        // When the bundle is absent, the third-party fields stay null and thirdPhoneRegistered
        // defaults to false.
        thirdDataBundle = getIntent().getBundleExtra("thirdData");
        thirdPhoneRegistered = getIntent().getBooleanExtra("thirdPhoneRegistered", false);
        if (null != thirdDataBundle) {
            openId = thirdDataBundle.getString("openId");
            unionId = thirdDataBundle.getString("unionId");
            loginType = thirdDataBundle.getString("loginType");
            nickname = thirdDataBundle.getString("nickname");
            profile = thirdDataBundle.getString("profile");
            aliRegId = thirdDataBundle.getString("aliRegId");
        }

        // regionType 0 selects the phone wording, and any other value selects email.
        viewUtils.setText(R.id.email_tip, AppConstants.regionType == 0 ? getString(R.string.hint_authorize_code_send_to_phone) : getString(R.string.hint_authorize_code_send_to_email));

        viewUtils.setOnClickListener(R.id.send_code,this);
        viewUtils.setOnClickListener(R.id.un_code,this);
    }

    @Override
    protected void initView() {
        CommonNavBar titleBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        titleBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, "");
        titleBar.setOnNavBarClick(b -> {
            if (b == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        verifyEditText = (VerificationCodeInputView) viewUtils.getView(R.id.code_edt);
        verifySubmit = (AppCompatTextView) viewUtils.getView(R.id.code_submit);
        TextView tipSmsCode = (TextView) viewUtils.getView(R.id.tip_sms_code);

        verifyEditText.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {
                // Any edit disables submit again, so verifyNum is only submitted after the input
                // reports a full code.
                verifySubmit.setEnabled(false);
            }
 
            @Override
            public void onComplete(String content) {
                verifyNum = content;
                verifySubmit.setEnabled(true);
            }
        });
        verifySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifySmsCode(verifyNum);
            }
        });

        // 60000 ms in total with a tick each 1000 ms, started at once, so the send button is
        // locked on entry.
        countdownUtil = new SmsCountdownTimer(1 * 60 * 1000, 1000); // 1分钟倒计时
        countdownUtil.start();

        email = ProjectContext.sharedPreferUtils.getString("email");
        phone = ProjectContext.sharedPreferUtils.getString("tel");
        if (AppConstants.regionType == 0){
            // Masks the fourth to seventh characters, so "12345678901" shows as "123****8901". The
            // stored tel must be at least seven characters.
            tipSmsCode.setText(getString(R.string.hint_authorize_code_send_to_phone_new, phone.substring(0, 3) + "****" + phone.substring(7, phone.length())));
        } else {
            // With no stored email, the tip keeps its layout text.
            if (email != null) {
                tipSmsCode.setText(getString(R.string.hint_authorize_code_send_to_email));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The one-second debounce covers both the send and help buttons.
        if (ClickUtils2.getInstance().isFastClick(1000)) {
            return;
        }
        if (viewId == R.id.send_code) {
            showLoading();
            if (AppConstants.regionType == 0) {
                // The phone request passes a null email, and the email request below passes a null
                // phone and country code.
                ApiClient.getInstance().requestEmailOrPhoneCode(TAG, null, phone, "86", entity -> {
                    ApiClient.getInstance().checkResult(entity, operationResultType -> {
                        hideLoading();
                        if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                            // The countdown restarts only on success, while the server message is
                            // toasted in both cases.
                            countdownUtil.start();
                        }
                        ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
                    });
                });
            } else {
                ApiClient.getInstance().requestEmailOrPhoneCode(TAG, email, null, null, entity -> {
                    ApiClient.getInstance().checkResult(entity, operationResultType -> {
                        hideLoading();
                        if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                            countdownUtil.start();
                        }
                        ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
                    });
                });
            }
        } else if (viewId == R.id.un_code) {
            Intent intent = new Intent(this, BrowserActivity.class);
            // The help URL gets "2" appended for regionType 0 and "1" otherwise.
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().forgetPsdHtmlUrl) + (AppConstants.regionType == 0 ? "2" : "1"));
            intent.putExtra("IS_SCREAM", false);
            startActivity(intent);
        }
    }

    private void verifySmsCode(String code) {
        showLoading();
        if (AppConstants.regionType == 0) {
            ApiClient.getInstance().verifySmsCode(TAG, null, "86", phone, code, entity -> {
                ApiClient.getInstance().checkResult(entity, operationResultType -> {
                    hideLoading();
                    if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                        // true 第三方登录
                        if (6 == SessionController.getInstance().getUserRegister() && thirdPhoneRegistered) {
                            thirdLogin(code);
                        }
                        else {
                            // Reached when register is not 6 or the third-party phone is not
                            // registered. The third-party bundle is attached only when register is
                            // 6.
                            Intent intent = new Intent(this, SetUserPwdActivity.class);
                            intent.putExtra("CODE", code);
                            if (6 == SessionController.getInstance().getUserRegister()) {
                                intent.putExtra("thirdData", thirdDataBundle);
                            }
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
                        // Clears the input, which also leaves submit disabled until a full code is
                        // typed again.
                        verifyEditText.clearCode();
                    }
                });
            });
        } else {
            // The email branch ignores the third-party data and always goes on to password setup.
            ApiClient.getInstance().verifySmsCode(TAG, email, null, null, code, entity -> {
                ApiClient.getInstance().checkResult(entity, operationResultType -> {
                    hideLoading();
                    if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                        Intent intent = new Intent(this, SetUserPwdActivity.class);
                        intent.putExtra("CODE", code);
                        startActivity(intent);
                    } else {
                        ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
                        verifyEditText.clearCode();
                    }
                });
            });
        }
    }

    // 第三方
    private String loginType;//登录类型
    private String openId;//openId
    private String unionId;//unionId
    private String nickname;//昵称
    private String profile;//头像
    private String aliRegId;
    private boolean thirdPhoneRegistered;
    private Bundle thirdDataBundle;

    private void thirdLogin(String codetext) {
        showLoading();
        ProjectContext.sharedPreferUtils.getString("tel");
    }


    /**
     * Inner class, so its callbacks can reach the activity's viewUtils.
     */
    class SmsCountdownTimer extends CountDownTimer {

        public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the send button is enabled again and the counter is hidden.
            viewUtils.setEnabled(R.id.send_code, true);
            viewUtils.setVisible(R.id.send_code_time, false);
            viewUtils.setTextColorRes(R.id.send_code, R.color.app_main_color);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            viewUtils.setEnabled(R.id.send_code, false);
            viewUtils.setVisible(R.id.send_code_time, true);
            viewUtils.setTextColorRes(R.id.send_code, R.color.color_999999);
            viewUtils.setTextColorRes(R.id.send_code_time, R.color.color_999999);
            // Integer division truncates, so 59500 ms left shows "(59s)".
            viewUtils.setText(R.id.send_code_time, "(" +  millisUntilFinished / 1000 + "s)");
        }
    }
}
