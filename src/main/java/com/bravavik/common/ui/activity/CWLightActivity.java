/*
 * Shows and controls a cold/warm light device passed in through the "intent_bean" extra: power,
 * brightness, colour temperature and four preset modes. Every change goes to the server through
 * ApiClient, and only a SUCCESS result triggers refreshLayout. refreshLayout compares each
 * incoming value with its cached field and touches views only for the values that differ. The
 * cached fields (lightPower, lightStrength, lightColor, lightArea, lightMode) are the shared state
 * that every request and listener reads back when it builds its refresh call. Device values and
 * mode presets are reloaded in onResume whenever the device is not marked offline.
 */
package com.bravavik.common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.ColorGradient;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.ArcSeekBar;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.RoundColorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles its own clicks, the brightness SeekBar and the colour ArcSeekBar. Slider moves only
 * preview locally; the value is sent to the device when the drag ends.
 */
public class CWLightActivity extends BaseActivity
        implements CommonNavBar.OnNavBarClickListener,
                SeekBar.OnSeekBarChangeListener,
                ArcSeekBar.OnProgressChangeListener {

    /**
     * One preset light mode as returned by getLightModes. It is Serializable so onClick can put it
     * into an Intent extra for CWModeActivity. mode is 1-based (1 to 4) and selected is 1 for the
     * preset that is currently active.
     */
    public static class CwLightMode implements Serializable {
        private String deviceId;
        private int mode;
        private String name;
        private String nameEn;
        private int lightBrightness;
        private int colorTemperature;
        private int selected;

        public CwLightMode(String deviceId, int mode, String name, String nameEn, int lightBrightness, int colorTemperature, int selected) {
            this.deviceId = deviceId;
            this.mode = mode;
            this.name = name;
            this.nameEn = nameEn;
            this.lightBrightness = lightBrightness;
            this.colorTemperature = colorTemperature;
            this.selected = selected;
        }

        /**
         * Copies every field of another mode. The String fields share the same immutable
         * instances.
         */
        public CwLightMode(CwLightMode cwLightMode) {
            this.deviceId = cwLightMode.getDeviceId();
            this.mode = cwLightMode.getMode();
            this.name = cwLightMode.getName();
            this.nameEn = cwLightMode.getNameEn();
            this.lightBrightness = cwLightMode.getLightBrightness();
            this.colorTemperature = cwLightMode.getColorTemperature();
            this.selected = cwLightMode.getSelected();
        }

        public int getColorTemperature() {
            return colorTemperature;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getLightBrightness() {
            return lightBrightness;
        }

        public int getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public String getNameEn() {
            return nameEn;
        }

        public int getSelected() {
            return selected;
        }

        public void setColorTemperature(int colorTemperature) {
            this.colorTemperature = colorTemperature;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setLightBrightness(int lightBrightness) {
            this.lightBrightness = lightBrightness;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    /**
     * Used as the request tag for every ApiClient call and as the log prefix in refreshLayout.
     */
    public static final String TAG = CWLightActivity.class.getSimpleName();

    private CommonNavBar navBar;

    /**
     * Read from the intent in initView; every request uses its camera id, and onResume and
     * initData check its online flag.
     */
    private CameraDevice2 mCamera;

    private RelativeLayout rlOffline;
    private RelativeLayout rlLightArea;
    private RelativeLayout rlModeArea;

    private ArcSeekBar arcLightColor;

    private RoundColorView currentLightColor;

    private ImageView ivOffLight;
    private ImageView ivOnLight;

    private LinearLayout llLightControl;

    private SeekBar sbLightStrength;

    private TextView tvLightStrength;

    private TextView tvEdit;

    private ImageView ivCurrentMode;

    private LinearLayout llModeRead;
    private LinearLayout llModeWork;
    private LinearLayout llModeSleep;
    private LinearLayout llModePlay;

    private ImageView ivModeRead;
    private ImageView ivModeWork;
    private ImageView ivModeSleep;
    private ImageView ivModePlay;

    private ImageView ivLightPower;

    private TextView tvMode;
    private TextView tvTiming;

    /**
     * Built in initData from colors and positions. It turns a gradient position and an alpha into
     * the colour of the round preview view.
     */
    private ColorGradient colorPickUtil;

    /**
     * Filled by getCWModeInfo in server order and indexed by mode - 1. It is empty until that
     * request succeeds, which is why setCWLightMode and the edit click check its size first.
     */
    private List<CwLightMode> cwLightModes;

    /**
     * Three gradient colours placed at positions 0, 0.5 and 1. The two arrays must keep the same
     * length because they are paired by index.
     */
    private final int[] colors = new int[] {-6735, -1, -2887681};
    private final float[] positions = new float[] {0f, 0.5f, 1f};

    /**
     * Gradient position handed to colorPickUtil. refreshLayout resets it to lightColor / 100
     * whenever the colour changes.
     */
    private float centerLightColor = -6735;
    /**
     * Alpha of the preview colour. refreshLayout resets it to lightStrength / 100 whenever
     * brightness changes.
     */
    private float centerLightAlpha = 1f;

    private int lightPower = 0; // 光亮开关 0:关 1:开
    private int lightStrength = 100; // 光亮强度 1-100 %
    private int lightColor = 50; // 光源颜色 0-100

    private int lightArea = 0; // 灯光区域 0:光效 1: 模式

    private int lightMode = 1; // 当前模式 0:无 1：阅读 2：工作 3：睡眠模式 4：玩耍模式

    /**
     * Removes this shared device from the account. On success the screen closes because the device
     * is no longer available to it; on failure it stays open and shows the server message.
     */
    private void deleteShare() {
        showLoading();
        ApiClient.getInstance()
                .deleteDeviceShare(
                        TAG,
                        mCamera.getCameraId(),
                        "",
                        entity ->
                                ApiClient.getInstance()
                                        .notifyResult(
                                                entity,
                                                type -> {
                                                    hideLoading();
                                                    if (type == Cfg.OperationResultType.SUCCESS) {
                                                        // hideLoading runs before this branch, so the
                                                        // loading dialog is gone in both outcomes.
                                                        finish();
                                                    } else {
                                                        ToastUtils.getInstance().showOneToast(type.getMessage());
                                                    }
                                                }));
    }

    /**
     * Reads power, brightness and colour temperature from the device and pushes them through
     * refreshLayout. Unlike the setters it shows no loading dialog, because onResume calls it
     * together with getCWModeInfo.
     */
    private void getCWInfo() {
        // Asks for exactly these three keys; the reply map below is read with the same names.
        String gdcArray = CommandBuilder.buildGdcArray("power_switch", "light_brightness", "cct_value");
        ApiClient.getInstance()
                .setDeviceData(
                        TAG,
                        mCamera.getCameraId(),
                        gdcArray,
                        entity ->
                                ApiClient.getInstance()
                                        .notifyResult(
                                                entity,
                                                type -> {
                                                    if (type == Cfg.OperationResultType.SUCCESS) {
                                                        Map<String, Object> map =  ResultUtils.getMapFromResult(entity.getResultMap(), "data");

                                                        String POWER = ResultUtils.getStringFromResult(map, "power_switch");
                                                        // A missing or empty value counts as 0, so an empty
                                                        // power value turns the light off on screen. A
                                                        // non-numeric string throws NumberFormatException
                                                        // from parseInt.
                                                        int power = TextUtils.isEmpty(POWER) ? 0 : Integer.parseInt(POWER);
                                                        String LIGHT_BRIGHTNESS = ResultUtils.getStringFromResult(map, "light_brightness");
                                                        int lightBrightness = TextUtils.isEmpty(LIGHT_BRIGHTNESS) ? 0 : Integer.parseInt(LIGHT_BRIGHTNESS);
                                                        String CCT_VALUE = ResultUtils.getStringFromResult(map, "cct_value");
                                                        int cctValue = TextUtils.isEmpty(CCT_VALUE) ? 0 : Integer.parseInt(CCT_VALUE);

                                                        // Area and mode are passed back unchanged, so this
                                                        // call only updates the light views. If power is 0,
                                                        // refreshLayout also switches back to the light
                                                        // area.
                                                        refreshLayout(power, lightBrightness,  cctValue,lightArea, lightMode);
                                                    } else {
                                                        ToastUtils.getInstance().showOneToast(type.getMessage());
                                                    }
                                                }));
    }

    /**
     * Loads the four presets, stores them in cwLightModes, labels the mode buttons in the app
     * language and highlights the preset the server marks as selected.
     */
    private void getCWModeInfo() {
        showLoading();
        ApiClient.getInstance()
                .getLightModes(
                        TAG,
                        mCamera.getCameraId(),
                        entity ->
                                ApiClient.getInstance()
                                        .notifyResult(
                                                entity,
                                                type -> {
                                                    hideLoading();
                                                    if (type == Cfg.OperationResultType.SUCCESS) {
                                                        List<Map<String, Object>> list =
                                                                ResultUtils.getListFromResult(entity.getResultMap(), "data");

                                                        // Cleared first so that calling this again from
                                                        // onResume replaces the list instead of appending a
                                                        // second copy.
                                                        cwLightModes.clear();
                                                        int currentMode = 0;
                                                        for (Map<String, Object> map : list) {

                                                            String mode = ResultUtils.getStringFromResult(map, "mode");
                                                            String lightBrightness = ResultUtils.getStringFromResult(map, "light_brightness");
                                                            String colorTemperature = ResultUtils.getStringFromResult(map, "color_temperature");
                                                            String selected = ResultUtils.getStringFromResult(map, "selected");

                                                            // Empty fields fall back to mode 1, brightness 1,
                                                            // colour temperature 0 and not selected, so one
                                                            // blank entry still parses.
                                                            CwLightMode cwLightMode =
                                                                    new CwLightMode(
                                                                            ResultUtils.getStringFromResult(map, "device_id"),
                                                                            Integer.parseInt(TextUtils.isEmpty(mode) ? "1" : mode),
                                                                            ResultUtils.getStringFromResult(map, "name"),
                                                                            ResultUtils.getStringFromResult(map, "name_en"),
                                                                            Integer.parseInt(TextUtils.isEmpty(lightBrightness) ? "1" : lightBrightness),
                                                                            Integer.parseInt(TextUtils.isEmpty(colorTemperature) ? "0" : colorTemperature),
                                                                            Integer.parseInt(TextUtils.isEmpty(selected) ? "0" : selected));

                                                            cwLightModes.add(cwLightMode);

                                                            // If several entries are selected, the last one
                                                            // wins; if none is, currentMode stays 0.
                                                            if (cwLightMode.getSelected() == 1) {
                                                                currentMode = cwLightMode.getMode();
                                                            }
                                                        }

                                                        // Reads indices 0 to 3 without checking, so the
                                                        // reply must hold at least four presets in the order
                                                        // read, work, sleep, play. A shorter list throws
                                                        // IndexOutOfBoundsException inside this callback.
                                                        if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) {
                                                            ((TextView) viewUtils.getView(R.id.tv_mode_read)).setText(cwLightModes.get(0).getNameEn());
                                                            ((TextView) viewUtils.getView(R.id.tv_mode_work)).setText(cwLightModes.get(1).getNameEn());
                                                            ((TextView) viewUtils.getView(R.id.tv_mode_sleep)).setText(cwLightModes.get(2).getNameEn());
                                                            ((TextView) viewUtils.getView(R.id.tv_mode_play)).setText(cwLightModes.get(3).getNameEn());

                                                        } else {
                                                            ((TextView) viewUtils.getView(R.id.tv_mode_read)).setText(cwLightModes.get(0).getName());
                                                            ((TextView) viewUtils.getView(R.id.tv_mode_work)).setText(cwLightModes.get(1).getName());
                                                            ((TextView) viewUtils.getView(R.id.tv_mode_sleep)).setText(cwLightModes.get(2).getName());
                                                            ((TextView) viewUtils.getView(R.id.tv_mode_play)).setText(cwLightModes.get(3).getName());

                                                        }


                                                        // Falls back to the reading preset when no entry was
                                                        // selected, because refreshLayout only draws icons
                                                        // for modes 1 to 4.
                                                        if (currentMode == 0) {
                                                            currentMode = 1;
                                                        }

                                                        // Power, brightness and colour are passed back as
                                                        // cached, so only the mode highlight can change
                                                        // here. The preset's own brightness and colour are
                                                        // applied only when a mode is tapped.
                                                        refreshLayout(lightPower, lightStrength, lightColor, lightArea, currentMode);
                                                    } else {
                                                        ToastUtils.getInstance().showOneToast(type.getMessage());
                                                    }
                                                }));
    }

    /**
     * Single place where screen state changes. Each block runs only when its argument differs from
     * the cached field, and it writes the field before updating views. A call that repeats the
     * cached values therefore does nothing, and a view changed elsewhere is not corrected by
     * refreshing with the same value. synchronized serialises calls on this activity; server
     * callbacks and slider listeners all come through here.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private synchronized void refreshLayout(
            int newLightStatus, int newLightPercent, int newLightColor, int newArea, int newCurrentMode) {
        LogAppUtils.debug(
                TAG
                        + "\n"
                        + "newLightStatus="
                        + newLightStatus
                        + "\n"
                        + "newLightPercent="
                        + newLightPercent
                        + "\n"
                        + "newLightColor="
                        + newLightColor
                        + "\n"
                        + "newCurrentMode="
                        + newCurrentMode);

        // 关灯
        if (newLightStatus == 0) {
            // Power off always forces the light area, so the mode panel cannot stay open while the
            // light is off. Example: power 0 with newArea 1 goes on as area 0.
            newArea = 0; // 直接进入灯光
        }

        // 顶部 灯光与模式 按钮
        if (newArea != lightArea) {
            // Only values 0 and 1 change the panels; any other value is still stored in lightArea.
            lightArea = newArea;
            if (newArea == 0) {
                rlLightArea.setVisibility(View.VISIBLE);
                rlModeArea.setVisibility(View.GONE);
                tvMode.setTextColor(getResources().getColor(R.color.color_ffffff));
            } else if (newArea == 1) {
                rlLightArea.setVisibility(View.GONE);
                rlModeArea.setVisibility(View.VISIBLE);
                tvMode.setTextColor(getResources().getColor(R.color.app_main_color));
            }
        }

        // 模式按钮状态
        if (newCurrentMode != lightMode) {
            // The big current-mode image and the four small icons are switched together, with the
            // _h image marking the chosen mode and _n the others. Values outside 1 to 4 are stored
            // but leave the images as they were.
            lightMode = newCurrentMode;
            if (newCurrentMode == 1) {
                ivCurrentMode.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_reading2, null));
                ivModeRead.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_reading1_h, null));
                ivModeWork.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_work1_n, null));
                ivModeSleep.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_sleep1_n, null));
                ivModePlay.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_play1_n, null));
            } else if (newCurrentMode == 2) {
                ivCurrentMode.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_work2, null));
                ivModeRead.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_reading1_n, null));
                ivModeWork.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_work1_h, null));
                ivModeSleep.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_sleep1_n, null));
                ivModePlay.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_play1_n, null));
            } else if (newCurrentMode == 3) {
                ivCurrentMode.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_sleep2, null));
                ivModeRead.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_reading1_n, null));
                ivModeWork.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_work1_n, null));
                ivModeSleep.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_sleep1_h, null));
                ivModePlay.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_play1_n, null));
            } else if (newCurrentMode == 4) {
                ivCurrentMode.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_play2, null));
                ivModeRead.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_reading1_n, null));
                ivModeWork.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_work1_n, null));
                ivModeSleep.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_sleep1_n, null));
                ivModePlay.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_pic_play1_h, null));
            }
        }

        // 灯光开关
        if (newLightStatus != lightPower) {
            // The area block above has already run, so lightArea holds the new area when the mode
            // tab colour is chosen below.
            lightPower = newLightStatus;
            if (newLightStatus == 0) {
                ivLightPower.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_btn_power_n, null));
                // 禁用灯光模式按钮
                tvMode.setEnabled(false);
                // The mode tab is disabled and dimmed while the light is off, so the mode panel
                // cannot be opened until power returns.
                tvMode.setTextColor(getColor(R.color.color_50ffffff));
                ivOffLight.setVisibility(View.VISIBLE);
                arcLightColor.setVisibility(View.INVISIBLE);
                currentLightColor.setVisibility(View.INVISIBLE);
                ivOnLight.setVisibility(View.INVISIBLE);
                llLightControl.setVisibility(View.INVISIBLE);
            } else if (newLightStatus == 1) {
                ivLightPower.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cw_btn_power_h, null));
                // 启用灯光模式按钮
                tvMode.setEnabled(true);
                // Restores the tab colour that the area block would set. The area block runs only
                // when the area changes, so turning power back on needs this step.
                if (lightArea == 0) {
                    tvMode.setTextColor(getColor(R.color.color_ffffff));
                } else if (lightArea == 1) {
                    tvMode.setTextColor(getColor(R.color.app_main_color));
                }
                ivOffLight.setVisibility(View.GONE);
                arcLightColor.setVisibility(View.VISIBLE);
                currentLightColor.setVisibility(View.VISIBLE);
                ivOnLight.setVisibility(View.VISIBLE);
                llLightControl.setVisibility(View.VISIBLE);
            }
        }

        // 灯光强度
        if (newLightPercent != lightStrength) {
            // The field is set before setProgress. When the SeekBar reports a programmatic change
            // to onProgressChanged, the nested refreshLayout sees an equal value and returns
            // instead of looping.
            lightStrength = newLightPercent;
            sbLightStrength.setProgress(newLightPercent);
            tvLightStrength.setText(lightStrength + "%");
            // Brightness doubles as preview alpha: 40 % gives 0.4, which is combined with the
            // current gradient position.
            centerLightAlpha = ((float) lightStrength / 100);
            currentLightColor.setRoundViewColor(colorPickUtil.getColorAt(centerLightColor, centerLightAlpha));
        }

        // 灯光颜色
        if (newLightColor != lightColor) {
            lightColor = newLightColor;
            arcLightColor.setProgress(newLightColor);
            // Maps the 0–100 arc value onto the 0–1 gradient. Example: 50 gives 0.5, the middle
            // colour stop, drawn at the current brightness alpha.
            centerLightColor = ((float) lightColor / 100);
            currentLightColor.setRoundViewColor(colorPickUtil.getColorAt(centerLightColor, centerLightAlpha));
        }
    }

    // 颜色
    private void setCWLightColor(int newLightColor) {
        // Sends a new colour temperature under the key cct_value. On success it refreshes with
        // that value; during a drag the arc listener has already cached it, so that refresh
        // usually changes nothing.
        showLoading();
        // The value is sent as a decimal string, e.g. 35 becomes "35".
        String cmdDatas = CommandBuilder.buildStringMap(new String[] {"cct_value"}, "" + newLightColor);
        ApiClient.getInstance()
                .updateDeviceData(
                        TAG,
                        mCamera.getCameraId(),
                        cmdDatas,
                        entity ->
                                ApiClient.getInstance()
                                        .notifyResult(
                                                entity,
                                                type -> {
                                                    hideLoading();
                                                    if (type == Cfg.OperationResultType.SUCCESS) {
                                                        // 刷新
                                                        refreshLayout(lightPower, lightStrength, newLightColor, lightArea, lightMode);
                                                    } else {
                                                        ToastUtils.getInstance().showOneToast(type.getMessage());
                                                    }
                                                }));
    }

    // 模式
    private void setCWLightMode(int newLightMode) {
        // Sends the chosen preset number to the device. On success it shows the preset's stored
        // brightness and colour temperature together with the new mode.
        showLoading();
        ApiClient.getInstance()
                .setDeviceMode(
                        TAG,
                        mCamera.getCameraId(),
                        newLightMode,
                        entity ->
                                ApiClient.getInstance()
                                        .notifyResult(
                                                entity,
                                                type -> {
                                                    hideLoading();
                                                    if (type == Cfg.OperationResultType.SUCCESS) {
                                                        // Mode numbers are 1-based and the list is 0-based,
                                                        // so mode 3 reads index 2. If getCWModeInfo has not
                                                        // filled the list, only the mode is shown and the
                                                        // light values are fetched again.
                                                        if (cwLightModes.size() < newLightMode) {
                                                            refreshLayout(lightPower, lightStrength, lightColor, lightArea, newLightMode);
                                                            getCWInfo();
                                                            return;
                                                        }
                                                        // Applies the preset's stored values. Example: mode
                                                        // 2 holding brightness 80 and colour temperature 30
                                                        // moves the slider to 80 % and the arc to 30.
                                                        CwLightMode cwLightMode = cwLightModes.get(newLightMode - 1);

                                                        // 刷新
                                                        refreshLayout(lightPower, cwLightMode.getLightBrightness(), cwLightMode.getColorTemperature(), lightArea, newLightMode);
                                                    } else {
                                                        ToastUtils.getInstance().showOneToast(type.getMessage());
                                                    }
                                                }));
    }

    /**
     * Sends a brightness percentage under light_brightness. The slider listener has usually cached
     * the dragged value already, so the success refresh mostly matters when the value was clamped.
     */
    private void setCWLightStrength(int newLightPercent) {
        showLoading();
        String cmdDatas = CommandBuilder.buildStringMap(new String[] {"light_brightness"}, "" + newLightPercent);
        ApiClient.getInstance()
                .updateDeviceData(
                        TAG,
                        mCamera.getCameraId(),
                        cmdDatas,
                        entity ->
                                ApiClient.getInstance()
                                        .notifyResult(
                                                entity,
                                                type -> {
                                                    hideLoading();
                                                    if (type == Cfg.OperationResultType.SUCCESS) {
                                                        // 刷新
                                                        refreshLayout(lightPower, newLightPercent, lightColor, lightArea, lightMode);
                                                    } else {
                                                        ToastUtils.getInstance().showOneToast(type.getMessage());
                                                    }
                                                }));
    }

    /**
     * Sends 0 or 1 under power_switch. The screen only switches between on and off after the
     * server confirms, so a failed request leaves the old state showing.
     */
    private void setCWPower(int newLightPower) {
        showLoading();
        String cmdDatas = CommandBuilder.buildStringMap(new String[] {"power_switch"}, "" + newLightPower);
        ApiClient.getInstance()
                .updateDeviceData(
                        TAG,
                        mCamera.getCameraId(),
                        cmdDatas,
                        entity ->
                                ApiClient.getInstance()
                                        .notifyResult(
                                                entity,
                                                type -> {
                                                    hideLoading();
                                                    if (type == Cfg.OperationResultType.SUCCESS) {
                                                        // 刷新
                                                        refreshLayout(newLightPower, lightStrength, lightColor, lightArea, lightMode);
                                                    } else {
                                                        ToastUtils.getInstance().showOneToast(type.getMessage());
                                                    }
                                                }));
    }

    @Override
    protected void initData() {
        // Runs after the view lookups in initView, because it dereferences those fields. The
        // gradient and mode list are created here before any request can use them.
        colorPickUtil = new ColorGradient(colors, positions);

        cwLightModes = new ArrayList<>();

        // set listener
        arcLightColor.setOnProgressChangeListener(this);
        sbLightStrength.setOnSeekBarChangeListener(this);

        // set click listener
        tvEdit.setOnClickListener(this);
        llModeRead.setOnClickListener(this);
        llModeWork.setOnClickListener(this);
        llModeSleep.setOnClickListener(this);
        llModePlay.setOnClickListener(this);
        ivLightPower.setOnClickListener(this);
        tvMode.setOnClickListener(this);
        tvTiming.setOnClickListener(this);

        // check status online or offline
        if (mCamera.getOnline().equals("0")) {
            // Offline devices get a banner, and power, mode and timing stay disabled. onResume
            // also skips loading data for them.
            rlOffline.setVisibility(View.VISIBLE);
            ivLightPower.setEnabled(false);
            tvMode.setEnabled(false);
            tvMode.setTextColor(getColor(R.color.color_50ffffff));
            tvTiming.setEnabled(false);
            tvTiming.setTextColor(getColor(R.color.color_50ffffff));

        } else {
            rlOffline.setVisibility(View.GONE);
            ivLightPower.setEnabled(true);
            // The mode tab starts disabled even when online. refreshLayout enables it once power
            // switches from the cached 0 to 1.
            tvMode.setEnabled(false);
            tvMode.setTextColor(getColor(R.color.color_50ffffff));
            tvTiming.setEnabled(true);
            tvTiming.setTextColor(getColor(R.color.color_ffffff));
        }
    }

    @Override
    protected void initView() {
        // Every later method assumes this extra is present; a missing extra leaves mCamera null.
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        // Shared devices get a delete icon on the right instead of settings, which onNavBarClick
        // matches. An empty name falls back to the default title.
        navBar.setDefaultIcon(
                R.drawable.select_btn_nav_back_white,
                mCamera.getIsShare() ? R.drawable.select_btn_nav_delete_white : R.drawable.selector_setting_opera_white,
                "".equals(mCamera.getCameraName()) ? getString(R.string.cw_title) : mCamera.getCameraName());
        navBar.setTitleColor(R.color.app_white_text_color);
        navBar.setBG(R.color.color_202a4e);
        navBar.setOnNavBarClick(this);

        rlOffline = (RelativeLayout) viewUtils.getView(R.id.rl_offline);
        rlLightArea = (RelativeLayout) viewUtils.getView(R.id.rl_light_area);
        arcLightColor = (ArcSeekBar) viewUtils.getView(R.id.arc_light_seek_bar);
        currentLightColor = (RoundColorView) viewUtils.getView(R.id.round_color);
        ivOffLight = (ImageView) viewUtils.getView(R.id.iv_off_light);
        ivOnLight = (ImageView) viewUtils.getView(R.id.iv_on_light);
        llLightControl = (LinearLayout) viewUtils.getView(R.id.ll_light_strength_control);
        sbLightStrength = (SeekBar) viewUtils.getView(R.id.sb_light_strength);
        tvLightStrength = (TextView) viewUtils.getView(R.id.tv_light_percent);

        rlModeArea = (RelativeLayout) viewUtils.getView(R.id.rl_mode_area);
        tvEdit = (TextView) viewUtils.getView(R.id.tv_edit);
        ivCurrentMode = (ImageView) viewUtils.getView(R.id.iv_current_mode);
        llModeRead = (LinearLayout) viewUtils.getView(R.id.ll_mode_read);
        llModeWork = (LinearLayout) viewUtils.getView(R.id.ll_mode_work);
        llModeSleep = (LinearLayout) viewUtils.getView(R.id.ll_mode_sleep);
        llModePlay = (LinearLayout) viewUtils.getView(R.id.ll_mode_play);
        ivModeRead = (ImageView) viewUtils.getView(R.id.iv_mode_read);
        ivModeWork = (ImageView) viewUtils.getView(R.id.iv_mode_work);
        ivModeSleep = (ImageView) viewUtils.getView(R.id.iv_mode_sleep);
        ivModePlay = (ImageView) viewUtils.getView(R.id.iv_mode_play);
        ivLightPower = (ImageView) viewUtils.getView(R.id.iv_light);
        tvMode = (TextView) viewUtils.getView(R.id.tv_mode);
        tvTiming = (TextView) viewUtils.getView(R.id.tv_timing);

    }

    @Override
    public void onClick(View v) {
        // Opens the editor for the active preset, passing that CwLightMode by index lightMode - 1.
        // The guard skips the tap until the presets have loaded; e.g. mode 3 needs at least three
        // entries.
        if (v.getId() == R.id.tv_edit) {
            if (cwLightModes == null || cwLightModes.size() < lightMode) {
                return;
            }
            Intent intent = new Intent(CWLightActivity.this, CWModeActivity.class);
            intent.putExtra("intent_bean", mCamera);
            intent.putExtra("cw_mode", cwLightModes.get(lightMode - 1));
            startActivity(intent);
        } else if (v.getId() == R.id.ll_mode_read) {
            setCWLightMode(1);
        } else if (v.getId() == R.id.ll_mode_work) {
            setCWLightMode(2);
        } else if (v.getId() == R.id.ll_mode_sleep) {
            setCWLightMode(3);
        } else if (v.getId() == R.id.ll_mode_play) {
            setCWLightMode(4);
        } else if (v.getId() == R.id.iv_light) {
            // Power is toggled by asking the server for the opposite state; the icon changes only
            // after success.
            if (lightPower == 0) {
                setCWPower(1);
            } else if (lightPower == 1) {
                setCWPower(0);
            }
        } else if (v.getId() == R.id.tv_mode) {
            // Only switches panels locally; nothing is sent to the device.
            if (lightArea == 0) {
                refreshLayout(lightPower, lightStrength, lightColor, 1, lightMode);
            } else if (lightArea == 1) {
                refreshLayout(lightPower, lightStrength, lightColor, 0, lightMode);
            }
        } else if (v.getId() == R.id.tv_timing) {
            Intent intent = new Intent(CWLightActivity.this, TimingDeviceActivity.class);
            intent.putExtra("intent_bean", mCamera);
            startActivity(intent);
        }
    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton button) {
        // The right button either unshares (shared devices) or opens settings, matching the icon
        // chosen in initView.
        if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
            finish();
        } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
            // ignore repeated clicks
            if (ClickUtils2.isFastDoubleClick()) {
                return;
            } else {
                // Shared devices ask for confirmation; only the right-hand confirm button removes
                // the share.
                if (mCamera.getIsShare()) {
                    DialogHelper.getInstance()
                            .showTwoButtonDialog(
                                    this,
                                    null,
                                    getResources().getString(R.string.device_unbind_title),
                                    getResources().getString(R.string.global_cancel),
                                    getResources().getString(R.string.global_confirm),
                                    (DialogHelper.DialogButton option) -> {
                                        if (option == DialogHelper.DialogButton.RIGHT) {
                                            deleteShare();
                                        }
                                    });
                } else {
                    Intent intent = new Intent(CWLightActivity.this, DeviceSettingsActivity.class);
                    intent.putExtra("intent_bean", mCamera);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called for user drags and for setProgress from refreshLayout. It only previews locally;
        // sending waits for onStopTrackingTouch.
        if (seekBar.getId() == R.id.sb_light_strength) {
            refreshLayout(lightPower, progress, lightColor, lightArea, lightMode);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Brightness below 1 is sent as 1. Example: dragging to 0 previews 0 %, sends 1, and the
        // success refresh moves the slider to 1 %.
        int progress = seekBar.getProgress();
        if (progress < 1) {
            progress = 1;
        }
        setCWLightStrength(progress);
    }

    @Override
    protected int setContentById() {
        // Layout that holds every view id looked up in initView.
        return R.layout.activity_cw_light;
    }

    @Override
    protected void setContentViewAfter() {
        // Colours the status bar to match the nav bar background set in initView.
        super.setContentViewAfter();
        // 修改状态栏颜色
        changeStatusBarColor(R.color.color_202a4e);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads values and presets on every return to this screen, for example after editing a
        // preset in CWModeActivity. Both requests run in parallel and refresh independently.
        if (!mCamera.getOnline().equals("0")) {
            getCWInfo();
            getCWModeInfo();
        }
    }

    @Override
    public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean isUser) {
        // Live colour preview while the arc moves; the value goes to the device in
        // onStopTrackingTouch.
        if (seekBar.getId() == R.id.arc_light_seek_bar) {
            refreshLayout(lightPower, lightStrength, progress, lightArea, lightMode);
        }
    }

    @Override
    public void onStartTrackingTouch(ArcSeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(ArcSeekBar seekBar) {
        // Sends the final arc position as-is; unlike brightness, 0 is not clamped.
        setCWLightColor(seekBar.getProgress());
    }
}
