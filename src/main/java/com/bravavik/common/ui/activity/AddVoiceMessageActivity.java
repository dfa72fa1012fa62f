/*
 * Edits one device message and saves it with one of three requests. initData reads the device from
 * "intent_string", the message to edit from "VOICE_ITEM_DATA", and the kind, which decides whether
 * the text area or the record row shows. Recording starts and stops PM3RecordingService. Its
 * "record_success" result reaches onDateReceiver and is uploaded through CosUploader, and
 * voiceDone keeps the returned URL and length. save checks the title and content and turns the
 * ticked days into a cycle. It then sends a leave message for a non-camera device, or adds or
 * updates a timer voice for a camera.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.bean.PushMessage;
import com.bravavik.common.bean.TaskResult;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.CosUploader;
import com.bravavik.common.databinding.ActivityAddVoiceMessageBinding;
import com.bravavik.common.service.PM3RecordingService;
import com.bravavik.common.widget.CommonNavBar;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.AsyncTaskUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A new message a device plays ("intent_string" the device, "intent_int" the kind: 0 text,
 * 1 voice, 2 video), or the one in "VOICE_ITEM_DATA" to edit: its title and text, and whether it
 * repeats (any day ticked), saved with the device's leave-message request; a camera's (its kind in
 * msg_type, the days ticked as its cycle) with its timer-voice add, or its update when kept. A voice message is
 * recorded by PM3RecordingService (a tap on the record button starts, another stops), uploaded
 * through COS and kept as its URL and length; the device can try it (play it) before or after it is
 * kept. A video message keeps the content it has.
 */
public class AddVoiceMessageActivity extends BaseActivity {

