/*
 * Runs the app's one-time startup work on an IntentService worker thread. A caller uses start(),
 * which raises the static initPending flag and sends an intent carrying INIT_ACTION. On Android O
 * and later the service is started in the foreground, so onCreate posts a notification first.
 * onHandleIntent accepts only that action and only while the flag is set. performInit2 then
 * restores persisted server and app settings into static fields, applies the system and app
 * languages, and brings up network monitoring, logging, media control and crash reporting.
 */
package com.bravavik.common.app;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.SharedPreferUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.ctrl.CrashHandler;
import com.bravavik.common.ctrl.NetworkMonitor;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.StringUtils;

import java.util.Locale;

public class IniIntentService extends IntentService {
    private static final String TAG = IniIntentService.class.getSimpleName();
    /**
     * Action stamped on the intent by start(); onHandleIntent ignores any intent whose action is
     * different.
     */
    private static final String INIT_ACTION = "YOOCAM.service.IniIntentService";
    /**
     * Set by start and cleared on the first handled intent, so repeated starts queued before that
     * run perform the init only once.
     */
    private static boolean initPending = false;

    /**
     * IntentService uses the name passed to super for its worker thread.
     */
    public IniIntentService() {
        super("IniIntentService");
        LogAppUtils.logD(TAG, "IniIntentService()");
    }

    /**
     * Synchronises each persisted setting with its static field in one of two directions. When the
     * stored string is empty, the current static value is written to preferences as the default;
     * otherwise the stored value overwrites the static field. For example, an empty "host_address"
     * stores ApiCtrl.serverHost, while a stored host replaces both defaultHost and serverHost.
     * Once a value has been saved, it wins over the built-in default on later runs.
     */
    private void loadConfig() {
        SharedPreferUtils sharedPreferUtils =SharedPreferUtils.getInstanse(this);
        String HOST = sharedPreferUtils.getString("host_address");
        if (StringUtils.isEmpty(HOST)) {
            sharedPreferUtils.putString2("host_address", ApiCtrl.serverHost);
        } else {
            ApiCtrl.defaultHost = HOST;
            ApiCtrl.serverHost = HOST;
        }
        // Read with the current regionType as fallback, so an absent key leaves it unchanged; it
        // has to be set before the "tlb_url" check, which depends on it.
        AppConstants.regionType = sharedPreferUtils.getInt("is_china_server", AppConstants.regionType);

        String APP_ID = sharedPreferUtils.getString("app_id");
        if (StringUtils.isEmpty(APP_ID)) {
            sharedPreferUtils.putString2("app_id", AppConstants.RELEASE_APP_ID);
        } else {
            AppConstants.RELEASE_APP_ID = APP_ID;
        }

        String SOUND_APP_ID = sharedPreferUtils.getString("sound_app_id");
        if (StringUtils.isEmpty(SOUND_APP_ID)) {
            sharedPreferUtils.putString2("sound_app_id", AppConstants.RELEASE_SOUND_APP_ID);
        } else {
            AppConstants.RELEASE_SOUND_APP_ID = SOUND_APP_ID;
        }

        String VIDEO_AUTH_URL = sharedPreferUtils.getString("video_auth_url");
        if (StringUtils.isEmpty(VIDEO_AUTH_URL)) {
            sharedPreferUtils.putString2("video_auth_url", AppConstants.AUTH_URL);
        } else {
            AppConstants.AUTH_URL = VIDEO_AUTH_URL;
        }

        String IOT_BASE_URL = sharedPreferUtils.getString("iot_url");
        if (StringUtils.isEmpty(IOT_BASE_URL)) {
            sharedPreferUtils.putString2("iot_url", AppConstants.IOT_BASE_URL);
        } else {
            AppConstants.IOT_BASE_URL = IOT_BASE_URL;
        }

        String TLB_BASE_URL = sharedPreferUtils.getString("tlb_url");
        // Unlike the other keys, the default is written only when regionType is 0; with any other
        // regionType the else branch copies whatever getString returned into TLB_BASE_URL,
        // including an empty value.
        if (StringUtils.isEmpty(TLB_BASE_URL) && AppConstants.regionType == 0) {
            sharedPreferUtils.putString2("tlb_url", AppConstants.TLB_BASE_URL);
        } else {
            AppConstants.TLB_BASE_URL = TLB_BASE_URL;
        }

        String VIDEO_SERVER = sharedPreferUtils.getString("video_server");
        if (StringUtils.isEmpty(VIDEO_SERVER)) {
            sharedPreferUtils.putString2("video_server", AppConstants.MQTT_HOST);
        } else {
            AppConstants.MQTT_HOST = VIDEO_SERVER;
        }
        String VIDEO_RET_SERVER = sharedPreferUtils.getString("video_ret_server");
        if (StringUtils.isEmpty(VIDEO_RET_SERVER)) {
            sharedPreferUtils.putString2("video_ret_server", AppConstants.TURN_HOST);
        } else {
            AppConstants.TURN_HOST = VIDEO_RET_SERVER;
        }
        // Ports are kept as strings: the default is written by appending "" (a port of 1883 is
        // stored as "1883") and read back with Integer.parseInt, which throws
        // NumberFormatException on non-numeric text.
        String VIDEO_PORT = sharedPreferUtils.getString("video_port");
        if (StringUtils.isEmpty(VIDEO_PORT)) {
            sharedPreferUtils.putString2("video_port", AppConstants.MQTT_PORT+"");
        } else {
            AppConstants.MQTT_PORT = Integer.parseInt(VIDEO_PORT);
        }
        String VIDEO_RET_PORT = sharedPreferUtils.getString("video_ret_port");
        if (StringUtils.isEmpty(VIDEO_RET_PORT)) {
            sharedPreferUtils.putString2("video_ret_port", AppConstants.TURN_PORT+"");
        } else {
            AppConstants.TURN_PORT = Integer.parseInt(VIDEO_RET_PORT);
        }

        String COUNTRY_KEY = sharedPreferUtils.getString("country_key");
        if (StringUtils.isEmpty(COUNTRY_KEY)) {
            sharedPreferUtils.putString2("country_key", ApiCtrl.serverId);
        } else {
            ApiCtrl.serverId = COUNTRY_KEY;
        }
        String HOST_NAME_CN = sharedPreferUtils.getString("host_name_cn");
        if (StringUtils.isEmpty(HOST_NAME_CN)) {
            sharedPreferUtils.putString2("host_name_cn", ApiCtrl.domesticRegionName);
        } else {
            ApiCtrl.domesticRegionName = HOST_NAME_CN;
        }
        String HOST_NAME_EN = sharedPreferUtils.getString("host_name_en");
        if (StringUtils.isEmpty(HOST_NAME_EN)) {
            sharedPreferUtils.putString2("host_name_en", ApiCtrl.overseasRegionName);
        } else {
            ApiCtrl.overseasRegionName = HOST_NAME_EN;
        }

    }

