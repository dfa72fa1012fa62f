/*
 * Shows and edits a camera's motion, human, voice and cry detection switches, their push flags,
 * sensitivity levels and auto-alarm setting. The camera comes from the launching intent and is
 * read in setContentViewAfter. initView hides rows by device type, wires the listeners, and
 * measures and then collapses the four detail panels. initData starts getDeviceStatus, which reads
 * the detection switches; its reply callback then calls getCameraInfo to read the push flags and
 * auto-alarm state, while a separate sensitivity query is sent for some types. Switch toggles go
 * to the server first, and the switch and panels change only on success; sub-screens report back
 * through onActivityResult.
 */
package com.bravavik.common.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * 报警推送细节
 */

public class DetectionNotifyActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    /**
     * Passed as the request tag on every ApiClient call made here.
     */
    private static final String TAG = DetectionNotifyActivity.class.getSimpleName();

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell which
     * sub-screen returned. The detection-area screen uses none because it is started without a
     * result.
     */
    private static final int MUSIC_LIST = 1;
    private static final int ACTION_SWITCH = 2;
    private static final int SENSITIVE = 3;

    /**
     * Read from the "intent_bean" extra; initView and every request dereference it, so it must be
     * present.
     */
    private CameraDevice2 camera;
    private String alarmUrl;
    /**
     * Full heights of the four detail panels, measured once in initLinearLayout and used as the
     * expand and collapse targets. They stay 0 until the posted runnables have run.
     */
    private int mMoveLayoutHeight;
    private int mHumanLayoutHeight;
    private int mVoiceLayoutHeight;
    private int mCryLayoutHeight;
    /**
     * True when the server's alarm_auto value is 1; sent to DeviceSwitchActivity as IS_OPEN
     * together with alarmUrl.
     */
    private boolean mIsAlarmPush;

    /**
     * Sensitivity levels as the server reports them: 3 shows high, 2 middle, anything else low.
     * The default 1 shows low until a reply arrives, and is the value sent to SensitiveActivity if
     * no reply has come.
     */
    private int moveSensitive = 1;
    private int humanSensitive = 1;
    private int voiceSensitive = 1;

    /**
     * Looked up once in initView so the async callbacks and onActivityResult can set their labels
     * directly.
     */
    private EntryView evMoveSensitive;
    private EntryView evHumanSensitive;
    private EntryView evVoiceSensitive;

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // A missing or wrongly typed extra leaves camera null or fails the cast, and initView
        // would then throw on camera.getDeviceType().
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected void initData() {
        // The launcher may pass the current music name; an empty or absent name leaves the row's
        // default text.
        String currentMusicName = getIntent().getStringExtra("DEFAULT_PLAY_NAME");
        if (!StringUtils.isEmpty(currentMusicName))
            ((EntryView) viewUtils.getView(R.id.ev_music)).setRightMoreText(currentMusicName);

        // Starts the device reads; the UI shows the layout defaults until the replies arrive.
        getDeviceStatus();
    }

    @Override
    protected void initView() {
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_device_func_detect_setting));
        // Only the left-first button is handled; any other nav bar button is ignored.
        commonNavBar.setOnNavBarClick((button) -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
        });
        initLinearLayout();
        initMusic();

        evMoveSensitive = (EntryView) viewUtils.getView(R.id.ev_move_sensitive);
        evHumanSensitive = (EntryView) viewUtils.getView(R.id.ev_human_sensitive);
        evVoiceSensitive = (EntryView) viewUtils.getView(R.id.ev_voice_sensitive);
        // Within the QT2, Q and A5 groups, only Q3 shows the detection-area row, and Q2W and
        // XZLQ1Pro hide human sensitivity. Other types keep the layout's visibility for these
        // rows.
        if (DeviceType.isQT2(camera.getDeviceType()) || DeviceType.isQSeries(camera.getDeviceType()) || DeviceType.isA5Series(camera.getDeviceType())) {
            if (DeviceType.Q3 == camera.getDeviceType())
                viewUtils.setVisible(R.id.ev_detection_rect, true);

            if (DeviceType.Q2W == camera.getDeviceType() || DeviceType.XZLQ1Pro == camera.getDeviceType())
                evHumanSensitive.setVisibility(View.GONE);
        }

        // Each detection switch row is shown only if the device type supports that kind of
        // detection; a hidden row's listener is still set but cannot be tapped.
        viewUtils.setVisible(R.id.ev_move_detection, DeviceType.hasMoveDetect(camera.getDeviceType()));
        viewUtils.setVisible(R.id.ev_move_track, DeviceType.hasMoveTrack(camera.getDeviceType()));

        viewUtils.setVisible(R.id.ev_human_detection, DeviceType.hasHumanDetect(camera.getDeviceType()));

        viewUtils.setVisible(R.id.ev_voices_detection, DeviceType.hasVoicesDetect(camera.getDeviceType()));

        viewUtils.setVisible(R.id.ev_cry_detection, DeviceType.hasCryDetect(camera.getDeviceType()));

        // Plain rows route taps to onClick, while the switch rows below route to onCheckedChanged.
        viewUtils.setOnClickListener(R.id.ev_move_sensitive, this);
        viewUtils.setOnClickListener(R.id.ev_human_sensitive, this);
        viewUtils.setOnClickListener(R.id.ev_voice_sensitive, this);

        viewUtils.setOnClickListener(R.id.ev_detection_rect, this);
        viewUtils.setOnClickListener(R.id.ev_music, this);
        viewUtils.setOnClickListener(R.id.ev_auto_alarm, this);


        ((EntryView) viewUtils.getView(R.id.ev_move_detection)).setSwitchCheckListener(this);
        ((EntryView) viewUtils.getView(R.id.ev_move_track)).setSwitchCheckListener(this);
        ((EntryView) viewUtils.getView(R.id.ev_move_notify)).setSwitchCheckListener(this);

        ((EntryView) viewUtils.getView(R.id.ev_human_detection)).setSwitchCheckListener(this);
        ((EntryView) viewUtils.getView(R.id.ev_human_notify)).setSwitchCheckListener(this);

        ((EntryView) viewUtils.getView(R.id.ev_voices_detection)).setSwitchCheckListener(this);
        ((EntryView) viewUtils.getView(R.id.ev_voice_notify)).setSwitchCheckListener(this);

        ((EntryView) viewUtils.getView(R.id.ev_cry_detection)).setSwitchCheckListener(this);
        ((EntryView) viewUtils.getView(R.id.ev_cry_notify)).setSwitchCheckListener(this);
        ((EntryView) viewUtils.getView(R.id.ev_cry_sensibility_detection)).setSwitchCheckListener(this);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_detection_notify;
    }

    /**
     * Each panel must be laid out at full height once before it can be hidden, because a GONE view
     * has no height to read. post() runs the block after that layout pass, so getHeight() returns
     * the real size; the panel is then collapsed and reopened later by animation.
     */
    private void initLinearLayout() {
        // The four panels hold the extra rows under each detection switch (push, track, cry play
        // and so on).
        final LinearLayout moveDetection = (LinearLayout) viewUtils.getView(R.id.ll_move_detection);
        final LinearLayout humanDetection = (LinearLayout) viewUtils.getView(R.id.ll_human_detection);
        final LinearLayout voiceDetection = (LinearLayout) viewUtils.getView(R.id.ll_voice_detection);
        final LinearLayout cryDetection = (LinearLayout) viewUtils.getView(R.id.ll_cry_detection);
        moveDetection.post(() -> {
            //在这执行之后，UI的高度可以被获取
            mMoveLayoutHeight = moveDetection.getHeight();
            moveDetection.setVisibility(View.GONE);
        });
        humanDetection.post(() -> {
            mHumanLayoutHeight = humanDetection.getHeight();
            humanDetection.setVisibility(View.GONE);
        });
        voiceDetection.post(() -> {
            mVoiceLayoutHeight = voiceDetection.getHeight();
            voiceDetection.setVisibility(View.GONE);
        });
        cryDetection.post(() -> {
            mCryLayoutHeight = cryDetection.getHeight();
            cryDetection.setVisibility(View.GONE);
        });
    }

    private void initMusic() {
        // The cry auto-play switch gets a two-line layout with the tip as its secondary line.
        EntryView evCrySensibilityDetection = (EntryView) viewUtils.getView(R.id.ev_cry_sensibility_detection);
        evCrySensibilityDetection.setSwitchCheckListener(this);
        evCrySensibilityDetection.setDoubleLayerTexts(null, getString(R.string.sensor_auto_play_pacify_music_tip));
        // LinkMovementMethod makes any links in the tip text respond to taps instead of being
        // plain text.
        evCrySensibilityDetection.tvDoubleSecondary.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Animates the view's layout height from startHeight to endHeight over 300 ms by rewriting its
     * LayoutParams on each frame. The view is made VISIBLE first so that a collapsed (GONE) panel
     * can grow from 0; after a collapse it stays VISIBLE with height 0.
     */
    private void createValueAnimator(View view, int startHeight, int endHeight) {
        view.setVisibility(View.VISIBLE);
        // The int heights become float animation values, and each frame's value is truncated back
        // to an int pixel height.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startHeight, endHeight);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) value;
            view.setLayoutParams(params);
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Expands from 0 to height when checked and collapses from height to 0 otherwise. If height
     * was never measured it is 0, and the animation runs from 0 to 0.
     */
    private void open2CloseAnimator(boolean checked, ViewGroup view, int height) {
        if (checked) {
            createValueAnimator(view, 0, height);
        } else {
            createValueAnimator(view, height, 0);
        }
    }

    /**
     * 获取设备信息(camera的alarm_url，alarm_auto)
     */
    private void getCameraInfo() {
        // The spinner is hidden in the reply callback before the outcome is checked, so it also
        // closes when the request fails.
        showLoading();
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), retObj -> {
            ApiClient.getInstance().notifyResult(retObj, opType -> {
                hideLoading();
                if (opType == Cfg.OperationResultType.SUCCESS) {
                    // Each push flag is on only when the value is exactly 1; any other value shows
                    // the switch off.
                    int movePush = ResultUtils.getIntFromResult(retObj.getResultMap(), "move_push");
                    EntryView evMoveNotify = (EntryView) viewUtils.getView(R.id.ev_move_notify);
                    evMoveNotify.setSwitchChecked(1 == movePush);
                    // Fields are read only for detection kinds the device supports, which matches
                    // the rows shown in initView.
                    if (DeviceType.hasHumanDetect(camera.getDeviceType())) {
                        int humanPush = ResultUtils.getIntFromResult(retObj.getResultMap(), "human_push");
                        ((EntryView) viewUtils.getView(R.id.ev_human_notify)).setSwitchChecked(1 == humanPush);
                    }
                    if (DeviceType.hasVoicesDetect(camera.getDeviceType())) {
                        int voicePush = ResultUtils.getIntFromResult(retObj.getResultMap(), "voice_push");
                        ((EntryView) viewUtils.getView(R.id.ev_voice_notify)).setSwitchChecked(1 == voicePush);
                    }
                    if (DeviceType.hasCryDetect(camera.getDeviceType())) {
                        int cryPush = ResultUtils.getIntFromResult(retObj.getResultMap(), "cry_push");
                        int cry_play = ResultUtils.getIntFromResult(retObj.getResultMap(), "cry_play");
                        ((EntryView) viewUtils.getView(R.id.ev_cry_notify)).setSwitchChecked(1 == cryPush);
                        ((EntryView) viewUtils.getView(R.id.ev_cry_sensibility_detection)).setSwitchChecked(1 == cry_play);
                    }
                    // Only these series carry the auto-alarm fields; for other types alarmUrl
                    // stays null and mIsAlarmPush stays false when the auto-alarm row is tapped.
                    if (DeviceType.isA5Series(camera.getDeviceType()) || DeviceType.isQT2(camera.getDeviceType()) || DeviceType.isQSeries(camera.getDeviceType())) {
                        alarmUrl = ResultUtils.getStringFromResult(retObj.getResultMap(), "alarm_url");
                        // The row shows opened or closed from alarm_auto, and the same flag is
                        // kept for the DeviceSwitchActivity launch.
                        mIsAlarmPush = 1 == ResultUtils.getIntFromResult(retObj.getResultMap(), "alarm_auto");
                        ((EntryView) viewUtils.getView(R.id.ev_auto_alarm)).setRightMoreText(getString(mIsAlarmPush ? R.string.global_opened2 : R.string.global_closed));
                    }
                } else toast(opType.getMessage());
            });
        });
    }

    /**
     * Sends up to two requests without waiting between them: one for the five detection switches,
     * whose reply then chains into getCameraInfo, and one for the sensitivity levels on supported
     * types.
     */
    private void getDeviceStatus() {
        showLoading();
        // The newer protocol builds a sub-device key list with an empty prefix, and the older one
        // builds a simple field list. Both ask for the same five switch fields.
        String key = camera.isNewPactVersion() ?
                CommandBuilder.buildSubDeviceKeys("", new String[]{"move_check_switch", "move_track_switch", "human_check_switch", "voice_check_switch", "cry_check_switch"}) :
                CommandBuilder.buildGetSimpleFields("move_check_switch", "move_track_switch", "human_check_switch", "voice_check_switch", "cry_check_switch");
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), key,
                retObj -> {
                    ApiClient.getInstance().notifyResult(retObj, opType -> {
                        hideLoading();
                        if (opType == Cfg.OperationResultType.SUCCESS) {
                            int moveCheckSwitch = ResultUtils.getIntFromResult(retObj.getResultMap(), "move_check_switch");
                            EntryView evMoveDetection = (EntryView) viewUtils.getView(R.id.ev_move_detection);
                            evMoveDetection.setSwitchChecked(1 == moveCheckSwitch);
                            // Panels start collapsed by initLinearLayout, so only an enabled
                            // detection needs the expand animation. If this reply arrives before
                            // the panel's height was measured, it expands to 0.
                            if (1 == moveCheckSwitch)
                                open2CloseAnimator(true, (ViewGroup) viewUtils.getView(R.id.ll_move_detection), mMoveLayoutHeight);
                            // Track state is read only when the type supports tracking; it has no
                            // panel of its own.
                            if (DeviceType.hasMoveTrack(camera.getDeviceType())) {
                                int moveTrackSwitch = ResultUtils.getIntFromResult(retObj.getResultMap(), "move_track_switch");
                                ((EntryView) viewUtils.getView(R.id.ev_move_track)).setSwitchChecked(1 == moveTrackSwitch);
                            }

                            if (DeviceType.hasHumanDetect(camera.getDeviceType())) {
                                int humanCheckSwitch = ResultUtils.getIntFromResult(retObj.getResultMap(), "human_check_switch");
                                EntryView evHumanDetection = (EntryView) viewUtils.getView(R.id.ev_human_detection);
                                evHumanDetection.setSwitchChecked(1 == humanCheckSwitch);
                                if (1 == humanCheckSwitch)
                                    open2CloseAnimator(true, (ViewGroup) viewUtils.getView(R.id.ll_human_detection), mHumanLayoutHeight);
                            }

                            if (DeviceType.hasVoicesDetect(camera.getDeviceType())) {
                                int voiceCheckSwitch = ResultUtils.getIntFromResult(retObj.getResultMap(), "voice_check_switch");
                                EntryView evVoicesDetection = (EntryView) viewUtils.getView(R.id.ev_voices_detection);
                                evVoicesDetection.setSwitchChecked(1 == voiceCheckSwitch);
                                if (1 == voiceCheckSwitch)
                                    open2CloseAnimator(true, (ViewGroup) viewUtils.getView(R.id.ll_voice_detection), mVoiceLayoutHeight);
                            }

                            if (DeviceType.hasCryDetect(camera.getDeviceType())) {
                                int cryCheckSwitch = ResultUtils.getIntFromResult(retObj.getResultMap(), "cry_check_switch");
                                ((EntryView) viewUtils.getView(R.id.ev_cry_detection)).setSwitchChecked(1 == cryCheckSwitch);
                                if (1 == cryCheckSwitch)
                                    open2CloseAnimator(true, (ViewGroup) viewUtils.getView(R.id.ll_cry_detection), mCryLayoutHeight);
                            }
                        } else toast(opType.getMessage());
                    });
                    // Runs once the reply arrives, after notifyResult returns and whatever the
                    // outcome, so the push and auto-alarm read always follows the switch read.
                    getCameraInfo();
                });

        // These listed types read all three sensitivities; any other camera device reads only
        // motion sensitivity, and other devices read none. The spinner is not used here, and a
        // failed read leaves the defaults without a toast.
        if (DeviceType.XZLQ41 == camera.getDeviceType() || DeviceType.XZLQ51 == camera.getDeviceType() || DeviceType.XZLQ43 == camera.getDeviceType() ||
                DeviceType.XZLQ45 == camera.getDeviceType() || DeviceType.Q2W == camera.getDeviceType() || DeviceType.XZLQ1Pro == camera.getDeviceType() ||
                DeviceType.XZLQ33 == camera.getDeviceType()) {
            // Always uses the sub-device key form, whatever the protocol version.
            String sensitivityKey = CommandBuilder.buildSubDeviceKeys("", new String[]{"move_sensitive", "human_sensitive", "voice_sensitive"});
            ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), sensitivityKey, retObj -> {
                ApiClient.getInstance().notifyResult(retObj, opType -> {
                    if (opType == Cfg.OperationResultType.SUCCESS) {
                        moveSensitive = ResultUtils.getIntFromResult(retObj.getResultMap(), "move_sensitive");
                        // Example: a value of 3 shows high, 2 shows middle, and 1, 0 or any other
                        // value shows low.
                        evMoveSensitive.setRightMoreText(moveSensitive == 3 ? getString(R.string.global_high) : (moveSensitive == 2 ? getString(R.string.global_middle) : getString(R.string.global_low)));

                        humanSensitive = ResultUtils.getIntFromResult(retObj.getResultMap(), "human_sensitive");
                        evHumanSensitive.setRightMoreText(humanSensitive == 3 ? getString(R.string.global_high) : (humanSensitive == 2 ? getString(R.string.global_middle) : getString(R.string.global_low)));

                        voiceSensitive = ResultUtils.getIntFromResult(retObj.getResultMap(), "voice_sensitive");
                        evVoiceSensitive.setRightMoreText(voiceSensitive == 3 ? getString(R.string.global_high) : (voiceSensitive == 2 ? getString(R.string.global_middle) : getString(R.string.global_low)));
                    }
                });
            });
        } else if (DeviceType.isCameraDevice(camera.getDeviceOrChildType())) {
            String sensitivityKey = CommandBuilder.buildSubDeviceKeys("", new String[]{"move_sensitive"});
            ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), sensitivityKey, retObj -> {
                ApiClient.getInstance().notifyResult(retObj, opType -> {
                    if (opType == Cfg.OperationResultType.SUCCESS) {
                        moveSensitive = ResultUtils.getIntFromResult(retObj.getResultMap(), "move_sensitive");
                        evMoveSensitive.setRightMoreText(moveSensitive == 3 ? getString(R.string.global_high) : (moveSensitive == 2 ? getString(R.string.global_middle) : getString(R.string.global_low)));
                    }
                });
            });
        }
    }

    /**
     * Writes one detection switch as 1 (on) or 0 (off), using the protocol format that matches the
     * camera. The switch row and its panel change only after the server confirms.
     */
    private void setDeviceStatus(View v, String key, int check_switch) {
        // Example: enabling motion detection gives key "move_check_switch" with value 1, built as
        // a map for the new protocol or as a simple field for the old one.
        String data = camera.isNewPactVersion() ? CommandBuilder.buildMap(new String[]{key}, check_switch) : CommandBuilder.buildSimpleField(key, check_switch);

        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), data, retObj -> {
            ApiClient.getInstance().notifyResult(retObj, opType -> {
                hideLoading();
                if (opType == Cfg.OperationResultType.SUCCESS) {
                    ((EntryView) v).setSwitchChecked(1 == check_switch);
                    // Keys without a panel, such as move_track_switch, only update their switch.
                    if ("move_check_switch".equals(key)) {
                        open2CloseAnimator(1 == check_switch, (ViewGroup) viewUtils.getView(R.id.ll_move_detection), mMoveLayoutHeight);
                    } else if ("human_check_switch".equals(key)) {
                        // Turning off human, voice or cry detection also sends a second request
                        // that writes its push flag 0 and clears that push switch. The panel then
                        // collapses at once, without waiting for that second request.
                        if (check_switch == 0)
                            setDetectStatus(viewUtils.getView(R.id.ev_human_notify), "human_push", 0);
                        open2CloseAnimator(1 == check_switch, (ViewGroup) viewUtils.getView(R.id.ll_human_detection), mHumanLayoutHeight);
                    } else if ("voice_check_switch".equals(key)) {
                        if (check_switch == 0)
                            setDetectStatus(viewUtils.getView(R.id.ev_voice_notify), "voice_push", 0);
                        open2CloseAnimator(1 == check_switch, (ViewGroup) viewUtils.getView(R.id.ll_voice_detection), mVoiceLayoutHeight);
                    } else if ("cry_check_switch".equals(key)) {
                        if (check_switch == 0)
                            setDetectStatus(viewUtils.getView(R.id.ev_cry_notify), "cry_push", 0);
                        open2CloseAnimator(1 == check_switch, (ViewGroup) viewUtils.getView(R.id.ll_cry_detection), mCryLayoutHeight);
                    }
                } else toast(opType.getMessage());
            });
        });
    }

    /**
     * Writes a single push or play key as the string "1" or "0" through a separate key-value call,
     * and mirrors the switch only on success.
     */
    private void setDetectStatus(View v, String key, int check_switch) {
        showLoading();
        ApiClient.getInstance().updateDeviceKeyValue(TAG, camera.getCameraId(), key, String.valueOf(check_switch), retObj -> {
            ApiClient.getInstance().notifyResult(retObj, opType -> {
                hideLoading();
                if (opType == Cfg.OperationResultType.SUCCESS) {
                    ((EntryView) v).setSwitchChecked(1 == check_switch);
                } else toast(opType.getMessage());
            });
        });
    }

    @Override
    public void onCheckedChanged(View view, boolean isSwitch) {
        // Detection rows go to setDeviceStatus, and the push and cry-play rows go to
        // setDetectStatus. Each view id matches at most one branch, so exactly one request is sent
        // per toggle of a known row.
        if (view.getId() == R.id.ev_move_detection) {
            setDeviceStatus(view, "move_check_switch", isSwitch ? 1 : 0);
        }
        if (view.getId() == R.id.ev_move_track) {
            setDeviceStatus(view, "move_track_switch", isSwitch ? 1 : 0);
        } else if (view.getId() == R.id.ev_move_notify) {
            setDetectStatus(view, "move_push", isSwitch ? 1 : 0);
        }

        if (view.getId() == R.id.ev_human_detection) {
            setDeviceStatus(view, "human_check_switch", isSwitch ? 1 : 0);
        } else if (view.getId() == R.id.ev_human_notify) {
            setDetectStatus(view, "human_push", isSwitch ? 1 : 0);
        } else if (view.getId() == R.id.ev_voices_detection) {
            setDeviceStatus(view, "voice_check_switch", isSwitch ? 1 : 0);
        } else if (view.getId() == R.id.ev_voice_notify) {
            setDetectStatus(view, "voice_push", isSwitch ? 1 : 0);
        } else if (view.getId() == R.id.ev_cry_detection) {
            setDeviceStatus(view, "cry_check_switch", isSwitch ? 1 : 0);
        } else if (view.getId() == R.id.ev_cry_notify) {
            setDetectStatus(view, "cry_push", isSwitch ? 1 : 0);
        } else if (view.getId() == R.id.ev_cry_sensibility_detection) {
            setDetectStatus(view, "cry_play", isSwitch ? 1 : 0);
        }
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.ev_music) {
            // Without a camera the tap does nothing. The picked name comes back in
            // onActivityResult as "intent_string".
            if (camera != null) {
                Intent intent = new Intent(this, MusicActivity.class);
                intent.putExtra("intent_bean", camera);
                intent.putExtra("intent_string", getIntent().getStringExtra("intent_string"));
                startActivityForResult(intent, MUSIC_LIST);
            }
        } else if (clickId == R.id.ev_auto_alarm) {
            Intent intent = new Intent(this, DeviceSwitchActivity.class);
            intent.putExtra("intent_bean", camera);
            // The current auto-alarm state and URL are passed along, and on RESULT_OK the values
            // are read again from the server instead of from the result intent.
            intent.putExtra("IS_OPEN", mIsAlarmPush);
            intent.putExtra("ALARM_URL", alarmUrl);
            intent.putExtra("intent_string", "AUTO_ALARM");
            startActivityForResult(intent, ACTION_SWITCH);
        } else if (clickId == R.id.ev_detection_rect) {
            // Started without a result, so nothing here refreshes when it closes.
            Intent intent = new Intent(this, DetectionAreaActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (clickId == R.id.ev_move_sensitive) {
            Intent intent = new Intent(this, SensitiveActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("sensitive_key", "move_sensitive");
            // Each sensitivity row sends its own key and cached level. The result returns the same
            // key so onActivityResult can tell which row to update.
            intent.putExtra("sensitive_value", moveSensitive);
            startActivityForResult(intent, SENSITIVE);
        } else if (clickId == R.id.ev_human_sensitive) {
            Intent intent = new Intent(this, SensitiveActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("sensitive_key", "human_sensitive");
            intent.putExtra("sensitive_value", humanSensitive);
            startActivityForResult(intent, SENSITIVE);
        } else if (clickId == R.id.ev_voice_sensitive) {
            Intent intent = new Intent(this, SensitiveActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("sensitive_key", "voice_sensitive");
            intent.putExtra("sensitive_value", voiceSensitive);
            startActivityForResult(intent, SENSITIVE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed sub-screens change nothing. On RESULT_OK the code below reads data
        // without a null check.
        if (resultCode != RESULT_OK)
            return;
        // Auto-alarm changes are re-read through getCameraInfo, which also refreshes the push
        // switches.
        if (requestCode == ACTION_SWITCH) {
            getCameraInfo();
        } else if (requestCode == MUSIC_LIST) {
            // An empty or missing name leaves the current label.
            String currentMusicName = data.getStringExtra("intent_string");
            if (!StringUtils.isEmpty(currentMusicName))
                ((EntryView) viewUtils.getView(R.id.ev_music)).setRightMoreText(currentMusicName);
        } else if (requestCode == SENSITIVE) {
            String sensitiveKey = data.getStringExtra("sensitive_key");
            // 2 is the fallback when the result carries no level, so a missing value shows middle.
            int sensitive_value = 2;
            sensitive_value = data.getIntExtra("sensitive_value", sensitive_value);
            // Only the row whose key matches is updated; an unknown or null key changes nothing.
            if ("move_sensitive".equals(sensitiveKey)) {
                moveSensitive = sensitive_value;
                // Here 1 shows low, 2 middle and any other value high. For example, a returned 3
                // sets moveSensitive to 3 and shows high.
                evMoveSensitive.setRightMoreText(getString(sensitive_value == 1 ? R.string.global_low : (sensitive_value == 2 ? R.string.global_middle : R.string.global_high)));
            }
            if ("human_sensitive".equals(sensitiveKey)) {
                humanSensitive = sensitive_value;
                evHumanSensitive.setRightMoreText(getString(sensitive_value == 1 ? R.string.global_low : (sensitive_value == 2 ? R.string.global_middle : R.string.global_high)));
            }
            if ("voice_sensitive".equals(sensitiveKey)) {
                voiceSensitive = sensitive_value;
                evVoiceSensitive.setRightMoreText(getString(sensitive_value == 1 ? R.string.global_low : (sensitive_value == 2 ? R.string.global_middle : R.string.global_high)));
            }
        }
    }
}
