/*
 * Shows a radar sensor's heart rate, breathing rate and sleep posture for the device passed in the
 * intent, plus its out-of-bed time. On each start it fetches the latest values for four keys and
 * the out-of-bed total over the network. While the device's online flag is "1", it also registers
 * as a push listener, so messages for the same device id update the same fields and feed phase
 * samples to two waveform views. The fetch path and the push path both go through updateUI. The
 * camera field is set in setContentViewAfter, and initView, onStart and onStop all dereference it.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.HeartView;

import java.util.Map;

import org.json.JSONException;

/**
 * @Description : 心跳和呼吸
 */

public class RadarSensorNewActivity extends BaseActivity implements
        NotifyService.MessageListener {
    /**
     * Tag passed with every ApiClient request made by this screen.
     */
    private final String TAG = RadarSensorNewActivity.class.getSimpleName();
    /**
     * Device bean read from the "intent_bean" extra and forwarded unchanged to the settings,
     * statistic and log screens.
     */
    private CameraDevice2 camera;
    private DeviceType deviceType;
    /**
     * Waveform view fed with the integer samples parsed from the radar_breathe_phase pushes; the
     * next view gets radar_heartbeat_phase.
     */
    public HeartView  mHeartViewBreath;// 呼吸
    public HeartView  mHeartView;// 心跳

    /**
     * The four keys are requested together in getRadarDatas, but updateUI reads only heartbeat,
     * breath and the second status.
     */
    public static final String KEY_HEARTBEAT = "radar_heartbeat";// 心率
    public static final String KEY_BREATH = "breath_max_gap";// 呼吸
    public static final String KEY_FIRST_STATUS = "radar_first_status";// 第一次
    public static final String KEY_SECOND_STATUS = "radar_second_status";// 第二次

    /**
     * Posture icon, switched by newUpdatePostureValue.
     */
    private ImageView manStatusIv;
    @Override
    protected void initView() {
        // With no device in the intent, the screen returns RESULT_OK to its caller and finishes.
        if (camera == null) {
            setResult(RESULT_OK);
            finish();
        }
        deviceType = camera.getDeviceOrChildType();
        String deviceName;
        // The user-given name is the title when it is non-empty; otherwise the device model string
        // is used.
        if (!TextUtils.isEmpty(camera.getCameraName())) {
            deviceName = camera.getCameraName();
        } else
            deviceName = getString(R.string.device_RD02B);

        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // Shared devices get 0 for the right icon, so only devices owned by the user show the
        // settings entry.
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back_white, camera.getIsShare() ? 0 : R.drawable.selector_setting_opera_white, deviceName);
        commonNavBar.setBG(R.color.color_202a4e);
        commonNavBar.setTitleColor(R.color.color_white);
        commonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(RESULT_OK);
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Repeated fast taps are dropped so only one settings screen is opened.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, DeviceSettingsActivity.class);
                intent.putExtra("intent_bean", camera);
                startActivityForResult(intent, 100);
            }
        });
        manStatusIv = (ImageView) viewUtils.getView(R.id.iv_man_status);
        viewUtils.setOnClickListener(R.id.rl_behavior_analysis, this);
        viewUtils.setOnClickListener(R.id.rl_log_more, this);
        // An offline device shows the status text, hides the light-strength row and the radar
        // functions, and switches to the offline background.
        if (!camera.isOnLine()) {
            viewUtils.setVisible(R.id.tv_device_status, true);
            viewUtils.setVisible(R.id.rl_light_strength2, false);
            viewUtils.setVisible(R.id.ll_radar_function, false);
            viewUtils.setBackgroundRes(R.id.page_background, R.drawable.shape_device_offline_bg);
        }
        mHeartViewBreath = (HeartView) viewUtils.getView(R.id.hv_breath);
        mHeartView = (HeartView) viewUtils.getView(R.id.hv_heartbeat);

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_behavior_analysis) {// 运动统计
            // The statistic screen receives both the whole bean and the camera id as a plain
            // string.
            Intent intent = new Intent(this, RadarStatisticActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_string", camera.getCameraId());
            startActivity(intent);
        } else if (id == R.id.rl_log_more) {// 报警记录
            Intent intent = new Intent(this, LogRecordActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onMessage(String originalString) {
        if (originalString == null) {
            return;
        }
        try {
            Map<String, Object> map = JsonUtils.jsonToMap(originalString);
            String deviceId;
            // A missing device_id becomes an empty string rather than null before the comparison.
            if (map.get("device_id") == null) {
                deviceId = "";
            } else {
                deviceId = (String) map.get("device_id");
            }
            if (deviceId != null && deviceId.equals(camera.getDeviceOrChildId())) {
                // All view work from the message is moved onto the main thread with runOnUiThread.
                runOnUiThread(() -> {
                    Map<String, Object> dataMap = ResultUtils.getMapFromResult(map, "data");
                    updateUI(dataMap);
                    // Phase data is a comma-separated list of integers, for example "12,-3,40",
                    // which becomes the array {12, -3, 40} offered to the breathing view.
                    if (dataMap.containsKey("radar_breathe_phase")) {
                        String resultString = ResultUtils.getStringFromResult(dataMap, "radar_breathe_phase");
                        String[] results = resultString.split(",");
                        int[] originalData = new int[results.length];
                        for (int i = 0; i < results.length; i++) {
                            originalData[i] = Integer.parseInt(results[i]);
                        }
                        mHeartViewBreath.offer(originalData);
                    }
                    if (dataMap.containsKey("radar_heartbeat_phase")) {
                        // The heartbeat phase is read with toString on the raw map value instead
                        // of through ResultUtils, and is then split the same way.
                        String resultString = dataMap.get("radar_heartbeat_phase").toString();
                        String[] results = resultString.split(",");
                        int[] originalData = new int[results.length];
                        for (int i = 0; i < results.length; i++) {
                            originalData[i] = Integer.parseInt(results[i]);
                        }
                        mHeartView.offer(originalData);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading indicator left by a request that had not answered when the screen
        // paused.
        hideLoading();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is added here and removed in onStop under the same online check, so the
        // registration stays paired.
        if (camera.getOnline().equals("1")) {
            BaseContext.instance.addNotifyListener(this);
        }
        // Both requests run on every start, so returning from settings or another screen reloads
        // the values.
        getRadarDatas();
        getBedOutTime();
    }

    /**
     * 获取出床时间
     */
    private void getBedOutTime() {
        ApiClient.getInstance().getRadarBedOutTime(TAG, camera.getDeviceOrChildId(), netEntity -> {
            ApiClient.getInstance().handleResponse(netEntity, operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> resultMap = netEntity.getResultMap();
                    // The "total" field is shown followed by a minutes suffix; for example, "35"
                    // is displayed as 35 plus the minute string.
                    String out_bed_times = ResultUtils.getStringFromResult(resultMap, "total");
                    viewUtils.setText(R.id.tv_bed_time, out_bed_times + getString(R.string.global_minute2));
                }
            });
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (camera.getOnline().equals("1")) {
            BaseContext.instance.removeNotifyListener(this);
        }
    }

    // 获取设备所有状态    radar_heartbeat:心率   breath_max_gap:呼吸    radar_first_status:第一次上报状态  radar_second_status:第二次上报状态
    private void getRadarDatas() {
        showLoading();
        // The keys are joined by CommandBuilder with an empty prefix into the request that asks
        // for the device's current values.
        String[] paramsStrings = {RadarSensorNewActivity.KEY_HEARTBEAT, RadarSensorNewActivity.KEY_BREATH, RadarSensorNewActivity.KEY_FIRST_STATUS, RadarSensorNewActivity.KEY_SECOND_STATUS};
        String paramsString = CommandBuilder.buildSubDeviceKeys("", paramsStrings);
        ApiClient.getInstance().setDeviceData(TAG, camera.getDeviceOrChildId(), paramsString, result -> ApiClient.getInstance().handleResponse(result, operationResultType -> {
            hideLoading();
            if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                // The reply's "data" map has the same key layout as a push message's data, so both
                // are handled by updateUI.
                Map<String, Object> resultMap = result.getResultMap();
                Map<String, Object> dataMap = ResultUtils.getMapFromResult(resultMap, "data");
                updateUI(dataMap);
            }
        }));
    }

    private void newUpdateHeartbeat(String heartbeatState) {
        viewUtils.setText(R.id.tv_heartbeat_count,heartbeatState);
    }

    private void newUpdateBreath(String state) {
        viewUtils.setText(R.id.tv_breath_count,state);
    }

    private void newUpdatePostureValue(int postureValue){
        // Posture codes map as 0 to awake, 1 to light sleep and 2 to deep sleep, and any other
        // value to the unmanned icon and the left-bed text; for example, 5 shows left bed.
        manStatusIv.setImageDrawable(ContextCompat.getDrawable(this, postureValue == 0 ?
                R.drawable.radar_icon_wide_awake : 1 == postureValue
                ? R.drawable.radar_icon_light_sleep : (2 == postureValue ?
                R.drawable.radar_icon_deep_sleep :R.drawable.radar_icon_unmanned)));
        viewUtils.setText(R.id.tv_man_status,getString(postureValue == 0 ? R.string.radar_awake : 1 == postureValue
                ? R.string.radar_l_sleep : (2 == postureValue
                ? R.string.radar_d_sleep : R.string.radar_leave_bed)));
    }

    private void updateUI(Map<String, Object> dataMap) {
        // 运动状态
        String radarStatus1Value = "";

        // A field changes only when its key is present and non-empty, so a partial push leaves the
        // other readings as they were. The second status is parsed as an int posture code.
        if (dataMap.containsKey(KEY_SECOND_STATUS) && !"".equals(ResultUtils.getStringFromResult(dataMap, KEY_SECOND_STATUS))) {
            radarStatus1Value = ResultUtils.getStringFromResult(dataMap, KEY_SECOND_STATUS);
            int postureValue = Integer.parseInt(radarStatus1Value);
            newUpdatePostureValue(postureValue);
        }

        if (dataMap.containsKey(KEY_BREATH) && !"".equals(ResultUtils.getStringFromResult(dataMap, KEY_BREATH))) {
            String breathString = ResultUtils.getStringFromResult(dataMap, KEY_BREATH);
            newUpdateBreath(breathString);
        }

        if (dataMap.containsKey(KEY_HEARTBEAT) && !"".equals(ResultUtils.getStringFromResult(dataMap, KEY_HEARTBEAT))) {
            String heartbeatString = ResultUtils.getStringFromResult(dataMap, KEY_HEARTBEAT);
            newUpdateHeartbeat(heartbeatString);
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.transparent);
        // The camera is read here from the intent, so it is set when initView and onStart use it.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_radar_sensor_new;
    }
}
