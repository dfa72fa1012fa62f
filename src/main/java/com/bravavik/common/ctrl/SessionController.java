/*
 * Manages the login session kept in the shared preferences store: it saves login results, exposes
 * the token, user and default-home values, and runs the sign-out flow. Sign-out goes from
 * showSignOutDialog through the logout request to onLogoutResult, which calls goToLogin on
 * success. goToLogin wipes the session, keeps a chosen set of settings across the wipe, shuts down
 * push, share and notify integrations, and then opens the login screen and closes the other
 * activities. All data goes through ProjectContext.sharedPreferUtils, so the getters reflect
 * whatever saveLoginResult, saveDefaultHome or the post-logout restore last wrote.
 */
package com.bravavik.common.ctrl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ui.activity.BaseActivity;
import com.bravavik.common.ui.activity.LoginForeignActivity;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.wxapi.ShareUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会话控制器，管理用户登录会话、偏好设置和登出流程
 */
public class SessionController {

    private SessionController() {
    }

    private static volatile SessionController instance;

    /**
     * Lazily creates the single controller with double-checked locking on the volatile field. The
     * private constructor means this is the only way to get it.
     */
    public static SessionController getInstance() {
        if (instance == null) {
            synchronized (SessionController.class) {
                if (instance == null) {
                    instance = new SessionController();
                }
            }
        }
        return instance;
    }

    /**
     * 处理登出请求结果
     */
    private void onLogoutResult(BaseActivity activity, Cfg.OperationResultType resultType) {
        // The loading indicator is hidden on both outcomes. On failure the session stays as it was
        // and only the error message is shown.
        activity.hideLoading();
        if (resultType == Cfg.OperationResultType.SUCCESS) {
            goToLogin();
        } else {
            ToastUtils.getInstance().showOneToast(resultType.getMessage());
        }
    }

    /**
     * 处理登出接口返回
     */
    private void requestLogout(BaseActivity activity, NetEntity netEntity) {
        ApiClient.getInstance().notifyResult(netEntity, resultType -> {
            onLogoutResult(activity, resultType);
        });
    }

    /**
     * 处理退出登录确认对话框的点击事件
     */
    private void onSignOutChoice(BaseActivity activity, DialogHelper.DialogButton dialogButton) {
        // Only the RIGHT (confirm) button starts logout; cancel does nothing because the dialog
        // helper closes the dialog itself.
        if (dialogButton == DialogHelper.DialogButton.RIGHT) {
            activity.showLoading();
            // The logout response is handled as the logout result by requestLogout.
            ApiClient.getInstance().logout(BaseContext.class.getSimpleName(),
                    netEntity -> {
                        requestLogout(activity, netEntity);
                    });
        }
    }

