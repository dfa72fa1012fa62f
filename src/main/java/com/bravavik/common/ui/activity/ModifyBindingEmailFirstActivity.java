/*
 * First step of changing the bound email: the user proves control of the stored address before the
 * second screen opens. initData reads the email saved under "email". If it is empty, a re-login
 * dialog is shown and setup stops; otherwise a masked form of the address is shown and the
 * countdown and help link are prepared. Tapping send starts the countdown and requests a code to
 * the old address. Tapping next checks the entered code's format and sends it for verification,
 * opening ModifyBindingEmailSecondActivity on success.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.CountdownUtil;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public class ModifyBindingEmailFirstActivity extends BaseActivity {
    public static final String TAG=ModifyBindingEmailFirstActivity.class.getSimpleName();
    private ClearAbleEditText caetCode;
    private TextView sendCode;
    private CountdownUtil countdownUtil;
    private String oldEmail;
    private TextView tvLookForHelp;

    /**
     * Shown when no email is stored; its only button opens the session sign-out dialog, since this
     * flow cannot go on without an existing address.
     */
    private void logout(){
        String content= getString(R.string.user_hint_no_bind_email);
        DialogHelper.getInstance().showMiddleButtonDialog(this, null, content, getString(R.string.relogin), v -> SessionController.getInstance().showSignOutDialog(this));
    }

    /**
     * Requests a code for oldEmail with the phone arguments null. Loading is hidden and the result
     * message toasted for success and failure alike.
     */
    private void sendCode(){
        showLoading();
        ApiClient.getInstance().requestEmailOrPhoneCode(TAG, oldEmail, null, null,
                rsp -> ApiClient.getInstance().notifyResult(rsp, type -> {
                    hideLoading();
                    toast(type.getMessage());
                }));
    }

    /**
     * Verifies the code for the old address; on success the second step is opened on top of this
     * screen, otherwise the message is toasted.
     */
    private void verifySmsCode(String code){
        showLoading();
        ApiClient.getInstance().verifySmsCode(TAG, oldEmail, null, null,
                code, rsp -> ApiClient.getInstance().notifyResult(rsp, t -> {
                    hideLoading();
                    if (t==Cfg.OperationResultType.SUCCESS) {
                        startActivity(new Intent(this,ModifyBindingEmailSecondActivity.class));
                    } else {
                        toast(t.getMessage());
                    }
                }));
    }
    @Override
    protected int setContentById() {
        return R.layout.activity_modify_binding_email_first;
    }

    @Override
    protected void initData() {
        oldEmail =ProjectContext.sharedPreferUtils.getString("email");
        if (TextUtils.isEmpty(oldEmail)){
            logout();
            return;
        }
        String[] emailSplit = oldEmail.split("@");
        // Keeps the first three and last four characters of the part before @, e.g. abcdefghij
        // becomes abc******ghij. Math.min and Math.max keep both substring calls in range when the
        // local part is short.
        String symbol = emailSplit[0].substring(0, Math.min(3, emailSplit[0].length())) + "******" + emailSplit[0].substring(Math.max(0, emailSplit[0].length() - 4));
        String content= getString(R.string.user_email_change_tip, symbol + "@" + emailSplit[1]);
        viewUtils.setText(R.id.tv_email_change_tip,content);
        // The countdown is given the send-code TextView, which initView assigns, so initView must
        // have run before this line.
        countdownUtil = new CountdownUtil(this,60000,1000,sendCode);
        TextColorUtil.matcherAllSearchText(tvLookForHelp, getColor(R.color.app_main_color), new TextColorUtil.TextClick() {
            @Override
            public void onClickEvent() {
                Intent browserIntent = new Intent(ModifyBindingEmailFirstActivity.this, BrowserActivity.class);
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
        caetCode =viewUtils.getView(R.id.code_edt);
        sendCode=viewUtils.getView(R.id.tv_send_code);
        tvLookForHelp = viewUtils.getView(R.id.tv_help);

        caetCode.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void reportInputContent(String content) {
            }
            @Override
            public void wrongLengthTrigger(boolean trigger) {
                // Next stays disabled while the code field reports a wrong length.
                viewUtils.setEnabled(R.id.tv_next,!trigger);
            }
        });
        caetCode.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_next) {
            if (caetCode.getText() == null) {
                return;
            }
            String code = caetCode.getText().toString().trim();
            if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.VERIFICATION_CODE, code))
                return;

            verifySmsCode(code);
        } else if (id == R.id.tv_send_code) {
            // The countdown starts as soon as send is tapped, before the request's result is
            // known.
            countdownUtil.start();
            sendCode();
        }
    }
}
