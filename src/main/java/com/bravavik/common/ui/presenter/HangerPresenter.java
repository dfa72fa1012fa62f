/*
 * Drives the control screen of a hanger device by turning taps on a navigation view (motor up,
 * stop, down and light) and on a three-slot countdown view (0 disinfection, 1 wind dry, 2 hot dry)
 * into JSON commands sent through ApiClient, and by reflecting replies and pushed status messages
 * back onto those views. setNavView and setCountDownView must be called before any reply or push
 * arrives, because every handler uses those views directly. A countdown starts when a slot reports
 * unchecked: the minute picker opens, selectScrollData converts the choice to seconds,
 * sendCountdown adds a task, and the returned task id is saved in preferences under the field
 * name. A slot reported checked sends the field as "0" and deletes the task by that saved id.
 * selectedPosition carries the slot from the toggle to the picker callback and the countdown
 * reply.
 */
package com.bravavik.common.ui.presenter;

import static com.norbenia.projectframe.Cfg.OperationResultType.SUCCESS;

import android.text.TextUtils;

import com.norbenia.projectframe.Cfg.OperationResultType;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.widget.CountDownView;
import com.bravavik.common.widget.NavView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class HangerPresenter implements NotifyService.MessageListener, IosScrollDialog.IosScrollListener {
    /**
     * The activity's class name serves as the tag for both log lines and network requests.
     */
    private static final String TAG = DeviceInfoActivity.class.getSimpleName();
    private final DeviceInfoActivity activity;
    public NavView navView;
    public CountDownView countDownView;
    private final CameraDevice2 camera;
    private final IosScrollDialog.IosScrollItem optionParams;
    private IosScrollDialog optionDialog;
    /**
     * The countdown slot last toggled; selectScrollData and onCountDownSetResult read it, so one
     * pending picker at a time is assumed.
     */
    private int selectedPosition;

    public HangerPresenter(DeviceInfoActivity activity, CameraDevice2 camera) {
        this.activity = activity;
        this.camera = camera;
        // Registration for pushed device messages, which arrive in onMessage.
        BaseContext.instance.addNotifyListener(this);
        // One picker configuration is shared by every dialog instance: title, cancel and confirm
        // labels, and a minutes unit label, all from string resources.
        optionParams = new IosScrollDialog.IosScrollItem(activity.getString(R.string.hanger_auto_close_setting),
                activity.getString(R.string.global_cancel), activity.getString(R.string.global_confirm2),
                -1, -1, null, null, -1,
                -1, activity.getString(R.string.global_minute2), -1);
    }

    /**
     * 设置倒计时
     */
    private void onCountDownSetResult(int countdownMode, NetEntity netEntity, String countdown, OperationResultType operationResultType) {
        // Loading is hidden before the result is checked, so failures clear the spinner too.
        activity.hideLoading();
        if (operationResultType == SUCCESS) {
            // countdownMode holds the seconds passed from sendCountdown, so picking 30 minutes
            // marks slot selectedPosition with 1800.
            countDownView.setCountDownTime(selectedPosition, countdownMode);
            String id = ResultUtils.getStringFromResult(netEntity.getResultMap(), "id");
            // The task id is stored under the field name (for example key "hot_dry"), which is the
            // key requestDryStart reads to delete the task later.
            if (!StringUtils.isEmpty(id)) {
                PreferenceHelper.getInstance(activity).putStringCommit(countdown, id);
            }
        } else {
            ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
        }
    }

    private void onCountDownSetResponse(int countdownMode,String countdown, NetEntity entity) {
        // notifyResult turns the raw reply into an OperationResultType and calls back with it.
        ApiClient.getInstance().notifyResult(entity, operationResultType -> onCountDownSetResult(countdownMode, entity, countdown, operationResultType));
    }

    /**
     * 设置字段的结果
     */
    private void onBtnSetResult(String method, int position, String checked, OperationResultType resultType) {
        activity.hideLoading();
        if (resultType == SUCCESS) {
            // The three countdown fields only log on success, because their slot is reset by the
            // separate delete-task reply in onDefaultSetResult.
            if ("disinfection".equals(method) || "wind_dry".equals(method) || "hot_dry".equals(method)) {
                LogAppUtils.logD(TAG, "close is " + method);

            } else {
                // For the light, position is the nav button and checked is the value sent, so "1"
                // leaves button 3 on.
                navView.setBtnCheck(position, "1".equals(checked));
            }
        } else {
            ToastUtils.getInstance().showOneToast(resultType.getMessage());
        }
    }

    private void onBtnSetResponse(String method, int position, String checked, NetEntity entity) {
        ApiClient.getInstance().notifyResult(entity, operationResultType -> onBtnSetResult(method, position, checked, operationResultType));
    }

    /**
     * 消息推送
     */
    private void applyStatusUpdate(Map<String, Object> map) {
        // Remaining times are looked up in the whole map, not the current entry, so the order in
        // which keys are visited does not change the result.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if ("light_switch".equals(entry.getKey())) {
                // Button 3 is the light toggle in the nav view.
                navView.setBtnCheck(3, "1".equals(entry.getValue()));

            } else if ("disinfection".equals(entry.getKey())) {
                // Switch values must be numeric strings; otherwise the cast or parse throws, and
                // onMessage catches only JSONException.
                if (1 == Integer.parseInt((String) entry.getValue())) {
                    String time = ResultUtils.getStringFromResult(map, "disinfect_time_remain");
                    if (!TextUtils.isEmpty(time)) {
                        // Pushed remaining time is in minutes and is converted to seconds with no
                        // elapsed part, so "15" sets slot 0 to 900 seconds.
                        countDownView.setCountDownProgress(0, Integer.parseInt(time)*60,0);
                    }
                } else {
                    countDownView.setDefault(0);
                }

            } else if ("hot_dry".equals(entry.getKey())) {
                if (1 == Integer.parseInt((String) entry.getValue())) {
                    String time = ResultUtils.getStringFromResult(map, "hot_dry_time_remain");
                    if (!TextUtils.isEmpty(time)) {
                        countDownView.setCountDownProgress(2, Integer.parseInt(time)*60,0);
                    }
                    // 在开启干烧的同时, 关闭烘干
                    time = ResultUtils.getStringFromResult(map, "wind_dry_time_remain");
                    // Wind dry is reset only when its reported remaining time is exactly 0; any
                    // other value leaves that slot as it is.
                    if (!TextUtils.isEmpty(time) && Integer.parseInt(time) == 0) {
                        countDownView.setDefault(1);
                    }
                } else {
                    countDownView.setDefault(2);
                    // 在关闭干烧的同时, 开启烘干
                    String time = ResultUtils.getStringFromResult(map, "wind_dry_time_remain");
                    if (!TextUtils.isEmpty(time)) {
                        // Wind dry resumes from its reported minutes, so "20" restarts slot 1 at
                        // 1200 seconds.
                        countDownView.setCountDownProgress(1, Integer.parseInt(time)*60,0);
                    }
                }

            } else if ("wind_dry".equals(entry.getKey())) {
                if (1 == Integer.parseInt((String) entry.getValue())) {
                    String time = ResultUtils.getStringFromResult(map, "wind_dry_time_remain");
                    if (!TextUtils.isEmpty(time)) {
                        countDownView.setCountDownProgress(1, Integer.parseInt(time)*60,0);
                    }
                } else {
                    countDownView.setDefault(1);
                }
            }
        }
    }

    /**
     * 倒计时按钮: 0除菌, 1烘干, 2干烧
     */
    private void onOptionToggled(int position, boolean isChecked) {
        // Saved before branching so the picker callback knows which field to schedule.
        selectedPosition = position;
        if (isChecked) {
            // 除菌
            if (position == 0) {
                // Each branch fires two requests, turning the field off and then deleting the
                // saved countdown task; only the delete reply resets the slot.
                sendField(0,"disinfection", "0");
                requestDryStart(position, "disinfection");

            } else if (1 == position) {
                // 烘干
                sendField(1,"wind_dry", "0");
                requestDryStart(position, "wind_dry");

            } else if (2 == position) {
                // 干烧
                sendField(2,"hot_dry", "0");
                requestDryStart(position, "hot_dry");

            }
        } else {
            // 干烧时, 如果在烘干中, 提示
            if (2 == position && countDownView.isPlaying(1)) {
                activity.toast(activity.getString(R.string.hanger_one_dry_function_a_time));
            } else
                // 烘干时, 如果在干烧中, 提示
                if (1 == position && countDownView.isPlaying(2)) {
                    activity.toast(activity.getString(R.string.hanger_one_dry_function_a_time));
                } else {
                    if (position == 0) {
                        // Any earlier picker is dismissed before it is replaced, so only one is on
                        // screen.
                        if (optionDialog != null) {
                            optionDialog.dismiss();
                        }
                        optionDialog = new IosScrollDialog(activity, optionParams, 11, this);
                    } else {
                        if (optionDialog != null) {
                            optionDialog.dismiss();
                        }
                        optionDialog = new IosScrollDialog(activity, optionParams, 9, this);
                    }

                    optionDialog.show();
                }
        }
    }

    /**
     * 控制按钮: 0上升, 1停止, 2下降, 3灯开关
     */
    private void onNavCheckChanged(int position, boolean isChecked) {
        // Positions 0 to 2 all write motor_direction with a different value, and their replies go
        // to onSimpleSetResult, so those buttons are not re-checked from the reply.
        if (position == 0) {
            sendSimpleField(position,"motor_direction","up",isChecked);

        } else if (1 == position) {
            sendSimpleField(position,"motor_direction","stop",isChecked);

        } else if (2 == position) {
           sendSimpleField(position,"motor_direction","down",isChecked);

        } else if (3 == position) {
            // The light goes through sendField, so a successful reply updates button 3 with the
            // value sent.
            sendField(position,"light_switch", isChecked ? "1" : "0");
        }
    }

    /**
     * 接口响应结果
     */
    private void onDefaultSetResult(int position,OperationResultType type) {
        // Reply to deleting a countdown task: on success the slot returns to its idle state; a
        // failure hides loading with no toast.
        activity.hideLoading();
        if (type == SUCCESS) {
            countDownView.setDefault(position);
        }
    }

    private void onDefaultSetResponse(int position,NetEntity entity) {
        ApiClient.getInstance().notifyResult(entity, operationResultType -> onDefaultSetResult(position, operationResultType));
    }

    private void handleCountdownList(NetEntity netEntity, OperationResultType type) {
        if (type == SUCCESS) {
            ArrayList<Map<String, Object>> countdownList = ResultUtils.getListFromResult(netEntity.getResultMap(), "countdown_list");
            if (!countdownList.isEmpty()) {
                for (Map map : countdownList) {
                    Map<String, Object> todoMap = ResultUtils.getMapFromResult(map, "todo");
                    String todo = null;
                    for (Map.Entry<String,Object> entry: todoMap.entrySet()){
                         todo = entry.getKey();
                    }
                    String tTime = ResultUtils.getStringFromResult(map, "t_time");
                    String countdown = ResultUtils.getStringFromResult(map, "countdown");

                    // Entries without a total or a remaining time are skipped, since both are
                    // parsed below.
                    if (StringUtils.isEmpty(tTime) || StringUtils.isEmpty(countdown)) continue;

                    if ("disinfection".equals(todo)) {
                        // Elapsed time is total minus remaining: t_time 1800 with countdown 600
                        // shows slot 0 at 1200 of 1800.
                        countDownView.setCountDownProgress(0, Integer.parseInt(tTime), Integer.parseInt(tTime) - Integer.parseInt(countdown));

                    } else if ("wind_dry".equals(todo)) {
                        countDownView.setCountDownProgress(1, Integer.parseInt(tTime), Integer.parseInt(tTime) - Integer.parseInt(countdown));

                    } else if ("hot_dry".equals(todo)) {
                        countDownView.setCountDownProgress(2, Integer.parseInt(tTime), Integer.parseInt(tTime) - Integer.parseInt(countdown));

                    }
                }
            }
        }
    }

    private void onCountdownListResponse(NetEntity entity) {
        ApiClient.getInstance().notifyResult(entity, type -> handleCountdownList(entity, type));
    }

    /**
     * No hideLoading here, matching queryLightSwitch, which never shows loading.
     */
    private void onLightSwitchResult(NetEntity entity, OperationResultType type) {
        // 灯, 更新灯状态
        if (type == SUCCESS) {
            String light = ResultUtils.getStringFromResult(entity.getResultMap(), "light_switch");
            navView.setBtnCheck(3, "1".equals(light));
        }
    }

    private void onLightSwitchResponse(NetEntity entity) {
        ApiClient.getInstance().notifyResult(entity, type -> onLightSwitchResult(entity, type));
    }

    /**
     * Success needs no view update; only failures are shown as a toast.
     */
    private void onSimpleSetResult(OperationResultType type) {
        activity.hideLoading();
        if (type != SUCCESS)
            ToastUtils.getInstance().showOneToast(type.getMessage());
    }

    private void onSimpleSetResponse(NetEntity entity) {
        ApiClient.getInstance().notifyResult(entity, type -> onSimpleSetResult(type));
    }

    /**
     * 字段更新请求
     */
    public void sendSimpleField(int op,String field, String value, boolean isChecked) {
        // Only field and value reach the command; op and isChecked do not affect the request or
        // its reply handling.
        activity.showLoading();
        String json = CommandBuilder.buildActionField("SET_SIMPLE_FIELD",field, value);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), json,this::onSimpleSetResponse);
    }

    /**
     * 设置倒计时
     */
    public void sendCountdown(int time,String field, String todoValue,String beforeField,String beforeValue) {
        // time is in seconds, and field also becomes the preference key for the returned task id.
        activity.showLoading();
        String json = CommandBuilder.buildAddCountdownTask(String.valueOf(time),field,todoValue,beforeField,beforeValue);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), json,entity -> onCountDownSetResponse(time,field,entity));
    }

    public void setCountDownView(CountDownView countDownView) {
        // Toggles from the countdown view are routed to onOptionToggled from here on.
        this.countDownView = countDownView;
        countDownView.setListener(this::onOptionToggled);
    }

    public void setNavView(NavView navView) {
        this.navView = navView;
        // Nav button changes are routed to onNavCheckChanged from here on.
        navView.setOnCheckedChangeListener(this::onNavCheckChanged);
    }

    /**
     * 字段更新请求
     */
    public void sendField(int op,String field, String value) {
        activity.showLoading();
        String json = CommandBuilder.buildActionField("SET_SIMPLE_FIELD",field, value);
        // Unlike sendSimpleField, the reply carries op as the button position and value as the
        // checked state into onBtnSetResult.
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), json,entity -> onBtnSetResponse(field, op, value, entity));
    }

    @Override
    public void onMessage(String msg) {
        LogAppUtils.logD(TAG, "msg: " + msg);
        try {
            // Only the "data" object of a push is applied; a malformed JSON message is printed and
            // dropped.
            Map<String, Object> resultMap = JsonUtils.jsonToMap(msg);
            Map<String, Object> map = ResultUtils.getMapFromResult(resultMap, "data");
            if (map != null && !map.isEmpty()) {
                applyStatusUpdate(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用保存的倒计时任务id发送请求
     */
    public void requestDryStart(int position,String method) {
        activity.showLoading();
        // Reads the task id saved by onCountDownSetResult under the same field name.
        String countdown = PreferenceHelper.getInstance(activity).getString(method);
        String json = CommandBuilder.buildDelCountdownTask(countdown);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), json, entity -> onDefaultSetResponse(position,entity));
    }
    /**
     * 查询倒计时任务
     */
    public void queryCountdownTask(String deviceId) {
        // Uses the given deviceId rather than the camera's id and shows no loading, so the reply
        // handler hides none.
        String json = CommandBuilder.buildAction("GET_COUNTDOWN_TASK");
        ApiClient.getInstance().setDeviceData(TAG, deviceId, json,this::onCountdownListResponse);
    }

    /**
     * 查询照明灯开关状态
     */
    public void queryLightSwitch(String deviceId) {
        String json = CommandBuilder.buildGetSimpleFields("light_switch");
        ApiClient.getInstance().setDeviceData(TAG, deviceId, json,this::onLightSwitchResponse);
    }

    /**
     * Confirm and cancel do nothing themselves; scheduling happens only in selectScrollData.
     */
    @Override
    public void selectPositive() { }

    @Override
    public void selectNegative() { }

    @Override
    public void selectScrollData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos,
            Object select_1_value, Object select_2_value, Object select_3_value, Object select_4_value) {
        // The first picker column holds minutes; choosing 30 schedules 1800 seconds.
        int time = Integer.parseInt(select_1_value.toString());
        if (selectedPosition == 0) {
            // Each slot passes the same field as both the task field and the before field, with
            // values "0" and "1".
            sendCountdown(time*60,"disinfection", "0","disinfection","1");

        } else if (1 == selectedPosition) {
            sendCountdown(time*60,"wind_dry", "0","wind_dry","1");

        } else if (2 == selectedPosition) {
            sendCountdown(time * 60, "hot_dry", "0", "hot_dry","1");

        }
    }
}