    /**
     * 保存退出登录后需要保留的设置项
     */
    private void saveSettingsAfterLogout() {
        // 保存退出登录后需要保留的信息
        String email = ProjectContext.sharedPreferUtils.getString("email");
        // These values are read before clear() because clear() deletes every key; they are written
        // back afterwards so the account fields, the guide flag and the environment choice survive
        // sign-out.
        String tel = ProjectContext.sharedPreferUtils.getString("tel");
        boolean isShowGuide = ProjectContext.sharedPreferUtils.getBoolean("IS_SHOW_GUIDE");
        // Defaults to -1 when the key was never set, and that -1 is then written back as the
        // stored value.
        int putInt = ProjectContext.sharedPreferUtils.getInt("environment_key", -1);
        // Wipes all preferences, including token, so isLoggedIn returns false once this has run.
        ProjectContext.sharedPreferUtils.clear();
        ProjectContext.sharedPreferUtils.putString2("build_type", "release");
        ProjectContext.sharedPreferUtils.putBoolean("NOT_FIRST", true);
        ProjectContext.sharedPreferUtils.putBoolean("ISAUTHORIZATION", true);
        ProjectContext.sharedPreferUtils.putString2("email", email);
        ProjectContext.sharedPreferUtils.putString2("tel", tel);
        ProjectContext.sharedPreferUtils.putBoolean("IS_SHOW_GUIDE", isShowGuide);

        LanguageUtil.LANGUAGE_APP languageType = LanguageUtil.getInstance().getLanguageApp();
        // Maps the app language to a stored code: CHINESE 1, ENGLISH 2, VIETNAM 3, and any other
        // language 0.
        int lang = languageType == LanguageUtil.LANGUAGE_APP.CHINESE ? 1 :
                languageType == LanguageUtil.LANGUAGE_APP.ENGLISH ? 2 :
                        languageType == LanguageUtil.LANGUAGE_APP.VIETNAM ? 3 : 0;
        ProjectContext.sharedPreferUtils.putInt("language_app", lang);
        // Restores server, region and service endpoint settings from the current in-memory values,
        // so the next login uses the same region and hosts.
        ProjectContext.sharedPreferUtils.putString2("host_address", ApiCtrl.serverHost);
        ProjectContext.sharedPreferUtils.putInt("is_china_server", AppConstants.regionType);
        ProjectContext.sharedPreferUtils.putInt("environment_key", putInt);

        ProjectContext.sharedPreferUtils.putString2("app_id", AppConstants.RELEASE_APP_ID);
        ProjectContext.sharedPreferUtils.putString2("sound_app_id", AppConstants.RELEASE_SOUND_APP_ID);
        ProjectContext.sharedPreferUtils.putString2("video_auth_url", AppConstants.AUTH_URL);
        ProjectContext.sharedPreferUtils.putString2("iot_url", AppConstants.IOT_BASE_URL);
        ProjectContext.sharedPreferUtils.putString2("tlb_url", AppConstants.TLB_BASE_URL);
        ProjectContext.sharedPreferUtils.putString2("video_ret_server", AppConstants.TURN_HOST);
        // The numeric ports are stored as strings by concatenating them with an empty string,
        // matching the string-only putString2 calls around them.
        ProjectContext.sharedPreferUtils.putString2("video_port", AppConstants.MQTT_PORT + "");
        ProjectContext.sharedPreferUtils.putString2("video_ret_port", AppConstants.TURN_PORT + "");
        ProjectContext.sharedPreferUtils.putString2("country_key", ApiCtrl.serverId);
        ProjectContext.sharedPreferUtils.putString2("host_name_en", ApiCtrl.overseasRegionName);
        ProjectContext.sharedPreferUtils.putString2("host_name_cn", ApiCtrl.domesticRegionName);
        ProjectContext.sharedPreferUtils.putString2("ali_token", BaseContext.instance.getPushDeviceId());

    }

    /**
     * 清除会话及外部集成状态
     */
    private void clearSessionAndPrepareLogin() {
        // The preference wipe and restore run on a separate thread, so they may finish before or
        // after the integration cleanup and the login screen launch below; their order relative to
        // each other is not fixed.
        new Thread(() -> {
            saveSettingsAfterLogout();
        }).start();

        // 清理外部集成
        ShareUtils.getInstance().clear();
        PushMessageHelper.getInstance().unregister(BaseContext.instance);

        // 清理应用状态
        BaseContext.instance.unbindNotifyService();
        BaseContext.instance.onExit();
    }

    /**
     * 跳转登录页面并清除会话
     */
    public void goToLogin() {
        // Without an ActivityUtils instance, nothing is cleared and no screen is opened.
        ActivityUtils activityUtils = ActivityUtils.getInstanse();
        if (activityUtils == null) {
            return;
        }
        Activity activity = activityUtils.currentActivity();
        // With no foreground activity there is nothing to start the login screen from, so all
        // application data is cleared instead and the normal cleanup below is skipped.
        if (activity == null) {
            BaseContext.clearAppData(BaseContext.instance.getPackageName());
            return;
        }

        clearSessionAndPrepareLogin();

        Intent intent = new Intent(activity, LoginForeignActivity.class);
        activity.startActivity(intent);
        // Runs after the login activity has been started, so every other open activity is finished
        // and Back cannot return into the signed-out session.
        ActivityUtils.getInstanse().finishAllOtherActivity(LoginForeignActivity.class);
    }

    /**
     * 获取最近访问的城市列表
     */
    public List<Map<String, Object>> getRecentVisitCities() {
        // The city list is stored as a single JSON string. A missing or empty value gives a new
        // empty list rather than null, so callers can iterate without checks.
        String s = getPreferenceString("recent_vis_city");
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        return CycleUtils.parseList(s);
    }

    /**
     * 获取默认家庭ID
     */
    public String getDefaultHomeId() {
        return ProjectContext.sharedPreferUtils.getString("default_home_id");
    }

    /**
     * 获取用户注册状态
     */
    public int getUserRegister() {
        return ProjectContext.sharedPreferUtils.getInt("user_register");
    }

    /**
     * 获取当前用户token
     */
    public String getToken() {
        return ProjectContext.sharedPreferUtils.getString("token");
    }

    /**
     * 获取当前用户ID
     */
    public String getUserId() {
        return ProjectContext.sharedPreferUtils.getString("user_id");
    }

    /**
     * 通用字符串偏好设置获取方法
     */
    public String getPreferenceString(String key) {
        return ProjectContext.sharedPreferUtils.getString(key);
    }

