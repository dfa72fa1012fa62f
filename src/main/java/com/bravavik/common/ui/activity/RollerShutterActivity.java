/*
 * Shows a roller shutter with a draggable vertical bar and up, stop and down buttons, and keeps
 * the screen in step with the device. initView reads the device from the intent and measures the
 * shutter image, and onResume then queries motor_reverse and open_pct. Pushed DEVICE_REPORT
 * messages for the same sub-device update the view through notifyData while the listener added in
 * initData is registered. Dragging moves the image at once and sends the final open percentage
 * after the drag ends, while the buttons send a motor direction. The settings screen is started
 * for a result so it can hand back a new motor reverse value.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;
import com.bravavik.common.widget.Vertical_SeekBar;

import java.util.Map;

import org.json.JSONException;

/**
 * 窗帘
 *
 */
public class RollerShutterActivity extends BaseActivity implements NavView.OnNavCheckedListener, Vertical_SeekBar.SeekBarSlideListener {


    private static final String TAG = RollerShutterActivity.class.getSimpleName();
    /**
     * Pixel height of the curtains_updown drawable, used to turn a percentage into a vertical
     * offset of the image.
     */
    private int height;
    private NavView navView;
    private ImageView iv_curtains_updown;
    private TextView tv_progress;
    private CameraDevice2 camera;
    private Vertical_SeekBar vertical_seekbar;
    private CommonNavBar navBar;
    /**
     * Latest bar position from onProgress, which onStop later sends.
     */
    private int vs_progress;
    /**
     * Motor reverse value from the status query or from the settings screen, passed back to
     * settings as USE_PERMISSION_INDEX.
     */
    private int motorReverse;
    /**
     * Last open_pct known from the device.
     */
    private int progressValue;
    /**
     * Device map from the "DEVICE_ITEM" extra; only its device_name is read, for the title.
     */
    private Map<String, Object> item;


    /**
     * Applies a reported open_pct to the label, the image offset and the bar. The label shows 100
     * minus the value, so a report of 30 shows 70%.
     */
    private void notifyData(Map<String, Object> resultMap) {
        String resultValue = ResultUtils.getStringFromResult(resultMap, "open_pct");
        // Reports without open_pct leave the view unchanged.
        if (!TextUtils.isEmpty(resultValue)) {
            if (resultValue.equals(progressValue)) {
                return;
            }
            progressValue = Integer.parseInt(resultValue);
            // The translation follows the same share of the image height as the drag path.
            iv_curtains_updown.setTranslationY(-(Float.parseFloat(resultValue) * (height / 100)));
            viewUtils.setText(R.id.tv_progress, getString(R.string.lock_open_degree_x, String.valueOf(100 - Integer.parseInt(resultValue))) + "%");
            vertical_seekbar.setProgress(Integer.parseInt(resultValue));
        }
    }


