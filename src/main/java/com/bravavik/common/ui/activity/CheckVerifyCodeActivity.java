/*
 * Confirms a phone number with an SMS code and binds it to the account. initData reads the phone
 * and a from-login flag from the intent, and starts a 60-second countdown that keeps the resend
 * link disabled. Once the code input reports completion the confirm button is enabled, and a click
 * checks the code's format and then chains verifySmsCode into bindPhone, calling the second API
 * only when the first succeeds. After a successful bind the number is stored and, half a second
 * later, the login result may be saved, HomeActivity may be opened, and other activities are
 * finished.
 */
package com.bravavik.common.ui.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.VerifyEditText;

public class CheckVerifyCodeActivity extends BaseActivity {
    public static final String TAG = CheckVerifyCodeActivity.class.getSimpleName();
    private VerifyEditText verifyEditText;
    private String phone;
    private boolean isWrongPhone = false;
    private boolean isWrongCode = false;
    private TextView tvResetCode;
    private TextView tv_hint;
    /**
     * The countdown is created and started in initData, and sendCode restarts this same instance
     * after each successful resend.
     */
    private CountDownTimer countDownTimer;
    private boolean fromLoginActivity ;

    @Override
    protected int setContentById() {
        return R.layout.activity_check_verify_code;
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        CommonNavBar topBar = viewUtils.getView(R.id.CommonNavBar);
        topBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, "");
        topBar.setOnNavBarClick(clickType -> {
            if(CommonNavBar.NavBarButton.LEFT_FIRST == clickType){
                finish();
            }
        });
        tvResetCode = viewUtils.getView(R.id.tv_reset_code);
        verifyEditText = viewUtils.getView(R.id.verifyEditText);
        tv_hint = viewUtils.getView(R.id.tv_hint);

        // Confirm starts disabled and is enabled only by the input-complete listener below, which
        // never disables it again.
        viewUtils.setEnabled(R.id.atv_confirm, false);

        tvResetCode.setOnClickListener(this);
        viewUtils.setOnClickListener(R.id.atv_confirm, this);


        verifyEditText.addInputCompleteListener((content) ->{
                viewUtils.setEnabled(R.id.atv_confirm, true);
        });

    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("tel");
        fromLoginActivity = getIntent().getBooleanExtra("fromLoginActivity",false);
        // The phone number from the "tel" extra is inserted into the hint text.
        tv_hint.setText(getString(R.string.user_Bind_phone_hint, phone));

        //六十秒后才能重新获取验证码
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvResetCode.setEnabled(false);
                tvResetCode.setTextColor(getColor(R.color.colorBlack_99));
                tvResetCode.setText(getString(R.string.user_Bind_phone_resend_code) + millisUntilFinished / 1000 + getString(R.string.global_second));
            }

            @Override
            public void onFinish() {
                tvResetCode.setEnabled(true);
                tvResetCode.setTextColor(getColor(R.color.color_1ea3ff));
                tvResetCode.setText(getString(R.string.user_Bind_phone_resend_code));
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.atv_confirm) {
            // Empty content is ignored, and content in the wrong format returns without any
            // message.
            if (!TextUtils.isEmpty(verifyEditText.getContent())) {
                String code = verifyEditText.getContent();
                if(StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.VERIFICATION_CODE, code)){
                    // 数据 格式不正确
                    return;
                }
                verifySmsCode(code);
            }
        } else if (resId == R.id.tv_reset_code) {
            sendCode();
        }
    }

    private void sendCode() {
        // The resend request passes null as the first argument and "86" as the country code. The
        // timer restarts only on success, while the result message is shown in every case.
        ApiClient.getInstance().requestEmailOrPhoneCode(TAG, null, phone, "86",(entity)->{
            ApiClient.getInstance().notifyResult(entity, resultType -> {
                hideLoading();
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    countDownTimer.start();
                }
                toast(resultType.getMessage());
            });
        });
    }

    private void verifySmsCode(String code) {
        showLoading();
        // On success the loading indicator stays visible because bindPhone hides it. On failure it
        // is hidden here and the message is shown.
        ApiClient.getInstance().verifySmsCode(TAG, null, "86", phone, code, (entity)->{
            ApiClient.getInstance().notifyResult(entity, resultType -> {
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    bindPhone(phone, code);
                } else {
                    hideLoading();
                    toast(resultType.getMessage());
                }
            });
        });
    }

    private void bindPhone(String account, String code) {
        // Uses the same code that verifySmsCode just accepted, and the same "86" country code.
        ApiClient.getInstance().verifyAccountCode(TAG, account, "86", code, (entity)->{
            ApiClient.getInstance().notifyResult(entity, resultType -> {
                hideLoading();
                if(resultType == Cfg.OperationResultType.SUCCESS) {
                    // The number is stored through SessionController here and again through
                    // sharedPreferUtils inside the delayed block.
                    SessionController.getInstance().putPreference("tel",account);
                    // The result toast is shown at once, while storing and navigation wait 500 ms.
                    new Handler().postDelayed(() -> {
                        if(fromLoginActivity){
                            // The "libEntity" extra is read only when this screen was opened from
                            // the login screen.
                            NetEntity nentity = (NetEntity) getIntent().getSerializableExtra("libEntity");
                            //login data save
                            SessionController.getInstance().saveLoginResult(nentity);
                        }

                        ProjectContext.sharedPreferUtils.putString2("tel",account);
                        if(fromLoginActivity){
                            viewUtils.intent(this, HomeActivity.class);
                        }
                        // This runs in both cases, but HomeActivity is started above only when
                        // coming from login.
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                    },500);
                }
                toast(resultType.getMessage());
            });

        });
    }
}
