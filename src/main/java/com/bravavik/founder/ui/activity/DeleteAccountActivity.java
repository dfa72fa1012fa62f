/*
 * Shows a delete-account screen with the current time and a button that sends an account deletion
 * request. The button with id atv_logout is routed through onClick to accountDelete. accountDelete
 * calls ApiClient.deleteAccount and passes the reply to notifyResult. On SUCCESS the screen calls
 * SessionController.goToLogin; on any other result type it shows that type's message as a toast.
 */
package com.bravavik.founder.ui.activity;

import android.view.View;
import android.view.WindowManager;

import com.norbenia.projectframe.Cfg;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.ui.activity.BaseActivity;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.founder.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeleteAccountActivity extends BaseActivity {

    public static final String TAG = DeleteAccountActivity.class.getSimpleName();

    private IosChoicesDialog deleteAccountDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initView() {
        // SOFT_INPUT_ADJUST_PAN makes the window pan, rather than resize, so that a focused input
        // stays visible when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0,
                getString(R.string.user_delete_account));
        // Only the left-first nav button is handled, and it closes the screen; taps on other nav
        // bar buttons do nothing.
        commonNavBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        // The activity itself is the listener, so this button's taps arrive in onClick, which
        // dispatches on the view id.
        viewUtils.setOnClickListener(R.id.atv_logout, this);
    }

    @Override
    protected void initData() {
        // HH gives 24-hour time, so a time of 3 pm reads as 15. The time is captured once, when
        // initData runs, and the shown value is not refreshed afterwards.
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date=new Date(System.currentTimeMillis());
        //格式化
        String time = simpleDateFormat.format(date);
        viewUtils.setText(R.id.tv_logout_time,time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.atv_logout:
                accountDelete();
                break;
        }
    }

    private void accountDelete(){
        // hideLoading runs inside the notifyResult callback before either branch, so the indicator
        // is cleared whether the deletion succeeds or fails.
        showLoading();
        ApiClient.getInstance().deleteAccount(TAG, entity ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        SessionController.getInstance().goToLogin();
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }
}
