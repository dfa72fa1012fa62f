/*
 * Keeps one process-wide language choice and applies it to Android contexts. A lazily created
 * singleton stores an app language and a system language. setAppLanguage maps them to a locale
 * code. On API 24 and later it returns a new context built from an edited configuration. On older
 * versions it updates the given context's resources in place and returns that same context.
 * Callers should therefore always use the returned context.
 */
package com.norbenia.projectframe.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;

import java.util.Locale;

public class LanguageUtil {

    public enum LANGUAGE_SYS {
        CHINESE,
        ENGLISH,
        VIETNAM
    }


    public enum LANGUAGE_APP {
        CHINESE,
        ENGLISH,
        VIETNAM
    }

    /**
     * Volatile is needed for the double-checked locking below, so another thread never sees a
     * reference to a partly built instance.
     */
    private static volatile LanguageUtil languageUtil;
    private LANGUAGE_SYS mLanguageSys = LANGUAGE_SYS.CHINESE;
    private LANGUAGE_APP mLanguageApp = LANGUAGE_APP.CHINESE;
    public static final String LANGUAGE_APP_KEY = "language_app";

    private LanguageUtil() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating separate instances.
     */
    public static LanguageUtil getInstance() {
        if (languageUtil == null) {
            synchronized (LanguageUtil.class) {
                if (languageUtil == null) {
                    languageUtil = new LanguageUtil();
                }
            }
        }
        return languageUtil;
    }

    public LANGUAGE_APP getCurrentAppLanguage() {
        return mLanguageApp;
    }

    /**
     * Chinese yields "cn" here but "zh" in setAppLanguage. A null app language keeps the "cn"
     * default.
     */
    public String getLangStr() {
        String lang = "cn";
        if (getCurrentAppLanguage() == LANGUAGE_APP.CHINESE) {
            lang = "cn";
        } else if (getCurrentAppLanguage() == LANGUAGE_APP.ENGLISH) {
            lang = "en";
        } else if (getCurrentAppLanguage() == LANGUAGE_APP.VIETNAM) {
            lang = "vi";
        }

        return lang;
    }

    public LANGUAGE_APP getLanguageApp() {
        return mLanguageApp;
    }

    /**
     * The app language takes priority. The system language is consulted only in the fallback
     * branch.
     */
    public Context setAppLanguage(Context context) {
        String language = "en";
        if (mLanguageApp == LANGUAGE_APP.CHINESE) {
            language = "zh";
        } else if (mLanguageApp == LANGUAGE_APP.ENGLISH) {
            language = "en";
        } else if (mLanguageApp == LANGUAGE_APP.VIETNAM) {
            language = "vi";
        } else {
            // Every enum value is matched above, so this branch runs only when the app language
            // was set to null.
            if (mLanguageSys == LANGUAGE_SYS.CHINESE) {
                language = "zh";
            } else if (mLanguageSys == LANGUAGE_SYS.ENGLISH) {
                language = "en";
            } else if (mLanguageSys == LANGUAGE_SYS.VIETNAM) {
                language = "vi";
            } else {
                language = "en";
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogAppUtils.debug("LanguageUtil  7.0及以上");
            return createConfiguration(context, language);
        } else {
            LogAppUtils.debug("LanguageUtil  7.0以下");
            updateConfiguration(context, language);
            return context;
        }
    }

    public void setSysLanguage(LANGUAGE_SYS sysLanguage) {
        this.mLanguageSys = sysLanguage;
    }

    public Context setAppLanguage(Context context, LANGUAGE_APP languageApp) {
        this.mLanguageApp = languageApp;
        return setAppLanguage(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private Context createConfiguration(Context context, String language) {
        Resources resources = context.getResources();
        // The locale carries only a language code and no country, for example "vi".
        Locale locale = new Locale(language);
        //获得现在的配置
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        // This changes the default locale list for the whole process, not just the returned
        // context.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        return context.createConfigurationContext(configuration);
    }

    private static void updateConfiguration(Context context, String language) {
        Resources resources = context.getResources();
        Locale locale = new Locale(language);
        // This is process-wide, so formatting elsewhere also follows the new language.
        Locale.setDefault(locale);
        //获得现在的配置
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
