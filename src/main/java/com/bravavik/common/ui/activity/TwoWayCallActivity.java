/*
 * Runs the incoming-call screen for a device: it vibrates, animates the call view and rings until
 * the user answers, declines or a timeout expires. Device id, event id, type, name and call mode
 * are read from the launching intent in setContentViewAfter, and initView and the later steps need
 * those fields. Answering, after the audio or video permissions are granted, reports acceptance to
 * the server and hands off to TwoWayIntercomActivity. Declining, the countdown running out, or a
 * matching status event from EventManager all end in onBackPressed, which reports the decline and
 * finishes.
 */
package com.bravavik.common.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.utils.TelephonyUtils;
import com.bravavik.common.widget.CallView;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

public class TwoWayCallActivity extends BaseActivity {

    private static final String TAG = TwoWayCallActivity.class.getSimpleName();

    /**
     * One request code is shared by the audio-only and the audio-plus-camera permission requests,
     * so the result handler tells them apart by how many results it gets.
     */
    private final int RECORD_REQUEST_CODE = 1;

    private Vibrator vibrator;
    private String deviceId, eventId, deviceTypeStr, type, deviceName;
    private boolean isVideo;
    private CallView callView;
    private TextView tvDeviceName;
    private Handler handler = new Handler();
    /**
     * Auto-answer task, posted only for the "CALL" mode. The isFinishing guard keeps it from
     * opening the intercom once the screen is already closing.
     */
    private final Runnable runnable = () -> {
        if (!isFinishing()) goIntercom();
    };

    // Counts down once per second; rejects the call and leaves when it reaches zero
    private void checkTimeoutPolling() {
        // The value is decremented before it is tested, so the first call from initData takes 20
        // to 19. Nineteen more one-second ticks bring it to 0, which means the call is rejected
        // after about 19 seconds.
        timeoutTime--;
        if (timeoutTime > 0) {
            startTimeoutPolling();
        } else {
            // Tells the media layer the call was not taken (0) before the decline is reported and
            // the screen closes.
            MediaControl.getInstance().answerVoiceMsg(deviceId, 0);
            stopTimeoutPolling();
            onBackPressed();
        }
    }

    private final Runnable timeoutPolling = () -> checkTimeoutPolling();
    /**
     * Seconds left before auto-reject. stopTimeoutPolling resets it to 20.
     */
    private int timeoutTime = 20;
    private final Handler timeoutHandler = new Handler();

    /**
     * Which page of the two-page guide overlay the user has reached. Each tap on the guide button
     * raises it by one.
     */
    private int stepCount = 0;

    private void goIntercom() {
        // During a phone call the screen stays up and keeps ringing. Only a toast is shown.
        if (TelephonyUtils.isTelephonyCalling(this)) {
            LogAppUtils.logD(TAG, "it is telephony calling now.");
            ToastUtils.getInstance().showOneToast(R.string.telephony_calling_tips);
            return;
        }
        // Reports the answer before leaving. finish below does not pass through onBackPressed, so
        // no decline is sent on this path.
        setDoorBellAnswer(true);
        CameraDevice2 camera = new CameraDevice2();
        camera.setCameraId(deviceId);
        camera.setCameraName(getIntent().getStringExtra("intent_device_name"));
        camera.setTypeId(deviceTypeStr);
        Intent intentLive = new Intent(this, TwoWayIntercomActivity.class);
        intentLive.putExtra("intent_boolean", isVideo);
        intentLive.putExtra("intent_bean", camera);
        intentLive.putExtra("intent_string", type);
        startActivity(intentLive);
        finish();
    }

    /**
     * Step 1 switches the overlay to the audio tip and its background. Any later step hides the
     * overlay and stores the flag, so initView never shows it again.
     */
    private void guideStep() {
        if (stepCount == 1) {
            viewUtils.setImageResource(R.id.iv_two_way_intercom_guide, R.drawable.icon_two_way_intercom_audio_tips);
            viewUtils.setText(R.id.tv_two_way_intercom_guide_content, R.string.two_way_intercom_guide_tips_two);
            viewUtils.setText(R.id.btn_two_way_intercom_guide, R.string.global_i_see);
            viewUtils.setVisible(R.id.two_way_intercom_video_guide_bg, true);
            viewUtils.setInVisible(R.id.two_way_intercom_audio_guide_bg, true);
        } else {
            viewUtils.setVisible(R.id.layout_two_way_call_guide, false);
            PreferenceHelper.getInstance(this).putBooleanCommit("IS_NOT_SHOW_TWO_WAY_INTERCOM_GUIDE", true);
        }
    }

