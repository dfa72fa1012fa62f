/*
 * Non-cancelable bottom sheet for a device update that switches between two states in the same
 * layout. The constructor fills in the versions and release notes and sets the progress maximum.
 * showOperationState shows the versions, notes and the cancel and update buttons.
 * showUpdatingState hides them in favour of a progress bar that setProgress moves. Button clicks
 * only report a result code to the listener and leave closing the dialog to the caller.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravavik.common.R;

public class DeviceUpdateDialog extends Dialog {
    private final Context context;

    private LinearLayout currentVersionLayout;
    private LinearLayout newVersionLayout;
    private LinearLayout operationLayout;
    private LinearLayout progressLayout;

    private TextView titleView;
    private TextView newVersionText;
    private TextView currentVersionText;
    private TextView detailTitleView;
    private TextView detailContentView;

    private TextView cancelButton;
    private TextView updateButton;

    private ProgressBar progressBar;
    private TextView progressText;

    private final String newVersion;
    private final String currentVersion;
    private final String content;

    /**
     * Must be set before either button is clicked, since both click handlers call it without a
     * null check.
     */
    private DeviceUpdateListener listener;

    public DeviceUpdateDialog(Context context, String newVersion, String currentVersion, String content, int maxProgress) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_device_update);

        this.context = context;
        this.newVersion = newVersion;
        this.currentVersion = currentVersion;
        this.content = content;

        Window window =getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Neither a back press nor an outside touch closes the dialog, so it stays up during an
        // update until the caller dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initViews();
        bindData(maxProgress);
    }

    /**
     * Notes are set as plain text here, while showOperationState renders the same content as HTML.
     * Empty content hides both the notes title and the notes body.
     */
    private void bindData(int maxProgress) {
        newVersionText.setText(newVersion);
       currentVersionText.setText(currentVersion);
       if (TextUtils.isEmpty(content)) {
           detailTitleView.setVisibility(View.GONE);
           detailContentView.setVisibility(View.GONE);
       } else {
           detailContentView.setText(content);

           detailTitleView.setVisibility(View.VISIBLE);
           detailContentView.setVisibility(View.VISIBLE);
       }

       cancelButton.setOnClickListener(this::onCancelClick);
       updateButton.setOnClickListener(this::onUpdateClick);

       // This is the progress bar's ceiling; setProgress takes its own maximum for the percentage
       // text.
       progressBar.setMax(maxProgress);
    }

    private void initViews() {
        currentVersionLayout = findViewById(R.id.ll_update_current_version);
        newVersionLayout = findViewById(R.id.ll_update_new_version);
        operationLayout = findViewById(R.id.ll_update_operation);
        progressLayout = findViewById(R.id.ll_update_progress);

        titleView = findViewById(R.id.tv_update_title);
        newVersionText = findViewById(R.id.tv_update_new_version);
        currentVersionText = findViewById(R.id.tv_update_current_version);
        detailTitleView = findViewById(R.id.tv_update_detail_title);
        detailContentView = findViewById(R.id.tv_update_detail_content);

        cancelButton = findViewById(R.id.tv_update_cancel);
        updateButton = findViewById(R.id.tv_update_now);

        progressText = findViewById(R.id.tv_update_progress);
        progressBar = findViewById(R.id.pb_update_progress);
    }

    /**
     * Result code 1 means cancel and 2 means update; neither handler dismisses the dialog.
     */
    private void onCancelClick(View v) {
        listener.onResult(1);
    }

    private void onUpdateClick(View v) {
        listener.onResult(2);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public interface DeviceUpdateListener {
        void onResult(int result);
    }

    public void setListener(DeviceUpdateListener listener) {
        this.listener = listener;
    }

    public void showOperationState() {
        progressLayout.setVisibility(View.GONE);
        operationLayout.setVisibility(View.VISIBLE);
        newVersionLayout.setVisibility(View.VISIBLE);
        currentVersionLayout.setVisibility(View.VISIBLE);

        titleView.setText(context.getString(R.string.device_update_title));

        if (TextUtils.isEmpty(content)) {
            detailTitleView.setVisibility(View.GONE);
            detailContentView.setVisibility(View.GONE);
        } else {
            detailContentView.setText(Html.fromHtml(content));

            detailTitleView.setVisibility(View.VISIBLE);
            detailContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The notes body stays visible but is reused for the fixed updating message. This replaces any
     * release notes until showOperationState restores them.
     */
    public void showUpdatingState() {
        progressLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        newVersionLayout.setVisibility(View.GONE);
        currentVersionLayout.setVisibility(View.GONE);
        detailTitleView.setVisibility(View.GONE);
        detailContentView.setVisibility(View.VISIBLE);

        titleView.setText(context.getString(R.string.device_update_updating));
        detailContentView.setText(context.getString(R.string.device_update_updating_content));
    }

    /**
     * The bar gets the raw value, while the text shows progress / maxProgress * 100 rounded to a
     * whole number: 37 of 50 shows "74%", and 1 of 3 shows "33%". A maxProgress of 0 makes the
     * float division give Infinity or NaN instead of throwing.
     */
    public void setProgress(int progress, int maxProgress) {
        progressBar.setProgress(progress);
        progressText.setText(String.format("%.0f", (float) progress / (float) maxProgress * 100) + "%");
    }
}
