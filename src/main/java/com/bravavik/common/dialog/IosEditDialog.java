/*
 * Shows a dialog pinned to the bottom of the screen with an optional title, one input field with
 * tip and warning lines, and up to two buttons, and hands the trimmed input to a listener. The
 * constructor binds the views, sets up the input for the edit type and attaches its length
 * callback, then fills the texts. The right button's enabled state follows the input. It starts
 * disabled when no initial content is given, and it changes whenever the input reports a wrong
 * length. The right button forwards the input only if it passes the format check for the edit
 * type, and either button closes the dialog.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.widget.ClearAbleEditText;

public class IosEditDialog extends Dialog {

    private final IosEditDialog dialog;
    private final Context context;

    private TextView titleView;
    private TextView tipView;
    private TextView warningView;
    private ClearAbleEditText inputView;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * May be null; every call on it is guarded.
     */
    private final EditDialogListener listener;
    /**
     * Used both to set up the input and to check its format when the right button is tapped.
     */
    private final StringMatchUtils.EditType editType;

    public IosEditDialog(StringMatchUtils.EditType editType, Context context, String title, String content, String hint,
                         String leftBtn, String rightBtn, int leftTxtColor, int rightTxtColor, EditDialogListener listener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_ios_edit);
        dialog = this;
        this.context = context;
        this.editType = editType;
        this.listener = listener;

        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        bindViews();
        inputView.setEditText(editType, false);
        // shouldShow true means the length is wrong. The right button is then disabled and the
        // value goes on to the listener. reportInputContent is left empty.
        inputView.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void wrongLengthTrigger(boolean shouldShow) {
                setRightEnabled(!shouldShow);
                if (null != listener) listener.wrongLengthTrigger(shouldShow);
            }

            @Override
            public void reportInputContent(String inputContent) {
            }
        });
        applyTexts(title, content, hint, leftBtn, rightBtn, leftTxtColor, rightTxtColor);
    }

    /**
     * 将sp转化为px,内部使用
     */
    private int spToPx(int sp) {
        // Same conversion as in the choices dialog: 18sp at a scaledDensity of 1.5 gives 27 px,
        // and any fraction is truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    private void applyTexts(String title, String content, String hint,
                            String leftBtn, String rightBtn, int leftTxtColor, int rightTxtColor) {
        // TextUtils.isEmpty treats null and "" alike throughout this method.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        // Without initial content, the right button starts disabled and gray. With content, it
        // keeps its layout state until the input reports a length.
        if (!TextUtils.isEmpty(content)) {
            inputView.setText(content);
        } else {
            setRightEnabled(false);
        }
        // An empty hint keeps the hint from the layout.
        if (!TextUtils.isEmpty(hint)) {
            inputView.setHint(hint);
        }
        if (TextUtils.isEmpty(leftBtn)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(leftBtn);
            leftButton.setOnClickListener(this::onLeftClick);
        }
        // -1 keeps the color from the layout.
        if (leftTxtColor != -1){
            leftButton.setTextColor(context.getColor(leftTxtColor));
        }
        if (TextUtils.isEmpty(rightBtn)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(rightBtn);
            rightButton.setOnClickListener(this::onRightClick);
        }
        // This runs after setRightEnabled, so a custom color replaces the disabled gray while the
        // button stays disabled.
        if (rightTxtColor != -1){
            rightButton.setTextColor(context.getColor(rightTxtColor));
        }
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_dialog_ios_edit_title);
        tipView = findViewById(R.id.tv_dialog_ios_edit_tip);
        warningView = findViewById(R.id.tv_dialog_ios_edit_warning);
        inputView = findViewById(R.id.et_dialog_ios_edit_input);
        leftButton = findViewById(R.id.tv_dialog_ios_edit_left);
        rightButton = findViewById(R.id.tv_dialog_ios_edit_right);
    }

    private void onLeftClick(View v) {
        // The left button forwards the trimmed text without any format check. Nothing is sent when
        // getText returns null.
        if (null != listener && null != inputView.getText()) {
            listener.onLeftClicked(inputView.getText().toString().trim());
        }
        dialog.dismiss();
    }

    private void onRightClick(View v) {
        // Starts as an empty string so that a null text is checked as empty.
        String inputContent = "";
        if (null != inputView.getText()) {
            inputContent = inputView.getText().toString().trim();
        }
        // The listener gets the input only when the edit-type check passes; the dialog is
        // dismissed in both cases.
        if (!StringMatchUtils.isEditTextContentWrongFormat(editType, inputContent) && null != listener) {
            listener.onRightClicked(inputContent);
        }
        dialog.dismiss();
    }

    /**
     * Sets the enabled flag and the color together. This overwrites any right button color set by
     * the constructor or setTextColors whenever the length callback fires.
     */
    private void setRightEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
        rightButton.setTextColor(enabled ? context.getColor(R.color.app_main_color) : context.getColor(R.color.color_666666));
    }

    @Override
    public void dismiss() {
        // Calls the base dismiss only while the dialog is showing, so repeated calls do nothing.
        if (null != dialog && dialog.isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 设置 textView 的颜色，传颜色资源 id，如果不需要更改某个颜色，传 -1
     */
    public void setTextColors(int titleColor, int etContentColor, int etHintColor, int negativeBtnColor, int positiveBtnColor) {
        // -1 means skip. Other values are color resource ids resolved through getColor.
        if (titleColor != -1) titleView.setTextColor(context.getColor(titleColor));
        if (etContentColor != -1) inputView.setTextColor(context.getColor(etContentColor));
        if (etHintColor != -1) inputView.setHintTextColor(context.getColor(etHintColor));
        if (negativeBtnColor != -1) leftButton.setTextColor(context.getColor(negativeBtnColor));
        if (positiveBtnColor != -1) rightButton.setTextColor(context.getColor(positiveBtnColor));
    }

    /**
     * 设置 textView 的 textSize, 传入 SP 类型，实际会计算为 PX，不需要更改的传 -1
     */
    public void setTextSizes(int titleTxtSize, int etContentTxtSize, int negativeBtnTxtSize, int positiveBtnTxtSize) {
        if (titleTxtSize != -1) titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(titleTxtSize));
        // spToPx output is passed to setTextSize with the pixel unit, so it is scaled only once.
        if (etContentTxtSize != -1) inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(etContentTxtSize));
        if (negativeBtnTxtSize != -1) leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(negativeBtnTxtSize));
        if (positiveBtnTxtSize != -1) rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(positiveBtnTxtSize));
    }

    /**
     * 设置 tip 是否显示以及显示的内容
     */
    public void setTip(boolean show, String tip) {
        // Visibility follows show. The text changes only when tip is non-empty, so an empty tip
        // keeps the previous text.
        tipView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
    }

    /**
     * 设置 warning 是否显示以及显示的内容
     */
    public void setWarning(boolean show, String warning) {
        // Same rule as setTip: an empty warning keeps the last text shown.
        warningView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(warning)) {
            warningView.setText(warning);
        }
    }

    /**
     * 设置 EdiText 的内容
     */
    public void setInputText(String content) {
        // Null becomes an empty string, which clears the input.
        inputView.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /**
     * 设置 EdiText 的 hint
     */
    public void setInputHint(String hint) {
        // Null becomes an empty string, which clears the hint.
        inputView.setHint(TextUtils.isEmpty(hint) ? "" : hint);
    }

    public interface EditDialogListener {
        void onLeftClicked(String content);
        void onRightClicked(String content);
        /**
         * Receives the same flag the input reports: true while the length is wrong.
         */
        void wrongLengthTrigger(boolean wrong);
    }

}
