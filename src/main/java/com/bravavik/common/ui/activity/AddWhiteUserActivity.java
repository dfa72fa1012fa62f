/*
 * Takes a nickname through a text dialog and, on Save, sends it for the lock passed in the intent.
 * The screen closes with RESULT_OK only when the server reports success. The nickname row is the
 * only place the text is kept: the dialog writes into it and save reads it back.
 */
package com.bravavik.common.ui.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.databinding.ActivityAddWhiteUserBinding;
import com.bravavik.common.widget.CommonNavBar;
import com.norbenia.projectframe.Cfg;

/**
 * The form of a new white-list user of a lock (nickname), opened from WhiteUserActivity with the
 * lock ("intent_bean"); saved as the lock's message of type 0, the kind the white list reads.
 */
public class AddWhiteUserActivity extends BaseActivity {

    private static final String TAG = AddWhiteUserActivity.class.getSimpleName();
    private ActivityAddWhiteUserBinding binding;

    @Override
    protected ViewBinding setContentByViewBinding() {
        // The binding is stored before initView runs, because BaseActivity asks for the content
        // before calling initView, and initView uses the binding.
        binding = ActivityAddWhiteUserBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.lock_white_user));
        // The left icon closes without saving. The right text is the save label, so a RIGHT_TEXT
        // tap runs save.
        binding.CommonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                save();
            }
        });
        // The row is not edited in place; tapping it opens the dialog in onClick.
        binding.evNickName.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ev_nick_name) {
            EditText input = new EditText(this);
            // The dialog starts from the current nickname. The text is trimmed on confirm, so
            // input of spaces only becomes empty and save rejects it.
            input.setText(binding.evNickName.getRightText());
            new AlertDialog.Builder(this).setView(input)
                    .setNegativeButton(R.string.global_cancel, null)
                    .setPositiveButton(R.string.global_confirm, (dialog, which) -> binding.evNickName.setRightMoreText(input.getText().toString().trim()))
                    .show();
        }
    }

    private void save() {
        String nickname = binding.evNickName.getRightText();
        // TextUtils.isEmpty catches both null and "", so no request is sent without a nickname.
        if (TextUtils.isEmpty(nickname)) {
            toast(getString(R.string.hint_input_nickname));
            return;
        }
        CameraDevice2 camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Only the lock id, the nickname and -1 are passed; every other argument is null.
        // notifyResult turns the answer into an OperationResultType, whose message is shown for
        // every outcome.
        ApiClient.getInstance().addTimerVoice(TAG, camera.getCameraId(), null, nickname, null, null, null, null, -1,
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    toast(type.getMessage());
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // The result is set only on success. A failed save leaves the screen open
                        // with the toast, and the caller gets no result.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }
}