    private static final String TAG = AddVoiceMessageActivity.class.getSimpleName();
    private ActivityAddVoiceMessageBinding binding;
    /**
     * Monday first; save maps each index to a cycle day.
     */
    private CheckBox[] days;
    private CameraDevice2 camera;
    private PushMessage message;
    private int msgType;
    /**
     * True between a start and a stop, so each tap on the record button does the opposite of the
     * last one.
     */
    private boolean recording;
    /**
     * The uploaded recording's URL, or the content of a message being edited.
     */
    private String voiceUrl = "";
    /**
     * Length in seconds, sent as the leave message's play time.
     */
    private int playTime;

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
                // The counter shows the current length of the text.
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
        message = (PushMessage) getIntent().getSerializableExtra("VOICE_ITEM_DATA");
        // a kept message is of the kind it was saved as (a lock's play_type; a camera's msg_type, in intent_int)
        msgType = message != null && message.getLockPlayType() != 0 ? message.getLockPlayType() : getIntent().getIntExtra("intent_int", 0);
        // Text shows the text area and voice shows the record row; video, kind 2, shows neither
        // and keeps its content.
        boolean text = msgType == 0;
        binding.rlEditMsgTextArea.setVisibility(text ? View.VISIBLE : View.GONE);
        binding.rlEditMsgRecord.setVisibility(msgType == 1 ? View.VISIBLE : View.GONE);
        // The finished recording and try rows stay hidden until voiceDone has a recording.
        binding.rlEditMsgVoiceDone.setVisibility(View.GONE);
        binding.llEditMsgTry.setVisibility(View.GONE);
        if (message != null) {
            binding.etInputTitle.setText(message.getMsgTitle());
            binding.tvEditMsgText.setText(message.getMsgContent());
            // Content is taken as the URL for any kind, but save uses it only for voice and video.
            voiceUrl = message.getMsgContent();
            String[] duration = message.getCameraPlayDuration().split(":"); // a camera's length, mm:ss
            // The lock's play time and the camera's mm:ss length are added together, for example 0
            // and "01:05" give 65 seconds.
            playTime = message.getLockPlayTime() + Integer.parseInt(duration[0]) * 60 + Integer.parseInt(duration[1]);
            // Only a voice message shows its kept recording and length.
            if (msgType == 1) voiceDone(voiceUrl, playTime);
        }
        // Each tap flips recording: start when idle, stop when recording.
        binding.ivEditMsgRecord.setOnClickListener(v -> record(!recording));
        // Plays on the device with message id -1 for a new message, or the kept id, using the
        // current voiceUrl; the result is toasted.
        binding.tvEditMsgDeviceTry.setOnClickListener(v -> ApiClient.getInstance().playTimerVoice(TAG, camera.getCameraId(),
                message == null ? -1 : message.getCameraMsgId(), voiceUrl, entity -> ApiClient.getInstance().notifyResult(entity, type -> toast(type.getMessage()))));
    }

    private void record(boolean start) {
        Intent intent = new Intent(this, PM3RecordingService.class);
        Bundle bundle = new Bundle();
        // The device type goes to the service in a bundle, with a one-second minimum length.
        bundle.putSerializable("DEVICE_TYPE", camera.getDeviceType());
        intent.putExtras(bundle);
        intent.putExtra("MIN_TIME", 1);
        // The flag is set before the service call, and the chronometer restarts from zero on both
        // start and stop.
        recording = start;
        binding.cEditMsgRecord.setBase(SystemClock.elapsedRealtime());
        if (start) {
            startService(intent);
            binding.cEditMsgRecord.start();
        } else {
            stopService(intent);
            binding.cEditMsgRecord.stop();
        }
    }

    /** The recording service's result: a long enough recording goes up and is the message. */
    @Override
    public void onDateReceiver(NetEntity<?> netEntity) {
        // Any other result received here is ignored.
        if (netEntity instanceof TaskResult && "record_success".equals(netEntity.getTaskId())) {
            TaskResult result = (TaskResult) netEntity;
            // If the flag still says recording, the service is stopped and the chronometer halted,
            // so the next tap starts a fresh recording.
            if (recording) record(false);
            // The file goes under "Device/voices/" with the result's name. The callback switches
            // to the UI thread because it updates views.
            CosUploader.getInstance().uploadFile("Device/voices/" + result.getName(), result.getResultString(), type -> runOnUiThread(() -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // On success the result message carries the URL, and milliseconds become whole
                    // seconds: 65400 gives 65.
                    voiceDone(type.getMessage(), (int) (result.getValue() / 1000));
                } else {
                    toast(R.string.hint_save_fail_retry);
                }
            }));
        }
    }

    private void voiceDone(String url, int seconds) {
        voiceUrl = url;
        playTime = seconds;
        binding.rlEditMsgVoiceDone.setVisibility(View.VISIBLE);
        binding.llEditMsgTry.setVisibility(View.VISIBLE);
        // Shown as mm:ss, so 65 seconds reads "01:05".
        binding.cEditMsgVoiceTime.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    private void save() {
        String title = binding.etInputTitle.getText() == null ? "" : binding.etInputTitle.getText().toString().trim();
        // Text uses what was typed; voice and video use voiceUrl, which for video is the content
        // the message was loaded with.
        String content = msgType == 0 ? binding.tvEditMsgText.getText().toString().trim() : voiceUrl;
        // An empty title or content ends the save silently, without a request.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }
        List<Integer> cycle = new ArrayList<>(); // the days ticked, 0 Sunday
        for (int i = 0; i < days.length; i++) {
            // (i + 1) % 7 gives Monday 1 through Saturday 6 and Sunday 0, so Monday and Sunday
            // ticked give [1, 0].
            if (days[i].isChecked()) cycle.add((i + 1) % 7);
        }
        // Today's date as yyyyMMdd is the target date of a new leave message.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        showLoading();
        // Shared by all three requests: the message is always toasted, and only success closes,
        // without setting a result.
        AsyncTaskUtils.OnNetReturnListener saved = entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            toast(type.getMessage());
            if (type == Cfg.OperationResultType.SUCCESS) {
                finish();
            }
        });
        // URL and duration are sent only for voice; the duration is the mm:ss label shown by
        // voiceDone.
        String url = msgType == 1 ? content : null, duration = msgType == 1 ? binding.cEditMsgVoiceTime.getText().toString() : null;
        // Non-camera devices get a leave message: the repeat flag is 1 when any day is ticked, and
        // an edited message keeps its user, target date and key.
        if (!DeviceType.isCameraDevice(camera.getDeviceType())) {
            ApiClient.getInstance().addLeaveMessage(TAG, camera.getCameraId(), title, 1,
                    message == null ? "" : message.getLockUserId(), cycle.isEmpty() ? 0 : 1,
                    message == null ? today : message.getLockTargetDate(), msgType, content,
                    playTime, message == null ? null : message.getLockMsgKey(), saved);
        } else if (message == null) {
            // A new camera message sends the cycle as list text, for example "[1, 0]".
            ApiClient.getInstance().addTimerVoice(TAG, camera.getCameraId(), null, title, content, url, duration, cycle.toString(), msgType, saved);
        } else {
            // An edited camera message is updated by its own camera message id.
            ApiClient.getInstance().updateTimerVoice(TAG, message.getCameraMsgId(), camera.getCameraId(), null, null, title, content, url, duration, cycle.toString(), msgType, saved);
        }
    }
}
