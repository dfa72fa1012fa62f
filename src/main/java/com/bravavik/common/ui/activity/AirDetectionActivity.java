/*
 * Shows one sensor device from the "intent_bean" extra: its online state and six sensor readings,
 * each with a level label and a colored badge. Panels and the help icon open chart or help
 * screens. setContentViewAfter reads the device, and initView builds the nav bar and status row
 * from it. initData registers a push listener and fetches a sensor snapshot; that snapshot and
 * later DEVICECHANGE pushes both end in notifyDeviceStatus, which redraws only the readings
 * present. The right nav button either revokes a share or opens settings, depending on getIsShare.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONException;

/**
 * Registered as the click listener for the six reading panels and the help icon; onClick routes
 * each of them to its next screen.
 */
public class AirDetectionActivity extends BaseActivity {
    private static final String TAG = AirDetectionActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private TextView tvDeviceStatus;

    /**
     * Deserialized from the launching intent in setContentViewAfter; initView, loadData and the
     * click handlers all dereference it, so it must be non-null before they run.
     */
    private CameraDevice2 camera;

    /**
     * Chart selector sent as "DATA_TYPE": 1 to 6 for the pm, co2, hcho, tvoc, temperature and
     * humidity panels; it stays 0 until a panel is tapped and keeps its last value between clicks.
     */
    int dataType = 0;

