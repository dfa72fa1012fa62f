/*
 * Bottom sheet announcing an app update, with release notes read from the result map's
 * release_notes entry. Pressing update locks the dialog, swaps the button for a progress row and
 * asks the listener to start. setProgress then shows the percentage. The listener must be set
 * before either button is pressed.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

public class UpdateDialog extends Dialog {
    private UpdateListener listener;
    private final TextView updateButton;
    private final TextView cancelButton;
    private final LinearLayout progressLayout;
    private final ProgressBar progressBar;
    private final TextView progressText;

    public UpdateDialog(Context context, Map<String, Object> result, boolean hasCancel) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_update);

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        setCanceledOnTouchOutside(true);

        updateButton = findViewById(R.id.tv_update_btn);
        cancelButton = findViewById(R.id.tv_update_cancel);
        progressLayout = findViewById(R.id.ll_update_progress);
        progressBar = findViewById(R.id.pb_update_download);
        progressText = findViewById(R.id.tv_update_progress);

        // When hasCancel is false the cancel button is hidden, but an outside touch still closes
        // the dialog until update is pressed.
        if (hasCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        TextView updateContent = findViewById(R.id.tv_update_content);
        updateContent.setText(ResultUtils.getStringFromResult(result, "release_notes"));

        findViewById(R.id.tv_update_btn).setOnClickListener(this::onUpdateClick);

        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * From here on, a back press or an outside touch no longer closes the dialog.
     */
    private void onUpdateClick(View v) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        progressLayout.setVisibility(View.VISIBLE);
        updateButton.setVisibility(View.GONE);

        listener.onUpdate();
    }

    /**
     * Only notifies; closing the dialog is left to the listener.
     */
    private void onCancelClick(View v) {
        listener.onCancel();
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onUpdate();

        void onCancel();
    }

    /**
     * Ignored until update has been pressed, and while the dialog is hidden. The percent is shown
     * as given, so 42 gives "42%".
     */
    public void setProgress(int percent){
        if (progressLayout.getVisibility() == View.VISIBLE && isShowing()) {
            progressBar.setProgress(percent);
            progressText.setText(percent + "%");
        }
    }
}
