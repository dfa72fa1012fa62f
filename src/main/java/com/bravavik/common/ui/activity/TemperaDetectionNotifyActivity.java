/*
 * Shows and edits a camera's body-temperature settings: the detection switch, a temperature value,
 * a push-notification switch, and a voice broadcast plan made of a threshold, a play type and two
 * custom sound URLs. initData fires a snapshot request and two status queries, and their handlers
 * fill the rows; one shared handler, getDeviceStatus, reads whatever keys each response carries.
 * Switch changes and picker choices write back through setDeviceStatus, setDeviceInfo or
 * setTTSStatus. The broadcast fields are held in this activity so setTTSStatus can resend the
 * whole plan on every change. Two collapsible sections expand and collapse to heights measured
 * once after layout.
 */
package com.bravavik.common.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.List;
import java.util.Map;

/**
 * 体温检测通知、检测设置
 */
public class TemperaDetectionNotifyActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    private final static String TAG = TemperaDetectionNotifyActivity.class.getSimpleName();

    /**
     * Request codes told apart in onActivityResult: PLAY_TYPE brings back a new play type, and
     * PLAY_URL makes the broadcast settings reload.
     */
    private static final int PLAY_TYPE = 1;
    private static final int PLAY_URL = 2;

    /**
     * Set from the intent in setContentViewAfter; every request reads its camera id, and initData
     * makes no request when it is null.
     */
    private CameraDevice2 camera;
    private CommonNavBar navBar;

    private IosScrollDialog temperaDialog;

    /**
     * Full heights of the two collapsible sections, captured by the runnables posted in initView;
     * they stay 0 until those runnables run, and open2CloseAnimator uses them as expand targets.
     */
    private int llTemperaDtHeight;
    private int llttsHeight;

    /**
     * Broadcast plan code: 0 both, 1 normal only, 2 abnormal only, 3 off; the broadcast switch
     * shows unchecked only for 3.
     */
    private int playType;

    private IosScrollDialog.IosScrollItem temperaItem;

    /**
     * Abnormal-temperature threshold sent by setTTSStatus; set from the at_v field of a status
     * response or from the picker, and null until either happens.
     */
    private String temperaValue;

    /**
     * Custom sound URLs for normal and abnormal readings, resent unchanged by setTTSStatus;
     * getMusicLists turns them into display names.
     */
    private String nplayUrl;
    private String eplayUrl;

    @Override
    public void onClick(View v) {
        // The temperature row and the threshold row share one picker; pickType 2 or 3 decides in
        // selUnit whether the pick is written as the device's temp value or as the broadcast
        // threshold.
        int i = v.getId();
        if (i == R.id.ev_therm_setting) {
            selUnit(2, v);
        } else if (i == R.id.ev_therm_type) {
            // The current play type is passed so the chooser can start from it; the choice comes
            // back in onActivityResult under PLAY_TYPE.
            Intent intent = new Intent(this, SelectTemperaTTSActivity.class);
            intent.putExtra("play_type", playType);
            startActivityForResult(intent, PLAY_TYPE);
        } else if (i == R.id.ev_therm_setting_tts) {
            selUnit(3, v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing on this screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PLAY_TYPE) {
            // A missing extra falls back to 0, and codes other than 1 and 2 get the both label.
            playType = data.getIntExtra("play_type", 0);
            EntryView safeForTemperaSetting = (EntryView) viewUtils.getView(R.id.ev_therm_type);
            safeForTemperaSetting.setRightMoreText(getString(0 == playType ? R.string.temperature_broadcast_both : 1 == playType ? R.string.temperature_broadcast_only_normal : 2 == playType ? R.string.temperature_broadcast_only_abnormal : R.string.temperature_broadcast_both));
            // Passing null sends the whole plan with the new type but changes no row text.
            setTTSStatus(null);
        } else if (requestCode == PLAY_URL) {
            // Re-reads the broadcast settings so the threshold, play type and custom sound names
            // are refreshed.
            getDeviceStatus(CommandBuilder.buildActionJson("GET_BODY_T_BC"));
        }
    }

    @Override
    public void onCheckedChanged(View v, boolean checkStatus) {
        if (v.getId() == R.id.ev_tempera_dt) {
            // The detection switch is confirmed only in setDeviceStatus, after the device accepts
            // the change.
            setDeviceStatus(v, "body_t_check_switch", checkStatus ? 1 : 0);
        } else if (v.getId() == R.id.ev_therm) {
            // Turning broadcast on resets the plan to 0 (both), not to the type chosen before, and
            // turning it off stores 3; the switch and section update at once, before the request
            // answers.
            playType = checkStatus ? 0 : 3;
            EntryView safeForTemperaSetting = (EntryView) v;
            safeForTemperaSetting.setSwitchChecked(checkStatus);
            open2CloseAnimator(checkStatus, (ViewGroup) viewUtils.getView(R.id.ll_ev_therm), llttsHeight);
            setTTSStatus(null);
        } else if (v.getId() == R.id.ev_tempera_notify) {
            // checkStatus ? 1 : 0 boxes to an Integer, which the switch branch of setDeviceInfo
            // needs for its (int) cast.
            setDeviceInfo(v, "temp_push", checkStatus ? 1 : 0);
        }
    }

    /**
     * Animates the layout height from start to end pixels over 300 ms. The view is made visible
     * first so an expand from 0 can be seen, and a collapse leaves it VISIBLE at height 0 rather
     * than GONE.
     */
    private void createValueAnimator(final View v, int start, int end) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat((float) start, (float) end);
        animator.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = value.intValue();
            v.setLayoutParams(layoutParams);
        });
        animator.setDuration(300);
        animator.start();
    }

    @Override
    protected void initData() {
        // Without a camera no request can be built, so the screen stays as laid out.
        if (null == camera)
            return;
        //获取设备信息
        getCameraInfo();
        //体温检测设置
        getDeviceStatus(CommandBuilder.buildGetSimpleFields("body_t_check_switch"));
        //测温功能播报设置
        getDeviceStatus(CommandBuilder.buildActionJson("GET_BODY_T_BC"));
        // Dialog configuration shared by every picker that selUnit opens, so selUnit relies on
        // initData having got past the camera check.
        temperaItem = new IosScrollDialog.IosScrollItem(getString(R.string.temperature_abnormal_setting),
                getString(R.string.global_cancel), getString(R.string.global_confirm2), -1, -1,
                null, null, -1, -1, getString(R.string.global_temperature), -1);
    }

    private void getCameraInfo() {
        // Puts the snapshot's temp value on the temperature row and temp_push on the notification
        // switch; temp_push must be an integer string, and only 1 checks the switch.
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                String temper = ResultUtils.getStringFromResult(entity.getResultMap(), "temp");
                String hasTemperPush = ResultUtils.getStringFromResult(entity.getResultMap(), "temp_push");
                EntryView safeForTemperaSetting = (EntryView) viewUtils.getView(R.id.ev_therm_setting);
                safeForTemperaSetting.setRightMoreText(StringUtils.isEmpty(temper) ? "" : temper);
                if (!StringUtils.isEmpty(hasTemperPush)) {
                    int dis = Integer.parseInt(hasTemperPush);
                    EntryView safeForTemperaNotifySetting = (EntryView) viewUtils.getView(R.id.ev_tempera_notify);
                    safeForTemperaNotifySetting.setSwitchChecked(1 == dis);
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

    /**
     * Handles the two status queries from initData and the reload after PLAY_URL. Each block below
     * runs only when its key is present, so one response can fill some rows and leave the others
     * as they are.
     */
    private void getDeviceStatus(String str) {
        showLoading();
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), str, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                //体温检测开关
                String switchStatus = ResultUtils.getStringFromResult(entity.getResultMap(), "body_t_check_switch");
                if (!StringUtils.isEmpty(switchStatus)) {
                    EntryView safeForTemperaDt = (EntryView) viewUtils.getView(R.id.ev_tempera_dt);
                    // The value must parse as an integer; 1 checks the switch and expands
                    // ll_tempera_dt to its measured height, and any other number collapses it.
                    safeForTemperaDt.setSwitchChecked(1 == Integer.parseInt(switchStatus));
                    open2CloseAnimator(1 == Integer.parseInt(switchStatus), (ViewGroup) viewUtils.getView(R.id.ll_tempera_dt), llTemperaDtHeight);
                }
                //报警阈值
                String abnormalTemper = ResultUtils.getStringFromResult(entity.getResultMap(), "at_v");
                if (!StringUtils.isEmpty(abnormalTemper)) {
                    temperaValue = abnormalTemper;
                    EntryView safeForTemperaSettingTts = (EntryView) viewUtils.getView(R.id.ev_therm_setting_tts);
                    safeForTemperaSettingTts.setRightMoreText(temperaValue);
                }
                //播报方案
                String playType = ResultUtils.getStringFromResult(entity.getResultMap(), "bc_type");
                if (!StringUtils.isEmpty(playType)) {
                    this.playType = Integer.parseInt(playType);
                    EntryView safeForTemperaTts = (EntryView) viewUtils.getView(R.id.ev_therm);
                    // Example: bc_type "2" sets playType to 2, checks the switch, shows the
                    // abnormal label and expands the section, while "3" unchecks it and collapses
                    // the section.
                    safeForTemperaTts.setSwitchChecked(3 != this.playType);
                    EntryView safeForTemperaType = (EntryView) viewUtils.getView(R.id.ev_therm_type);
                    safeForTemperaType.setRightMoreText(getString(0 == this.playType ? R.string.device_all_play : 1 == this.playType ? R.string.temperature_broadcast_normal : 2 == this.playType ? R.string.temperature_broadcast_abnormal : R.string.temperature_broadcast_no));
                    open2CloseAnimator(3 != this.playType, (ViewGroup) viewUtils.getView(R.id.ll_ev_therm), llttsHeight);
                }
                //自定义播报
                nplayUrl = ResultUtils.getStringFromResult(entity.getResultMap(), "n_url");
                eplayUrl = ResultUtils.getStringFromResult(entity.getResultMap(), "e_url");
                // TextUtils.isEmpty is true for null and for "", so only when both URLs are empty
                // do both rows get the default voice hint; otherwise the names are looked up.
                if (TextUtils.isEmpty(nplayUrl) && TextUtils.isEmpty(eplayUrl)) {
                    EntryView safeForVoice = (EntryView) viewUtils.getView(R.id.ev_voice);
                    safeForVoice.setRightMoreText(getString(R.string.device_default_voice_hint));
                    EntryView safeForECustomVoice = (EntryView) viewUtils.getView(R.id.ev_e_voice);
                    safeForECustomVoice.setRightMoreText(getString(R.string.device_default_voice_hint));
                } else {
                    getMusicLists();
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

    // 获取音乐列表，显示自定义播报的名称
    private void getMusicLists() {
        // Fetches the device's sound list and, for each entry whose url equals nplayUrl or
        // eplayUrl, puts its name on the matching row; a later match overwrites an earlier one,
        // and a URL with no match leaves its row unchanged.
        ApiClient.getInstance().getMusicList(TAG, camera.getCameraId(), entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                // This local list shadows the camera field inside the lambda.
                List<Map<String, Object>> camera = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                for (int i = 0; i < camera.size(); i++) {
                    Map<String, Object> cameraMusic = camera.get(i);
                    if (!TextUtils.isEmpty(nplayUrl) && nplayUrl.equals(cameraMusic.get("url"))) {
                        EntryView safeForVoice = (EntryView) viewUtils.getView(R.id.ev_voice);
                        safeForVoice.setRightMoreText(ResultUtils.getStringFromResult(cameraMusic, "name"));
                    }
                    if (!TextUtils.isEmpty(eplayUrl) && eplayUrl.equals(cameraMusic.get("url"))) {
                        EntryView safeForECVoice = (EntryView) viewUtils.getView(R.id.ev_e_voice);
                        safeForECVoice.setRightMoreText(ResultUtils.getStringFromResult(cameraMusic, "name"));
                    }

                }

            } else {
                toast(type.getMessage());
            }
        }));
    }


    private void selUnit(final int pickType, final View targetView) {
        // Only one picker is kept open at a time: the old dialog is dismissed before a new one
        // replaces it.
        if (null != temperaDialog)
            temperaDialog.dismiss();
        temperaDialog = new IosScrollDialog(this, temperaItem, 16,
                new IosScrollDialog.IosScrollListener() {
                    @Override
                    public void selectNegative() {
                    }

                    @Override
                    public void selectPositive() {
                    }

                    // Only the first wheel's value is used, and it is sent as a string. pickType 2
                    // writes it under the device's temp key; any other type stores it as the
                    // threshold and resends the whole plan.
                    @Override
                    public void selectScrollData(int pos1, int pos2, int pos3, int pos4, Object object1, Object object2, Object object3, Object object4) {
                        String value = String.valueOf(object1);
                        if (2 == pickType) {
                            setDeviceInfo(targetView, "temp", value);
                        } else {
                            temperaValue = value;
                            setTTSStatus(targetView);
                        }
                    }
                });
        temperaDialog.show();
    }

    /**
     * "temp" success shows the sent value as text. Every other key is a switch, and str must then be
     * an Integer 0 or 1, or the cast fails.
     */
    private void setDeviceInfo(final View v, final String key, final Object str) {
        // The loading indicator closes before the result is checked, so it closes on success and
        // on failure alike.
        showLoading();
        ApiClient.getInstance().setDeviceValue(TAG, camera.getCameraId(), key, str, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                if ("temp".equals(key)) {
                    EntryView safeForView = (EntryView) v;
                    safeForView.setRightMoreText(String.valueOf(str));
                } else {
                    EntryView safeForView = (EntryView) v;
                    safeForView.setSwitchChecked(1 == (int) str);
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }


    //播报方案状态改变。
    private void setTTSStatus(final View v) {
        showLoading();
        // The payload always carries all four broadcast fields, so changing one resends the others
        // as last loaded; before GET_BODY_T_BC answers, the threshold and URLs go out with their
        // initial null values.
        String str = CommandBuilder.buildBodyTempBroadcast(temperaValue, String.valueOf(playType), nplayUrl, eplayUrl);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), str, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // Only the threshold picker passes a view, so only that row gets the new value as
                // text; the switch and play-type paths pass null.
                if (v != null) {
                    EntryView safeForView = (EntryView) v;
                    safeForView.setRightMoreText(temperaValue);
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

    //设备状态改变
    private void setDeviceStatus(final View v, final String motionDetect, final int status) {
        showLoading();
        String str = CommandBuilder.buildSimpleField(motionDetect, status);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), str, entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    EntryView safeForHumanDetection = (EntryView) v;
                    // The switch moves to the sent state only on success; for body_t_check_switch
                    // the detection section also expands or collapses.
                    safeForHumanDetection.setSwitchChecked(1 == status);
                    if ("body_t_check_switch".equals(motionDetect)) {
                        open2CloseAnimator(1 == status, (ViewGroup) viewUtils.getView(R.id.ll_tempera_dt), llTemperaDtHeight);
                    }
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * true expands from 0 to the stored height, and false collapses from that height to 0; with a
     * height of 240, a false call animates 240 down to 0.
     */
    private void open2CloseAnimator(boolean status, ViewGroup view, int height) {
        if (status) {
            createValueAnimator(view, 0, height);
        } else {
            createValueAnimator(view, height, 0);
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_tempera_detection_notify;
    }

    @Override
    protected void initView() {
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.temperature_detection_setting));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
        });
        LinearLayout thermSetting = (LinearLayout) viewUtils.getView(R.id.ll_tempera_dt);
        LinearLayout temperaTts = (LinearLayout) viewUtils.getView(R.id.ll_ev_therm);
        // Heights are read in posted runnables because getHeight is 0 before the first layout
        // pass; each section is measured at full size, then hidden until open2CloseAnimator
        // expands it back to that size.
        thermSetting.post(() -> {
            llTemperaDtHeight = thermSetting.getHeight();
            thermSetting.setVisibility(View.GONE);
        });
        temperaTts.post(() -> {
            llttsHeight = temperaTts.getHeight();
            temperaTts.setVisibility(View.GONE);
        });

        EntryView safeForThermSetting = (EntryView) viewUtils.getView(R.id.ev_tempera_dt);
        safeForThermSetting.setSwitchCheckListener(this);

        EntryView safeForTTs = (EntryView) viewUtils.getView(R.id.ev_therm);
        safeForTTs.setSwitchCheckListener(this);

        EntryView safeForTemperaNotify = (EntryView) viewUtils.getView(R.id.ev_tempera_notify);
        safeForTemperaNotify.setSwitchCheckListener(this);

        // Row taps go to onClick, which dispatches on the view id.
        viewUtils.setOnClickListener(R.id.ev_therm_type, this);
        viewUtils.setOnClickListener(R.id.ev_therm_setting, this);
        viewUtils.setOnClickListener(R.id.ev_therm_setting_tts, this);

        viewUtils.setOnClickListener(R.id.ev_voice, this);
        viewUtils.setOnClickListener(R.id.ev_e_voice, this);
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Every request reads camera.getCameraId(), so this extra names the device for the whole
        // screen; if it is missing, initData returns early.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }
}
