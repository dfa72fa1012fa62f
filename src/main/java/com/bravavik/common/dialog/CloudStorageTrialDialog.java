/*
 * Bottom sheet offering a cloud storage trial with cancel and try buttons. Either button closes
 * the dialog and then reports the choice to the listener as false or true.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bravavik.common.R;

public class CloudStorageTrialDialog extends Dialog  implements View.OnClickListener {
    private final CloudStorageTrialDialog self;
    private final Context context;
    private final TrialListener listener;

    public CloudStorageTrialDialog(@NonNull Context context, TrialListener listener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_cloud_storage_trial);
        // Kept so click handling can dismiss this dialog. The layout must be set before the
        // findViewById calls below.
        self = this;
        this.context = context;
        this.listener = listener;

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        findViewById(R.id.tv_dialog_storage_trial_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_storage_trial_try).setOnClickListener(this);
    }


    /**
     * Dismisses first, then notifies, and a null listener only closes the dialog. Clicks from any
     * other view id do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_storage_trial_cancel) {
            if (self != null) {
                self.dismiss();
            }

            if (listener != null) {
                listener.onTrialResult(false);
            }
        } else if (id == R.id.tv_dialog_storage_trial_try) {
            if (self != null) {
                self.dismiss();
            }

            if (listener != null) {
                listener.onTrialResult(true);
            }
        }
    }

    public interface TrialListener {
        void onTrialResult(boolean result);
    }
}
