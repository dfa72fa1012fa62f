/*
 * Builds, shows and tracks the app's modal dialogs through one shared helper instance: message and
 * permission prompts, a delete confirmation with a checkbox, loading spinners, QR share sheets,
 * recharge tips and a three-choice dialog. Each show method inflates a layout through ViewHolder,
 * creates the window with createDialog, createFullWidthDialog or createCustomDialog, fills in the
 * texts, and wires clicks to private handlers. Those handlers turn each click into a DialogButton
 * value for the caller's listener. The shared mDialog field holds the current dialog, and those
 * three create methods dismiss it first, so opening one dialog closes the previous one.
 * createAlarmRechargeDialog is the exception: it returns a separate, unshown dialog that mDialog
 * never holds.
 */
package com.bravavik.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;
import com.bravavik.common.dialog.IosChoicesDialog;

public class DialogHelper {
    /**
     * The one dialog this helper currently owns. Each create method replaces it, and dismissDialog
     * resets it to null.
     */
    private Dialog mDialog;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile DialogHelper sInstance;

    private DialogHelper() {}

    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both saw null from building two helpers.
     */
    public static DialogHelper getInstance() {
        if (sInstance == null) {
            synchronized (DialogHelper.class) {
                if (sInstance == null) {
                    sInstance = new DialogHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Identifies what the user pressed: LEFT and RIGHT for two-button dialogs, MIDDLE only from
     * the three-choice dialog, CUSTOM for the recharge add or unlock action, OTHER for cancel,
     * no-need and save, NO_TIP for the recharge checkbox toggle, and SHARE for the share button.
     */
    public enum DialogButton {
        LEFT, MIDDLE, RIGHT, CUSTOM, NO_TIP, OTHER, SHARE;
    }

    public interface CustomDialogListener {
        void onCustomDialogClick(DialogButton which);
    }

    /**
     * The boolean is the checkbox state at the moment of the click.
     */
    public interface CheckedDialogListener {
        void onCheckedClick(DialogButton which, boolean isChecked);
    }

    /**
     * Receives the dialog's QR content view rather than the clicked button.
     */
    public interface ViewDialogListener {
        void onViewClick(DialogButton which, View view);
    }

    /**
     * Dismissing before the callback matters. If the listener opens another dialog through this
     * helper, mDialog then points at the new one, and dismissing afterwards would close that new
     * dialog instead.
     */
    private void onLeftClick(CustomDialogListener listener, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onCustomDialogClick(DialogButton.LEFT);
        }
    }

    private void onRightClick(CustomDialogListener listener, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onCustomDialogClick(DialogButton.RIGHT);
        }
    }

    /**
     * Reads the checkbox after dismissing; the view keeps its checked state, so the value still
     * reflects what the user ticked.
     */
    private void onLeftCheckClick(CheckedDialogListener listener, CheckBox checkBox, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onCheckedClick(DialogButton.LEFT, checkBox.isChecked());
        }
    }

    private void onRightCheckClick(CheckedDialogListener listener, CheckBox checkBox, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onCheckedClick(DialogButton.RIGHT, checkBox.isChecked());
        }
    }

    private void onPermissionLeftClick(CustomDialogListener listener,View v){
        dismissDialog();
        if(listener!=null){
            listener.onCustomDialogClick(DialogButton.LEFT);
        }
    }
    private void onPermissionRightClick(CustomDialogListener listener,View v){
        dismissDialog();
        if(listener!=null){
            listener.onCustomDialogClick(DialogButton.RIGHT);
        }
    }

