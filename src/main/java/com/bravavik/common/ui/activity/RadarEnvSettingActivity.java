/*
 * Shows the radar environment menu for one device and opens RadarEnvDetailActivity in one of three
 * modes: page_type 0 for the sensing area, 1 for the door and 2 for the bed. Each time the screen
 * starts, getRadarEnvData fetches the radar_configuration map, keeps it in radarEnvData and copies
 * the four PPM values into fields. onClick hands that map to the detail page. The door and bed
 * entries first go through checkPPmValueEmpty, which shows a bottom warning dialog instead of
 * navigating while any PPM value is zero.
 */
package com.bravavik.common.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;

import java.io.Serializable;
import java.util.Map;

/**
 * 雷达环境设置
 */
public class RadarEnvSettingActivity extends BaseActivity {

    private final String TAG = RadarEnvSettingActivity.class.getSimpleName();

    // 雷达感应区域配置
    public static final String KEY_CONFIGURATION = "radar_configuration";
    // PPM 左
    public static final String KEY_PPM_LEFT = "radar_ppm_left";
    // PPM 右
    public static final String KEY_PPM_RIGHT = "radar_ppm_right";
    // PPM 前
    public static final String KEY_PPM_FRONT = "radar_ppm_front";
    // 毫米波安装高度
    public static final String KEY_PPM_HEIGHT = "radar_mounting_height";
    // 门位置
    public static final String KEY_DOOR_LOCATION = "radar_door_location";
    // 床位置 上方
    public static final String KEY_BED_LEFT_TOP = "radar_bed_location_above1";
    // 床位置 下方
    public static final String KEY_BED_RIGHT_BOTTOM = "radar_bed_location_below1";

    /**
     * Device received under the intent_bean extra; its camera id is used for the fetch, and the
     * object is forwarded as the same extra to the detail page.
     */
    private CameraDevice2 camera;
    private WarningDialog envWarningDialog;
    /**
     * The four PPM fields start at zero and stay zero until a successful fetch fills them, so door
     * and bed navigation is blocked before the first reply arrives.
     */
    private int ppmHeight; // 毫米波安装高度
    private int ppmLeft;  // PPM 左
    private int ppmRight;  // PPM 右
    private int ppmFront;  // PPM 前
    /**
     * The whole radar_configuration map from the last successful fetch; onClick casts it to
     * Serializable to pass it as the data_map extra.
     */
    private Map<String, Object> radarEnvData;   // 雷达环境配置

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.setting_device_func_env_setting));
        navBar.setOnNavBarClick(viewType -> {
            if (viewType == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
        });
        viewUtils.setOnClickListener(R.id.ev_radar_env_sense_area, this);
        viewUtils.setOnClickListener(R.id.ev_radar_env_door_setting, this);
        viewUtils.setOnClickListener(R.id.ev_radar_env_bed_setting, this);

        // Built once and reused; checkPPmValueEmpty only shows it when it is not already showing,
        // so repeated taps do not stack dialogs.
        envWarningDialog = new WarningDialog(this, getString(R.string.radar_env_no_ppm));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_radar_env_setting;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The sensing-area entry skips the PPM check, so it opens even before any configuration
        // has loaded.
        if (id == R.id.ev_radar_env_sense_area) { // 感应区域
            // 跳转至详情页
            Intent intent = new Intent(this, RadarEnvDetailActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("page_type", 0);
            intent.putExtra("data_map", (Serializable) radarEnvData);
            startActivity(intent);

        } else if (id == R.id.ev_radar_env_door_setting) { // 门设置
            // Stops here with the warning dialog when any PPM value is zero; for example left 120,
            // right 150, front 0 and height 260 still block the door page.
            if (checkPPmValueEmpty()) return;
            // 跳转至详情页
            Intent intent = new Intent(this, RadarEnvDetailActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("page_type", 1);
            intent.putExtra("data_map", (Serializable) radarEnvData);
            startActivity(intent);

        } else if (id == R.id.ev_radar_env_bed_setting) { // 床设置
            if (checkPPmValueEmpty()) return;
            // 跳转至详情页
            Intent intent = new Intent(this, RadarEnvDetailActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("page_type", 2);
            intent.putExtra("data_map", (Serializable) radarEnvData);
            startActivity(intent);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetches on every start, including when returning from the detail page, so values
        // changed there reach the PPM fields and the bed entry.
        getRadarEnvData();
    }

    /**
     * 检查PPM值是否空
     *
     * @return true 空的
     */
    private boolean checkPPmValueEmpty() {
        // Zero counts as not configured for each field, so all four must be nonzero for navigation
        // to go ahead.
        if (ppmLeft == 0 || ppmRight == 0 || ppmFront == 0 || ppmHeight == 0) { // PPM值为空
            if (!envWarningDialog.isShowing()) envWarningDialog.show();
            return true;
        }
        return false;
    }

    /**
     * 获取毫米波环境配置
     */
    private void getRadarEnvData() {
        // Requests only the radar_configuration key; the reply's data map is expected to hold it
        // as a nested map keyed by the KEY_ constants above.
        String keys = CommandBuilder.buildSubDeviceKeys("", new String[]{KEY_CONFIGURATION});
        showLoading();
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), keys, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, result -> {
                // The loading indicator is closed inside the result callback, so it closes on
                // success and failure alike; on failure the fields keep whatever the previous
                // fetch set.
                hideLoading();
                if (result == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> deviceMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                    radarEnvData = ResultUtils.getMapFromResult(deviceMap, KEY_CONFIGURATION);
                    ppmLeft = ResultUtils.getIntFromResult(radarEnvData, KEY_PPM_LEFT);
                    ppmRight = ResultUtils.getIntFromResult(radarEnvData, KEY_PPM_RIGHT);
                    ppmFront = ResultUtils.getIntFromResult(radarEnvData, KEY_PPM_FRONT);
                    ppmHeight = ResultUtils.getIntFromResult(radarEnvData, KEY_PPM_HEIGHT);

                    // 床设置
                    if (radarEnvData.containsKey(KEY_BED_LEFT_TOP) && radarEnvData.containsKey(KEY_BED_RIGHT_BOTTOM)) {
                        viewUtils.setVisible(R.id.ev_radar_env_bed_setting, true);
                    }

                } else {
                    toast(result.getMessage());
                }
            });
        });
    }

    /**
     * Bottom-anchored, full-width sheet that closes on back, on a tap outside, or on its confirm
     * button.
     */
    private static class WarningDialog extends Dialog {

        public WarningDialog(@NonNull Context context, String msg) {
            super(context, R.style.BaseDialog);
            setContentView(R.layout.dialog_radar_env_warning);

            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.BottomDialogAnimation);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            TextView tv = (TextView) findViewById(R.id.tv_radar_env_warning);
            // The message view is made visible only for non-empty text; otherwise the layout's own
            // default state is left as it is.
            if (!TextUtils.isEmpty(msg)) {
                tv.setText(msg);
                tv.setVisibility(View.VISIBLE);
            }

            findViewById(R.id.tv_radar_env_warning_btn).setOnClickListener(view -> {
                onWarningConfirmClick(view);
            });
        }

        private void onWarningConfirmClick(View view) {
            dismiss();
        }
    }
}
