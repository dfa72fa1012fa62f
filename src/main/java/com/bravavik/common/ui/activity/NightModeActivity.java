/*
 * Lets the user read and change a camera's night-vision mode, stored on the device under the key
 * night_view_model: 0 is off, and 1, 2 and 3 pick the red, full-colour and intelligent rows.
 * initView reads the camera from the intent and wires up the rows and the switch. initData draws
 * the off state, then getDeviceStatus loads the stored mode. Each click goes through
 * setDeviceState, and only a successful reply updates nightMode and redraws through
 * refreshNightSelectUi, so the screen follows the device rather than the tap.
 */
package com.bravavik.common.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;

import java.util.Map;

public class NightModeActivity extends BaseActivity {

    private static final String TAG = NightModeActivity.class.getSimpleName();
    /**
     * Key used both to read the mode and to write it.
     */
    private final String NIGHT_VIEW_KEY = "night_view_model";

    private CameraDevice2 camera;
    private ImageView ivNight;
    private RelativeLayout rlRed;
    private RelativeLayout rlFullColor;
    private RelativeLayout rlIntelligent;
    private TextView tvNightSwitch;

    /**
     * Last mode the device confirmed; 0 means night vision is off.
     */
    private int nightMode = 0;
    /**
     * Mode the switch turns back on to. It tracks the last non-zero mode seen, so turning off from
     * 2 and then on again sends 2. It starts at 1 when no non-zero mode has been seen.
     */
    private int nightModeDefault = 1;

    @Override
    protected int setContentById() {
        return R.layout.activity_night_mode;
    }

