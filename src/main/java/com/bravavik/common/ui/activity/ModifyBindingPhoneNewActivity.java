/*
 * First step of changing the bound phone: the user enters a phone number and the server is asked
 * whether that number is already bound. Only if the number is free is a verification code sent and
 * CheckVerifyCodeActivity opened with it. The two input callbacks share the isWrongPhone and
 * isWrongCode flags, which together gate the confirm button. The fromLoginActivity extra turns the
 * nav bar into a skip action and makes the screen pass the serialized "libEntity" login result
 * along, so a user arriving from login can still finish logging in. The network steps run in
 * order: checkAccount, then sendCode once the check succeeds.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.CountdownUtil;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

/**
 * 修改绑定手机-获取验证码
 */
public class ModifyBindingPhoneNewActivity extends BaseActivity {

    public static final String TAG = ModifyBindingPhoneNewActivity.class.getSimpleName();

    private ClearAbleEditText caetPhone;
    private ClearAbleEditText caetCode;
    private TextView tvCodeSend;

    /**
     * Read from the launching intent in initView; true means the screen was opened during login,
     * so the nav bar offers skip instead of back and the login result must be carried forward.
     */
    private boolean fromLoginActivity;
    /**
     * Both flags start false, so the confirm button is disabled explicitly at the end of initView
     * until an input callback reports.
     */
    private boolean isWrongPhone = false;
    private boolean isWrongCode = false;

    private CountdownUtil countdownUtil;


    @Override
    protected void initData() {
        countdownUtil = new CountdownUtil(this, 60000, 1000, tvCodeSend);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_modify_binding_phone_new;
    }

    @Override
    protected void initView() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        CommonNavBar commonNavbar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);

        fromLoginActivity = getIntent().getBooleanExtra("fromLoginActivity", false);
        // With fromLoginActivity true the left icon resource is 0 and the right text is the skip
        // label; otherwise the back icon is shown with empty right text.
        commonNavbar.setWhiteIcon(fromLoginActivity ? 0 : R.drawable.select_btn_nav_back, fromLoginActivity ? getString(R.string.app_welcome_skip) : "", "");
        commonNavbar.setOnNavBarClick(new CommonNavBar.OnNavBarClickListener() {
            @Override
            public void onNavBarClick(CommonNavBar.NavBarButton buttonType) {
                if (buttonType == CommonNavBar.NavBarButton.LEFT_FIRST) {
                    ModifyBindingPhoneNewActivity.this.finish();
                } else if (buttonType == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                    // Skip path: stores the login result carried in from the login screen before
                    // opening HomeActivity, so the session is saved even though no phone change
                    // was made.
                    SessionController.getInstance().saveLoginResult((NetEntity) getIntent().getSerializableExtra("libEntity"));
                    viewUtils.intent(ModifyBindingPhoneNewActivity.this, HomeActivity.class);
                    ModifyBindingPhoneNewActivity.this.finish();
                }
            }
        });

        caetPhone = (ClearAbleEditText) viewUtils.getView(R.id.caet_phone);
        caetCode = (ClearAbleEditText) viewUtils.getView(R.id.caet_code);
        tvCodeSend = (TextView) viewUtils.getView(R.id.tv_send_code);

        caetPhone.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean isWrongLength) {
                isWrongPhone = isWrongLength;
                // Confirm is enabled only when neither field reports a wrong length; each callback
                // updates its own flag and rereads the other one.
                viewUtils.setEnabled(R.id.atv_confirm, !isWrongPhone && !isWrongCode);
            }

            @Override
            public void reportInputContent(String content) {

            }
        });

        caetCode.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean isWrongLength) {
                isWrongCode = isWrongLength;
                viewUtils.setEnabled(R.id.atv_confirm, !isWrongCode && !isWrongPhone);
            }

            @Override
            public void reportInputContent(String content) {

            }
        });

        viewUtils.setEnabled(R.id.atv_confirm, false);
        tvCodeSend.setOnClickListener(this);
        viewUtils.setOnClickListener(R.id.atv_confirm, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.atv_confirm) {
            if (caetPhone.getText() == null) {
                return;
            }
            String phone = caetPhone.getText().toString();
            // An invalid format returns silently, with no toast and no request.
            if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PHONE, phone)) {
                return;
            }
            checkAccount(phone);
        }
    }

    /**
     * Although it calls the SMS-code endpoint, the response is used as an existence check: an
     * "exist" value of "1" means the number is already bound and stops the flow. Otherwise the
     * loading indicator stays up and sendCode continues, hiding it when its own response arrives.
     */
    private void checkAccount(String phone) {
        showLoading();
        ApiClient.getInstance().requestSmsCode(TAG, phone, "86",
                entity -> ApiClient.getInstance().notifyResult(entity, resultType -> {
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        String exist = ResultUtils.getStringFromResult(entity.getResultMap(), "exist");
                        if (exist.equals("1")) {
                            hideLoading();
                            toast(getString(R.string.user_account_has_been_bound));
                        } else {
                            sendCode(phone);
                        }
                    } else {
                        hideLoading();
                        toast(resultType.getMessage());
                    }
                }));
    }

    /**
     * Sends the code and, on success, hands the number to CheckVerifyCodeActivity; the result
     * message is toasted for success and failure alike.
     */
    private void sendCode(String phone) {
        ApiClient.getInstance().requestEmailOrPhoneCode(TAG, null, phone, "86",
                entity -> ApiClient.getInstance().notifyResult(entity, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        Intent intent = new Intent(this, CheckVerifyCodeActivity.class);
                        intent.putExtra("tel", phone);
                        intent.putExtra("fromLoginActivity", fromLoginActivity);
                        if (fromLoginActivity) {
                            // libEntity is forwarded only in the login case, matching the skip
                            // action that reads it on the next screen.
                            intent.putExtra("libEntity", getIntent().getSerializableExtra("libEntity"));
                        }
                        startActivity(intent);
                    }
                    toast(resultType.getMessage());
                }));
    }


}
