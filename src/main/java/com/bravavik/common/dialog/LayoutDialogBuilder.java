/*
 * Wraps a layout resource in an AlertDialog that is built once, during construction, and shows it
 * anchored to the bottom of the screen through showDialog or showDialogWithSize. The constructor
 * gets a ViewHolder for the layout id, sets the holder's root view as the dialog content and calls
 * create(). The text, image, visibility, tag and click helpers all go through that same holder, so
 * they act on the views inside the stored dialog. Because create() has already run, builder
 * settings applied after construction don't reach that dialog.
 */
package com.bravavik.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.bravavik.common.R;

public class LayoutDialogBuilder extends AlertDialog.Builder {

    private AlertDialog dialog;

    private ViewHolder holder;

    /**
     * This constructor and the themed one make the dialog cancelable by back key and by outside
     * touch; the third passes isclick through as that choice.
     */
    public LayoutDialogBuilder(Context context, @LayoutRes int id) {
        super(context);
        init(context, id, true);
    }

    public LayoutDialogBuilder(Context context, int themeResId, @LayoutRes int id) {
        super(context, themeResId);
        init(context, id, true);
    }

    public LayoutDialogBuilder(Context context, @LayoutRes int id, boolean isclick) {
        super(context);
        init(context, id, isclick);
    }

    /**
     * cancelable sets both back-key cancel and outside-touch cancel. The transparent background lets the
     * layout draw its own shape.
     */
    private void init(Context context, int id, boolean cancelable) {
        holder = ViewHolder.get(context, id);
        View v = holder.getView();
        this.setView(v);
        dialog = this.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.closeOptionsMenu();
    }

    public AlertDialog showDialog() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            dialog.show();
            // Passing 0 for both sizes gives a full-width window whose height wraps the content;
            // the size is applied after show().
            setDialogSize(0,0);
        }
        return dialog;
    }

    public AlertDialog showDialogWithSize(int w, int h) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            dialog.show();
            setDialogSize(w,h);
        }
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The tag must be a String or null, or the cast throws ClassCastException.
     */
    public String getViewTag(int id) {
        return (String) holder.getView(id).getTag();
    }

    public CharSequence getText(int id) {
        return holder.getText(id);
    }

    public <T extends View> T getView(int id) {
        return holder.getView(id);
    }

    public void setImageResource(int id, int resId) {
        holder.setImageResource(id, resId);
    }

    public void setOnClickListener(int id, View.OnClickListener clickListener) {
        holder.setOnClickListener(id, clickListener);
    }

    /**
     * A zero argument means a default rather than a pixel size: w=0, h=600 gives width
     * MATCH_PARENT and height 600, while w=300, h=0 gives width 300 and WRAP_CONTENT height.
     */
    public void setDialogSize(int w, int h){
        if (dialog.getWindow() == null) return;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = w != 0 ? w : WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = h != 0 ? h : WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void setText(int id, CharSequence text) {
        holder.setText(id, text);
    }

    public void setVisible(int id, boolean isShow) {
        holder.setVisible(id, isShow);
    }

    /**
     * Shows the dialog built in the constructor instead of letting AlertDialog.Builder.show()
     * create a fresh one, so the views reached through the holder are the ones on screen; unlike
     * showDialog, no bottom gravity, animation or size is set here.
     */
    @Override
    public AlertDialog show() {
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }
}