    private void setDoorBellAnswer(boolean isAnswer) {
        // Without an event id there is nothing to report to the server, so both answer and decline
        // become no-ops.
        if (TextUtils.isEmpty(eventId))
            return;
        ApiClient.getInstance().respondDeviceEvent(TAG, deviceId, eventId, isAnswer, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, resultType -> {
            });
        });
    }

    private void startTimeoutPolling() {
        timeoutHandler.postDelayed(timeoutPolling, 1000);
    }

    private void stopTimeoutPolling() {
        timeoutHandler.removeCallbacks(timeoutPolling);
        timeoutTime = 20;
    }

    @Override
    protected void initData() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        EventManager.getInstance().addListener(onEventListener);
        // Starts the countdown at once instead of posting the first tick.
        checkTimeoutPolling();
    }

    @Override
    protected void initView() {
        callView = viewUtils.getView(R.id.call_view);
        tvDeviceName = viewUtils.getView(R.id.tv_device_name);
        DeviceType deviceType = DeviceType.getDeviceType(deviceTypeStr);
        // Picks the ringing icon by device type. Only the Q45 and OneKey branches also show the
        // device name, which falls back to the type's default name when the intent gives none.
        if (DeviceType.isDoorbell(deviceType)
                || DeviceType.XZLQ41 == deviceType || DeviceType.XZLQ43 == deviceType
                || DeviceType.XZLQ51 == deviceType || DeviceType.XZLQ33 == deviceType) {
            callView.setImageRes(R.drawable.call_icon_doorbell);
        } else if (DeviceType.isQT2(deviceType)) {
            callView.setImageRes(R.drawable.call_icon_q2);
        } else if (DeviceType.isQ45(deviceType)) {
            callView.setImageRes(R.drawable.icon_call_q45);
            tvDeviceName.setText(deviceName);
            tvDeviceName.setVisibility(View.VISIBLE);
        } else if (DeviceType.OneKey == deviceType) {
            callView.setImageRes(R.drawable.call_icon_onekey);
            tvDeviceName.setText(deviceName);
            tvDeviceName.setVisibility(View.VISIBLE);
        } else {
            callView.setImageRes(R.drawable.call_icon_lock);
        }
        viewUtils.setOnClickListener(R.id.tv_two_way_disconnect, this);
        viewUtils.setOnClickListener(R.id.tv_two_way_audio_connect, this);
        viewUtils.setOnClickListener(R.id.tv_two_way_video_connect, this);

        // The audio-only answer button is made visible only in doorbell mode.
        if ("DOORBELL".equals(type)) {
            viewUtils.setVisible(R.id.tv_two_way_audio_connect, true);
        }

        viewUtils.setOnClickListener(R.id.btn_two_way_intercom_guide, this);

        if (PreferenceHelper.getInstance(this).getBoolean("IS_NOT_SHOW_TWO_WAY_INTERCOM_GUIDE")) {
            viewUtils.setVisible(R.id.layout_two_way_call_guide, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Every way of closing the screen except answering ends here: the timeout, the disconnect
        // button, the status event and Back. Each of them sends the decline.
        setDoorBellAnswer(false);
        finish();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (R.id.tv_two_way_disconnect == resId) {
            if ("CALL".equals(type)) {
                // In "CALL" mode the pending auto-answer is cancelled so it cannot fire after the
                // user hangs up.
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                handler = null;
            }
            MediaControl.getInstance().answerVoiceMsg(deviceId, 0);
            onBackPressed();
        } else if (R.id.tv_two_way_audio_connect == resId) {
            isVideo = false;
            if (!isPermissionGranted(RECORD_REQUEST_CODE, Manifest.permission.RECORD_AUDIO))
                return;
            goIntercom();
        } else if (R.id.tv_two_way_video_connect == resId) {
            isVideo = true;
            if (!isPermissionGranted(RECORD_REQUEST_CODE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
                return;
            goIntercom();
        } else if (R.id.btn_two_way_intercom_guide == resId) {
            stepCount++;
            guideStep();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the countdown cannot reject the call after the activity is
        // gone.
        stopTimeoutPolling();
        EventManager.getInstance().removeListener(onEventListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the order of the request: index 0 is audio and index 1 is camera.
        // An audio-only request yields one result, so the camera check is skipped. A full grant
        // does nothing more here, and the connect button must be tapped again.
        if (requestCode == RECORD_REQUEST_CODE && permissions.length > 0 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionRequestDialog(getString(R.string.hint_permission_audio));
            } else if (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                showPermissionRequestDialog(getString(R.string.hint_permission_camera));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first entry is the delay before vibrating, and the rest alternate between on and
        // off. Repeat index 1 loops from the first 1000 ms buzz until onStop cancels it.
        vibrator.vibrate(new long[]{800, 1000, 800, 1000, 800, 1000}, 1);
        callView.postDelayed(() -> callView.start(), 1000);
        if ("CALL".equals(type)) {
            // In "CALL" mode the call is answered automatically 3 seconds after the screen becomes
            // visible, unless the user hangs up first.
            handler.postDelayed(runnable, 3000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        vibrator.cancel();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_two_way_call;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_000000);
        deviceId = getIntent().getStringExtra("intent_device_Id");
        eventId = getIntent().getStringExtra("event_id");
        deviceTypeStr = getIntent().getStringExtra("DEVICE_TYPE");
        deviceName = getIntent().getStringExtra("intent_device_name");
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = DeviceType.getDeviceType(deviceTypeStr).getDeviceName();
        }
        type = getIntent().getStringExtra("intent_string");
    }

    private final EventDispatcher.EventListener onEventListener = holder -> {
        // Events that arrive after the screen has started closing are ignored.
        if (isFinishing()) return;
        switch (holder.getErrorCode()) {
            case 12327:
                LogAppUtils.info("E_EVENT_CODE_REPLY_TO_ANSWERING_STATUS");
                // The event's message carries a device id, and only events for this call's device
                // are handled. A status of 0 in the extra closes the screen as a decline.
                if (!deviceId.equals(holder.getMessage()))
                    return;
                int status = (Integer) holder.getExtra();
                if (status == 0) {
                    onBackPressed();
                }
                break;
        }
    };
}
