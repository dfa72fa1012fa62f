/*
 * Runs the login screen for phone-number and email accounts and picks between them from
 * AppConstants.regionType each time the activity starts. onClick checks the typed input and then
 * hands it to ApiClient for password, verification-code or third-party login. On success the
 * result is saved through SessionController, the push channel is turned on and HomeActivity is
 * opened. A popup switches between release, alpha and debug back ends by rewriting static fields
 * in ApiCtrl and AppConstants and saving them to shared preferences; release and alpha then fetch
 * the server list, and initHost applies the entry named "中国内地". The isCodeLogin and isForeignLogin
 * flags and the three wrong-length flags are shared by the input callbacks and the click handler,
 * and they decide which fields show and whether the login button is enabled.
 */
package com.bravavik.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.norbenia.projectframe.widget.CustomCheckBox;
import com.norbenia.projectframe.widget.CustomPopupWindow;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.ConfigUtil;
import com.bravavik.common.utils.CountdownUtil;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.wxapi.ShareUtils;
import com.galsania.avlib.basemedia.MediaControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginForeignActivity extends BaseActivity{

    /**
     * Passed as the first argument of every ApiClient request made from this screen.
     */
    public static final String TAG = LoginForeignActivity.class.getSimpleName();

    private TextView switchEnvironments;
    /**
     * Built once in initView and reused for every showing. Each environment button in it dismisses
     * it when its work finishes.
     */
    private CustomPopupWindow environmentsWindow;
    private CustomCheckBox mLoginPwdHiddenIv;
    private ClearAbleEditText mPhoneEdt;
    //国外登录：邮箱
    private ClearAbleEditText mEmailEdt;
    private ClearAbleEditText mPasswordEdt;
    private ClearAbleEditText mCodeEdt;
    /**
     * Created in initData with a 60-second span on the send-code button and cancelled in
     * onDestroy.
     */
    private CountdownUtil countdownUtil;

    /**
     * True while the screen is in verification-code mode. The tv_login_type button toggles it, and
     * showForeignUi forces it back to false because that layout offers only password login.
     */
    private boolean isCodeLogin = false;
    //国外登录：是否邮箱登录
    private boolean isForeignLogin;
    /**
     * These three flags are written by the ClearAbleEditText wrongLengthTrigger callbacks. The
     * login button is enabled only when the account flag and the flag for the other field in use
     * are both false.
     */
    private boolean isWrongAccountLength = false;
    private boolean isWrongPwdLength = false;
    private boolean isWrongCodeLength = false;
    private int clickCount = 0;

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // Set before the content view so that the window pans instead of resizing when the soft
        // keyboard opens over the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    //内容
    @Override
    protected int setContentById() {
        return R.layout.activity_login_foreign;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Runs after the layout is inflated so that the status bar is repainted white over the new
        // content.
        changeStatusBarColor(R.color.color_white);
    }

    @Override
    protected void initView() {
        //密码隐藏
        mLoginPwdHiddenIv = (CustomCheckBox) viewUtils.getView(R.id.ccb_password_hidden);
        mPhoneEdt = (ClearAbleEditText) viewUtils.getView(R.id.caet_phone);
        mEmailEdt = (ClearAbleEditText) viewUtils.getView(R.id.caet_email);
        mPasswordEdt = (ClearAbleEditText) viewUtils.getView(R.id.caet_password);
        mCodeEdt = (ClearAbleEditText) viewUtils.getView(R.id.caet_code);

        switchEnvironments = viewUtils.getView(R.id.tv_switch_environments);
        // The lambda reads the environmentsWindow field when the click happens, not when the
        // listener is made. Creating the popup on the next line is therefore still in time.
        switchEnvironments.setOnClickListener((v) -> showPop(switchEnvironments, environmentsWindow));
        environmentsWindow = createEnvironmentsPopupWindow();

        mPhoneEdt.setEditText(StringMatchUtils.EditType.PHONE, true);
        // The phone and email callbacks both recompute the login button state, choosing the
        // code-length flag or the password-length flag from isCodeLogin.
        mPhoneEdt.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean isWrong) {
                // The phone field and the email field share this one flag, so whichever field
                // reported last decides it.
                isWrongAccountLength = isWrong;

                if (isCodeLogin)
                    viewUtils.setEnabled(R.id.atv_login, !(isWrongAccountLength || isWrongCodeLength));
                else
                    viewUtils.setEnabled(R.id.atv_login, !(isWrongAccountLength || isWrongPwdLength));
            }

            @Override
            public void reportInputContent(String content) {

            }
        });

        mEmailEdt.setEditText(StringMatchUtils.EditType.EMAIL, true);
        mEmailEdt.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean isWrong) {
                // Same rule as the phone callback. Only one of the two account fields is visible
                // at a time, so in practice the visible field drives the flag.
                isWrongAccountLength = isWrong;

                if (isCodeLogin)
                    viewUtils.setEnabled(R.id.atv_login, !(isWrongAccountLength || isWrongCodeLength));
                else
                    viewUtils.setEnabled(R.id.atv_login, !(isWrongAccountLength || isWrongPwdLength));
            }

            @Override
            public void reportInputContent(String content) {

            }
        });

        mPasswordEdt.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean isWrong) {
                isWrongPwdLength = isWrong;
                // This callback combines only the password flag and the account flag, whatever
                // isCodeLogin is.
                viewUtils.setEnabled(R.id.atv_login, !(isWrongPwdLength || isWrongAccountLength));
            }
            @Override
            public void reportInputContent(String content) {
            }
        });

        mCodeEdt.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean isWrong) {
                isWrongCodeLength = isWrong;
                // This callback combines only the code flag and the account flag, whatever
                // isCodeLogin is.
                viewUtils.setEnabled(R.id.atv_login, !(isWrongCodeLength || isWrongAccountLength));
            }

            @Override
            public void reportInputContent(String content) {

            }
        });

        // All of these ids are routed to the single onClick below, which tells them apart by view
        // id.
        viewUtils.setOnClickListener(R.id.tv_choose_server, this);
        viewUtils.setOnClickListener(R.id.tv_login_type, this);
        viewUtils.setOnClickListener(R.id.tv_forgot, this);
        viewUtils.setOnClickListener(R.id.atv_login, this);
        viewUtils.setOnClickListener(R.id.tv_register, this);
        viewUtils.setOnClickListener(R.id.tv_send_code, this);
        viewUtils.setOnClickListener(R.id.ccb_password_hidden, this);
        viewUtils.setOnClickListener(R.id.iv_wechat, this);
        viewUtils.setOnClickListener(R.id.tv_login_title, this);
        // The third-party button and its tips block start hidden. onClick still handles iv_wechat
        // if the view is shown later.
        viewUtils.setVisible(R.id.iv_wechat,false);
        viewUtils.setVisible(R.id.login_type_other_tips_layout,false);
    }

    @Override
    protected void initData() {

        // The cast makes 60 * 1000 a long, giving 60000 ms in total with 1000 ms ticks, which is
        // 60 ticks shown on tv_send_code.
        countdownUtil = new CountdownUtil(this, (long) 60 * 1000, 1000, viewUtils.getView(R.id.tv_send_code));

        // 协议声明,分别匹配使用条款和隐私政策
        TextColorUtil.matcherAllSearchTexts(viewUtils.getView(R.id.tv_login_privacy),
                new int[]{getColor(R.color.app_main_color), getColor(R.color.app_main_color)},
                new TextColorUtil.TextClick[]{new TextColorUtil.TextClick() {
                    // The colours, click handlers and search strings are matched by index. The
                    // first entry (app_protocol2) opens the use-policy page and the second
                    // (app_privacy2) opens the privacy page. Both URLs go through replaceHost
                    // before they reach BrowserActivity.
                    @Override
                    public void onClickEvent() {
                        Intent intent = new Intent(LoginForeignActivity.this, BrowserActivity.class);
                        intent.putExtra("intent_string",
                                ApiClient.getInstance().replaceHost(ApiClient.getInstance().usePolicyHtmlUrl));
                        startActivity(intent);
                    }
                }, new TextColorUtil.TextClick() {
                    @Override
                    public void onClickEvent() {
                        Intent intent = new Intent(LoginForeignActivity.this, BrowserActivity.class);
                        intent.putExtra("intent_string",
                                ApiClient.getInstance().replaceHost(ApiClient.getInstance().privacyHtmlUrl));
                        // Only the privacy page asks BrowserActivity for the floating title.
                        intent.putExtra("SHOW_FLOAT_TITLE", true);
                        startActivity(intent);
                    }
                }},
                getString(R.string.app_agree_protocol_privacy),
                new String[]{getString(R.string.app_protocol2), getString(R.string.app_privacy2)});

        // Needs switchEnvironments, which initView sets, to fill in the environment label and its
        // visibility.
        loadEnvironments();
    }

    @Override
    public void onClick(View v) {
        // The handler is a chain of separate if blocks rather than else-if. The ids differ, so one
        // click runs at most one block.
        int id = v.getId();

        if (id == R.id.tv_choose_server){
            // Server selection is refused while the environment label reads as the debug
            // environment. The user gets a toast and SelectServerActivity is not opened.
            if (switchEnvironments.getText().toString().equals(getString(R.string.debug_environment))) {
                toast("当前处于灰度环境,无法切换服务器...");
                return;
            }
            startActivity(new Intent(this, SelectServerActivity.class));
        }

        if (id == R.id.tv_login_type){
            // Flipping the mode and calling showChinaUi rebuilds the phone layout. The saved
            // number is filled in again, and the password and code fields are cleared.
            isCodeLogin = !isCodeLogin;
            showChinaUi();
        }

        if (id == R.id.iv_wechat) {
            // The privacy checkbox is checked first, then whether the app package is installed.
            // The login itself starts later in onNewIntent, when an intent carrying a thirdData
            // bundle arrives.
            if (!((CheckBox) viewUtils.getView(R.id.cb_login_privacy)).isChecked()) {
                toast(getString(R.string.app_not_check_protocol_privacy));
                return;
            } else if (!SystemUtils.isInstallApp(this, "com.tencent.mm")) {
                toast(getString(R.string.app_wechat_not_install));
                return;
            }
            ShareUtils.getInstance().sendAuthRequest(ShareUtils.ShareType.LOGIN);
        }

        if (id == R.id.tv_forgot || id == R.id.tv_forgot_pwd){
            // Stores a mode number under "user_register" before opening RegisterForeignActivity.
            // This path stores 4, registration stores 5, and both login paths store 2.
            ProjectContext.sharedPreferUtils.putInt("user_register", 4);
            viewUtils.intent(this, RegisterForeignActivity.class);
        }

        if (id == R.id.atv_login){
            // The keyboard is hidden before any check runs, so it closes even when validation
            // fails.
            hideSystemKeyboard(v);

            if (!((CheckBox) viewUtils.getView(R.id.cb_login_privacy)).isChecked()) {
                toast(getString(R.string.app_not_check_protocol_privacy));
                return;
            }

            // The account comes from the email field when isForeignLogin is set and from the phone
            // field otherwise. A null text leaves it as an empty string, and surrounding spaces
            // are trimmed.
            String account = "";
            //国外登录：是否邮箱登录
            if (isForeignLogin) {
                if (mEmailEdt.getText() != null) {
                    account = mEmailEdt.getText().toString().trim();
                }
            } else {
                if (mPhoneEdt.getText() != null)
                    account = mPhoneEdt.getText().toString().trim();
            }
            String pwd = mPasswordEdt.getText() == null? "": mPasswordEdt.getText().toString().trim();
            String code = mCodeEdt.getText() == null? "": mCodeEdt.getText().toString().trim();

            if (TextUtils.isEmpty(account)) {
                // The hint is chosen by AppConstants.regionType: 0 shows the phone hint, any other
                // value shows the email hint.
                toast(getString(AppConstants.regionType == 0 ? R.string.hint_enter_phone : R.string.hint_enter_email));
                return;
            }

            // Code login needs the account to match the phone pattern and a non-empty code. The
            // password field is ignored.
            if (isCodeLogin){
                if (!StringMatchUtils.isPhone(account)) {
                    toast(getString(R.string.hint_phone_format_error));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toast(getString(R.string.hint_verify_code_not_null));
                    return;
                }
                ProjectContext.sharedPreferUtils.putInt("user_register", 2);
                loginCode(account, code);
            }else {
                // Password login checks the account format by region. Region 0 needs a phone
                // number and any other region needs an email. Then the password must be non-empty
                // and pass isValidPassword.
                if (AppConstants.regionType == 0) {
                    if (!StringMatchUtils.isPhone(account)) {
                        toast(getString(R.string.hint_phone_format_error));
                        return;
                    }
                } else {
                    if (!StringUtils.isEmail(account)) {
                        toast(getString(R.string.hint_email_format_error));
                        return;
                    }
                }

                if (TextUtils.isEmpty(pwd)) {
                    toast(getString(R.string.hint_password_not_null));
                    return;
                }
                //验证密码格式是否正确
                if (!StringUtils.isValidPassword(pwd)) {
                    toast(getString(R.string.login_hint_pwd_error_input_again));
                    return;
                }
                // The mode is stored before the request is sent, so it stays at 2 even if the
                // login fails.
                ProjectContext.sharedPreferUtils.putInt("user_register", 2);
                loginPwd(account, pwd);
            }
        }

        if (id == R.id.tv_send_code){
            // In email mode this variable holds the email text, but it is still checked with
            // isPhone below.
            String phone = "";
            //国外登录：是否邮箱登录
            if (isForeignLogin) {
                if (mEmailEdt.getText() != null) {
                    phone = mEmailEdt.getText().toString().trim();
                }
            } else {
                if (mPhoneEdt.getText() != null)
                    phone = mPhoneEdt.getText().toString().trim();
            }
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.hint_phone_not_null));
                return;
            } else if (!StringMatchUtils.isPhone(phone)) {
                toast(getString(R.string.hint_phone_format_error));
                return;
            }
            // The countdown starts before the request goes out. The button keeps counting down
            // even if sending fails, because the reply only produces a toast.
            countdownUtil.start();
            sendLoginSms(phone);
        }

        if (id == R.id.tv_register) {
            ProjectContext.sharedPreferUtils.putInt("user_register", 5);
            viewUtils.intent(this, RegisterForeignActivity.class);
        }

        if (id == R.id.ccb_password_hidden) {
            showHiddenPwd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the field is assigned only in initData.
        if (countdownUtil!= null) {
            countdownUtil.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A bundle under "thirdData" carries the openid, unionid, nickname and headimgurl strings.
        // These are forwarded to thirdLogin with the login type "wx". Intents without that bundle
        // are ignored.
        Bundle bundle = intent.getBundleExtra("thirdData");
        if (null != bundle) {
            thirdLogin(bundle.getString("openid"), bundle.getString("unionid"),
                    bundle.getString("nickname"), bundle.getString("headimgurl"), "wx");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from SelectServerActivity, so a newly chosen
        // region redraws the form. Each redraw clears the password and code fields.
        showServerInfo();
        if (AppConstants.regionType == 0)
            showChinaUi();
        else
            showForeignUi();
    }

    //国内登录UI
    private void showChinaUi(){
        // isCodeLogin is left as it is here, so the phone layout shows whichever mode was last
        // chosen.
        isForeignLogin = false;
        //清空邮箱的内容
        mEmailEdt.setText("");

        //填写上次登录的电话号码
        String telephone = PreferenceHelper.getInstance(LoginForeignActivity.this).getString("tel");
        if (!TextUtils.isEmpty(telephone))
            mPhoneEdt.setText(telephone);
        else
            mPhoneEdt.setText("");

        viewUtils.setVisible(R.id.caet_phone, true);
        viewUtils.setVisible(R.id.caet_email, false);
        //切换密码与验证码登录界面
        viewUtils.setVisible(R.id.ll_pwd, !isCodeLogin);
        viewUtils.setVisible(R.id.ll_code, isCodeLogin);
        viewUtils.setVisible(R.id.tv_forgot_pwd, true);
        viewUtils.setVisible(R.id.tv_login_type, true);
        viewUtils.setVisible(R.id.tv_forgot, false);
        viewUtils.setVisible(R.id.ll_other_login, true);

        // The toggle shows the mode the user can switch to: "login_password" while in code mode
        // and "login_authorize_code" while in password mode.
        viewUtils.setText(R.id.tv_login_type, getString(isCodeLogin ? R.string.login_password : R.string.login_authorize_code));
        //清除密码
        mPasswordEdt.setText("");
        mCodeEdt.setText("");
    }

    //国外登录界面UI
    private void showForeignUi() {
        isForeignLogin = true;
        // Forced to false because this layout hides tv_login_type, which leaves no way to enter
        // code mode.
        isCodeLogin = false;
        //清空手机的内容
        mPhoneEdt.setText("");

        // Fills the email saved under "email" in PreferenceHelper, or empties the field when none
        // is saved.
        String lastEmail = PreferenceHelper.getInstance(LoginForeignActivity.this).getString("email");
        if (!TextUtils.isEmpty(lastEmail))
            mEmailEdt.setText(lastEmail);
        else
            mEmailEdt.setText("");

        viewUtils.setVisible(R.id.caet_phone, false);
        viewUtils.setVisible(R.id.caet_email, true);

        viewUtils.setVisible(R.id.ll_pwd, true);
        viewUtils.setVisible(R.id.ll_code, false);

        viewUtils.setVisible(R.id.tv_forgot_pwd, false);
        viewUtils.setVisible(R.id.tv_login_type, false);
        viewUtils.setVisible(R.id.tv_forgot, true);
        viewUtils.setVisible(R.id.ll_other_login, false);

        mPasswordEdt.setText("");
        mCodeEdt.setText("");
    }

    //切换登录密码是否隐藏
    private void showHiddenPwd(){
        //显示或隐藏密码
        if (mLoginPwdHiddenIv.isSelected()) {
            //隐藏密码
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mLoginPwdHiddenIv.setSelected(!mLoginPwdHiddenIv.isSelected());
        // Requests a redraw so the new transformation is painted.
        mPasswordEdt.postInvalidate();

        //切换后将EditText光标置于末尾
        CharSequence charSequence = mPasswordEdt.getText();
        if (charSequence != null) {
            // Puts the cursor back at the end after the transformation changes. The cast assumes
            // the returned text is Spannable, which an EditText's Editable is.
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    //环境切换
    public CustomPopupWindow createEnvironmentsPopupWindow() {
        // The popup is built from layout_environments_view with three buttons. Release and alpha
        // load their values from ConfigUtil, save them, drop the ApiClient instance and refetch
        // the server list. Debug sets everything locally and does no fetch.
        CustomPopupWindow popupWindow = new CustomPopupWindow(this, R.layout.layout_environments_view,
                0, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.getViewHolder().setOnClickListener(R.id.rb_release, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host, both app ids and the server id are written to ApiCtrl or AppConstants
                // statics and also saved with putString2, so the two stay the same. build_type
                // records which set is active.
                ApiCtrl.serverHost = ApiCtrl.defaultHost = ConfigUtil.getConfigValue("releaseServer");
                sharedPreferUtils.putString2("host_address", ApiCtrl.serverHost);
                AppConstants.RELEASE_APP_ID = ConfigUtil.getConfigValue("releaseAppId");
                sharedPreferUtils.putString2("app_id",AppConstants.RELEASE_APP_ID);
                AppConstants.RELEASE_SOUND_APP_ID = ConfigUtil.getConfigValue("releaseSoundAppId");
                sharedPreferUtils.putString2("sound_app_id",AppConstants.RELEASE_SOUND_APP_ID);
                ApiCtrl.serverId = ConfigUtil.getConfigValue("releaseServerId");
                sharedPreferUtils.putString2("country_key", ApiCtrl.serverId);
                sharedPreferUtils.putString2("build_type", "release");

                ApiClient.getInstance().releaseInstance();
                // updateServerData is asynchronous, so setEnvironments(1) saves the environment
                // and relabels it right away, before the server list arrives.
                updateServerData();
                setEnvironments(1);
            }
        });

        popupWindow.getViewHolder().setOnClickListener(R.id.rb_alpha, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiCtrl.serverHost = ApiCtrl.defaultHost = ConfigUtil.getConfigValue("alphaServer");
                sharedPreferUtils.putString2("host_address",ApiCtrl.serverHost);
                AppConstants.RELEASE_APP_ID = ConfigUtil.getConfigValue("alphaAppId");
                sharedPreferUtils.putString2("app_id",AppConstants.RELEASE_APP_ID);
                AppConstants.RELEASE_SOUND_APP_ID = ConfigUtil.getConfigValue("alphaSoundAppId");
                sharedPreferUtils.putString2("sound_app_id",AppConstants.RELEASE_SOUND_APP_ID);
                ApiCtrl.serverId = ConfigUtil.getConfigValue("alphaServerId");
                sharedPreferUtils.putString2("country_key", ApiCtrl.serverId);
                sharedPreferUtils.putString2("build_type", "alpha");

                ApiClient.getInstance().releaseInstance();
                updateServerData();
                // Alpha is stored as environment 0. This matches the mapping in loadEnvironments.
                setEnvironments(0);
            }
        });

        popupWindow.getViewHolder().setOnClickListener(R.id.rb_debug, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiCtrl.serverHost = ApiCtrl.defaultHost = ConfigUtil.getConfigValue("debugServer");
                sharedPreferUtils.putString2("host_address",ApiCtrl.serverHost);
                AppConstants.RELEASE_APP_ID = ConfigUtil.getConfigValue("debugAppId");
                sharedPreferUtils.putString2("app_id", AppConstants.RELEASE_APP_ID);
                AppConstants.RELEASE_SOUND_APP_ID = ConfigUtil.getConfigValue("debugSoundAppId");
                sharedPreferUtils.putString2("sound_app_id",AppConstants.RELEASE_SOUND_APP_ID);
                ApiCtrl.serverId = ConfigUtil.getConfigValue("debugServerId");
                sharedPreferUtils.putString2("country_key", ApiCtrl.serverId);
                sharedPreferUtils.putString2("build_type", "debug");
                // Debug fixes the region to 0 and both region names to the mainland values without
                // asking the server. It then restarts media control with those values.
                sharedPreferUtils.putInt2("is_china_server", 0);
                AppConstants.regionType = 0;
                sharedPreferUtils.putString2("host_name_cn", "中国内地");
                ApiCtrl.domesticRegionName = "中国内地";
                sharedPreferUtils.putString2("host_name_en", "China");
                ApiCtrl.overseasRegionName = "China";

                MediaControl.getInstance().unInitialize();
                BaseContext.instance.initMediaControl();

                ApiClient.getInstance().releaseInstance();
                // No showLoading ran on this path. The UI is refreshed and the popup closed here,
                // because there is no callback to do it later.
                hideLoading();
                showServerInfo();
                showChinaUi();
                setEnvironments(2);
                environmentsWindow.dismiss();
            }
        });
        return popupWindow;
    }

    //显示当前选择的服务器
    private void showServerInfo(){
        // The English app language shows the overseas region name, and any other language shows
        // the domestic name. The debug log below dumps the active server configuration.
        viewUtils.setTextColor(R.id.tv_choose_server, getColor(R.color.color_333333));
        if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) {
            viewUtils.setText(R.id.tv_choose_server, ApiCtrl.overseasRegionName);
        } else {
            viewUtils.setText(R.id.tv_choose_server, ApiCtrl.domesticRegionName);
        }

        LogAppUtils.debug(
                "请 " +
                        "\t服务器地址: " + ApiCtrl.serverHost +
                        "\tAPPID: " + AppConstants.RELEASE_APP_ID +
                        "\t是否国内服务器: " + AppConstants.regionType +
                        "\t国家/地区的服务器ID: " + ApiCtrl.serverId +
                        "\n\t国家地区en_name: " + ApiCtrl.overseasRegionName +
                        "\t国家地区cn_name: " + ApiCtrl.domesticRegionName +
                        "\n\tSOUND_APP_ID: " + AppConstants.RELEASE_SOUND_APP_ID +
                        "\t鉴权地址auth_url: " + AppConstants.AUTH_URL +
                        "\n\t视频服务器地址: " + AppConstants.MQTT_HOST +
                        "\t视频服务器返回地址: " + AppConstants.TURN_HOST +
                        "\n\t视频端口: " + AppConstants.MQTT_PORT +
                        "\t视频返回端口: " + AppConstants.TURN_PORT +
                        "\n\tIOT地址: " + AppConstants.IOT_BASE_URL
        );
    }

    //根据当前的环境名称选中对应的RadioButton
    private int getCheckId(String name){
        // Maps the environment label text to a button id. Any label that is neither the alpha nor
        // the debug string, release included, maps to rb_release.
        int id = R.id.rb_release;

        if (name.equals(getString(R.string.alpha_environment))) {
            id = R.id.rb_alpha;
        } else if (name.equals(getString(R.string.debug_environment))) {
            id = R.id.rb_debug;
        } else {
            id = R.id.rb_release;
        }
        return id;
    }

    //设置当前的环境
    private void setEnvironments(int environments){
        // Saves the code under "environment_key" and then reloads it, so the label and the saved
        // value always match.
        sharedPreferUtils.putInt("environment_key", environments);
        loadEnvironments();
    }

    //加载当前的环境
    private void loadEnvironments(){
        // Codes: 0 is alpha, 1 is release and 2 is debug. A missing key (-1) is treated as
        // release. Any other value leaves the label text unchanged.
        int environments = sharedPreferUtils.getInt("environment_key", -1);
        //默认为正式
        if (environments == -1)
            environments = 1;

        if (environments == 0)
            switchEnvironments.setText(getString(R.string.alpha_environment));
        else if (environments == 2)
            switchEnvironments.setText(getString(R.string.debug_environment));
        else if (environments == 1)
            switchEnvironments.setText(getString(R.string.release_environment));

        // INVISIBLE rather than GONE keeps the label's space in the layout when switching is
        // turned off.
        if (BaseContext.instance.isOpenSwitchEnvironments) {
            switchEnvironments.setVisibility(View.VISIBLE);
        } else {
            switchEnvironments.setVisibility(View.INVISIBLE);
        }
    }

    //弹窗显示
    public void showPop(View view, CustomPopupWindow popupWindow) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // 需要弹窗高度
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        popupWindow.showAsDropDown(view);
        // After the popup is shown, the button matching the current label is checked. Example: a
        // label equal to alpha_environment checks rb_alpha.
        popupWindow.getViewHolder().setChecked(getCheckId(switchEnvironments.getText().toString()), true);
    }

    //隐藏键盘
    private void hideSystemKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked view's window token to close the soft keyboard attached to that window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //更新服务器信息
    private void updateServerData(){
        // Flattens the server list. Each entry in "data" holds an addr, a country and an "app"
        // map, and each map in its "countries" list gets those values copied in under server_*
        // keys. Example: two servers, one with 3 countries and one with none, give 3 entries in
        // totalListMap.
        showLoading();
        ApiClient.getInstance().getServerList(TAG, (entity) -> {
            ApiClient.getInstance().notifyResult(entity, (resultType) -> {
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    //获取当前默认的服务器
                    Map<String, Object> defaultMap = null;
                    //总的集合
                    List<Map<String, Object>> totalListMap = new ArrayList<>();
                    //匹配的集合信息
                    List<Map<String, Object>> listMap = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    // An empty list shows tv_empty and returns without hideLoading or closing the
                    // popup.
                    if (listMap.size() == 0) {
                        viewUtils.setVisible(R.id.tv_empty, true);
                        return;
                    }
                    //获取全部的服务器列表
                    for (int i = 0; i < listMap.size(); i++) {
                        //获取服务器集合
                        List<Map<String, Object>> mapList = ResultUtils.getListFromResult(listMap.get(i), "countries");
                        // A server with no countries adds nothing, so its addr and app settings
                        // are never used.
                        if (mapList.size() == 0)
                            continue;

                        //取出服务器的信息添加到集合中
                        String addr = ResultUtils.getStringFromResult(listMap.get(i), "addr");
                        int country = ResultUtils.getIntFromResult(listMap.get(i), "country");

                        Map<String, Object> socketMap = ResultUtils.getMapFromResult(listMap.get(i), "app");
                        String appid = ResultUtils.getStringFromResult(socketMap, "appid");
                        String auth_url = ResultUtils.getStringFromResult(socketMap, "auth_url");
                        String iot_url = ResultUtils.getStringFromResult(socketMap, "iot_url");
                        String tlb_url = ResultUtils.getStringFromResult(socketMap, "tlb_url");
                        String sound_appid = ResultUtils.getStringFromResult(socketMap, "sound_appid");
                        String wmq_server = ResultUtils.getStringFromResult(socketMap, "wmq_server");
                        String turn_server = ResultUtils.getStringFromResult(socketMap,"turn_server");
                        String wmq_port = ResultUtils.getStringFromResult(socketMap,"wmq_port");
                        String turn_port = ResultUtils.getStringFromResult(socketMap,"turn_port");

                        for (int j = 0; j < mapList.size(); j++) {
                            Map<String, Object> map = mapList.get(j);
                            // The maps returned in the response are changed in place.
                            // server_country is stored as an int, and initHost later reads it back
                            // as the region type.
                            map.put("server_address", addr);
                            map.put("server_country", country);
                            map.put("server_appid", appid);
                            map.put("server_sound_appid", sound_appid);
                            map.put("server_auth_url",auth_url);
                            map.put("server_iot_url", iot_url);
                            map.put("server_tlb_url", tlb_url);
                            map.put("server_video_server", wmq_server);
                            map.put("server_video_ret_server",turn_server);
                            map.put("server_video_port",wmq_port);
                            map.put("server_video_ret_port",turn_port);
                            totalListMap.add(map);

                            if (ResultUtils.getStringFromResult(map, "name_cn").equals("中国内地")) {
                                defaultMap = totalListMap.get(totalListMap.size() - 1);
                            }
                        }
                    }
                    // Without a country named "中国内地" the server settings already stored are
                    // kept. If several entries match, the last one wins.
                    if (defaultMap == null) {
                        hideLoading();
                        environmentsWindow.dismiss();
                        return;
                    }
                    // The matched country map holds everything initHost needs, including its own
                    // server_id, name_en and name_cn.
                    initHost(defaultMap);
                } else {
                    hideLoading();
                    // The popup is dismissed only while the activity is not finishing. The toast
                    // still shows the error message.
                    if (!isFinishing()) {
                        environmentsWindow.dismiss();
                    }
                    toast(resultType.getMessage());
                }
            });
        });
    }

    //设置服务器信息
    private void initHost(Map<String, Object> area) {
        // Runs on a background thread. Every static and preference is written before the UI step
        // is posted, so showServerInfo logs the new values.
        new Thread(() -> {
            String serverHost = ResultUtils.getStringFromResult(area, "server_address");
            ApiCtrl.defaultHost = serverHost;
            ApiCtrl.serverHost = serverHost;
            sharedPreferUtils.putString2("host_address", serverHost);

            int regionType = ResultUtils.getIntFromResult(area, "server_country");
            AppConstants.regionType = regionType;
            // The same value becomes AppConstants.regionType. onStart, onClick and the UI step
            // below use it to choose the phone or email layout.
            sharedPreferUtils.putInt2("is_china_server", regionType);

            String appId = ResultUtils.getStringFromResult(area, "server_appid");
            AppConstants.RELEASE_APP_ID = appId;
            sharedPreferUtils.putString2("app_id", appId);

            String soundAppId = ResultUtils.getStringFromResult(area, "server_sound_appid");
            AppConstants.RELEASE_SOUND_APP_ID = soundAppId;
            sharedPreferUtils.putString2("sound_app_id", soundAppId);

            String auth_url = ResultUtils.getStringFromResult(area, "server_auth_url");
            AppConstants.AUTH_URL = auth_url;
            sharedPreferUtils.putString2("video_auth_url", auth_url);

            String tlb_url = ResultUtils.getStringFromResult(area, "server_tlb_url");
            AppConstants.TLB_BASE_URL = tlb_url;
            sharedPreferUtils.putString2("tlb_url", tlb_url);

            try {
                auth_url = AppConstants.AUTH_URL;
                // Cuts auth_url at the first "/" at or after index 10, which skips the two slashes
                // after "https:". The result is the scheme plus host, without the path. If no
                // slash is found, indexOf returns -1 and substring throws; a null URL also throws.
                // Either way the server_iot_url value is used instead.
                String iot = auth_url.substring(0,auth_url.indexOf("/",10));
                AppConstants.IOT_BASE_URL = iot;
            } catch (Exception e) {
                String iot = ResultUtils.getStringFromResult(area, "server_iot_url");
                AppConstants.IOT_BASE_URL = iot;
            }
            sharedPreferUtils.putString2("iot_url", AppConstants.IOT_BASE_URL);

            String mqtt_host = ResultUtils.getStringFromResult(area, "server_video_server");
            AppConstants.MQTT_HOST = mqtt_host;
            sharedPreferUtils.putString2("video_server", mqtt_host);

            String turn_host = ResultUtils.getStringFromResult(area,"server_video_ret_server");
            AppConstants.TURN_HOST = turn_host;
            sharedPreferUtils.putString2("video_ret_server", turn_host);

            // The port is read as an int, turned into a string for the preference and parsed back
            // for the static. Example: 8000 becomes "8000" and then 8000 again.
            String mqtt_port = ResultUtils.getIntFromResult(area, "server_video_port") + "";
            AppConstants.MQTT_PORT = Integer.parseInt(mqtt_port);
            sharedPreferUtils.putString2("video_port", mqtt_port);

            String turn_port = ResultUtils.getIntFromResult(area, "server_video_ret_port") + "";
            AppConstants.TURN_PORT = Integer.parseInt(turn_port);
            sharedPreferUtils.putString2("video_ret_port", turn_port);

            String serverId = ResultUtils.getStringFromResult(area, "server_id");
            ApiCtrl.serverId = serverId;
            sharedPreferUtils.putString2("country_key", serverId);

            String en_name = ResultUtils.getStringFromResult(area, "name_en");
            ApiCtrl.overseasRegionName = en_name;
            sharedPreferUtils.putString2("host_name_en", en_name);

            String cn_name = ResultUtils.getStringFromResult(area, "name_cn");
            ApiCtrl.domesticRegionName = cn_name;
            sharedPreferUtils.putString2("host_name_cn", cn_name);

            // Media control is restarted after every server setting has changed, so that it picks
            // up the new values.
            MediaControl.getInstance().unInitialize();
            BaseContext.instance.initMediaControl();

            // Posted to the main thread because it touches views. The layout chosen depends on the
            // regionType that was just applied.
            runOnUiThread(() -> {
                hideLoading();
                showServerInfo();
                if (AppConstants.regionType == 0)
                    showChinaUi();
                else
                    showForeignUi();
                environmentsWindow.dismiss();
            });
        }).start();
    }

    //通过密码登录
    private void loginPwd(String account, String pwd){
        showLoading();
        // The country code "86" is sent only when regionType is 0; otherwise null is sent. On
        // success, the session is saved, the push channel is turned on, HomeActivity opens and
        // this screen finishes. On failure, only the server message is shown.
        String deviceId = BaseContext.instance.getPushDeviceId();
        ApiClient.getInstance().loginWithPassword(TAG, account, AppConstants.regionType == 0 ? "86" : null,
                pwd, deviceId, (entity -> {
            ApiClient.getInstance().notifyResult(entity, (resultType -> {
                hideLoading();
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    SessionController.getInstance().saveLoginResult(entity);
                    BaseContext.instance.turnOnPushChannelWithRetry();
                    viewUtils.intent(LoginForeignActivity.this, HomeActivity.class);
                    finish();
                } else {
                    toast(resultType.getMessage());
                }
            }));
        }));
    }

    //通过验证码登录
    private void loginCode(String account, String code){
        showLoading();
        String deviceId = BaseContext.instance.getPushDeviceId();
        // Code login always sends "86" and includes the current ApiCtrl.serverId.
        ApiClient.getInstance().loginByPhone(TAG, "86", account,
                code, deviceId, ApiCtrl.serverId, (entity -> {
            ApiClient.getInstance().notifyResult(entity, resultType -> {
                hideLoading();
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    SessionController.getInstance().saveLoginResult(entity);
                    BaseContext.instance.turnOnPushChannelWithRetry();
                    viewUtils.intent(LoginForeignActivity.this, HomeActivity.class);
                    finish();
                } else {
                    toast(resultType.getMessage());
                }
            });
        }));
    }

    //发送验证码
    private void sendLoginSms(String account){
        // The first argument is null and the country code is fixed at "86". The reply message is
        // shown as a toast whether the request succeeded or failed.
        ApiClient.getInstance().requestEmailOrPhoneCode(TAG, null,
                account, "86", (entity -> {
            ApiClient.getInstance().notifyResult(entity, (resultType -> {
                toast(resultType.getMessage());
            }));
        }));
    }

    //第三方登录
    private void thirdLogin(String openid_or_code, String unionid, String nickname, String iconurl, String third){
        showLoading();
        String deviceId = BaseContext.instance.getPushDeviceId();
        ApiClient.getInstance().loginThirdParty(TAG, openid_or_code, unionid, third,
                nickname, iconurl, deviceId, null, ApiCtrl.serverId, entity -> {
            ApiClient.getInstance().notifyResult(entity, (resultType -> {
                hideLoading();
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    // A non-empty "tel" in the result means the account already has a phone
                    // number, so the session is saved and HomeActivity opens.
                    String tel = ResultUtils.getStringFromResult(entity.getResultMap(), "tel");
                    if (!TextUtils.isEmpty(tel)) {
                        SessionController.getInstance().saveLoginResult(entity);
                        BaseContext.instance.turnOnPushChannelWithRetry();

                        viewUtils.intent(LoginForeignActivity.this, HomeActivity.class);
                    }else {
                        // Without a phone number, the session is not saved here. The token is kept
                        // in BaseContext.pendingText and the whole entity goes to
                        // ModifyBindingPhoneNewActivity for binding.
                        BaseContext.pendingText = ResultUtils.getStringFromResult(entity.getResultMap(), "token");
                        Intent intent = new Intent(LoginForeignActivity.this, ModifyBindingPhoneNewActivity.class);
                        intent.putExtra("fromLoginActivity", true);
                        intent.putExtra("libEntity", entity);
                        startActivity(intent);
                    }
                    // Runs after either branch, so every successful third-party login closes this
                    // screen.
                    finish();
                } else {
                    toast(resultType.getMessage());
                }
            }));
        });
    }
}