    private void onRechargeAddClick(CustomDialogListener listener, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onCustomDialogClick(DialogButton.CUSTOM);
        }
    }

    private void onRechargeNoNeedClick(CustomDialogListener listener, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onCustomDialogClick(DialogButton.OTHER);
        }
    }

    /**
     * Static and non-dismissing, so toggling the checkbox reports its new state while the dialog
     * stays open. The bound view must be a CheckBox or the cast throws ClassCastException.
     */
    private static void onNoTipCheckClick(CheckedDialogListener listener, View v) {
        if (listener != null) {
            listener.onCheckedClick(DialogButton.NO_TIP, ((CheckBox) v).isChecked());
        }
    }

    private void onUnlockClick(CustomDialogListener listener, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onCustomDialogClick(DialogButton.CUSTOM);
        }
    }

    private void onCancelClick(CustomDialogListener listener, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onCustomDialogClick(DialogButton.OTHER);
        }
    }

    /**
     * Looks up ly_share_qr_code_content from the same holder, so the callback still gets that view
     * even though the dialog has just been dismissed.
     */
    private void onShareCodeClick(ViewDialogListener listener, ViewHolder holder, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onViewClick(DialogButton.SHARE, holder.getView(R.id.ly_share_qr_code_content));
        }
    }

    private void onSaveCodeClick(ViewDialogListener listener, ViewHolder holder, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onViewClick(DialogButton.OTHER, holder.getView(R.id.ly_share_qr_code_content));
        }
    }

    private void onShareDeviceClick(ViewDialogListener listener, ViewHolder holder, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onViewClick(DialogButton.SHARE, holder.getView(R.id.ly_share_qr_code_content));
        }
    }

    private void onSaveDeviceClick(ViewDialogListener listener, ViewHolder holder, View v) {
        dismissDialog();
        if (listener != null) {
            listener.onViewClick(DialogButton.OTHER, holder.getView(R.id.ly_share_qr_code_content));
        }
    }

    /**
     * The dialog is dismissed in every case, and a ChoiceButton other than LEFT, MIDDLE or RIGHT
     * produces no callback.
     */
    private void onCustomButtonClick(CustomDialogListener listener,IosChoicesDialog.ChoiceButton which){
        dismissDialog();
        if(which==IosChoicesDialog.ChoiceButton.LEFT){
            if(listener!=null){
                listener.onCustomDialogClick(DialogButton.LEFT);
            }
        }else if(which==IosChoicesDialog.ChoiceButton.MIDDLE){
            if(listener!=null){
                listener.onCustomDialogClick(DialogButton.MIDDLE);
            }
        }else if(which==IosChoicesDialog.ChoiceButton.RIGHT){
            if(listener!=null){
                listener.onCustomDialogClick(DialogButton.RIGHT);
            }
        }
    }

    /**
     * Unlike the other builders, it neither dismisses the current dialog nor stores the new one in
     * mDialog, so dismissDialog and isDialogShowing ignore it and the caller must show and close
     * it. Returns null when the activity is null or finishing.
     */
    public Dialog createAlarmRechargeDialog(Activity activity,boolean isAlarm,CustomDialogListener clickListener){
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ViewHolder holder = ViewHolder.get(activity, R.layout.dialog_recharge_v2_tip);
        Dialog dialog=new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(holder.getView());
        // The window is 280 dp wide; height -1 becomes WRAP_CONTENT, and gravity1 CENTER centres
        // it.
        applyWindowLayout(dialog, DensityUtils.dpToPx(activity, 280.0F), -1, Gravity.CENTER, -1);
        TextView textView=holder.getView(R.id.recharge_v2_title);
        if(isAlarm){
            textView.setText(activity.getString(R.string.recharge_v2_alarm_title));
        }else {
            textView.setText(activity.getString(R.string.recharge_v2_video_title));
        }
        // Closes this local dialog directly, because dismissDialog only affects mDialog.
        holder.setOnClickListener(R.id.recharge_v2_goto_unlock, v -> {
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onCustomDialogClick(DialogButton.CUSTOM);
            }
        });
        holder.setOnClickListener(R.id.recharge_v2_goto_cancel, v -> {
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onCustomDialogClick(DialogButton.OTHER);
            }
        });
        // Back presses and outside taps are ignored, leaving the two buttons as the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * The share and save callbacks receive the QR content view, so the caller can render it.
     */
    public void showShareQrDialog(Activity activity, Bitmap qrCodeBitmap, String title, String tip, String shareCommitStr, ViewDialogListener shareListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewHolder holder = ViewHolder.get(activity, R.layout.dialog_share_device);
        // Style 0 selects R.style.BaseDialog, and createDialog dismisses whatever dialog mDialog
        // held before.
        mDialog = createDialog(activity, holder.getView(), 0, DensityUtils.dpToPx(activity, 302.0F), -1);
        if (mDialog == null) {
            return;
        }
        ((ImageView) holder.getView(R.id.iv_share_qr_code)).setImageBitmap(qrCodeBitmap);
        TextView tvTitle = holder.getView(R.id.tv_share_qr_code_title);
        tvTitle.setText(title);
        ((TextView) holder.getView(R.id.tv_share_qr_code_tip)).setText(tip);
        ((Button) holder.getView(R.id.bt_share_qr_code)).setText(shareCommitStr);
        // Only when the title is exactly the valid-time string is it passed to TextColorUtil for
        // colouring with app_main_color. Because equals is called on title, title must be
        // non-null.
        if (title.equals(activity.getString(R.string.qrcode_share_valid_time_txt))) {
            TextColorUtil.matcherOneSearchText(tvTitle, activity.getColor(R.color.app_main_color), null, activity.getString(R.string.qrcode_share_valid_time_txt), activity.getString(R.string.qrcode_share_valid_time));
        }
        holder.setOnClickListener(R.id.bt_share_qr_code, view -> onShareCodeClick(shareListener, holder, view));
        holder.setOnClickListener(R.id.bt_save_qr_code, view -> onSaveCodeClick(shareListener, holder, view));
        // The close icon dismisses without any listener callback.
        holder.setOnClickListener(R.id.iv_share_device_close, v -> dismissDialog());
        // Back presses and outside taps also close the dialog, likewise with no callback.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
    /**
     * Follows the same layout and flow as showShareQrDialog, but the image comes from a drawable
     * resource id and the title colouring runs unconditionally.
     */
    public void showShareQrResDialog(Activity activity, int qrCodeId, String title, String tip, String shareCommitStr, ViewDialogListener shareListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewHolder holder = ViewHolder.get(activity, R.layout.dialog_share_device);
        mDialog = createDialog(activity, holder.getView(), 0, DensityUtils.dpToPx(activity, 302.0F), -1);
        if (mDialog == null) {
            return;
        }
        ((ImageView) holder.getView(R.id.iv_share_qr_code)).setImageResource(qrCodeId);
        TextView tvTitle = holder.getView(R.id.tv_share_qr_code_title);
        tvTitle.setText(title);
        ((TextView) holder.getView(R.id.tv_share_qr_code_tip)).setText(tip);
        ((Button) holder.getView(R.id.bt_share_qr_code)).setText(shareCommitStr);
        TextColorUtil.matcherOneSearchText(tvTitle, activity.getColor(R.color.app_main_color), null, activity.getString(R.string.qrcode_share_valid_time_txt), activity.getString(R.string.qrcode_share_valid_time));
        holder.setOnClickListener(R.id.bt_share_qr_code, view -> onShareDeviceClick(shareListener, holder, view));
        holder.setOnClickListener(R.id.bt_save_qr_code, view -> onSaveDeviceClick(shareListener, holder, view));
        holder.setOnClickListener(R.id.iv_share_device_close, v -> dismissDialog());
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
    /**
     * Returns an unshown dialog, or null for a null or finishing activity. The previous mDialog is
     * dismissed first, so a new helper dialog replaces the old one; a width or height of 0 or less
     * means MATCH_PARENT or WRAP_CONTENT. Example: (activity, view, 0, -1, -1) gives a BaseDialog
     * that spans the screen width, is sized to its content and is centred.
     */
    public Dialog createDialog(Activity activity, View contentView, int style, int width, int height) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dismissDialog();
        mDialog = new Dialog(activity, style == 0 ? R.style.BaseDialog : style);
        mDialog.setContentView(contentView);
        applyWindowLayout(mDialog, width, height, Gravity.CENTER, -1);
        return mDialog;
    }

    /**
     * Same as createDialog except that both gravities are -1, so applyWindowLayout anchors the
     * window bottom-centre; with width -1 it also spans the full width.
     */
    public Dialog createFullWidthDialog(Activity activity, View contentView, int style, int width, int height) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dismissDialog();
        mDialog = new Dialog(activity, style == 0 ? R.style.BaseDialog : style);
        mDialog.setContentView(contentView);
        applyWindowLayout(mDialog, width, height, -1, -1);
        return mDialog;
    }

    /**
     * There is no activity check here; showCustomButtonDialog does it before calling. The
     * IosChoicesDialog is returned unshown, and its button callback goes through
     * onCustomButtonClick.
     */
    public Dialog createCustomDialog(Activity activity,String title,String content,String leftBtnText,String middleBtnText,String rightBtnText,CustomDialogListener listener){
        dismissDialog();
        mDialog=new IosChoicesDialog(activity,title,content,leftBtnText,middleBtnText,rightBtnText,which -> onCustomButtonClick(listener,which));
        return mDialog;
    }

    /**
     * Calling it with no dialog, or twice in a row, just leaves mDialog null. dismiss runs only on
     * a showing dialog, and any exception it throws is swallowed. The reference is dropped in
     * every case, so a created but unshown dialog is simply forgotten.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                mDialog = null;
            }
        }
        mDialog = null;
    }

    public int getScreenWidth(Context context) {
        return ScreenUtils.getScreenW(context);
    }

    /**
     * Reflects only mDialog; a dialog from createAlarmRechargeDialog never counts.
     */
    public boolean isDialogShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    /**
     * Does nothing when the dialog has no window. Width 0 or less becomes MATCH_PARENT and height
     * 0 or less becomes WRAP_CONTENT. Use -1 for an unset gravity: (TOP, LEFT) gives TOP|LEFT,
     * (CENTER, -1) centres, and (TOP, -1) or (-1, -1) both give bottom-centre, because a single
     * non-centre gravity is not used.
     */
    public void applyWindowLayout(Dialog dialog, int width, int height, int gravity1, int gravity2) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Centre if either asks for it; combine both when both are set; otherwise bottom-centre.
        if (gravity1 == Gravity.CENTER || gravity2 == Gravity.CENTER) {
            params.gravity = Gravity.CENTER;
        } else if (gravity1 != -1 && gravity2 != -1) {
            params.gravity = gravity1 | gravity2;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // Writes the modified attributes back so the window applies the new size and gravity.
        window.setAttributes(params);
    }

    /**
     * A null or finishing activity makes createDialog return null, and the method stops before
     * filling the layout.
     */
    public void showMessageDialog(Activity activity, String title, SpannableString content, String leftText, String rightText, CustomDialogListener listener) {
        ViewHolder holder = ViewHolder.get(activity, R.layout.dialog_authority_message);
        mDialog = createDialog(activity, holder.getView(), 0, -1, -1);
        if (mDialog == null) {
            return;
        }
        // A null or empty title hides the title view rather than leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            holder.setVisible(R.id.MessageDialog_Title, false);
        } else {
            holder.setVisible(R.id.MessageDialog_Title, true);
            holder.setText(R.id.MessageDialog_Title, title);
        }
        TextView ev = holder.getView(R.id.MessageDialog_Content);
        if (TextUtils.isEmpty(content)) {
            ev.setVisibility(View.GONE);
        } else {
            // LinkMovementMethod lets clickable spans inside the content react to taps.
            ev.setMovementMethod(LinkMovementMethod.getInstance());
            ev.setText(content);
        }
        holder.setText(R.id.MessageDialog_LeftBtn, leftText);
        holder.setText(R.id.MessageDialog_RightBtn, rightText);
        holder.setOnClickListener(R.id.MessageDialog_LeftBtn, view -> onLeftClick(listener, view));
        holder.setOnClickListener(R.id.MessageDialog_RightBtn, view -> onRightClick(listener, view));
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes back presses on top of setCancelable(false), so
        // the user closes this dialog with one of the two buttons.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        mDialog.show();
    }

    /**
     * Shows a full-width, bottom-anchored confirmation. btn_false reports LEFT and btn_true
     * reports RIGHT, each with the checkbox state, while back presses and outside taps do nothing.
     */
    public void showDeleteCameraDialog(Activity activity, String title, String content, String checkText, CheckedDialogListener listener) {
        ViewHolder holder = ViewHolder.get(activity, R.layout.dialog_delete_camera);
        mDialog = createFullWidthDialog(activity, holder.getView(), 0, -1, -1);
        if (mDialog == null) {
            return;
        }
        holder.setText(R.id.tv_title, title);
        if (StringUtils.isEmpty(content)) {
            holder.setVisible(R.id.tv_content, false);
        } else {
            holder.setVisible(R.id.tv_content, true);
            holder.setText(R.id.tv_content, content);
        }
        CheckBox checkBox = holder.getView(R.id.delete_checkbox);
        checkBox.setText(checkText);
        holder.setOnClickListener(R.id.btn_false, view -> onLeftCheckClick(listener, checkBox, view));
        holder.setOnClickListener(R.id.btn_true, view -> onRightCheckClick(listener, checkBox, view));

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }


    /**
     * Both back presses and outside taps cancel it.
     */
    public void showLoadingDialog(Activity activity) {
        showCancelableLoadingDialog(activity, true, true);
    }

    /**
     * Uses the frameless style and replaces mDialog. Showing a loading dialog therefore closes any
     * other dialog the helper holds, and the next helper dialog, or dismissDialog, closes the
     * spinner.
     */
    public void showCancelableLoadingDialog(Activity activity, boolean cancelable, boolean canceledOnTouchOutside) {
        if (activity.isFinishing()) {
            return;
        }
        ViewHolder holder = ViewHolder.get(activity, R.layout.dialog_loding);
        mDialog = createDialog(activity, holder.getView(), R.style.BaseNoFrameDialog, -1, -1);
        if (mDialog == null) {
            return;
        }
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
    }

    /**
     * Back still cancels the dialog, but outside taps do not.
     */
    public void showLoadingDialogNoOutsideCancel(Activity activity) {
        showCancelableLoadingDialog(activity, true, false);
    }

    /**
     * Passes null for the left and right texts; back presses and outside taps don't close it.
     */
    public void showMiddleButtonDialog(Activity activity, String title, String content, String middleText, CustomDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showCustomButtonDialog(activity, title, content, null, middleText, null, false, false,listener);
    }
    /**
     * Passes null for the middle text, with the same non-cancelable settings.
     */
    public void showTwoButtonDialog(Activity activity, String title, String content, String leftText, String rightText, CustomDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showCustomButtonDialog(activity, title, content, leftText, null, rightText, false, false,listener);
    }

    /**
     * backKeyDismiss feeds setCancelable. Because setCanceledOnTouchOutside(true) also turns
     * cancelable on, passing (false, true) lets back close the dialog as well.
     */
    public void showCustomButtonDialog(Activity activity,String title,String content,String leftText,String middleText,String rightText,boolean backKeyDismiss, boolean canceledOnTouchOutside,CustomDialogListener listener){
        if (activity == null || activity.isFinishing()) {
            return;
        }
        createCustomDialog(activity,title,content,leftText,middleText,rightText,listener);
        if (mDialog == null) {
            return;
        }
        mDialog.setCancelable(backKeyDismiss);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
    }

    /**
     * Shows a full-width, bottom-anchored dialog, and empty content keeps the layout's own text.
     * LEFT and RIGHT come back through the listener, and back presses and outside taps are
     * ignored.
     */
    public void showPermissionDialog(Activity activity,String content,CustomDialogListener listener){
        ViewHolder holder=ViewHolder.get(activity,R.layout.dialog_permissions);
        mDialog=createFullWidthDialog(activity,holder.getView(),0,-1,-1);
        if (mDialog == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            holder.setText(R.id.contentTv, content);
        }
        holder.setOnClickListener(R.id.MessageDialog_LeftBtn,v->{
                onPermissionLeftClick(listener,v);
        });
        holder.setOnClickListener(R.id.MessageDialog_RightBtn,v->{
            onPermissionRightClick(listener,v);
        });
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }


    /**
     * Shows a dialog 280 dp wide and centred. Add reports CUSTOM and no-need reports OTHER. The
     * checkbox reports NO_TIP through checkListener without closing, and the close icon, back
     * presses and outside taps close it with no callback.
     */
    public void showRechargeDialog(Activity activity, String name, String uuid, CustomDialogListener clickListener, CheckedDialogListener checkListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewHolder holder = ViewHolder.get(activity, R.layout.dialog_recharge_tip);
        mDialog = createDialog(activity, holder.getView(), 0, DensityUtils.dpToPx(activity, 280.0F), -1);
        if (mDialog == null) {
            return;
        }
        // Stops without showing when name or uuid is missing; the dialog created above stays in
        // mDialog until the next create call or dismissDialog.
        if (name == null || uuid == null || TextUtils.isEmpty(uuid)) {
            return;
        }
        TextView tv_dev_name = holder.getView(R.id.recharge_device_name);
        // A non-null but empty name shows the family_device string instead.
        if (TextUtils.isEmpty(name)) {
            tv_dev_name.setText(activity.getString(R.string.family_device));
        } else {
            tv_dev_name.setText(name);
        }
        TextView tv_uuid = holder.getView(R.id.recharge_device_uuid);
        tv_uuid.setText(uuid);

        holder.setOnClickListener(R.id.recharge_goto_add, v -> onRechargeAddClick(clickListener, v));
        holder.setOnClickListener(R.id.recharge_no_need, v -> onRechargeNoNeedClick(clickListener, v));
        holder.setOnClickListener(R.id.recharge_no_tip_ck, v -> onNoTipCheckClick(checkListener, v));
        holder.setOnClickListener(R.id.recharge_tip_close, v -> dismissDialog());

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

}
