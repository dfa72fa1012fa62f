/*
 * Builds the settings screen and sends each tap in onClick to another screen, an update check, a
 * cache-clear confirmation or a language picker. initView wires the entries and shows the current
 * language, and initData sets region-dependent visibility, creates the UpdateChecker and shows the
 * cache size. onStart refreshes the bound email and phone and stores userAccount, which onClick
 * later reads to choose the phone flow. Clearing the cache runs in a dialog callback and then
 * posts a delayed message to the handler, which dismisses the dialog and resets the size label.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.SharedPreferUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.utils.CacheUtil;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.ConfigUtil;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.UpdateChecker;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    public static final String TAG = SettingActivity.class.getSimpleName();

    private EntryView evModifyEmail, evModifyPhone, evCheckUpgrade, evClearCache;
    private UpdateChecker appUpgradeUtil;
    private List<IosFunctionBottomDialog.IosFunctionItem> languageSelectList;
    private IosFunctionBottomDialog languageSelectDialog;
    private String userAccount;

    /**
     * Receives the outcome of deleteCache: what 1 means clearing succeeded, so the label is reset
     * to "0KB", while what 2 means it threw, so only the dialog is dismissed and the old size
     * stays shown. Built with no Looper argument, so it runs on the looper of the thread that
     * constructs the activity.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DialogHelper.getInstance().dismissDialog();
                    evClearCache.setRightMoreText("0" + "KB");
                    break;
                case 2:
                    DialogHelper.getInstance().dismissDialog();
                    break;
            }
        }
    };

    @Override
    protected int setContentById() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.navBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.global_setting));
        navBar.setBG(R.color.color_ffffff);
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        evModifyEmail = viewUtils.getView(R.id.ev_setting_modify_email);
        evModifyPhone = viewUtils.getView(R.id.ev_setting_modify_phone);
        evCheckUpgrade = viewUtils.getView(R.id.ev_setting_check_version);
        evClearCache = viewUtils.getView(R.id.ev_setting_clear_cache);

        evModifyEmail.setOnClickListener(this);
        evModifyPhone.setOnClickListener(this);
        evCheckUpgrade.setOnClickListener(this);
        evClearCache.setOnClickListener(this);
        viewUtils.setOnClickListener(R.id.ev_setting_account_security, this);
        viewUtils.setOnClickListener(R.id.ev_setting_about_us, this);

        EntryView evSetLanguage = viewUtils.getView(R.id.ev_setting_language);
        evSetLanguage.setOnClickListener(this);
        LanguageUtil.LANGUAGE_APP currentLanguage = LanguageUtil.getInstance().getLanguageApp();
        // Any value other than CHINESE or ENGLISH is labelled with the Vietnamese string.
        String languageName = currentLanguage == LanguageUtil.LANGUAGE_APP.CHINESE ? getString(R.string.setting_language_chinese) : (
                currentLanguage == LanguageUtil.LANGUAGE_APP.ENGLISH ? getString(R.string.setting_language_english) : getString(R.string.setting_language_vietnam)
        );
        evSetLanguage.setRightMoreText(languageName);
    }

    @Override
    protected void initData() {
        // regionType 0 shows the phone entry and hides email, and any other value does the
        // reverse, so exactly one binding entry is visible.
        evModifyEmail.setVisibility(AppConstants.regionType == 0 ? View.GONE : View.VISIBLE);
        evModifyPhone.setVisibility(AppConstants.regionType == 0 ? View.VISIBLE : View.GONE);
        // The callback shows or hides a dot on the upgrade entry depending on whether a newer
        // version was reported. onStart, onStop, onBackPressed and onClick all dereference
        // appUpgradeUtil, so they depend on this assignment having run.
        appUpgradeUtil = new UpdateChecker(TAG, this, hasVersion -> evCheckUpgrade.setRightDotShow(hasVersion));
        // A failure while reading the cache size is only logged, and the entry keeps its layout
        // text.
        try {
            evClearCache.setRightMoreText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteCache() {
        // One Message is created each time the confirmation is shown, and its what code is filled
        // in only after the user confirms.
        Message message = new Message();

        DialogHelper.getInstance().showTwoButtonDialog(this, null,
                getString(R.string.about_clear), getString(R.string.global_cancel),
                getString(R.string.global_confirm), button -> {
                    // Only the right-hand confirm button clears the cache; any other button sends
                    // no message.
                    if (button == DialogHelper.DialogButton.RIGHT) {
                        // 点击确定按钮后执行的代码
                        try {
                            CacheUtil.clearAllCache(getApplicationContext());
                            message.what = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                            message.what = 2;
                        }
                        // Clearing runs synchronously in this callback, and the message arrives
                        // one second later so that the handler can dismiss the dialog and update
                        // the label.
                        handler.sendMessageDelayed(message, 1000);
                    }
                });
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so any "no update" dialog left by a manual check is
        // closed as the screen finishes.
        appUpgradeUtil.hideNoUpdateDialog();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils2 judges too quick are dropped before any branch runs.
        if (ClickUtils2.isFastClick()) return;
        int viewId = v.getId();

        if (viewId == R.id.ev_setting_modify_email) {
            viewUtils.intent(this, ModifyBindingEmailFirstActivity.class);
        } else if (viewId == R.id.ev_setting_modify_phone) {
            // userAccount is set in onStart. When it is empty (no phone bound), the tap goes
            // straight to binding a new number; otherwise it starts the flow for changing the
            // existing number.
            if (TextUtils.isEmpty(userAccount)) {
                viewUtils.intent(this, ModifyBindingPhoneNewActivity.class);
            } else {
                viewUtils.intent(this, ModifyBindingPhoneFirstActivity.class);
            }
        }
        // This starts a separate if chain, so the email and phone ids also pass through it and
        // match nothing.
        if (viewId == R.id.ev_setting_account_security) {
            startActivity(new Intent(this, SettingAccountActivity.class));
        } else if (viewId == R.id.ev_setting_check_version) {
            appUpgradeUtil.checkForUpdateManually();
        } else if (viewId == R.id.ev_setting_language) {
            // The list is rebuilt on every tap so the checked flag follows the current language.
            // Vietnamese is added only when the config value "supportsViLanguages" equals "true".
            languageSelectList = new ArrayList<>();
            LanguageUtil.LANGUAGE_APP currentLanguage = LanguageUtil.getInstance().getLanguageApp();
            languageSelectList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.setting_language_chinese),
                    LanguageUtil.LANGUAGE_APP.CHINESE, currentLanguage == LanguageUtil.LANGUAGE_APP.CHINESE, R.color.app_main_color, -1));
            languageSelectList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.setting_language_english),
                    LanguageUtil.LANGUAGE_APP.ENGLISH, currentLanguage == LanguageUtil.LANGUAGE_APP.ENGLISH, R.color.app_main_color, -1));
            if (ConfigUtil.getConfigValue("supportsViLanguages").equals("true")) {
                languageSelectList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.setting_language_vietnam),
                        LanguageUtil.LANGUAGE_APP.VIETNAM, currentLanguage == LanguageUtil.LANGUAGE_APP.VIETNAM, R.color.app_main_color, -1));
            }
            // The dialog is created once and reused, and later taps swap in the new list through
            // setItems. The listener reads the field languageSelectList at click time, so a
            // position always indexes the latest list.
            if (null == languageSelectDialog) {
                (languageSelectDialog = new IosFunctionBottomDialog(this, null, languageSelectList, new IosFunctionBottomDialog.IosFunctionListener() {
                    @Override
                    public void onItemClick(int position) {
                        LanguageUtil.LANGUAGE_APP selectLanguage = (LanguageUtil.LANGUAGE_APP) languageSelectList.get(position).getValue();
                        LanguageUtil.getInstance().setAppLanguage(SettingActivity.this, selectLanguage);
                        // Stored code: 1 for Chinese, 2 for English, 3 for Vietnamese, otherwise
                        // 0. For example, choosing English stores 2 under "language_app".
                        int languageApp = 0;
                        if (selectLanguage == LanguageUtil.LANGUAGE_APP.CHINESE)
                            languageApp = 1;
                        else if (selectLanguage == LanguageUtil.LANGUAGE_APP.ENGLISH)
                            languageApp = 2;
                        else if (selectLanguage == LanguageUtil.LANGUAGE_APP.VIETNAM)
                            languageApp = 3;
                        SharedPreferUtils.getInstanse(SettingActivity.this).putInt("language_app", languageApp);
                        BaseContext.instance.fetchAccessList();
                        Intent intent = new Intent(SettingActivity.this, HomeActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops the existing activities in the
                        // task, so HomeActivity starts fresh under the new language, and finish
                        // closes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                })).setCancelTextColor(R.color.app_main_color);
            } else {
                languageSelectDialog.setItems(languageSelectList);
            }
            languageSelectDialog.show();
        } else if (viewId == R.id.ev_setting_clear_cache) {
            deleteCache();
        } else if (viewId == R.id.ev_setting_about_us) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (viewId == R.id.tv_logout) {
            // The sign-out confirmation is handled entirely by SessionController.
            SessionController.getInstance().showSignOutDialog(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // false tells the checker the screen is active again, and onStop passes true.
        appUpgradeUtil.onPauseChanged(false);
        evModifyEmail.setRightMoreText(ProjectContext.sharedPreferUtils.getString("email"));
        if (AppConstants.regionType == 0) {
            userAccount = ProjectContext.sharedPreferUtils.getString("tel");
            if (TextUtils.isEmpty(userAccount)) {
                evModifyPhone.setRightMoreText(getString(R.string.user_tel_unbind));
            } else {
                // Masks the number by keeping the first 3 and last 4 characters, so "13812345678"
                // becomes "138*****5678".
                String startSubstring = userAccount.substring(0, 3);
                String endSubstring = userAccount.substring(userAccount.length() - 4);
                evModifyPhone.setRightMoreText(startSubstring + "*****" + endSubstring);
            }
        } else {
            // Outside region 0, userAccount holds the email, while the phone entry that reads it
            // is hidden.
            userAccount = ProjectContext.sharedPreferUtils.getString("email");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        appUpgradeUtil.onPauseChanged(true);
        // Closes an open language picker when the screen stops, so it is not left showing.
        if (languageSelectDialog != null && languageSelectDialog.isShowing()) {
            languageSelectDialog.dismiss();
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Applied after the content view is set, so the status bar matches the white nav bar.
        changeStatusBarColor(R.color.color_ffffff);
    }
}
