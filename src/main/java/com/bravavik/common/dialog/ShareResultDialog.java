/*
 * Shows the outcome of a share as a bottom-anchored, full-width dialog with an image, a title and
 * an optional message. The views are looked up once in the constructor, after setContentView, and
 * showResult swaps their content on each call, so one instance can report several results in turn.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravavik.common.R;

/**
 * <pre>
 * 分享结果Dialog
 * </pre>
 */
public class ShareResultDialog extends Dialog {

    private final Context context;

    /**
     * 结果图片
     */
    private final ImageView resultImage;
    /**
     * 结果描述
     */
    private final TextView titleText;

    /**
     * 提示信息描述
     */
    private final TextView contentText;

    public ShareResultDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_share_result);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        resultImage = findViewById(R.id.iv_share_result_pic);
        titleText = findViewById(R.id.tv_share_result_title);
        contentText = findViewById(R.id.tv_share_result_content);
    }

    /**
     * 展示结果
     * @param status 是否分享成功
     * @param showMsg 提示信息,为空时隐藏
     */
    public void showResult(boolean status, String showMsg) {
        // true picks the success drawable and title, false the failure pair; all four come from
        // resources.
        if (status) {
            resultImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.share_other_success));
            titleText.setText(context.getString(R.string.qrcode_share_other_success));
        } else {
            resultImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.share_other_fail));
            titleText.setText(context.getString(R.string.qrcode_share_other_fail));
        }
        // TextUtils.isEmpty treats null like "", so showResult(false, null) shows the failure
        // title with the message view set to GONE, taking no space, rather than left blank.
        if (TextUtils.isEmpty(showMsg)) {
            contentText.setText("");
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(showMsg);
            contentText.setVisibility(View.VISIBLE);
        }
    }
}
