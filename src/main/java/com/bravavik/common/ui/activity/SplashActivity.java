/*
 * Splash screen that picks where the app goes next. On every resume it first checks a stored
 * consent flag and, if it is not set, shows the privacy dialog and stops there. Once consent is
 * given, a 2-second timer or the splash ad's callbacks call jumpTo. jumpTo opens HomeActivity for
 * a logged-in user with a non-empty user ID, and the login screen for anyone else. The flags
 * isAdClicked and isAdClickPaused delay the jump while the user is away after clicking the ad, so
 * that it happens on return instead.
 */
package com.bravavik.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements ZjSplashAdListener {
    private final String TAG = SplashActivity.class.getSimpleName();

    private CountDownTimer closeSplashTimer;        // 关闭当前页面的倒计时
    private FrameLayout flAdvertisement;             // 广告容器

    private ZjSplashAd zjAdvertisement;
    private Context context;
    /**
     * isAdClicked is set by an ad click and becomes isAdClickPaused at the next onPause. While
     * isAdClickPaused is true, the dismiss and tick-over callbacks skip jumping, and onResume
     * jumps instead.
     */
    private boolean isAdClicked = false;
    private boolean isAdClickPaused = false;
    private boolean closeTimerFinished = false;

    @Override
    protected int setContentById() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // The English splash image is used only when the app language is English. Every other
        // language gets the default image.
        viewUtils.setImageResource(R.id.start_up, LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? R.drawable.startup_page_en : R.drawable.startup_page);
        flAdvertisement = viewUtils.getView(R.id.fl_advertisement_container);
    }

    /**
     * 监听 手机系统按键动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //屏蔽返回键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Keeps this activity for the span click handlers, where this refers to the anonymous
        // class.
        context = this;
        // 设置系统状态栏颜色透明
        changeStatusBarColor(R.color.transparent);
    }

    @Override
    protected void initData() {
        /* 倒计时结束后跳转 */
        closeSplashTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Fires 2000 ms after start(). onTick is empty, so the 1000 ms interval has no
                // effect.
                jumpTo();
            }
        };
    }

    /**
     * 跳转：已登录进入首页，否则进入登录界面
     */
    private void jumpTo() {
        // Both checks must pass: logged in and a non-empty user ID. Otherwise the user goes to the
        // login screen.
        if (SessionController.getInstance().isLoggedIn() && !StringUtils.isEmpty(SessionController.getInstance().getUserId())) {
            //已登录,直接进入首页
            viewUtils.intent(this, HomeActivity.class, true);
        } else {
            //尚未登录,进到登录界面
            viewUtils.intent(this, LoginForeignActivity.class, true);
        }
    }

    /**
     * 隐私政策弹窗
     */
    private void showPrivacyDialog(String message) {
        // Turns the agreement and privacy phrases in the message into colored, clickable spans.
        // Each span opens BrowserActivity on its page URL after replaceHost rewrites it.
        SpannableString spannableMessage = new SpannableString(message);
        // 用户服务协议
        TextColorUtil.getMatchedSpannable(spannableMessage, message, getString(R.string.app_protocol1), getColor(R.color.app_main_color), new TextColorUtil.TextClick() {
            @Override
            public void onClickEvent() {
                Intent serviceIntent = new Intent(context, BrowserActivity.class);
                serviceIntent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().usePolicyHtmlUrl));
                startActivity(serviceIntent);
            }
        }, 3);
        // 隐私政策
        TextColorUtil.getMatchedSpannable(spannableMessage, message, getString(R.string.app_privacy1), getColor(R.color.app_main_color), new TextColorUtil.TextClick() {
            @Override
            public void onClickEvent() {
                Intent privacyIntent = new Intent(context, BrowserActivity.class);
                privacyIntent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().privacyHtmlUrl));
                // Only the privacy page is opened with SHOW_FLOAT_TITLE set to true.
                privacyIntent.putExtra("SHOW_FLOAT_TITLE", true);
                startActivity(privacyIntent);
            }
        }, 4);
        DialogHelper.getInstance().showMessageDialog(this,
                getResources().getString(R.string.app_tip),
                spannableMessage,
                getResources().getString(R.string.app_disagree),
                getResources().getString(R.string.app_agree),
                button -> {
                    // Agreeing stores the consent flag, so the dialog never returns. It then
                    // enables push and crash reporting and jumps straight away without waiting for
                    // the timer.
                    if (button == DialogHelper.DialogButton.RIGHT) {
                        //同意隐私政策
                        ProjectContext.sharedPreferUtils.putBoolean("ISAUTHORIZATION", true);
                        BaseContext.instance.registerPush(true);
                        BaseContext.instance.initCrashReport(true);
                        jumpTo();
                    } else if (button == DialogHelper.DialogButton.LEFT) {
                        // Disagreeing exits the whole app, so nothing goes past this screen
                        // without consent.
                        ActivityUtils.getInstanse().AppExit();
                    }
                });
    }

    /**
     * 页面暂停调用
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling means the timer cannot fire while the screen is hidden. onResume starts it
        // again with the full 2000 ms.
        if (closeSplashTimer != null) closeSplashTimer.cancel();
        // A pause that follows an ad click is marked here, so the return is handled in onResume.
        if (isAdClicked) isAdClickPaused = true;
    }

    /**
     * 页面显示时调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Until consent is stored, each resume shows the privacy dialog and returns before the
        // timer starts.
        if (!ProjectContext.sharedPreferUtils.getBoolean("ISAUTHORIZATION")) {
            String app_privacy_content_part = getString(R.string.app_privacy_content_part);
            showPrivacyDialog(app_privacy_content_part);
            return;
        }
        // Coming back after an ad click jumps at once. Otherwise the timer starts unless
        // closeTimerFinished is set.
        if (isAdClickPaused) {
            jumpTo();
        } else {
            if (!closeTimerFinished) closeSplashTimer.start();
        }
    }

    /**
     * 闪屏广告被点击
     */
    @Override
    public void onZjAdClicked() {
        LogAppUtils.debug(TAG + " 闪屏页广告被点击");
        isAdClicked = true;
    }

    /**
     * 闪屏广告被关闭
     */
    @Override
    public void onZjAdDismissed() {
        LogAppUtils.debug(TAG + " 闪屏页广告被关闭");
        // Skipped while the user is away after an ad click, since onResume will jump on return.
        if (!isAdClickPaused) jumpTo();
    }

    /**
     * 闪屏广告发生错误
     */
    @Override
    public void onZjAdError(ZjAdError error) {
        LogAppUtils.debug(TAG + " 闪屏页广告发生错误");
        LogAppUtils.debug(TAG + "onZjAdError  code: " + error.getErrorCode() + " & msg: " + error.getErrorMsg());
        // An ad error does not block startup: it goes straight on to the next screen.
        jumpTo();
    }

    /**
     * 闪屏广告加载超时
     */
    @Override
    public void onZjAdLoadTimeOut() {
        LogAppUtils.debug(TAG + " 闪屏页广告加载超时");
        jumpTo();
    }

    /**
     * 闪屏广告加载成功
     */
    @Override
    public void onZjAdLoaded() {
        LogAppUtils.debug(TAG + " 闪屏页广告加载成功");
    }

    /**
     * 闪屏广告开始展示
     */
    @Override
    public void onZjAdShow() {
        LogAppUtils.debug(TAG + " 闪屏页广告开始展示");
    }

    /**
     * 闪屏广告倒计时结束
     */
    @Override
    public void onZjAdTickOver() {
        LogAppUtils.debug(TAG + " 闪屏页广告倒计时结束");
        // Same rule as dismissal: jump now unless an ad-click pause is still pending.
        if (!isAdClickPaused) jumpTo();
    }
}