    private void onNotifyMsg(String msg) {
        LogAppUtils.logD(TAG, "msg: " + msg);
        try {
            // Only DEVICE_REPORT messages whose subdev_id matches this device are applied, so
            // reports for other devices on the same channel are ignored. Malformed JSON is printed
            // and dropped.
            Map<String, Object> map = JsonUtils.jsonToMap(msg);
            //设备状态信息发生改变
            if ("DEVICE_REPORT".equals(map.get("type"))) {
                Map<String, Object> result = (Map<String, Object>) map.get("data");
                if (result != null && !result.isEmpty() && camera.getDeviceOrChildId().equals(result.get("subdev_id"))) {
                    notifyData(result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(int ToggleIndex, boolean isCheck) {
        // Indexes 0 to 2 send a motor_direction and pass the index along so the matching button
        // can be set once the server confirms; index 3 opens the timer screen instead.
        if (ToggleIndex == 0) {//上
            setDeviceStatus(0, "motor_direction", "up");
        } else if (1 == ToggleIndex) {//停
            setDeviceStatus(1, "motor_direction", "stop");
        } else if (2 == ToggleIndex) {//下
            setDeviceStatus(2, "motor_direction", "down");
        } else if (3 == ToggleIndex) {//定时
            Intent timeIntent = new Intent(this, TimingActivity.class);
            timeIntent.putExtra("intent_bean", camera);
            startActivity(timeIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result keeps the current motorReverse.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 100:
                // Request 100 is the settings screen opened from the nav bar.
                motorReverse = data.getIntExtra("USE_PERMISSION_INDEX", 0);
                break;
        }
    }

    @Override
    public void onProgress(Vertical_SeekBar slideView, int progress) {
        // Updates the label and image live during the drag without contacting the device; progress
        // 40 shows 60% and moves the image up by 40 times height/100.
        tv_progress.setText(getString(R.string.lock_open_degree_x, String.valueOf(100 - progress)) + "%");
        vs_progress = progress;
        float temp = progress * (height / 100);
        iv_curtains_updown.setTranslationY(-temp);
    }

    @Override
    public void onStop(Vertical_SeekBar slideView, int progress) {
        // Sends after 200 ms using vs_progress, the last value seen by onProgress, rather than the
        // progress argument.
        tv_progress.postDelayed(new Runnable() {
            @Override
            public void run() {
                setDeviceStatus(0, "open_pct", String.valueOf(vs_progress));
            }
        }, 200);
    }

    @Override
    public void onDateReceiver(NetEntity netEntity) {
        super.onDateReceiver(netEntity);
        final String taskId = netEntity.getTaskId();
        // Another screen's update_device_info result carries the new name as extra data, which is
        // copied into the device and the title.
        if ("update_device_info".equals(taskId)) {
            String devicName = (String) netEntity.getExtendData();
            camera.setCameraName(devicName);
            navBar.setTitle(camera.getCameraName());
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStart(Vertical_SeekBar slideView, int progress) {

    }


    /**
     * Asks for both keys of the sub-device in one request. A successful answer updates
     * motorReverse and, when open_pct is present, the same views as notifyData; a failure shows
     * the server message. Called from onResume, so it runs again after returning from the settings
     * or timer screen.
     */
    public void getDeviceStatus() {
        showLoading();
        String dkey = CommandBuilder.buildSubDeviceKeys(camera.getChildDeviceId(), new String[]{"motor_reverse", "open_pct"});
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), dkey, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    String motor_reverse_Value = ResultUtils.getStringFromResult(entity.getResultMap(), "motor_reverse");
                    if (!StringUtils.isEmpty(motor_reverse_Value)) {
                        motorReverse = Integer.parseInt(motor_reverse_Value);
                    }
                    String value = ResultUtils.getStringFromResult(entity.getResultMap(), "open_pct");
                    if (!TextUtils.isEmpty(value)) {
                        progressValue = Integer.parseInt(value);
                        viewUtils.setText(R.id.tv_progress, getString(R.string.lock_open_degree_x, String.valueOf(100 - Integer.parseInt(value))) + "%");
                        // Like notifyData, this uses the same share of the image height as the
                        // drag path.
                        iv_curtains_updown.setTranslationY(-(Float.parseFloat(value) * (height / 100)));
                        vertical_seekbar.setProgress(Integer.parseInt(value));
                    }
                } else {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        });
    }

    /**
     * Held in a field so the same instance is passed to add in initData and remove in onDestroy.
     */
    private final NotifyService.MessageListener notifyListener = this::onNotifyMsg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseContext.instance.removeNotifyListener(notifyListener);
    }

    @Override
    protected void initData() {
        BaseContext.instance.addNotifyListener(notifyListener);

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_roller_shutter;
    }

    @Override
    protected void initView() {
        // Every request uses camera's ids, so the intent must carry intent_bean.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        item = (Map<String, Object>) getIntent().getSerializableExtra("DEVICE_ITEM");
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // Shared devices get no settings icon, so only owners can open the settings screen.
        if (camera.getIsShare()) {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", ResultUtils.getStringFromResult(item, "device_name"));
        } else {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, ResultUtils.getStringFromResult(item, "device_name"));
        }
        navBar.setOnNavBarClick(v -> {
            if (v == CommonNavBar.NavBarButton.LEFT_FIRST) {//返回
                finish();
            } else if (v == CommonNavBar.NavBarButton.RIGHT_FIRST) {//设置
                // Ignores quick repeated taps so settings is not opened twice.
                if (ClickUtils2.isFastClick()) return;
                Intent tabIntent = new Intent(this, DeviceSettingsActivity.class);
                tabIntent.putExtra("intent_bean", camera);
                tabIntent.putExtra("USE_PERMISSION_INDEX", motorReverse);
                startActivityForResult(tabIntent, 100);
            }
        });
        navView = (NavView) viewUtils.getView(R.id.device_info_ctrl_bar);
        navView.setOnCheckedChangeListener(this);
        tv_progress = (TextView) viewUtils.getView(R.id.tv_progress);
        iv_curtains_updown = (ImageView) viewUtils.getView(R.id.iv_curtains_updown);
        // The height comes from decoding the drawable itself, not from the laid-out ImageView.
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeResource(this.getResources(), R.drawable.curtains_updown, options);
        height = options.outHeight;
        vertical_seekbar = (Vertical_SeekBar) viewUtils.getView(R.id.Vertical_SeekBar);
        // Starts at 100 until getDeviceStatus reports the real value.
        vertical_seekbar.setProgress(100);
        vertical_seekbar.setOnSlideChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDeviceStatus();
    }

    /**
     * Sends one key for the sub-device and waits for the server result. On success the nav button
     * id is set checked only when value is "1"; on failure the server message is shown.
     */
    public void setDeviceStatus(int id, String key, String value) {
        showLoading();
        String dkey;
        if ("open_pct".equals(key)) {
            // open_pct is sent as a number and other keys as strings; ("open_pct", "40") builds
            // subdev_id plus open_pct 40. parseInt throws if value is not numeric, and onStop
            // always passes vs_progress as text.
            dkey = CommandBuilder.buildMap(new String[]{"subdev_id", key}, camera.getChildDeviceId(), Integer.parseInt(value));
        } else {
            dkey = CommandBuilder.buildMap(new String[]{"subdev_id", key}, camera.getChildDeviceId(), value);
        }
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), dkey, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    navView.setBtnCheck(id, "1".equals(value));
                } else {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        });
    }

}
