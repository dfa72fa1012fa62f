/*
 * Shows a bottom-anchored, full-width dialog whose tv_text view carries a cloud storage tip. The
 * tip string is handed to TextColorUtil together with the main app color, the purchase string to
 * match and a click handler. The handler calls the listener's onConfirm, when a listener was
 * given, and then dismisses the dialog. The constructor sets the default tip, and setPactVersion
 * can later replace it with a version-dependent one.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;

public class OpenCloudStorageDialog extends Dialog {

    private final Context context;

    /**
     * 云存使用说明tv
     */
    private TextView tipView;

    private final OpenCloudStorageListener listener;
    /**
     * Holds this dialog so the anonymous click handlers can dismiss it.
     */
    private final OpenCloudStorageDialog self;

    public OpenCloudStorageDialog(@NonNull Context context, OpenCloudStorageListener l) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_open_cloud_storage);
        this.self = this;
        this.context = context;
        this.listener = l;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Back key and outside touch both close the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        bindTip();
    }

    private void bindTip() {
        tipView = findViewById(R.id.tv_text);
        TextColorUtil.matcherOneSearchText(tipView, context.getColor(R.color.app_main_color), new TextColorUtil.TextClick() {
            @Override
            public void onClickEvent() {
                if (listener != null) {
                    listener.onConfirm();
                }
                self.dismiss();
            }
        }, context.getString(R.string.cloud_storage_open_tip), context.getString(R.string.cloud_buy));
    }

    /**
     * 设置云盘版本
     */
    public void setPactVersion(int pactVersion) {
        // Versions 4 and up keep the same tip string the constructor uses, while lower versions
        // switch to the second tip: 3 gives cloud_storage_open_tip2, 4 gives
        // cloud_storage_open_tip. Both branches match the same purchase string and run the same
        // handler.
        if (pactVersion >= 4) {
            TextColorUtil.matcherOneSearchText(tipView, context.getColor(R.color.app_main_color), new TextColorUtil.TextClick() {
                @Override
                public void onClickEvent() {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    self.dismiss();
                }
            }, context.getString(R.string.cloud_storage_open_tip), context.getString(R.string.cloud_buy));
        } else {
            TextColorUtil.matcherOneSearchText(tipView, context.getColor(R.color.app_main_color), new TextColorUtil.TextClick() {
                @Override
                public void onClickEvent() {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    self.dismiss();
                }
            }, context.getString(R.string.cloud_storage_open_tip2), context.getString(R.string.cloud_buy));
        }
    }

    public interface OpenCloudStorageListener {
        void onConfirm();
    }
}