    /**
     * Records the system language and applies the app language. The system side keys on the prefix
     * of the top system locale's language code: "zh" gives CHINESE, "vi" gives VIETNAM and
     * anything else gives ENGLISH. The app side reads "language_app": 1 is Chinese, 2 English and
     * 3 Vietnamese, and both a missing key (default 1) and any other number fall back to Chinese.
     */
    private void initLanguage(){
        LanguageUtil.LANGUAGE_SYS language_sys;
        // 存储系统默认语言
        LocaleListCompat systemLocales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        LogAppUtils.debug("DEV 系统支持语言Locale = " + systemLocales);
        // Resources.getSystem() reflects the device configuration rather than the app's own
        // resources, so an app-level language override does not change what is recorded here;
        // index 0 is the user's first-choice locale.
        Locale default_locale = systemLocales.get(0);
        LogAppUtils.debug("DEV 系统语言Locale = " + default_locale.getLanguage());
        String default_language = default_locale.getLanguage();
        if (default_language.startsWith("zh")) {
            language_sys = LanguageUtil.LANGUAGE_SYS.CHINESE;
        }
        else if (default_language.startsWith("vi")) {
            language_sys = LanguageUtil.LANGUAGE_SYS.VIETNAM;
        }
        else { // 非中文默认英文
            language_sys = LanguageUtil.LANGUAGE_SYS.ENGLISH;
        }
        LanguageUtil.getInstance().setSysLanguage(language_sys);   //记录系统语言
        int selected = SharedPreferUtils.getInstanse(getApplicationContext()).getInt("language_app",1);
        LanguageUtil.LANGUAGE_APP language_app;
        if (selected == 1) {
            language_app = LanguageUtil.LANGUAGE_APP.CHINESE;
        } else if (selected == 2) {
            language_app = LanguageUtil.LANGUAGE_APP.ENGLISH;
        } else if (selected == 3) {
            language_app = LanguageUtil.LANGUAGE_APP.VIETNAM;
        } else {
            // 如果语言设置选项不在以上范围，则语言设置为中文
            language_app = LanguageUtil.LANGUAGE_APP.CHINESE;
        }
        LanguageUtil.getInstance().setAppLanguage(getApplicationContext(), language_app);
    }

    //初始化子服务： 开启监听网络状况服务、多媒体库等
    private void performInit2() {
        // loadConfig runs first so the static hosts, IDs and ports already hold their persisted
        // values before the later steps run; the later calls also expect BaseContext.instance and
        // ProjectContext.sharedPreferUtils to be non-null.
        LogAppUtils.logD(TAG, "performInit() App 初始化中...");
        loadConfig();
        initLanguage();
        NetworkMonitor.INSTANCE.register(this);
        // Log output is switched on or off from the stored "OPEN_LOG_SWITCH" flag.
        Cfg.setIsDebug(ProjectContext.sharedPreferUtils.getBoolean("OPEN_LOG_SWITCH"));
        BaseContext.instance.initMediaControl();
        // Crash reporting is given the stored "ISAUTHORIZATION" flag.
        BaseContext.instance.initCrashReport(ProjectContext.sharedPreferUtils.getBoolean("ISAUTHORIZATION"));
        CrashHandler.getInstance().init();
    }


    /**
     * Entry point for callers. The flag is raised before the intent is sent so the queued intent
     * finds it set. From Android O, startForegroundService obliges the service to call
     * startForeground shortly after starting, which onCreate does; earlier versions use a plain
     * startService.
     */
    public static void start(Context context) {
        LogAppUtils.logD(TAG, "start()");
        initPending = true;
        Intent intent = new Intent(context, IniIntentService.class);
        intent.setAction(INIT_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogAppUtils.logD(TAG, "onCreate()");
        // On Android O and later, creates a high-importance channel whose id and name are both the
        // app_name string. It then calls startForeground with id 1 and an empty notification to
        // meet the startForegroundService requirement. Below O nothing is posted and the service
        // runs as an ordinary background service.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = BaseContext.instance.getString(R.string.app_name);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_HIGH));
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        LogAppUtils.logD(TAG, "onHandleIntent()");
        // The null check comes first because the framework may deliver a null intent when
        // restarting the service; only INIT_ACTION intents are acted on.
        if (intent != null && intent.getAction().equals(INIT_ACTION)) {
            // Intents are handled one at a time on the single worker thread, so a second queued
            // INIT_ACTION intent sees the flag already cleared and does nothing.
            if (initPending) {
                initPending = false;
                performInit2();
            }
        }
    }
}
