/*
 * First step of changing the bound phone number, fixed to the 86 country code. initData reads the
 * number stored under "tel". If it is empty, a re-login dialog is shown and setup stops; otherwise
 * a masked number is displayed and the countdown and help link are prepared. Send requests a code
 * to the old number and starts the countdown only when that request succeeds. Next checks the
 * entered code's format and verifies it, opening ModifyBindingPhoneSecondActivity on success.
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

public class ModifyBindingPhoneFirstActivity extends BaseActivity {
    public static final String TAG=ModifyBindingPhoneFirstActivity.class.getSimpleName();
    private ClearAbleEditText caetCode;
    private TextView sendCode;
    private CountdownUtil countdownUtil;
    private String oldPhone;
    private TextView tvLookForHelp;

    /**
     * Shown when no phone is stored; its button opens the session sign-out dialog.
     */
    private void logout(){
        String content= getString(R.string.user_hint_no_bind_phone);
        DialogHelper.getInstance().showMiddleButtonDialog(this, null, content, getString(R.string.relogin), v -> SessionController.getInstance().showSignOutDialog(this));
    }

    /**
     * The countdown starts inside the success branch, so a failed request does not start it; the
     * message is toasted either way.
     */
    private void sendCode(){
        showLoading();
        ApiClient.getInstance().requestEmailOrPhoneCode(TAG, null, oldPhone, "86",
                rsp -> ApiClient.getInstance().notifyResult(rsp, type -> {
                    hideLoading();
                    if (type==Cfg.OperationResultType.SUCCESS) {
                        countdownUtil.start();
                    }
                    toast(type.getMessage());

                }));
    }

    /**
     * Verifies the code for the stored number with country code 86; success opens the second step
     * on top, and failure toasts the message.
     */
    private void verifySmsCode(String code){
        showLoading();
        ApiClient.getInstance().verifySmsCode(TAG, null, "86", oldPhone,
                code, rsp -> ApiClient.getInstance().notifyResult(rsp, type -> {
                    hideLoading();
                    if (type==Cfg.OperationResultType.SUCCESS) {
                        startActivity(new Intent(this,ModifyBindingPhoneSecondActivity.class));

                    } else {
                        toast(type.getMessage());
                    }
                }));
    }
    @Override
    protected int setContentById() {
        return R.layout.activity_modify_binding_phone_first;
    }

    @Override
    protected void initData() {
        oldPhone=ProjectContext.sharedPreferUtils.getString("tel");
        if (TextUtils.isEmpty(oldPhone)){
            logout();
            return ;
        }
        // Keeps the first three characters and everything from index 7, e.g. 12345678901 becomes
        // +86 123****8901. The number must have at least seven characters for substring(7) to
        // succeed.
        String symbol = "+86 " + oldPhone.substring(0, 3) + "****" + oldPhone.substring(7);
        String content= getString(R.string.user_phone_change_tip, symbol);
        viewUtils.setText(R.id.tv_phone,content);
        // sendCode here is the TextView assigned in initView, not the method of the same name.
        countdownUtil = new CountdownUtil(this,60000,1000,sendCode);
        TextColorUtil.matcherAllSearchText(tvLookForHelp, getColor(R.color.app_main_color), new TextColorUtil.TextClick() {
            @Override
            public void onClickEvent() {
                Intent browserIntent = new Intent(ModifyBindingPhoneFirstActivity.this, BrowserActivity.class);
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
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back,0, getString(R.string.user_change_phone));
        navBar.setOnNavBarClick(v -> {
            if (v==CommonNavBar.NavBarButton.LEFT_FIRST){
                finish();
            }
        });
        caetCode =viewUtils.getView(R.id.caet_code);
        sendCode=viewUtils.getView(R.id.tv_send_code);
        tvLookForHelp = viewUtils.getView(R.id.tv_help);

        caetCode.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void reportInputContent(String content) {
            }
            @Override
            public void wrongLengthTrigger(boolean trigger) {
                // Next is disabled while the code field reports a wrong length.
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
            // No countdown starts here; sendCode starts it only after a successful reply.
            sendCode();
        }
    }
}
