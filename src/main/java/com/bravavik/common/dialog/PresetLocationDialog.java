/*
 * Lets the user name a preset location shown with a picture, in a bottom-anchored dialog with
 * cancel and confirm buttons. The caller feeds the picture URL and name through the setters, each
 * ending in refresh(), while the edit text's callback reports whether the typed name has a wrong
 * length. Both paths share picUrl and wrongLength and apply the same rule: confirm is enabled, and
 * drawn in the main color, only when a picture URL is set and the length is not wrong. Button
 * presses go to the listener, and the entered values can be read through getInputName and
 * getPicUrl.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.widget.ClearAbleEditText;

public class PresetLocationDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private final PresetLocationListener listener;

    private ImageView locationPic;
    private ClearAbleEditText nameEdit;
    private TextView confirmButton;

    private String picUrl;
    private String locationName;

    /**
     * Last length state reported by the edit text; it starts false, so a fresh dialog is gated
     * only by the picture URL.
     */
    private boolean wrongLength = false;

    private final PresetLocationDialog self;

    public PresetLocationDialog(Context context, PresetLocationListener l) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_preset_location);
        this.context = context;
        self = this;
        listener = l;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        locationPic = findViewById(R.id.iv_dialog_preset_pic);
        nameEdit = findViewById(R.id.set_dialog_preset_name);
        TextView cancelButton = findViewById(R.id.tv_dialog_preset_cancel);
        confirmButton = findViewById(R.id.tv_dialog_preset_confirm);
        nameEdit.setEditText(StringMatchUtils.EditType.NONE, false);
        nameEdit.setOnEditTextCallback(new ClearAbleEditText.EditTextCallback() {
            @Override
            public void reportInputContent(String content) {
            }

            @Override
            public void wrongLengthTrigger(boolean wrongLength) {
                PresetLocationDialog.this.wrongLength = wrongLength;
                // Re-checks the picture as well as the length, so a valid name alone can't enable
                // confirm while picUrl is null or empty.
                confirmButton.setEnabled(!wrongLength && !TextUtils.isEmpty(picUrl));
                confirmButton.setTextColor(ContextCompat.getColor(context, !wrongLength && !TextUtils.isEmpty(picUrl) ? R.color.app_main_color : R.color.color_666666));
            }
        });
        // Losing focus hides the soft keyboard; dismiss() relies on this by clearing focus first.
        nameEdit.setOnFocusChangeListener((v, hasFocus) -> self.hideKeyboardOnFocusLost(v, hasFocus));

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void hideKeyboardOnFocusLost(View v, boolean hasFocus) {
        //失去焦点时隐藏软键盘
        if (!hasFocus) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(self.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void refresh() {
        // With no picture the view shows a plain color resource and confirm stays disabled
        // whatever the name's length; with a picture only wrongLength decides.
        if (TextUtils.isEmpty(picUrl)) {
            locationPic.setImageResource(R.color.color_999999);
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        } else {
            ImageLoader.loadDefaultNewsPicture(locationPic, picUrl);
            confirmButton.setEnabled(!wrongLength);
            confirmButton.setTextColor(ContextCompat.getColor(context, !wrongLength ? R.color.app_main_color : R.color.color_666666));
        }
        // A null or empty name clears the field, so text from an earlier setting doesn't remain.
        if (TextUtils.isEmpty(locationName)) {
            nameEdit.setText("");
        } else {
            nameEdit.setText(locationName);
        }
    }

    @Override
    public void dismiss() {
        // If the field has focus, clearing it fires the focus listener with hasFocus false, which
        // hides the keyboard before the window goes away; the isShowing check makes dismiss on a
        // hidden dialog stop there.
        nameEdit.clearFocus();
        if (self != null && self.isShowing()) {
            super.dismiss();
        }
    }

    public String getInputName() {
        Editable editable = nameEdit.getText();
        // Never returns null: an absent Editable becomes "".
        if (editable == null) {
            return "";
        } else {
            return editable.toString();
        }
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setLocationName(String name) {
        locationName = name;
        refresh();
    }

    public void setLocationPicUrl(String url) {
        picUrl = url;
        refresh();
    }

    /**
     * 同时设置图片与地址名称
     * @param url 图片地址
     * @param name 地址名称
     */
    public void setLocation(String url, String name) {
        picUrl = url;
        locationName = name;
        refresh();
    }

    @Override
    public void onClick(View v) {
        // With no listener both buttons do nothing, not even close the dialog.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_dialog_preset_cancel) {
            listener.onCancel();
            self.dismiss();
        } else if (id == R.id.tv_dialog_preset_confirm) {
            // The listener runs while the dialog is still showing; dismiss follows.
            listener.onConfirm();
            self.dismiss();
        }
    }

    public interface PresetLocationListener{
        /**
         * 取消按钮监听事件
         */
        void onCancel();

        /**
         * 确定按钮监听事件
         */
        void onConfirm();
    }
}
