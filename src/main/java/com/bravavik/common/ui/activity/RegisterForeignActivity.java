/*
 * Collects a phone number or email for registering, resetting a password or binding a phone, and
 * requests a verification code for it. The mode comes from SessionController.getUserRegister(): 5
 * shows the agreement checkbox and the register title, 4 shows the forgot-password title, and any
 * other value shows the bind-phone title. AppConstants.regionType set to 0 selects phone input
 * with zone "86"; any other value selects email, for both input checks and requests. Modes 4, 5
 * and 6 first run checkAccount, which calls sendCode only when the existence answer fits the mode.
 * Other modes call sendCode directly, and a successful send opens SmsCodeActivity.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

/**
 * Describe: 注册/找回密码/绑定手机输入账号页面
 */
public class RegisterForeignActivity extends BaseActivity {

	public static final String TAG = RegisterForeignActivity.class.getSimpleName();
	/**
	 * Request code for SelectServerActivity, matched again in onActivityResult.
	 */
	private final int CHANGE_SERVER = 1;

	/**
	 * Forwarded to SmsCodeActivity only in mode 6.
	 */
	private Bundle thirdDataBundle;

	/**
	 * Set by checkAccount in mode 6 from the "exist" answer, and sent along with the intent in
	 * sendCode.
	 */
	private boolean thirdPhoneRegistered = false;
	private ClearAbleEditText registerAccount;