    /**
     * 检查用户是否已登录
     */
    public boolean isLoggedIn() {
        // Logged in means only that a non-empty token is stored; the token is not checked with the
        // server here.
        return !TextUtils.isEmpty(getPreferenceString("token"));
    }

    /**
     * 检查当前家庭是否为共享家庭
     */
    public boolean isShareHome() {
        return ProjectContext.sharedPreferUtils.getBoolean("IS_SHARE_HOME");
    }

    /**
     * 显示退出登录确认对话框
     */
    public void showSignOutDialog(BaseActivity activity) {
        DialogHelper.getInstance().showTwoButtonDialog(
                activity,
                null,
                activity.getResources().getString(R.string.hint_sign_out),
                activity.getResources().getString(R.string.global_cancel),
                activity.getResources().getString(R.string.global_confirm),
                dialogButton -> onSignOutChoice(activity, dialogButton)
        );
    }

    /**
     * 保存登录结果
     */
    public void saveLoginResult(NetEntity netEntity) {
        String userId = ResultUtils.getStringFromResult(netEntity.getResultMap(),
                "user_id");
        // Login state is set to 2 before the fields are written, so code reading preferences right
        // after this call on the same thread sees the new token.
        BaseContext.instance.setLoginState(2);
        ProjectContext.sharedPreferUtils.putString2("token",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "token"));
        ProjectContext.sharedPreferUtils.putString2("username",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "username"));
        ProjectContext.sharedPreferUtils.putString2("nickname",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "nickname"));
        ProjectContext.sharedPreferUtils.putString2("profile",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "profile"));
        ProjectContext.sharedPreferUtils.putString2("user_id", userId);
        ProjectContext.sharedPreferUtils.putString2("zone",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "zone"));
        ProjectContext.sharedPreferUtils.putString2("set_password",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "set_password"));
        ProjectContext.sharedPreferUtils.putString2("home_id",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "home_id"));
        ProjectContext.sharedPreferUtils.putString2("home_name",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "home_name"));
        ProjectContext.sharedPreferUtils.putString2("auth_token",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "auth_token"));
        ProjectContext.sharedPreferUtils.putString2("topic",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "topic"));
        ProjectContext.sharedPreferUtils.putString2("email",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "email"));
        ProjectContext.sharedPreferUtils.putString2("tel",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "tel"));
        ProjectContext.sharedPreferUtils.putString2("server",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "server"));
        ProjectContext.sharedPreferUtils.putString2("country",
                ResultUtils.getStringFromResult(netEntity.getResultMap(), "country"));
        ProjectContext.sharedPreferUtils.putString2("ali_token", BaseContext.instance.getPushDeviceId());

        // The home fields are read again to fill the default-home keys. share_home counts as
        // shared only when it is exactly "1"; any other value, including empty, stores false.
        String homeId = ResultUtils.getStringFromResult(netEntity.getResultMap(), "home_id");
        String homeName = ResultUtils.getStringFromResult(netEntity.getResultMap(), "home_name");
        String areaId = ResultUtils.getStringFromResult(netEntity.getResultMap(), "areaid");
        String countryName = ResultUtils.getStringFromResult(netEntity.getResultMap(), "countyname");
        String shareHome = ResultUtils.getStringFromResult(netEntity.getResultMap(), "share_home");
        saveDefaultHome(homeId, homeName, areaId, countryName, "1".equals(shareHome));
    }

    /**
     * 保存最近访问的城市列表
     */
    public void saveRecentVisitCities(List<Map<String, Object>> cityList) {
        // A null list leaves the stored value untouched, while an empty list is still written and
        // replaces the previous list.
        if (cityList != null) {
            putPreference("recent_vis_city",
                    CycleUtils.toJsonString(cityList));
        }
    }

    /**
     * 通用字符串偏好设置保存方法
     */
    public void putPreference(String key, String value) {
        ProjectContext.sharedPreferUtils.putString2(key, value);
    }

    /**
     * 保存默认家庭信息
     */
    public void saveDefaultHome(String homeId, String homeName, String areaId, String areaName, boolean isShareHome) {
        // These keys are separate from the home_id and home_name keys written by saveLoginResult,
        // so the default home can change while the login values stay the same.
        ProjectContext.sharedPreferUtils.putString2("default_home_id", homeId);
        ProjectContext.sharedPreferUtils.putString2("default_home_name", homeName);
        ProjectContext.sharedPreferUtils.putString2("default_city_id", areaId);
        ProjectContext.sharedPreferUtils.putString2("default_city_name", areaName);
        ProjectContext.sharedPreferUtils.putBoolean("IS_SHARE_HOME", isShareHome);
    }

}
