/*
 * Second step of changing the bound email: collects a new address and a code sent to it, then
 * submits the change. Sending a code first asks the server whether the new address already exists.
 * A code is requested only when it does not, and the countdown starts at that point. Submitting
 * checks the formats of both fields and calls changeEmail. On success the new address replaces the
 * stored "email" value and finishAllOtherActivity is called with HomeActivity.class. The done
 * button is enabled only while neither field reports a wrong length, which is tracked in two
 * flags.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.CountdownUtil;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public class ModifyBindingEmailSecondActivity extends BaseActivity {
    public static final String TAG=ModifyBindingEmailSecondActivity.class.getSimpleName();
    /**
     * caetNewEmail is bound to the layout view id caet_new_phone.
     */
    private ClearAbleEditText caetNewEmail,caetCode;
    private TextView tvSendCode;
    /**
     * Set by the code field's length callback and combined with isWrongEmail to enable the done
     * button.
     */
    private boolean isWrongCode;
    private boolean isWrongEmail;
    private CountdownUtil countdownUtil;
    private TextView tvLookForHelp;

    /**
     * Uses requestSmsCode as an existence check: a SUCCESS reply whose exist field is "1" means
     * the address is taken, and only a warning is shown. Any other exist value toasts the message,
     * starts the countdown and then makes a second request through sendCode for the actual code.
     */
    private void checkEmail(String email){
        showLoading();
        ApiClient.getInstance().requestSmsCode(TAG, email, null,
                rsp -> ApiClient.getInstance().notifyResult(rsp, t -> {
                    hideLoading();
                    if (t==Cfg.OperationResultType.SUCCESS) {
                        String result = ResultUtils.getStringFromResult(rsp.getResultMap(), "exist");
                        if (result.equals("1")) {
                            ToastUtils.getInstance().showOneToast(getString(R.string.user_hint_email_already_exists));
                        } else {
                            toast(t.getMessage());
                            countdownUtil.start();
                            sendCode(email);
                        }
                    } else {
                        // A failed existence check shows the message without starting the
                        // countdown.
                        ToastUtils.getInstance().showOneToast(t.getMessage());
                    }
                }));
    }

    /**
     * Submits the new address with its code. The result message is toasted in every case; only
     * SUCCESS stores the address and calls finishAllOtherActivity.
     */
    private void emailChange(String email, String code){
        showLoading();
        ApiClient.getInstance().changeEmail(TAG, email, code,
                rsp -> ApiClient.getInstance().notifyResult(rsp, t -> {
                    hideLoading();
                    toast(t.getMessage());
                    if (t==Cfg.OperationResultType.SUCCESS) {
                        // The first step reads this same key, so a later change starts from the
                        // new address.
                        ProjectContext.sharedPreferUtils.putString2("email", email);
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                    }
                }));
    }

    /**
     * Requests the code for the new address; loading is hidden and the message toasted whatever
     * the outcome.
     */
    private void sendCode(String email){
        showLoading();
        ApiClient.getInstance().requestEmailOrPhoneCode(TAG, email, null, null,
                rsp -> ApiClient.getInstance().notifyResult(rsp, t -> {
                    hideLoading();
                    toast(t.getMessage());
                }));
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_modify_binding_email_second;
    }

    @Override
    protected void initData() {

        // No empty check is made here. This screen relies on the first step having ensured a
        // stored email; a local part shorter than 4 characters is masked whole.
        String oldEmail=ProjectContext.sharedPreferUtils.getString("email");
        String[] emailSplit = oldEmail.split("@");
        // From four characters on, the first three and last four are kept, e.g. abcdefghij becomes
        // abc******ghij, and at exactly four abcd becomes abc******abcd.
        String symbol = emailSplit[0].length() < 4 ? "******"
                : emailSplit[0].substring(0, 3) + "******" + emailSplit[0].substring(emailSplit[0].length() - 4);
        String content= getString(R.string.user_email_change_tip, symbol + "@" + emailSplit[1]);
        viewUtils.setText(R.id.tv_email_change_tip,content);
        // tvSendCode is assigned in initView, so this needs initView to have run first.
        countdownUtil = new CountdownUtil(this,60000,1000,tvSendCode);
        TextColorUtil.matcherAllSearchText(tvLookForHelp, getColor(R.color.app_main_color), new TextColorUtil.TextClick() {
            @Override
            public void onClickEvent() {
                Intent browserIntent = new Intent(ModifyBindingEmailSecondActivity.this, BrowserActivity.class);
                browserIntent.putExtra("intent_string",
                        ApiClient.getInstance().replaceHost(ApiClient.getInstance().forgetPsdHtmlUrl) + (0 == AppConstants.regionType ? 2 : 1));
                browserIntent.putExtra("IS_SCREAM", false);
                startActivity(browserIntent);
            }
        }, getResources().getString(R.string.hint_long_time_not_receive), getResources().getString(R.string.global_look_for_help));
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        CommonNavBar navBar=viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back,0, getString(R.string.user_change_email));
        navBar.setOnNavBarClick(v -> {
            if (v==CommonNavBar.NavBarButton.LEFT_FIRST){
                finish();
            }
        });
        caetNewEmail =viewUtils.getView(R.id.caet_new_phone);
        caetCode=viewUtils.getView(R.id.caet_code);
        tvSendCode=viewUtils.getView(R.id.tv_send_new_code);
        tvLookForHelp=viewUtils.getView(R.id.tv_help);

        caetNewEmail.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void reportInputContent(String content) {
            }
            @Override
            public void wrongLengthTrigger(boolean trigger) {
                isWrongEmail=trigger;
                // Both callbacks compute the same condition, so the button follows the field that
                // changed last together with the other field's last reported state.
                viewUtils.setEnabled(R.id.tv_accomplish,!isWrongEmail  && !isWrongCode);
            }
        });
        caetCode.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void reportInputContent(String content) {
            }
            @Override
            public void wrongLengthTrigger(boolean trigger) {
                isWrongCode =trigger;
                viewUtils.setEnabled(R.id.tv_accomplish,!isWrongCode && !isWrongEmail);
            }
        });
        caetNewEmail.setText("");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Send needs only a well-formed email; the code field is not read here.
        if (id == R.id.tv_send_new_code) {
            if (caetNewEmail.getText() == null) {
                return;
            }
            String email = caetNewEmail.getText().toString().trim();
            if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.EMAIL, email))
                return;

            checkEmail(email);
        } else if (id == R.id.tv_accomplish) {
            if (caetNewEmail.getText() == null || caetCode.getText() == null) {
                return;
            }
            String email = caetNewEmail.getText().toString().trim();
            String code = caetCode.getText().toString().trim();
            if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.EMAIL, email))
                return;
            if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.VERIFICATION_CODE, code))
                return;

            emailChange(email, code);
        }
    }
}
