/*
 * Puts text on the system clipboard as a plain-text clip, optionally marks it as sensitive, and
 * then shows a toast.
 */
package com.bravavik.common.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ToastUtils;

/**
 * 剪贴板管理
 */
public class ClipboardUtil
{
    private static final String TAG = "ClipboardManagerUtil";

    /**
     * 复制
     */
    public static void copyText(Context context, CharSequence label, CharSequence copyText, String toastTipStr, boolean isSensitive)
    {
        // With no context, the method logs an error and returns before touching the clipboard or
        // showing any toast.
        if (context == null)
        {
            LogAppUtils.logE(TAG, "context is null");
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData data = ClipData.newPlainText(label, copyText);

        // 标记剪贴内容是否为敏感信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // The sensitivity flag is only attached on API 24 and above; on older devices the clip
            // is copied without it.
            ClipDescription description = data.getDescription();
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, isSensitive);
            description.setExtras(persistableBundle);
        }

        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(data);
        // The toast is shown after the clip is set.
        ToastUtils.getInstance().showOneToast(toastTipStr);
    }
}
