/*
 * Resolves string resources through LanguageUtil, which is handed a Context on every lookup and
 * returns the object whose getString gives the text. The forms without a Context use
 * ProjectContext.appContext.
 */
package com.norbenia.projectframe.utils;

import android.content.Context;

import com.norbenia.projectframe.base.ProjectContext;

/**
 * Looks up string resources at run time, in the app's chosen language.
 */
public class StringDynamicUtil {
    private static final StringDynamicUtil INSTANCE = new StringDynamicUtil();

    private StringDynamicUtil() {
    }

    public static StringDynamicUtil INSTANCE() {
        return INSTANCE;
    }

    public String getResString(int resId) {
        return getResString(ProjectContext.appContext, resId);
    }

    public String getResString(int resId, Object... formatArgs) {
        // formatArgs are passed on to getString to fill the resource's placeholders.
        return LanguageUtil.getInstance().setAppLanguage(ProjectContext.appContext).getString(resId, formatArgs);
    }

    public String getResString(Context context, int resId) {
        return LanguageUtil.getInstance().setAppLanguage(context).getString(resId);
    }
}
