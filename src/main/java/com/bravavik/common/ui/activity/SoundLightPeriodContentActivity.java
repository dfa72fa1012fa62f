/*
 * Lets the user edit one camera's sound-and-light alarm, in one of two modes chosen by the
 * "page_type" extra: mode 0 sets a daily period and any other value sets the voice to play. In
 * period mode, two scroll dialogs fill startTime and endTime as four-digit HHmm strings, which are
 * read from and written back to the device data. In voice mode, the user picks one of two preset
 * sounds fetched from the server, or records a custom clip. A custom clip is recorded by pressing
 * and holding the record button, which starts and stops a recording service. The service reports
 * back through onDateReceiver, and the clip is then uploaded so its URL can be saved with the
 * choice. A single MediaPlayer field, recreated for each preview and released by stopPlaying,
 * plays both the presets and the custom clip.
 */
package com.bravavik.common.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.RecordingItem;
import com.bravavik.common.bean.TaskResult;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.CosUploader;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.service.PM3RecordingService;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoundLightPeriodContentActivity extends BaseActivity {
    private static final String TAG = SoundLightPeriodContentActivity.class.getSimpleName();
    /**
     * Device data keys: the first two carry the period, and the last two carry the chosen voice
     * index and the custom clip URL.
     */
    private final String ALARM_START = "acousto_alarm_start";//声光告警开始
    private final String ALARM_END = "acousto_alarm_end";//声光告警结束
    private final String ALARM_VOICE = "acousto_alarm_voice";//声光告警语音提示
    private final String ALARM_VOICE_URL = "acousto_voice_url";//声光告警自定义语音提示
    /**
     * Read from the intent in initView; the default is 0, and any non-zero value shows the voice
     * content section.
     */
    private int pageType;//0:设置时间段 1:设置播放内容
    private CameraDevice2 camera;
    private EntryView evStartTime;
    private EntryView evEndTime;
    private IosScrollDialog startTimeDialog;
    private IosScrollDialog endTimeDialog;
    /**
     * Stored as HHmm with no colon, for example "0705"; the colon is added only for display. These
     * exact strings are sent by setAlarmPeriod.
     */
    private String startTime = "0000", endTime = "0000";//声光告警时间段
    private ImageView ivVoice1;
    private ImageView ivVoice2;
    private ImageView ivVoiceDiy;
    /**
     * 1 and 2 select the preset sounds and 3 the custom recording; a value of 0 read from the
     * device is mapped to 3.
     */
    private int selectVoice = 3;//声光选择播放语音 默认自定义语音
    /**
     * Filled from the getAcoustoMusics reply by bell_ring_id; if either stays empty, tapping that
     * preset shows a no-URL toast instead of playing.
     */
    private String deviceVoiceUrl1, deviceVoiceUrl2;//设备预设语音
    /**
     * Comes from the device data or from a finished upload; confirming with choice 3 requires it
     * to be non-empty.
     */
    private String diyVoiceUrl;//自定义语音录制
    //录音
    private ScaleAnimation scaleAnimation;
    private ImageView ivRecordBg;
    private TextView tvReRecord;
    private LottieAnimationView lavVoicePlay;
    /**
     * Local path of the last recording from the service; deleteRecordFile resets it to "".
     */
    private String filePath = "";
    private String fileName;
    /**
     * True between onRecord(true) and onRecord(false); the touch handler and onPause use it to
     * avoid starting or stopping the service twice.
     */
    private boolean isRecording = false;
    private boolean isPlaying = false;
    /**
     * Its file path is what onPlayRecord plays. It can be the local recording or the saved remote
     * URL.
     */
    private RecordingItem item;
    /**
     * Replaced by a new instance on each startPlaying, and set to null by stopPlaying or by the
     * error listener.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected int setContentById() {
        return R.layout.activity_sound_light_period_content;
    }

    @Override
    protected void initData() {
        mMediaPlayer = new MediaPlayer();
        item = new RecordingItem();
        // Uses the icon views assigned in initView, so initView must have run before initData.
        // This shows the default custom selection until the device reply arrives.
        alarmVoiceSelectUi();

        // The listener builds startTime from the first two wheel positions. The positions
        // themselves are used as the hour and minute numbers.
        startTimeDialog = new IosScrollDialog(this, new IosScrollDialog.IosScrollItem(getString(R.string.global_start_time), null, null,
                -1, -1, new ArrayList(), new ArrayList(),
                -1, -1, ":", -1), 1, 2, new IosScrollDialog.IosScrollListener() {
            @Override
            public void selectNegative() {
            }

            @Override
            public void selectPositive() {
            }

            @Override
            public void selectScrollData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, Object select_1_value, Object select_2_value, Object select_3_value, Object select_4_value) {
                // Example: positions 7 and 5 are each padded to two digits, giving "0705".
                StringBuilder hourMinute = new StringBuilder();
                if (select_1_pos < 10) {
                    hourMinute.append("0");
                }
                hourMinute.append(select_1_pos);
                if (select_2_pos < 10) {
                    hourMinute.append("0");
                }
                hourMinute.append(select_2_pos);
                startTime = hourMinute.toString();
                // The colon is inserted into the builder only after toString has been stored, so
                // startTime stays "0705" while the row shows "07:05".
                evStartTime.setRightMoreText(hourMinute.insert(2, ":").toString());
            }
        });

        // Mirrors the start dialog, but writes endTime and the end time row.
        endTimeDialog = new IosScrollDialog(this, new IosScrollDialog.IosScrollItem(getString(R.string.global_end_time), null, null,
                -1, -1, new ArrayList(), new ArrayList(),
                -1, -1, ":", -1), 1, 2, new IosScrollDialog.IosScrollListener() {
            @Override
            public void selectNegative() {
            }

            @Override
            public void selectPositive() {
            }

            @Override
            public void selectScrollData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, Object select_1_value, Object select_2_value, Object select_3_value, Object select_4_value) {
                StringBuilder hourMinute = new StringBuilder();
                if (select_1_pos < 10) {
                    hourMinute.append("0");
                }
                hourMinute.append(select_1_pos);
                if (select_2_pos < 10) {
                    hourMinute.append("0");
                }
                hourMinute.append(select_2_pos);
                endTime = hourMinute.toString();
                evEndTime.setRightMoreText(hourMinute.insert(2, ":").toString());
            }
        });

        // Only the data for the visible mode is fetched.
        if (pageType == 0) {
            getAlarmPeriod();
        } else {
            getAlarmVoiceContent();
        }
    }

    @Override
    protected void initView() {
        // Every device request uses this camera's getDeviceOrChildId, so the "intent_bean" extra
        // must be present.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Must be read before initCommonNavBar, because the title and the confirm action depend on
        // it.
        pageType = getIntent().getIntExtra("page_type", 0);

        initCommonNavBar();

        // Only one of the two sections is shown, chosen by mode.
        if (pageType == 0) {
            viewUtils.setVisible(R.id.ll_alarm_period, true);
            viewUtils.setVisible(R.id.ll_alarm_content, false);
        } else {
            viewUtils.setVisible(R.id.ll_alarm_period, false);
            viewUtils.setVisible(R.id.ll_alarm_content, true);
        }

        evStartTime = viewUtils.getView(R.id.ev_alarm_start_time);
        evEndTime = viewUtils.getView(R.id.ev_alarm_end_time);
        evStartTime.setOnClickListener(this);
        evEndTime.setOnClickListener(this);
        ivVoice1 = viewUtils.getView(R.id.iv_alarm_voice1);
        ivVoice2 = viewUtils.getView(R.id.iv_alarm_voice2);
        ivVoiceDiy = viewUtils.getView(R.id.iv_alarm_voice_diy);
        ivRecordBg = viewUtils.getView(R.id.iv_record_bg);
        lavVoicePlay = viewUtils.getView(R.id.lav_alarm_voice_play);
        viewUtils.setOnClickListener(R.id.rl_alarm_voice1, this);
        viewUtils.setOnClickListener(R.id.rl_alarm_voice2, this);
        viewUtils.setOnClickListener(R.id.rl_alarm_voice_diy, this);
        viewUtils.setOnClickListener(R.id.ll_alarm_voice_play, this);
        tvReRecord = viewUtils.getView(R.id.tv_alarm_sound_re_record);
        tvReRecord.setOnClickListener(this);
        initRecordBgAnim();
        initVoicePlayBtn();
    }

    private void initCommonNavBar() {
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // The right-hand text button acts as confirm, and the title names the current mode.
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_confirm2), getString(pageType == 0 ? R.string.setting_sound_light_alarm_period : R.string.setting_sound_light_play_content));
        commonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {//返回
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {//确认
                // Confirm either saves the period or saves the voice choice. Requests that save
                // the voice choice close the page only on success.
                if (pageType == 0) {
                    setAlarmPeriod();
                } else {
                    // A preset choice sends only the voice index. The literal key here matches
                    // ALARM_VOICE.
                    if (selectVoice == 1 || selectVoice == 2) {
                        setDeviceIntState("acousto_alarm_voice", selectVoice);
                    } else if (selectVoice == 3 && !TextUtils.isEmpty(diyVoiceUrl)) {
                        setDeviceStringState(new String[]{ALARM_VOICE, ALARM_VOICE_URL}, selectVoice, diyVoiceUrl);
                    } else {
                        toast(getString(R.string.hint_record_voice_first));
                    }
                }
            }
        });
    }

    /**
     * Radio-style icons: with selectVoice from 1 to 3, exactly one row shows the selected icon.
     */
    private void alarmVoiceSelectUi() {
        ivVoice1.setImageDrawable(selectVoice == 1 ? ContextCompat.getDrawable(this, R.drawable.list_icon_sle) : ContextCompat.getDrawable(this, R.drawable.list_icon_dx));
        ivVoice2.setImageDrawable(selectVoice == 2 ? ContextCompat.getDrawable(this, R.drawable.list_icon_sle) : ContextCompat.getDrawable(this, R.drawable.list_icon_dx));
        ivVoiceDiy.setImageDrawable(selectVoice == 3 ? ContextCompat.getDrawable(this, R.drawable.list_icon_sle) : ContextCompat.getDrawable(this, R.drawable.list_icon_dx));
    }


    /**
     * 获取声光告警时间段
     */
    private void getAlarmPeriod() {
        // The request names the two keys to read, and the reply's "data" map carries their values.
        String cmdData = CommandBuilder.buildSubDeviceKeys("", new String[]{ALARM_START, ALARM_END});
        // The loading indicator is hidden in the result callback whatever the outcome.
        showLoading();
        ApiClient.getInstance().setDeviceData(TAG, camera.getDeviceOrChildId(), cmdData, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map dataMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                    StringBuilder sbStartTime = new StringBuilder();
                    // If the key is missing, startTime keeps its current value ("0000" by default)
                    // and the row shows 00:00.
                    if (dataMap.get(ALARM_START) != null) {
                        startTime = ResultUtils.getStringFromResult(dataMap, ALARM_START);
                        // Values shorter than three characters show 00:00, but startTime still
                        // holds the received value. Otherwise the string is split after two
                        // characters, so "0830" shows as "08:30".
                        if (TextUtils.isEmpty(startTime) || startTime.length() < 3) {
                            sbStartTime.append("00:00");
                        } else {
                            sbStartTime.append(startTime.substring(0, 2));
                            sbStartTime.append(":");
                            sbStartTime.append(startTime.substring(2));
                        }
                    } else {
                        sbStartTime.append("00:00");
                    }
                    evStartTime.setRightMoreText(sbStartTime.toString());

                    StringBuilder sbEndTime = new StringBuilder();
                    // Same handling as the start time, applied to endTime.
                    if (dataMap.get(ALARM_END) != null) {
                        endTime = ResultUtils.getStringFromResult(dataMap, ALARM_END);
                        if (TextUtils.isEmpty(endTime) || endTime.length() < 3) {
                            sbEndTime.append("00:00");
                        } else {
                            sbEndTime.append(endTime.substring(0, 2));
                            sbEndTime.append(":");
                            sbEndTime.append(endTime.substring(2));
                        }
                    } else {
                        sbEndTime.append("00:00");
                    }
                    evEndTime.setRightMoreText(sbEndTime.toString());
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * 获取播放内容
     */
    private void getAlarmVoiceContent() {
        //声光告警语音提示
        String cmdData = CommandBuilder.buildSubDeviceKeys("", new String[]{ALARM_VOICE, ALARM_VOICE_URL});
        // The device read and the preset list request below run at the same time, and both reply
        // handlers call hideLoading.
        showLoading();
        ApiClient.getInstance().setDeviceData(TAG, camera.getDeviceOrChildId(), cmdData, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map dataMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                    // The device's stored voice index becomes the current selection.
                    selectVoice = ResultUtils.getIntFromResult(dataMap, ALARM_VOICE);//1.声音提示1 2.声音提示2 3.自定义语音
                    if (selectVoice == 0) {//默认选中自定义语音
                        selectVoice = 3;
                    }
                    diyVoiceUrl = ResultUtils.getStringFromResult(dataMap, ALARM_VOICE_URL);
                    // A saved custom URL becomes the playback source, and the page switches to the
                    // recorded state with play and re-record showing. That makes the custom row
                    // selectable.
                    if (!"".equals(diyVoiceUrl)) {
                        item.setFilePath(diyVoiceUrl);
                        alarmRecordStopUi();
                    }
                    // Refreshes the icons after selectVoice has changed.
                    alarmVoiceSelectUi();
                } else {
                    toast(type.getMessage());
                }
            });
        });

        //语音提示 deviceVoiceUrl1、deviceVoiceUrl2
        ApiClient.getInstance().getAcoustoMusics(TAG, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    List dataList = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
                    // A list with fewer than two entries is ignored as a whole, which leaves both
                    // preset URLs unset.
                    if (dataList.size() < 2) {
                        return;
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        Map subMap = (Map) dataList.get(i);
                        int bellId = ResultUtils.getIntFromResult(subMap, "bell_ring_id");//1.声音提示1 2.声音提示2
                        // Scanning stops once both preset URLs are non-empty; entries with other
                        // ids are skipped.
                        if (!TextUtils.isEmpty(deviceVoiceUrl1) && !TextUtils.isEmpty(deviceVoiceUrl2)) {
                            break;
                        }
                        if (bellId == 1) {
                            deviceVoiceUrl1 = ResultUtils.getStringFromResult(subMap, "url");
                        } else if (bellId == 2) {
                            deviceVoiceUrl2 = ResultUtils.getStringFromResult(subMap, "url");
                        }
                    }
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    private void setAlarmPeriod() {
        // Sends the stored HHmm strings, for example "0705" and "2200".
        String cmdData = CommandBuilder.buildStringMap(new String[]{ALARM_START, ALARM_END}, startTime, endTime);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), cmdData, netEntity -> {
            // Unlike the voice setters, this toasts the result message and closes the page on any
            // outcome.
            ApiClient.getInstance().notifyResult(netEntity, type -> {
                hideLoading();
                toast(type.getMessage());
                finish();
            });
        });
    }

    /**
     * Writes one integer key. The page closes only on success, and the result message is toasted
     * either way.
     */
    private void setDeviceIntState(String key, int value) {
        String cmdData = CommandBuilder.buildSingleInt(key, value);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), cmdData, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    finish();
                }
                toast(type.getMessage());
            });
        });
    }

    /**
     * Writes several keys at once, with the values given in the same order as the keys, for
     * example (3, url) for {ALARM_VOICE, ALARM_VOICE_URL}.
     */
    private void setDeviceStringState(String[] keys, Object... value) {
        String cmdData = CommandBuilder.buildMap(keys, value);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), cmdData, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    finish();
                }
                toast(type.getMessage());
            });
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ev_alarm_start_time) {
            // Dismissing before show makes a repeated tap re-open the dialog rather than stack a
            // second one.
            if (startTimeDialog.isShowing()) startTimeDialog.dismiss();
            startTimeDialog.show();
        } else if (id == R.id.ev_alarm_end_time) {
            if (endTimeDialog.isShowing()) endTimeDialog.dismiss();
            endTimeDialog.show();
        } else if (id == R.id.rl_alarm_voice1) {
            selectVoice = 1;
            alarmVoiceSelectUi();
            // Selecting a preset also previews it, after stopping any current playback.
            onPlaySound(deviceVoiceUrl1);
        } else if (id == R.id.rl_alarm_voice2) {
            selectVoice = 2;
            alarmVoiceSelectUi();
            onPlaySound(deviceVoiceUrl2);
        } else if (id == R.id.rl_alarm_voice_diy) {
            // The custom row can be chosen only while its icon is visible. alarmRecordStopUi shows
            // that icon once a recording or a saved URL exists, and alarmRecordPreUi hides it.
            if (ivVoiceDiy.getVisibility() == View.VISIBLE) {
                selectVoice = 3;
                alarmVoiceSelectUi();
            }
        } else if (id == R.id.ll_alarm_voice_play) {
            onPlayRecord(true);
        } else if (id == R.id.tv_alarm_sound_re_record) {
            // Re-record returns to the record prompt, which hides the custom icon, so the
            // selection falls back to preset 1.
            alarmRecordPreUi();
            selectVoice = 1;
            alarmVoiceSelectUi();
        }
    }

    @Override
    public void onDateReceiver(NetEntity netEntity) {
        super.onDateReceiver(netEntity);
        if (netEntity instanceof TaskResult) {
            TaskResult taskResult = (TaskResult) netEntity;
            // The result carries the file name used as the upload key, the local path, and the
            // clip length.
            if (taskResult.getTaskId().equals("record_success")) {
                fileName = taskResult.getName();
                filePath = taskResult.getResultString();
                item.setFilePath(filePath);
                item.setLength(taskResult.getValue());

                // Still true here when the service finished before the finger was lifted. In that
                // case the service is stopped and the UI updated now; otherwise the UI changes
                // once the upload succeeds.
                if (isRecording) {
                    onRecord(false);
                    alarmRecordStopUi();
                }

                // Each successful recording is uploaded at once, so diyVoiceUrl follows the latest
                // clip.
                audioUpload();
            } else if (taskResult.getTaskId().equals("record_fail")) {
                alarmRecordPreUi();
                String deletePath = taskResult.getResultString();
                if (!TextUtils.isEmpty(deletePath)) {
                    deleteRecordFile(deletePath);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the local recording; deleteRecordFile also stops any playback.
        deleteRecordFile(filePath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recording and playback are stopped when the page leaves the foreground rather than left
        // running.
        if (isRecording) {
            onRecord(false);
        }
        if (isPlaying) {
            onPlayRecord(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the isPermissionGranted calls in the record button's touch
        // listener. Only the first result is checked.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionRequestDialog(getString(R.string.hint_permission_audio));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null checks are needed because the dialogs are created in initData.
        if (startTimeDialog != null && startTimeDialog.isShowing()) {
            startTimeDialog.dismiss();
        }
        if (endTimeDialog != null && endTimeDialog.isShowing()) {
            endTimeDialog.dismiss();
        }
    }

    //region 录音

    private void onRecord(boolean start) {
        // Start and stop build the same intent, with the device type and the MIN_TIME and MAX_TIME
        // limits that the service reads.
        Intent intent = new Intent(this, PM3RecordingService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_TYPE", camera.getDeviceType());
        intent.putExtras(bundle);
        intent.putExtra("MIN_TIME", 1);
        intent.putExtra("MAX_TIME", 4);
        if (start) {
            // The flag is set before the service call, so a second ACTION_DOWN will not start the
            // service again.
            isRecording = true;
            startService(intent);
        } else {
            isRecording = false;
            stopService(intent);
        }
    }

    private void audioUpload() {
        // Nothing to upload without a path from a successful recording.
        if (TextUtils.isEmpty(filePath)) {
            toast(getString(R.string.hint_record_voice_first));
            return;
        }
        // The re-record button is disabled and shows an uploading label during the upload; the
        // callback restores it on every outcome.
        tvReRecord.setText(getString(R.string.global_uploading));
        tvReRecord.setTextColor(getColor(R.color.color_666666));
        tvReRecord.setEnabled(false);

        // The clip is stored under "Device/voices/" plus the file name reported by the service.
        CosUploader.getInstance().uploadFile("Device/voices/" + fileName, filePath, type -> {
            // The callback updates views, so its body is moved to the UI thread.
            runOnUiThread(() -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // On success the message carries the uploaded file's URL, which becomes the
                    // custom voice URL.
                    diyVoiceUrl = type.getMessage();
                    if (!StringUtils.isEmpty(diyVoiceUrl)) {
                        // An "https:" prefix is rewritten to "http:" before the URL is kept and
                        // later saved to the device.
                        if (diyVoiceUrl.startsWith("https:")) {
                            diyVoiceUrl = diyVoiceUrl.replace("https:", "http:");
                        }
                        alarmRecordStopUi();
                    }
                } else if (type == Cfg.OperationResultType.FAIL) {
                    toast(R.string.hint_save_fail_retry);
                }
                tvReRecord.setText(getString(R.string.device_sound_re_record));
                tvReRecord.setTextColor(getColor(R.color.color_006BFF));
                tvReRecord.setEnabled(true);
            });
        });
    }

    private void initRecordBgAnim() {
        // Scales from 1x to 2x around the view centre over 1000 ms, repeating and reversing
        // without end, so the background pulses while recording.
        scaleAnimation = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * The prompt state: record button and tips visible, play row and re-record hidden, and the
     * custom row unselectable.
     */
    private void alarmRecordPreUi() {
        ivVoiceDiy.setVisibility(View.GONE);
        viewUtils.setVisible(R.id.iv_alarm_record, true);
        ivRecordBg.setVisibility(View.VISIBLE);
        ivRecordBg.clearAnimation();
        viewUtils.setVisible(R.id.tv_alarm_record_tip1, true);
        viewUtils.setVisible(R.id.tv_alarm_record_tip2, true);
        viewUtils.setVisible(R.id.ll_alarm_voice_play, false);
        tvReRecord.setVisibility(View.GONE);
    }

    /**
     * Runs on press: the background pulses and the tips are hidden while recording.
     */
    private void alarmRecordStartUi() {
        ivRecordBg.startAnimation(scaleAnimation);
        viewUtils.setVisible(R.id.tv_alarm_record_tip1, false);
        viewUtils.setVisible(R.id.tv_alarm_record_tip2, false);
    }

    /**
     * The recorded state: the record controls are hidden and the animation is stopped, while play,
     * re-record and the custom icon are shown.
     */
    private void alarmRecordStopUi() {
        ivVoiceDiy.setVisibility(View.VISIBLE);
        viewUtils.setVisible(R.id.iv_alarm_record, false);
        viewUtils.setVisible(R.id.tv_alarm_record_tip1, false);
        viewUtils.setVisible(R.id.tv_alarm_record_tip2, false);
        ivRecordBg.setVisibility(View.GONE);
        ivRecordBg.clearAnimation();
        viewUtils.setVisible(R.id.ll_alarm_voice_play, true);
        tvReRecord.setVisibility(View.VISIBLE);
    }

    private void alarmVoicePlayUi(boolean play) {
        // Only switches the icons while the play row is visible, that is, in the recorded state.
        if (viewUtils.getVisibility(R.id.ll_alarm_voice_play) == View.VISIBLE) {
            viewUtils.setVisible(R.id.iv_alarm_voice_play, !play);
            if (play) {
                lavVoicePlay.setVisibility(View.VISIBLE);
                lavVoicePlay.playAnimation();
            } else {
                lavVoicePlay.setVisibility(View.GONE);
                lavVoicePlay.cancelAnimation();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initVoicePlayBtn() {
        // Press and hold to record. ACTION_DOWN starts the service and ACTION_UP stops it, and
        // both go through the audio permission check with request code 1.
        ImageView btnPlay = viewUtils.getView(R.id.iv_alarm_record);
        btnPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isPermissionGranted(1, Manifest.permission.RECORD_AUDIO)) {
                        alarmRecordStartUi();
                        if (!isRecording) {
                            onRecord(true);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isPermissionGranted(1, Manifest.permission.RECORD_AUDIO)) {
                        if (isRecording) {
                            onRecord(false);
                        }
                    }
                } else {
                    // Other actions, such as moves, are reported as not consumed.
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Removes the file only when the path names an existing regular file. Playback is stopped and
     * both item's path and filePath are cleared in every case, including when item held the remote
     * URL.
     */
    public void deleteRecordFile(String path) {
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            file.delete();
        }
        stopPlaying();
        if (item != null) {
            item.setFilePath("");
        }
        filePath = "";
    }

    /**
     * Plays item's path, whether local or remote, with the play animation. Any current playback is
     * stopped first, and the start is delayed by 300 ms.
     */
    private void onPlayRecord(boolean start) {
        if (start) {
            if (isPlaying) {
                stopPlaying();
            }
            if (!TextUtils.isEmpty(item.getFilePath())) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> startPlaying(true, item.getFilePath()), 300);
            } else {
                toast(getString(R.string.hint_record_voice_first));
            }
        } else {
            stopPlaying();
        }
    }

    /**
     * Previews a preset URL the same way, but without the play animation.
     */
    private void onPlaySound(String url) {
        if (isPlaying) {
            stopPlaying();
        }
        if (!TextUtils.isEmpty(url)) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> startPlaying(false, url), 300);
        } else {
            toast(getString(R.string.device_sound_no_url));
        }
    }

    /**
     * Each call creates a fresh player. prepare runs synchronously on the calling thread, which is
     * the main thread when reached through the delayed Handler posts.
     */
    private void startPlaying(boolean isRecord, String url) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.reset();
            // On API 26 and above, an "https:" URL is rewritten to "http:" before it is handed to
            // the player.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !StringUtils.isEmpty(url) && url.startsWith("https:")) {
                url = url.replace("https:", "http:");
            }
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Skips starting if the page is closing or the player has already been
                    // released and cleared.
                    if (isFinishing()) {
                        return;
                    }
                    if (mMediaPlayer == null) {
                        return;
                    }
                    mMediaPlayer.start();
                    isPlaying = true;
                    // Only playback of the custom clip toggles the play animation.
                    if (isRecord) {
                        alarmVoicePlayUi(true);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of playback, the player is released and the play icon restored.
                stopPlaying();
            }
        });

        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {  // 处理错误
                // Releases the failed player and clears the field only if it is still the current
                // one. Returning true marks the error as handled, so the completion listener is
                // not called.
                mp.release();
                if (mMediaPlayer == mp) {
                    mMediaPlayer = null;
                }
                return true;
            }
        });
    }

    /**
     * Pauses without releasing, and clears isPlaying.
     */
    private void pausePlaying() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            isPlaying = false;
        }
    }

    /**
     * Restarts a paused player and sets isPlaying again.
     */
    private void resumePlaying() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            isPlaying = true;
        }
    }

    /**
     * The flag and the animation are reset even when no player exists. The player is then stopped,
     * reset and released, and the field is set to null so a later call does nothing to it.
     */
    public void stopPlaying() {
        isPlaying = false;
        alarmVoicePlayUi(false);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    //endregion

}
