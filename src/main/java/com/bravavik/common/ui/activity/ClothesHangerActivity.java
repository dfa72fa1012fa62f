/*
 * Drives a clothes-hanger device screen. On each resume it asks ApiClient for the light state, the
 * running countdown tasks and the online flag. While the screen is open it listens to push
 * messages and mirrors DEVICECHANGE data onto the nav buttons and three BtnTimingView timers. Taps
 * are sent either as SET_SIMPLE_FIELD commands or, for disinfection, wind drying and hot drying,
 * through a minute picker whose choice becomes a countdown task. The field position holds the view
 * id that selectScrollData and setCounDown act on, so onClick (or onItemClick) must run first.
 * Task ids are kept in PreferenceHelper under the function key so delCounDownTask can find them.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.BtnTimingView;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CountDownView;
import com.bravavik.common.widget.NavView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * description：智能晾衣架
 */
public class ClothesHangerActivity extends BaseActivity implements NavView.OnNavCheckedListener, CountDownView.OnItemClickListener, IosScrollDialog.IosScrollListener {

    /**
     * Also serves as the request tag passed to every ApiClient call made here.
     */
    private final static String TAG = ClothesHangerActivity.class.getSimpleName();
    /**
     * Buttons 0 to 2 send the motor directions up, stop and down; the checked state of index 3
     * mirrors light_switch.
     */
    private NavView navView;
    private CommonNavBar navBar;
    /**
     * Built once in initView and reused for every picker dialog this screen opens.
     */
    private IosScrollDialog.IosScrollItem clothHangerItem;
    /**
     * Only one picker is kept; an older one is dismissed before a new one replaces it.
     */
    private IosScrollDialog clothHangerDialog;
    /**
     * View id of the timed button last tapped, or the id passed to onItemClick; selectScrollData
     * and setCounDown read it to choose the function and the timer to start.
     */
    private int position;
    /**
     * Online flag from the device snapshot. Motor commands are refused unless it equals "1", so it
     * blocks control while null until getCameraInfo succeeds.
     */
    private String online;
    /**
     * Comes from the intent extra in initData and may be replaced by the settings screen result;
     * every request here uses its camera id.
     */
    private CameraDevice2 mCamera;

    /**
     * Stores the snapshot's online field on success and toasts the message otherwise; either way
     * it hides the loading indicator, as the last request started by onResume.
     */
    private void getCameraInfo() {
        ApiClient.getInstance().getDeviceSnapshot(TAG, mCamera.getCameraId(), requestEntity -> ApiClient.getInstance().notifyResult(requestEntity, returnCode -> {
            hideLoading();
            if (returnCode == Cfg.OperationResultType.SUCCESS) {
                Map<String, Object> resultMap = requestEntity.getResultMap();
                online = ResultUtils.getStringFromResult(resultMap, "online");
                StringUtils.isEmpty(online);
            } else {
                toast(returnCode.getMessage());
            }
        }));
    }

