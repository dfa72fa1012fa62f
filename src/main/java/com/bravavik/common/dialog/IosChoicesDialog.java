/*
 * Shows a dialog pinned to the bottom of the screen with an optional title, a required content
 * text and up to three text buttons, and reports which button was tapped. The constructor sets the
 * layout and window, then binds the views and fills them. bindViews must run before applyTexts,
 * because applyTexts writes to the fields it binds. A tapped button passes its ChoiceButton value
 * to the listener and then closes the dialog. After construction, callers may recolor or resize
 * the texts, change the content alignment, or highlight part of the content.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;

public class IosChoicesDialog extends Dialog {

    /**
     * Always this same instance; the click handlers and dismiss go through it.
     */
    private final IosChoicesDialog dialog;
    private final Context context;
    /**
     * May be null; each click handler checks it before calling it and still dismisses the dialog.
     */
    private final OnChoiceClickListener listener;

    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonLayout;
    private TextView leftButton;
    private TextView middleButton;
    private TextView rightButton;
    private View leftSeparator;
    private View rightSeparator;

    public IosChoicesDialog(@NonNull Context context, String title, @NonNull String content,
                            String btnLeft, String btnMiddle, String btnRight, OnChoiceClickListener listener) {
        super(context, R.style.BaseDialog);
        // The layout is set before bindViews, since findViewById only finds views in the content
        // view.
        setContentView(R.layout.dialog_ios_choices);
        dialog = this;
        this.context = context;
        this.listener = listener;

        // When the window is null, sizing is skipped. Otherwise the window is full width, its
        // height wraps the content, and it uses the bottom slide animation style.
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Back press and an outside touch close the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        bindViews();
        applyTexts(title, content, btnLeft, btnMiddle, btnRight);
    }

    /**
     * 将sp转化为px,内部使用
     */
    private int spToPx(int sp) {
        // applyDimension scales by the display's scaledDensity, and the cast truncates the result:
        // 15sp at a scaledDensity of 2.625 gives 39.375, which is returned as 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * A null or empty string hides the title or that button, and a hidden button gets no click
     * listener. Content is always set.
     */
    private void applyTexts(String title, String content, String btnLeft, String btnMiddle, String btnRight) {
        if (null == title || "".equals(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        contentView.setText(content);

        // Each button's visibility is recorded so the separators can be chosen once all three
        // buttons are known.
        boolean leftBtnVisible;
        if (null == btnLeft || "".equals(btnLeft)) {
            leftButton.setVisibility(View.GONE);
            leftBtnVisible = false;
        } else {
            leftButton.setText(btnLeft);
            leftButton.setOnClickListener(this::onLeftClick);
            leftBtnVisible = true;
        }
        boolean middleBtnVisible;
        if (null == btnMiddle || "".equals(btnMiddle)) {
            middleButton.setVisibility(View.GONE);
            middleBtnVisible = false;
        } else {
            middleButton.setText(btnMiddle);
            middleButton.setOnClickListener(this::onMiddleClick);
            middleBtnVisible = true;
        }
        boolean rightBtnVisible;
        if (null == btnRight || "".equals(btnRight)) {
            rightButton.setVisibility(View.GONE);
            rightBtnVisible = false;
        } else {
            rightButton.setText(btnRight);
            rightButton.setOnClickListener(this::onRightClick);
            rightBtnVisible = true;
        }

        // Builds a three-digit key in left, middle, right order, with 1 meaning shown. If only
        // left and right are shown, the key is "101": the right separator is hidden and the left
        // one stays between the two buttons. All three shown gives "111", which falls to default
        // and keeps both separators.
        switch ((leftBtnVisible ? "1" : "0") + (middleBtnVisible ? "1" : "0") + (rightBtnVisible ? "1" : "0")) {
            // With no buttons, the whole button row is hidden.
            case "000":
                buttonLayout.setVisibility(View.GONE);
                break;
            // A single button needs no separator.
            case "001":
            case "010":
            case "100":
                leftSeparator.setVisibility(View.GONE);
                rightSeparator.setVisibility(View.GONE);
                break;
            case "101":
            case "110":
                rightSeparator.setVisibility(View.GONE);
                break;
            // When only middle and right are shown, only the right separator stays.
            case "011":
                leftSeparator.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_dialog_ios_choices_title);
        contentView = findViewById(R.id.tv_dialog_ios_choices_content);
        buttonLayout = findViewById(R.id.ll_dialog_ios_choices);

        leftButton = findViewById(R.id.tv_dialog_ios_choices_left);
        middleButton = findViewById(R.id.tv_dialog_ios_choices_middle);
        rightButton = findViewById(R.id.tv_dialog_ios_choices_right);

        leftSeparator = findViewById(R.id.v_dialog_ios_choices_left_separate);
        rightSeparator = findViewById(R.id.v_dialog_ios_choices_right_separate);
    }

    /**
     * The listener runs first, while the dialog is still showing, and the dialog is dismissed
     * afterwards.
     */
    private void onLeftClick(View v) {
        if (null != listener) {
            listener.onChoiceClick(ChoiceButton.LEFT);
        }
        dialog.dismiss();
    }

    private void onMiddleClick(View v) {
        if (null != listener) {
            listener.onChoiceClick(ChoiceButton.MIDDLE);
        }
        dialog.dismiss();
    }

    private void onRightClick(View v) {
        if (null != listener) {
            listener.onChoiceClick(ChoiceButton.RIGHT);
        }
        dialog.dismiss();
    }

    @Override
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            super.dismiss();
        }
    }

    /**
     * @param targetText     需要高亮的字符串
     * @param targetTextColor 需要高亮的颜色资源 id
     * @param textClick      字符串的点击监听
     */
    public void highlightText(String targetText, int targetTextColor, @Nullable TextColorUtil.TextClick textClick) {
        // Works on the content text as it is at call time, so call it after the content is final.
        // targetTextColor is a resource id and is resolved with getColor before it is passed on.
        TextColorUtil.matcherAllCaseSearchText(contentView, context.getColor(targetTextColor), textClick, contentView.getText().toString(), targetText);
    }

    /**
     * @param gravity 内容文字的对齐方式
     */
    public void setContentGravity(int gravity) {
        // Takes Gravity constants and changes only the content text.
        contentView.setGravity(gravity);
    }

    /**
     * 设置 textView 的颜色，传颜色资源 id，如果不需要更改某个颜色，传 -1
     */
    public void setTextColors(int titleColor, int contentColor, int negativeBtnColor, int neutralBtnColor, int positiveBtnColor) {
        // -1 means skip. Any other value is looked up as a color resource id, so passing a raw
        // ARGB value would be treated as an id.
        if (titleColor != -1) titleView.setTextColor(context.getColor(titleColor));
        if (contentColor != -1) contentView.setTextColor(context.getColor(contentColor));
        if (negativeBtnColor != -1) leftButton.setTextColor(context.getColor(negativeBtnColor));
        if (neutralBtnColor != -1) middleButton.setTextColor(context.getColor(neutralBtnColor));
        if (positiveBtnColor != -1) rightButton.setTextColor(context.getColor(positiveBtnColor));
    }

    /**
     * 设置 textView 的 textSize, 传入 SP 类型，实际会计算为 PX，不需要更改的传 -1
     */
    public void setTextSizes(int titleTxtSize, int contentTxtSize, int negativeBtnTxtSize, int neutralBtnTxtSize, int positiveBtnTxtSize) {
        // spToPx gives pixels, so the size is passed with COMPLEX_UNIT_PX and scaled once:
        // passing 16 at density 2.0 ends up as 32px.
        if (titleTxtSize != -1) titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(titleTxtSize));
        if (contentTxtSize != -1) contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(contentTxtSize));
        if (negativeBtnTxtSize != -1) leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(negativeBtnTxtSize));
        if (neutralBtnTxtSize != -1) middleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(neutralBtnTxtSize));
        if (positiveBtnTxtSize != -1) rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(positiveBtnTxtSize));
    }

    /**
     * 对dialog里控件的点击事件的监听
     */
    public interface OnChoiceClickListener {
        /**
         * Called with the tapped button before the dialog closes.
         */
        void onChoiceClick(ChoiceButton button);
    }

    /**
     * Each value matches one button position: left, middle or right.
     */
    public enum ChoiceButton {
        LEFT, MIDDLE, RIGHT
    }

}
