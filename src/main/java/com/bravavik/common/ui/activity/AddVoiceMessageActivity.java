package com.bravavik.common.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.PushMessage;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.databinding.ActivityAddVoiceMessageBinding;
import com.bravavik.common.widget.CommonNavBar;
import com.norbenia.projectframe.Cfg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A new message a device plays ("intent_string" the device, "intent_int" the kind: 0 text,
 * 1 voice, 2 video), or the one in "VOICE_ITEM_DATA" to edit: its title and text, and whether it
 * repeats (any day ticked), saved with the device's leave-message request. Only text is written
 * here; a voice or video message keeps the content it has.
 */
public class AddVoiceMessageActivity extends BaseActivity {

    private static final String TAG = AddVoiceMessageActivity.class.getSimpleName();
    private ActivityAddVoiceMessageBinding binding;
    private CheckBox[] days;
    private CameraDevice2 camera;
    private PushMessage message;
    private int msgType;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityAddVoiceMessageBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), "");
        binding.navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                save();
            }
        });
        days = new CheckBox[]{binding.cbMonday, binding.cbTuesday, binding.cbWednesday, binding.cbThursday,
                binding.cbFriday, binding.cbSaturday, binding.cbSunday};
        binding.tvEditMsgText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvEditMsgTextCnt.setText(String.valueOf(s.length()));
            }
        });
    }

    @Override
    protected void initData() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
        if (camera == null) {
            finish();
            return;
        }
        msgType = getIntent().getIntExtra("intent_int", 0);
        message = (PushMessage) getIntent().getSerializableExtra("VOICE_ITEM_DATA");
        boolean text = msgType == 0;
        binding.rlEditMsgTextArea.setVisibility(text ? View.VISIBLE : View.GONE);
        binding.rlEditMsgRecord.setVisibility(View.GONE);
        binding.llEditMsgTry.setVisibility(View.GONE);
        if (message != null) {
            binding.etInputTitle.setText(message.getMsgTitle());
            binding.tvEditMsgText.setText(message.getMsgContent());
        }
    }

    private void save() {
        String title = binding.etInputTitle.getText() == null ? "" : binding.etInputTitle.getText().toString().trim();
        String content = msgType == 0 ? binding.tvEditMsgText.getText().toString().trim()
                : message == null ? "" : message.getMsgContent();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }
        StringBuilder week = new StringBuilder();
        for (CheckBox day : days) {
            week.append(day.isChecked() ? '1' : '0');
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        showLoading();
        ApiClient.getInstance().addLeaveMessage(TAG, camera.getCameraId(), title, 1,
                message == null ? "" : message.getLockUserId(), week.indexOf("1") >= 0 ? 1 : 0,
                message == null ? today : message.getLockTargetDate(), msgType, content,
                message == null ? 0 : message.getLockPlayTime(), message == null ? null : message.getLockMsgKey(),
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    toast(type.getMessage());
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        finish();
                    }
                }));
    }
}