	private void initAccountEdit() {
		// The edit type follows regionType at the time of the call, so the edit is set up again
		// after a server change.
		registerAccount.setEditText(AppConstants.regionType == 0 ? StringMatchUtils.EditType.PHONE
				: StringMatchUtils.EditType.EMAIL, true);
		registerAccount.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
			@Override
			public void reportInputContent(String content) {
			}

			@Override
			public void wrongLengthTrigger(boolean isWrong) {
				// The get_code button stays disabled while the edit reports a wrong length.
				viewUtils.setEnabled(R.id.get_code, !isWrong);
			}
		});
	}


	@Override
	protected void setContentViewAfter() {
		super.setContentViewAfter();
		// With ADJUST_PAN the window is panned rather than resized when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	protected int setContentById() {
		return R.layout.activity_register_foreign;
	}

	@Override
	protected void initData() {
		// Is null when the activity was started without a "thirdData" extra.
		thirdDataBundle = getIntent().getBundleExtra("thirdData");

		viewUtils.setOnClickListener(R.id.tv_choose_server, this);
		viewUtils.setOnClickListener(R.id.get_code, this);
	}

	@Override
	protected void initView() {
		CommonNavBar nav = viewUtils.getView(R.id.CommonNavBar);
		nav.setWhiteIcon(R.drawable.select_btn_nav_back, 0, "");
		nav.setOnNavBarClick(navBarButton -> {
			if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
				finish();
			}
		});

		// The agreement area is shown only in mode 5.
		viewUtils.setVisible(R.id.register_arg_lay, SessionController.getInstance().getUserRegister() == 5);
		viewUtils.setText(R.id.register_title_tv, getString(SessionController.getInstance().getUserRegister() ==
				5 ? R.string.login_register : SessionController.getInstance().getUserRegister() ==
				4 ? R.string.login_forgot_pwd : R.string.user_bind_phone));

		registerAccount = viewUtils.getView(R.id.registerAccount);
		// The server chooser is hidden in every mode except 4 and 5.
		if (SessionController.getInstance().getUserRegister() != 4
				&& SessionController.getInstance().getUserRegister() != 5) {
			viewUtils.setVisible(R.id.tv_choose_server, false);
		}

		// The colors and click handlers pair in order with the two link strings: the first opens
		// the user agreement page, the second opens the privacy policy page with SHOW_FLOAT_TITLE
		// set.
		TextColorUtil.matcherAllSearchTexts(viewUtils.getView(R.id.agree_text), new int[]{getColor(R.color.app_main_color),
				getColor(R.color.app_main_color)}, new TextColorUtil.TextClick[]{new TextColorUtil.TextClick() {
			@Override
			public void onClickEvent() {
				Intent intent = new Intent(RegisterForeignActivity.this, BrowserActivity.class);
				intent.putExtra("intent_string", ApiClient.getInstance().buildWebUrl(ApiClient.getInstance().userAgreementPagePath));
				startActivity(intent);
			}
		}, new TextColorUtil.TextClick() {
			@Override
			public void onClickEvent() {
				Intent intent = new Intent(RegisterForeignActivity.this, BrowserActivity.class);
				intent.putExtra("intent_string", ApiClient.getInstance().buildWebUrl(ApiClient.getInstance().privacyPolicyPagePath));
				intent.putExtra("SHOW_FLOAT_TITLE", true);
				startActivity(intent);
			}
		}}, getString(R.string.app_agree_protocol_privacy), new String[]{getString(R.string.app_protocol2), getString(R.string.app_privacy2)});

		showServerInfo();
		initAccountEdit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable
	Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on RESULT_OK; a cancelled selection keeps the shown server and the current
		// edit type.
		if (requestCode == CHANGE_SERVER && resultCode == Activity.RESULT_OK) {
			showServerInfo();
			initAccountEdit();
		}
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.get_code) {
			// A null text returns with no toast and no request.
			if(registerAccount.getText()==null){
				return;
			}
			String account = registerAccount.getText().toString().trim();
			//判断是否同意用户协议和隐私政策
			if (SessionController.getInstance().getUserRegister() == 5) {
				boolean mIsClick = ((CheckBox) viewUtils.getView(R.id.register_cb)).isChecked();
				if (!mIsClick) {
					toast(getString(R.string.app_not_check_protocol_privacy));
					return;
				}
			}
			// A wrong format stops without any request; a valid account is saved in shared
			// preferences under "tel" or "email".
			if (AppConstants.regionType == 0) {
				if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.PHONE, account)) {
					return;
				}
				ProjectContext.sharedPreferUtils.putString2("tel", account);
			} else {
				if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.EMAIL, account)) {
					return;
				}
				ProjectContext.sharedPreferUtils.putString2("email", account);
			}

			// Modes 4, 5 and 6 check whether the account exists before sending a code; any other
			// mode sends the code right away.
			if (SessionController.getInstance().getUserRegister() == 5
					|| SessionController.getInstance().getUserRegister() == 4
					|| SessionController.getInstance().getUserRegister() == 6) {
				checkAccount(account);
			} else {
				sendCode(account);
			}
		} else if (v.getId() == R.id.tv_choose_server) {
			Intent intent = new Intent(this, SelectServerActivity.class);
			startActivityForResult(intent, CHANGE_SERVER);
		}
	}

	private void showServerInfo() {
		viewUtils.setTextColor(R.id.tv_choose_server, getColor(R.color.color_333333));
		// English shows the overseas region name; every other language shows the domestic one.
		if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) {
			viewUtils.setText(R.id.tv_choose_server, ApiCtrl.overseasRegionName);
		} else {
			viewUtils.setText(R.id.tv_choose_server, ApiCtrl.domesticRegionName);
		}
	}

	private void checkAccount(String account) {
		showLoading();
		// The zone "86" is sent only for phone accounts; email requests pass null.
		ApiClient.getInstance().requestSmsCode(TAG, account, AppConstants.regionType == 0 ? "86" : null, entity -> ApiClient.getInstance().handleResponse(entity, (resultType) -> {
			hideLoading();
			if (resultType == Cfg.OperationResultType.SUCCESS) {
				String exist = ResultUtils.getStringFromResult(entity.getResultMap(), "exist");
				// In register mode an "exist" value of "1" means the account is taken, so a toast
				// is shown and no code is sent.
				if (5 == SessionController.getInstance().getUserRegister()) {
					if (exist.equals("1")) {
						toast(getString(AppConstants.regionType == 0 ? R.string.user_hint_phone_already_exists : R.string.user_hint_email_already_exists));
					} else {
						sendCode(account);
					}
				} else if (6 == SessionController.getInstance().getUserRegister()) {
					// In mode 6 an existing account raises the warning dialog; otherwise the flag
					// is cleared and the code is sent at once.
					if (exist.equals("1")) {
						thirdPhoneRegistered = true;
						showAccountWarningDialog(account);
					} else {
						thirdPhoneRegistered = false;
						sendCode(account);
					}
				} else {
					// The remaining mode (4 in this flow) needs the account to exist before a code
					// is sent.
					if (exist.equals("1")) {
						sendCode(account);
					} else {
						toast(getString(AppConstants.regionType == 0 ? R.string.user_hint_phone_not_bind : R.string.user_hint_email_not_bind));
					}
				}
			} else {
				ToastUtils.getInstance().showOneToast(resultType.getMessage());
			}
		}));
	}

	private void showAccountWarningDialog(String account) {
		DialogHelper.getInstance().showTwoButtonDialog(RegisterForeignActivity.this, null,
				getString(R.string.user_account_bind_tip), getString(R.string.user_account_change),
				getString(R.string.user_account_continue_bind), (direction) -> {
					// The right button continues binding with the same account; the left button
					// calls finishAllOtherActivity with LoginForeignActivity.
					if (direction == DialogHelper.DialogButton.RIGHT) {
						sendCode(account);
					} else if (direction == DialogHelper.DialogButton.LEFT) {
						ActivityUtils.getInstanse().finishAllOtherActivity(LoginForeignActivity.class);
					}
				});
	}

	private void sendCode(String account) {
		// The unused fields stay empty: phone mode sends an empty email, and email mode sends an
		// empty phone number and zone.
		String phoneNum = "";
		String emailAddress = "";
		String zone = "";
		if (AppConstants.regionType == 0) {
			phoneNum = account;
			zone = "86";
		} else {
			emailAddress = account;
		}
		showLoading();
		ApiClient.getInstance().requestEmailOrPhoneCode(TAG, emailAddress, phoneNum, zone, entity -> ApiClient.getInstance().handleResponse(entity, (resultType) -> {
			hideLoading();
			if (resultType == Cfg.OperationResultType.SUCCESS) {
				Intent intent = new Intent(RegisterForeignActivity.this, SmsCodeActivity.class);
				// The third-party data and the registered flag are forwarded only in mode 6.
				if (6 == SessionController.getInstance().getUserRegister()) {
					intent.putExtra("thirdData", thirdDataBundle);
					intent.putExtra("thirdPhoneRegistered", thirdPhoneRegistered);
				}
				startActivity(intent);
			} else {
				ToastUtils.getInstance().showOneToast(resultType.getMessage());
			}
		}));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
