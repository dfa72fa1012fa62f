/*
 * Shows an incoming call or doorbell ring for one device. The icon is chosen from the device type
 * in the intent, and the phone vibrates and CallView animates while the screen is visible. Hanging
 * up or going back reports a refusal of the event to the server and closes the screen. Answering
 * needs the record-audio permission and happens either by a tap or, for type CALL, by a 3000 ms
 * timer posted in onStart. It reports acceptance and opens IntercomActivity with a CameraDevice2
 * built from the intent extras.
 */
package com.bravavik.common.ui.activity;

import android.Manifest;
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
import com.bravavik.common.utils.TelephonyUtils;
import com.bravavik.common.widget.CallView;

public class CallActivity extends BaseActivity {

    private final static String TAG = CallActivity.class.getSimpleName();

    private CallView callView;
    private TextView tvDeviceName;
    private Vibrator vibrator;
    /**
     * Runs the auto-answer runnable on the main thread; onClick sets it to null after hanging up a
     * CALL, which is why onBackPressed checks for null first.
     */
    private Handler handler = new Handler();
    /**
     * Call kind from the intent: "CALL" enables auto-answer, "DOORBELL" shows the answer button,
     * and the value is passed on to IntercomActivity.
     */
    private String type;
    private String deviceId;
    /**
     * Id of the server event being answered; when it is empty, setDoorBellAnswer sends nothing.
     */
    private String eventId;
    private String deviceTypeStr;

    @Override
    protected int setContentById() {
        return R.layout.activity_call;
    }

    @Override
    protected void initData() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    protected void initView() {
        callView = viewUtils.getView(R.id.call_view);
        tvDeviceName = viewUtils.getView(R.id.tv_device_name);

        DeviceType deviceType = DeviceType.getDeviceType(deviceTypeStr);
        // Doorbells and the listed XZLQ models share the doorbell icon. QT2 devices get their own
        // icon, and OneKey gets its own icon plus the device name. Every other type is drawn as a
        // lock.
        if (DeviceType.isDoorbell(deviceType) || DeviceType.XZLQ41 == deviceType || DeviceType.XZLQ43 == deviceType
                || DeviceType.XZLQ45 == deviceType || DeviceType.XZLQ51 == deviceType
                || DeviceType.XZLQ33 == deviceType) {
            callView.setImageRes(R.drawable.call_icon_doorbell);
        } else if (DeviceType.isQT2(deviceType)) {
            callView.setImageRes(R.drawable.call_icon_q2);
        } else if (DeviceType.OneKey == deviceType) {
            callView.setImageRes(R.drawable.call_icon_onekey);
            tvDeviceName.setText(getIntent().getStringExtra("intent_device_name"));
            tvDeviceName.setVisibility(View.VISIBLE);
        } else {
            callView.setImageRes(R.drawable.call_icon_lock);
        }

        viewUtils.setOnClickListener(R.id.tv_call_disconnect, this);
        viewUtils.setOnClickListener(R.id.tv_call_connect, this);

        // Only a DOORBELL turns on the answer button; for any other kind it stays as the layout
        // sets it.
        if ("DOORBELL".equals(type)) {
            viewUtils.setVisible(R.id.tv_call_connect, true);
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_000000);

        deviceId = getIntent().getStringExtra("intent_device_Id");
        eventId = getIntent().getStringExtra("event_id");
        deviceTypeStr = getIntent().getStringExtra("DEVICE_TYPE");
        type = getIntent().getStringExtra("intent_string");
    }

    @Override
    public void onBackPressed() {
        // Cancels a pending auto-answer, so the timer cannot open the intercom after the user has
        // declined.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        setDoorBellAnswer(false);
        finish();
    }

    private void setDoorBellAnswer(boolean answer) {
        // Without an event id there is nothing to answer on the server, for example when the
        // intent carried no event_id.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // 设置门铃应答
        ApiClient.getInstance().respondDeviceEvent(TAG, deviceId, eventId, answer, entity -> ApiClient.getInstance().handleResult(entity, type -> {

        }));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_call_disconnect == id) {
            // For a CALL the handler is also dropped, so the onBackPressed call that follows skips
            // its own removal.
            if ("CALL".equals(type)) {
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                handler = null;
            }
            onBackPressed();
        } else if (R.id.tv_call_connect == id) {
            // When this returns false, answering continues in onRequestPermissionsResult, but only
            // if the user grants the request made with RECORD_REQUEST_CODE.
            if (!isPermissionGranted(RECORD_REQUEST_CODE, Manifest.permission.RECORD_AUDIO)) {
                return;
            }
            goIntercom();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_REQUEST_CODE) {
            // Empty arrays, as when the request is cancelled, do nothing; only the first result is
            // checked because a single permission is requested.
            if (permissions.length > 0 && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goIntercom();
                } else {
                    showPermissionRequestDialog(getString(R.string.hint_permission_audio));
                }
            }
        }
    }

    private final int RECORD_REQUEST_CODE = 1;

    private void goIntercom() {
        // An ongoing phone call blocks answering: nothing is reported to the server and the ring
        // screen stays open.
        if (TelephonyUtils.isTelephonyCalling(this)) {
            LogAppUtils.logD(TAG, "it is telephony calling now.");
            ToastUtils.getInstance().showOneToast(R.string.telephony_calling_tips);
            return;
        }
        setDoorBellAnswer(true);
        // IntercomActivity receives only the id, name and type, copied from this screen's extras
        // into a new CameraDevice2.
        CameraDevice2 camera = new CameraDevice2();
        camera.setCameraId(deviceId);
        camera.setCameraName(getIntent().getStringExtra("intent_device_name"));
        camera.setTypeId(deviceTypeStr);
        Intent intent = new Intent(this, IntercomActivity.class);
        intent.putExtra("intent_bean", camera);
        intent.putExtra("intent_string", type);
        startActivity(intent);
        // Closing here means that going back from the intercom does not return to the ring screen.
        finish();
    }

    private final Runnable runnable = () -> {
        // The timer can fire after the screen has started closing; the isFinishing check prevents
        // a second intercom launch in that case.
        if (!isFinishing()) goIntercom();
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The pattern alternates 800 ms pauses and 1000 ms buzzes; repeat index 1 loops it from
        // the first buzz until vibrator.cancel runs in onStop.
        vibrator.vibrate(new long[]{800, 1000, 800, 1000, 800, 1000}, 1);
        callView.postDelayed(new Runnable() {
            @Override
            public void run() {
                callView.start();
            }
        }, 1000);
        // Without the audio permission the auto-answer is not scheduled; granting it later answers
        // at once through onRequestPermissionsResult.
        if (!isPermissionGranted(RECORD_REQUEST_CODE, Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        if ("CALL".equals(type)) {
            // Auto-answer fires after 3000 ms; it is removed only when the user hangs up or goes
            // back, not when the screen stops.
            handler.postDelayed(runnable, 3000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        vibrator.cancel();
    }

}
