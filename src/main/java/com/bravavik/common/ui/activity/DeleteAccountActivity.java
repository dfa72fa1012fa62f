/*
 * Confirms account deletion. On open it loads the user's device count and shows the current time.
 * The logout button deletes the account only when the count is zero, and otherwise shows a notice.
 */
package com.bravavik.common.ui.activity;

import android.view.View;
import android.view.WindowManager;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.widget.CommonNavBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeleteAccountActivity extends BaseActivity {

    public static final String TAG = DeleteAccountActivity.class.getSimpleName();
    private IosChoicesDialog deleteAccountDialog;
    /**
     * Stays -1 until getUserInfo succeeds; any non-zero value, including -1 while the lookup is
     * pending or after it fails, shows the notice instead of deleting.
     */
    private int deviceNum = -1;

    /**
     * On success the session first goes to login; the returned message is toasted either way.
     */
    private void accountDelete() {
    	showLoading();
    	ApiClient.getInstance().deleteAccount(TAG, requestEntity -> ApiClient.getInstance().notifyResult(requestEntity, returnCode -> {
    		hideLoading();
        	if (returnCode == Cfg.OperationResultType.SUCCESS) {
				SessionController.getInstance().goToLogin();
    		}
    		toast(returnCode.getMessage());
        }));
    }

    private void checkAccountDeviceNum() {
        ApiClient.getInstance().getUserInfo(TAG, requestEntity -> ApiClient.getInstance().notifyResult(requestEntity, returnCode -> {
        	if (returnCode == Cfg.OperationResultType.SUCCESS) {
        		// device_num is read from the nested data map of the result.
        		deviceNum = ResultUtils.getIntFromResult(ResultUtils.getMapFromResult(requestEntity.getResultMap(), "data"), "device_num");
        	}
        }));
    	
    }

    @Override
    protected void initData() {
    	checkAccountDeviceNum();
        // Year/month/day with 24-hour time, shown as the logout time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String logoutTime = format.format(new Date(System.currentTimeMillis()));
        viewUtils.setText(R.id.tv_logout_time, logoutTime);
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//不挤压视图
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.user_delete_account));
        commonNavBar.setOnNavBarClick(navBtn -> {
            if (navBtn == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        viewUtils.setOnClickListener(R.id.atv_logout, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.atv_logout) {
        	if (deviceNum != 0) {
                // Built on first need and reused on later taps.
                if (null == deleteAccountDialog) {
                	deleteAccountDialog = new IosChoicesDialog(this, null, getString(R.string.user_hint_delete_account_device), null, getString(R.string.global_i_see), null, null);
                }
                deleteAccountDialog.show();
        	} else {
        		accountDelete();
        	}
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_delete_account;
    }
}
