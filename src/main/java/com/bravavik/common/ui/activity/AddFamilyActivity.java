/*
 * Lets the user enter an account to share either a home or one camera with. initData reads
 * share_type, home_id and, for share_type 0, the camera from the intent. initView sets up the nav
 * bar and submit button, and picks a phone or email input hint by region. On submit, a non-empty
 * account goes to shareHomeToUser when share_type is 1 and to addDeviceShare otherwise; on success
 * the screen returns RESULT_OK and closes.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.SystemUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

/**
 * 共享家庭/设备添加页
 */
public class AddFamilyActivity extends BaseActivity {

	public static final String TAG = AddFamilyActivity.class.getSimpleName();
	private ClearAbleEditText caetShareAccount;
	/**
	 * 1 shares the home; any other value shares the camera.
	 */
	private int operaType;
	private int homeId;
	private CameraDevice2 mCamera;
	
	@Override
	protected int setContentById() {
		return R.layout.activity_add_fanily;
	}

	@Override
	protected void initData() {
		operaType = getIntent().getIntExtra("share_type",0);
		homeId = getIntent().getIntExtra("home_id",0);
		if(operaType == 0){
			// The camera is loaded only for the default type 0, and shareDevice reads its id.
			mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
		}
	}

	@Override
	protected void initView() {

		CommonNavBar navBar = viewUtils.getView(R.id.navBar);
		navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.family_add_share_account));
		navBar.setBackground(ContextCompat.getDrawable(this, R.color.color_ffffff));
		navBar.setOnNavBarClick(new CommonNavBar.OnNavBarClickListener() {
			@Override
			public void onNavBarClick(CommonNavBar.NavBarButton button) {
				if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
					// The keyboard is closed before finishing so it is not left open over the
					// previous screen.
					SystemUtils.closeKeyboard(AddFamilyActivity.this);
					finish();
				}
			}
		});
		viewUtils.setOnClickListener(R.id.add_family_btn, this);
		caetShareAccount = viewUtils.getView(R.id.et_user_name);
		// regionType 0 asks for a phone number; any other value asks for an email.
		caetShareAccount.setHint(getString(AppConstants.regionType == 0 ? R.string.family_hint_enter_share_phone : R.string.family_hint_enter_share_email));
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.add_family_btn){
			// A missing or empty account is rejected with the same region-dependent hint as a
			// toast, and nothing is sent.
			if(caetShareAccount.getText() == null){
				toast(getString(AppConstants.regionType == 0 ? R.string.family_hint_enter_share_phone : R.string.family_hint_enter_share_email));
				return;
			}
			String account = caetShareAccount.getText().toString();
			if(TextUtils.isEmpty(account)){
				toast(getString(AppConstants.regionType == 0 ? R.string.family_hint_enter_share_phone : R.string.family_hint_enter_share_email));
				return;
			}
			if(1 == operaType){
				addMember(homeId, account);
			}else{
				shareDevice(account);
			}

		}
	}

	/**
	 * 共享家庭
	 */
	private void addMember(int homeId, String account){
		showLoading();
		// The home id is sent as a string; the result message is toasted for success and failure
		// alike, and only success sets RESULT_OK and closes the screen.
		ApiClient.getInstance().shareHomeToUser(TAG,homeId+"", account, entity ->
				ApiClient.getInstance().notifyResult(entity, opt->{
					hideLoading();
					toast(opt.getMessage());
					if(opt== Cfg.OperationResultType.SUCCESS){
						setResult(Activity.RESULT_OK);
						finish();
					}
				}));
	}
	/**
	 * 共享设备
	 */
	private void shareDevice(String account){
		showLoading();
		// The result is handled the same way as in addMember: toast the message, and on success
		// return RESULT_OK and finish.
		ApiClient.getInstance().addDeviceShare(TAG,mCamera.getCameraId(),  account, null,1, entity ->
				ApiClient.getInstance().notifyResult(entity, opt->{
					hideLoading();
					toast(opt.getMessage());
					if(opt== Cfg.OperationResultType.SUCCESS){
						setResult(Activity.RESULT_OK);
						finish();
					}
				}));
	}
}