    @Override
    protected void initView() {
        // The caller must pass a CameraDevice2 as intent_bean, because every request below reads
        // its device id.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

        CommonNavBar title = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        title.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.setting_device_func_night_mode));
        title.setBG(R.color.color_ffffff);
        title.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        ivNight = (ImageView) viewUtils.getView(R.id.iv_night_pic);
        rlRed = (RelativeLayout) viewUtils.getView(R.id.rl_night_red);
        rlFullColor = (RelativeLayout) viewUtils.getView(R.id.rl_night_full_color);
        rlIntelligent = (RelativeLayout) viewUtils.getView(R.id.rl_night_intelligent);
        tvNightSwitch = (TextView) viewUtils.getView(R.id.tv_night_switch);

        // For the listed device types only the red row stays visible.
        if (camera.getDeviceType() == DeviceType.E2402 || camera.getDeviceType() == DeviceType.XZLQ23 || camera.getDeviceType() == DeviceType.XZLQ23_2 || camera.getDeviceType() == DeviceType.XZLQ33 || camera.getDeviceType() == DeviceType.XZLE31 || camera.getDeviceType() == DeviceType.XZLQ31
                || camera.getDeviceType() == DeviceType.XZLQ41 || camera.getDeviceType() == DeviceType.XZLQ43 || camera.getDeviceType() == DeviceType.XZLQ45) {
            rlFullColor.setVisibility(View.GONE);
            rlIntelligent.setVisibility(View.GONE);
        }
        // The intelligent card's visibility is decided separately from the rows hidden above.
        viewUtils.setVisible(R.id.card_night_intelligent, DeviceType.isSupportNightIntelligentMode(camera.getDeviceType()));

        rlRed.setOnClickListener(this);
        rlFullColor.setOnClickListener(this);
        rlIntelligent.setOnClickListener(this);
        tvNightSwitch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Draws the off state first so the rows stay disabled until the device's real mode
        // arrives.
        refreshNightSwitchUi(false);

        getDeviceStatus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_night_red) {
            setDeviceState(1);
        } else if (id == R.id.rl_night_full_color) {
            setDeviceState(2);
        } else if (id == R.id.rl_night_intelligent) {
            setDeviceState(3);
        } else if (id == R.id.tv_night_switch) {
            // When on, the switch sends 0; when off, it sends the remembered nightModeDefault.
            setDeviceState(nightMode == 0 ? nightModeDefault : 0);
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_ffffff);
    }

    private void getDeviceStatus() {
        // Asks for only the night_view_model key, with an empty sub-device prefix.
        String s = CommandBuilder.buildSubDeviceKeys("", new String[]{NIGHT_VIEW_KEY});
        showLoading();
        // The read goes through setDeviceData with the key list as payload. hideLoading runs
        // before the result type is checked, so the spinner also clears on failure.
        ApiClient.getInstance().setDeviceData(TAG, camera.getDeviceOrChildId(), s, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                Map mapFromResult = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                // A reply without the key leaves the screen in its off state.
                if (mapFromResult.get(NIGHT_VIEW_KEY) != null) {
                    nightMode = ResultUtils.getIntFromResult(mapFromResult, NIGHT_VIEW_KEY);
                    // Off (0) is never remembered as the default, so the switch always restores a
                    // non-zero mode.
                    if (nightMode != 0) {
                        nightModeDefault = nightMode;
                    }
                    refreshNightSelectUi();
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

    /**
     * For modes 1 to 3 exactly one row style is selected. Mode 0 selects none and disables all
     * three rows.
     */
    private void refreshNightSelectUi() {
        refreshNightSwitchUi(nightMode != 0);
        refreshNightRedUi(nightMode == 1);
        refreshNightFullColorUi(nightMode == 2);
        refreshNightIntelligentUi(nightMode == 3);
    }

    private void setDeviceState(int value) {
        String s = CommandBuilder.buildSingleInt(NIGHT_VIEW_KEY, value);
        showLoading();
        // The mode is committed only after a successful reply. On failure, nightMode and the UI
        // keep the previous value.
        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), s, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                nightMode = value;
                if (nightMode != 0) {
                    nightModeDefault = nightMode;
                }
                refreshNightSelectUi();
            }
            // The result message is shown for success and failure alike.
            toast(type.getMessage());
        }));
    }

    /**
     * Sets the enabled state and alpha of all three rows and the switch button's text and style.
     * The picture is set here only when off, because in the open state the selected row's refresh
     * method sets it.
     */
    private void refreshNightSwitchUi(boolean open) {
        if (open) {
            viewUtils.setVisible(R.id.tv_night_off, false);
            rlRed.setEnabled(true);
            rlFullColor.setEnabled(true);
            rlIntelligent.setEnabled(true);
        } else {
            ivNight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pic_night_off));
            viewUtils.setVisible(R.id.tv_night_off, true);
            rlRed.setEnabled(false);
            rlFullColor.setEnabled(false);
            rlIntelligent.setEnabled(false);
        }
        // When open, the button offers to turn night vision off, and the other way round.
        tvNightSwitch.setText(getString(open ? R.string.device_night_off : R.string.device_night_on));
        tvNightSwitch.setTextColor(getColor(open ? R.color.color_333333 : R.color.app_main_color));
        tvNightSwitch.setBackground(ContextCompat.getDrawable(this, open ? R.drawable.shape_bbbbbb_stroke1_radius22 : R.drawable.shape_appcolor_stroke1_radius22));

        rlRed.setAlpha(open ? 1f : 0.5f);
        rlFullColor.setAlpha(open ? 1f : 0.5f);
        rlIntelligent.setAlpha(open ? 1f : 0.5f);
    }

    /**
     * Only a selected row replaces the picture. Unselected rows just lose their outline and return
     * to grey text, so the call order in refreshNightSelectUi does not matter.
     */
    private void refreshNightRedUi(boolean select) {
        if (select) {
            ivNight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pic_night_red));
        }
        rlRed.setBackground(select ? ContextCompat.getDrawable(this, R.drawable.shape_appcolor_stroke1_radius8) : null);
        viewUtils.setTextColor(R.id.tv_night_red_title, getColor(select ? R.color.app_main_color : R.color.color_333333));
        viewUtils.setTextColor(R.id.tv_night_red_tip, getColor(select ? R.color.app_main_color : R.color.color_999999));
    }

    private void refreshNightFullColorUi(boolean select) {
        if (select) {
            ivNight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pic_night_full_color));
        }
        rlFullColor.setBackground(select ? ContextCompat.getDrawable(this, R.drawable.shape_appcolor_stroke1_radius8) : null);
        viewUtils.setTextColor(R.id.tv_night_full_color_title, getColor(select ? R.color.app_main_color : R.color.color_333333));
        viewUtils.setTextColor(R.id.tv_night_full_color_tip, getColor(select ? R.color.app_main_color : R.color.color_999999));
    }

    private void refreshNightIntelligentUi(boolean select) {
        if (select) {
            ivNight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pic_night_intelligent));
        }
        rlIntelligent.setBackground(select ? ContextCompat.getDrawable(this, R.drawable.shape_appcolor_stroke1_radius8) : null);
        viewUtils.setTextColor(R.id.tv_night_intelligent_title, getColor(select ? R.color.app_main_color : R.color.color_333333));
        viewUtils.setTextColor(R.id.tv_night_intelligent_tip, getColor(select ? R.color.app_main_color : R.color.color_999999));
    }
}
