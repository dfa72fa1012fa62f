/*
 * Plays the Wi-Fi SSID and password as a sound wave through VoiceWifiConfig so a nearby device can
 * join the network, then waits for server push messages to continue with binding. initData reads
 * the two intent extras and the shared device type, and initUi(1) shows a static device picture
 * with only the Send button. Sending starts playback and switches to step 2, which shows an
 * animated GIF, a "heard it" checkbox and Next; onPlayEnd puts the picture back and makes the
 * resend wording in the title tappable. Between onStart and onStop the activity is registered for
 * notifications, and onMessage either binds the device or shows a result dialog. Playback is
 * stopped on every exit path and released in onDestroy.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.galsania.sdlib.VoiceWifiConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class DeviceSonicWaveSendActivity extends BaseActivity implements VoicePlayerListener,
        NotifyService.MessageListener {

    /**
     * Created in the constructor, and used only in sendSoundWare, where it is stopped and dropped;
     * the sound itself goes through VoiceWifiConfig.
     */
    private MediaPlayer mediaPlayer;

    private static final String TAG = DeviceSonicWaveSendActivity.class.getSimpleName();
    /**
     * Extra keys are prefixed with the class's simple name, so callers must use these constants;
     * for example KEY_SSID is "DeviceSonicWaveSendActivitySSID".
     */
    public static final String KEY_SSID = TAG + "SSID";
    public static final String KEY_SSID_PWD = TAG + "SSID_PWD";

    private String SSID;            //Wi-Fi的SSID
    private String SSID_PWD;        //Wi-Fi的密码

    private TextView tvTitle;
    private ImageView ivSoundWave;
    private TextView tvSonicWaveNext;

    //是否已勾选听到声波
    private boolean checkHeard = false;
    // 防止重复弹出重置成功对话框
    private boolean resetTriggered = false;

    /**
     * Read once in initData and shared with the rest of the flow. It picks the picture and GIF,
     * tells whether this is a Wi-Fi reset through isResetWifi, and receives the device id when
     * binding succeeds.
     */
    private DeviceType deviceType;

    public DeviceSonicWaveSendActivity() {
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_device_sonicware_send;
    }

    @Override
    protected void initData() {
        // A missing extra leaves null here, and that null is passed unchanged to playWifi.
        SSID = getIntent().getStringExtra(KEY_SSID);
        SSID_PWD = getIntent().getStringExtra(KEY_SSID_PWD);

        deviceType = DeviceTypeManager.getInstance().getDeviceType();
        initUi(1);
    }

    @Override
    protected void initView() {
        CommonNavBar common_nav_bar = viewUtils.getView(R.id.CommonNavBar);
        common_nav_bar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        // Leaving through the nav bar stops any sound still playing before finishing, the same as
        // onBackPressed.
        common_nav_bar.setOnNavBarClick(navButton -> {
            if (navButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                VoiceWifiConfig.stopPlayer();
                finish();
            }
        });
        tvTitle = viewUtils.getView(R.id.tv_sound_wave_title);
        ivSoundWave = viewUtils.getView(R.id.iv_sound_wave_gif);
        tvSonicWaveNext = viewUtils.getView(R.id.SonicWare_Next);
        // Next is made visible only in step 2, and its enabled state is set each time the checkbox
        // is toggled.
        tvSonicWaveNext.setOnClickListener(this);

        viewUtils.setOnClickListener(R.id.ll_sound_wave_check, this);
        viewUtils.setOnClickListener(R.id.SonicWare_Send, this);
        viewUtils.setOnClickListener(R.id.SonicWare_ReSend, this);
    }

    @Override
    public void onBackPressed() {
        VoiceWifiConfig.stopPlayer();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_sound_wave_check) {
            // Each tap flips the flag, and the tick icon, the colour of Next and whether Next is
            // enabled all follow it, so Next works only after the user says they heard the sound.
            checkHeard = !checkHeard;
            viewUtils.setImageDrawable(R.id.iv_sound_wave_check,
                    checkHeard ? ContextCompat.getDrawable(this, R.drawable.list_icon_sle) : ContextCompat.getDrawable(this, R.drawable.list_icon_dx));
            tvSonicWaveNext.setTextColor(getColor(checkHeard ? R.color.app_main_color : R.color.app_main_30_color));
            tvSonicWaveNext.setEnabled(checkHeard);
        } else if (id == R.id.SonicWare_Send || id == R.id.SonicWare_ReSend) {
            // Send and ReSend run the same path, so a resend replays the same SSID and password.
            clickSendSoundWare();
        } else if (id == R.id.SonicWare_Next) {
            // This activity is not finished here, but it stops listening for notifications once
            // onStop runs.
            Intent intent = new Intent(DeviceSonicWaveSendActivity.this, DeviceCheckBindActivity.class);
            startActivity(intent);
        }
    }

    private void clickSendSoundWare() {
        ClickUtils2.getInstance().isFastClick(2000);
        sendSoundWare();
        // Playback starts first. The UI then moves to the waiting step, and ReSend stays hidden
        // until onPlayEnd shows it again.
        initUi(2);
        viewUtils.setVisible(R.id.SonicWare_ReSend, false);
    }

    /**
     * Only 1 and 2 are handled. The picture comes from the first matching isSonicWave test, and if
     * none matches, the image view keeps whatever it showed before.
     */
    private void initUi(int step) {
        if (step == 1) {
            tvTitle.setText(getString(R.string.connect_wave_title));
            if (DeviceType.isSonicWaveHanger(deviceType))
                ivSoundWave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sonic_pic_hanger));
            else if (DeviceType.isSonicWaveCamera(deviceType))
                ivSoundWave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sonic_pic_camera));
            else if (DeviceType.isSonicWaveDoorBell(deviceType))
                ivSoundWave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sonic_pic_doorbell));
            else if (DeviceType.isSonicWaveDoorLock(deviceType))
                ivSoundWave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sonic_pic_lock));

            viewUtils.setText(R.id.tv_sound_wave_tip, getString(R.string.connect_wave_title_hint));

            viewUtils.setVisible(R.id.ll_sound_wave_check, false);
            viewUtils.setVisible(R.id.SonicWare_Send, true);
            viewUtils.setVisible(R.id.SonicWare_ReSend, false);

            tvSonicWaveNext.setVisibility(View.GONE);
        } else if (step == 2) {
            tvTitle.setText(getString(R.string.connect_wave_send_wait));
            if (DeviceType.isSonicWaveHanger(deviceType))
                Glide.with(this).load(R.drawable.sonic_gif_hanger).into(ivSoundWave);
            else if (DeviceType.isSonicWaveCamera(deviceType))
                Glide.with(this).load(R.drawable.sonic_gif_camera).into(ivSoundWave);
            else if (DeviceType.isSonicWaveDoorBell(deviceType))
                Glide.with(this).load(R.drawable.sonic_gif_doorbell).into(ivSoundWave);
            else if (DeviceType.isSonicWaveDoorLock(deviceType))
                Glide.with(this).load(R.drawable.sonic_gif_lock).into(ivSoundWave);

            viewUtils.setText(R.id.tv_sound_wave_tip, getString(R.string.connect_wave_send_wait_hint));

            // The "heard it" checkbox is revealed only after a send, so Next cannot be enabled
            // before playback has been attempted.
            viewUtils.setVisible(R.id.ll_sound_wave_check, true);
            viewUtils.setVisible(R.id.SonicWare_Send, false);

            tvSonicWaveNext.setVisibility(View.VISIBLE);
        }
    }

    //playWifi播放声波
    private void sendSoundWare() {
        // The field is nulled on the first call, so every later send skips this block.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
        try {
            LogAppUtils.logD(TAG, "SSID: " + SSID + "  userId: " + SessionController.getInstance().getUserId() + "   appId: "
                    + AppConstants.RELEASE_SOUND_APP_ID);
            // With no logged-in user, no sound is played and the login screen opens.
            // clickSendSoundWare still goes on to show step 2 after this return.
            if (StringUtils.isEmpty(SessionController.getInstance().getUserId())) {
                SessionController.getInstance().goToLogin();
                return;
            }
            // The user id is joined with "" to pass it as a String. This activity is the listener
            // for onPlayStart and onPlayEnd, and an UnsupportedEncodingException is only logged.
            VoiceWifiConfig.playWifi(SSID, SSID_PWD, SessionController.getInstance().getUserId() + "", AppConstants.RELEASE_SOUND_APP_ID, this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here, while the back, nav-bar and onStop paths only stop it.
        VoiceWifiConfig.stopAndRelease();
    }

    @Override
    public void onPlayStart(VoicePlayer player) {

    }

    @Override
    public void onPlayEnd(VoicePlayer player) {
        // View updates are posted to the UI thread because the player reports the end of playback
        // through this callback.
        runOnUiThread(() -> {
            tvTitle.setText(getString(R.string.connect_wave_resend));

            viewUtils.setVisible(R.id.SonicWare_ReSend, true);
            if (DeviceType.isSonicWaveHanger(deviceType))
                ivSoundWave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sonic_pic_hanger));
            else if (DeviceType.isSonicWaveCamera(deviceType))
                ivSoundWave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sonic_pic_camera));
            else if (DeviceType.isSonicWaveDoorBell(deviceType))
                ivSoundWave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sonic_pic_doorbell));
            else if (DeviceType.isSonicWaveDoorLock(deviceType))
                ivSoundWave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sonic_pic_lock));

            // Colours the resend word inside the title and makes it clickable, so a tap there
            // restarts the same send path as the ReSend button.
            TextColorUtil.matcherAllCaseSearchText(tvTitle, getColor(R.color.app_main_color),
                    new TextColorUtil.TextClick() {
                        @Override
                        public void onClickEvent() {
                            clickSendSoundWare();
                        }
                    }, getString(R.string.connect_wave_resend), getString(R.string.connect_resend));
        });
    }

    @Override
    public void onMessage(String parameterJson) {
        try {
            // A JSONException from parsing is only logged, and messages whose type is not
            // SYSTEM_NOTIFY are ignored.
            HashMap<String, Object> map = JsonUtils.jsonToMap(parameterJson);
            String msgType = ResultUtils.getStringFromResult(map, "type");
            if ("SYSTEM_NOTIFY".equals(msgType)) {
                // 重新配网的情况，设备上线后直接进入绑定流程
                if (deviceType.isResetWifi() && !StringUtils.isEmpty(deviceType.getDeviceUUID())) {
                    Map<String, Object> onlineStatus = ResultUtils.getMapFromResult(map, "online_status");
                    if (!onlineStatus.isEmpty()) {
                        String uuid = deviceType.getDeviceUUID();
                        String onlineId = ResultUtils.getStringFromResult(onlineStatus, "device_id");
                        if (uuid.equals(onlineId) && "1".equals(onlineStatus.get("status"))) {
                            toBind(uuid);
                            return;
                        }
                    }
                }
                // This is reached when the reset check does not apply or does not match.
                Map<String, Object> info = ResultUtils.getMapFromResult(map, "wait_bind_device");
                if (!info.isEmpty()) {
                    // Status 1 continues to binding and status 3 shows the reset-success dialog
                    // once. Status 0 (waiting to bind) keeps waiting; any other value ends the flow with a
                    // dialog: "bind failed" for 2, "device already bound" for every other value.
                    int bindStatus = ResultUtils.getIntFromResult(info, "bind_status");
                    //绑定设备状态 1 绑定成功, 2 绑定失败,3 系统级绑定成功（主账号的情况下） 0 待绑定

                    if (1 == bindStatus) {
                        String sn = ResultUtils.getStringFromResult(info, "device_id");
                        // The id is stored in the shared device type before navigating, so later
                        // screens that read it see the bound device.
                        deviceType.setDeviceUUID(sn);
                        toBind(sn);
                    } else if (bindStatus == 3) {
                        // Shares the flag with toBind, so whichever of the two paths fires first
                        // shows the reset dialog and the other returns.
                        if (resetTriggered)
                            return;
                        resetTriggered = true;
                        // Confirm calls finishAllOtherActivity with the home, device info and
                        // three settings screen classes.
                        DialogHelper.getInstance().showMiddleButtonDialog(this, null, this.getString(R.string.connect_reset_success),
                                this.getString(R.string.global_confirm2), button -> ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceInfoActivity.class,
                                        CameraSettingsActivity.class, DeviceSettingsActivity.class, LockSettingsActivity.class));
                    } else if (bindStatus != 0) {
                        DialogHelper.getInstance().showMiddleButtonDialog(this, null,
                                2 == bindStatus ? this.getString(R.string.connect_bind_fail) : this.getString(R.string.connect_hint_device_bound),
                                this.getString(R.string.global_i_see), button -> ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void toBind(String sn) {
        if (deviceType == null)
            return;
        // In reset mode, no binding screen is opened; only the one-time reset dialog is shown.
        if (deviceType.isResetWifi()) {
            if (resetTriggered)
                return;
            resetTriggered = true;
            DialogHelper.getInstance().showMiddleButtonDialog(this, null, this.getString(R.string.connect_reset_success),
                    this.getString(R.string.global_confirm2), button -> ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, DeviceInfoActivity.class,
                            CameraSettingsActivity.class, LockSettingsActivity.class, DeviceSettingsActivity.class));
        } else {
            // For a first-time bind, the scene screen receives the device id, the device type bean
            // and IS_BIND true, and then only home and that screen are passed to
            // finishAllOtherActivity.
            Intent intent = new Intent(DeviceSonicWaveSendActivity.this, SelectSceneActivity.class);
            intent.putExtra("intent_string", sn);
            intent.putExtra("DeviceType", deviceType);
            intent.putExtra("IS_BIND", true);
            this.startActivity(intent);
            ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, SelectSceneActivity.class);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so push messages that arrive while another screen such as
        // DeviceCheckBindActivity covers this one are not handled here.
        BaseContext.instance.addNotifyListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseContext.instance.removeNotifyListener(this);
        // Stopping in onStop also silences the sound whenever the screen leaves the foreground.
        VoiceWifiConfig.stopPlayer();
    }
}