    // 撤销分享
    public void deleteShare() {
        // The loading indicator is hidden inside the result callback on both success and failure.
        showLoading();
        ApiClient.getInstance().deleteDeviceShare(TAG, camera.getCameraId(), "", entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // share was removed, and finish closes this now-invalid device view.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.getInstance().showOneToast(type.getMessage());
                    }
                }));
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.windows_bg);
        Intent intent = getIntent();
        // The same key "intent_bean" is used when passing the device on to settings, chart and
        // help screens.
        camera = (CameraDevice2) intent.getSerializableExtra("intent_bean");

        // All seven targets route to onClick below, which tells them apart by view id.
        viewUtils.setOnClickListener(R.id.rl_pm, this);
        viewUtils.setOnClickListener(R.id.rl_co2, this);
        viewUtils.setOnClickListener(R.id.rl_hcho, this);
        viewUtils.setOnClickListener(R.id.rl_tvoc, this);
        viewUtils.setOnClickListener(R.id.rl_tempera, this);
        viewUtils.setOnClickListener(R.id.rl_hum, this);
        viewUtils.setOnClickListener(R.id.iv_help, this);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_air_detection;
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.CommonNavBar);
        // A shared device gets a delete icon on the right, while an owned device gets a settings
        // icon; the click handler below branches on the same getIsShare flag.
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back,
                camera.getIsShare() ? R.drawable.big_list_icon_delete_n : R.drawable.selector_setting_opera_black,
                camera.getCameraName());
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Drops a second tap arriving in quick succession so the dialog or settings screen
                // is not opened twice.
                if (ClickUtils2.isFastDoubleClick()) {
                    return;
                }
                if (camera.getIsShare()) {
                    // Revoking happens only after the user presses the right-hand (confirm)
                    // button; cancel or dismiss does nothing.
                    DialogHelper.getInstance().showTwoButtonDialog(this, null,
                            getResources().getString(R.string.device_unbind_title),
                            getResources().getString(R.string.global_cancel),
                            getResources().getString(R.string.global_confirm),
                            (which) -> {
                                if (which == DialogHelper.DialogButton.RIGHT) {
                                    deleteShare();
                                }
                            });
                } else {
                    Intent intent = new Intent(this, CameraSettingsActivity.class);
                    intent.putExtra("intent_bean", camera);
                    // Request code 100 identifies this settings launch when a result comes back.
                    startActivityForResult(intent, 100);
                }
            }
        });

        tvDeviceStatus = viewUtils.getView(R.id.tv_device_status);
        String onLine = camera.getOnline();
        // Online value "1" maps to online, "2" to sleep, and anything else, including null (a
        // constant's equals returns false for null), maps to offline, each with its own dot
        // drawable.
        if ("1".equals(onLine)) {
            tvDeviceStatus.setText(getString(R.string.global_online));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.shape_online_dot), null, null, null);
        } else if ("2".equals(onLine)) {
            tvDeviceStatus.setText(getString(R.string.global_sleep));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.shape_sleep_dot), null, null, null);
        } else {
            tvDeviceStatus.setText(getString(R.string.global_offline));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.shape_offline_dot), null, null, null);
        }
        // Padding in pixels between the dot drawable and the status text.
        tvDeviceStatus.setCompoundDrawablePadding(6);
    }

    /**
     * Held in a field so that the exact same listener instance is passed to both addNotifyListener
     * and removeNotifyListener; a fresh method reference at each call would not match on removal.
     */
    private final NotifyService.MessageListener notifyListener = this::onNotifyMsg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the push listener so messages stop reaching this activity after it is
        // destroyed.
        BaseContext.instance.removeNotifyListener(notifyListener);
    }

    @Override
    protected void initData() {
        // The listener is registered before the snapshot request, so pushes arriving while the
        // request is in flight are also drawn; whichever arrives last wins per field.
        BaseContext.instance.addNotifyListener(notifyListener);
        loadData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent;
        // The help screen gets only the device extra; every other registered id is one of the six
        // panels and falls to the else branch.
        if (id == R.id.iv_help) {
            intent = new Intent(this, HelpActivity.class);
        } else {
            if (id == R.id.rl_pm) {
                dataType = 1;
            } else if (id == R.id.rl_co2) {
                dataType = 2;
            } else if (id == R.id.rl_hcho) {
                dataType = 3;
            } else if (id == R.id.rl_tvoc) {
                dataType = 4;
            } else if (id == R.id.rl_tempera) {
                dataType = 5;
            } else if (id == R.id.rl_hum) {
                dataType = 6;
            }
            intent = new Intent(this, AirStatisticalChartActivity.class);
            intent.putExtra("DATA_TYPE", dataType);
        }
        intent.putExtra("intent_bean", camera);
        startActivity(intent);
    }

    /**
     * Fetches the current sensor snapshot and feeds its "data" map to notifyDeviceStatus, the same
     * renderer used for pushed updates; on failure the result message is shown as a toast.
     */
    private void loadData() {
        showLoading();
        ApiClient.getInstance().getDeviceSensor(TAG, camera.getCameraId(),
                entity -> ApiClient.getInstance().handleResult(entity,
                        type -> {
                            hideLoading();
                            if (type == Cfg.OperationResultType.SUCCESS) {
                                notifyDeviceStatus(ResultUtils.getMapFromResult(entity.getResultMap(), "data"));
                            } else
                                toast(type.getMessage());
                        }));
    }

    /**
     * Requests six fields by building a get-fields command sent through setDeviceData, then fills
     * all six value and level views from the reply in one pass.
     */
    private void getDeviceStatus() {
        String s = CommandBuilder.buildGetSimpleFields("sensor_pm2.5", "sensor_co2",
                "sensor_hcho", "sensor_voc", "sensor_t", "sensor_h");
        showLoading();
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), s, entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> map = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                        // An empty reply leaves every view unchanged.
                        if (map.isEmpty()) {
                            return;
                        }
                        viewUtils.setText(R.id.tv_pm25_sum, ResultUtils.getStringFromResult(map, "sensor_pm2.5"));
                        viewUtils.setText(R.id.tv_co2_sum, ResultUtils.getStringFromResult(map, "sensor_co2"));
                        viewUtils.setText(R.id.tv_hcho_sum, String.valueOf(ResultUtils.getIntFromResult(map, "sensor_hcho") / 1000));
                        viewUtils.setText(R.id.tv_tvoc_sum, String.valueOf(ResultUtils.getIntFromResult(map, "sensor_voc") / 1000));
                        viewUtils.setText(R.id.tv_tempera_sum, ResultUtils.getStringFromResult(map, "sensor_t"));
                        viewUtils.setText(R.id.tv_humid_sum, ResultUtils.getStringFromResult(map, "sensor_h"));
                        int pmValue = ResultUtils.getIntFromResult(map, "sensor_pm2.5");
                        int co2Value = ResultUtils.getIntFromResult(map, "sensor_co2");
                        float hchoValue = ResultUtils.getIntFromResult(map, "sensor_hcho") / 1000f;
                        float tvocValue = ResultUtils.getIntFromResult(map, "sensor_voc") / 1000f;
                        int temperaValue = ResultUtils.getIntFromResult(map, "sensor_t");
                        int humValue = ResultUtils.getIntFromResult(map, "sensor_h");
                        // The PM2.5 bands are: above 100 is heavy pollution, above 75 is light
                        // pollution, above 35 is well, otherwise excellent. For example, 80 fails
                        // the 100 test but passes 75, so it shows light pollution with the mp
                        // background.
                        viewUtils.setText(R.id.tv_pm25_level, pmValue > 100 ? getString(R.string.sctype_air_heavy_pollution) : pmValue > 75 ? getString(R.string.sctype_air_light_pollution) : pmValue > 35 ? getString(R.string.sctype_air_well) : getString(R.string.sctype_air_excellent));
                        viewUtils.setBackgroundRes(R.id.tv_pm25_level, pmValue > 100 ? R.drawable.shape_air_sep_bg : pmValue > 75 ? R.drawable.shape_air_mp_bg : pmValue > 35 ? R.drawable.shape_air_well_bg : R.drawable.shape_air_exce_bg);
                        // The CO2 bands are >2000, >1500 and >1000; for example, 1200 gives well
                        // with the well background, and 900 gives excellent.
                        viewUtils.setText(R.id.tv_co2_level, co2Value > 2000 ? getString(R.string.sctype_air_heavy_pollution) : co2Value > 1500 ? getString(R.string.sctype_air_light_pollution) : co2Value > 1000 ? getString(R.string.sctype_air_well) : getString(R.string.sctype_air_excellent));
                        viewUtils.setBackgroundRes(R.id.tv_co2_level, co2Value > 2000 ? R.drawable.shape_air_sep_bg : co2Value > 1500 ? R.drawable.shape_air_mp_bg : co2Value > 1000 ? R.drawable.shape_air_well_bg : R.drawable.shape_air_exce_bg);
                        // Formaldehyde has only three bands; a raw 90 becomes 0.09, which is above
                        // 0.08 but not above 0.1, so it shows light pollution.
                        viewUtils.setText(R.id.tv_hcho_level, hchoValue > 0.1f ? getString(R.string.sctype_air_heavy_pollution) : hchoValue > 0.08f ? getString(R.string.sctype_air_light_pollution) : getString(R.string.sctype_air_excellent));
                        viewUtils.setBackgroundRes(R.id.tv_hcho_level, hchoValue > 0.1f ? R.drawable.shape_air_sep_bg : hchoValue > 0.08f ? R.drawable.shape_air_mp_bg : R.drawable.shape_air_exce_bg);
                        viewUtils.setText(R.id.tv_tvoc_level, tvocValue > 1f ? getString(R.string.sctype_air_heavy_pollution) : tvocValue > 0.6f ? getString(R.string.sctype_air_light_pollution) : tvocValue > 0.3f ? getString(R.string.sctype_air_well) : getString(R.string.sctype_air_excellent));
                        viewUtils.setBackgroundRes(R.id.tv_tvoc_level, tvocValue > 1f ? R.drawable.shape_air_sep_bg : tvocValue > 0.6f ? R.drawable.shape_air_mp_bg : tvocValue > 0.3f ? R.drawable.shape_air_well_bg : R.drawable.shape_air_exce_bg);
                        // The temperature text bands are >37 intense heat, >28 hot, >18
                        // comfortable, >4 cold, else chill; for example, 25 gives comfortable and
                        // 3 gives chill.
                        viewUtils.setText(R.id.tv_tempera_level, temperaValue > 37 ? getString(R.string.sctype_air_intense_heat) : temperaValue > 28 ? getString(R.string.sctype_air_hot) : temperaValue > 18 ? getString(R.string.sctype_air_comfortable) : temperaValue > 4 ? getString(R.string.sctype_air_cold) : getString(R.string.sctype_air_chill));
                        viewUtils.setBackgroundRes(R.id.tv_tempera_level, temperaValue > 37 ? R.drawable.shape_air_sep_bg : temperaValue > 0.6f ? R.drawable.shape_air_mp_bg : temperaValue > 0.3f ? R.drawable.shape_air_well_bg : R.drawable.shape_air_exce_bg);
                        // The humidity bands are >65 wet with the damp background, >40
                        // comfortable, >20 little dry, else dry; for example, 30 gives little dry
                        // with the mp background.
                        viewUtils.setText(R.id.tv_humid_level, humValue > 65 ? getString(R.string.sctype_air_wet) : humValue > 40 ? getString(R.string.sctype_air_comfortable) : humValue > 20 ? getString(R.string.sctype_air_little_dry) : getString(R.string.sctype_air_dry));
                        viewUtils.setBackgroundRes(R.id.tv_humid_level, humValue > 65 ? R.drawable.shape_air_damp_bg : humValue > 40 ? R.drawable.shape_air_well_bg : humValue > 20 ? R.drawable.shape_air_mp_bg : R.drawable.shape_air_sep_bg);
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * Entry point for pushed DEVICECHANGE data; it forwards to the same renderer as the snapshot
     * load.
     */
    private void notifyData(Map<String, Object> map) {
        notifyDeviceStatus(map);
    }

    /**
     * Each sensor block runs only when its key has a non-empty value, so a partial push such as
     * one carrying only sensor_co2 updates that row and leaves the other five showing their
     * previous values.
     */
    private void notifyDeviceStatus(Map<String, Object> map) {
        if (map.isEmpty())
            return;
        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(map, "sensor_pm25"))) {
            viewUtils.setText(R.id.tv_pm25_sum, ResultUtils.getStringFromResult(map, "sensor_pm25"));
            int pmValue = ResultUtils.getIntFromResult(map, "sensor_pm25");
            viewUtils.setText(R.id.tv_pm25_level, pmValue > 100 ? getString(R.string.sctype_air_heavy_pollution) : pmValue > 75 ? getString(R.string.sctype_air_light_pollution) : pmValue > 35 ? getString(R.string.sctype_air_well) : getString(R.string.sctype_air_excellent));
            viewUtils.setBackgroundRes(R.id.tv_pm25_level, pmValue > 100 ? R.drawable.shape_air_sep_bg : pmValue > 75 ? R.drawable.shape_air_mp_bg : pmValue > 35 ? R.drawable.shape_air_well_bg : R.drawable.shape_air_exce_bg);
        }

        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(map, "sensor_co2"))) {
            viewUtils.setText(R.id.tv_co2_sum, ResultUtils.getStringFromResult(map, "sensor_co2"));
            int co2Value = ResultUtils.getIntFromResult(map, "sensor_co2");
            viewUtils.setText(R.id.tv_co2_level, co2Value > 2000 ? getString(R.string.sctype_air_heavy_pollution) : co2Value > 1500 ? getString(R.string.sctype_air_light_pollution) : co2Value > 1000 ? getString(R.string.sctype_air_well) : getString(R.string.sctype_air_excellent));
            viewUtils.setBackgroundRes(R.id.tv_co2_level, co2Value > 2000 ? R.drawable.shape_air_sep_bg : co2Value > 1500 ? R.drawable.shape_air_mp_bg : co2Value > 1000 ? R.drawable.shape_air_well_bg : R.drawable.shape_air_exce_bg);
        }

        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(map, "sensor_hcho"))) {
            // The raw integer is divided by 1000f, so the shown value is a decimal; for example,
            // 85 shows as 0.085.
            viewUtils.setText(R.id.tv_hcho_sum, String.valueOf(ResultUtils.getIntFromResult(map, "sensor_hcho") / 1000f));
            float hchoValue = ResultUtils.getIntFromResult(map, "sensor_hcho") / 1000f;
            viewUtils.setText(R.id.tv_hcho_level, hchoValue > 0.1f ? getString(R.string.sctype_air_heavy_pollution) : hchoValue > 0.08f ? getString(R.string.sctype_air_light_pollution) : getString(R.string.sctype_air_excellent));
            viewUtils.setBackgroundRes(R.id.tv_hcho_level, hchoValue > 0.1f ? R.drawable.shape_air_sep_bg : hchoValue > 0.08f ? R.drawable.shape_air_mp_bg : R.drawable.shape_air_exce_bg);
        }

        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(map, "sensor_voc"))) {
            // Formats to exactly two decimals; for example, a raw 450 becomes 0.45 and shows as
            // "0.45", and since 0.45 is above 0.3 but not 0.6, the level is well.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String tvocSum = decimalFormat.format(ResultUtils.getIntFromResult(map, "sensor_voc") / 1000f);
            viewUtils.setText(R.id.tv_tvoc_sum, tvocSum);
            float tvocValue = ResultUtils.getIntFromResult(map, "sensor_voc") / 1000f;
            viewUtils.setText(R.id.tv_tvoc_level, tvocValue > 1f ? getString(R.string.sctype_air_heavy_pollution) : tvocValue > 0.6f ? getString(R.string.sctype_air_light_pollution) : tvocValue > 0.3f ? getString(R.string.sctype_air_well) : getString(R.string.sctype_air_excellent));
            viewUtils.setBackgroundRes(R.id.tv_tvoc_level, tvocValue > 1f ? R.drawable.shape_air_sep_bg : tvocValue > 0.6f ? R.drawable.shape_air_mp_bg : tvocValue > 0.3f ? R.drawable.shape_air_well_bg : R.drawable.shape_air_exce_bg);
        }

        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(map, "sensor_t"))) {
            viewUtils.setText(R.id.tv_tempera_sum, ResultUtils.getStringFromResult(map, "sensor_t"));
            int temperaValue = ResultUtils.getIntFromResult(map, "sensor_t");
            viewUtils.setText(R.id.tv_tempera_level, temperaValue > 37 ? getString(R.string.sctype_air_intense_heat) : temperaValue > 28 ? getString(R.string.sctype_air_hot) : temperaValue > 18 ? getString(R.string.sctype_air_comfortable) : temperaValue > 4 ? getString(R.string.sctype_air_cold) : getString(R.string.sctype_air_chill));
            viewUtils.setBackgroundRes(R.id.tv_tempera_level, temperaValue > 37 ? R.drawable.shape_air_sep_bg : temperaValue > 0.6f ? R.drawable.shape_air_mp_bg : temperaValue > 0.3f ? R.drawable.shape_air_well_bg : R.drawable.shape_air_exce_bg);
        }

        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(map, "sensor_h"))) {
            String humValue = ResultUtils.getStringFromResult(map, "sensor_h");
            // Long humidity strings are cut to their first five characters for display; for
            // example, "45.678" shows as "45.67". The level below is computed from the integer
            // value instead.
            if (humValue.length() > 5) humValue = humValue.substring(0, 5);
            viewUtils.setText(R.id.tv_humid_sum, humValue);
            int humidity = ResultUtils.getIntFromResult(map, "sensor_h");
            viewUtils.setText(R.id.tv_humid_level, humidity > 65 ? getString(R.string.sctype_air_wet) : humidity > 40 ? getString(R.string.sctype_air_comfortable) : humidity > 20 ? getString(R.string.sctype_air_little_dry) : getString(R.string.sctype_air_dry));
            viewUtils.setBackgroundRes(R.id.tv_humid_level, humidity > 65 ? R.drawable.shape_air_damp_bg : humidity > 40 ? R.drawable.shape_air_well_bg : humidity > 20 ? R.drawable.shape_air_mp_bg : R.drawable.shape_air_sep_bg);
        }
    }

    /**
     * Parses a pushed JSON message and renders it only when its "type" is "DEVICECHANGE" and its
     * "data" map is non-empty; other types are ignored.
     */
    private void onNotifyMsg(String msg) {
        LogAppUtils.logD(TAG, "msg: " + msg);
        try {
            Map<String, Object> map = JsonUtils.jsonToMap(msg);
            if ("DEVICECHANGE".equals(map.get("type"))) {
                Map<String, Object> dataMap = (Map<String, Object>) map.get("data");
                if (dataMap != null && !dataMap.isEmpty()) {
                    notifyData(dataMap);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed and dropped, leaving the displayed readings
            // unchanged.
            e.printStackTrace();
        }
    }
}
