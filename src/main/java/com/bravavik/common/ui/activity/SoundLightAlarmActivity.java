/*
 * Shows the device's sound-and-light alarm settings and sends changes to them. Each time the
 * screen starts, getDeviceStatus asks for the mode, start time, end time and voice keys and fills
 * the rows from the reply. Turning the switch on or off, or picking from the mode dialog, goes
 * through setSoundLightSwitch, which sends one int mode. setSoundLightAlarmUI redraws the rows
 * only after the device reports success, and getDeviceStatus reuses it. The mode options depend on
 * device type. The period and content rows open SoundLightPeriodContentActivity, and the next
 * onStart reloads whatever it changed.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 声光报警页面
 */
public class SoundLightAlarmActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    private final static String TAG = SoundLightAlarmActivity.class.getSimpleName();
    // 声光报警开关
    private final String ALARM_MODE = "acousto_alarm_mode";
    // 声光报警开始时间
    private final String ALARM_START = "acousto_alarm_start";
    // 声光报警结束时间
    private final String ALARM_END = "acousto_alarm_end";
    // 播放内容
    private final String ALARM_CONTENT = "acousto_alarm_voice";

    private CameraDevice2 camera;
    // 声光报警模式
    private IosScrollDialog modeDialog;
    /**
     * Labels and mode values are paired by index. The value at the chosen index is what the dialog
     * hands to setSoundLightSwitch, so both lists must keep the same length and order.
     */
    private List<String> modeKeyList; // 灯光/普通报警/声音
    private List<Object> modeValueList; // 3/1/2
    private EntryView evSoundLightAlarm, evAlarmPeriod, evPlayContent, evSoundLightMode;

    @Override
    protected int setContentById() {
        return R.layout.activity_sound_light_alarm;
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        String title = getIntent().getStringExtra("title"); // 标题
        CommonNavBar bar = viewUtils.getView(R.id.CommonNavBar);
        bar.setWhiteIcon(R.drawable.select_btn_nav_back, "", title);
        bar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        evSoundLightAlarm = viewUtils.getView(R.id.ev_sound_light_alarm);
        evAlarmPeriod = viewUtils.getView(R.id.ev_alarm_period);
        evPlayContent = viewUtils.getView(R.id.ev_play_content);
        evSoundLightMode = viewUtils.getView(R.id.ev_sound_light_mode);
        evSoundLightAlarm.setSingleMainText(title);
        evSoundLightAlarm.setSwitchCheckListener(this);
        evAlarmPeriod.setOnClickListener(this);
        evPlayContent.setOnClickListener(this);
        evSoundLightMode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // E2402 and XZLQ23_2 get only the sound option (mode 2). All other types get light, normal
        // alarm and sound, mapped to modes 3, 1 and 2.
        if (camera.getDeviceType() == DeviceType.E2402 || camera.getDeviceType() == DeviceType.XZLQ23_2) {
            modeKeyList = Arrays.asList(getString(R.string.device_sound_light_mode_sound)); // 声音
            modeValueList = Arrays.asList(2);
        } else {
            modeKeyList = Arrays.asList(
                    getString(R.string.device_sound_light_mode_light), // 灯光
                    getString(R.string.device_sound_light_mode_alarm), // 报警
                    getString(R.string.device_sound_light_mode_sound) // 声音
            ); // 声光报警模式列表
            modeValueList = Arrays.asList(3, 1, 2);
        }
        // Only the title, the label list and the value list are supplied. The other arguments are
        // passed as null or -1.
        IosScrollDialog.IosScrollItem iosScrollItem = new IosScrollDialog.IosScrollItem(getString(R.string.device_sound_light_mode_select), null,
                null, -1, -1, modeKeyList, modeValueList, -1, -1, null, -1);
        modeDialog = new IosScrollDialog(this, iosScrollItem, -1, -1, new IosScrollDialog.IosScrollListener() {
            @Override
            public void selectScrollData(int select_1_pos, int select_2_pos, int select_3_pos,
                                         int select_4_pos, Object select_1_value, Object select_2_value,
                                         Object select_3_value, Object select_4_value) {
                // The first-column value comes from modeValueList, so it is always an Integer and
                // the cast cannot fail. Picking "声音" sends mode 2.
                setSoundLightSwitch((int) select_1_value);
            }

            @Override
            public void selectPositive() {
            }

            @Override
            public void selectNegative() {
            }
        });
        modeDialog.setWheelLoop(1, false); // 第一列禁止循环滚动
        modeDialog.setWheelPosition(1, 1); // 第一列默认选中位置1
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        if (view.getId() == R.id.ev_sound_light_alarm) {
            // Turning the switch on picks a default mode by device type: 2 (sound) for the two
            // sound-only types and 1 (normal alarm) for the rest. Turning it off always sends 0.
            if (camera.getDeviceType() == DeviceType.E2402 || camera.getDeviceType() == DeviceType.XZLQ23_2) {
                // 关闭/开启声音报警
                setSoundLightSwitch(isChecked ? 2 : 0);
            } else {
                // 关闭/开启报警
                setSoundLightSwitch(isChecked ? 1 : 0);
            }
        }
    }

    /**
     * @param mode 报警模式 :0 关闭报警  1 普通报警  2 声音报警  3 灯光
     */
    private void setSoundLightSwitch(int mode) {
        // The mode is sent as a single int under ALARM_MODE. The loading indicator stays up until
        // the result callback below runs.
        String validate = CommandBuilder.buildSingleInt(ALARM_MODE, mode);
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), validate, result -> {
            ApiClient.getInstance().notifyResult(result, status -> {
                // The loading indicator is hidden on every outcome, and the status message is
                // shown as a toast whether the call succeeded or not.
                hideLoading();
                // The switch and rows change only after the device accepts the mode. If the call
                // fails, they keep the state they had before.
                if (status == Cfg.OperationResultType.SUCCESS) {
                    // 切换UI：关闭/开启声光报警（灯光/普通报警/声音）
                    setSoundLightAlarmUI(mode);
                }
                toast(status.getMessage());
            });
        });
    }

    /**
     * 切换UI展示（关闭/开启声光报警）
     *
     * @param mode 报警模式 :0 关闭报警  1 普通报警  2 声音报警  3 灯光
     */
    private void setSoundLightAlarmUI(int mode) {
        // Any non-zero mode counts as on and shows the period, content and mode rows. Mode 0
        // unchecks the switch and hides all three rows.
        evSoundLightAlarm.setSwitchChecked(mode != 0);
        evAlarmPeriod.setVisibility(mode != 0 ? View.VISIBLE : View.GONE); // 关闭声光报警后隐藏
        evPlayContent.setVisibility(mode != 0 ? View.VISIBLE : View.GONE); // 关闭声光报警后隐藏
        evSoundLightMode.setVisibility(mode != 0 ? View.VISIBLE : View.GONE); // 关闭声光报警后隐藏
        // Mode 1 shows the alarm label and mode 2 the sound label. Any other value, such as 3,
        // shows the light label.
        evSoundLightMode.setRightMoreText(mode == 1
                ? getString(R.string.device_sound_light_mode_alarm) // 报警
                : mode == 2
                ? getString(R.string.device_sound_light_mode_sound) // 声音
                : getString(R.string.device_sound_light_mode_light)); // 灯光
    }

    @Override
    public void onClick(View v) {
        // The mode row does nothing when modeKeyList has at most one entry, which is the case for
        // the sound-only device types. Otherwise it reopens the dialog, dismissing it first if it
        // is already showing.
        int id = v.getId();
        if (id == R.id.ev_alarm_period) {
            // 跳转到时间段设置页面
            Intent intent = new Intent(this, SoundLightPeriodContentActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("page_type", 0); // 0 时间段设置 1 播放内容设置
            startActivity(intent);
        } else if (id == R.id.ev_play_content) {
            // 跳转到播放内容设置
            Intent intent = new Intent(this, SoundLightPeriodContentActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("page_type", 1); // 0 时间段设置 1 播放内容设置
            startActivity(intent);
        } else if (id == R.id.ev_sound_light_mode) {
            // 无可选模式，不显示弹框
            if (modeKeyList.size() <= 1) return;
            // 弹出灯光/报警模式选择弹框
            if (modeDialog.isShowing()) modeDialog.dismiss();
            modeDialog.show();
        }
    }

    private void getDeviceStatus() {
        showLoading();
        // Asks for all four alarm keys in one request, passing an empty string as the first
        // argument.
        String validate = CommandBuilder.buildSubDeviceKeys("", new String[]{ALARM_MODE, ALARM_START, ALARM_END, ALARM_CONTENT});
        ApiClient.getInstance().setDeviceData(TAG, camera.getDeviceOrChildId(), validate, result -> {
            ApiClient.getInstance().notifyResult(result, status -> {
                hideLoading();
                if (status == Cfg.OperationResultType.SUCCESS) {
                    // Each key below is read only if the reply's data map holds it. A missing key
                    // falls back to a default text or leaves that row as it was.
                    Map<String, Object> deviceMap = ResultUtils.getMapFromResult(result.getResultMap(), "data");
                    // 声光报警时间段展示
                    StringBuilder period = new StringBuilder();
                    // A time string of at least three characters is split after the first two. For
                    // example, start "0830" and end "1800" become "08:30-18:00".
                    if (deviceMap.get(ALARM_START) != null) {
                        String value = ResultUtils.getStringFromResult(deviceMap, ALARM_START);
                        if (!TextUtils.isEmpty(value) && value.length() >= 3) {
                            period.append(value.substring(0, 2)).append(":").append(value.substring(2)).append("-");
                        } else {
                            // If the start time is empty or shorter than three characters, the
                            // period starts at "00:00".
                            period.append("00:00").append("-");
                        }
                    } else {
                        period.append("00:00").append("-");
                    }
                    if (deviceMap.get(ALARM_END) != null) {
                        String value = ResultUtils.getStringFromResult(deviceMap, ALARM_END);
                        if (!TextUtils.isEmpty(value) && value.length() >= 3) {
                            period.append(value.substring(0, 2)).append(":").append(value.substring(2));
                        } else {
                            // If the end time is empty or too short, the period ends at "23:59".
                            period.append("23:59");
                        }
                    } else {
                        period.append("23:59");
                    }
                    evAlarmPeriod.setRightMoreText(period.toString());
                    // 展示播放内容
                    if (deviceMap.get(ALARM_CONTENT) != null) {
                        // Content 1 and 2 map to the two built-in sounds. Any other number shows
                        // the custom-sound label.
                        int contentId = ResultUtils.getIntFromResult(deviceMap, ALARM_CONTENT);
                        evPlayContent.setRightMoreText(contentId == 1
                                ? getString(R.string.device_sound1)
                                : contentId == 2
                                ? getString(R.string.device_sound2)
                                : getString(R.string.device_sound_diy));
                    }
                    // 展示声光报警模式
                    if (deviceMap.get(ALARM_MODE) != null) {
                        // Uses the same UI path as a successful write, so the mode shown always
                        // matches what the device reported.
                        int soundLightMode = ResultUtils.getIntFromResult(deviceMap, ALARM_MODE);
                        setSoundLightAlarmUI(soundLightMode);
                    }
                } else {
                    toast(status.getMessage());
                }
            });
        });
    }

    /**
     * 页面显示时调用
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, including a return from the period or content screen, so edits
        // made there show up here.
        getDeviceStatus();
    }

    /**
     * 页面不可见时调用
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is closed when the screen leaves view, so it is not left open behind other
        // screens. The null check covers a stop before initData has built it.
        if (modeDialog != null && modeDialog.isShowing()) modeDialog.dismiss();
    }
}