    /**
     * Kept in a field so the very instance registered in initData is the one passed to
     * removeNotifyListener in onDestroy.
     */
    private final NotifyService.MessageListener notifyListener = this::onNotifyMsg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so push messages stop reaching this destroyed screen.
        BaseContext.instance.removeNotifyListener(notifyListener);
    }

    @Override
    protected void initData() {
        BaseContext.instance.addNotifyListener(notifyListener);
        // The "intent_bean" extra must hold a CameraDevice2; setUi and the title line dereference
        // it straight away.
        mCamera = ((CameraDevice2) getIntent().getSerializableExtra("intent_bean"));
        setUi(mCamera);
        navBar.setTitle(mCamera.getCameraName());
    }

    /**
     * Walks every key of the push payload and updates the matching widget. Remaining times are
     * read from the same map as minutes and turned into seconds, e.g. disinfect_time_remain "15"
     * starts the timer at 900. Flags go through Integer.parseInt, so a non-numeric flag throws
     * NumberFormatException, which the JSONException catch in onNotifyMsg does not handle.
     */
    private void notifyData(Map<String, Object> resultMap) {
        for (Map.Entry<String, Object> temp : resultMap.entrySet()) {
            if ("light_switch".equals(temp.getKey())) {
                navView.setBtnCheck(3, "1".equals(temp.getValue()));
            } else if ("disinfection".equals(temp.getKey())) {
                String flag = ((String) temp.getValue());
                if (1 == Integer.parseInt(flag)) {
                    String getDataStr = ResultUtils.getStringFromResult(resultMap, "disinfect_time_remain");
                    if (!TextUtils.isEmpty(getDataStr)) {
                        ((BtnTimingView) viewUtils.getView(R.id.tv_disinfect)).startTimer(Integer.parseInt(getDataStr) * 60);
                    }
                } else {
                    ((BtnTimingView) viewUtils.getView(R.id.tv_disinfect)).closeTimer();
                }
            } else if ("hot_dry".equals(temp.getKey())) {
                String flag = ((String) temp.getValue());
                if (1 == Integer.parseInt(flag)) {
                    String getDataStr = ResultUtils.getStringFromResult(resultMap, "hot_dry_time_remain");
                    if (!TextUtils.isEmpty(getDataStr)) {
                        ((BtnTimingView) viewUtils.getView(R.id.tv_drying)).startTimer(Integer.parseInt(getDataStr) * 60);
                    }
                    // While hot drying runs, a wind_dry_time_remain of exactly 0 closes the
                    // air-drying timer; any other value leaves it as it is.
                    String windDryRemain = ResultUtils.getStringFromResult(resultMap, "wind_dry_time_remain");
                    if (!TextUtils.isEmpty(windDryRemain)) {
                        if (Integer.parseInt(windDryRemain) == 0) {
                            ((BtnTimingView) viewUtils.getView(R.id.tv_air_drying)).closeTimer();
                        }
                    }
                } else {
                    ((BtnTimingView) viewUtils.getView(R.id.tv_drying)).closeTimer();
                    // When hot drying is off, the air-drying timer restarts from
                    // wind_dry_time_remain, e.g. "20" gives 1200 seconds.
                    String getDataStr = ResultUtils.getStringFromResult(resultMap, "wind_dry_time_remain");
                    if (!TextUtils.isEmpty(getDataStr)) {
                        ((BtnTimingView) viewUtils.getView(R.id.tv_air_drying)).startTimer(Integer.parseInt(getDataStr) * 60);
                    }
                }
            } else if ("wind_dry".equals(temp.getKey())) {
                String flag = ((String) temp.getValue());
                if (1 == Integer.parseInt(flag)) {
                    String getDataStr = ResultUtils.getStringFromResult(resultMap, "wind_dry_time_remain");
                    if (!TextUtils.isEmpty(getDataStr)) {
                        ((BtnTimingView) viewUtils.getView(R.id.tv_air_drying)).startTimer(Integer.parseInt(getDataStr) * 60);
                    }
                } else {
                    ((BtnTimingView) viewUtils.getView(R.id.tv_air_drying)).closeTimer();
                }
            }
        }

    }

    /**
     * Parses the JSON text and ignores any message whose type is not DEVICECHANGE. Only a
     * non-empty data map reaches notifyData. On a JSON error the stack trace is printed and the
     * message is dropped.
     */
    private void onNotifyMsg(String message) {
        LogAppUtils.logD(TAG, "msg: " + message);
        try {
            Map<String, Object> map = JsonUtils.jsonToMap(message);
            Object updateType = map.get("type");
            if (!"DEVICECHANGE".equals(updateType)) {
                return;
            }
            Map<String, Object> master = (Map<String, Object>) map.get("data");
            if (master != null && master.isEmpty() == false) {
                notifyData(master);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the nav text and sets the three motor icons. On the CH1 type it also hides the three
     * timed function buttons, leaving the light and the motor controls.
     */
    private void setUi(CameraDevice2 camera) {
        navView.setAllTextVisible(false);
        navView.setBtnImage(0, R.drawable.selector_clothes_hanger_up);
        navView.setBtnImage(1, R.drawable.selector_clothes_hanger_pause);
        navView.setBtnImage(2, R.drawable.selector_clothes_hanger_down_new);
        if (DeviceType.CH1 == camera.getDeviceType()) {
            viewUtils.setVisible(R.id.tv_disinfect, false);
            viewUtils.setVisible(R.id.tv_air_drying, false);
            viewUtils.setVisible(R.id.tv_drying, false);
        }
    }

    /**
     * Reads the task id that setCounDown saved under key and asks the device to delete that
     * countdown. Only on success does it close the timer of the view whose id is position. The
     * loading indicator is posted onto navView's message queue.
     */
    public void delCounDownTask(final int position, String key) {
        navView.post(this::showLoading);
        String command = CommandBuilder.buildDelCountdownTask(PreferenceHelper.getInstance(this).getString(key));
        ApiClient.getInstance().updateDeviceData(TAG, mCamera.getCameraId(), command, requestEntity -> ApiClient.getInstance().notifyResult(requestEntity, returnCode -> {
            hideLoading();
            if (returnCode == Cfg.OperationResultType.SUCCESS) {
                ((BtnTimingView) viewUtils.getView(position)).closeTimer();
            }
        }));
    }

    /**
     * Restores running countdowns on resume. Each timer gets t_time minus countdown seconds, e.g.
     * 1800 and 600 give 1200. Each entry goes to the button matching the function key in its
     * todo map.
     */
    public void getDeviceCountDownStatus(String camera_id) {
        navView.post(this::showLoading);
        String command = CommandBuilder.buildActionJson("GET_COUNTDOWN_TASK");
        ApiClient.getInstance().setDeviceData(TAG, camera_id, command, requestEntity -> ApiClient.getInstance().notifyResult(requestEntity, returnCode -> {
            hideLoading();
            if (returnCode == Cfg.OperationResultType.SUCCESS) {
                Map<String, Object> resultMap = requestEntity.getResultMap();
                ArrayList<Map<String, Object>> countdowns = ResultUtils.getListFromResult(resultMap, "countdown_list");
                if (countdowns != null && !countdowns.isEmpty()) {
                    for (Map<String, Object> temp : countdowns) {
                        Map<String, Object> to_do = ResultUtils.getMapFromResult(temp, "todo");
                        int viewId = 0;
                        for (Map.Entry<String, Object> entry : to_do.entrySet()) {
                            String key = entry.getKey();
                            if ("disinfection".equals(key)) {
                                viewId = R.id.tv_disinfect;
                            } else if ("wind_dry".equals(key)) {
                                viewId = R.id.tv_air_drying;
                            } else if ("hot_dry".equals(key)) {
                                viewId = R.id.tv_drying;
                            }
                        }
                        String t_time = ResultUtils.getStringFromResult(temp, "t_time");
                        String countdown = ResultUtils.getStringFromResult(temp, "countdown");
                        if (viewId != 0 && !StringUtils.isEmpty(t_time) && !StringUtils.isEmpty(countdown)) {
                            ((BtnTimingView) viewUtils.getView(viewId)).startTimer(Integer.parseInt(t_time) - Integer.parseInt(countdown));
                        }
                    }
                }

            }
        }));
    }

    /**
     * Requests only light_switch and checks nav index 3 when it is "1". No loading indicator is
     * shown and a failure leaves the button unchanged without a message.
     */
    public void getDeviceStatus(String camera_id) {
        String command = CommandBuilder.buildGetSimpleFields("light_switch");
        ApiClient.getInstance().setDeviceData(TAG, camera_id, command, requestEntity -> ApiClient.getInstance().notifyResult(requestEntity, returnCode -> {
            if (returnCode == Cfg.OperationResultType.SUCCESS) {
                Map<String, Object> resultMap = requestEntity.getResultMap();
                String getDataStr = ResultUtils.getStringFromResult(resultMap, "light_switch");
                navView.setBtnCheck(3, "1".equals(getDataStr));
            }
        }));
    }

    @Override
    protected void initView() {
        navBar = ((CommonNavBar) viewUtils.getView(R.id.CommonNavBar));
        // Left icon goes back, right icon opens the camera settings.
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, "");
        navBar.setOnNavBarClick(navBtn -> {
            if (navBtn == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBtn == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Guards against a double tap starting the settings screen twice.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                //打开配置页面
                Intent intent = new Intent(this, CameraSettingsActivity.class);
                intent.putExtra("intent_bean", mCamera);
                // Request code 100 is matched in onActivityResult to take back the edited camera.
                startActivityForResult(intent, 100);
            }
        });
        navView = ((NavView) viewUtils.getView(R.id.device_info_ctrl_bar));
        navView.setOnCheckedChangeListener(this);

        // Shared picker setup with a title, cancel and confirm labels and a minute unit;
        // selectScrollData reads the picked value as minutes.
        clothHangerItem = new IosScrollDialog.IosScrollItem(getString(R.string.hanger_auto_close_setting),
                getString(R.string.global_cancel), getString(R.string.global_confirm2), -1, -1, null, null, -1, -1, getString(R.string.global_minute2), -1);
        // The light and the three timed buttons all route to onClick.
        viewUtils.setOnClickListener(R.id.tv_light, this);
        viewUtils.setOnClickListener(R.id.tv_disinfect, this);
        viewUtils.setOnClickListener(R.id.tv_air_drying, this);
        viewUtils.setOnClickListener(R.id.tv_drying, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped before data is dereferenced.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (100 == requestCode) {
            // The edited camera replaces the current one; the title is refreshed only when the
            // extra is non-null.
            mCamera = (CameraDevice2) data.getSerializableExtra("intent_bean");
            if (mCamera != null) {
                navBar.setTitle(mCamera.getCameraName());
            }
        }
    }

    @Override
    public void onCheckedChanged(int index, boolean checked) {
        // A null online flag, or any value other than "1", shows the offline toast and sends
        // nothing.
        if (StringUtils.isEmpty(online) || !"1".equals(online)) {
            toast(getString(R.string.hint_offline_no_control));
            return;
        }
        // Index 0 sends up, 1 stop and 2 down, all on the motor_direction field.
        if (index == 0) {
            setCHStatus(index, "motor_direction", "up", checked);
        } else if (1 == index) {
            setCHStatus(index, "motor_direction", "stop", checked);
        } else if (2 == index) {
            setCHStatus(index, "motor_direction", "down", checked);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (R.id.tv_light == i) {
            BtnTimingView btv = (BtnTimingView) view;
            // Sends "0" when the light button is checked and "1" otherwise; the check itself
            // changes only after success, in setDeviceStatus.
            setDeviceStatus(i, "light_switch", btv.isCheck() ? "0" : "1");
        } else if (R.id.tv_disinfect == i) {
            // Recorded before the picker opens so selectScrollData knows which function the chosen
            // minutes belong to.
            position = i;
            BtnTimingView btv = (BtnTimingView) view;
            // A checked timed button is switched off and its stored countdown deleted; an
            // unchecked one opens the picker.
            if (btv.isCheck()) {
                setDeviceStatus(0, "disinfection", "0");
                delCounDownTask(position, "disinfection");
            } else {
                if (clothHangerDialog != null) {
                    clothHangerDialog.dismiss();
                }
                clothHangerDialog = new IosScrollDialog(this, clothHangerItem, 11, this);
                clothHangerDialog.show();
            }
        } else if (R.id.tv_air_drying == i) {
            position = i;
            BtnTimingView btv = (BtnTimingView) view;
            if (btv.isCheck()) {
                setDeviceStatus(1, "wind_dry", "0");
                delCounDownTask(position, "wind_dry");
            } else {
                // Starting air drying is refused while the hot-drying timer still has time, i.e.
                // getTotalMillis is non-zero.
                if (((BtnTimingView) viewUtils.getView(R.id.tv_drying)).getTotalMillis() != 0) {
                    toast(getString(R.string.hanger_one_dry_function_a_time));
                    return;
                }
                if (clothHangerDialog != null) {
                    clothHangerDialog.dismiss();
                }
                clothHangerDialog = new IosScrollDialog(this, clothHangerItem, 9, this);
                clothHangerDialog.show();
            }
        } else if (R.id.tv_drying == i) {
            position = i;
            BtnTimingView btv = (BtnTimingView) view;
            if (btv.isCheck()) {
                setDeviceStatus(2, "hot_dry", "0");
                delCounDownTask(position, "hot_dry");
            } else {
                // The mirror rule: hot drying is refused while the air-drying timer has time.
                if (((BtnTimingView) viewUtils.getView(R.id.tv_air_drying)).getTotalMillis() != 0) {
                    toast(getString(R.string.hanger_one_dry_function_a_time));
                    return;
                }
                if (clothHangerDialog != null) {
                    clothHangerDialog.dismiss();
                }
                clothHangerDialog = new IosScrollDialog(this, clothHangerItem, 9, this);
                clothHangerDialog.show();
            }
        }
    }

    @Override
    public void onItemClick(int id, boolean isClosed) {
        // Only closing events act: id 0 stops disinfection, 1 wind_dry and 2 hot_dry, each also
        // deleting its countdown. The id is stored in position first.
        position = id;
        if (isClosed) {
            if (id == 0) {
                setDeviceStatus(0, "disinfection", "0");
                delCounDownTask(position, "disinfection");
            } else if (1 == id) {
                setDeviceStatus(1, "wind_dry", "0");
                delCounDownTask(position, "wind_dry");
            } else if (2 == id) {
                setDeviceStatus(2, "hot_dry", "0");
                delCounDownTask(position, "hot_dry");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These three requests run on every resume, so the state is refreshed after returning from
        // settings too.
        getDeviceStatus(mCamera.getCameraId());
        getDeviceCountDownStatus(mCamera.getCameraId());
        getCameraInfo();
    }

    /**
     * Cancel and confirm need no action here; the chosen value arrives through selectScrollData.
     */
    @Override
    public void selectNegative() {

    }

    @Override
    public void selectPositive() {

    }

    @Override
    public void selectScrollData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, Object select_1_value, Object select_2_value, Object select_3_value, Object select_4_value) {
        // Only the first column is used. Its value is minutes, so 30 becomes 1800 seconds. The
        // function is then chosen from position.
        int second = Integer.parseInt(select_1_value.toString()) * 60;
        if (R.id.tv_disinfect == position) {
            // The field is passed with "0" as value and "1" as object value, for the same field.
            setCounDown(second, "disinfection", "0", "disinfection", "1");
        } else if (R.id.tv_air_drying == position) {
            setCounDown(second, "wind_dry", "0", "wind_dry", "1");
        } else if (R.id.tv_drying == position) {
            setCounDown(second, "hot_dry", "0", "hot_dry", "1");
        }
    }

    /**
     * Sends the motor field and value. A failure is toasted; a success changes nothing on screen.
     */
    public void setCHStatus(final int position, String key, String value, final boolean flag) {
        showLoading();
        String command = CommandBuilder.buildActionField("SET_SIMPLE_FIELD", key, value);
        ApiClient.getInstance().updateDeviceData(TAG, mCamera.getCameraId(), command, requestEntity -> ApiClient.getInstance().notifyResult(requestEntity, returnCode -> {
            hideLoading();
            if (returnCode != Cfg.OperationResultType.SUCCESS) {
                ToastUtils.getInstance().showOneToast(returnCode.getMessage());
            }
        }));
    }

    /**
     * Adds a countdown of total_seconds. On success it starts the timer of the view whose id is in
     * the field position (not a parameter) with the same seconds. The returned task id is
     * committed under key.
     */
    public void setCounDown(final int total_seconds, String key, String value, final String object_key, String object_value) {
        showLoading();
        String command = CommandBuilder.buildAddCountdownTask(String.valueOf(total_seconds), key, value, object_key, object_value);
        ApiClient.getInstance().updateDeviceData(TAG, mCamera.getCameraId(), command, requestEntity -> ApiClient.getInstance().notifyResult(requestEntity, returnCode -> {
            hideLoading();
            if (returnCode == Cfg.OperationResultType.SUCCESS) {
                ((BtnTimingView) viewUtils.getView(position)).startTimer(total_seconds);
                Map<String, Object> resultMap = requestEntity.getResultMap();
                String id = ResultUtils.getStringFromResult(resultMap, "id");
                if (!StringUtils.isEmpty(id)) {
                    // remember the task id under the function key so it can be deleted later
                    PreferenceHelper.getInstance(this).putStringCommit(key, id);
                }
            } else {
                ToastUtils.getInstance().showOneToast(returnCode.getMessage());
            }
        }));
    }

    /**
     * For the three timed keys a success is only logged, since their timers are closed by
     * delCounDownTask or push data. For any other key the view whose id is position is checked
     * when value is "1". A failure is toasted.
     */
    public void setDeviceStatus(final int position, String key, String value) {
        showLoading();
        String command = CommandBuilder.buildActionField("SET_SIMPLE_FIELD", key, value);
        ApiClient.getInstance().updateDeviceData(TAG, mCamera.getCameraId(), command, requestEntity -> ApiClient.getInstance().notifyResult(requestEntity, returnCode -> {
            hideLoading();
            if (returnCode == Cfg.OperationResultType.SUCCESS) {
                if ("disinfection".equals(key) || ("wind_dry".equals(key) || ("hot_dry".equals(key)))) {
                    LogAppUtils.logD(TAG, "close is " + key);
                } else {
                    ((BtnTimingView) viewUtils.getView(position)).setCheck("1".equals(value));
                }
            } else {
                ToastUtils.getInstance().showOneToast(returnCode.getMessage());
            }
        }));
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_clothes_hanger;
    }



}
