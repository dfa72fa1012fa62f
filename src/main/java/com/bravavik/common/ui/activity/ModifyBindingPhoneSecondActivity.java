/*
 * Second step of changing the bound phone: shows the stored current number masked and lets the
 * user enter a new number. The user can request a code for that number, then submit number and
 * code to change the binding. Both the send-code and the accomplish actions go through checkPhone,
 * which first asks the server whether the new number is already registered; an empty code routes
 * to sendCode, a non-empty one to phoneChange. The isWrongPhone and isWrongCode flags, shared by
 * the two input callbacks, gate the accomplish button. On a successful change the stored "tel"
 * preference is overwritten and the app unwinds to HomeActivity.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.CountdownUtil;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

/**
 * 修改绑定手机-输入验证码
 */
public class ModifyBindingPhoneSecondActivity extends BaseActivity {

    public static final String TAG = ModifyBindingPhoneSecondActivity.class.getSimpleName();

    private ClearAbleEditText caetNewPhone, caetCode;
    private TextView tvSendCode, tvLookForHelp;
    /**
     * Both flags start true, so the accomplish button stays disabled until each field's callback
     * has reported a valid length at least once.
     */
    private boolean isWrongPhone = true, isWrongCode = true;
    private CountdownUtil countdownUtil;

    @Override
    protected void initData() {
        String mobile = ProjectContext.sharedPreferUtils.getString("tel");
        if (mobile != null && mobile.length() > 3) {
            // Masks the middle digits. For an 11-digit stored value such as 12345678901 the result
            // is "+86 123****8901": the first three characters are kept, then everything from
            // index 7 on.
            String phone = "+86 " + mobile.substring(0, 3) + "****" + mobile.substring(7);
            String tip = getString(R.string.user_phone_change_tip, phone);
            viewUtils.setText(R.id.tv_phone_change_tip, tip);
        }

        countdownUtil = new CountdownUtil(this, 60000, 1000, tvSendCode);

        TextColorUtil.matcherAllSearchText(tvLookForHelp, getColor(R.color.app_main_color), new TextColorUtil.TextClick() {
            @Override
            public void onClickEvent() {
                Intent intent = new Intent(ModifyBindingPhoneSecondActivity.this, BrowserActivity.class);
                // The help page URL is the forget-password page with its host replaced, followed
                // by 2 when AppConstants.regionType is 0 and by 1 otherwise.
                intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().forgetPsdHtmlUrl) + (AppConstants.regionType == 0 ? 2 : 1));
                intent.putExtra("IS_SCREAM", false);
                startActivity(intent);
            }
        }, getResources().getString(R.string.hint_long_time_not_receive), getResources().getString(R.string.global_look_for_help));
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_modify_binding_phone_second;
    }

    @Override
    protected void initView() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        CommonNavBar commonNavbar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavbar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.user_change_phone));
        commonNavbar.setOnNavBarClick(new CommonNavBar.OnNavBarClickListener() {
            @Override
            public void onNavBarClick(CommonNavBar.NavBarButton buttonType) {
                if (buttonType == CommonNavBar.NavBarButton.LEFT_FIRST) {
                    ModifyBindingPhoneSecondActivity.this.finish();
                }
            }
        });

        caetNewPhone = (ClearAbleEditText) viewUtils.getView(R.id.caet_new_phone);
        caetCode = (ClearAbleEditText) viewUtils.getView(R.id.caet_code);
        tvSendCode = (TextView) viewUtils.getView(R.id.tv_send_new_code);
        tvLookForHelp = (TextView) viewUtils.getView(R.id.tv_help);
        caetNewPhone.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean isWrongLength) {
                isWrongPhone = isWrongLength;
                // Accomplish is enabled only when neither field reports a wrong length; each
                // callback updates its own flag and rereads the other one.
                viewUtils.setEnabled(R.id.tv_accomplish, !isWrongPhone && !isWrongCode);
            }

            @Override
            public void reportInputContent(String content) {

            }
        });
        caetCode.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean isWrongLength) {
                isWrongCode = isWrongLength;
                viewUtils.setEnabled(R.id.tv_accomplish, !isWrongCode && !isWrongPhone);
            }

            @Override
            public void reportInputContent(String content) {

            }
        });
        caetNewPhone.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The send-code path passes a null code, so checkPhone only sends a code; the accomplish
        // path below passes the entered code, so checkPhone performs the change.
        if (id == R.id.tv_send_new_code) {
            if (caetNewPhone.getText() == null) {
                return;
            }
            // Trimmed before the format check, so surrounding spaces neither cause a rejection nor
            // get sent to the server.
            String phone = caetNewPhone.getText().toString().trim();
            if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PHONE, phone)) {
                return;
            }
            checkPhone(phone, null);
        } else if (id == R.id.tv_accomplish) {
            if (caetNewPhone.getText() == null || caetCode.getText() == null) {
                return;
            }
            String phone = caetNewPhone.getText().toString().trim();
            if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PHONE, phone)) {
                return;
            }
            String code = caetCode.getText().toString().trim();
            // A wrongly formatted code stops here silently, before any network call.
            if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.VERIFICATION_CODE, code)) {
                return;
            }
            checkPhone(phone, code);
        }
    }

    /**
     * 查看手机号码是否已经注册，注册了就不能修改这个手机号码
     */
    private void checkPhone(String phone, String code) {
        showLoading();
        // The SMS-code endpoint doubles as the existence check. Loading stays visible through the
        // follow-up request, which hides it, so only the early-exit branches here hide it
        // themselves.
        ApiClient.getInstance().requestSmsCode(TAG, phone, "86",
                entity -> ApiClient.getInstance().notifyResult(entity, resultType -> {
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        String exist = ResultUtils.getStringFromResult(entity.getResultMap(), "exist");
                        if (exist.equals("1")) {
                            hideLoading();
                            toast(getString(R.string.user_hint_phone_already_exists));
                        } else {
                            // TextUtils.isEmpty treats both null and "" as empty, so the send-code
                            // path always takes the sendCode branch.
                            if (TextUtils.isEmpty(code)) {
                                sendCode(phone);
                            } else {
                                //修改手机号码
                                phoneChange(phone, code);
                            }
                        }
                    } else {
                        hideLoading();
                        toast(resultType.getMessage());
                    }
                }));
    }

    private void sendCode(String phone) {
        ApiClient.getInstance().requestEmailOrPhoneCode(TAG, null, phone, "86",
                entity -> ApiClient.getInstance().notifyResult(entity, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        // The countdown, built with 60000 and 1000 ms on the send-code text,
                        // starts only after the server accepts the request; the message is toasted
                        // either way.
                        countdownUtil.start();
                    }
                    toast(resultType.getMessage());
                }));
    }

    private void phoneChange(String phone, String code) {
        ApiClient.getInstance().changePhone(TAG, "86", phone, code,
                entity -> ApiClient.getInstance().notifyResult(entity, resultType -> {
                    hideLoading();
                    toast(resultType.getMessage());
                    // The new number is written to the "tel" preference so that screens reading
                    // it, such as initData here, show the updated value.
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        //先更新本地
                        ProjectContext.sharedPreferUtils.putString2("tel", phone);
                        //在关闭此界面
                        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                    }
                }));
    }


}
